/*
 * Draws the winning role for one normal game from a table of ranges over 0 to 65535, using a
 * second table while rtFlag is true. getHitHantei takes the table from getLevelTable, draws a
 * value through getRandom from the shared static Random, and returns the key of the first range
 * holding it. The keys match the flag constants below, so a result compares directly with BIG_FLAG
 * through JUN_HAZURE.
 */
package simulator.kyojinnohoshi;

import init.SLOTConst;

import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * <p>説明: 通常遊技中の当選役フラグを判定するクラス</p>
 *
 */

public class KyojinMainChusenTable {

    /**
     * Singleton holder; getInstance builds it while the shared Random is still null.
     */
    static KyojinMainChusenTable instance = null;
    // BIGのフラグ
    public static final String BIG_FLAG = "1";
    // REGのフラグ
    public static final String REG_FLAG = "2";
    // スイカのフラグ
    public static final String SUIKA_FLAG = "3";
    // ベルのフラグ
    public static final String BELL_FLAG = "4";
    // チェリーのフラグ
    public static final String CHERRY_FLAG = "5";
    // リプレイのフラグ
    public static final String REPLAY_FLAG = "6";
    // 通常遊技中の順ハズレ
    public static final String JUN_HAZURE = "7";

    static Random random = null;

    private KyojinMainChusenTable() {
        this.random = new Random();
    }

    public static KyojinMainChusenTable getInstance(){
        if (random == null) {
            instance = new KyojinMainChusenTable();
        }
        return instance;
    }

    /**
     * 普通抽選結果の役フラグを取得する。
     * @return String 当選役フラグ
     */
    public String getHitHantei(boolean rtFlag) {
        // 現在のレベルテーブル
        Hashtable levelTable = getLevelTable(rtFlag);
        // 0から65535までのランダム値を取得する。
        String ran = getRandom(SLOTConst.MAX_RANDOM);
        // 初期値は空文字
        String result = "";
        // Keys 1 to 7 are tested in order; both tables cover 0 to 65535 without gaps, so a draw in
        // that span always matches and the empty default is not returned.
        for (int i = 1; i < levelTable.size() + 1; i++) {
            String hit_syubetu = (String) levelTable.get(String.valueOf(i));
            // hit_syubetuはランダム値のサブレンジが入っている
            // StringTokenizerで使って、サブレンジの最小値と最大値を別々する
            StringTokenizer token = new StringTokenizer(hit_syubetu, "-");
            String before = token.nextToken().trim();
            String after = token.nextToken().trim();
            // 値をInt型に変更
            int chusen_result = Integer.parseInt(ran);
            int iBefore = Integer.parseInt(before);
            int iAfter = Integer.parseInt(after);
            // ランダム値がサブレンジの範囲に当たったら、
            if (chusen_result >= iBefore && chusen_result <= iAfter) {
                // 結果のステータスとして、サブレンジの種類を代入する
                result = String.valueOf(i);
                // 外部ループから抜け出す
                break;
            }
        }
        return result;
    }

    private String getRandom(int ra) {
        int ransu = random.nextInt(ra);
        return String.valueOf(ransu);
    }

    /**
     * 抽選のテーブルを取得する
     * 範囲は0から65535までを網羅する
     * @return Hashtable
     */
    private Hashtable getLevelTable(boolean rtFlag) {

        // The two tables differ only in keys 6 and 7: during RT, replay spans 9958-65534 and
        // JUN_HAZURE only 65535, while otherwise replay ends at 18937 and JUN_HAZURE takes
        // 18938-65535. Example: a draw of 20000 returns "6" with rtFlag true and "7" with it
        // false.
        Hashtable hitTable = new Hashtable();
       // 現在ＲＴ中かどうかで判定する。
        if (rtFlag) {
            // ＲＴ中の確率
            hitTable.put("1", "0-550");
            hitTable.put("2", "551-1101");
            hitTable.put("3", "1102-1901");
            hitTable.put("4", "1902-9701");
            hitTable.put("5", "9702-9957");
            hitTable.put("6", "9958-65534");
            hitTable.put("7", "65535-65535");
        } else {
            // 通常中の確率
            hitTable.put("1", "0-550");
            hitTable.put("2", "551-1101");
            hitTable.put("3", "1102-1901");
            hitTable.put("4", "1902-9701");
            hitTable.put("5", "9702-9957");
            hitTable.put("6", "9958-18937");
            hitTable.put("7", "18938-65535");
        }

        return hitTable;
    }

    public static void main(String[] args) {
        KyojinMainChusenTable table = new KyojinMainChusenTable();
        for (int i = 0; i < 1; i++) {
            System.out.println("RT中：" + table.getHitHantei(false));
        }
    }

}
