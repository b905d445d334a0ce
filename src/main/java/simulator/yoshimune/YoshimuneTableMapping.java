/*
 * Draws how many plays an RT lasts, in two steps. getStockRT_PlayCount picks a range table from
 * the mode and, for modes one and two, from whether the level is 1-3 or 4-6. It draws a random
 * integer and finds the bucket number whose inclusive range holds it. That bucket number is looked
 * up in the static playCountTable, and a second draw picks a play count uniformly inside that
 * bucket's range. The three instance tables are emptied and refilled on every call, and one Random
 * is shared by every instance.
 */
package simulator.yoshimune;

import init.SLOTConst;

import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * 【クラスの概要】<BR>
 * 洛中ヨシムネの各プレイでのRTプレイ数を抽選する
 */
public class YoshimuneTableMapping {

    // 当選番号ごとのプレイ数の範囲
    private static final Hashtable playCountTable = new Hashtable();
    static {
        // Keys are bucket numbers from the draw tables, and values are inclusive play-count
        // ranges. Modes one and two can reach keys up to 26; mode three reaches only keys 1 to 6,
        // which is at most 193 plays.
        playCountTable.put("1", "1-1");
        playCountTable.put("2", "2-33");
        playCountTable.put("3", "34-65");
        playCountTable.put("4", "66-97");
        playCountTable.put("5", "98-129");
        playCountTable.put("6", "130-193");
        playCountTable.put("7", "194-257");
        playCountTable.put("8", "258-385");
        playCountTable.put("9", "386-513");
        // Each key is used on its own, so key 10 (402-464) lying inside key 9 (386-513) affects
        // neither bucket's draw.
        playCountTable.put("10", "402-464");
        playCountTable.put("11", "502-564");
        playCountTable.put("12", "514-641");
        playCountTable.put("13", "642-769");
        playCountTable.put("14", "770-897");
        playCountTable.put("15", "802-865");
        playCountTable.put("16", "898-1025");
        playCountTable.put("17", "902-964");
        playCountTable.put("18", "1026-1153");
        playCountTable.put("19", "1154-1281");
        playCountTable.put("20", "1202-1265");
        playCountTable.put("21", "1282-1409");
        playCountTable.put("22", "1302-1365");
        playCountTable.put("23", "1410-1537");
        playCountTable.put("24", "1538-1665");
        playCountTable.put("25", "1666-1793");
        playCountTable.put("26", "1794-1921");
    }

    // レベル１−３のテーブル
    private Hashtable level123Table = new Hashtable();

    // レベル４−６のテーブル
    private Hashtable level456Table = new Hashtable();

    // 共通のテーブル
    private Hashtable kyoutulevelTable = new Hashtable();

    // 抽選用のRandom
    private static Random random = null;

    /**
     * コンストラクタ
     */
    public YoshimuneTableMapping() {
        // Only the first instance creates the Random; every later instance reuses it.
        if (random == null) {
            random = new Random();
        }
    }

    /**
     * ＲＴをの次回のプレイ数を取得する
     * @param level レベル
     * @param mode モード
     * @return ＲＴをの次回のプレイ数
     */
    public int getStockRT_PlayCount(String level, int mode) {
        // レベルごとのテーブルを取得する
        Hashtable levelTable = null;
        // Mode three ignores the level, and any mode other than MODE_ONE or MODE_TWO uses the
        // common table.
        if (mode == SLOTConst.MODE_ONE) {
            levelTable = getRtTableModeOne(level);
        } else if (mode == SLOTConst.MODE_TWO) {
            levelTable = getRtTableModeTwo(level);
        } else {
            levelTable = getRtTableModeThree();
        }

        // ランダムを取得する
        String ran = getRandom(SLOTConst.MAX_RANDOM);

        // 当選の判定
        String result = null;
        // Keys "1" to size() are tried in order, so a table must be keyed by consecutive numbers
        // from 1. In modes one and two, a level outside "1" to "6" gives a null table, and size()
        // then throws NullPointerException.
        for (int i = 1; i < levelTable.size() + 1; i++) {

            // 前当選の取得
            String rt_play = (String) levelTable.get(String.valueOf(i));
            // 取れなかった場合はもう一度ループをする
            if (rt_play == null || rt_play.equals("")) {
                continue;
            }

            StringTokenizer token = new StringTokenizer(rt_play, "-");
            String before = token.nextToken().trim();
            String after = token.nextToken().trim();
            int iRt_play = Integer.parseInt(ran);
            int iBefore = Integer.parseInt(before);
            int iAfter = Integer.parseInt(after);

            if (iRt_play >= iBefore && iRt_play <= iAfter) {
                // The bucket number found in the draw table is also the key in playCountTable.
                // Example: mode three, draw 20000 lands in bucket 3 (13540-25539), which maps to
                // the play range "34-65".
                result = (String) playCountTable.get(String.valueOf(i));
                break;
            }
        }

        // 返す前に、どプレイ数をの範囲を計算する
        StringTokenizer token2 = new StringTokenizer(result, "-");
        // result is null only when no bucket held the draw, which needs a draw above 65535.
        // Tokenizing a null result throws NullPointerException.
        String before2 = token2.nextToken().trim();
        String after2 = token2.nextToken().trim();
        int iBefore2 = Integer.parseInt(before2);
        int iAfter2 = Integer.parseInt(after2);

        // 差異のランダム
        int result_rt = Integer.parseInt(getRandom(iAfter2 - iBefore2 + 1)) + iBefore2;

        return result_rt;
    }

