/*
 * Simulates one BIG bonus round of up to 30 games and reports its net medal balance and the number
 * of medals put in. Each game draws a result code with getHitHantei, which checks one random
 * number against the level-dependent ranges built by getLevelTable. A replay result may send play
 * into jacIn, a JAC round of up to 12 games whose net medals and inserts are added to the round
 * totals. The player skill decides which replays enter JAC and which are dodged, and the last
 * entry ends the round early. One shared static Random drives every draw, so getInstance must run
 * before any method uses it.
 */
package simulator.kinkinpal;

import init.SLOTConst;

import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;

import simulator.ResultLog;

/**
 * The five flag constants hold "1" to "5", the same strings as the keys of getLevelTable, so
 * getHitHantei can return a key number directly as a flag.
 */
public class KinkinpalBigChanceGame {

    /** BIG CG中にリプレイ当選（成功判定が有効） */
    private static final String REPLAY_FLAG_ON_BIG = "1";

    /** BIG CG中にオレンジ当選（成功判定が有効） */
    private static final String ORANGE_FLAG_ON_BIG = "2";

    /** BIG CG中にチェリー当選（成功判定が有効） */
    private static final String CHERRY_FLAG_ON_BIG = "3";

    /** BIG CG中にベル当選（成功判定が有効） */
    private static final String BELL_FLAG_ON_BIG = "4";

    /** BIG CG中にハズレorスイカ当選（成功判定が有効） */
    private static final String SUKA_ON_BIG = "5";

    /** インスタンス（シングルトン） */
    static KinkinpalBigChanceGame instance = null;

    /** 乱数発生用 */
    static Random random = null;

    /**
     * コンストラクタ
     */
    private KinkinpalBigChanceGame() {

        // The constructor is the only code shown that sets the static Random, and getInstance
        // tests that field to decide whether an instance still needs to be built.
        KinkinpalBigChanceGame.random = new Random();
    }

    /**
     * インスタンス取得
     *
     * @return インスタンス
     */
    public static KinkinpalBigChanceGame getInstance() {
        // The test is on random, not on instance: the first call builds the instance and sets
        // random, and later calls return that same instance.
        if (random == null) {
            instance = new KinkinpalBigChanceGame();
        }
        return instance;
    }

