/*
 * Picks the next mode by a weighted draw. getNextMode chooses a range table from the current mode
 * and a level string, draws one random integer, and returns the number of the first table entry
 * whose inclusive range holds that integer. Each table builder makes a fresh table on every call,
 * with entries "1" to "3" whose ranges join end to end from 0 to 65535, so the width of a range
 * sets how often that mode comes up. One shared Random, created by the private constructor through
 * getInstance, feeds every draw.
 */
package simulator.yoshimune;

import init.SLOTConst;

import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * 【クラスの概要】<BR>
 * 洛中ヨシムネの次回モードを抽選する
 */
public class YoshimuneModeChoice {
    /**
     * The single instance handed out by getInstance; it is assigned only inside getInstance, on
     * its first call.
     */
    static YoshimuneModeChoice instance = null;

    // 抽選用のRandom
    private static Random random = null;

    /**
     * コンストラクタ
     */
    private YoshimuneModeChoice() {
        // getInstance treats a non-null static random as proof that the instance already exists.
        random = new Random();
    }

    /**
     * シングルトンクラス
     */
    public static YoshimuneModeChoice getInstance() {
        // A null random means no object has been built yet, so the first call creates one and
        // stores it; later calls return the stored instance.
        if (random == null) {
            instance = new YoshimuneModeChoice();
        }
        return instance;
    }

    /**
     * 次回モードを取得する
     * @param currentMode 現在のモード
     * @param level レベル
     * @return 次回モード
     */
    public int getNextMode(int currentMode, String level) {
        Hashtable levelTable = null;
        // Any mode other than MODE_ONE or MODE_TWO falls through to the mode-three table.
        if (currentMode == SLOTConst.MODE_ONE) {
            levelTable = getModeTableModeOne(level);
        } else if (currentMode == SLOTConst.MODE_TWO) {
            levelTable = getModeTableModeTwo(level);
        } else {
            levelTable = getModeTableModeThree(level);
        }
        // ランダムを取得する
        String ran = getRandom(SLOTConst.MAX_RANDOM);

        /*
         * 抽選モードを判別する
         */
        int result = SLOTConst.MODE_ONE;
        // Keys "1" to "3" are tried in order, and the key number itself is returned as the mode,
        // so entry i of a table must describe mode i. Example: mode one, level "1", draw 5000
        // misses 0-4118, hits 4119-59390 and gives 2.
        for (int i = 1; i < 4; i++) {
            String mode_wari = (String) levelTable.get(String.valueOf(i));
            // 取れなかった場合はモード１を設定する
            if (mode_wari == null || mode_wari.equals("")) {
                // A level other than "1" to "6" leaves the table empty, so every key is skipped
                // and the default MODE_ONE is returned.
                continue;
            }

            // Each entry must have the form "start-end"; a value without a dash makes the second
            // nextToken throw NoSuchElementException.
            StringTokenizer token = new StringTokenizer(mode_wari, "-");
            String before = token.nextToken().trim();
            String after = token.nextToken().trim();
            int iMode_wari = Integer.parseInt(ran);
            int iBefore = Integer.parseInt(before);
            int iAfter = Integer.parseInt(after);

            // Both bounds are inclusive, so adjacent ranges must not share an endpoint, or the
            // lower key would take it.
            if (iMode_wari >= iBefore && iMode_wari <= iAfter) {
                result = i;
                return result;
            }
        }

        // Reached only when no range held the draw, as with an empty table or a draw above 65535.
        return result;
    }