    /**
     * 0−ｎまでのランダム値を取得する
     * @param ra ランダム範囲
     * @return ランダム値
     */
    private String getRandom(int ra) {
        // nextInt returns 0 to ra-1 and requires a positive ra.
        int ransu = random.nextInt(ra);
        return String.valueOf(ransu);
    }

    /**
     * モード１のレベル別RTテーブルを取得する
     * @param level レベル
     * @return レベル別RTテーブル
     */
    private Hashtable getRtTableModeOne(String level) {
        // Empties all three tables first, so the one refilled and returned holds only this call's
        // entries, and the other two are left empty.
        clearTable();

        // Levels 1, 2 and 3 share one table, and levels 4, 5 and 6 share another. Because level is
        // compared with equals, a null level throws NullPointerException.
        if (level.equals("1") || level.equals("2") || level.equals("3")) {
            level123Table.put("1", "0-799");
            level123Table.put("2", "800-3997");
            level123Table.put("3", "3998-7195");
            level123Table.put("4", "7196-10393");
            level123Table.put("5", "10394-10714");
            level123Table.put("6", "10715-11035");
            level123Table.put("7", "11036-11356");
            level123Table.put("8", "11357-12955");
            level123Table.put("9", "12956-13277");
            // A start above its end, as in 13278-13277, matches no draw. Buckets 10, 15 and 20 are
            // therefore never picked here, and the following entry starts at the same value.
            level123Table.put("10", "13278-13277");
            level123Table.put("11", "13278-20479");
            level123Table.put("12", "20480-20800");
            level123Table.put("13", "20801-21121");
            level123Table.put("14", "21122-21442");
            level123Table.put("15", "21443-21442");
            level123Table.put("16", "21443-21764");
            level123Table.put("17", "21765-29765");
            level123Table.put("18", "29766-30087");
            level123Table.put("19", "30088-30408");
            level123Table.put("20", "30409-30408");
            level123Table.put("21", "30409-30729");
            level123Table.put("22", "30730-39530");
            level123Table.put("23", "39531-39851");
            level123Table.put("24", "39852-40173");
            level123Table.put("25", "40174-51366");
            level123Table.put("26", "51367-65535");
            // The instance field itself is returned, so it stays valid only until the next call on
            // this object clears it.
            return level123Table;
        } else if (level.equals("4") || level.equals("5") || level.equals("6")) {
            level456Table.put("1", "0-799");
            level456Table.put("2", "800-2719");
            level456Table.put("3", "2720-4639");
            level456Table.put("4", "4640-6559");
            level456Table.put("5", "6560-9757");
            level456Table.put("6", "9758-12955");
            level456Table.put("7", "12956-13277");
            level456Table.put("8", "13278-15197");
            level456Table.put("9", "15198-15518");
            level456Table.put("10", "15519-15518");
            level456Table.put("11", "15519-22720");
            level456Table.put("12", "22721-23041");
            level456Table.put("13", "23042-23363");
            level456Table.put("14", "23364-23684");
            level456Table.put("15", "23685-23684");
            level456Table.put("16", "23685-24005");
            level456Table.put("17", "24006-32007");
            level456Table.put("18", "32008-32328");
            level456Table.put("19", "32329-32649");
            level456Table.put("20", "32650-32649");
            level456Table.put("21", "32650-32970");
            level456Table.put("22", "32971-41772");
            level456Table.put("23", "41773-42093");
            level456Table.put("24", "42094-42414");
            level456Table.put("25", "42415-53607");
            level456Table.put("26", "53608-65535");
            return level456Table;
        } else {
            // Any other level returns null.
            return null;
        }
    }