    /**
     * 当選時獲得枚数取得
     *
     * @param level レベル
     * @param playerSkill プレイヤーの技量
     * @param log ロギングをするか
     * @return 当選時獲得枚数
     */
    public Hashtable getBigInMedal(String level, String playerSkill, boolean log) {

        if (log) {
            ResultLog.logOutput("*************** BIG CHANCE GAME START ***************");
        }

        // medalCount is a net balance that starts at 15 and loses the 3-medal bet each game, so 30
        // games that all draw SUKA end at 15 - 90 = -75 with in = 90.
        int medalCount = 15;
        // jacInCounter counts only the JAC entries that move the replay rule to its next stage,
        // and hazushi_ran holds the 1-in-10 draw used by MIDDLE.
        int jacInCounter = 0;
        int hazushi_ran = 0;
        int in = 0;

        // Games 1 to 30 are played unless a final JAC entry breaks out of the loop early.
        for (int i = 1; i < 31; i++) {
            in = in + 3;
            medalCount = medalCount - 3;

            // One draw per game; SUKA adds nothing, so that game only loses its bet.
            String result = getHitHantei(level);

            // オレンジ当選ならば約束された枚数を獲得
            if (result.equals(ORANGE_FLAG_ON_BIG)) {
                // After the 3-medal bet, orange nets +9, cherry nets +1 and bell nets +5 for the
                // game.
                medalCount = medalCount + 12;

                if (log) {
                    ResultLog.logOutput(new StringBuffer()
                        .append("　　　　BIG CHANCE GAME 現在のプレイ数").append(i)
                        .append("回転目、今回はオレンジに当選、現在の獲得枚数")
                        .append(medalCount)
                        .toString());
                }

                // チェリー当選ならば約束された枚数を獲得
            } else if (result.equals(CHERRY_FLAG_ON_BIG)) {
                medalCount = medalCount + 4;

                if (log) {
                    ResultLog.logOutput(new StringBuffer()
                        .append("　　　　BIG CHANCE GAME 現在のプレイ数").append(i)
                        .append("回転目、今回はチェリーに当選、現在の獲得枚数")
                        .append(medalCount)
                        .toString());
                }

                // ベル当選ならば約束された枚数を獲得
            } else if (result.equals(BELL_FLAG_ON_BIG)) {
                medalCount = medalCount + 8;

                if (log) {
                    ResultLog.logOutput(new StringBuffer()
                        .append("　　　　BIG CHANCE GAME 現在のプレイ数").append(i)
                        .append("回転目、今回はベルに当選、現在の獲得枚数")
                        .append(medalCount)
                        .toString());
                }

                // スイカ当選（実質、ハズレ状態・リプレイ有効）
            } else if (result.equals(SUKA_ON_BIG)) {
                if (log) {
                    ResultLog.logOutput(new StringBuffer()
                        .append("　　　　BIG CHANCE GAME 現在のプレイ数").append(i)
                        .append("回転目、今回はハズレ、現在の獲得枚数")
                        .append(medalCount)
                        .toString());
                }

                // リプレイ当選ならば
            } else if (result.equals(REPLAY_FLAG_ON_BIG)) {

                // 最初の成功確率が変動しない場合
                if (playerSkill.equals("BEGINNER") || playerSkill.equals("PRO")) {

                    // 2回目まではそのままJAC IN
                    if (jacInCounter == 0 || jacInCounter == 1) {
                        // The replay returns the 3-medal bet, so this game nets zero before JAC
                        // starts. BEGINNER and PRO always enter JAC on their first two replays,
                        // whatever the game number.
                        medalCount = medalCount + 3;
                        jacInCounter++;

                        if (log) {
                            ResultLog.logOutput(new StringBuffer()
                                .append("　　　　BIG CHANCE GAME 現在のプレイ数").append(i)
                                .append("回転目、今回はJAC INに当選、現在の獲得枚数")
                                .append(medalCount)
                                .toString());
                        }

                        // jacIn returns its counts as Strings, so they are parsed here. in grows
                        // by one per JAC game but by three per BIG game.
                        Hashtable table = jacIn(log);
                        medalCount +=
                                Integer.parseInt((String) table.get("REG_MEDAL_COUNT"));
                        in +=
                                Integer.parseInt((String) table.get("REG_IN_COUNT"));

                    } else if (playerSkill.equals("BEGINNER")) {
                        // A BEGINNER's third replay always enters JAC and then ends the round.
                        // jacInCounter is not raised because the loop exits right after.
                        medalCount = medalCount + 3;
                        if (log) {
                            ResultLog.logOutput(new StringBuffer()
                                .append("　　　　BIG CHANCE GAME 現在のプレイ数").append(i)
                                .append("回転目、今回はJAC INに当選、現在の獲得枚数")
                                .append(medalCount)
                                .toString());
                        }

                        Hashtable table = jacIn(log);
                        medalCount +=
                                Integer.parseInt((String) table.get("REG_MEDAL_COUNT"));
                        in +=
                                Integer.parseInt((String) table.get("REG_IN_COUNT"));
                        // Breaking out skips the remaining games and the game-30 message, and
                        // control goes straight to the result table.
                        break;

                    } else if (playerSkill.equals("PRO")) {
                        // A PRO dodges the third replay up to game 22 and takes it from game 23
                        // on. For example, a replay in game 20 is dodged and costs only the bet,
                        // while a replay in game 25 gives the final JAC.
                        if (i > 22) {
                            medalCount = medalCount + 3;
                            if (log) {
                                ResultLog.logOutput(new StringBuffer()
                                    .append("　　　　BIG CHANCE GAME 現在のプレイ数").append(i)
                                    .append("回転目、今回はJAC INに当選、現在の獲得枚数")
                                    .append(medalCount)
                                    .toString());
                            }

                            Hashtable table = jacIn(log);
                            medalCount +=
                                    Integer.parseInt((String) table.get("REG_MEDAL_COUNT"));
                            in +=
                                    Integer.parseInt((String) table.get("REG_IN_COUNT"));
                            break;

                        } else {
                            // A dodged replay pays nothing and does not raise jacInCounter, so the
                            // next replay is judged by the same rule.
                            if (log) {
                                ResultLog.logOutput(new StringBuffer().append(
                                        "　　　　BIG CHANCE GAME ").append(
                                        "現在のプレイ数").append(i).append("回転目、今回はリプレイハズシ！")
                                    .append("現在の獲得枚数")
                                    .append(medalCount)
                                    .toString());
                            }
                        }
                    }

                    // 最初の成功確率が変動する場合
                } else if (playerSkill.equals("MIDDLE")) {

                    // 1回目はそのままJAC IN
                    if (jacInCounter == 0) {
                        // A MIDDLE player always enters JAC on the first replay.
                        medalCount = medalCount + 3;
                        jacInCounter++;

                        if (log) {
                            ResultLog.logOutput(new StringBuffer()
                                .append("　　　　BIG CHANCE GAME 現在のプレイ数").append(i)
                                .append("回転目、今回はJAC INに当選、現在の獲得枚数")
                                .append(medalCount)
                                .toString());
                        }

                        Hashtable table = jacIn(log);
                        medalCount +=
                                Integer.parseInt((String) table.get("REG_MEDAL_COUNT"));
                        in +=
                                Integer.parseInt((String) table.get("REG_IN_COUNT"));

                    } else if (jacInCounter == 1) {

                        // 13回目より前ならば10回に1回だけハズシに失敗してJAC IN
                        if (i < 13) {

                            // getRandom(10) yields 0 to 9, so only a 0 gives the missed dodge, a
                            // 1-in-10 chance. If the draw is 4, the replay is dodged and the
                            // player stays in this stage.
                            hazushi_ran =
                                    Integer.parseInt(getRandom(10));

                            if (hazushi_ran == 0) {
                                medalCount = medalCount + 3;
                                // The counter is raised only when JAC is entered, so the
                                // third-stage rule starts only after a real second entry.
                                jacInCounter++;

                                if (log) {
                                    ResultLog.logOutput(new StringBuffer()
                                        .append("　　　　BIG CHANCE GAME 現在のプレイ数").append(i)
                                        .append("回転目、今回はJAC INに当選（成功率９０％のハズシミス）"
                                                + "現在の獲得枚数")
                                        .append(medalCount)
                                        .toString());
                                }

                                Hashtable table = jacIn(log);
                                medalCount +=
                                        Integer.parseInt((String) table.get(
                                                "REG_MEDAL_COUNT"));
                                in +=
                                        Integer.parseInt((String) table.get(
                                                "REG_IN_COUNT"));

                            } else {

                                if (log) {
                                    ResultLog.logOutput(new StringBuffer().append(
                                            "　　　　BIG CHANCE GAME ").append(
                                            "現在のプレイ数").append(i).append("回転目、今回はリプレイハズシ！")
                                        .append("現在の獲得枚数")
                                        .append(medalCount)
                                        .toString());
                                }
                            }
                        } else {
                            // From game 13 on, the second replay always enters JAC without the
                            // 1-in-10 draw.
                            medalCount = medalCount + 3;
                            jacInCounter++;

                            if (log) {
                                ResultLog.logOutput(new StringBuffer()
                                    .append("　　　　BIG CHANCE GAME 現在のプレイ数").append(i)
                                    .append("回転目、今回はJAC INに当選、現在の獲得枚数")
                                    .append(medalCount)
                                    .toString());
                            }

                            Hashtable table = jacIn(log);
                            medalCount +=
                                    Integer.parseInt((String) table.get("REG_MEDAL_COUNT"));
                            in +=
                                    Integer.parseInt((String) table.get("REG_IN_COUNT"));
                        }

                    } else {
                        // The third stage follows the PRO rule for games 23 to 30. Before game 23
                        // each replay still has a 1-in-10 chance of giving the final JAC.
                        if (i > 22) {
                            medalCount = medalCount + 3;
                            if (log) {
                                ResultLog.logOutput(new StringBuffer()
                                    .append("　　　　BIG CHANCE GAME 現在のプレイ数").append(i)
                                    .append("回転目、今回はJAC INに当選、現在の獲得枚数")
                                    .append(medalCount)
                                    .toString());
                            }

                            Hashtable table3 = jacIn(log);
                            medalCount +=
                                    Integer.parseInt((String) table3.get("REG_MEDAL_COUNT"));
                            in +=
                                    Integer.parseInt((String) table3.get("REG_IN_COUNT"));
                            break;

                        } else {
                            hazushi_ran =
                                    Integer.parseInt(getRandom(10));
                            if (hazushi_ran == 0) {
                                medalCount = medalCount + 3;
                                if (log) {
                                    ResultLog.logOutput(new StringBuffer()
                                        .append(
                                            "　　　　BIG CHANCE GAME 現在のプレイ数").append(i)
                                        .append("回転目、今回はJAC INに当選（成功率９０％のハズシミス）"
                                                + "現在の獲得枚数")
                                        .append(medalCount)
                                        .toString());
                                }

                                Hashtable table3 = jacIn(log);
                                medalCount +=
                                        Integer.parseInt((String) table3.get(
                                                "REG_MEDAL_COUNT"));
                                in +=
                                        Integer.parseInt((String) table3.get(
                                                "REG_IN_COUNT"));
                                // This entry ends the round, just like the game-23-or-later branch
                                // above.
                                break;

                            } else {

                                if (log) {
                                    ResultLog.logOutput(new StringBuffer().append(
                                            "　　　　BIG CHANCE GAME ").append(
                                            "現在のプレイ数").append(i).append("回転目、今回はリプレイハズシ！")
                                        .append("現在の獲得枚数")
                                        .append(medalCount)
                                        .toString());
                                }
                            }
                        }
                    }
                }
            }

            // The message appears only when game 30 finishes without a break, because a final JAC
            // in game 30 exits the loop before this check.
            if (i == 30 && log) {
                ResultLog.logOutput("　　　　今回はパンクです・・・残念！");
            }
        }

        if (log) {
            ResultLog.logOutput(new StringBuffer()
                .append("　　　　BIG CHANCE GAME 終了時の獲得枚数")
                .append(medalCount)
                .toString());
            ResultLog.logOutput("*************** BIG CHANCE GAME END ***************");
        }

        Hashtable resultTable = new Hashtable();
        // Both totals are stored as decimal Strings under the keys BIG_MEDAL_COUNT and
        // BIG_IN_COUNT, so callers must parse them.
        resultTable.put("BIG_MEDAL_COUNT", String.valueOf(medalCount));
        resultTable.put("BIG_IN_COUNT", String.valueOf(in));

        return resultTable;
    }

