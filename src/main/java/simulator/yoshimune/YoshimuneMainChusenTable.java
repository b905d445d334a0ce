/*
 * Draws the main-game role for a given RT level from "1" to "6". getLevelTable builds inclusive
 * number ranges keyed "1" to "8", matching the flag constants. getHitHantei then finds the range
 * that holds a random draw. Ranges for matsu, tawara, cherry and replay are the same at every
 * level. Only BIG, REG, pure miss and suka shift, and higher levels widen them.
 */
package simulator.yoshimune;

import init.SLOTConst;

import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * <pre>
 * 吉宗の抽選テーブルに基づいて小役を抽選します。
 * </pre>
 */
public class YoshimuneMainChusenTable {

	/** このインスタンス */
	static YoshimuneMainChusenTable instance = null;

	/** 純ハズレ */
	public static final String JUN_HAZURE = "1";

	/** BIG当選 */
	public static final String BIG_FLAG = "2";

	/** REG当選 */
	public static final String REG_FLAG = "3";

	/** 松当選 */
	public static final String MATSU_FLAG = "4";

	/** 俵当選 */
	public static final String TAWARA_FLAG = "5";

	/** リプレイ当選 */
	public static final String REPLAY_FLAG = "6";

	/** チェリー当選 */
	public static final String CHERRY_FLAG = "7";

	/** スカ */
	public static final String SUKA = "8";

	/** ランダム */
	static Random random = null;

	/**
	 * コンストラクタです。
	 */
	private YoshimuneMainChusenTable() {

		// Replaces the Random shared by every instance.
		random = new Random();
	}

	/**
	 * <pre>
	 * このインスタンスを戻します。
	 * </pre>
	 * @return このインスタンス
	 */
	public static YoshimuneMainChusenTable getInstance() {
		// Construction happens while random is still null, since the constructor assigns it.
		if (random == null) {
			instance = new YoshimuneMainChusenTable();
		}
		return instance;
	}

	/**
	 * <pre>
	 * 成立した小役を抽選します。
	 * </pre>
	 * @param level RT機能のレベル(1〜6)
	 * @return 成立した小役の番号を文字列にして戻します。
	 */
	public String getHitHantei(String level) {
		// 当選テーブル読み込み
		Hashtable levelTable = getLevelTable(level);

		// ランダム
		String ran = getRandom(SLOTConst.MAX_RANDOM);

		// Stays "8" if the draw falls in no range.
		String result = "8";
		// Keys are checked in order 1 to 8 and the first inclusive match wins. For example, at
		// level "6" a draw of 17000 lands in 16950–17009 and gives "1".
		for (int i = 1; i < 9; i++) {
			String hit_syubetu = (String) levelTable.get(String.valueOf(i));
			StringTokenizer token = new StringTokenizer(hit_syubetu, "-");

			String before = token.nextToken().trim();
			String after = token.nextToken().trim();

			int chusen_result = (Integer.parseInt(ran));
			int iBefore = (Integer.parseInt(before));
			int iAfter = (Integer.parseInt(after));
			if (chusen_result >= iBefore) {
				if (chusen_result <= iAfter) {
					result = String.valueOf(i);
					break;
				}
			}
		}
		return result;
	}

	/**
	 * ランダムを実行します。
	 * @param ra ランダムの上限（この値は含まない）
	 * @return ランダムの実行結果
	 */
	private String getRandom(int ra) {

		int ransu = random.nextInt(ra);

		return String.valueOf(ransu);
	}

	/**
	 * <pre>
	 * 当選テーブルを戻します。
	 * </pre>
	 * @param level RT機能のレベル(1〜6)
	 * @return 当選テーブル(HashTable)型。該当しないレベルの場合はnull
	 */
	private Hashtable getLevelTable(String level) {

		// These four ranges are shared by every level and cover 0–16399.
		Hashtable hitTable = new Hashtable();
		hitTable.put("4", "0-719");
		hitTable.put("5", "720-6619");
		hitTable.put("7", "6620-7419");
		hitTable.put("6", "7420-16399");

		// The level ranges start at 16400 and run without gaps to 65535. For example, at level "1"
		// BIG covers 16400–16669, which is 270 values.
		if (level.equals("1")) {
			hitTable.put("2", "16400-16669");
			hitTable.put("3", "16670-16939");
			hitTable.put("1", "16940-16959");
			hitTable.put("8", "16960-65535");

		} else if (level.equals("2")) {
			hitTable.put("2", "16400-16670");
			hitTable.put("3", "16671-16941");
			hitTable.put("1", "16942-16959");
			hitTable.put("8", "16960-65535");

		} else if (level.equals("3")) {
			hitTable.put("2", "16400-16671");
			hitTable.put("3", "16672-16943");
			hitTable.put("1", "16944-16963");
			hitTable.put("8", "16964-65535");

		} else if (level.equals("4")) {
			hitTable.put("2", "16400-16672");
			hitTable.put("3", "16673-16945");
			hitTable.put("1", "16946-16971");
			hitTable.put("8", "16972-65535");

		} else if (level.equals("5")) {
			hitTable.put("2", "16400-16673");
			hitTable.put("3", "16674-16947");
			hitTable.put("1", "16948-16985");
			hitTable.put("8", "16986-65535");

		} else if (level.equals("6")) {
			hitTable.put("2", "16400-16674");
			hitTable.put("3", "16675-16949");
			hitTable.put("1", "16950-17009");
			hitTable.put("8", "17010-65535");
		} else {
			// Any other level string, including one with spaces, gives null.
			return null;
		}
		return hitTable;
	}

	/**
	 * テスト用メソッドです。
	 * @param args 引数
	 */
	public static void main(String[] args) {

		// Calls the constructor directly, which sets random, and then prints 240 draws at level
		// "6".
		YoshimuneMainChusenTable m = new YoshimuneMainChusenTable();

		for (int i = 0; i < 240; i++) {

			String result = m.getHitHantei("6");

			System.out.println(i + "回目の結果は：" + result);

		}

	}
}
