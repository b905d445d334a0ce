/*
 * Attaches an IMEAdapter to a text component and picks its input subset from an integer code.
 */
package init;

import java.awt.im.InputSubset;

import javax.swing.text.JTextComponent;

/**
 * テキストフィールドのIME制御をするクラス
 */
public class InputTextConfig {
	
	public static final int IME_DEFAULT = 0;
	public static final int IME_KANJI = 1;
	public static final int IME_HAN_KANA = 2;
	
	/**
	 * JTextComponentの日本語・半角カナの設定をします。
	 * @param	txtComp	日本語・ローマ字入力の設定をする文字フィールド
	 * @param	imeSbt	0:デフォルト
	 * 					1:日本語(漢字)
	 * 					2:半角カナ
	 */
	public static void setConfig(JTextComponent txtComp, int imeSbt) {
	
		// 1 selects kanji, 2 selects half-width katakana, and any other value, including 0,
		// selects Latin. Each call adds another listener and does not replace an earlier one.
		if (imeSbt == IME_KANJI) {
			//日本語(漢字)
			txtComp.addFocusListener(new IMEAdapter(InputSubset.KANJI));
		} else if (imeSbt == IME_HAN_KANA) {
			//半角カナ
			txtComp.addFocusListener(new IMEAdapter(InputSubset.HALFWIDTH_KATAKANA));
		} else {
			//日本語なし(デフォルト)
			txtComp.addFocusListener(new IMEAdapter(InputSubset.LATIN));
		}
	}
	
}