    /**
     * JAC IN 処理
     *
     * @param log ロギングをするか
     * @return JAC獲得枚数
     */
    public Hashtable jacIn(boolean log) {

        // counter is the JAC net balance: each game costs 1 and each hit pays 15, a net gain of
        // 14.
        int counter = 0;
        int in = 0;

        // JAC中にリプレイ当選をした回数 8回で終了
        int jacHitCounter = 0;

        // There are at most 12 JAC games. Eight hits in the first eight games give -8 + 120 = 112
        // with in = 8. Twelve games with 7 hits give -12 + 105 = 93.
        for (int i = 1; i < 13; i++) {
            counter = counter - 1;
            in++;

            // The draw lies in [0, SLOTConst.MAX_RANDOM), and only the values 0 to 7 miss.
            String ran = getRandom(SLOTConst.MAX_RANDOM);
            int iRan = Integer.parseInt(ran);

            if (iRan < 8) {
                if (log) {
                    ResultLog.logOutput(new StringBuffer()
                        .append("　　　　　　　JAC GAME 現在のJACプレイ数").append(i)
                        .append("回転目、今回はJACハズレ、現在のJAC獲得枚数")
                        .append(counter)
                        .toString());
                }

            } else {
                counter = counter + 15;
                if (log) {
                    ResultLog.logOutput(new StringBuffer()
                        .append("　　　　　　　JAC GAME 現在のJACプレイ数").append(i)
                        .append("回転目、今回はリプレイに当選、現在のJAC獲得枚数")
                        .append(counter)
                        .toString());
                }

                jacHitCounter++;

                // The eighth hit ends JAC early, and in reports only the games actually played.
                if (jacHitCounter == 8) {
                    break;
                }
            }
        }

        Hashtable resultTable = new Hashtable();
        // The keys REG_MEDAL_COUNT and REG_IN_COUNT are the ones getBigInMedal reads back.
        resultTable.put("REG_MEDAL_COUNT", String.valueOf(counter));
        resultTable.put("REG_IN_COUNT", String.valueOf(in));

        return resultTable;

    }

