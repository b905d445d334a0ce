/*
 * Turns a premonition level "1" to "6" into a number of games to play. getStockRT_PlayCount has
 * getLevelTable fill that level's table of ranges over 0 to 255. It draws a value to pick a band
 * index, looks the index up in the static playCountTable, and then draws a uniform game count
 * inside that band. The level tables are instance fields cleared and refilled on every call, so
 * each call overwrites the table the previous call used.
 */
package simulator.kyojinnohoshi;

import init.SLOTConst;

import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * <p>説明: 抽選結果から、前兆の消化ゲーム数を算出するクラス</p>
 *
 */

public class KyojinTableMapping {

    /**
     * Maps band index to an inclusive "min-max" game count, from 1-16 for index 1 up to 1281-1536
     * for index 13; the static block fills it once.
     */
    private static final Hashtable playCountTable = new Hashtable();

    /**
     * Reused on each call: clearTable empties all six before getLevelTable fills the one for the
     * requested level.
     */
    private Hashtable level1Table = new Hashtable();
    private Hashtable level2Table = new Hashtable();
    private Hashtable level3Table = new Hashtable();
    private Hashtable level4Table = new Hashtable();
    private Hashtable level5Table = new Hashtable();
    private Hashtable level6Table = new Hashtable();

    private static Random random = null;

    /**
     * Creates the Random only once; all instances share it.
     */
    public KyojinTableMapping() {
        if (random == null) {
            this.random = new Random();
        }
    }

    /**
     * 前兆の消化ゲーム数を入手する
     * @param level 前兆のレベル
     * @return int 次回のRTプレイ数
     */
    public int getStockRT_PlayCount(String level) {
      // 現在のレベルテーブル
       Hashtable levelTable = getLevelTable(level);
      // 0から255までのランダム値を取得する。
      String ran = getRandom(SLOTConst.RANDOM_256);
      // 初期値はnull
      String result = null;

      // Keys run from 1 to the table size, which is 13 for levels 1 to 5 and 12 for level 6. Each
      // table covers 0 to 255 without gaps, so a draw in that span always finds a band.
      for (int i = 1; i < levelTable.size() + 1; i++) {
            String rt_play = (String) levelTable.get(String.valueOf(i));
            // Skips a missing or empty key instead of parsing it.
            if (rt_play == null || rt_play.equals("")) continue;
            // 1-15のような形であり、文字列の種類なので、StrinTokenizerを使って、
            // 分離する。
            StringTokenizer token = new StringTokenizer(rt_play, "-");
            String before = token.nextToken().trim();
            String after = token.nextToken().trim();
            // 値をInt型に変更
            int iRt_play = Integer.parseInt(ran);
            int iBefore = Integer.parseInt(before);
            int iAfter = Integer.parseInt(after);
            // ランダム値がサブレンジの範囲に当たったら、
            if (iRt_play >= iBefore && iRt_play <= iAfter) {
                // 結果のステータスとして、サブレンジの種類を代入する
                result = (String) playCountTable.get(String.valueOf(i));
                // 外部ループから抜け出す
                break;
            }
      }
      // 次回のRT中プレイ数を取得するため
      // 1-15の形式の文字列をStringTokenizerで分離する。
      StringTokenizer token = new StringTokenizer(result, "-");
      String before = token.nextToken().trim();
      String after = token.nextToken().trim();
      int iBefore = Integer.parseInt(before);
      int iAfter = Integer.parseInt(after);
      // minからmaxまでのランダム値を取得し、結果のステータスとなる。
      int result_rt = Integer.parseInt(getRandom(iAfter -iBefore + 1)) + iBefore;

      // The result lies inside the chosen band, both ends included; example: level 1 with a draw
      // of 100 hits 74-104, key 3, whose band is "33-64", and nextInt(32) + 33 gives 33 to 64.
      return result_rt;
    }

    /**
     * ra must be positive; every band here gives max - min + 1 of at least 16.
     */
    private String getRandom(int ra) {
        int ransu = random.nextInt(ra);
        return String.valueOf(ransu);
    }

