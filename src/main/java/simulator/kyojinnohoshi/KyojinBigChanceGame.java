/*
 * Simulates one BIG CHANCE bonus of up to 15 games and returns its net medal gain and the medals
 * inserted. getBigInMedal bets 3 medals per game and draws a role through getHitHantei, which
 * matches the draw against the ranges from getLevelTable. On a qualifying replay it runs jacIn and
 * adds the JAC's totals to its own. Every draw comes from the shared static Random via getRandom.
 * Results travel as decimal strings in Hashtables, which callers parse back with Integer.parseInt.
 */
package simulator.kyojinnohoshi;

import init.SLOTConst;

import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;

import simulator.ResultLog;

/**
 * <p>説明: BIG CHANCEゲームのシミュレーター</p>
 *
 */

public class KyojinBigChanceGame {
    /**
     * Role codes returned by getHitHantei; each equals the getLevelTable key whose range was hit.
     */
    private static final String REPLAY_FLAG_ON_BIG = "1";
    private static final String SUIKA_FLAG_ON_BIG = "2";
    private static final String CHERRY_FLAG_ON_BIG = "3";
    private static final String SUKA_ON_BIG = "4";
    /**
     * Singleton holder and the Random shared by all instances; the constructor sets random, so
     * null here means no instance has been built yet.
     */
    static KyojinBigChanceGame instance = null;
    static Random random = null;

    private KyojinBigChanceGame() {
        this.random = new Random();
    }

    /**
     * Builds the instance only while the shared Random is still null; later calls return the
     * stored instance.
     */
    public static KyojinBigChanceGame getInstance(){
      if (random == null) {
          instance = new KyojinBigChanceGame();
      }
      return instance;
  }