    /**
     * 当否判定取得 <br>
     * 当否判定により当たり種別を返します
     * <li>リプレイ当選  ：１
     * <li>オレンジ当選  ：２
     * <li>チェリー当選  ：３
     * <li>ベル当選      ：４
     * <li>スイカorハズレ：５
     *
     * @param level レベル
     * @return 当たり種別
     */
    private String getHitHantei(String level) {

        // 当否判定テーブルを取得
        Hashtable levelTable = getLevelTable(level);

        // A single draw is checked against every range, so the ranges act as one partition of the
        // number line. They are not five separate chances.
        String ran = getRandom(SLOTConst.MAX_RANDOM);
        // SUKA is returned when no range contains the draw.
        String result = SUKA_ON_BIG;

        // 優先順位通りに当選判定
        for (int i = 1; i < 6; i++) {
            // Keys "1" to "5" are tried in order, and the first range that contains the draw,
            // bounds included, wins.
            String hit_syubetu = (String) levelTable.get(String.valueOf(i));
            // Each entry has the form "low-high", and splitting on "-" gives both bounds.
            StringTokenizer token = new StringTokenizer(hit_syubetu, "-");

            String before = token.nextToken().trim();
            String after = token.nextToken().trim();

            int chusen_result = Integer.parseInt(ran);
            int iBefore = Integer.parseInt(before);
            int iAfter = Integer.parseInt(after);

            // 当選したならば
            if (chusen_result >= iBefore && chusen_result <= iAfter) {
                // For example, a draw of 20000 misses 0-19201 but falls in 19202-25201, so "2"
                // (orange) is returned.
                result = String.valueOf(i);
                break;
            }
        }

        return result;
    }

