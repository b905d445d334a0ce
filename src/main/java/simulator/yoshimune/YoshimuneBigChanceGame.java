/*
 * Simulates one BIG CHANCE bonus of 30 games and reports net medals gained and medals inserted,
 * playing nested JAC games through jacIn. Each game draws a role from a fixed range table via
 * getHitHantei. In games 1–27 the role pays or stocks a JAC, and in games 28–30 each game spends
 * one stocked JAC if there is one. Both methods append marker strings to the caller's
 * oneGameRenList, which keeps growing across calls. All draws use the static Random that the
 * constructor assigns, and results return as Hashtables of decimal strings.
 */
package simulator.yoshimune;

import init.SLOTConst;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

import simulator.ResultLog;

/**
 * <pre>
 * BIG CHANCEゲームを行うクラスです。
 * </pre>
 */
public class YoshimuneBigChanceGame {

	// BIG中のフラグ
	private static final String HAZURE_FLAG_ON_BIG = "1";

	private static final String TOKUSYU_FLAG_ON_BIG = "2";

	private static final String REPLAY_FLAG_ON_BIG = "3";

	private static final String TAWARA_FLAG_ON_BIG = "4";

	private static final String ONE_GAME_REN = "１ゲーム連！";

	// JACGAMEフラグ

	private static final String REPLAY_FLAG_ON_JAC = "1";

	private static final String TAWARA_FLAG_ON_JAC = "2";

	private static final String HAZURE_FLAG_ON_JAC = "3";

	/**
	 * Static, so every instance shares it; getInstance decides whether to construct by checking
	 * random, not this field.
	 */
	static YoshimuneBigChanceGame instance = null;

	/**
	 * Each constructor call replaces this shared Random.
	 */
	static Random random = null;

	/**
	 * コンストラクタです。
	 */
	private YoshimuneBigChanceGame() {

		random = new Random();
	}

	/**
	 * このインスタンスを戻します。
	 * @return このインスタンス
	 */
	public static YoshimuneBigChanceGame getInstance() {
		// The first call finds random null and constructs an instance, because the constructor is
		// what assigns random.
		if (random == null) {
			instance = new YoshimuneBigChanceGame();
		}
		return instance;
	}

