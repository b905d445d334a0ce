/*
 * Simulates slot play for a set number of plays and tracks the medal difference, BIG and REG
 * bonuses held in stock lists, an RT play countdown and a tokkun mode. init or restartInit first
 * loads settings from a Hashtable into static fields. lets_start then runs the loop: each play
 * costs 3 medals, draws a main result, adds small payouts and puts won bonuses into stock. It then
 * either counts RT down or, when RT reaches zero, releases one stocked bonus and pays it through
 * the bonus-game helper. Every play adds a GraphBean to the shared result list, a summary goes to
 * ResultLog, and the returned table feeds the next restartInit.
 */
package simulator.kyojinnohoshi;

import init.GraphBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import simulator.ChusenInterface;
import simulator.ResultLog;

/**
 *
 * 機種：巨人の星
 *
 * 差枚線グラフ情報
 *   ・当選契機となったプレイ数
 *   ・プレイ毎の差枚数
 *
 * ログ情報
 *   ・稼働したプレイ数
 *   ・通常抽選で放出されたBIG,REGの回数
 *   ・BIG,REGで放出された枚数
 *   ・RTのプレイ数（通常抽選での契機に関わり合う）
 *
 * 再スタート対応情報
 *   ・稼働したプレイ数
 *   ・通常抽選で放出されたBIG,REGの回数
 *   ・BIG,REGで放出された枚数
 *   ・RTのプレイ数（通常抽選での契機に関わり合う）
 *   ・BIGの平均放出数
 *   ・他
 */

public class KyojinChusen implements ChusenInterface
{
    /**
     * Pending BIG and REG bonuses; only their sizes are read here and stockAdmin manages the
     * elements. They are static so they survive from one lets_start call to the next restartInit,
     * which does not clear them.
     */
    private static List bigStockList = new ArrayList();
    private static List regStockList = new ArrayList();

    /**
     * Raw setting strings from the input table; PLAY, BIG_STOCK and REG_STOCK are later passed to
     * Integer.parseInt, so a missing or non-numeric value throws NumberFormatException.
     */
    private static String KISYU = "";//機種
    private static String LEVEL = "";//設定
    private static String PLAY = "";//ゲーム数
    private static String BIG_STOCK = "";
    private static String REG_STOCK = "";
    private static String LOG_MODE = "";
    private static String LOG_FILE_MODE = "";

    /**
     * Suffixes added to each per-play log line; the leading full-width space separates them from
     * the preceding field.
     */
    private static String HAZURE_STR = "　通常抽選：ハズレ";
    private static String BIG_STR = "　通常抽選：BIG当選";
    private static String REG_STR = "　通常抽選：REG当選";
    private static String SUIKA_STR = "　通常抽選：スイカ当選";
    private static String BELL_STR = "　通常抽選：ベル当選";
    private static String REPLAY_STR = "　通常抽選：リプレイ当選";
    private static String CHERRY_STR = "　通常抽選：チェリー当選";
    private static String JUN_HAZURE_STR = "　通常抽選：純ハズレ";
    private static String SUKA_REPLAY_STR = "　通常抽選：不揃リプ";
    private static String TOKKUN_STR = "　特訓中！";

    /**
     * tokkun counts tokkun activations still owed; rt is the remaining RT plays, where -1 means no
     * stock and 0 means RT ended on this play and a bonus must be released.
     */
    private static int tokkun = 0;
    private static int rt = 0;

    /**
     * restartFlag is set only in restartInit, and here it only chooses which header lets_start
     * logs.
     */
    private KyojinTableMapping tableMapping = new KyojinTableMapping();
    private KyojinStockAdmin stockAdmin = new KyojinStockAdmin();
    private boolean restartFlag = false;

