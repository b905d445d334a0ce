/*
 * Holds BIG and REG stock as two caller-owned lists of strings and releases them one at a time.
 * addStockBig, addStockReg and initSetStock append to the lists, while getStock removes from the
 * front. When one list is empty, getStock takes from the other with no draw. Otherwise a random
 * integer is matched against a mode- and level-specific table of two inclusive ranges, which
 * decides whether the BIG or the REG list gives up its head. A Random shared by every instance,
 * created by the first constructor, feeds the draws.
 */
package simulator.yoshimune;

import init.SLOTConst;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * 【クラスの概要】<BR>
 * 洛中ヨシムネのストック管理クラス
 */
public class YoshimuneStockAdmin {
    private static Random random = null;

    // ＢＩＧのフラグ
    public static final String  BIG_FLAG   = "1";

    // ＲＥＧのフラグ
    public static final String  REG_FLAG   = "2";

    /*
     * コンストラクタ
     */
    public YoshimuneStockAdmin() {
        // Only the first instance creates the Random; every later instance reuses it.
        if (random == null) {
            random = new Random();
        }
    }

    /**
     * ＢＩＧをストックに追加する
     * @param stockList ストックリスト
     */
    public void addStockBig(List stockList) {
        // Caps the list at 257 entries. At size 256 one more is added; at 257 the call does
        // nothing and that BIG is not stored.
        if (stockList.size() < 257) {
            stockList.add("BIG");
        }
    }

    /**
     * ＲＥＧをストックに追加する
     * @param stockList ストックリスト
     */
    public void addStockReg(List stockList) {
        // Same 257-entry cap as addStockBig.
        if (stockList.size() < 257) {
            stockList.add("REG");
        }
    }

    /**
     * ストックを取得する
     * @param bigStockList ＢＩＧストックリスト
     * @param regStockList ＲＥＧストックリスト
     * @param mode 現在のモード
     * @param level レベル
     * @return ストック(BIG or REG)
     */
    public String getStock(List bigStockList, List regStockList, int mode, String level) {
        // ＢＩＧストックが０個の場合
        if (bigStockList.size() == 0) {
            // Takes the REG stock; the caller never asks with both lists empty.
            return getStockReg(regStockList);
        }
        // ＲＥＧストックが０個の場合
        if (regStockList.size() == 0) {
            // With REG empty and BIG non-empty, a BIG is released without a draw.
            return getStockBig(bigStockList);
        }

        // level must be "1" to "6". For any other level getLevelTable returns null, and the lookup
        // in the loop then throws NullPointerException.
        Hashtable levelTable = getLevelTable(level, mode);

        // ストックの当選
        // ランダムを取得する
        String ran = getRandom(SLOTConst.MAX_RANDOM);

        // 当選の判定
        String result = "";
        // Key "1" selects BIG and key "2" selects REG. The two ranges join at every level, so only
        // a draw above 65535 matches neither. Example: mode two, level "1", draw 20000 is past
        // 0-19457, falls in 19458-65535, and releases a REG.
        for (int i = 1; i < 3; i++) {

            String hit_syubetu = (String) levelTable.get(String.valueOf(i));

            StringTokenizer token = new StringTokenizer(hit_syubetu, "-");
            String before = token.nextToken().trim();
            String after = token.nextToken().trim();

            int chusen_result = Integer.parseInt(ran);
            int iBefore = Integer.parseInt(before);
            int iAfter = Integer.parseInt(after);

            if (chusen_result >= iBefore && chusen_result <= iAfter) {
                result = String.valueOf(i);
                break;
            }
        }

        // If nothing matched, result stays empty, the empty flag is returned, and neither list
        // changes.
        String flag = "";
        if (result.equals("1")) {
            // フラグを取得する
            flag = (String) bigStockList.get(0);
            // The head is read and then removed, so each call consumes exactly one entry.
            bigStockList.remove(0);
        } else if (result.equals("2")) {
            // フラグを取得する
            flag = (String) regStockList.get(0);
            regStockList.remove(0);
        }

        return flag;
    }

    /**
     * ＢＩＧストックを取得する
     * @param bigStockList ＢＩＧストックリスト
     * @return ＢＩＧストック
     */
    public String getStockBig(List bigStockList) {
        // フラグを取得する
        String flag = "";
        // On an empty list get(0) throws IndexOutOfBoundsException, so callers must check the size
        // first.
        flag = (String) bigStockList.get(0);
        bigStockList.remove(0);
        return flag;
    }

    /**
     * ＲＥＧストックを取得する
     * @param regStockList ＲＥＧストックリスト
     * @return ＲＥＧストック
     */
    public String getStockReg(List regStockList) {
        // フラグを取得する
        String flag = "";
        // Reads and removes the head of the REG list, as getStockBig does for BIG.
        flag = (String) regStockList.get(0);
        regStockList.remove(0);
        return flag;
    }

