/*
 * Draws the regular per-play flag for one of six levels by matching a random number against
 * inclusive ranges, one for each flag code "1" to "9". getInstance creates the single instance and
 * its Random on first use. getHitHantei builds the level's range table on every call and returns
 * the code of the first range that holds the draw.
 */
package simulator.kinkinpal;

import init.SLOTConst;

import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;

public class KinkinpalMainChusenTable {
	
	static KinkinpalMainChusenTable instance = null;
	
	/**
	 * 純ハズレフラグ
	 */
	public static final String JUN_HAZURE = "1";
	/**
	 * 強制解除フラグ
	 */
	public static final String KYOUSEI_KAIJO = "2";
	/**
	 * BIG_フラグ
	 */
	public static final String BIG_FLAG = "3";
	/**
	 * REG_フラグ	
	 */
	public static final String REG_FLAG = "4";
	/**
	 * オレンジフラグ	
	 */
	public static final String ORANGE_FLAG = "5";
	/**
	 * ベルフラグ
	 */
	public static final String BELL_FLAG = "6";
	/**
	 * リプレイフラグ
	 */
	public static final String REPLAY_FLAG = "7";
	/**
	 * チェリーフラグ
	 */
	public static final String CHERRY_FLAG = "8";
	/**
	 * ハズレフラグ	
	 */
	public static final String SUKA = "9";
	/**
	 * ランダムクラス
	 */
	static Random random = null;
	
	/**
	 * Private, so instances come only from getInstance; it also creates the static Random.
	 */
	private KinkinpalMainChusenTable() {
		random = new Random();
	}
	
	/**
	 * The check is on random, not instance; the constructor sets both, so every call after the
	 * first returns the same instance.
	 */
	public static KinkinpalMainChusenTable getInstance() {
		if(random == null) {
			instance = new KinkinpalMainChusenTable();
		}
		return instance;
	}
	
	public String getHitHantei(String level) {
		
		//設定を引いてテーブルを取る
		Hashtable levelTable = getLevelTable(level);
		
		// Defaults to "9", the SUKA code, if no range matches.
		String result = "9";
		
		//０から６５５３５内でランダム
		String kuji = getRandom(SLOTConst.MAX_RANDOM);
		
		// Keys 1 to 9 are checked in order and the loop index itself becomes the result, which is
		// why the flag constants are the strings "1" to "9". At level 1, a draw of 100 lies in
		// 88-307 and returns "3", BIG_FLAG.
		for(int i=1; i<10; i++) {
			//レートを溜めたテーブルから取る
			String rate = (String)levelTable.get(String.valueOf(i));
			
			//レートをトークン分割
			StringTokenizer st = new StringTokenizer(rate, "-");
			//-で文字列を区切り、その後前後の空白をtrim()で削除して文字列を取得
			String hajime = st.nextToken().trim();
			String owari = st.nextToken().trim();			
			
			//条件を満たせば結果
			if(Integer.parseInt(kuji) >= Integer.parseInt(hajime) && Integer.parseInt(kuji) <= Integer.parseInt(owari)) {

				result = String.valueOf(i);

				break;
			}
		}
		
		return result;
		
	}
	
	private String getRandom(int kakusuu) {
		// nextInt returns 0 up to kakusuu - 1; the value is made a string here and parsed back by
		// the caller.
		int rnd = random.nextInt(kakusuu);
		return String.valueOf(rnd);
	}
	
	/**
	 * Builds a fresh table on every call. At every level the ranges run without gaps from 0 to
	 * 65535, and a flag's chance is its width over the draw range. BIG widths grow with the level,
	 * from 220 values at levels 1 and 2 to 272 at level 6, and REG widths from 108 to 182. Any
	 * level other than "1" to "6" returns null.
	 */
	private Hashtable getLevelTable(String setei) {
		
		//レベル別テーブル格納する場所
		Hashtable levelTable = new Hashtable();
		
		//ロングフラグ共通部
		levelTable.put("1", "0-3");				//純ハズレ
		
		// Levels 1 and 2 share one table.
		if(setei.equals("1") || setei.equals("2")) { //１，２
			
			levelTable.put("2", "4-87");			//強制キャンセル
			levelTable.put("3", "88-307");			//BIG
			levelTable.put("4", "308-415");			//REG
			levelTable.put("5", "416-895");			//ORANGE
			levelTable.put("6", "896-8275");		//BELL
			levelTable.put("7", "8276-17255");		//REPLAY
			levelTable.put("8", "17256-17335");		//CHERRY
			levelTable.put("9", "17336-65535");		//SUKA
			
		} else if(setei.equals("3")) { //３
			
			levelTable.put("2", "4-87");			//強制キャンセル
			levelTable.put("3", "88-319");			//BIG
			levelTable.put("4", "320-447");			//REG
			levelTable.put("5", "448-927");			//ORANGE
			levelTable.put("6", "928-8307");		//BELL
			levelTable.put("7", "8308-17287");		//REPLAY
			levelTable.put("8", "17288-17367");		//CHERRY
			levelTable.put("9", "17368-65535");		//SUKA
			
		} else if(setei.equals("4")) { //４
			
			levelTable.put("2", "4-87");			//強制キャンセル
			levelTable.put("3", "88-331");			//BIG
			levelTable.put("4", "332-479");			//REG
			levelTable.put("5", "480-959");			//ORANGE
			levelTable.put("6", "960-8339");		//BELL
			levelTable.put("7", "8340-17319");		//REPLAY
			levelTable.put("8", "17320-17399");	//CHERRY
			levelTable.put("9", "17400-65535");		//SUKA
			
		} else if(setei.equals("5")) { //５
			
			levelTable.put("2", "4-87");			//強制キャンセル
			levelTable.put("3", "88-343");			//BIG
			levelTable.put("4", "344-511");			//REG
			levelTable.put("5", "512-991");			//ORANGE
			levelTable.put("6", "992-8371");		//BELL
			levelTable.put("7", "8372-17351");		//REPLAY
			levelTable.put("8", "17352-17431");	//CHERRY
			levelTable.put("9", "17432-65535");		//SUKA
			
		} else if(setei.equals("6")) { //６
			
			levelTable.put("2", "4-86");			//強制キャンセル
			levelTable.put("3", "87-358");			//BIG
			levelTable.put("4", "359-540");			//REG
			levelTable.put("5", "541-1020");		//ORANGE
			levelTable.put("6", "1021-8720");		//BELL
			levelTable.put("7", "8721-17700");		//REPLAY
			levelTable.put("8", "17701-17780");	//CHERRY
			levelTable.put("9", "17781-65535");		//SUKA
			
		} else{ //それ以外
			return null;
		}
		
		return levelTable;
	
	}
}