    //実行処理1
    public void init(Hashtable table){
        // Stock lists and tokkun are reset here; rt is set below depending on the starting stock.
        bigStockList.clear();
        regStockList.clear();
        tokkun = 0;
        
        // Values are cast straight to String, so the table must hold String values under these
        // keys.
        KISYU = (String)table.get("KISYU");//機種
        LEVEL = (String)table.get("LEVEL");//設定
        PLAY = (String)table.get("PLAY");//ゲーム数
        BIG_STOCK = (String)table.get("BIG_STOCK");
        REG_STOCK = (String)table.get("REG_STOCK");
        LOG_MODE = (String)table.get("LOG_MODE");
        LOG_FILE_MODE = (String)table.get("LOG_FILE_MODE");

        // When neither stock count is above 0, the run starts in the no-stock state. Otherwise the
        // lists are filled from the strings and the first RT is drawn.
        if(Integer.parseInt(BIG_STOCK) <= 0 && Integer.parseInt(REG_STOCK) <= 0){
            rt = -1;
        }
        else{
            stockAdmin.initSetStock(bigStockList,regStockList,BIG_STOCK,REG_STOCK);
            rt = tableMapping.getStockRT_PlayCount(LEVEL);
        }
    }

    //再スタート時の実行処理1
    public void restartInit(Hashtable table){
        KISYU = (String)table.get("KISYU");//機種

        // The new setting is compared with the static LEVEL left from the previous run; remaining
        // tokkun carries over only when the setting is unchanged.
        if(!((String)table.get("LEVEL")).equals(LEVEL)){//前の設定と違う場合は初期化
            tokkun = 0;
        }
        else{
            tokkun = Integer.parseInt((String)table.get("ZAN_TOKKUN"));//残り特訓 回数
        }
        LEVEL = (String)table.get("LEVEL");//設定

        // ZAN_RT is the value lets_start put in its returned table, so -1 restores the no-stock
        // state; the stock lists are not reloaded and keep what the last run left.
        rt = Integer.parseInt((String)table.get("ZAN_RT"));//残りRTプレイ数
        PLAY = (String)table.get("PLAY");//ゲーム数
        LOG_MODE = (String)table.get("LOG_MODE");
        LOG_FILE_MODE = (String)table.get("LOG_FILE_MODE");
        restartFlag = true;
    }

