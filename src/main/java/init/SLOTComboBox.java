/*
 * A combo box whose items are display names backed by a SLOTComboBoxModel, so callers can select
 * and read items by code instead of by index. Codes are translated to indexes through the model. A
 * single label renderer paints every row with the shared font and colours.
 */
package init;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

public class SLOTComboBox extends JComboBox implements SLOTComponentInterface {
	public SLOTComboBox() {
        super();
        setFont(SLOTConst.BASIC_FONT);
        setRenderer(new SLOTCellRenderer(this));
    }

	/**
	 * Looks up the index of the code in the model; an unknown code gives -1, which clears the
	 * selection.
	 */
	public void setSelectedValue(String value) {
        int listIndex = getJidModel().getIndexOfCode(value);
        setSelectedIndex(listIndex);
    }

    /**
     * With no selection the index is -1, and the model returns an empty string for it.
     */
    public String getSelectedValue() {
    	return getJidModel().getElementCodeAt(getSelectedIndex());
    }

    /**
     * Requires the data model to be a SLOTComboBoxModel; any other model makes this cast throw
     * ClassCastException.
     */
    public SLOTComboBoxModel getJidModel() {
        return (SLOTComboBoxModel) dataModel;
    }

	/**
	 * One instance is reused for every row: each call resets its text and colours and returns
	 * itself.
	 */
	static class SLOTCellRenderer extends SLOTLabel implements ListCellRenderer {
		private final SLOTComboBox owner;

        /**
         * The setOpaque(true) below is needed because a JLabel is transparent by default, and the
         * per-row backgrounds would otherwise not be painted.
         */
        public SLOTCellRenderer(SLOTComboBox box) {
        	super();

            owner = box;

            // デフォルトは透明不可とする
            setOpaque(true);
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        	String valStr = (value != null)? value.toString(): "";

            // Null or empty values are shown as a single space, so the label never renders empty
            // text.
            if (valStr.equals("")) {
                setText(" ");
            } else {
                setText(valStr);
            }

            if (isSelected) {
            	setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(SLOTConst.OUTPUT_BACKGROUND);
                setForeground(SLOTConst.INPUT_FOREGROUND);
            }

            return this;
        }
    }

    public void requestFocusIncrease() {
        // The Thread is only used as a Runnable and is never started: invokeLater calls its run
        // method on the event dispatch thread after pending events.
        SwingUtilities.invokeLater(new Thread() {
            public void run() {
                requestFocus();
            }
        });
    }
}
