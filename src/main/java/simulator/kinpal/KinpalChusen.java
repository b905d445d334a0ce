/*
 * Simulates slot-machine play: init or restartInit loads the settings and bonus stock into static
 * fields, then lets_start runs the requested number of plays. Each play draws a flag from
 * KinpalMainChusenTable and adds any drawn BIG or REG to a stock list. An RT play counter releases
 * one stocked bonus when it reaches zero, and KinpalBigChanceGame plays that bonus out. The
 * running medal difference of every play goes into ChusenInterface.resultDataList, and a summary
 * is written through ResultLog. One of the two init methods must run first, since PLAY starts
 * empty and Integer.parseInt on it would throw.
 */
package simulator.kinpal;

import init.GraphBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import simulator.ChusenInterface;
import simulator.ResultLog;

/**
 * 筐体－抽選
 */
public class KinpalChusen implements ChusenInterface
{
    /**
     * The stock list and settings are static, so every instance shares them and they outlive a
     * single run; restartInit does not reload the stock list, so this list is what carries stock
     * into a restarted run.
     */
    private static List stockList = new ArrayList();
    private static String KISYU = "";
    private static String LEVEL = "";
    private static String PLAY = "";
    private static String BIG_STOCK = "";
    private static String REG_STOCK = "";
    private static String HAZUSHI_LEVEL = "";
    private static String LOG_MODE = "";
    private static String LOG_FILE_MODE = "";

    /**
     * Suffixes appended to each play's log line, chosen by the flag code the draw returns.
     */
    private static String HAZURE_STR = "　通常抽選：ハズレ";
    private static String JUN_HAZURE_STR = "　通常抽選：純ハズレ";
    private static String KYOUSEI_STR = "　通常抽選：強制解除";
    private static String BIG_STR = "　通常抽選：BIG当選";
    private static String REG_STR = "　通常抽選：REG当選";
    private static String ORANGE_STR = "　通常抽選：オレンジ当選";
    private static String BELL_STR =   "　通常抽選：ベル当選";
    private static String REPLAY_STR = "　通常抽選：リプレイ当選";
    private static String CHERRY_STR = "　通常抽選：チェリー当選";

    /**
     * Plays left before the next stocked bonus is released; -1 means the stock was empty when it
     * was last set, and 0 means a bonus is released on the current play.
     */
    private static int rt = 0;

    private KinpalTableMapping tableMapping = new KinpalTableMapping();
    private KinpalStockAdmin stockAdmin = new KinpalStockAdmin();
    /**
     * Set only by restartInit, and only used to pick which header lets_start logs.
     */
    private boolean restartFlag = false;

    public KinpalChusen(){}

    /**
     * InitData値を使用して初期化する
     * @param InitData Hashtable　KISYU:機種
     *                            LEVEL:設定
     *                            PLAY:シミュレートプレイ数
     *                            BIG_STOCK:BIGストック
     *                            REG_STOCK:REGストック
     */
    public void init(Hashtable InitData)
    {
        // The stock list is static, so it must be cleared or stock from an earlier run would carry
        // over.
        stockList.clear();
        KISYU = (String)InitData.get("KISYU");
        LEVEL = (String)InitData.get("LEVEL");
        PLAY = (String)InitData.get("PLAY");
        BIG_STOCK = (String)InitData.get("BIG_STOCK");
        REG_STOCK = (String)InitData.get("REG_STOCK");
        HAZUSHI_LEVEL = (String)InitData.get("PLAYER_LEVEL");
        LOG_MODE = (String)InitData.get("LOG_MODE");
        LOG_FILE_MODE = (String)InitData.get("LOG_FILE_MODE");

        // Both stocks "0" leave nothing to release, so the counter waits at -1 until a drawn bonus
        // is added to the stock.
        if("0".equals(BIG_STOCK) && "0".equals(REG_STOCK))
        {
            //ストックなし
            rt = -1;
        }
        else
        {
            stockAdmin.initSetStock(stockList,BIG_STOCK,REG_STOCK);
            // The true argument is also used after a release leaves stock behind; lets_start
            // passes false when the first bonus lands in an empty stock.
            rt = tableMapping.getStockRT_PlayCount(LEVEL,true);
        }
    }