    /**
     * レベルテーブルを取得する
     * @param level レベル
     * @param mode モード
     * @return レベルテーブル
     */
    private Hashtable getLevelTable(String level, int mode) {
        // Builds a new table on every call, keyed "1" for BIG and "2" for REG. Several levels
        // share one split; in MODE_ONE, for example, levels 1, 4 and 6 all use 0-39937.
        Hashtable hitTable = new Hashtable();
        if (mode == SLOTConst.MODE_ONE) {
            if (level.equals("1")) {
                hitTable.put("1", "0-39937");
                hitTable.put("2", "39938-65535");
            } else if (level.equals("2")) {
                hitTable.put("1", "0-41981");
                hitTable.put("2", "41982-65535");
            } else if (level.equals("3")) {
                hitTable.put("1", "0-38914");
                hitTable.put("2", "38915-65535");
            } else if (level.equals("4")) {
                hitTable.put("1", "0-39937");
                hitTable.put("2", "39938-65535");
            } else if (level.equals("5")) {
                hitTable.put("1", "0-38914");
                hitTable.put("2", "38915-65535");
            } else if (level.equals("6")) {
                hitTable.put("1", "0-39937");
                hitTable.put("2", "39938-65535");
            } else {
                // An unknown level returns null rather than an empty table.
                return null;
            }
        } else if (mode == SLOTConst.MODE_TWO) {
            if (level.equals("1")) {
                hitTable.put("1", "0-19457");
                hitTable.put("2", "19458-65535");
            } else if (level.equals("2")) {
                hitTable.put("1", "0-21501");
                hitTable.put("2", "21502-65535");
            } else if (level.equals("3")) {
                hitTable.put("1", "0-25597");
                hitTable.put("2", "25598-65535");
            } else if (level.equals("4")) {
                hitTable.put("1", "0-19457");
                hitTable.put("2", "19458-65535");
            } else if (level.equals("5")) {
                hitTable.put("1", "0-25597");
                hitTable.put("2", "25598-65535");
            } else if (level.equals("6")) {
                hitTable.put("1", "0-19457");
                hitTable.put("2", "19458-65535");
            } else {
                return null;
            }
        } else {
            // Every mode other than MODE_ONE and MODE_TWO uses this branch.
            if (level.equals("1")) {
                hitTable.put("1", "0-49151");
                hitTable.put("2", "49152-65535");
            } else if (level.equals("2")) {
                hitTable.put("1", "0-39937");
                hitTable.put("2", "39938-65535");
            } else if (level.equals("3")) {
                hitTable.put("1", "0-49151");
                hitTable.put("2", "49152-65535");
            } else if (level.equals("4")) {
                hitTable.put("1", "0-39937");
                hitTable.put("2", "39938-65535");
            } else if (level.equals("5")) {
                hitTable.put("1", "0-49151");
                hitTable.put("2", "49152-65535");
            } else if (level.equals("6")) {
                hitTable.put("1", "0-39937");
                hitTable.put("2", "39938-65535");
            } else {
                return null;
            }
        }

        return hitTable;
    }

    /**
     * ストックの初期設定をする
     * @param bigStockList ＢＩＧストックリスト
     * @param regStockList ＲＥＧストックリスト
     * @param big ＢＩＧ
     * @param reg ＲＥＧ
     */
    public void initSetStock(List bigStockList, List regStockList, String big, String reg) {
        // Both counts are parsed before anything is added, so a non-numeric value throws
        // NumberFormatException with the lists untouched. A zero or negative count adds nothing.
        int iReg = Integer.parseInt(reg);
        int iBig = Integer.parseInt(big);

        // REGを設定
        for (int i = 0; i < iReg; i++) {
            // Entries are appended to whatever the list already holds, and the 257 cap of the add
            // methods is not applied here.
            regStockList.add("REG");
        }
        // BIGを設定
        for (int i = 0; i < iBig; i++) {
            bigStockList.add("BIG");
        }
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

    public static void main(String[] args) {
        YoshimuneStockAdmin s = new YoshimuneStockAdmin();
        List bigStockList = new ArrayList();
        List regStockList = new ArrayList();
        s.initSetStock(bigStockList, regStockList, "10", "8");

        // The bound is re-read on each pass while getStock shrinks the BIG list. With 10 BIG and 8
        // REG, the loop stops once i reaches the remaining BIG count, not after all 18 entries.
        for (int i = 0; i < bigStockList.size(); i++) {
            System.out.println("今回の放出プレイ：" + s.getStock(bigStockList, regStockList, 2, "1"));
        }
    }
}
