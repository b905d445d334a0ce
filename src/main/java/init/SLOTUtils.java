package init;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

/**
 * Utilities class containing methods that should interface with all system.
 */

public class SLOTUtils {
	/**
	 * Returns the top-left point that centres a component of compSize on the screen, clamped to at
	 * least 0. With under 135 px of vertical slack, the point moves up.
	 */
	public static Point getCenterPoint(Dimension compSize) {
		// 画面中央基準点を求める
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int scrWidth = screenSize.width;
		int scrHeight = screenSize.height;
		int compWidth = compSize.width;
		int compHeight = compSize.height;
		// 画面の縦サイズとウインドウの高さ差を計算する
		int heightDiff = scrHeight - compHeight;
		// さっきの差が135ピクセルより小さいの場合
		if (heightDiff < 135) {
			// 差が27ピクセルより小さい場合は、その不足分の3/4（最大22）だけ高さを減らす
			if (heightDiff < 27) {
				// Example: screen 768, component 750. The difference is 18, so d=(9*3)>>2=6, the
				// difference becomes 24 and the height 744. The screen height below then becomes
				// 741, so compY is -2, clamped to 0.
				int d = ((27 - heightDiff) * 3) >> 2;
				if (d > 22) { d = 22; }
				heightDiff = heightDiff + d;
				compHeight = compHeight - d;
			}
			scrHeight = scrHeight - ((135 - heightDiff) >> 2);
		}

		// さっきで計算した画面サイズと相関係を基づくにキャレクトポイントを計算する
		int compX = (scrWidth - compWidth) >> 1;
		int compY = (scrHeight - compHeight) >> 1;
		if (compX < 0) { compX = 0; }
		if (compY < 0) { compY = 0; }

		return new Point(compX, compY);
	}
}
