/*
 * Simulates a slot machine play by play and logs the results, using a stock of pending BIG and REG
 * bonuses that are released when an RT countdown runs out. Either init or restartInit must be
 * called first, because lets_start parses PLAY. These two set the static configuration, the stock
 * lists and rt. lets_start then draws a main result every play: small wins pay medals at once,
 * while BIG and REG wins only add to stock. While rt is above 0 it counts down. At 0 it picks a
 * mode, takes one stock and runs that bonus, which can trigger up to five chained bonuses. After
 * the loop it logs summary figures and returns a table that restartInit can read on the next run.
 */
package simulator.yoshimune;

import init.GraphBean;
import init.SLOTConst;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import simulator.ChusenInterface;
import simulator.ResultLog;

public class YoshimuneChusen implements ChusenInterface {
	/**
	 * The stock lists are static, so every instance shares them and they outlive a run. init
	 * clears them, but restartInit keeps them, so a restarted run carries over the remaining
	 * stock. Only their sizes are read here; stockAdmin adds and removes the entries.
	 */
	private static List bigStockList = new ArrayList<>();
	private static List regStockList = new ArrayList<>();
	/**
	 * These configuration strings are filled from the table given to init or restartInit and are
	 * written back into the restart table at the end of lets_start.
	 */
	private static String KISYU = "";
	private static String LEVEL = "";
	private static String PLAY = "";
	private static String BIG_STOCK = "";
	private static String REG_STOCK = "";
	private static String HAZUSHI_LEVEL = "";
	private static String LOG_MODE = "";
	private static String LOG_FILE_MODE = "";
	/**
	 * Suffixes for the per-play log line, one for each main lottery outcome.
	 */
	private static String HAZURE_STR = "　通常抽選：ハズレ";
	private static String JUN_HAZURE_STR = "　通常抽選：純ハズレ";
	private static String RT_SHORT_CUT = "　RT短縮当選";
	private static String BIG_STR = "　通常抽選：BIG当選";
	private static String REG_STR = "　通常抽選：REG当選";
	private static String MATSU_STR = "　通常抽選：松当選";
	private static String TAWARA_STR = "　通常抽選：俵当選";
	private static String REPLAY_STR = "　通常抽選：リプレイ当選";
	private static String CHERRY_STR = "　通常抽選：チェリー当選";

	/**
	 * Number of plays left before the next stock release. A value of -1 means no stock is held and
	 * the countdown is frozen. A value of 0 means the next play that reaches the release step
	 * takes a stock.
	 */
	private static int rt = 0;
	private YoshimuneStockAdmin stockAdmin = new YoshimuneStockAdmin();
	private YoshimuneTableMapping tableMapping = new YoshimuneTableMapping();
	private YoshimuneTokusyuMode tokusyuMode = new YoshimuneTokusyuMode();

	/**
	 * Set only by restartInit, and only used to choose which header lets_start logs.
	 */
	private boolean restartFlag = false;

	/**
	 * When true, the next release uses MODE_THREE instead of the normal mode lottery. It is set by
	 * the special state or by 松解除. It is cleared when the special state expires or when a release
	 * consumes it.
	 */
	private static boolean hevensDoor = false;
	private static String tokusyuStr = "";

	/**
	 * Starts a new run: it empties both stock lists and reads the run settings. BIG_STOCK and
	 * REG_STOCK must be integer strings, because parseInt throws otherwise.
	 */
	public void init(final Hashtable table) {
		bigStockList.clear();
		regStockList.clear();

		KISYU = (String)table.get("KISYU");
		LEVEL = (String)table.get("LEVEL");
		PLAY = (String)table.get("PLAY");
		BIG_STOCK = (String)table.get("BIG_STOCK");
		REG_STOCK = (String)table.get("REG_STOCK");

		LOG_MODE = (String)table.get("LOG_MODE");
		LOG_FILE_MODE = (String)table.get("LOG_FILE_MODE");

		// When neither stock count is above 0, the run starts in the -1 freeze. Otherwise the
		// initial stock is loaded and the first RT uses mode 1.
		if (Integer.parseInt(BIG_STOCK) <= 0 && Integer.parseInt(REG_STOCK) <= 0) {
			rt = -1;
		} else {
			stockAdmin.initSetStock(bigStockList, regStockList, BIG_STOCK, REG_STOCK);
			rt = tableMapping.getStockRT_PlayCount(LEVEL, SLOTConst.MODE_ONE);
		}

	}