    /**
     * モード２のレベル別RTテーブルを取得する
     * @param level レベル
     * @return レベル別RTテーブル
     */
    private Hashtable getRtTableModeTwo(String level) {
        clearTable();

        if (level.equals("1") || level.equals("2") || level.equals("3")) {
            level123Table.put("1", "0-799");
            level123Table.put("2", "800-4797");
            level123Table.put("3", "4798-8795");
            level123Table.put("4", "8796-12793");
            level123Table.put("5", "12794-13593");
            level123Table.put("6", "13594-14393");
            level123Table.put("7", "14394-14714");
            level123Table.put("8", "14715-16313");
            level123Table.put("9", "16314-16634");
            level123Table.put("10", "16635-23836");
            // Bucket 11 (23837-23836) is empty here, as are buckets 17 and 22, so those play
            // ranges are never chosen in mode two at levels 1-3.
            level123Table.put("11", "23837-23836");
            level123Table.put("12", "23837-24157");
            level123Table.put("13", "24158-24478");
            level123Table.put("14", "24479-24799");
            level123Table.put("15", "24800-32801");
            level123Table.put("16", "32802-33122");
            level123Table.put("17", "33123-33122");
            level123Table.put("18", "33123-33443");
            level123Table.put("19", "33444-33764");
            level123Table.put("20", "33765-42565");
            level123Table.put("21", "42566-42886");
            level123Table.put("22", "42887-42886");
            level123Table.put("23", "42887-43207");
            level123Table.put("24", "43208-50409");
            level123Table.put("25", "50410-53607");
            level123Table.put("26", "53608-65535");
            return level123Table;
        } else if (level.equals("4") || level.equals("5") || level.equals("6")) {
            level456Table.put("1", "0-799");
            level456Table.put("2", "800-2719");
            level456Table.put("3", "2720-4639");
            level456Table.put("4", "4640-6559");
            level456Table.put("5", "6560-10557");
            level456Table.put("6", "10558-14555");
            level456Table.put("7", "14556-14876");
            level456Table.put("8", "14877-16796");
            level456Table.put("9", "16797-17117");
            level456Table.put("10", "17118-24319");
            level456Table.put("11", "24320-24319");
            level456Table.put("12", "24320-24640");
            level456Table.put("13", "24641-24961");
            level456Table.put("14", "24962-25282");
            level456Table.put("15", "25283-33284");
            level456Table.put("16", "33285-33605");
            level456Table.put("17", "33606-33605");
            level456Table.put("18", "33606-33926");
            level456Table.put("19", "33927-34247");
            level456Table.put("20", "34248-43048");
            level456Table.put("21", "43049-43369");
            level456Table.put("22", "43370-43369");
            level456Table.put("23", "43370-43690");
            level456Table.put("24", "43691-50892");
            level456Table.put("25", "50893-54090");
            level456Table.put("26", "54091-65535");
            return level456Table;
        } else {
            return null;
        }
    }

    /**
     * モード３の共通RTテーブルを取得する
     * @return 共通RTテーブル
     */
    private Hashtable getRtTableModeThree() {
        clearTable();

        // With only six buckets, mode three yields at most 193 plays. A draw of 0-1539 lands in
        // bucket 1, which always gives exactly 1 play.
        kyoutulevelTable.put("1", "0-1539");
        kyoutulevelTable.put("2", "1540-13539");
        kyoutulevelTable.put("3", "13540-25539");
        kyoutulevelTable.put("4", "25540-37539");
        kyoutulevelTable.put("5", "37540-49539");
        kyoutulevelTable.put("6", "49540-65535");

        return kyoutulevelTable;
    }

    /**
     * テーブルの初期化をする
     */
    private void clearTable() {
        level123Table.clear();
        level456Table.clear();
        kyoutulevelTable.clear();
    }

    /**
     * Prints 5000 draws at level "6" with a mode value of 2.
     */
    public static void main(String[] args) {
        YoshimuneTableMapping t = new YoshimuneTableMapping();
        for (int i = 0; i < 5000; i++) {
            System.out.println("RTプレイ数：" + t.getStockRT_PlayCount("6", 2));
        }
    }
}
