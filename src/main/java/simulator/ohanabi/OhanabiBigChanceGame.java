/*
 * Simulates one BIG bonus of a slot machine and reports the medals won and the games played.
 * getBigInMedal plays up to 30 games and draws each game's outcome through getHitHantei against
 * the ranges in getLevelTable. On a replay it uses the player skill, the game number and the
 * JAC-in count to decide whether to enter jacIn, which plays its own short round and returns its
 * totals. Every draw goes through getRandom and the shared static Random that the constructor
 * sets, so an instance must exist before any draw. Totals pass between methods as decimal strings
 * in Hashtables.
 */
package simulator.ohanabi;

import init.SLOTConst;

import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;

import simulator.ResultLog;

public class OhanabiBigChanceGame {

	/**
	 * Outcome codes returned by getHitHantei; they equal the keys of getLevelTable, where key 4 is
	 * the DON range and key 5 the SUKA range.
	 */
	private static final String REPLAY_FLAG_ON_BIG = "1";

	private static final String CHERRY_FLAG_ON_BIG = "2";

	private static final String SYAKUDAMA_FLAG_ON_BIG = "3";

	private static final String DON_FLAG_ON_BIG = "4";

	private static final String SUKA_ON_BIG = "5";

	static OhanabiBigChanceGame instance = null;

	/**
	 * Shared by every instance; getRandom reads it and each constructor call replaces it.
	 */
	static Random random = null;

	private OhanabiBigChanceGame() {
		random = new Random();
	}

	/**
	 * A new instance is built only while random is null; since the constructor assigns random,
	 * once any instance exists none is built here and the stored field is returned as it stands.
	 */
	public static OhanabiBigChanceGame getInstance() {
		if (random == null) {
			instance = new OhanabiBigChanceGame();
		}
		return instance;
	}

