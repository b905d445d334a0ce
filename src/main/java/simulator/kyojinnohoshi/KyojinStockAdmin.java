/*
 * Keeps BIG and REG stock as caller-owned Lists of "BIG" and "REG" strings and picks which one to
 * release next. initSetStock fills the lists, and addStockBig and addStockReg append to them.
 * getStock removes the head entry of one list, chosen by a draw from the shared static Random when
 * both lists hold stock.
 */
package simulator.kyojinnohoshi;

import init.SLOTConst;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * <p>説明: ストックの中からbigとregのどちらを放出するかを決める</p>
 *
 */

public class KyojinStockAdmin {
    private static Random random = null;
    /**
     * Creates the Random only once; later instances reuse the static one.
     */
    public KyojinStockAdmin() {
        if (random == null) {
            this.random = new Random();
        }
    }

    /**
     * BIGストックを加算する。（最大ストック数は257個）
     * @param stockList List
     */
    public void addStockBig(List stockList) {
        // Appends only while the list holds fewer than 257 entries, so additions made here stop at
        // 257.
        if (stockList.size() < 257) {
            stockList.add("BIG");
        }
    }

    /**
     * REGのストックを加算する。（最大ストック数は257個）
     * @param stockList List
     */
    public void addStockReg(List stockList) {
        if (stockList.size() < 257) {
            stockList.add("REG");
        }
    }

    /**
     * 現在の保持しているストックに基づいて、次に放出するストックを決める。
     * @param bigStockList List BIGのストック
     * @param regStockList List REGのストック
     * @return String 獲得予定のbigならば"BIG"、regならば"REG"
     * bigストックがなければregストックを、regストックがなければbigストックを取り出す。
     */
    public String getStock(List bigStockList, List regStockList) {
        // bigストックがないな場合
        if (bigStockList.size() == 0) {
            // With both lists empty, this path still calls get(0) on the empty REG list, so
            // callers must keep stock in at least one list.
            return getStockReg(regStockList);
        }
        // regストックがない場合
        if (regStockList.size() == 0) {
            return getStockBig(bigStockList);
        }
        // A draw below 140 releases BIG and any other draw releases REG; example: 139 takes the
        // head of bigStockList, and 140 takes the head of regStockList.
        String ran = getRandom(SLOTConst.RANDOM_256);
        int chusen_result = Integer.parseInt(ran);
        String flag = "";
        // 140/256の確率でbigゲーム
        if (chusen_result < 140) {
           // BIGストックを1つ取り出す
           flag = (String) bigStockList.get(0);
           bigStockList.remove(0);
        } else {
           flag = (String) regStockList.get(0);
           regStockList.remove(0);
        }
        return flag;
    }

     public String getStockBig(List bigStockList) {
        String flag = "";
        // Takes and removes the head entry, so stock leaves in insertion order; get(0) throws if
        // the list is empty.
        flag = (String) bigStockList.get(0);
        bigStockList.remove(0);
        return flag;
     }

     public String getStockReg(List regStockList) {
        String flag = "";
        flag = (String) regStockList.get(0);
        regStockList.remove(0);
        return flag;
     }

     public void initSetStock(List bigStockList, List regStockList, String big, String reg) {
         // Counts are parsed from strings (a non-numeric string throws NumberFormatException) and
         // added without the 257 cap; a count of 0 or less adds nothing.
         int iReg = Integer.parseInt(reg);
         int iBig = Integer.parseInt(big);
         for (int i = 0; i < iReg; i++) {
             regStockList.add("REG");
         }

         for (int i = 0; i < iBig; i++) {
             bigStockList.add("BIG");
         }
     }

    private String getRandom(int ra) {
        int ransu = random.nextInt(ra);
        return String.valueOf(ransu);
    }

    public static void main(String[] args) {
        KyojinStockAdmin admin = new KyojinStockAdmin();
        List bigStockList = new ArrayList();
        List regStockList = new ArrayList();
        admin.initSetStock(bigStockList, regStockList, "10", "8");
        for (int i = 0; i < 10; i++) {
            System.out.println("今回の放出：" + admin.getStock(bigStockList, regStockList) + "iは" + i + "番目");
        }
    }
}
