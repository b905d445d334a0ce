/*
 * A JTextArea with the shared font, a three-pixel margin on the left and right, and colours that
 * switch between input and read-only looks.
 */
package init;

import java.awt.Insets;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * テキストエリアのカスタムコンポーネント。
 */

public class SLOTTextArea extends JTextArea implements SLOTComponentInterface {
    public SLOTTextArea() {
    	super();

        setFont(SLOTConst.BASIC_FONT);
        setForeground(SLOTConst.INPUT_FOREGROUND);
        setDisabledTextColor(SLOTConst.OUTPUT_FOREGROUND);

        setMargin(new Insets(0, 3, 0, 3));
    }

    /**
     * Swaps the background with the enabled state. Together with the disabled text colour set in
     * the constructor, this makes a disabled area read as an output field.
     */
    public void setEnabled(boolean enabled) {
		if (enabled) {
	        setBackground(SLOTConst.INPUT_BACKGROUND);
	    } else {
	        setBackground(SLOTConst.OUTPUT_BACKGROUND);
	    }

        super.setEnabled(enabled);
	}

    public void requestFocusIncrease() {
        SwingUtilities.invokeLater(new Thread() {
            public void run() {
                requestFocus();
            }
        });
    }
}
