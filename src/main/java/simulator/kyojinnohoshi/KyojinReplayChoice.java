/*
 * Decides whether a replay lines up, using draws from the shared static Random. isReplay first
 * draws from 0 to 127, and on 28 or more draws a push order from getReplayTable, returning true
 * only for LCR or FREE. isTokkunReplay uses just the first draw. The push-order codes below are
 * the getReplayTable keys.
 */
package simulator.kyojinnohoshi;

import init.SLOTConst;

import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * <p>説明: リプレイが揃うかどうかを抽選する。</p>
 *
 */

public class KyojinReplayChoice {
    /**
     * Singleton holder; getInstance builds it while the shared Random is still null.
     */
    static KyojinReplayChoice instance = null;
    // 押し順：左・中・右
    public static final String LCR = "1";
    // 押し順：左・右・中
    public static final String LRC = "2";
    // 押し順：中・右・左
    public static final String CRL = "3";
    // 押し順：中・左・右
    public static final String CLR = "4";
    // 押し順：右・中・左
    public static final String RCL = "5";
    // 押し順：右・左・中
    public static final String RLC = "6";
    // 押し順自由（どのボタンも正解）
    public static final String FREE = "7";

    static Random random = null;

    private KyojinReplayChoice() {
        random = new Random();
    }

    public static KyojinReplayChoice getInstance(){
      if (random == null) {
          instance = new KyojinReplayChoice();
      }
      return instance;
    }

    /**
     * リプレイ目を抽選する。抽選結果として、キャッチしたらリプレイを揃えて押す。
     * 滑ったらブランク目を揃えて押す
     * @return boolean ヒットしたリプレイの場合は、trueを返す。ほかの場合は、falseを返す
     */
    public boolean isReplay() {
        // 0～127までのランダム値を取得する。
        String ran_no1 = getRandom(SLOTConst.RANDOM_128);
        int rep_choice_no1 = Integer.parseInt(ran_no1);
        // 0～27の場合はリプレイではない
        if (rep_choice_no1 < 28) {
            // A first draw of 0 to 27 ends the check with no replay and no second draw.
            return false;
        } else {
            // どのリプレイの種類に当選するのかランダムで決める。
            // 0～127までのランダム値を取得する。
            String ran_no2 = getRandom(SLOTConst.RANDOM_128);
            // 現在のリプレイテーブル
            Hashtable repTable = getReplayTable();
            String result = "";
            // Keys 1 to 7 are tested in order; their ranges cover 0 to 127 without gaps, so a
            // second draw in that span always picks one order.
            for (int i = 1; i < repTable.size() + 1; i++) {
                String hit_syubetu = (String) repTable.get(String.valueOf(i));
                // hit_syubetuはランダム値のサブレンジが入っている
                // StringTokenizerで使って、サブレンジの最小値と最大値を別々する
                StringTokenizer token = new StringTokenizer(hit_syubetu, "-");
                String before = token.nextToken().trim();
                String after = token.nextToken().trim();
                // 値をInt型に変更
                int chusen_result = Integer.parseInt(ran_no2);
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
            // LCRまたはFREEの場合のみリプレイが揃う
            if (result.equals(LCR) || result.equals(FREE)) {
                // Only LCR (0-20, 21 values) and FREE (122-127, 6 values) line up, 27 of the 128
                // table values. Example: a first draw of 50 and a second of 125 gives FREE and
                // true, while a second draw of 30 gives LRC and false.
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * リプレイ目を抽選する(特殊滑り目のみ)
     * @return boolean ヒットしたリプレイの場合は、trueを返す。ほかの場合は、falseを返す
     */
    public boolean isTokkunReplay() {
        // 0～127までのランダム値を取得する。
        String ran_no1 = getRandom(SLOTConst.RANDOM_128);
        int rep_choice_no1 = Integer.parseInt(ran_no1);
        // 0～27の場合はリプレイではない
        if (rep_choice_no1 < 28) {
            return false;
        } else {
            // Any first draw of 28 or more counts as a replay here, with no push-order draw.
            return true;
        }
    }


    private String getRandom(int ra) {
        int ransu = random.nextInt(ra);
        return String.valueOf(ransu);
    }

    /**
     * リプレイテーブルを取得する
     * リプレイの押し順の種類を選択する
     * @return Hashtable リプレイテーブル
     */
    private Hashtable getReplayTable() {

        // Rebuilt on each call, with inclusive ranges: LCR through RLC each get 20 or 21 values,
        // and FREE gets 122-127.
        Hashtable hitTable = new Hashtable();

        hitTable.put("1", "0-20");
        hitTable.put("2", "21-41");
        hitTable.put("3", "42-61");
        hitTable.put("4", "62-81");
        hitTable.put("5", "82-101");
        hitTable.put("6", "102-121");
        hitTable.put("7", "122-127");

        return hitTable;
    }

    public static void main(String[] args) {
        KyojinReplayChoice choice = new KyojinReplayChoice();
        for (int i = 0; i < 200; i++) {
            boolean result = choice.isReplay();
            System.out.println("揃うの？" + result);
        }


    }
}
