/*
 * Decides whether the special state starts and how many plays it lasts. A first draw must come out
 * 0; a second draw is then matched against a fixed table whose keys are the play counts 20, 40, 50
 * and 60. A miss in either stage yields 0. One Random is shared by every instance.
 */
package simulator.yoshimune;

import init.SLOTConst;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * 【クラスの概要】<BR>
 * 洛中ヨシムネの特殊状態プレイ数を取得する
 */
public class YoshimuneTokusyuMode {

    // 抽選用のRandom
    private static Random random = null;

    /*
     * コンストラクタ
     */
    public YoshimuneTokusyuMode() {
        if (random == null) {
            random = new Random();
        }
    }

    /**
     * 特殊状態に入るかどうかを判定する
     * @return 特殊状態に入る場合：プレイ数(20,40,50,60)、入らない場合はば：０
     */
    public int getTokusyuMode() {

        // ２５６分の１
        String chu_ran = getRandom(SLOTConst.RANDOM_256);
        // Only the value 0 passes, one of RANDOM_256 possible results from nextInt; any other draw
        // ends the call with 0.
        if (!chu_ran.equals("0")) {
            return 0;
        }

        // 特殊状態に入るとした場合
        // 配分テーブルを取得する
        Hashtable tokusyuTable = getTokusyuTable();

        // ランダムを取得する
        String ran = getRandom(SLOTConst.MAX_RANDOM);

        // 当選の判定
        String result = "";
        if (tokusyuTable != null) {
            // Hashtable keys come in no fixed order, but the ranges do not overlap, so the first
            // match is the only one. Example: draw 50000 falls in 45056-57342 and returns 50.
            Enumeration enumeration = tokusyuTable.keys();
            String key = null;
            while (enumeration.hasMoreElements()) {
                key = (String) enumeration.nextElement();
                String syubetu = (String) tokusyuTable.get(key);

                StringTokenizer token = new StringTokenizer(syubetu, "-");
                String before = token.nextToken().trim();
                String after = token.nextToken().trim();
                int tokusyu_result = Integer.parseInt(ran);
                int iBefore = Integer.parseInt(before);
                int iAfter = Integer.parseInt(after);

                if (tokusyu_result >= iBefore && tokusyu_result <= iAfter) {
                    result = key;
                    break;
                }
            }
        }

        // result stays empty only when the draw is above 65535.
        if (result == null || result.equals("")) {
            return 0;
        } else {
            int iResult = 0;
            try {
                // A non-numeric key would be turned into 0 here instead of being thrown.
                iResult = Integer.parseInt(result);
            } catch (NumberFormatException e) {
                return 0;
            }
            return iResult;
        }
    }

    /**
     * 特殊状態のプレイ数配分テーブルを取得する
     * @return 特殊状態のプレイ数配分テーブル
     */
    private Hashtable getTokusyuTable() {
        Hashtable hitTable = new Hashtable();
        // Keys are returned as play counts, and values are inclusive ranges that split 0-65535
        // without gaps or overlaps.
        hitTable.put("20", "0-39937");
        hitTable.put("40", "39938-45055");
        hitTable.put("50", "45056-57342");
        hitTable.put("60", "57343-65535");
        return hitTable;
    }

    /**
     * ランダムを取得する
     * @param ra 範囲
     * @return 範囲内のランダム
     */
    private String getRandom(int ra) {
        int ransu = random.nextInt(ra);
        return String.valueOf(ransu);
    }

    /**
     * Prints 1000 results of getTokusyuMode.
     */
    public static void main(String[] args) {
        YoshimuneTokusyuMode s = new YoshimuneTokusyuMode();
        for (int i = 0; i < 1000; i++) {
            System.out.println("今回の特殊状態プレイ数：" + s.getTokusyuMode());
        }
    }
}
