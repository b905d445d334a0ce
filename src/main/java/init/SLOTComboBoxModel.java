/*
 * Combo box model built from a list of Hashtables. It shows each entry's CMB_NAME and keeps the
 * list itself, so CMB_CODE can be read back at the same index.
 */
package init;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

public class SLOTComboBoxModel extends DefaultComboBoxModel {
	protected List comboBoxList;

	public SLOTComboBoxModel(List comboBoxList) {
		super();

		Iterator comboIterator = comboBoxList.iterator();
		Hashtable comboHash;

		while (comboIterator.hasNext()) {
			comboHash = (Hashtable) comboIterator.next();
			// On a DefaultComboBoxModel, adding the first element while nothing is selected also
			// selects it.
			this.addElement(comboHash.get(SLOTConst.CMB_NAME));
		}

		// The list is kept by reference; its order must keep matching the displayed elements, or
		// codes and names drift apart.
		this.comboBoxList = comboBoxList;
	}

	public String getElementCodeAt(int index) {
		if (index < 0) {
			return "";
		}

		Hashtable comboHash = (Hashtable) comboBoxList.get(index);
		return (String) comboHash.get(SLOTConst.CMB_CODE);
	}

	/**
	 * Linear search that returns the first matching index, or -1 when no entry has the code.
	 */
	public int getIndexOfCode(String code) {
		Hashtable comboHash;
		String combCode;

		for (int i = 0; i < comboBoxList.size(); i++) {
			comboHash = (Hashtable) comboBoxList.get(i);
			combCode = (String) comboHash.get(SLOTConst.CMB_CODE);
			if (combCode.equals(code)) {
				return i;
			}
		}
		return -1;
	}
}