    /**
     * 再スタート時の初期化
     * @param InitData Hashtable　KISYU:機種
     *                            LEVEL:設定
     *                            ZAN_RT:RT残り回数
     *                            PLAY:シミュレートプレイ数
     */
    public void restartInit(Hashtable InitData)
    {
        KISYU = (String)InitData.get("KISYU");
        // A missing LEVEL key throws NullPointerException here. When the setting changed, the
        // saved RT count is dropped: one stocked bonus is taken off and discarded, and a new count
        // is drawn for the new setting, or -1 if no stock remains.
        if(!((String)InitData.get("LEVEL")).equals(LEVEL))
        {
            //設定が変わった場合
            LEVEL = (String)InitData.get("LEVEL");
            if(stockList.size() > 0)
            {
                stockAdmin.getStock(stockList);
            }
            if(stockList.size() > 0)
            {
                rt = tableMapping.getStockRT_PlayCount(LEVEL,true);
            }
            else
            {
                rt = -1;
            }
        }
        else
        {
            //設定が変わっていない場合
            rt = Integer.parseInt((String)InitData.get("ZAN_RT"));
        }

        PLAY = (String)InitData.get("PLAY");
        HAZUSHI_LEVEL = (String)InitData.get("PLAYER_LEVEL");//プレイヤーの実際のレベル

        LOG_MODE = (String)InitData.get("LOG_MODE");
        LOG_FILE_MODE = (String)InitData.get("LOG_FILE_MODE");
        restartFlag = true;
    }