	/**
	 * playerSkill must not be null. A value outside the five known ones makes replays award
	 * nothing. Both totals are returned as decimal strings.
	 */
	public Hashtable getBigInMedal(String playerSkill, boolean log) {

	    if (log) ResultLog.logOutput("*************** BIG CHANCE GAME START ***************");
		// The BIG starts at 15 and every game costs 3, so 30 games with no wins end at 15 - 90 =
		// -75.
		int medalCount = 15;
		int jacInCounter = 0;
		int in = 0;

		// Games are numbered 1 to 30; every break below ends the BIG early.
		for (int i = 1; i < 31; i++) {
			in += 3;
			medalCount -= 3;
			String result = getHitHantei();
			if (result.equals(DON_FLAG_ON_BIG)) { //DONなら15枚確定
				medalCount += 15;
				if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回は１５枚役に当選、現在の獲得枚数" + medalCount);
			} else if (result.equals(CHERRY_FLAG_ON_BIG)) { //チェリーなら４枚確定
				medalCount += 4;
				if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はチェリーに当選、現在の獲得枚数" + medalCount);
			} else if (result.equals(SYAKUDAMA_FLAG_ON_BIG)) { //十尺玉なら１０枚確定
				medalCount += 10;
				if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回は十尺玉に当選、現在の獲得枚数" + medalCount);
			} else if (result.equals(SUKA_ON_BIG)) { //スカの場合
				if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はハズレ、現在の獲得枚数" + medalCount);
			} else if (result.equals(REPLAY_FLAG_ON_BIG)) { //リプレイ

				//BIG中のプレイヤースキルに応じて、JACINを演出する

				if (playerSkill.equals("BEGINNER") ||
				        playerSkill.equals("MIDDLE") ||
				        playerSkill.equals("PRO")) {


					//１回目、２回目のリプレイはそのままJACINする
					if (jacInCounter == 0 || jacInCounter == 1) {
						// For these three skills the first and second replays always enter JAC;
						// each entry adds 15, then jacIn's net medals, and adds jacIn's games to
						// in.
						medalCount += 15;
						if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はJAC INに当選、現在の獲得枚数" + medalCount);
						Hashtable table = jacIn(log);
						medalCount += Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
						jacInCounter++;
						in += Integer.parseInt((String)table.get("REG_IN_COUNT"));
					} else if (playerSkill.equals("BEGINNER")) {
						// A BEGINNER's third replay always enters JAC and the break ends the BIG,
						// so this path allows at most three JAC INs.
						medalCount += 15;
						if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はJAC INに当選、現在の獲得枚数" + medalCount);
						Hashtable table = jacIn(log);
						medalCount += Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
						in += Integer.parseInt((String)table.get("REG_IN_COUNT"));
						break;
					} else if (playerSkill.equals("PRO")) {
						// A PRO enters the third JAC only from game 24 on, ending the BIG; earlier
						// replays are skipped and award nothing.
						if (i > 23) {
							medalCount += 15;
							if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はJAC INに当選、現在の獲得枚数" + medalCount);
							Hashtable table = jacIn(log);
							medalCount += Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
							in += Integer.parseInt((String)table.get("REG_IN_COUNT"));
							break;
						} else {
							if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はリプレイハズシ！現在の獲得枚数" + medalCount);

						}
					} else if (playerSkill.equals("MIDDLE")) {
						if (i > 23) {
							medalCount += 15;
							if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はJAC INに当選、現在の獲得枚数" + medalCount);
							Hashtable table = jacIn(log);
							medalCount += Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
							in += Integer.parseInt((String)table.get("REG_IN_COUNT"));
							break;
						} else {
							// getRandom(4) yields 0 to 3, so before game 24 a MIDDLE player enters
							// on one replay in four and the BIG ends; otherwise the replay is
							// skipped.
							String ran = getRandom(4);
							int hazushi_ran = Integer.parseInt(ran);
							if (hazushi_ran == 0) {
								medalCount += 15;
								if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はJAC INに当選（制御負けによるハズシミス）現在の獲得枚数" + medalCount);
								Hashtable table = jacIn(log);
								medalCount += Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
								in += Integer.parseInt((String)table.get("REG_IN_COUNT"));
								break;
							} else {
								if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はリプレイハズシ！現在の獲得枚数" + medalCount);
							}
						}
					}


				} else if (playerSkill.equals("INSURRANCE_BEGINNER")) {

					// For the first entry, games 1 to 7 enter on one replay in four; from game 8
					// on any replay enters, and play continues after the entry.
					if (jacInCounter == 0) {
						//１回目のプレイ

						if (i < 8) {
							String ran = getRandom(4);
							int hazushi_ran = Integer.parseInt(ran);
							if (hazushi_ran == 0) {
								jacInCounter++;
								medalCount += 15;
								if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はJAC INに当選（制御負けによるハズシミス）現在の獲得枚数" + medalCount);
								Hashtable table = jacIn(log);
								medalCount += Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
								in += Integer.parseInt((String)table.get("REG_IN_COUNT"));
							} else {
								if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はリプレイハズシ！現在の獲得枚数" + medalCount);
							}
						} else {
							//それまでともにリプレイはずれまたは初回なら、最下段でJACIN
							jacInCounter++;
							medalCount += 15;
							if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はJAC INに当選、現在の獲得枚数" + medalCount);
							Hashtable table = jacIn(log);
							medalCount += Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
							in += Integer.parseInt((String)table.get("REG_IN_COUNT"));
						}

					} else if (jacInCounter == 1){
						//２回目が始まったら、プレイヤー根性無さ過ぎなので２回JAC INさせてみる

						if (i < 15) {
							// For the second entry, games 1 to 14 enter on one replay in four;
							// from game 15 on any replay enters.
							String ran = getRandom(4);
							int hazushi_ran = Integer.parseInt(ran);
							if (hazushi_ran == 0) {
								jacInCounter++;
								medalCount += 15;
								if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はJAC INに当選（制御負けによるハズシミス）現在の獲得枚数" + medalCount);
								Hashtable table = jacIn(log);
								medalCount += Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
								in += Integer.parseInt((String)table.get("REG_IN_COUNT"));
							} else {
								if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はリプレイハズシ！現在の獲得枚数" + medalCount);
							}
						} else {
							//それまでともにリプレイはずれまたは初回なら、最下段でJACIN
							jacInCounter++;
							medalCount += 15;
							if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はJAC INに当選、現在の獲得枚数" + medalCount);
							Hashtable table = jacIn(log);
							medalCount += Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
							in += Integer.parseInt((String)table.get("REG_IN_COUNT"));
						}

					} else {
						//３回目以降は根性無しなプレイヤーを見かねて、さすがに７５％の制御でとれるようにする
						if (i > 23) {
							// After two entries, a replay after game 23 always enters and ends the
							// BIG; earlier ones enter on one in four at the draw below, also
							// ending the BIG.
							medalCount += 15;
							if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はJAC INに当選、現在の獲得枚数" + medalCount);
							Hashtable table = jacIn(log);
							medalCount += Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
							in += Integer.parseInt((String)table.get("REG_IN_COUNT"));
							break;
						} else {
							String ran = getRandom(4);
							int hazushi_ran = Integer.parseInt(ran);
							if (hazushi_ran == 0) {
								medalCount += 15;
								if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はJAC INに当選（制御負けによるハズシミス）現在の獲得枚数" + medalCount);
								Hashtable table = jacIn(log);
								medalCount += Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
								in += Integer.parseInt((String)table.get("REG_IN_COUNT"));
								break;
							} else {
								if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はリプレイハズシ！現在の獲得枚数" + medalCount);
							}
						}
					}
				} else if (playerSkill.equals("INSURRANCE_MIDDLE")) {

					// An INSURRANCE_MIDDLE player's first replay always enters JAC.
					if (jacInCounter == 0) {
						//１回目のプレイ
			    		medalCount += 15;
			    		if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はJAC INに当選、現在の獲得枚数" + medalCount);
			    		Hashtable table = jacIn(log);
			    		medalCount += Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
			    		jacInCounter++;
			    		in += Integer.parseInt((String)table.get("REG_IN_COUNT"));

					} else if (jacInCounter == 1){

						// getRandom(10) yields 0 to 9, so before game 13 the second entry happens
						// on one replay in ten; from game 13 on any replay enters.
						if (i < 13) {

							String ran = getRandom(10);
							int hazushi_ran = Integer.parseInt(ran);
							if (hazushi_ran == 0) {
								jacInCounter++;
								medalCount += 15;
								if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はJAC INに当選（成功率９０％のハズシミス）現在の獲得枚数" + medalCount);
								Hashtable table = jacIn(log);
								medalCount += Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
								in += Integer.parseInt((String)table.get("REG_IN_COUNT"));
							} else {
								if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はリプレイハズシ！現在の獲得枚数" + medalCount);
							}
						} else {
							//それまでともにリプレイはずれまたは初回なら、最下段でJACIN
							jacInCounter++;
							medalCount += 15;
							if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はJAC INに当選、現在の獲得枚数" + medalCount);
							Hashtable table = jacIn(log);
							medalCount += Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
							in += Integer.parseInt((String)table.get("REG_IN_COUNT"));
						}

					} else {
						//３回目以降は根性無しなプレイヤーを見かねて、さすがに９０％の制御でとれるようにする
						if (i > 23) {
							// The third entry ends the BIG: always after game 23, earlier on one
							// replay in ten.
							medalCount += 15;
							if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はJAC INに当選、現在の獲得枚数" + medalCount);
							Hashtable table = jacIn(log);
							medalCount += Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
							in += Integer.parseInt((String)table.get("REG_IN_COUNT"));
							break;
						} else {
							String ran = getRandom(10);
							int hazushi_ran = Integer.parseInt(ran);
							if (hazushi_ran == 0) {
								medalCount += 15;
								if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はJAC INに当選（成功率９０％のハズシミス）現在の獲得枚数" + medalCount);
								Hashtable table = jacIn(log);
								medalCount += Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
								in += Integer.parseInt((String)table.get("REG_IN_COUNT"));
								break;
							} else {
								if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i + "回転目、今回はリプレイハズシ！現在の獲得枚数" + medalCount);
							}
						}
					}
				}
			}

			// Reached only when no break ended the loop, that is when all 30 games were played.
			if (i == 30) {
				if (log) ResultLog.logOutput("　　　　今回はパンクです・・・残念！");
			}
		}
		if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 終了時の獲得枚数" + medalCount);
		if (log) ResultLog.logOutput("*************** BIG CHANCE GAME END ***************");
		// Both totals are stored as decimal strings, the same format jacIn returns and
		// getBigInMedal parses.
		Hashtable resultTable = new Hashtable();
		resultTable.put("BIG_MEDAL_COUNT", String.valueOf(medalCount));
		resultTable.put("BIG_IN_COUNT", String.valueOf(in));
		return resultTable;
	}

	/**
	 * JAC INのメソッド
	 * @param log
	 * @return
	 */
	public Hashtable jacIn(boolean log) {

		// counter is the net medal count: each game costs 1 and a hit adds 15, so a hit nets 14.
		int counter = 0;
		int in = 0;
		int jacHitCounter = 0;
		// Up to 12 games, ending early at the eighth hit; for example 8 hits in the first 9 games
		// give counter = -9 + 120 = 111 and in = 9.
		for (int i = 1; i < 13; i++ ) {
			counter--;
			in++;

			String ran = getRandom(SLOTConst.RANDOM_16384);
			int iRan = Integer.parseInt(ran);
			// Only a draw below 18 is a miss; every other draw counts as a hit.
			if (iRan < 18) {
				if (log) ResultLog.logOutput("　　　　　　　JAC GAME 現在のJACプレイ数" + i + "回転目、今回はJACハズレ、現在のJAC獲得枚数"+counter);
			} else {
				counter += 15;
				if (log) ResultLog.logOutput("　　　　　　　JAC GAME 現在のJACプレイ数" + i + "回転目、今回はリプレイに当選、現在のJAC獲得枚数"+counter);
				jacHitCounter++;
			}
			if (jacHitCounter == 8) {
				break;
			}
		}

		Hashtable resultTable = new Hashtable();
		resultTable.put("REG_MEDAL_COUNT", String.valueOf(counter));
		resultTable.put("REG_IN_COUNT", String.valueOf(in));
		return resultTable;
	}

	/**
	 * 当選ハンテイ
	 * @return
	 */
	private String getHitHantei() {

		// A fresh table is built on every call, and a single draw is compared against all of its
		// ranges.
		Hashtable levelTable = getLevelTable();
		String ran = getRandom(SLOTConst.MAX_RANDOM);
		String result = null;
		// Keys 1 to 5 are checked in turn and the first inclusive range holding the draw wins; the
		// ranges do not overlap, so their order does not change the result. A draw outside every
		// range leaves result as 5 from the else branch.
		for (int i = 1; i < 6; i++) {

			String hit_syubetu = (String)levelTable.get(String.valueOf(i));
			StringTokenizer token = new StringTokenizer(hit_syubetu,"-");
			String before = token.nextToken().trim();
			String after = token.nextToken().trim();
			int chusen_result = Integer.parseInt(ran);
			int iBefore = Integer.parseInt(before);
			int iAfter = Integer.parseInt(after);

			if (chusen_result >= iBefore && chusen_result <= iAfter) {
				result = String.valueOf(i);
				break;
			} else {
				result = "5";
			}
		}
		return result;
	}

	/**
	 * 引数の範囲内でランダムの値を返す
	 * @param bound ランダムの上限
	 * @return ランダム値
	 */
	private String getRandom(int bound) {
		// nextInt returns 0 to bound - 1 and throws IllegalArgumentException unless bound is
		// positive; the value goes back as a string, which callers parse again.
		int ransu = random.nextInt(bound);
		return String.valueOf(ransu);
	}

	/**
	 * 当選確率テーブルを返す
	 * @return
	 */
	private Hashtable getLevelTable() {

		// The ranges are inclusive and their widths set the odds: replay 11000 values, cherry 40,
		// syakudama 64, SUKA 40 and DON 11144 to 65535, which is 54392 values.
		Hashtable hitTable = new Hashtable<String,String>();
		hitTable.put("1", "0-10999");
		hitTable.put("2", "11000-11039");
		hitTable.put("3", "11040-11103");
		hitTable.put("5", "11104-11143");
		hitTable.put("4", "11144-65535");

		return hitTable;
	}


	public static void main(String[] args) {

		// Calls the constructor directly, which also replaces the shared Random, then plays five
		// logged INSURRANCE_MIDDLE BIGs and discards their result tables.
		OhanabiBigChanceGame game = new OhanabiBigChanceGame();
		for (int i = 0; i < 5;i++) {
			game.getBigInMedal("INSURRANCE_MIDDLE", true);
		}
	}
}
