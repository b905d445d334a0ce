/*
 * Button with a preset font and colour that can request focus later, on the event dispatch thread.
 */
package init;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * SLOTボタンクラス
 */
public class SLOTButton extends JButton implements SLOTComponentInterface{
    
    public SLOTButton() {
        super();
        
        //フォント設定
        setFont(SLOTConst.BASIC_FONT);
        setForeground(SLOTConst.INPUT_FOREGROUND);
        setDefaultCapable(false);
    }

	public void requestFocusIncrease(){
		//遅延処理でフォーカスをあわせる
		SwingUtilities.invokeLater(
			new Thread(){
				// Runs on the event dispatch thread after pending events. The Thread object serves
				// only as the Runnable and is never started.
				public void run(){
					requestFocus();
				}
			}
		);	
	}

}