    /**
     * モード１での次回モードの配分テーブルを取得する
     */
    private Hashtable getModeTableModeOne(String level) {
        Hashtable levelTable = new Hashtable();

        // level is compared with equals, so a null level throws NullPointerException. In mode one,
        // range "1" is 0-4118 at every level, and only the split between 2 and 3 moves.
        if (level.equals("1")) {
            levelTable.put("1", "0-4118");
            levelTable.put("2", "4119-59390");
            levelTable.put("3", "59391-65535");
        } else if (level.equals("2")) {
            levelTable.put("1", "0-4118");
            levelTable.put("2", "4119-55834");
            levelTable.put("3", "55835-65535");
        } else if (level.equals("3")) {
            levelTable.put("1", "0-4118");
            levelTable.put("2", "4119-51733");
            levelTable.put("3", "51734-65535");
        } else if (level.equals("4")) {
            levelTable.put("1", "0-4118");
            levelTable.put("2", "4119-51199");
            levelTable.put("3", "51200-65535");
        } else if (level.equals("5")) {
            levelTable.put("1", "0-4118");
            levelTable.put("2", "4119-52228");
            levelTable.put("3", "52229-65535");
        } else if (level.equals("6")) {
            levelTable.put("1", "0-4118");
            levelTable.put("2", "4119-50198");
            levelTable.put("3", "50199-65535");
        }
        return levelTable;
    }

    /**
     * モード２での次回モードの配分テーブルを取得する
     */
    private Hashtable getModeTableModeTwo(String level) {
        Hashtable levelTable = new Hashtable();

        if (level.equals("1")) {
            levelTable.put("1", "0-43522");
            levelTable.put("2", "43523-47641");
            levelTable.put("3", "47642-65535");
        } else if (level.equals("2")) {
            levelTable.put("1", "0-39147");
            levelTable.put("2", "39148-43536");
            levelTable.put("3", "43537-65535");
        } else if (level.equals("3")) {
            levelTable.put("1", "0-41953");
            levelTable.put("2", "41954-46072");
            levelTable.put("3", "46073-65535");
        } else if (level.equals("4")) {
            levelTable.put("1", "0-28648");
            levelTable.put("2", "28649-32767");
            levelTable.put("3", "32768-65535");
        } else if (level.equals("5")) {
            levelTable.put("1", "0-39916");
            levelTable.put("2", "39917-44035");
            levelTable.put("3", "44036-65535");
        } else if (level.equals("6")) {
            levelTable.put("1", "0-28648");
            levelTable.put("2", "28649-32767");
            levelTable.put("3", "32768-65535");
        }
        return levelTable;
    }

    /**
     * モード３での次回モードの配分テーブルを取得する
     */
    private Hashtable getModeTableModeThree(String level) {
        Hashtable levelTable = new Hashtable();

        if (level.equals("1")) {
            levelTable.put("1", "0-28178");
            levelTable.put("2", "28179-46072");
            levelTable.put("3", "46073-65535");
        } else if (level.equals("2")) {
            levelTable.put("1", "0-22519");
            levelTable.put("2", "22520-36855");
            levelTable.put("3", "36856-65535");
        } else if (level.equals("3")) {
            levelTable.put("1", "0-25619");
            levelTable.put("2", "25620-46072");
            levelTable.put("3", "46073-65535");
        } else if (level.equals("4")) {
            levelTable.put("1", "0-27145");
            levelTable.put("2", "27146-43015");
            levelTable.put("3", "43016-65535");
        } else if (level.equals("5")) {
            levelTable.put("1", "0-25097");
            levelTable.put("2", "25098-44035");
            levelTable.put("3", "44036-65535");
        } else if (level.equals("6")) {
            levelTable.put("1", "0-24045");
            levelTable.put("2", "24046-39915");
            levelTable.put("3", "39916-65535");
        }
        return levelTable;
    }

    /**
     * ランダムを取得する
     * @param ra 範囲
     * @return 範囲内のランダム
     */
    private String getRandom(int ra) {
        // nextInt returns 0 to ra-1 and throws IllegalArgumentException unless ra is positive. The
        // caller parses the String back to an int.
        int ransu = random.nextInt(ra);
        return String.valueOf(ransu);
    }

    /**
     * Prints 30 draws for current mode 1 at level "6", building the object with the private
     * constructor rather than getInstance.
     */
    public static void main(String[] args) {
        YoshimuneModeChoice t = new YoshimuneModeChoice();
        for (int i = 0; i < 30; i++) {
            System.out.println("次回のモード：" + t.getNextMode(1, "6"));
        }
    }
}
