/*
 * Draws each play's flag: getHitHantei takes a random number below SLOTConst.MAX_RANDOM and
 * returns the code of the first range in the setting's table that contains it, from "1" to "9".
 * The single instance and its Random are created lazily by getInstance, and getLevelTable rebuilds
 * the ranges on every call.
 */
package simulator.kinpal;

import init.SLOTConst;

import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;

public class KinpalMainChusenTable
{
    /**
     * An instance is created only while random is null, and the constructor sets random, so
     * creation happens once.
     */
    static KinpalMainChusenTable instance = null;

    /**
     * The codes equal the table keys, and KinpalChusen compares results against the same literal
     * strings.
     */
    public static final String JUN_HAZURE = "1";
    public static final String KYOUSEI_KAIJO = "2";//強制解除
    public static final String BIG_FLAG = "3";
    public static final String REG_FLAG = "4";
    public static final String ORANGE_FLAG = "5";
    public static final String BELL_FLAG = "6";
    public static final String REPLAY_FLAG = "7";
    public static final String CHERRY_FLAG = "8";
    public static final String SUKA = "9";

    //乱数
    static Random random = null;

    private KinpalMainChusenTable()
    {
        random = new Random();
    }

    public static KinpalMainChusenTable getInstance()
    {
        if(random == null)
        {
            instance = new KinpalMainChusenTable();
        }
        return instance;
    }


    /**
     * 博打（BIG REG　など）
     * @param level 設定
     * @return String 当選したフラグ
     */
    public String getHitHantei(String level)
    {
        Hashtable levelTable = getLevelTable(level);
        // nextInt(MAX_RANDOM) yields 0 to 65535, the span the tables cover, so each range's width
        // over 65536 is its probability.
        String ran = getRandom(SLOTConst.MAX_RANDOM);//０から65535

        // Stays SUKA if no range contains the number.
        String result = SUKA;
        //ここ以後は完全に乱数だけを監視して当選の有無をみている
        for(int i = 1;i < 10;i++)
        {
            // Keys 1 to 9 are read in order; a setting outside 1 to 6 gives a null table, and this
            // line throws NullPointerException.
            String hit_syubetu = (String)levelTable.get(String.valueOf(i));
            // Each entry is "low-high", with both ends inclusive.
            StringTokenizer token = new StringTokenizer(hit_syubetu,"-");
            String before = token.nextToken().trim();
            String after = token.nextToken().trim();

            int chusen_result = Integer.parseInt(ran);
            int iBefore = Integer.parseInt(before);
            int iAfter = Integer.parseInt(after);
            if(chusen_result >= iBefore && chusen_result <= iAfter)
            {
                //範囲に入った種別を当選とする
                result = String.valueOf(i);
                break;
            }
        }
        return result;
    }

    private String getRandom(int ra)
    {
        int ransu = random.nextInt(ra);
        return String.valueOf(ransu);
    }


    /**
     * 通常抽選取得（BIG REG　など）
     * @param level 設定
     * @return Hashtable
     */
    private Hashtable getLevelTable(String level)
    {
        Hashtable hitTable = new Hashtable();
        // The ranges follow one another from 0 to 65535, so each number falls in exactly one. The
        // widths give the odds: in setting 1, BIG 88-307 is 220 values, about 1 in 298; REG
        // 308-415 is 108, about 1 in 607; replay is 8980, about 1 in 7.3.
        hitTable.put("1","0-3");//純ハズレ
        if(level.equals("1") || level.equals("2"))
        {
            //設定１・２
            hitTable.put("2","4-87");//強制解除
            hitTable.put("3","88-307");//BIG
            hitTable.put("4","308-415");//REG
            hitTable.put("5","416-895");//オレンジ
            hitTable.put("6","896-8275");//ベル
            hitTable.put("7","8276-17255");//リプレイ
            hitTable.put("8","17256-17335");//チェリー
            hitTable.put("9","17336-65535");//スカ
        }
        else if(level.equals("3"))
        {
            //設定３
            hitTable.put("2","4-87");//強制解除
            hitTable.put("3","88-319");//BIG
            hitTable.put("4","320-447");//REG
            hitTable.put("5","448-927");//オレンジ
            hitTable.put("6","928-8307");//ベル
            hitTable.put("7","8308-17287");//リプレイ
            hitTable.put("8","17288-17367");//チェリー
            hitTable.put("9","17368-65535");//スカ
        }
        else if(level.equals("4"))
        {
            //設定４
            hitTable.put("2","4-87");//強制解除
            hitTable.put("3","88-331");//BIG
            hitTable.put("4","332-479");//REG
            hitTable.put("5","480-959");//オレンジ
            hitTable.put("6","960-8339");//ベル
            hitTable.put("7","8340-17319");//リプレイ
            hitTable.put("8","17320-17399");//チェリー
            hitTable.put("9","17400-65535");//スカ
        }
        else if(level.equals("5"))
        {
            //設定５
            hitTable.put("2","4-87");//強制解除
            hitTable.put("3","88-343");//BIG
            hitTable.put("4","344-511");//REG
            hitTable.put("5","512-991");//オレンジ
            hitTable.put("6","992-8371");//ベル
            hitTable.put("7","8372-17351");//リプレイ
            hitTable.put("8","17352-17431");//チェリー
            hitTable.put("9","17432-65535");//スカ
        }
        else if(level.equals("6"))
        {
            //設定６
            hitTable.put("2","4-86");//強制解除
            // Setting 6 widens BIG to 272 values, about 1 in 241, and narrows forced release to
            // 83.
            hitTable.put("3","87-358");//BIG
            hitTable.put("4","359-540");//REG
            hitTable.put("5","541-1020");//オレンジ
            hitTable.put("6","1021-8720");//ベル
            hitTable.put("7","8721-17700");//リプレイ
            hitTable.put("8","17701-17780");//チェリー
            hitTable.put("9","17781-65535");//スカ
        }
        else
        {
            // Unknown settings return null, which the caller does not check.
            return null;
        }
        return hitTable;
    }
}
