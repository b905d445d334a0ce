/*
 * Shared constants: the font and colours of the custom components, the Hashtable keys that carry
 * simulator settings and results, and values stored under some of those keys. As interface fields
 * they are implicitly public, static and final. Any implementing class can use them unqualified.
 */
package init;

import java.awt.Color;
import java.awt.Font;

public interface SLOTConst {
	// Font
	public static final Font BASIC_FONT = new Font("Monospaced", Font.PLAIN, 12);
	// Color
	public static final Color INPUT_FOREGROUND = Color.black;

	// Combo
	public static final String CMB_NAME = "CMB_NAME";
	/**
	 * SLOTComboBoxModel reads both CMB_NAME and this key: the name is displayed, and the code is
	 * returned for the same index.
	 */
	public static final String CMB_CODE = "CMB_CODE";

	/**
	 * Background of read-only text components and unselected combo rows; INPUT_BACKGROUND replaces
	 * it while a text component is enabled.
	 */
	public static final Color OUTPUT_BACKGROUND = new Color(252, 222, 190);

	public static final Color INPUT_BACKGROUND = Color.white;

	public static final Color OUTPUT_FOREGROUND = Color.black;

	/* チュウセン種類 */
	public static final String KINPAL = "KINPAL"; //キンパル
	public static final String OHANA = "OHANA"; //おはな
	/**
	 * KISYU, LEVEL and PLAY are settings keys filled by Simulator. LEVEL holds a setting from 1 to
	 * 6 and PLAY a positive play count, both as strings.
	 */
	public static final String KISYU = "KISYU";
	public static final String LEVEL = "LEVEL";
	public static final String PLAY = "PLAY";

	/**
	 * Stock counts are stored as strings; Simulator falls back to RANDOM_256 when the answer is
	 * not a number.
	 */
	public static final String BIG_STOCK = "BIG_STOCK";
	public static final String REG_STOCK = "REG_STOCK";
    /** ログ出力モード。0なら1プレイログ（抽選結果を出力）、1なら最終結果を出力  */
	public static final String LOG_MODE = "LOG_MODE";

	// チュウセン種類キーの値
	public static final String KINGPULSAR = "0"; //キングパルサー
	public static final String YOSHIMUNE = "1"; //吉宗
	public static final String OHANABI = "2"; //"花火"
	public static final String KYOJIN_HOSHI = "3"; //巨人の星
	public static final String KING_OF_KINGPULSAR = "4"; //キング・オブ・キングパルサー

	// プレイヤーレベルの値
	public static final String PLAYER_LEVEL_BEGINNER = "BEGINNER"; //初心者
	public static final String PLAYER_LEVEL_MIDDLE = "MIDDLE"; //中級者
	public static final String PLAYER_LEVEL_PRO = "PRO"; //上級者
	public static final String PLAYER_LEVEL_INSURRANCE_BEGINNER = "INSURRANCE_BEGINNER"; //初心者保護
	public static final String PLAYER_LEVEL_INSURRANCE_MIDDLE = "INSURRANCE_MIDDLE";


	public static final int RANDOM_128 = 128;
	public static final int RANDOM_256 = 256;
	public static final int MAX_RANDOM = 65536;

	public static final int RANDOM_16384 = 16384;

	/**
	 * Simulator sets this key, to PLAYER_LEVEL_PRO, only when it runs KinpalChusen.
	 */
	public static final String PLAYER_LEVEL = "PLAYER_LEVEL";

	/** ログファイルモード (0 追記モード（既存のファイルに追加）、1New ファイルモード)     */
	public static final String LOG_FILE_MODE = "LOG_FILE_MODE";

	public static final String ZAN_STOCK = "ZAN_STOCK";
	public static final String ZAN_RT = "ZAN_RT";
	public static final String ZAN_TOKKUN = "ZAN_TOKKUN";
	/** どのくらい被ったか表すフラグ */
	public static final String SLAMP_DATA = "SLAMP_DATA";

	public static final String RESULT_BIG_COUNT = "RESULT_BIG_COUNT";
	public static final String RESULT_REG_COUNT = "RESULT_REG_COUNT";
	public static final String RESULT_PLAY_COUNT = "RESULT_PLAY_COUNT";
	public static final String RESULT_PLAY_IN = "RESULT_PLAY_IN";
	public static final String RESULT_PLAY_OUT = "RESULT_PLAY_OUT";
	public static final String RESULT_SA_COUNT = "RESULT_SA_COUNT";
	public static final String BIG_AVERAGE = "BIG_AVERAGE";
	// 機種別抽選数
	public static final String KINGPULSAR_INFO = "KINGPULSAR";
	public static final String YOSHIMUNE_INFO = "YOSHIMUNE";
	public static final String OHANABI_INFO = "OHANABI";
	public static final String KYOJIN_INFO = "KYOJINNOHOSHI";
	public static final String KING_OF_KINGPULSAR_INFO = "KING_OF_KINGPULSAR";


	/** 吉宗 */
	public static final String BIG_MEDAL_COUNT = "BIG_MEDAL_COUNT";
	public static final String BIG_IN_COUNT = "BIG_IN_COUNT";
	public static final String REG_MEDAL_COUNT = "REG_MEDAL_COUNT";
	public static final String REG_IN_COUNT = "REG_IN_COUNT";
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	public static final int MODE_THREE = 3;
	public static final String YOSHIMUNE_BIG = "BIG";
	public static final String YOSHIMUNE_REG = "REG";

	/**
	 * These carry the same strings as YOSHIMUNE_BIG and YOSHIMUNE_REG, so they cannot be told
	 * apart as keys in one map.
	 */
	public static final String KYOJIN_BIG = "BIG";
	public static final String KYOJIN_REG = "REG";
}