    //実行処理2
    public Hashtable lets_start(){
        // LOG_MODE "1" silences only the per-play lines; the summary after the loop is always
        // logged.
        boolean log = true;//ログ出力フラグtrue:出す
        if(LOG_MODE.equals("1")){
            log = false;
        }
        
        if(LOG_FILE_MODE.equals("1")){
        	ResultLog.eraseLogFile();
        }else{
        	ResultLog.updateLogFile();
        }

        // The graph list is cleared on every run, so after a restart it holds only the new plays.
        ChusenInterface.resultDataList.clearList();//差枚線グラフ

        KyojinMainChusenTable mainChusen = KyojinMainChusenTable.getInstance();//メイン抽選取得
        KyojinBigChanceGame bigChanceGame = KyojinBigChanceGame.getInstance();
        KyojinReplayChoice replayChoice = KyojinReplayChoice.getInstance();
        KyojinTokkunModeChoice tokkunChoice = KyojinTokkunModeChoice.getInstance();

        Hashtable result_table = new Hashtable();
        Hashtable hit_play = new Hashtable();
        int play = Integer.parseInt(PLAY);//ゲーム数
        int bonus_count = 0;//当選回数

        int big_count = 0;//BIG回数
        int reg_count = 0;//REG回数
        // medalCount is net (paid minus inserted) and in is the total inserted, so paid out equals
        // in + medalCount at the end.
        int medalCount = 0;//放出枚数－投入枚数
        int in = 0;//投入枚数
        // min is the lowest net difference reached; tousi counts 1000-yen units of 50 medals each,
        // starting at one.
        int min = 0;//最小差枚数
        int tousi = 1; //1000円単位で投資した時の数

        int repCount = 0;//リプレイ回数
        int spRepCount = 0;//特訓中リプレイ回数

        boolean tokkunMode = false;//特訓中フラグ
        boolean preTokkunMode = false;//特訓に発動するまでのフラグ
        int tokkunCount = 0;//特訓回数
        int tokkunRep = 0;//特訓発動までのリプレイ回数カウント
        int preTokkunCount = 0;//特訓発動までのカウント
        boolean preTokkunFlag = false;

        List bigBonusList = new ArrayList();//1回あたりのBIG BONUS獲得枚数

        String main_result = "";//抽選結果
        int repCounter = 0;//リプレイ回数カウンタ
        String tokkunStr = "";//特訓中文字列
        
        if(restartFlag){
           	ResultLog.logOutput("再スタート設定情報"
            		+ "\n" + "機種：" + KISYU
            		+ "\n" + "設定：" + LEVEL
            		+ "\n" + "残BIGストック：" + bigStockList.size()
            		+ "\n" + "残REGストック：" + regStockList.size()
            		+ "\n" + "シュミレート予定プレイ数：" + PLAY);
           }else{
           	ResultLog.logOutput("初期設定情報"
            		+ "\n" + "機種：" + KISYU
            		+ "\n" + "設定：" + LEVEL
            		+ "\n" + "BIGストック：" + BIG_STOCK 
            		+ "\n" + "REGストック：" + REG_STOCK
            		+ "\n" + "シュミレート予定プレイ数：" + PLAY);
           }

        // Each play bets 3 medals before the result is drawn, so a replay's +3 refunds exactly the
        // bet.
        for(int i=0; i<play; i++){
            in = in + 3;
            medalCount = medalCount - 3;

            //最小差枚数更新
            if(medalCount < min){
            	min = medalCount;

            	// One step per play is enough because min can fall by at most 3 each play; for
            	// example 17 losing plays give -51, which is below -50, so tousi becomes 2.
            	if(min < -(tousi * 50)){
            		tousi++;
            	}
            }

            main_result = "";
            // The main draw is told whether any stock exists, with rt -1 meaning none.
            if(rt == -1){//ストックが無い場合
                main_result = mainChusen.getHitHantei(false);
            }
            else{
                main_result = mainChusen.getHitHantei(true);
            }
            
            String log_main_result = "";
            // Results 1 and 2 are bonuses, 3, 4 and 5 pay 10, 7 and 4 medals, and 6 (replay) and 7
            // (miss) are handled below according to the RT state.
            if(main_result.equals("1")){
            	log_main_result = BIG_STR;
            }else if(main_result.equals("2")){
            	log_main_result = REG_STR;
            }else if(main_result.equals("3")){
            	log_main_result = SUIKA_STR;
            	medalCount = medalCount + 10;
            }else if(main_result.equals("4")){
            	log_main_result = BELL_STR;
            	medalCount = medalCount + 7;
            }else if(main_result.equals("5")){
            	log_main_result = CHERRY_STR;
            	medalCount = medalCount + 4;
            }

            //ストック管理
            if(main_result.equals("1")){
                stockAdmin.addStockBig(bigStockList);
            }
            else if(main_result.equals("2")){
                stockAdmin.addStockReg(regStockList);
            }
            
            String bonusflg = "";
            String tokkunZan = "";
            // No-stock branch: if this play's hit created stock, an RT length is drawn now, so the
            // next play takes the RT branch.
            if(rt == -1){//ストックが無い場合
                if(bigStockList.size() > 0 || regStockList.size() > 0){
            		rt = tableMapping.getStockRT_PlayCount(LEVEL);//RTプレイ数取得
            	}

                //リプレイ判定
                if(main_result.equals("6")){
                	log_main_result = REPLAY_STR;
                	medalCount = medalCount +3;
                	repCounter++;
                }else if(main_result.equals("7")){
                	log_main_result = HAZURE_STR;
                }

                if(log){
                	ResultLog.logOutput("現在のプレイ数："
                		+ (i + 1)
                		+ "回転目　残BIGストック："
                		+ bigStockList.size()
                		+ "　残REGストック："
                		+ regStockList.size()
                		+ "　残りRT："
                		+ logRt(rt) //RT
                		+ log_main_result //抽選結果
                		+ "　現在の獲得枚数："
                		+ medalCount
                		+ "枚");
                }

                //差枚線グラフ表示用
                GraphBean gBean = new GraphBean(i + 1,medalCount);
                // One graph point is added per play in every branch.
                ChusenInterface.resultDataList.addGraphBeanList(gBean);
            }
            else{
                
                // In RT a pure miss sets rt to 0, which ends RT on this same play and triggers the
                // bonus release further down.
                if(main_result.equals("7")){
                	rt = 0;
                	log_main_result = JUN_HAZURE_STR;
                	repCount = 0;
                }else if(main_result.equals("6")){
                	// During tokkun only consecutive tokkun replays count; a failed one resets
                	// spRepCount, and the fourth in a row ends tokkun and RT. For example, replay,
                	// replay, fail leaves the count at 0.
                	if(tokkunMode){
                		tokkunStr = TOKKUN_STR;
                		
                		if(replayChoice.isTokkunReplay()){
                			log_main_result = REPLAY_STR;
                        	medalCount = medalCount +3;
                        	spRepCount++;
                        	
                        	if(log){
                    			ResultLog.logOutput("特訓中リプカウント" + spRepCount);
                    		}

                        	if(spRepCount == 4){//特訓中のリプレイ4回で特訓終わり
                        		rt = 0;
                        		tokkunMode = false;
                            	tokkunStr = "";
                            	spRepCount = 0;
                        	}
                		}else{
                			log_main_result = SUKA_REPLAY_STR;
                			spRepCount = 0;
                		}
                	}else{
                		// Outside tokkun, consecutive replays are counted: the third draws extra
                		// tokkun stock for the setting, and the fourth sets rt to 0 so RT ends on
                		// this play.
                		if(replayChoice.isReplay()){
                    		log_main_result = REPLAY_STR;
                        	medalCount = medalCount +3;
                        	repCount++;
                        	
                        	//特訓チェックタイミング（3リプ目）で特訓発動確認
                        	if(repCount == 3){
                        		tokkun = tokkun + tokkunChoice.getTokkunMode(LEVEL,log);
                        	}else if(repCount == 4){
                            	if(log){
                            		ResultLog.logOutput("■□■□■□■□や～りおった！□■□■□■□■");
                            	}

                            	rt = 0;
                            }
                        	
                        	//特訓発動までのリプレイカウントあり
                        	if(tokkunRep > 0){
                        		tokkunRep--;
                        	}

                        	repCounter++;
                        }
                		else{
                			log_main_result = SUKA_REPLAY_STR;
                			repCount = 0;
                		}
                    }
                }
                else{
                	// Results 1 to 5 break both replay streaks.
                	repCount = 0;
                	spRepCount = 0;
                }

                //特訓チェック
                if(tokkun > 0){
                	 //特訓チェック且つRTプレイ中の場合は特訓発動のリプレイカウントをセッテイング
                    if(rt != 0){
                    	// A tokkun run is armed only while more than 64 RT plays remain and no
                    	// tokkun stage is active, which keeps the same stock from being armed
                    	// twice at once.
                    	if(rt > 64 && !tokkunMode && !preTokkunFlag && !preTokkunMode){
                    		tokkunRep = tokkunChoice.getTokkunRepCount();
                    		if(log){
                    			ResultLog.logOutput("特訓発動まであと" + tokkunRep + "回リプ＋αプレイ");
                    		}
                    		preTokkunMode = true;
                    	}
                    }
                }
                
                //特訓発動までのリプレイカウントが0になったら
                if(tokkun > 0 && tokkunRep == 0 && preTokkunMode && rt > 64){
                	preTokkunCount = tokkunChoice.getTokkunCountDown();//特訓発動までカウントセッテイング
                	preTokkunFlag = true;
                	preTokkunMode = false;
                	if(log){
                		ResultLog.logOutput("特訓発動まであと" + preTokkunCount + "プレイ");
                	}
                }
                
                //カウントダウン特訓発動
                if(preTokkunFlag){
                	// The countdown starts on the play it was set, so a draw of 2 goes 2 to 1,
                	// then 1 to 0, and tokkun starts on the third play, using up one tokkun.
                	if(preTokkunCount == 0){
                		tokkunMode = true;
                		preTokkunFlag = false;
                		tokkun--;
                		tokkunCount++;
                	}else{
                		preTokkunCount--;
                	}
                }
                
                // tokkunZan is only text for the log lines.
                if(tokkun > 0){
                	tokkunZan = "　特訓発動残数：" + tokkun;
                }
                
                // rt is decremented after the play is resolved, so the logged value is the count
                // left after this play.
                if(rt != 0){
                    //RTプレイ数をマイナス
                    rt--;
                    
                    if(log){
                    	//ログ表示用
                        ResultLog.logOutput("現在のプレイ数："
                        	+ (i + 1)
                        	+ "回転目　残BIGストック："
                        	+ bigStockList.size()
                        	+ "　残REGストック："
                        	+ regStockList.size()
                        	+ "　残りRT："
                        	+ logRt(rt) //RT
                        	+ log_main_result //抽選結果
                        	+ tokkunStr //特訓中文字列
                        	+ tokkunZan
                        	+ "　現在の獲得枚数："
                        	+ medalCount
                        	+ "枚");
                    }
                    
                    //差枚線グラフ表示用
                    GraphBean gBean = new GraphBean(i + 1,medalCount);
                    ChusenInterface.resultDataList.addGraphBeanList(gBean);
                }
                else{//RT終了時はストックからボーナスを放出
                	// When RT ends, all tokkun stages and streaks are reset, while the tokkun
                	// count carries over unless the stock is empty.
                	tokkunMode = false;
                	tokkunStr = "";
                	preTokkunFlag = false;
                	preTokkunMode = false;
                	repCount = 0;
                	spRepCount = 0;

                	// Any returned value other than "BIG" is treated as a REG below, and the list
                	// sizes are read after this call to decide the next RT.
                	bonusflg = stockAdmin.getStock(bigStockList,regStockList);

                	// If stock remains, a new RT length is drawn; if not, the run goes back to the
                	// no-stock state and pending tokkun is discarded.
                	if(bigStockList.size() > 0 || regStockList.size() > 0){
                        rt = tableMapping.getStockRT_PlayCount(LEVEL);//RTプレイ数取得
                    }
                	else{
                		rt = -1;
                		tokkun = 0;
                	}

                    // bonus_count is the one-based key for result_table and hit_play, and the
                    // summary reads them back from 1 to size.
                    bonus_count++;

                    //ログ表示用
                    if(bonusflg.equals("BIG")){
                        result_table.put(String.valueOf(bonus_count),"BIG");//どの回数のゲームでBIGが当たったかを格納します。
                        big_count++;
                        
                        //ストックが無くなった場合
                        if(rt == -1){
                        	if(log){
                        		ResultLog.logOutput("現在のプレイ数："
                            		+ (i + 1)
                            		+ "回転目　残BIGストック："
                            		+ bigStockList.size()
                            		+ "　残REGストック："
                            		+ regStockList.size()
                            		+ "　BIG BONUS START!!"
                            		+ log_main_result //抽選結果
                            		+ tokkunZan
                            		+ "　現在の獲得枚数："
                            		+ medalCount
                            		+ "枚");
                            }
                        }
                        else{
                        	if(log){
                        		ResultLog.logOutput("現在のプレイ数："
                            		+ (i + 1)
                            		+ "回転目　残BIGストック："
                            		+ bigStockList.size()
                            		+ "　残REGストック："
                            		+ regStockList.size()
                            		+ "　BIG BONUS START!!"
                            		+ "　次回RTプレイ数："
                            		+ logRt(rt) //RT
                            		+ log_main_result //抽選結果
                            		+ tokkunZan
                            		+ "　現在の獲得枚数："
                            		+ medalCount
                            		+ "枚");
                            }
                        }
                        
                        //役入賞、払い出し枚数計算
                        Hashtable resultTable = bigChanceGame.getBigInMedal(log);
                        bigBonusList.add((String)resultTable.get("BIG_MEDAL_COUNT"));
                        medalCount = medalCount 
                        				+ Integer.parseInt((String)resultTable.get("BIG_MEDAL_COUNT"));
                        in = in + Integer.parseInt((String)resultTable.get("BIG_IN_COUNT"));
                    }
                    else{
                        result_table.put(String.valueOf(bonus_count),"REG");//どの回数のゲームでREGが当たったかを格納します。
                        reg_count++;

                        //役入賞分増やす
                        medalCount = medalCount + 1;

                        //ストックが無くなった場合
                        if(rt == -1){
                        	if(log){
                        		ResultLog.logOutput("現在のプレイ数："
                            		+ (i + 1)
                            		+ "回転目　残BIGストック："
                            		+ bigStockList.size()
                            		+ "　残REGストック："
                            		+ regStockList.size()
                            		+ "　REG BONUS START!!"
                            		+ log_main_result //抽選結果
                            		+ tokkunZan
                            		+ "　現在の獲得枚数："
                            		+ medalCount
                            		+ "枚");
                        	}
                        }
                        else{
                        	if(log){
                        		ResultLog.logOutput("現在のプレイ数："
                            		+ (i + 1)
                            		+ "回転目　残BIGストック："
                            		+ bigStockList.size()
                            		+ "　残REGストック："
                            		+ regStockList.size()
                            		+ "　REG BONUS START!!"
                            		+ "　次回RTプレイ数："
                            		+ logRt(rt) //RT
                            		+ log_main_result //抽選結果
                            		+ tokkunZan
                            		+ "　現在の獲得枚数："
                            		+ medalCount
                            		+ "枚");
                        	}
                        }
                        
                      //役入賞、払い出し枚数計算
                        Hashtable table = bigChanceGame.jacIn(log);
                        medalCount = medalCount
                        				+ Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
                        in = in + Integer.parseInt((String)table.get("REG_IN_COUNT"));
                    }
                    // The play number is stored one-based, matching the i + 1 used in the log
                    // lines and graph points.
                    hit_play.put(String.valueOf(bonus_count),String.valueOf(i+1));//BONUSが何ゲーム目に当たったかを格納します。

                    //差枚線グラフ表示用
                    GraphBean gBean = new GraphBean(i + 1,medalCount);
                    ChusenInterface.resultDataList.addGraphBeanList(gBean);
                }
            }
        }
        // Since medalCount equals paid minus inserted, adding in back gives the total medals paid
        // out.
        int out = in + medalCount;

        //トータルゲーム数
        ResultLog.logOutput("総プレイ数：" + PLAY);

        //BONUS回数
        ResultLog.logOutput("総ボーナス回数：" + hit_play.size() + "回");

        //BIG回数
        ResultLog.logOutput("BIG BONUS回数：" + big_count + "回");
        //REG回数
        ResultLog.logOutput("REG BONUS回数：" + reg_count + "回");

        // Keys run contiguously from 1 because bonus_count is incremented once before each pair of
        // puts.
        for(int i=1; i<=hit_play.size(); i++){
            //ログ表示用
            ResultLog.logOutput( i + "回目のボーナス："
            		+ result_table.get(String.valueOf(i))
            		+ "発動したプレイ数："
            		+ hit_play.get(String.valueOf(i)));
        }

        if(big_count == 0){
            ResultLog.logOutput("BIG BONUS確率：" + "0/" + play);
        }
        else{
            // Integer division truncates, so 8000 plays with 30 BIGs logs 1/266.
            ResultLog.logOutput("BIG BONUS確率：" + "1/" + (play / big_count));
        }
        if(reg_count == 0){
            ResultLog.logOutput("REG BONUS確率：" + "0/" + play);
        }
        else{
            ResultLog.logOutput("REG BONUS確率：" + "1/" + (play / reg_count));
        }
        if(bonus_count == 0){
            ResultLog.logOutput("TOTAL BONUS確率：" + "0/" + play);
        }
        else{
            ResultLog.logOutput("TOTAL BONUS確率：" + "1/" + (play / bonus_count));
        }

        //特訓発動回数
        ResultLog.logOutput("特訓発動回数：" + tokkunCount + "回");
        if(tokkunCount == 0){
            ResultLog.logOutput("特訓発動確率：" + "0/" + play);
        }
        else{
            ResultLog.logOutput("特訓発動確率：" + "1/" + (play / tokkunCount));
        }

        //終了時特訓ストック数
        ResultLog.logOutput("終了時残特訓ストック数：" + tokkun);

        //終了時残BIG,REGストック
        ResultLog.logOutput("終了時残BIGストック数：" + bigStockList.size());
        ResultLog.logOutput("終了時残REGストック数：" + regStockList.size());

        //BIG BONUSの平均獲得枚数計算
        int bigCount = 0;
        if(bigBonusList.size() != 0){
            for(int i=0; i<bigBonusList.size(); i++){
                // Entries are stored as Strings and parsed here; the average below is truncated by
                // integer division.
                bigCount = bigCount + Integer.parseInt(bigBonusList.get(i).toString());
            }
            ResultLog.logOutput("BIG BONUSの平均獲得枚数：" + (bigCount / bigBonusList.size()) + "枚");
        }
        else{
        	ResultLog.logOutput("BIG BONUSの平均獲得枚数：0枚");
        }

        //差枚枚数
        ResultLog.logOutput("終了時の差枚数：" + medalCount + "枚");

        //機械割計算
        double dOut = out;
        double dIn = in;
        double hyaku = 100.00d;
        // The payout rate is out*100/in, so 2910 out against 3000 in gives 97.
        double wari = dOut / (dIn / hyaku);
        
        //リプレイ確率
        double rpc = repCounter;//リプレイ回数カウンタ
        double pl = play;//ゲーム数
       	// repCounter counts replays in the no-stock state and non-tokkun RT replays only; tokkun
       	// replays are not included.
       	double repKaku = pl / rpc;
       	
       	// The "#.##" pattern prints at most two decimals and drops trailing zeros.
       	DecimalFormat formatter = new DecimalFormat("#.##");
       	
       	ResultLog.logOutput("リプレイ確率：1/" + formatter.format(repKaku));
        ResultLog.logOutput("機械割：" + formatter.format(wari) + "％");
        
        //総投資額
        ResultLog.logOutput("総投資額：" + (tousi * 1000) + "円");

        //最後に流れた枚数計算 -min = 使った枚数。
        int ryo = min - medalCount;
        String ryoStr = String.valueOf(ryo);

        // The minus sign is replaced by a space and trimmed, leaving the magnitude, so -500
        // becomes "500".
        if(ryoStr.indexOf("-") != -1){
            ryoStr = ryoStr.replace('-',' ');
            ryoStr = ryoStr.trim();
        }
        ResultLog.logOutput("最後に流した枚数：" + ryoStr.trim() + "枚");
        
        // When the run ends at its lowest point nothing was gained; otherwise the gain is
        // converted at 5, 6 or 7 medals per 100 yen, truncated, so 500 gives 10000, 8300 and 7100
        // yen.
        if(medalCount == min){
        	ResultLog.logOutput("５枚換金両替額：0円");
        	ResultLog.logOutput("６枚換金両替額：0円");
        	ResultLog.logOutput("７枚換金両替額：0円");
        }else{
        	ResultLog.logOutput("５枚換金両替額：" + ((Integer.parseInt(ryoStr) / 5) * 100) + "円");
        	ResultLog.logOutput("６枚換金両替額：" + ((Integer.parseInt(ryoStr) / 6) * 100) + "円");
        	ResultLog.logOutput("７枚換金両替額：" + ((Integer.parseInt(ryoStr) / 7) * 100) + "円");
        }
        //ReStrat用情報
        Hashtable restartTable = new Hashtable();
        restartTable.put("KISYU", KISYU);
        restartTable.put("LEVEL", LEVEL);
        restartTable.put("LOG_MODE", LOG_MODE);
        restartTable.put("LOG_FILE_MODE", LOG_FILE_MODE);
        restartTable.put("ZAN_RT",String.valueOf(rt));

        // The shared graph list object itself is stored, and the next lets_start clears that same
        // list.
        restartTable.put("SLAMP_DATA", ChusenInterface.resultDataList);
        restartTable.put("RESULT_BIG_COUNT",String.valueOf(big_count));
        restartTable.put("RESULT_REG_COUNT",String.valueOf(reg_count));
        restartTable.put("RESULT_PLAY_COUNT",PLAY);
        restartTable.put("RESULT_PLAY_IN",String.valueOf(in));
        restartTable.put("RESULT_PLAY_OUT",String.valueOf(out));
        restartTable.put("RESULT_SA_COUNT",String.valueOf(medalCount));

        if(bigBonusList.size() == 0){
            restartTable.put("BIG_AVERAGE","0");
        }
        else{
            // bigCount is the sum computed for the summary above, so this matches the logged
            // average.
            restartTable.put("BIG_AVERAGE",String.valueOf(bigCount / bigBonusList.size()));
        }
        restartTable.put("ZAN_TOKKUN",String.valueOf(tokkun));
        return restartTable;
    }

    //RT数変換
    private String logRt(int rt){
        // The no-stock marker -1 is shown as 0 in logs.
        if(rt == -1){
            return "0";
        }
        else{
            return String.valueOf(rt);
        }
    }
}