    /**
     * レベルに応じた抽選テーブルを選択
     * @param level String
     * @return Hashtable
     */
    private Hashtable getLevelTable(String level) {
        // Clears every level table first, so the returned one holds only this level's entries;
        // level must be "1" to "6", because any other string returns null and the caller's size()
        // call then throws.
        this.clearTable();
        // レベル１の場合
        if (level.equals("1")) {
            // レベル１の場合は、１３種類の抽選結果が存在する。
            level1Table.put("1","0-38");
            // Band widths at level 1 are 39, 35, 31 and 27, then 20, then 16 three times, 13 four
            // times, and 4 for key 13.
            level1Table.put("2","39-73");
            level1Table.put("3","74-104");
            level1Table.put("4","105-131");
            level1Table.put("5","132-151");
            level1Table.put("6","152-167");
            level1Table.put("7","168-183");
            level1Table.put("8","184-199");
            level1Table.put("9","200-212");
            level1Table.put("10","213-225");
            level1Table.put("11","226-238");
            level1Table.put("12","239-251");
            level1Table.put("13","252-255");
            return level1Table;
        } else if (level.equals("2")) {
            // レベル2の場合
            level2Table.put("1","0-38");
            // Level 2 differs from level 1 only at keys 11 and 12: key 11 spans 226-239, one value
            // more, and key 12 one value fewer.
            level2Table.put("2","39-73");
            level2Table.put("3","74-104");
            level2Table.put("4","105-131");
            level2Table.put("5","132-151");
            level2Table.put("6","152-167");
            level2Table.put("7","168-183");
            level2Table.put("8","184-199");
            level2Table.put("9","200-212");
            level2Table.put("10","213-225");
            level2Table.put("11","226-239");
            level2Table.put("12","240-251");
            level2Table.put("13","252-255");
            return level2Table;
        } else if (level.equals("3")) {
            // レベル３の場合
            level3Table.put("1","0-38");
            // Compared with level 2, level 3 moves the value 226 from key 11 to key 10.
            level3Table.put("2","39-73");
            level3Table.put("3","74-104");
            level3Table.put("4","105-131");
            level3Table.put("5","132-151");
            level3Table.put("6","152-167");
            level3Table.put("7","168-183");
            level3Table.put("8","184-199");
            level3Table.put("9","200-212");
            level3Table.put("10","213-226");
            level3Table.put("11","227-239");
            level3Table.put("12","240-251");
            level3Table.put("13","252-255");
            return level3Table;
        } else if (level.equals("4")) {
            // レベル４の場合
            level4Table.put("1","0-38");
            // Compared with level 3, level 4 moves the value 213 from key 10 to key 9.
            level4Table.put("2","39-73");
            level4Table.put("3","74-104");
            level4Table.put("4","105-131");
            level4Table.put("5","132-151");
            level4Table.put("6","152-167");
            level4Table.put("7","168-183");
            level4Table.put("8","184-199");
            level4Table.put("9","200-213");
            level4Table.put("10","214-226");
            level4Table.put("11","227-239");
            level4Table.put("12","240-251");
            level4Table.put("13","252-255");
            return level4Table;
        } else if (level.equals("5")) {
            // レベル5の場合
            level5Table.put("1","0-39");
            // Level 5 widens keys 1 to 4 to 40, 36, 32 and 28 values and narrows keys 9 to 12 to
            // 12 values each.
            level5Table.put("2","40-75");
            level5Table.put("3","76-107");
            level5Table.put("4","108-135");
            level5Table.put("5","136-155");
            level5Table.put("6","156-171");
            level5Table.put("7","172-187");
            level5Table.put("8","188-203");
            level5Table.put("9","204-215");
            level5Table.put("10","216-227");
            level5Table.put("11","228-239");
            level5Table.put("12","240-251");
            level5Table.put("13","252-255");
            return level5Table;
        } else if (level.equals("6")) {
            // レベル6の場合
            // レベル6の場合のみ、１２種類の抽選結果が存在する。
            level6Table.put("1","0-40");
            // With 12 keys ending at 244-255, level 6 has no range for index 13, so the 1281-1536
            // band is never chosen at this level.
            level6Table.put("2","41-76");
            level6Table.put("3","77-108");
            level6Table.put("4","109-136");
            level6Table.put("5","137-156");
            level6Table.put("6","157-173");
            level6Table.put("7","174-190");
            level6Table.put("8","191-207");
            level6Table.put("9","208-219");
            level6Table.put("10","220-231");
            level6Table.put("11","232-243");
            level6Table.put("12","244-255");
            return level6Table;
        } else {
            return null;
        }
    }
    // テーブルをクリアする
    private void clearTable() {
        level1Table.clear();
        level2Table.clear();
        level3Table.clear();
        level4Table.clear();
        level5Table.clear();
        level6Table.clear();
    }

    static {
      // Bands are 16 games wide for indexes 1 and 2, 32 wide for 3 to 5, 128 wide for 6 to 10, and
      // 256 wide for 11 to 13.
      playCountTable.put("1","1-16");
      playCountTable.put("2","17-32");
      playCountTable.put("3","33-64");
      playCountTable.put("4","65-96");
      playCountTable.put("5","97-128");
      playCountTable.put("6","129-256");
      playCountTable.put("7","257-384");
      playCountTable.put("8","385-512");
      playCountTable.put("9","513-640");
      playCountTable.put("10","641-768");
      playCountTable.put("11","769-1024");
      playCountTable.put("12","1025-1280");
      playCountTable.put("13","1281-1536");
    }

    public static void main(String[] args) {
        KyojinTableMapping mapping = new KyojinTableMapping();
        for (int i = 0; i < 300; i++) {
          System.out.println("次回RTプレイ数：" + mapping.getStockRT_PlayCount("1"));
        }
    }
}