	/**
	 * Continues a previous run with the stock lists left unchanged. If LEVEL is the same, the
	 * saved ZAN_RT is resumed as it was, including -1. If LEVEL changed, the countdown is
	 * recomputed from the mode-1 table for the new level, or frozen when no stock remains.
	 */
	public void restartInit(final Hashtable table) {

		KISYU = (String)table.get("KISYU");
		if (!((String)table.get("LEVEL")).equals(LEVEL)) {
			LEVEL = (String)table.get("LEVEL");

			if (bigStockList.size() <= 0 && regStockList.size() <= 0) {
				rt = -1;
			} else {
				rt = tableMapping.getStockRT_PlayCount(LEVEL, SLOTConst.MODE_ONE);
			}

		} else {
			// ZAN_RT is the rt value that lets_start stores in its returned table, so the
			// countdown continues exactly where it stopped.
			rt = Integer.parseInt((String)table.get("ZAN_RT"));
		}
		PLAY = (String)table.get("PLAY");
		// HAZUSHI_LEVEL is not used in the simulation. It is only passed back out in the restart
		// table.
		HAZUSHI_LEVEL = (String)table.get("PLAYER_LEVEL");

		LOG_MODE = (String)table.get("LOG_MODE");
		LOG_FILE_MODE = (String)table.get("LOG_FILE_MODE");

		restartFlag = true;
	}

