/*
 * Keeps a first-in, first-out queue of result strings in a list the caller owns. Results are
 * appended at the end and taken from the front. initSetStock fills the list with a random mix of
 * "3" and "4" entries, whose counts are parsed from the big and reg strings.
 */
package simulator.kinpal;

import java.util.List;
import java.util.Random;

public class KinpalStockAdmin {
  
  /**
   * 将计算的结果加入到Stock中去
   * @param stockList
   * @param main_result
   */
  public void addStock(List stockList, String main_result) {
    stockList.add(main_result);
  }
  
  /**
   * 取一个结果
   * @param stockList
   * @return
   */
  public String getStock(List stockList) {
    // The list must be non-empty: the front element is read, then removed, so the next call sees
    // the following entry.
    String flag = (String) stockList.get(0);
    stockList.remove(0);
    return flag;
  }
  
  /**
   * 把Big，Reg乱数生成 填入到Stock中去
   * @param stockList
   * @param big
   * @param reg
   */
  public void initSetStock(List stockList, String big, String reg) {
    int iReg = Integer.parseInt(reg);
    int iBig = Integer.parseInt(big);
    if (iBig == 0) {
      for (int i = 0; i < iReg; i++){
        stockList.add("4");
      }
      return;
    }
    if (iReg == 0) {
      for (int i = 0; i < iBig; i++) {
        stockList.add("3");
      }
      return;
    }
    
    int totalCount = iReg + iBig;
    Random r = new Random();
    // Each pass adds one entry and uses up one count, so exactly big "3"s and reg "4"s are added.
    // For example, big=2 and reg=1 gives three entries in a random order.
    for (int i = 0; i < totalCount; i++) {
      int ransu = r.nextInt(2);
      if (ransu == 0) {
        if (iBig > 0){
          stockList.add("3");
          iBig--;
        }else{
          stockList.add("4");
          iReg--;
        }
      }else {
        if (iReg > 0){
          stockList.add("4");
          iReg--;
        }else{
          stockList.add("3");
          iBig--;
        }
      }
    }
    
  }

}