    /**
     * 始動（抽選のすべて）
     * @return Hashtable
     */
    public Hashtable lets_start()
    {
        // LOG_MODE "1" stops only the per-play lines; the start header and end summary are still
        // written.
        boolean log = true;
        if(LOG_MODE.equals("1"))
        {
            //ログを出力しない
            log = false;
        }

        //ログファイル初期化-------------------------------------------------------------
        if(LOG_FILE_MODE.equals("1"))
        {
            //ログファイルを消去して上書し
            ResultLog.eraseLogFile();
        }
        else
        {
            //ログファイルはそのまま引き継ぐ
            ResultLog.updateLogFile();
        }
        //-------------------------------------------------------------------------------

        //結果格納初期化
        ChusenInterface.resultDataList.clearList();

        // Both are shared singletons, so every run uses the same Random and bonus game objects.
        KinpalMainChusenTable mainChusen = KinpalMainChusenTable.getInstance();
        KinpalBigChanceGame bigChanceGame = KinpalBigChanceGame.getInstance();

        // result_table and hit_play are both keyed by the bonus number as a string, starting at
        // "1", so the summary can walk them in order.
        Hashtable result_table = new Hashtable();
        Hashtable hit_play = new Hashtable();
        List bigBonusList = new ArrayList();

        // medalCount is the net medal difference, in the medals bet, min the lowest difference
        // reached, and tousi the number of investment units, each covering 50 medals, starting at
        // one.
        int play = Integer.parseInt(PLAY);
        int bonus_count = 0;

        int big_count = 0;
        int reg_count = 0;

        int medalCount = 0;
        int in = 0;
        int min = 0;
        int tousi = 1;
        //再スタート時の情報を表示
        if(restartFlag)
        {
            ResultLog.logOutput("再スタート設定情報\n機種："+KISYU+"\n"+
            "設定："+LEVEL+"\n"+
            "残ストック："+stockList.size()+"\n"+
            "シミュレート予定プレイ数："+PLAY);
        }
        else
        {
            //初期設定値を表示
            ResultLog.logOutput("初期設定情報\n機種："+KISYU+"\n"+
            "設定："+LEVEL+"\n"+
            "BIGストック："+BIG_STOCK+"\n"+
            "REGストック："+REG_STOCK+"\n"+
            "シミュレート予定プレイ数："+PLAY);
        }
        for(int i = 0;i < play;i++)
        {
            //3枚BETを基準にしている
            in += 3;
            medalCount -= 3;
            if(medalCount < min)
            {
                min = medalCount;
                // A unit is added when the low point passes another 50 medals: with no wins
                // medalCount is -51 after 17 plays, below -50, so tousi becomes 2. At most one
                // unit is added per play.
                if(min < -(tousi*50))
                {
                    tousi++;
                }
            }
            // The small-win cases add their payout after the 3-medal bet was already taken, so a
            // replay's 3 nets to zero for that play.
            String main_result = mainChusen.getHitHantei(LEVEL);
            String log_main_result = "";
            if(main_result.equals("3"))
            {
                log_main_result = BIG_STR;
            }
            else if(main_result.equals("4"))
            {
                log_main_result = REG_STR;
            }
            else if(main_result.equals("1"))
            {
                log_main_result = JUN_HAZURE_STR;
            }
            else if(main_result.equals("2"))
            {
                log_main_result = KYOUSEI_STR;
            }
            else if(main_result.equals("5"))
            {
                log_main_result = ORANGE_STR;
                medalCount += 12;
            }
            else if(main_result.equals("6"))
            {
                log_main_result = BELL_STR;
                medalCount += 8;
            }
            else if(main_result.equals("7"))
            {
                log_main_result = REPLAY_STR;
                medalCount += 3;
            }
            else if(main_result.equals("8"))
            {
                log_main_result = CHERRY_STR;
                medalCount += 4;
            }
            else
            {
                log_main_result = HAZURE_STR;
            }

            // A drawn BIG or REG only goes into the stock here; it pays out later, when the RT
            // count runs down.
            if(main_result.equals("3") || main_result.equals("4"))
            {
                //ボーナス成立
                stockAdmin.addStock(stockList,main_result);
            }

            // While rt is -1 no countdown runs; the play that stocks the first bonus starts one
            // but is still logged as an ordinary play.
            if(rt == -1)
            {
                //ストックなし
                if(stockList.size() > 0)
                {
                    rt = tableMapping.getStockRT_PlayCount(LEVEL,false);
                }
                if(log)
                {
                    ResultLog.logOutput("現在のプレイ数："+(i+1)+"回転目　残ストック："+stockList.size()+"　残りRT："+logRt(rt)+log_main_result+"　現在の獲得枚数："+medalCount+"枚");
                }
                ChusenInterface.resultDataList.addGraphBeanList(new GraphBean((i+1),medalCount));
            }
            else
            {

                // A pure miss or forced release drops the countdown to zero, so the stocked bonus
                // is released on this same play whatever count was left.
                if(main_result.equals("1") || main_result.equals("2"))
                {
                    //純ハズレ・強制解除のときRTを0にする
                    rt = 0;
                }

                // Example: with rt at 2 this play leaves 1, the next leaves 0, and the play after
                // that releases a bonus.
                if(rt != 0)
                {
                    rt--;
                    if(log)
                    {
                        ResultLog.logOutput("現在のプレイ数："+(i+1)+"回転目　残ストック："+stockList.size()+"　残りRT："+logRt(rt)+log_main_result+"　現在の獲得枚数："+medalCount+"枚");
                    }
                    ChusenInterface.resultDataList.addGraphBeanList(new GraphBean((i+1),medalCount));
                }
                else
                {
                    //ボーナス成立

                    //ストックを頭出しする(次回RTが入れられる)
                    String bonusflg = stockAdmin.getStock(stockList);
                    //次回にＲＴ位置を更新
                    if(stockList.size() > 0)
                    {
                        rt = tableMapping.getStockRT_PlayCount(LEVEL,true);
                    }
                    else
                    {
                        rt = -1;
                    }

                    bonus_count++;
                    // Any code other than "3" is handled as a REG.
                    if(bonusflg.equals("3"))
                    {
                        //BIG成立
                        result_table.put(String.valueOf(bonus_count),"BIG");
                        big_count++;

                        if(rt == -1)
                        {
                            if(log)
                            {
                                ResultLog.logOutput("現在のプレイ数："+(i+1)+"回転目　残ストック："+stockList.size()+"　BIG BONUS START!!"+log_main_result+"　現在の獲得枚数："+medalCount+"枚");
                            }
                        }
                        else
                        {
                            if(log)
                            {
                                ResultLog.logOutput("現在のプレイ数："+(i+1)+"回転目　残ストック："+stockList.size()+"　BIG BONUS START!!　次回RTプレイ数："+logRt(rt)+log_main_result+"　現在の獲得枚数："+medalCount+"枚");
                            }
                        }

                        // BIG_MEDAL_COUNT goes into the difference and is kept for the average;
                        // BIG_IN_COUNT adds the medals bet during the bonus to in, so the machine
                        // rate includes them.
                        Hashtable resultTable = bigChanceGame.getBigInMedal(LEVEL,HAZUSHI_LEVEL,log);
                        bigBonusList.add((String)resultTable.get("BIG_MEDAL_COUNT"));
                        medalCount += Integer.parseInt((String)resultTable.get("BIG_MEDAL_COUNT"));
                        in += Integer.parseInt((String)resultTable.get("BIG_IN_COUNT"));
                    }
                    else
                    {
                        //REG成立
                        result_table.put(String.valueOf(bonus_count),"REG");
                        reg_count++;
                        // A REG adds a fixed 15 medals before the result of jacIn is added.
                        medalCount += 15;
                        if(rt == -1)
                        {
                            if(log)
                            {
                                ResultLog.logOutput("現在のプレイ数："+(i+1)+"回転目　残ストック："+stockList.size()+"　REG BONUS START!!"+log_main_result+"　現在の獲得枚数："+medalCount+"枚");
                            }
                        }
                        else
                        {
                            if(log)
                            {
                                ResultLog.logOutput("現在のプレイ数："+(i+1)+"回転目　残ストック："+stockList.size()+"　REG BONUS START!!　次回RTプレイ数："+logRt(rt)+log_main_result+"　現在の獲得枚数："+medalCount+"枚");
                            }
                        }
                        Hashtable table = bigChanceGame.jacIn(log);
                        medalCount += Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
                        in += Integer.parseInt((String)table.get("REG_IN_COUNT"));
                    }
                    // A bonus play's graph point is recorded after the bonus medals are added.
                    ChusenInterface.resultDataList.addGraphBeanList(new GraphBean((i+1),medalCount));
                    hit_play.put(String.valueOf(bonus_count),String.valueOf(i+1));
                }
            }
        }

        // Payout is what was bet plus the net difference: in 3000 with medalCount -300 gives out
        // 2700.
        int out = in + medalCount;
        ResultLog.logOutput("総プレイ数："+PLAY);
        ResultLog.logOutput("総ボーナス回数："+hit_play.size()+"回");

        ResultLog.logOutput("BIG BONUS回数："+big_count+"回");
        ResultLog.logOutput("REG BONUS回数："+reg_count+"回");

        // This walk assumes the bonus keys run from 1 to the count without gaps, which the counter
        // above guarantees.
        for(int i = 1;i <= hit_play.size();i++)
        {
            ResultLog.logOutput(String.valueOf(i)+"回目のボーナス："+result_table.get(String.valueOf(i))+"発動したプレイ数："+hit_play.get(String.valueOf(i)));
        }
        if(big_count == 0)
        {
            ResultLog.logOutput("BIG BONUS確率：0/"+play);
        }
        else
        {
            // Integer division: 8000 plays with 25 BIGs logs 1/320.
            ResultLog.logOutput("BIG BONUS確率：1/"+play/big_count);
        }

        if(reg_count == 0)
        {
            ResultLog.logOutput("REG BONUS確率：0/"+play);
        }
        else
        {
            ResultLog.logOutput("REG BONUS確率：1/"+play/reg_count);
        }

        if(bonus_count == 0)
        {
            ResultLog.logOutput("TOTAL BONUS確率：0/"+play);
        }
        else
        {
            ResultLog.logOutput("TOTAL BONUS確率：1/"+play/bonus_count);
        }

        ResultLog.logOutput("終了時残ストック数："+stockList.size());
        // bigCount is summed only when there were BIGs, and it is reused for BIG_AVERAGE in the
        // returned table.
        int bigCount = 0;
        if(bigBonusList.size() != 0)
        {
            for(int i = 0;i < bigBonusList.size();i++)
            {
                bigCount += Integer.parseInt(bigBonusList.get(i).toString());
            }
            ResultLog.logOutput("BIG BONUSの平均獲得枚数："+bigCount/bigBonusList.size()+"枚");
        }
        else
        {
            ResultLog.logOutput("BIG BONUSの平均獲得枚数：0枚");
        }
        ResultLog.logOutput("終了時の差枚数："+medalCount+"枚");
        double dOut = out;
        double dIn = in;
        // wari is out as a percentage of in: 2700 over 3000 gives 90. With zero plays both are 0
        // and the double division gives NaN instead of throwing.
        double wari = dOut / (dIn / 100);
        DecimalFormat formatter = new DecimalFormat("#.##");
        ResultLog.logOutput("機械割："+formatter.format(wari)+"％");
        // Each investment unit is logged as 1000 yen.
        ResultLog.logOutput("総投資額："+(tousi*1000)+"円");
        // medalCount never falls below min, so ryo is zero or negative, and stripping the minus
        // sign leaves the medals gained after the lowest point: min -200 and a final 100 give
        // -300, logged as 300.
        int ryo = min - medalCount;
        String ryoStr = String.valueOf(ryo);
        if(ryoStr.indexOf("-") != -1)
        {
            ryoStr = ryoStr.replace('-',' ').trim();
        }
        ResultLog.logOutput("最後に流した枚数："+ryoStr.trim()+"枚");
        if(medalCount == min)
        {
            ResultLog.logOutput("５枚換金両替額："+0+"円");
            ResultLog.logOutput("６枚換金両替額："+0+"円");
            ResultLog.logOutput("７枚換金両替額："+0+"円");

        }
        else
        {
            // Medals are converted at 5, 6 and 7 per 100 yen with integer division: 300 medals
            // give 6000, 5000 and 4200 yen.
            ResultLog.logOutput("５枚換金両替額："+Integer.parseInt(ryoStr)/5*100+"円");
            ResultLog.logOutput("６枚換金両替額："+Integer.parseInt(ryoStr)/6*100+"円");
            ResultLog.logOutput("７枚換金両替額："+Integer.parseInt(ryoStr)/7*100+"円");
        }



        //再スタート用のテーブル
        Hashtable restartTable = new Hashtable();
        //機種名
        restartTable.put("KISYU",KISYU);
        //設定
        restartTable.put("LEVEL",LEVEL);
        //ログモード
        restartTable.put("LOG_MODE",LOG_MODE);
        //プレイヤーレベル
        restartTable.put("PLAYER_LEVEL",HAZUSHI_LEVEL);
        //ログファイルモード
        restartTable.put("LOG_FILE_MODE",LOG_FILE_MODE);
        //残ストック
        restartTable.put("ZAN_STOCK",String.valueOf(stockList.size()));
        //RT残り回数
        restartTable.put("ZAN_RT",String.valueOf(rt));
        //グラフデータ
        restartTable.put("SLAMP_DATA",ChusenInterface.resultDataList);
        //BIG回数
        restartTable.put("RESULT_BIG_COUNT",String.valueOf(big_count));
        //REG回数
        restartTable.put("RESULT_REG_COUNT",String.valueOf(reg_count));
        //プレイ数
        restartTable.put("RESULT_PLAY_COUNT",PLAY);
        //実際にプレイした枚数
        restartTable.put("RESULT_PLAY_IN",String.valueOf(in));
        //払い出された枚数
        restartTable.put("RESULT_PLAY_OUT",String.valueOf(out));
        //実際の差枚数
        restartTable.put("RESULT_SA_COUNT",String.valueOf(medalCount));
        //ＢＩＧ平均獲得枚数
        if(bigBonusList.size() == 0)
        {
            // With no BIGs the average is stored as "0" instead of dividing by zero.
            restartTable.put("BIG_AVERAGE","0");
        }
        else
        {
            restartTable.put("BIG_AVERAGE",String.valueOf(bigCount/bigBonusList.size()));
        }
        // ZAN_RT holds rt as it is, -1 included, which restartInit restores directly when the
        // setting is unchanged.
        return restartTable;
    }

    /**
     * Shows the empty-stock marker -1 as 0 in the log.
     */
    private String logRt(int rt)
    {
        if(rt == -1)
        {
            return "0";
        }
        else
        {
            return String.valueOf(rt);
        }
    }
}