	/**
	 * <pre>
	 * BIGINのシーケンスを実行します。
	 * </pre>
	 * @param oneGameRenList 1ゲーム連のリスト
	 * @param log 詳細な実行結果をロギングするかどうか
	 * @return BIGで獲得した枚数とIN枚数
	 */
	public Hashtable getBigInMedal(List oneGameRenList, boolean log) {

		if (log) {
			ResultLog.logOutput("*************** BIG CHANCE GAME START ***************");
		}

		// JACINのリスト
		List jacInList = new ArrayList();

		// 獲得枚数（１５枚からスタート）
		int medalCount = 15;

		// BIG中におけるJACINカウンタ
		int jacInCounter = 0;

		// BIG中のIN枚数
		int in = 0;

		// Exactly 30 games, each costing 3. If every game paid 15, the result would be 15 + 30 ×
		// 12 = 375 medals, with 90 medals in.
		for (int i = 1; i < 31; i++) {

			in = in + 3;

			// 1ゲームごとに投入分を減算
			medalCount = medalCount - 3;

			// Returns one of "1" to "4", matching the BIG flag constants.
			String result = getHitHantei();

			// Games 1–27 pay 15 for every role except a pure miss. A replay only stocks a JAC here
			// and does not play it.
			if (i < 28) {
				// 「純ハズレ」に当選した場合
				if (result.equals(HAZURE_FLAG_ON_BIG)) {

					if (log) {
						ResultLog.logOutput("　　　　☆★CONGRATULATIONS☆★ 現在のプレイ数" + i
								+ "回転目、今回は純ハズレ、現在の獲得枚数" + medalCount);
					}
					// A pure miss pays nothing and appends three markers.
					addOneGameRenList(oneGameRenList, 3);
				}
				// 「特殊役」に当選した場合
				else if (result.equals(TOKUSYU_FLAG_ON_BIG)) {

					medalCount = medalCount + 15;
					// A double line adds two markers and a single line adds one.
					if (isDoubleLine()) {
						addOneGameRenList(oneGameRenList, 2);
						if (log) {
							ResultLog.logOutput("　　　　☆★CONGRATULATIONS☆★ 現在のプレイ数" + i
									+ "回転目、今回は特殊役（ダブルライン）に当選、現在の獲得枚数" + medalCount);
						}

					} else {
						oneGameRenList.add(ONE_GAME_REN);
						if (log) {
							ResultLog.logOutput("　　　　☆★CONGRATULATIONS☆★ 現在のプレイ数" + i
									+ "回転目、今回は特殊役（シングルライン）に当選、現在の獲得枚数" + medalCount);
						}
					}
				}
				// 「リプレイ」に当選した場合（JACストック）
				else if (result.equals(REPLAY_FLAG_ON_BIG)) {
					medalCount = medalCount + 15;
					// Stocks are consumed first-in-first-out, at most one per game in games 28–30.
					// Anything beyond three is dropped with this local list.
					jacInList.add("JAC");
					if (log) {
						ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i
								+ "回転目、今回はJAC INに当選（JACストック）、現在の獲得枚数" + medalCount);
					}
				}
				// それ以外は「俵」に当選
				else {
					medalCount = medalCount + 15;
					if (log) {
						ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i
								+ "回転目、今回は俵に当選、現在の獲得枚数" + medalCount);
					}
				}
			} else {
				// 28ゲーム目以降：「純ハズレ」に当選した場合
				if (result.equals(HAZURE_FLAG_ON_BIG)) {

					if (jacInList.size() > 0) {
						// The JAC's medals and inserted count are parsed back from strings. This
						// game pays nothing of its own; for example, eight straight tawara in the
						// JAC adds 127 medals and 8 in.
						Hashtable table = jacIn(oneGameRenList, log);
						medalCount = medalCount
								+ Integer.parseInt((String) table.get("REG_MEDAL_COUNT"));
						in = in + Integer.parseInt((String) table.get("REG_IN_COUNT"));

						if (log) {
							ResultLog.logOutput("　　　　☆★CONGRATULATIONS☆★ 現在のプレイ数" + i
									+ "回転目、今回はJAC IN＆純ハズレ、現在の獲得枚数" + medalCount);
						}
						jacInList.remove(0);

					} else {
						if (log) {
							ResultLog.logOutput("　　　　☆★CONGRATULATIONS☆★ 現在のプレイ数" + i
									+ "回転目、今回は俵＆パンク、現在の獲得枚数" + medalCount);
						}
						oneGameRenList.add(ONE_GAME_REN);
					}
					// Runs in both branches, so a miss with no stock appends four markers in
					// total.
					addOneGameRenList(oneGameRenList, 3);

				}
				// 「特殊役」に当選した場合
				else if (result.equals(TOKUSYU_FLAG_ON_BIG)) {

					if (jacInList.size() > 0) {
						Hashtable table = jacIn(oneGameRenList, log);
						medalCount = medalCount
								+ Integer.parseInt((String) table.get("REG_MEDAL_COUNT"));
						in = in + Integer.parseInt((String) table.get("REG_IN_COUNT"));
						if (isDoubleLine()) {
							addOneGameRenList(oneGameRenList, 2);
							if (log) {
								ResultLog.logOutput("　　　　☆★CONGRATULATIONS☆★ 現在のプレイ数" + i
										+ "回転目、今回はJAC IN＆特殊役（ダブルライン）に当選、現在の獲得枚数"
										+ medalCount);
							}
						} else {
							oneGameRenList.add(ONE_GAME_REN);
							if (log) {
								ResultLog.logOutput("　　　　☆★CONGRATULATIONS☆★ 現在のプレイ数" + i
										+ "回転目、今回はJAC IN＆特殊役（シングルライン）に当選、現在の獲得枚数"
										+ medalCount);
							}
						}
						// Removed only after the JAC has been played and credited.
						jacInList.remove(0);
					} else {
						// With no stock, a special role pays 15. A double line appends three
						// markers and a single line appends two.
						medalCount = medalCount + 15;
						if (isDoubleLine()) {
							oneGameRenList.add(ONE_GAME_REN);
							addOneGameRenList(oneGameRenList, 2);
							if (log) {
								ResultLog.logOutput("　　　　☆★CONGRATULATIONS☆★ 現在のプレイ数" + i
										+ "回転目、今回はパンク＆特殊役（ダブルライン）に当選、現在の獲得枚数"
										+ medalCount);
							}
						} else {
							oneGameRenList.add(ONE_GAME_REN);
							oneGameRenList.add(ONE_GAME_REN);
							if (log) {
								ResultLog.logOutput("　　　　☆★CONGRATULATIONS☆★ 現在のプレイ数" + i
										+ "回転目、今回はパンク＆特殊役（シングルライン）に当選、現在の獲得枚数"
										+ medalCount);
							}
						}
					}
				}
				// 上記以外のものは俵(パンク)
				else {
					if (jacInList.size() > 0) {
						Hashtable table = jacIn(oneGameRenList, log);
						medalCount = medalCount
								+ Integer.parseInt((String) table.get("REG_MEDAL_COUNT"));
						in = in + Integer.parseInt((String) table.get("REG_IN_COUNT"));
						if (log) {
							ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i
									+ "回転目、今回はJAC IN、現在の獲得枚数" + medalCount);
						}
						jacInList.remove(0);

					} else {
						// With no stock, the game pays 15 and appends one marker.
						oneGameRenList.add(ONE_GAME_REN);
						medalCount = medalCount + 15;
						if (log) {
							ResultLog.logOutput("　　　　☆★CONGRATULATIONS☆★ 現在のプレイ数" + i
									+ "回転目、今回は俵＆パンク、現在の獲得枚数" + medalCount);
						}
					}
				}
			}
		}
		if (log) {
			ResultLog.logOutput("　　　　BIG CHANCE GAME 終了時の獲得枚数" + medalCount);
			ResultLog.logOutput("*************** BIG CHANCE GAME END ***************");
		}
		// Values are stored as strings, so callers must parse them.
		Hashtable resultTable = new Hashtable();
		resultTable.put("BIG_MEDAL_COUNT", String.valueOf(medalCount));
		resultTable.put("BIG_IN_COUNT", String.valueOf(in));
		return resultTable;

	}

	/**
	 * <pre>
	 * 成立した小役を抽選します。
	 * </pre>
	 * @return 成立した小役の番号を文字列にして戻します。
	 */
	private String getHitHantei() {
		// 当選テーブル読み込み
		Hashtable koyakuTable = getKoyakuTable();

		// ランダム
		String ran = getRandom(SLOTConst.MAX_RANDOM);

		// Stays "4" if the draw falls in no range.
		String result = "4";
		// Returns the first key whose inclusive range holds the draw; for example, a draw of 200
		// falls in 3–387 and gives "2", the special role.
		for (int i = 1; i < 5; i++) {
			String hit_syubetu = (String) koyakuTable.get(String.valueOf(i));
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
	 * <pre>
	 * １ゲーム連を追加します。
	 * </pre>
	 * @param oneGameRenList １ゲーム連のリスト
	 * @param count 追加したい1ゲーム連の回数
	 */
	private void addOneGameRenList(List oneGameRenList, int count) {
		for (int i = 0; i < count; i++) {
			oneGameRenList.add(ONE_GAME_REN);
		}
	}

	/**
	 * <pre>
	 * ダブルラインかシングルラインを決定します。
	 * </pre>
	 * @return	trueはダブルライン。falseはシングルライン。
	 */
	private boolean isDoubleLine() {
		String ran = getRandom(SLOTConst.MAX_RANDOM);
		int iRan = (Integer.parseInt(ran));
		// True only for draws 0–8191.
		if (iRan < 8192) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * <pre>
	 * JACINのシーケンスを実行します。
	 * </pre>
	 * @param oneGameRenList 1ゲーム連のリスト
	 * @param log 詳細な実行結果をロギングするかどうか
	 * @return JACで獲得した枚数とIN枚数
	 */
	public Hashtable jacIn(List oneGameRenList, boolean log) {

		// 獲得枚数
		int counter = 15;

		// IN枚数
		int in = 0;

		// 俵のリスト
		List tawaraList = new ArrayList();

		// JAC中の当選回数
		int jacHitCounter = 0;

		// Up to 12 JAC games, each costing 1 and counting 1 in. The loop ends early once 8 of them
		// are hits.
		for (int i = 1; i < 13; i++) {
			counter = counter - 1;
			in = in + 1;
			String ran = getRandom(SLOTConst.MAX_RANDOM);
			int iRan = Integer.parseInt(ran);

			// Draws 0–49 are a pure miss, 50–32792 a replay, and anything higher a tawara.
			if (iRan < 50) {
				oneGameRenList.add(ONE_GAME_REN);
				// A miss or a replay resets the run of consecutive tawara.
				tawaraList.clear();
				if (log) {
					ResultLog.logOutput("　　　　　　　☆★CONGRATULATIONS☆★ 現在のJACプレイ数" + i
							+ "回転目、今回は純ハズレ、現在のJAC獲得枚数" + counter);
				}
			} else if (iRan >= 50 && 32793 > iRan) {
				tawaraList.clear();
				counter = counter + 15;
				if (log) {
					ResultLog.logOutput("　　　　　　　JAC GAME 現在のJACプレイ数" + i
							+ "回転目、今回はリプレイに当選、現在のJAC獲得枚数" + counter);
				}
				jacHitCounter = jacHitCounter + 1;
			} else {
				tawaraList.add("俵");
				counter = counter + 15;
				if (log) {
					ResultLog.logOutput("　　　　　　　JAC GAME 現在のJACプレイ数" + i
							+ "回転目、今回は俵に当選、現在のJAC獲得枚数" + counter);
				}
				jacHitCounter = jacHitCounter + 1;
			}

			// Both replays and tawara count toward the 8-hit limit.
			if (jacHitCounter == 8) {
				break;
			}

		}

		// A run of 8 needs all 8 hits to be tawara with no replay or miss after the first one. For
		// example, 8 straight tawara gives 15 − 8 + 120 = 127.
		if (tawaraList.size() == 8) {
			oneGameRenList.add(ONE_GAME_REN);
			if (log) {
				ResultLog.logOutput("　　　　　　　☆★CONGRATULATIONS☆★　俵８連続です。");
			}

		}
		Hashtable resultTable = new Hashtable();
		resultTable.put("REG_MEDAL_COUNT", String.valueOf(counter));
		resultTable.put("REG_IN_COUNT", String.valueOf(in));
		return resultTable;

	}

	/**
	 * <pre>
	 * ランダム値を戻します。
	 * </pre>
	 * @param ra ランダムの上限（この値は含まない）
	 * @return ランダムの実行結果
	 */
	private String getRandom(int ra) {

		// Yields 0 to ra − 1. Callers parse the string back into an int.
		int ransu = random.nextInt(ra);

		return String.valueOf(ransu);
	}

	/**
	 * BIG中の小役テーブルを戻します。
	 * @return 小役テーブル
	 */
	private Hashtable getKoyakuTable() {
		// Inclusive ranges covering 0–65535 with no gaps. Keys match the BIG flag constants.
		Hashtable hitTable = new Hashtable();
		hitTable.put("1", "0-2");
		hitTable.put("2", "3-387");
		hitTable.put("3", "388-15249");
		hitTable.put("4", "15250-65535");
		return hitTable;
	}

	/**
	 * テスト用メソッドです。
	 * @param args 引数
	 */
	public static void main(String[] args) {
		// Calls the constructor directly, which sets random. The same list is reused, so the
		// printed size grows across the 20 runs.
		YoshimuneBigChanceGame m = new YoshimuneBigChanceGame();

		List list = new ArrayList();
		for (int i = 0; i < 20; i++) {
			Hashtable hitTable = m.getBigInMedal(list, true);
			System.out.println("BIG獲得枚数：" + hitTable.get("BIG_MEDAL_COUNT"));
			System.out.println("IN枚数：" + hitTable.get("BIG_IN_COUNT"));

			System.out.println("残１ゲーム連：" + list.size());

		}

	}
}