    /**
     * BIGがINした後に本関数をコールすれば、ビックの後払い枚数を算出する
     * @return Hashtable 獲得枚数を持つハッシュテーブル
     */
    public Hashtable getBigInMedal(boolean log) {

        if (log) ResultLog.logOutput("*************** BIG CHANCE GAME START ***************");
        // 最初の15枚のビックボーナス
        int medalCount = 15;
        // ジャクゲーにいった場合、本変数を+1する。
        int jacInCounter = 0;
        // BIG中のインカウンター
        int in = 0;
        // Games 1 to 15; the only early exit is the break after a second JAC at game 15.
        for (int i = 1; i < 16; i++) {
            // 先にレバーのON枚数3枚を引いておく
            in += 3;
            // medalCount is net: the bet is taken before the draw, so a missed first game takes it
            // from 15 to 12.
            medalCount -= 3;
            String result = getHitHantei();
            // Most games take the replay branch, because key 1 spans 0-65521, which is 65522 of
            // the 65536 values in getLevelTable.
            if (result.equals(SUIKA_FLAG_ON_BIG)) {
                //スイカ
               medalCount += 10;
               if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i +"回転目、今回はオレンジに当選、現在の獲得枚数" + medalCount);

            } else if (result.equals(CHERRY_FLAG_ON_BIG)) {
                //チェリー
               medalCount += 4;
               if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i +"回転目、今回はチェリーに当選、現在の獲得枚数" + medalCount);
            } else if(result.equals(SUKA_ON_BIG)){
                //全ハズレの場合
                if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i +"回転目、今回はハズレ、現在の獲得枚数" + medalCount);
            } else if (result.equals(REPLAY_FLAG_ON_BIG)) {
                //リプレイ
                //ジャックゲームに入ることは一度だけしかない
                if (jacInCounter == 0) {
                    //７回転目以降抜けなければジャックゲームに入らない
                    if (i > 7) {
                        // This is the first replay from game 8 on: it marks the JAC as entered so
                        // that later replays take the second branch, returns the 3-medal bet, then
                        // adds the JAC's net medals and its inserts.
                        jacInCounter++;
                        medalCount += 3;
                        if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i +"回転目、今回はJAC IN、現在の獲得枚数" + medalCount);
                        // JACゲームを行い、その獲得枚数とIN枚数を加算する
                        Hashtable table = jacIn(log);
                        // jacIn returns its numbers as strings; REG_MEDAL_COUNT is already net of
                        // the JAC's own bets.
                        medalCount += Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
                        in += Integer.parseInt((String)table.get("REG_IN_COUNT"));
                    } else {
                        //ポプラ（ベルと同じ）
                        medalCount += 15;
                        // A replay before game 8 pays 15, like a bell; example: replays in games 1
                        // to 3 take medalCount from 15 to 27, 39 and then 51.
                        if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i +"回転目、今回はベルに当選、現在の獲得枚数" + medalCount);
                    }
                } else if (jacInCounter == 1) {
                    // 15回転目である場合、JACゲームに入る
                    if (i == 15) {
                        // After the first JAC, only a replay at game 15 starts a second JAC; an
                        // earlier replay pays 15 in the else branch.
                        medalCount += 3;
                        if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i +"回転目、今回はJAC IN、現在の獲得枚数" + medalCount);
                        // JACゲームを行い、その獲得枚数とIN枚数を加算する
                        Hashtable table = jacIn(log);
                        medalCount += Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
                        in += Integer.parseInt((String)table.get("REG_IN_COUNT"));
                        // Leaves the loop right after the second JAC, which also skips the bust
                        // message below.
                        break;
                    } else {
                        //ポプラ（ベルと同じ）
                        medalCount += 15;
                        if (log) ResultLog.logOutput("　　　　BIG CHANCE GAME 現在のプレイ数" + i +"回転目、今回はベルに当選、現在の獲得枚数" + medalCount);
                    }
                }
            }
            // Reached at game 15 on every path except the second-JAC break, including when the
            // first JAC came at game 15.
            if (i == 15) {
                if (log) ResultLog.logOutput("　　　　今回はパンクです・・・残念！");
            }
        }
        if (log) {
            ResultLog.logOutput("　　　　BIG CHANCE GAME 終了時の獲得枚数" + medalCount);
            ResultLog.logOutput("*************** BIG CHANCE GAME END ***************");
        }
        // BIG_MEDAL_COUNT holds net medals and BIG_IN_COUNT the total medals inserted, JAC games
        // included, both as decimal strings.
        Hashtable resultTable = new Hashtable();
        resultTable.put("BIG_MEDAL_COUNT",String.valueOf(medalCount));
        resultTable.put("BIG_IN_COUNT", String.valueOf(in));
        return resultTable;
    }

    /**
     * ジャックゲームをする。ビックの後払い枚数を算出する
     * @return Hashtable 獲得枚数を持つハッシュテーブル
     */
    public Hashtable jacIn(boolean log) {
        // jacゲームのcounter
        int counter = 0;
        // One medal is inserted per JAC game, and counter loses that medal before any payout.
        int in = 0;
        // ジャックのヒット回数
        int jacHitCounter = 0;
        // 最大12遊技
        for (int i = 1; i < 13; i++) {
            // とりあえずレバーON
            counter--;
            in++;
            String ran = getRandom(SLOTConst.MAX_RANDOM);
            int iRan = Integer.parseInt(ran);
            // Only a draw of 0 misses; any other value pays 15 and counts as a hit.
            if (iRan == 0) {
                // ジャックハズレ
                if (log) ResultLog.logOutput("　　　　　　　JAC GAME 現在のJACプレイ数" + i +"回転目、今回はJACハズレ、現在のJAC獲得枚数" + counter);

            } else {
                // ジャックヒット
                counter += 15;
                if (log) ResultLog.logOutput("　　　　　　　JAC GAME 現在のJACプレイ数" + i +"回転目、今回はリプレイに当選、現在のJAC獲得枚数" + counter);
                // ジャックヒットしたら、ジャックヒットカウンターを＋１する
                jacHitCounter++;
            }
            // jacヒット回数が8回なら、ゲームオーバー
            if (jacHitCounter == 8) {
                // The JAC ends after 8 hits or 12 games, whichever comes first; example: 8 hits in
                // the first 8 games give counter -8 + 120 = 112 and in = 8.
                break;
            }
        }
        Hashtable resultTable = new Hashtable();
        resultTable.put("REG_MEDAL_COUNT",String.valueOf(counter));
        resultTable.put("REG_IN_COUNT", String.valueOf(in));
        return resultTable;
    }

    /**
     * ヒットすべき役を判定する
     * @return String 役のフラグ
     */
    private String getHitHantei() {

        // 現在のレベルテーブル
        Hashtable levelTable = getLevelTable();
        // 0から65535までのランダム値を取得する。
        String ran = getRandom(SLOTConst.MAX_RANDOM);
        // 初期値としてハズレを立てる
        String result = SUKA_ON_BIG;
        // Keys are tested from 1 upward, and the first range holding the draw wins; the four
        // ranges cover 0 to 65535 without gaps, so a draw in that span matches by key 4. Example:
        // 65525 falls in 65522-65531 and returns "2", the suika code.
        for (int i = 1; i < 6; i++) {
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
        // 抜け出した後、当選の結果を戻す
        return result;
    }

    /**
     * Returns a uniform value from 0 to ra - 1 as a decimal string, which callers parse back to
     * int.
     */
    private String getRandom(int ra) {
        int ransu = random.nextInt(ra);
        return String.valueOf(ransu);
    }

    /**
     * BIG CHANCE GAME中の抽選テーブルを取得する
     * getHitHantei()関数でコールされる
     * @return Hashtable
     */
    private Hashtable getLevelTable() {

        // Built afresh on each call; each value is an inclusive "min-max" range that getHitHantei
        // splits on "-".
        Hashtable hitTable = new Hashtable();

        // BIG中の確率
        hitTable.put("1", "0-65521");
        hitTable.put("2", "65522-65531");
        hitTable.put("3", "65532-65534");
        hitTable.put("4", "65535-65535");

        return hitTable;
    }

    /**
     * Runs one BIG with logging, using a directly built instance instead of getInstance.
     */
    public static void main(String[] args) {
        KyojinBigChanceGame game = new KyojinBigChanceGame();
        game.getBigInMedal(true);
    }

}
