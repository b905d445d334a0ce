/*
 * Contract for a lottery engine: init takes the settings table and lets_start returns a result
 * table. The implicitly static resultDataList is one instance shared by every implementation.
 */
package simulator;

import java.util.Hashtable;

public interface ChusenInterface {
	ResultDataList resultDataList = new ResultDataList();
	// 抽選開始
	Hashtable lets_start();
	// 初期化処理
	void init(Hashtable gameDetailsTable);

	// 継続遊戯時の再初期化処理
	void restartInit(Hashtable gameDetailsTable);
}
