/*
 * Picks one flag per play from fixed random-number ranges spanning 0 to 65535. getLevelTable
 * builds inclusive ranges keyed "1" to "7". getHitHantei draws a number and returns the key of the
 * range that holds it. The key numbers are the flag constants, so callers compare the returned
 * string directly with CHERRY_FLAG through SUKA. Ranges for keys "1" to "4" are the same at every
 * level; only the REG, BIG and miss ranges change.
 */
package simulator.ohanabi;

import init.SLOTConst;

import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;

public class OhanabiMainChusenTable {

	static OhanabiMainChusenTable instance = null;
	public final static String CHERRY_FLAG 	= "1";
	public final static String MOUNT_FLAG 	= "2";
	public final static String REPLAY_FLAG 	= "3";
	public final static String SYAKUDAMA_FLAG 	= "4";
	public final static String REG_FLAG 	= "5";
	public final static String BIG_FLAG 	= "6";
	public final static String SUKA 		= "7"; //ハズレ扱い


	static Random random = null;
	private OhanabiMainChusenTable() {

		random = new Random();
	}

	public static OhanabiMainChusenTable getInstance() {

		if (random == null) {
			instance = new OhanabiMainChusenTable();
		}

		return instance;

	}


	/**
	 * level must be "1" to "6", because any other value gives a null table from getLevelTable. A
	 * draw that falls outside every range leaves SUKA.
	 */
	public String getHitHantei(String level){
		//役決定抽選(level: 1～6)
		Hashtable levelTable = getLevelTable(level);
		String ran = getRandom(SLOTConst.MAX_RANDOM);
		String result = SUKA; //ハズレ処理

		// Keys are walked from "1" upward and the ranges do not overlap, so at most one range can
		// match.
		for (int i=1; i< (levelTable.size()+1); i++ ) {
			String hit_syubetu = (String)levelTable.get(String.valueOf(i));
			StringTokenizer token = new StringTokenizer(hit_syubetu, "-");
			String before = token.nextToken().trim();
			String after = token.nextToken().trim();
			int chusen_result = Integer.parseInt(ran);
			int iBefore = Integer.parseInt(before);
			int iAfter = Integer.parseInt(after);
			if (chusen_result >= iBefore && chusen_result <= iAfter) {
				result = String.valueOf(i);
				break;
			}
		}
		return result;
	}

	private String getRandom(int point){
		int value = random.nextInt(point);
		return String.valueOf(value);
	}



	private Hashtable getLevelTable(String level){

		//役ごとの乱数範囲（下限-上限）
		Hashtable hitTable = new Hashtable();
		// The cherry range 0-1023 covers 1024 values of the 0-65535 span.
		hitTable.put("1","0-1023");
		hitTable.put("2","1024-1791");
		hitTable.put("3","1792-10771");
		hitTable.put("4","10772-16631");

		if (level.equals("1")){
			//設定１の抽選テーブル
			hitTable.put("5","16632-16731");
			// At level "1", BIG covers 152 values and REG 100. Level "6" widens them to 272 and
			// 136, shrinking the miss range.
			hitTable.put("6","16732-16883");
			hitTable.put("7","16884-65535");
		} else if (level.equals("2")){
			//設定２の抽選テーブル
			hitTable.put("5","16632-16731");
			hitTable.put("6","16732-16895");
			hitTable.put("7","16896-65535");			
		} else if (level.equals("3")){
			//設定３の抽選テーブル
			hitTable.put("5","16632-16739");
			hitTable.put("6","16740-16919");
			hitTable.put("7","16920-65535");			
		} else if (level.equals("4")){
			//設定４の抽選テーブル
			hitTable.put("5","16632-16739");
			hitTable.put("6","16740-16943");
			hitTable.put("7","16944-65535");			
		} else if (level.equals("5")){
			//設定５の抽選テーブル
			hitTable.put("5","16632-16759");
			hitTable.put("6","16760-16983");
			hitTable.put("7","16984-65535");			
		} else if (level.equals("6")){
			//設定６の抽選テーブル
			hitTable.put("5","16632-16767");
			hitTable.put("6","16768-17039");
			hitTable.put("7","17040-65535");
		} else {
			return null;
		}
		return hitTable;
	}



	public static void main(String[] args){

		OhanabiMainChusenTable chusen = new OhanabiMainChusenTable();

		for (int i=0; i < 2000; i++ ) {
			String result = chusen.getHitHantei("6");
			System.out.println("判定結果："+result);
		}
	}
}
