/*
 * Keeps a queue of string flags in a List owned by the caller. initSetStock fills it with "3" and
 * "4" entries in shuffled order, addStock appends one entry, and getStock takes entries from the
 * front in insertion order.
 */
package simulator.kinkinpal;

import java.util.List;
import java.util.Random;

public class KinkinpalStockAdmin{

	public void addStock(List stockList, String main_result) {
		stockList.add(main_result);
	}
	
	public String getStock(List stockList) {
		// Throws IndexOutOfBoundsException when the list is empty.
		String flag = (String)stockList.get(0);
		stockList.remove(0);
		return flag;
	}
	
	// fills the stock with "3" per big and "4" per reg, in random order
	public void initSetStock(List stockList, String big, String reg) {
		int iReg = Integer.parseInt(reg);
		int  iBig = Integer.parseInt(big);
		
		if(iBig == 0){
			for(int i=0; i<iReg; i++)
				stockList.add("4");
			return;
		}
		if(iReg == 0){
			for(int i=0; i<iBig; i++)
				stockList.add("3");
			return;
		}
		
				
		int totalCount = iReg+iBig;
		Random r = new Random();

		for(int i=0; i<totalCount; i++){
			// A coin flip picks a kind each round. If the chosen kind is used up, the other kind
			// is added instead, so the list ends with exactly big "3"s and reg "4"s.
			int ransu = r.nextInt(2);
			if(ransu==0){
				if(iBig>0){
					stockList.add("3");
					iBig--;
				}else{
					stockList.add("4");
					iReg--;
				}
			}else{
				if(iReg>0){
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
