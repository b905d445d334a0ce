/*
 * Simulates a run of slot plays for one machine, tracking the medal difference, the money put in
 * and a queue of stocked bonuses that are released after a countdown of plays. Call init or
 * restartInit before lets_start: they load the settings strings and set the static stockList and
 * rt that lets_start reads and updates. On each play lets_start draws a flag from
 * KinkinpalMainChusenTable, queues any BIG or REG win through KinkinpalStockAdmin and counts rt
 * down. When rt reaches zero, one stock is taken and played out through KinkinpalBigChanceGame.
 * Results go to ResultLog and the shared graph list, and the returned table holds the state needed
 * to resume.
 */
package simulator.kinkinpal;

import init.GraphBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import simulator.ChusenInterface;
import simulator.ResultLog;

public class KinkinpalChusen implements ChusenInterface {

	/**
	 * ストックリスト
	 */
	private static List stockList = new ArrayList();
	
	/**
	 * 機種
	 */
	private static String KISYU = "";
	
	/**
	 * 設定（1段階～６段階）
	 */
	private static String LEVEL = "";
	
	/**
	 * シュミレーションするプレイ数
	 */
	private static String PLAY = "";
	
	/**
	 * BIGスタック
	 */
	private static String BIG_STOCK = "";
	
	/**
	 * REGスタック
	 */
	private static String REG_STOCK = "";
	
	/**
	 * 外し目安
	 */
	private static String HAZUSHI_LEVEL = "";
	
	/**
	 * ログモード（１：プレイ毎のログを出さない）
	 */
	private static String LOG_MODE = "";
	
	/**
	 * ログファイルモード（１：リセットモード　それ以外：追記モード）
	 */
	private static String LOG_FILE_MODE = "";
	
	/**
	 * Suffixes added to each per-play log line to name the drawn flag; each one begins with a
	 * full-width space.
	 */
	private static String HAZURE_STR = "　通常抽選：ハズレ";
	private static String JUN_HAZURE_STR = "　通常抽選：純ハズレ";
	private static String KYOUSEI_STR = "　通常抽選：強制解除";
	private static String BIG_STR = "　通常抽選：BIG当選";
	private static String REG_STR = "　通常抽選：REG当選";
	private static String ORANGE_STR = "　通常抽選：オレンジ当選";
	private static String BELL_STR = "　通常抽選：ベル当選";
	private static String REPLAY_STR = "　通常抽選：リプレイ当選";
	private static String CHERRY_STR = "　通常抽選：チェリー当選";
	
	/**
	 * Plays left before the next stocked bonus is released; -1 means no countdown is running
	 * because the stock was empty when last checked. It is static, like the settings and
	 * stockList, so every instance shares it and it survives between runs.
	 */
	private static int rt = 0;
	
	private KinkinpalTableMapping tableMapping = new KinkinpalTableMapping();
	private KinkinpalStockAdmin stockAdmin = new KinkinpalStockAdmin();
	
	/**
	 * Set only by restartInit; lets_start uses it just to choose which header it logs.
	 */
	private boolean restartFlag = false;
	
	public KinkinpalChusen() {
		
	}

	/**
	 * Starts a fresh run: clears the stock and copies the settings strings. If either BIG_STOCK or
	 * REG_STOCK is not "0", it fills the stock and starts a countdown with the true variant of
	 * getStockRT_PlayCount. If both are "0", the list stays empty and rt is -1.
	 */
	public void init(Hashtable initData) {
		stockList.clear();
		KISYU = (String)initData.get("KISYU");
		LEVEL = (String)initData.get("LEVEL");
		PLAY = (String)initData.get("PLAY");
		
		BIG_STOCK = (String)initData.get("BIG_STOCK");
		REG_STOCK = (String)initData.get("REG_STOCK");
		
		HAZUSHI_LEVEL = (String)initData.get("PLAYER_LEVEL");
		LOG_MODE = (String)initData.get("LOG_MODE");
		LOG_FILE_MODE = (String)initData.get("LOG_FILE_MODE");
		
		if("0".equals(BIG_STOCK) && "0".equals(REG_STOCK)){
			rt = -1;
		} else {
			stockAdmin.initSetStock(stockList, BIG_STOCK, REG_STOCK);
			rt = tableMapping.getStockRT_PlayCount(LEVEL, true);
		}
	
	}
	