	/**
	 * Runs PLAY plays and returns the restart and result table. The medal and bonus counters are
	 * local, so they restart at zero on each call; stock and rt carry over through the static
	 * fields.
	 */
	public Hashtable lets_start() {
		boolean log = true;
		// A LOG_MODE of "1" turns off the per-play and per-bonus lines, but the header and the
		// summary are always logged.
		if (LOG_MODE.equals("1")) {
			log = false;
		}

		if (LOG_FILE_MODE.equals("1")) {
			ResultLog.eraseLogFile();
		} else {
			ResultLog.updateLogFile();
		}

		// Clears the shared graph data so that it holds only this run's points, one per play.
		ChusenInterface.resultDataList.clearList();

		YoshimuneMainChusenTable mainChusen = YoshimuneMainChusenTable.getInstance();
		YoshimuneModeChoice modeChoice = YoshimuneModeChoice.getInstance();
		YoshimuneKoyakuKaijo koyakuKaijo = YoshimuneKoyakuKaijo.getInstance();
		YoshimuneBigChanceGame bigChanceGame = YoshimuneBigChanceGame.getInstance();

		Hashtable result_table = new Hashtable();
		Hashtable hit_play = new Hashtable();
		List bigBonusList = new ArrayList();

		// in counts medals put in, including bonus play. medalCount is the net difference. min is
		// the lowest net value reached. tousi counts investment units.
		int play = Integer.parseInt(PLAY);
		int bonus_count = 0;
		int big_count = 0;
		int reg_count = 0;
		int medalCount = 0;
		int in = 0;
		int min = 0;
		int tousi = 1;
		int mode = SLOTConst.MODE_ONE;
		int tokusyu = 0;

		if (restartFlag) {
			ResultLog.logOutput(new StringBuffer("再スタート設定情報\n").append("機種：").append(KISYU).append("\n").append("設定：")
					.append(LEVEL).append("\n").append("残BIGストック：").append(bigStockList.size()).append("\n")
					.append("残REGストック：").append(regStockList.size()).append("\n")
					.append("シュミレート予定プレイ数：").append(PLAY)
					.toString());
		} else {
			ResultLog.logOutput(new StringBuffer("初期設定情報\n").append("機種：").append(KISYU).append("\n").append("設定：").append(LEVEL).append("\n")
					.append("BIGストック：").append(BIG_STOCK).append("\n").append("REGストック：").append(REG_STOCK).append("\n")
					.append("シュミレート予定プレイ数：").append(PLAY)
					.toString());
		}

		for (int i = 0; i < play; i++) {
			in += 3;
			// Each play bets 3 medals before the lottery.
			medalCount -= 3;

			if (medalCount < min) {
				min = medalCount;
				// One investment unit covers 50 medals of loss. For example, when min first falls
				// below -50, tousi becomes 2; the next step happens below -100. At most one unit
				// is added per play.
				if (min < (-(tousi * 50))) {
					tousi++;
				}
			}

			if (tokusyu > 0) {
				// The special state lasts a fixed number of plays. If it expires before a release,
				// its MODE_THREE request is dropped.
				if (--tokusyu == 0) {
					hevensDoor = false;
					tokusyuStr = "";
				}
			}

			String log_main_result = "";
			// The result code decides the log text and any immediate payout: "4" pays 5, "5" pays
			// 10, "6" pays 3, "7" pays 4, and "2" and "3" pay nothing now. Any code not listed,
			// such as "8", is logged as ハズレ.
			String main_result = mainChusen.getHitHantei(LEVEL);

			if(main_result.equals("2")) {
				log_main_result = BIG_STR;

			} else if(main_result.equals("3")) {
				log_main_result = REG_STR;

			} else if(main_result.equals("1")) {
				log_main_result = JUN_HAZURE_STR;

			} else if(main_result.equals("4")) {
				log_main_result = MATSU_STR;
				medalCount += 5;

			} else if(main_result.equals("5")) {
				log_main_result = TAWARA_STR;
				medalCount += 10;

			} else if(main_result.equals("6")) {
				log_main_result = REPLAY_STR;
				medalCount += 3;

			} else if(main_result.equals("7")) {
				log_main_result = CHERRY_STR;
				medalCount += 4;

			} else {
				log_main_result = HAZURE_STR;
			}

			if (tokusyu == 0) {
				// A new special state can only begin when none is active, and only on code "6" or
				// "8". A length of 0 or less from getTokusyuMode means no special state.
				if(main_result.equals("6")
					|| main_result.equals("8")) {
					int it = tokusyuMode.getTokusyuMode();
					if (it > 0) {
						tokusyu = it;
						hevensDoor = true;
						tokusyuStr = "　特殊状態中！";
					}
				}
			}

			if(main_result.equals("2")) {
				stockAdmin.addStockBig(bigStockList);
			} else if(main_result.equals("3")) {
				stockAdmin.addStockReg(regStockList);
			}

			// While frozen, plays only log and plot. If this play's win created the first stock,
			// rt is restarted from the mode-1 table, but the release waits for the countdown.
			if (rt == -1) {

				if (bigStockList.size() > 0 || regStockList.size() > 0) {
					rt = tableMapping.getStockRT_PlayCount(LEVEL, SLOTConst.MODE_ONE);
				}

				if (log) ResultLog.logOutput(new StringBuffer("現在のプレイ数：").append(i + 1).append("回転目　残BIGストック：")
						.append(bigStockList.size()).append("　残REGストック：").append(regStockList.size()).append("　残りRT：")
						.append(logRt(rt)).append(log_main_result)
						.append(tokusyuStr)
						.append("　現在の獲得枚数：").append(medalCount).append("枚")
						.toString());
				ChusenInterface.resultDataList.addGraphBeanList(new GraphBean(i + 1, medalCount));
				continue;
			}

			String koyakuKaijoStr = "";
			// The early release lotteries run only while more than 33 plays remain. 純ハズレ always
			// cuts rt to 33. For example, rt 120 becomes 33 and then 32 after the decrement below.
			// A 松 win sets rt to 2 and forces MODE_THREE at the release.
			if (rt > 33) {
				if(main_result.equals("7")) {
					if (koyakuKaijo.isCherryKaijo()) {
						rt = koyakuKaijo.getCherryKaijoRt();
						koyakuKaijoStr = "チェリー解除に当選！";
					}

				} else if(main_result.equals("4")) {
					if (koyakuKaijo.isMatsuKaijo()) {
						rt = 2;
						hevensDoor = true;
						koyakuKaijoStr = "松解除に当選！";
					}

				} else if(main_result.equals("1")) {
					rt = 33;
					koyakuKaijoStr = "純ハズレ解除に当選！";
				}
			}
			// Because the decrement happens before the check on the next play, a release comes one
			// play after rt reaches 0. For example, rt 1 becomes 0 on this play and the stock is
			// released on the following play.
			if (rt != 0) {
				rt--;

				if (log) ResultLog.logOutput(new StringBuffer("現在のプレイ数：").append(i + 1).append("回転目　残BIG ST：")
						.append(bigStockList.size()).append("　残REG ST：").append(regStockList.size()).append("　残りRT：")
						.append(logRt(rt)).append("　現在のMODE：").append(mode).append(log_main_result).append(koyakuKaijoStr)
						.append(tokusyuStr)
						.append("　現在の獲得枚数：").append(medalCount).append("枚")
						.toString());
				ChusenInterface.resultDataList.addGraphBeanList(new GraphBean(i + 1, medalCount));
				continue;
			}

			// The special-state counter and its log marker are reset at every release; the flag
			// it set is consumed just below.
			tokusyu = 0;
			tokusyuStr = "";

			if (hevensDoor) {
				mode = SLOTConst.MODE_THREE;
				hevensDoor = false;
			} else {
				// The previous mode is passed in, so the mode lottery depends on the last
				// release's mode.
				mode = modeChoice.getNextMode(mode, LEVEL);
			}

			// getStock removes one entry from the lists. Any result other than "BIG" is treated as
			// a REG below.
			String bonusflg = stockAdmin.getStock(bigStockList, regStockList,
					mode, LEVEL);

			if (bigStockList.size() <= 0 && regStockList.size() <= 0) {
				rt = -1;
			} else {
				// The next countdown is drawn from the mode just chosen, so MODE_THREE releases
				// also set the RT that follows.
				rt = tableMapping.getStockRT_PlayCount(LEVEL, mode);
			}
			bonus_count++;
			// hit_play is keyed by bonus number starting at 1, which the summary loop relies on
			// when listing bonuses in order.
			hit_play.put(String.valueOf(bonus_count), String.valueOf((i + 1)));


			if (bonusflg.equals("BIG")) {
				result_table.put(String.valueOf(bonus_count), "BIG");
				big_count++;

				if (rt == -1) {
					if (log) ResultLog.logOutput(new StringBuffer("現在のプレイ数：").append(i + 1).append("回転目　残BIG ST：")
							.append(bigStockList.size()).append("　残REG ST：").append(regStockList.size()).append("　現在のMODE：")
							.append(mode).append("　BIG BONUS START!!").append(log_main_result)
							.append(tokusyuStr)
							.append("　現在の獲得枚数：").append(medalCount).append("枚")
							.toString());
				} else {
					if (log) ResultLog.logOutput(new StringBuffer("現在のプレイ数：").append(i + 1).append("回転目　残BIG ST：")
							.append(bigStockList.size()).append("　残REG ST：").append(regStockList.size()).append("　現在のMODE：")
							.append(mode).append("　BIG BONUS START!!").append("　次回RTプレイ数：").append(logRt(rt))
							.append(log_main_result)
							.append(tokusyuStr)
							.append("　現在の獲得枚数：").append(medalCount).append("枚")
							.toString());
				}

				// getBigInMedal fills oneGameRenList; while it is not empty, further bonuses chain
				// on the same play. The loop allows at most five chained bonuses, six with this
				// one. Each chained bonus costs a 3-medal bet and takes a BIG from stock if there
				// is one, otherwise a REG. It stops early with rt frozen when both lists are
				// empty.
				List oneGameRenList = new ArrayList();
				Hashtable resultTable = bigChanceGame.getBigInMedal(oneGameRenList, log);
				bigBonusList.add((String)resultTable.get("BIG_MEDAL_COUNT"));
				medalCount += Integer.parseInt((String)resultTable.get("BIG_MEDAL_COUNT"));
				in += Integer.parseInt((String)resultTable.get("BIG_IN_COUNT"));

				if (oneGameRenList.size() > 0) {
					for (int j = 1; j < 6; j++) {
						if (oneGameRenList.size() == 0) break;
						if (bigStockList.size() == 0 && regStockList.size() == 0) {
							rt = -1;
							break;
						}
						if (log) ResultLog.logOutput(new StringBuffer("★☆★☆★☆★☆ １ゲーム連荘発生！現在").append(j + 1)
								.append("連荘目！★☆★☆★☆★☆").toString());

						medalCount -= 3;

						if (bigStockList.size() > 0) {

							bonus_count++;
							result_table.put(String.valueOf(bonus_count), "BIG");
							big_count++;
							hit_play.put(String.valueOf(bonus_count), String.valueOf((i + 1)));

							Hashtable resultBigTable = bigChanceGame.getBigInMedal(oneGameRenList, log);
							bigBonusList.add((String)resultBigTable.get("BIG_MEDAL_COUNT"));
							medalCount += Integer.parseInt((String)resultBigTable.get("BIG_MEDAL_COUNT"));
							in += Integer.parseInt((String)resultBigTable.get("BIG_IN_COUNT"));
							// Only the BIG branch removes a chain entry here. In the REG branch
							// the list is handed to jacIn unchanged.
							oneGameRenList.remove(0);
							stockAdmin.getStockBig(bigStockList);
							if (log) ResultLog.logOutput(new StringBuffer("BIG BONUS START!! １ゲーム連！　現在の獲得枚数：")
									.append(medalCount).append("枚")
									.toString());
						} else {

							bonus_count++;
							result_table.put(String.valueOf(bonus_count), "REG");
							reg_count++;
							hit_play.put(String.valueOf(bonus_count), String.valueOf((i + 1)));

							Hashtable regTable = bigChanceGame.jacIn(oneGameRenList, log);
							medalCount += Integer.parseInt((String)regTable.get("REG_MEDAL_COUNT"));
							in += Integer.parseInt((String)regTable.get("REG_IN_COUNT"));
							stockAdmin.getStockReg(regStockList);
							if (log) ResultLog.logOutput(new StringBuffer("REG BONUS START!! １ゲーム連！・・・恐怖のBIGストック切れ 　現在の獲得枚数：")
									.append(medalCount).append("枚")
									.toString());
						}
						if (oneGameRenList.size() > 0) {
							if (log) ResultLog.logOutput(new StringBuffer("◇◆◇◆◇◆◇◆ １ゲーム連荘残り")
									.append(oneGameRenList.size()).append("（最大６連荘）◇◆◇◆◇◆◇◆").toString());
						}
					}
				}
			} else {
				// This is the REG counterpart of the BIG path. It uses jacIn and does not add an
				// entry to bigBonusList, so the BIG average ignores REG payouts.
				result_table.put(String.valueOf(bonus_count), "REG");
				reg_count++;
				if (rt == -1) {
					if (log) ResultLog.logOutput(new StringBuffer("現在のプレイ数：").append(i + 1).append("回転目　残BIG ST：")
							.append(bigStockList.size()).append("　残REG ST：").append(regStockList.size()).append("　現在のMODE：")
							.append(mode).append("　REG BONUS START!!").append(log_main_result)
							.append(tokusyuStr)
							.append("　現在の獲得枚数：").append(medalCount).append("枚")
							.toString());
				} else {
					if (log) ResultLog.logOutput(new StringBuffer("現在のプレイ数：").append(i + 1).append("回転目　残BIG ST：")
							.append(bigStockList.size()).append("　残REG ST：").append(regStockList.size()).append("　現在のMODE：")
							.append(mode).append("　REG BONUS START!!").append("　次回RTプレイ数：").append(logRt(rt))
							.append(log_main_result)
							.append(tokusyuStr)
							.append("　現在の獲得枚数：").append(medalCount).append("枚")
							.toString());
				}

				List oneGameRenList = new ArrayList();
				Hashtable table = bigChanceGame.jacIn(oneGameRenList, log);
				medalCount += Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
				in += Integer.parseInt((String)table.get("REG_IN_COUNT"));

				if (oneGameRenList.size() > 0) {
					for (int j = 1; j < 6; j++) {
						if (oneGameRenList.size() == 0) break;
						if (bigStockList.size() == 0 && regStockList.size() == 0) {
							rt = -1;
							break;
						}
						if (log) ResultLog.logOutput(new StringBuffer("★☆★☆★☆★☆ １ゲーム連荘発生！現在").append(j + 1)
								.append("連荘目！★☆★☆★☆★☆").toString());

						medalCount -= 3;

						if (bigStockList.size() > 0) {

							bonus_count++;
							result_table.put(String.valueOf(bonus_count), "BIG");
							big_count++;
							hit_play.put(String.valueOf(bonus_count), String.valueOf((i + 1)));

							Hashtable resultBigTable = bigChanceGame.getBigInMedal(oneGameRenList, log);
							bigBonusList.add((String)resultBigTable.get("BIG_MEDAL_COUNT"));
							medalCount += Integer.parseInt((String)resultBigTable.get("BIG_MEDAL_COUNT"));
							in += Integer.parseInt((String)resultBigTable.get("BIG_IN_COUNT"));
							oneGameRenList.remove(0);
							stockAdmin.getStockBig(bigStockList);
							if (log) ResultLog.logOutput(new StringBuffer("BIG BONUS START!! １ゲーム連！　現在の獲得枚数：")
									.append(medalCount).append("枚")
									.toString());
						} else {

							bonus_count++;
							result_table.put(String.valueOf(bonus_count), "REG");
							reg_count++;
							hit_play.put(String.valueOf(bonus_count), String.valueOf((i + 1)));

							Hashtable regTable = bigChanceGame.jacIn(oneGameRenList, log);
							medalCount += Integer.parseInt((String)regTable.get("REG_MEDAL_COUNT"));
							in += Integer.parseInt((String)regTable.get("REG_IN_COUNT"));
							stockAdmin.getStockReg(regStockList);

							if (log) ResultLog.logOutput(new StringBuffer("REG BONUS START!! １ゲーム連！・・・恐怖のBIGストック切れ 　現在の獲得枚数：")
									.append(medalCount).append("枚")
									.toString());
						}
						if (oneGameRenList.size() > 0) {
							if (log) ResultLog.logOutput(new StringBuffer("◇◆◇◆◇◆◇◆ １ゲーム連荘残り")
									.append(oneGameRenList.size()).append("（最大６連荘）◇◆◇◆◇◆◇◆").toString());
						}
					}
				}
			}
			// A 1ゲーム連 may take the last stock; with none left the countdown freezes.
			if (bigStockList.size() == 0 && regStockList.size() == 0) {
				rt = -1;
			}
			ChusenInterface.resultDataList.addGraphBeanList(new GraphBean(i + 1, medalCount));
		}

		// medalCount is out minus in, so adding in back gives the medals paid out.
		int out = in + medalCount;

		ResultLog.logOutput(new StringBuffer("総プレイ数：").append(PLAY).toString());
		ResultLog.logOutput(new StringBuffer("総ボーナス回数：").append(hit_play.size()).append("回").toString());
		ResultLog.logOutput(new StringBuffer("BIG BONUS回数：").append(big_count).append("回").toString());
		ResultLog.logOutput(new StringBuffer("REG BONUS回数：").append(reg_count).append("回").toString());

		// This relies on the bonus numbers being contiguous from 1, because chained bonuses use
		// the same numbering.
		for (int i = 1; i <= hit_play.size(); i++) {
			ResultLog.logOutput(new StringBuffer(String.valueOf(i)).append("回目のボーナス：").append(result_table.get(String.valueOf(i)))
					.append("発動したプレイ数：").append(hit_play.get(String.valueOf(i)))
					.toString());
		}
		if (big_count == 0) {
			ResultLog.logOutput(new StringBuffer("BIG BONUS確率：0/").append(play).toString());
		} else {
			// The odds use integer division. For example, 1000 plays with 3 BIGs are logged as
			// 1/333.
			ResultLog.logOutput(new StringBuffer("BIG BONUS確率：1/").append((play/big_count)).toString());
		}
		if (reg_count == 0) {
			ResultLog.logOutput(new StringBuffer("REG BONUS確率：0/").append(play).toString());
		} else {
			ResultLog.logOutput(new StringBuffer("REG BONUS確率：1/").append((play/reg_count)).toString());
		}
		if (bonus_count == 0) {
			ResultLog.logOutput(new StringBuffer("TOTAL BONUS確率：0/").append(play).toString());
		} else {
			ResultLog.logOutput(new StringBuffer("TOTAL BONUS確率：1/").append((play/bonus_count)).toString());
		}

		ResultLog.logOutput(new StringBuffer("終了時残BIGストック数：").append(bigStockList.size()).toString());
		ResultLog.logOutput(new StringBuffer("終了時残REGストック数：").append(regStockList.size()).toString());

		int bigCount = 0;
		if (bigBonusList.size() != 0) {
			for (int i = 0; i < bigBonusList.size(); i++) {
				bigCount += Integer.parseInt(bigBonusList.get(i).toString());
			}
			// The average uses integer division and includes chained BIGs, because each one adds
			// an entry to bigBonusList.
			ResultLog.logOutput(new StringBuffer("BIG BONUSの平均獲得枚数：").append((bigCount / bigBonusList.size())).append("枚").toString());
		} else {
			ResultLog.logOutput("BIG BONUSの平均獲得枚数：0枚");
		}

		ResultLog.logOutput(new StringBuffer("終了時の差枚数：").append(medalCount).append("枚").toString());
		double dOut = out;
		double dIn = in;
		double hyaku = 100; 
		// The payout rate is out × 100 / in. For example, in 3000 and out 2850 give 95%.
		double wari = dOut / (dIn / hyaku); 
		DecimalFormat formatter = new DecimalFormat("#.##"); 
		ResultLog.logOutput(new StringBuffer("機械割：").append(formatter.format(wari)).append("％").toString());

		// Each investment unit is reported as 1000 yen.
		ResultLog.logOutput(new StringBuffer("総投資額：").append((tousi * 1000)).append("円").toString());
		
		// min minus medalCount is turned into a positive string by removing its minus sign. For
		// example, min -120 and medalCount 300 give -420, which is logged as 420.
		int ryo = (min - medalCount);
		String ryoStr = String.valueOf(ryo);
		if (ryoStr.indexOf("-") != -1) {
			ryoStr = ryoStr.replace('-', ' ').trim();
		}
		ResultLog.logOutput(new StringBuffer("最後に流した枚数：").append(ryoStr.trim()).append("枚").toString());
		// When the run ends at its lowest point there is nothing to exchange. Otherwise the medal
		// count is divided down at 5, 6 or 7 medals per 100 yen. For example, 420 gives 8400, 7000
		// and 6000 yen.
		if (medalCount == min) {
			ResultLog.logOutput("５枚換金両替額：0円");
			ResultLog.logOutput("６枚換金両替額：0円");
			ResultLog.logOutput("７枚換金両替額：0円");
		} else {
			ResultLog.logOutput(new StringBuffer("５枚換金両替額：").append(((Integer.parseInt(ryoStr) / 5) * 100)).append("円").toString());
			ResultLog.logOutput(new StringBuffer("６枚換金両替額：").append(((Integer.parseInt(ryoStr) / 6) * 100)).append("円").toString());
			ResultLog.logOutput(new StringBuffer("７枚換金両替額：").append(((Integer.parseInt(ryoStr) / 7) * 100)).append("円").toString());
		}

		// restartInit reads the KISYU, LEVEL, ZAN_RT, PLAYER_LEVEL and log keys from this table.
		// The RESULT_ keys and SLAMP_DATA carry this run's totals and graph data.
		Hashtable restartTable = new Hashtable();
		restartTable.put("KISYU", KISYU);
		restartTable.put("LEVEL", LEVEL);
		restartTable.put("LOG_MODE", LOG_MODE);
		restartTable.put("PLAYER_LEVEL", HAZUSHI_LEVEL);
		restartTable.put("LOG_FILE_MODE", LOG_FILE_MODE);
		restartTable.put("ZAN_RT", String.valueOf(rt));
		restartTable.put("SLAMP_DATA", ChusenInterface.resultDataList);

		restartTable.put("RESULT_BIG_COUNT", String.valueOf(big_count));
		restartTable.put("RESULT_REG_COUNT", String.valueOf(reg_count));
		restartTable.put("RESULT_PLAY_COUNT", PLAY);
		restartTable.put("RESULT_PLAY_IN", String.valueOf(in));
		restartTable.put("RESULT_PLAY_OUT", String.valueOf(out));
		restartTable.put("RESULT_SA_COUNT", String.valueOf(medalCount));
		// This repeats the BIG average with a guard so that an empty list gives 0 instead of
		// dividing by zero.
		restartTable.put("BIG_AVERAGE", String.valueOf((bigBonusList.size() == 0 ? 0 : bigCount / bigBonusList.size())));

		return restartTable;
	}
	
	/**
	 * Shows the frozen state -1 as 0 remaining plays in the log.
	 */
	private String logRt(final int rt) {
		if (rt == -1) {
			return "0";
		}
		return String.valueOf(rt);
	}
}
