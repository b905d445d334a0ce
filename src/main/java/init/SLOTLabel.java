/*
 * A JLabel preset with the shared font and input text colour; it also serves as the base of the
 * combo box row renderer.
 */
package init;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * ラベルのカスタムコンポーネント
 */

public class SLOTLabel extends JLabel implements SLOTComponentInterface{
	public SLOTLabel() {
		super();

        setFont(SLOTConst.BASIC_FONT);
        setForeground(SLOTConst.INPUT_FOREGROUND);

	}

    public void requestFocusIncrease() {
        SwingUtilities.invokeLater(new Thread() {
            public void run() {
                requestFocus();
            }
        });
    }
}