	/**
	 * Prepares a run that continues the last one without clearing stockList, so stocks left by the
	 * previous lets_start carry over. When the level changes, one stock is taken with getStock and
	 * its flag discarded; then a new countdown is drawn for the new level, or rt becomes -1 if
	 * nothing remains. When the level is unchanged, the saved ZAN_RT countdown is reused as is.
	 * Every key read here except PLAY is in the table lets_start returns.
	 */
	public void restartInit(Hashtable initData) {
		KISYU = (String)initData.get("KISYU");
		
		String newLevel = (String)initData.get("LEVEL");
		if(!newLevel.equals(LEVEL)) {
			LEVEL = (String)initData.get("LEVEL");
			if(stockList.size() > 0) {
				stockAdmin.getStock(stockList);
			}
			
			if(stockList.size() > 0) {
				rt = tableMapping.getStockRT_PlayCount(LEVEL, true);
			} else {
				rt = -1;
			}
		} else {
			rt = Integer.parseInt((String)initData.get("ZAN_RT"));
		}
		
		PLAY = (String)initData.get("PLAY");
		
		HAZUSHI_LEVEL = (String)initData.get("PLAYER_LEVEL");
		LOG_MODE = (String)initData.get("LOG_MODE");
		LOG_FILE_MODE = (String)initData.get("LOG_FILE_MODE");
		
		//フラグを切り替え
		restartFlag = true;
	}
	
