/*
 * Focus listener that limits a component's input method to one character subset while the
 * component has focus, and lifts the limit when focus leaves.
 */
package init;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.im.InputSubset;

/**
 * IMEを制御するクラス
 */
public class IMEAdapter extends FocusAdapter {
	private InputSubset inputSubset = null;

	/**
	 * IMEAdapterクラスコンストラクタ
	 * @param	inputSubset	日本語漢字/半角カナ
	 */
	public IMEAdapter(InputSubset inputSubset) {
		this.inputSubset = inputSubset;
	}

	/**
	 * フォーカスが合った時の処理
	 * @param	event	イベント
	 */
	public void focusGained(FocusEvent event) {
		Component comp = (Component)event.getSource();
		// The one-element array limits input to the subset given at construction.
		comp.getInputContext().setCharacterSubsets(new Character.Subset[] {inputSubset});
		super.focusGained(event);
	}
	
	/**
	 * フォーカスが外れた時の処理
	 * @param	event	イベント
	 */
	 public void focusLost(FocusEvent event) {
		Component comp = (Component)event.getSource();
		// Passing null clears the restriction and returns the input method to unrestricted input.
		comp.getInputContext().setCharacterSubsets(null);
		super.focusLost(event);
	}
}