    /**
     * 乱数を発生させる <br>
     * 当否判定に必要な乱数を発生させます
     *
     * @param ra 乱数範囲
     * @return 乱数
     */
    private String getRandom(int ra) {
        // Random.nextInt(ra) returns 0 to ra - 1 and throws IllegalArgumentException when ra is
        // not positive.
        int ransu = random.nextInt(ra);
        return String.valueOf(ransu);
    }

    /**
     * 当否判定用テーブルを返す <br>
     * 各当否判定用テーブルを返します <br>
     *
     * @param level レベル
     * @return 当否判定テーブル
     */
    private Hashtable getLevelTable(String level) {

        // A new table is built on every call, so nothing is shared between draws.
        Hashtable hitTable = new Hashtable();

        // 共通の値をEntry
        hitTable.put("1", "0-19201");
        // The replay, orange and cherry ranges are the same at every level, with 19202, 6000 and
        // 4800 values.
        hitTable.put("2", "19202-25201");
        hitTable.put("3", "25202-30001");

        // Levels are compared as Strings, and only "1" to "6" add entries 4 and 5.
        if (level.equals("1") || level.equals("2")
                || level.equals("3")
                || level.equals("4")) {
            // At levels 1 to 4, bell covers 28795 values and SUKA covers 6739. A draw of 60000
            // gives "5" here but "4" at level 5.
            hitTable.put("4", "30002-58796");
            hitTable.put("5", "58797-65535");
        } else if (level.equals("5")) {
            // Level 5 widens bell to 30798 values and narrows SUKA to 4736.
            hitTable.put("4", "30002-60799");
            hitTable.put("5", "60800-65535");
        } else if (level.equals("6")) {
            // Level 6 widens bell again to 32802 values and leaves SUKA 2732.
            hitTable.put("4", "30002-62803");
            hitTable.put("5", "62804-65535");
        }

        return hitTable;
    }

}