	/**
	 * Runs PLAY plays and returns summary and resume data; init or restartInit must come first,
	 * since they set the strings parsed and compared here.
	 */
	public Hashtable lets_start() {
		
		boolean log = true;
		if(LOG_MODE.equals("1")) {
			log = false;
		}
		
		// LOG_FILE_MODE "1" erases the log before writing; any other value appends to it.
		if(LOG_FILE_MODE.equals("1")) {
			ResultLog.eraseLogFile();
		} else {
			ResultLog.updateLogFile();
		}
		//グラフリセット
		ChusenInterface.resultDataList.clearList();
		
		KinkinpalMainChusenTable mainChusenTable = KinkinpalMainChusenTable.getInstance();
		KinkinpalBigChanceGame bigChanceGame = KinkinpalBigChanceGame.getInstance();
		
		Hashtable bonusNameByCount = new Hashtable(); //何回目のボーナス何か
		Hashtable hitPlayByCount = new Hashtable();	//何回目のボーナスが何回転目か
		List bigBonusList = new ArrayList();
		
		int playCount = Integer.parseInt(PLAY);
		
		int bonusCount = 0;
		int bigBonusCount = 0;
		int regBonusCount = 0;
		
		int medalCount = 0;
		int totalIn = 0;
		int totalOut = 0;
		int minMedalCount = 0;
		// Starts at 1 so the first 50 medals count as one 1000-yen buy-in before any are used.
		int investCount = 1;
		
		/***　再スタートか否か　***/
		if(restartFlag) {
			
			ResultLog.logOutput(
					  "再スタート設定情報\n"
					+ "機種：" + KISYU + "\n"
					+ "設定：" + LEVEL + "\n"						
					+ "残ストック：" + stockList.size() + "\n"
					+ "シュミレート予定プレイ数：" + PLAY
			);
			
		} else {
			ResultLog.logOutput(
					  "初期設定情報\n"
					+ "機種：" + KISYU + "\n"
					+ "設定：" + LEVEL + "\n"						
					+ "BIGストック：" + BIG_STOCK + "\n"
					+ "REGストック：" + REG_STOCK + "\n"
					+ "シュミレート予定プレイ数：" + PLAY
			);
			
		}
		
		for(int i=0; i<playCount; i++) {
			
			//ベース
			totalIn = totalIn + 3;
			// Each play costs 3 medals. medalCount is the medal difference, paid out minus put in.
			medalCount = medalCount - 3;
			
			//最低差枚数を更新
			if(medalCount < minMedalCount) {
				// The lowest point is checked right after the only decrement, so the final
				// medalCount is never below minMedalCount.
				minMedalCount = medalCount;
				
				// The difference falls by at most 3 per play, so each 50-medal step is crossed one
				// at a time. For example, a low of -51 gives investCount 2, which is 2000 yen.
				if(minMedalCount < -(investCount * 50)) {
					//50枚を超えて下回るごとに投資回数をカウントアップ
					investCount = investCount + 1;
				}
			}
			
			//通常抽選
			String mainResult = mainChusenTable.getHitHantei(LEVEL);
			// Payouts are added on top of the 3 already taken, so an orange play nets +9, a bell
			// +5, a replay 0 and a cherry +1.
			String logMainResult = "";
			
			//当選フラグの種類によりログ文字列をセット
			if(mainResult.equals(KinkinpalMainChusenTable.BIG_FLAG)) {
				logMainResult = BIG_STR;
			} else if(mainResult.equals(KinkinpalMainChusenTable.REG_FLAG)) {
				logMainResult = REG_STR;
			} else if(mainResult.equals(KinkinpalMainChusenTable.JUN_HAZURE)) {
				logMainResult = JUN_HAZURE_STR;
			} else if(mainResult.equals(KinkinpalMainChusenTable.KYOUSEI_KAIJO)) {
				logMainResult = KYOUSEI_STR;
			} else if(mainResult.equals(KinkinpalMainChusenTable.ORANGE_FLAG)) {
				logMainResult = ORANGE_STR;
				medalCount = medalCount + 12;
			} else if(mainResult.equals(KinkinpalMainChusenTable.BELL_FLAG)) {
				logMainResult = BELL_STR;
				medalCount = medalCount + 8;
			} else if(mainResult.equals(KinkinpalMainChusenTable.REPLAY_FLAG)) {
				logMainResult = REPLAY_STR;
				medalCount = medalCount + 3;
			} else if(mainResult.equals(KinkinpalMainChusenTable.CHERRY_FLAG)) {
				logMainResult = CHERRY_STR;
				medalCount = medalCount + 4;
			} else {
				//どれにも当たらなかったらハズレ
				logMainResult = HAZURE_STR;
			}
			
			// A drawn BIG or REG does not play at once; it is queued and paid only when the
			// countdown releases a stock.
			if(mainResult.equals(KinkinpalMainChusenTable.BIG_FLAG) || mainResult.equals(KinkinpalMainChusenTable.REG_FLAG)) {
				stockAdmin.addStock(stockList, mainResult);
			}

			//ストックなしの状態
			if(rt == -1) {
				
				// With no countdown running, a stock just queued starts one with the false variant
				// of getStockRT_PlayCount; the new rt is not decremented on this play.
				if(stockList.size() > 0) {
					rt = tableMapping.getStockRT_PlayCount(LEVEL, false);
				}
				
				if(log) {
					ResultLog.logOutput(
							"現在のプレイ数：" + (i+1) + "回転目　残ストック：" + stockList.size() + "　残りRT：" + logRt(rt) +logMainResult + "　現在の獲得枚数：" + medalCount + "枚"
					);
				}
				
				//スランプグラフ用
				ChusenInterface.resultDataList.addGraphBeanList(new GraphBean(i+1, medalCount));
				
			} else {
				
				// A pure miss or a forced release cuts the countdown to zero, which releases a
				// stock on this same play.
				if( mainResult.equals(KinkinpalMainChusenTable.JUN_HAZURE) || mainResult.equals(KinkinpalMainChusenTable.KYOUSEI_KAIJO) )
					rt = 0;
				
				// Countdown trace: rt 3 becomes 2, 1 and 0 over three plays, and the stock is
				// released on the fourth, unless a pure miss or forced release comes first.
				if(rt == 0) {
					
					// Takes the next stocked bonus; the countdown for the following stock uses the
					// true variant, as in init.
					String bonusFlag = stockAdmin.getStock(stockList);
					
					if(stockList.size() > 0) {
						rt = tableMapping.getStockRT_PlayCount(LEVEL, true);
					} else {
						rt = -1;
					}
					
					bonusCount++;
					
					if(bonusFlag.equals(KinkinpalMainChusenTable.BIG_FLAG)) {
						bonusNameByCount.put(String.valueOf(bonusCount), "BIG"); //何回目のボーナスが何かを保存
						bigBonusCount = bigBonusCount + 1;
						if(rt == -1) {
							if(log) {
								ResultLog.logOutput(
										"現在のプレイ数：" + (i+1) + "回転目　残ストック：" + stockList.size() + "　BIG BONUS START!!" + logMainResult + "　現在の獲得枚数：" + medalCount + "枚"
								);
							}
						}else {
							if(log) {
								ResultLog.logOutput(
										"現在のプレイ数：" + (i+1) + "回転目　残ストック：" + stockList.size() + "　BIG BONUS START!!" + "　次回RTプレイ数：" + logRt(rt) + logMainResult + "　現在の獲得枚数：" + medalCount + "枚"
								);
							}
						}
						
						//BIG当選！
						Hashtable bigBonusTable = bigChanceGame.getBigInMedal(LEVEL, HAZUSHI_LEVEL, log);
						// The BIG payout is kept for the average and added to the difference,
						// while its BIG_IN_COUNT medals go only into totalIn.
						bigBonusList.add((String)bigBonusTable.get("BIG_MEDAL_COUNT")); //平均獲得枚数計算
						medalCount = medalCount + Integer.parseInt((String)bigBonusTable.get("BIG_MEDAL_COUNT"));
						totalIn = totalIn +  Integer.parseInt((String)bigBonusTable.get("BIG_IN_COUNT"));
					} else {
						bonusNameByCount.put(String.valueOf(bonusCount), "REG"); //何回目のボーナスが何かを保存
						regBonusCount = regBonusCount + 1;
						// A REG adds a fixed 15 before jacIn's own REG_MEDAL_COUNT, so the
						// per-play log shows the difference after the 15 but before the jacIn
						// result.
						medalCount = medalCount  + 15;
						if(rt == -1) {
							if(log) {
								ResultLog.logOutput(
										"現在のプレイ数：" + (i+1) + "回転目　残ストック：" + stockList.size() + "　REG BONUS START!!" + logMainResult + "　現在の獲得枚数：" + medalCount + "枚"
								);
							}
						} else {
							if(log) {
								ResultLog.logOutput(
										"現在のプレイ数：" + (i+1) + "回転目　残ストック：" + stockList.size() + "　REG BONUS START!!" + "　次回RTプレイ数：" + logRt(rt) + logMainResult + "　現在の獲得枚数：" + medalCount + "枚"
								);
							}
							
						}
					
						//REG当選！
						Hashtable regBonusTable = bigChanceGame.jacIn(log);
						medalCount = medalCount + Integer.parseInt((String)regBonusTable.get("REG_MEDAL_COUNT"));
						totalIn = totalIn + Integer.parseInt((String)regBonusTable.get("REG_IN_COUNT"));
					}
					
					//スランプグラフ用
					ChusenInterface.resultDataList.addGraphBeanList(new GraphBean(i+1, medalCount));
					// Bonus numbers run from 1 to bonusCount with no gaps, so the summary loop
					// below can walk them in order.
					hitPlayByCount.put(String.valueOf((bonusCount)), String.valueOf(i + 1)); //何回目のボーナスが何回転目か

				} else {
					
					rt = rt - 1;
					
					if(log) {
						ResultLog.logOutput(
								"現在のプレイ数：" + (i+1) + "回転目　残ストック：" + stockList.size() + "　残りRT：" + logRt(rt) + logMainResult + "　現在の獲得枚数：" + medalCount + "枚"
						);
					}
					
					//スランプグラフ用
					ChusenInterface.resultDataList.addGraphBeanList(new GraphBean(i+1, medalCount));
					
				}
			
			}
			
		}
		
		//総払出枚数計算
		totalOut = totalIn + medalCount;
		
		// Because medalCount is paid out minus put in, totalOut is totalIn plus it: 3000 in with a
		// difference of -200 gives 2800 out.
		ResultLog.logOutput("総プレイ数：" + PLAY);
		ResultLog.logOutput("総ボーナス回数：" + hitPlayByCount.size() + "回");
		ResultLog.logOutput("BIG BONUS回数：" + bigBonusCount + "回");
		ResultLog.logOutput("REG BONUS回数：" + regBonusCount + "回");
		
		for(int i= 1; i <= hitPlayByCount.size(); i++) {
			ResultLog.logOutput(String.valueOf(i) + "回目のボーナス：" + bonusNameByCount.get(String.valueOf(i)) + "発動したプレイ数：" + hitPlayByCount.get(String.valueOf(i)));
		}
		
		if(bigBonusCount == 0) {
			ResultLog.logOutput("BIG BONUS確率：0/" + playCount);
		} else {
			// Rates print as 1/N with integer division: 8000 plays and 30 BIGs print 1/266. A zero
			// count prints 0/plays instead of dividing.
			ResultLog.logOutput("BIG BONUS確率：1/" + playCount/bigBonusCount);
		}
		
		if(regBonusCount == 0) {
			ResultLog.logOutput("REG BONUS確率：0/" + playCount);
		} else {
			ResultLog.logOutput("REG BONUS確率：1/" + playCount/regBonusCount);
		}
		
		if(bonusCount == 0) {
			ResultLog.logOutput("TOTAL BONUS確率：0/" + playCount);
		} else {
			ResultLog.logOutput("TOTAL BONUS確率：1/" + playCount/bonusCount);
		}
		ResultLog.logOutput("終了時残ストック数：" + stockList.size());
		int bigMedalTotal = 0;
		if(bigBonusList.size() != 0) {
			for(int i = 0; i < bigBonusList.size(); i++) {
				bigMedalTotal = bigMedalTotal + Integer.parseInt(bigBonusList.get(i).toString());
			}
			// Integer average: BIG payouts of 400 and 351 give 375.
			ResultLog.logOutput("BIG BONUSの平均獲得枚数：" + bigMedalTotal/bigBonusList.size() + "枚");
		} else {
			ResultLog.logOutput("BIG BONUSの平均獲得枚数：" + "0" + "枚");
		}
		
		ResultLog.logOutput("終了時の差枚数：" + medalCount + "枚");
		
		double dOut = totalOut;
		double dIn = totalIn;
		// Payout rate in percent: 2800 out over 3000 in gives 2800 / 30 = 93.33, shown with at
		// most two decimals.
		double kikaireturn = (dOut/ (dIn / 100));
		
		DecimalFormat df = new DecimalFormat("#.##");
		
		ResultLog.logOutput("機械割：" + df.format(kikaireturn) + "％");
		// Each investCount step stands for 1000 yen, the price of the 50 medals counted in the
		// loop.
		ResultLog.logOutput("総投資額：" + (investCount *1000 )+ "円");
		
		//最低差枚数からのマイナス枚数を計算
		int lastFlow = minMedalCount - medalCount;
		// lastFlow is the low minus the final difference, so a rise from -300 to 200 gives -500;
		// the minus sign is replaced and trimmed to leave "500".
		String lastFlowStr = String.valueOf(lastFlow);
		if(lastFlowStr.indexOf("-") != -1) {
			lastFlowStr = lastFlowStr.replace('-', ' ').trim();
		}
		
		ResultLog.logOutput("最後に流した枚数：" + lastFlowStr.trim() + "枚");
	
		// Exchange values are per 100 yen at 5, 6 and 7 medals, with integer division before
		// multiplying: 500 medals give 10000, 8300 and 7100 yen. A final difference equal to the
		// low prints 0 for all three.
		if(medalCount == minMedalCount) {
			//なにもなかったらなしってこと
			ResultLog.logOutput("５枚換金両替額：" + 0 + "円");
			ResultLog.logOutput("６枚換金両替額：" + 0 + "円");
			ResultLog.logOutput("７枚換金両替額：" + 0 + "円");
		} else {
			ResultLog.logOutput("５枚換金両替額：" + Integer.parseInt(lastFlowStr)/5 * 100 + "円");
			ResultLog.logOutput("６枚換金両替額：" + Integer.parseInt(lastFlowStr)/6 * 100 + "円");
			ResultLog.logOutput("７枚換金両替額：" + Integer.parseInt(lastFlowStr)/7 * 100 + "円");
		}
		
		//返す器
		Hashtable resultRestartTable = new Hashtable();
		
		//再スタートのデータ送信
		resultRestartTable.put("KISYU", this.KISYU); //機種
		resultRestartTable.put("LEVEL", this.LEVEL); //設定
		resultRestartTable.put("LOG_MODE", this.LOG_MODE); //ログモード
		resultRestartTable.put("PLAYER_LEVEL", this.HAZUSHI_LEVEL); //外し目安
		resultRestartTable.put("LOG_FILE_MODE", this.LOG_FILE_MODE); //ログファイルモード
		
		//残ストックとか残RT
		resultRestartTable.put("ZAN_STOCK", String.valueOf(stockList.size()));
		// The countdown left at the end; restartInit reads it back when the level is unchanged.
		resultRestartTable.put("ZAN_RT", String.valueOf(rt));
		
		//スランプグラフ用
		resultRestartTable.put("SLAMP_DATA", ChusenInterface.resultDataList);
		
		//リザルト用
		resultRestartTable.put("RESULT_BIG_COUNT", String.valueOf(bigBonusCount));
		resultRestartTable.put("RESULT_REG_COUNT", String.valueOf(regBonusCount));
		resultRestartTable.put("RESULT_PLAY_COUNT", this.PLAY);
		resultRestartTable.put("RESULT_PLAY_IN", String.valueOf(totalIn));
		resultRestartTable.put("RESULT_PLAY_OUT", String.valueOf(totalOut));
		resultRestartTable.put("RESULT_SA_COUNT", String.valueOf(medalCount));
		
		if(bigBonusList.size() == 0) {
			resultRestartTable.put("BIG_AVERAGE", "0");
		} else {
			resultRestartTable.put("BIG_AVERAGE", String.valueOf(bigMedalTotal/bigBonusList.size()));
		}
		
		return resultRestartTable;
	}
	
	/**
	 * Formats a countdown for the log, showing -1 (no stock) as 0.
	 */
	private String logRt(int rt) {
		
		String rtString = "";
		
		if(rt == -1) {
			rtString = "0";
		} else {
			rtString = String.valueOf(rt);
		}
		return rtString;
		
	}
}
