/*
 * Makes independent random yes/no decisions for release by cherry, matsu, BIG or REG, and picks an
 * RT value of 2–5 after a cherry release. Each method takes one draw from the shared static Random
 * and compares it with fixed thresholds.
 */
package simulator.yoshimune;

import init.SLOTConst;

import java.util.Random;

public class YoshimuneKoyakuKaijo {

	// このインスタンス
	static YoshimuneKoyakuKaijo instance = null;

	// ランダム
	private static Random random = null;

	/**
	 * コンストラクタです。
	 */
	private YoshimuneKoyakuKaijo() {

		// Replaces the Random shared by every instance.
		random = new Random();
	}

	/**
	 * このインスタンスを戻します。
	 * @return インスタンス
	 */
	public static YoshimuneKoyakuKaijo getInstance() {
		// Construction happens while random is still null, since the constructor assigns it.
		if (random == null) {
			instance = new YoshimuneKoyakuKaijo();
		}
		return instance;
	}

	/**
	 * <pre>
	 * チェリーで解除するか決定します。
	 * </pre>
	 * @return	チェリーで解除するかどうか
	 */
	public boolean isCherryKaijo() {
		String ran = getRandom(SLOTConst.MAX_RANDOM);
		int iRan = Integer.parseInt(ran);
		// Each decision method uses its own fresh draw, so calls do not depend on each other.
		if (iRan < 1776) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * <pre>
	 * 松で解除するか決定します。
	 * </pre>
	 * @return	松で解除するかどうか
	 */
	public boolean isMatsuKaijo() {
		String ran = getRandom(SLOTConst.MAX_RANDOM);
		int iRan = Integer.parseInt(ran);
		if (iRan < 631) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * <pre>
	 * BIGで解除するか決定します。
	 * </pre>
	 * @return	BIGで解除するかどうか
	 */
	public boolean isBigKaijo() {
		String ran = getRandom(SLOTConst.MAX_RANDOM);
		int iRan = Integer.parseInt(ran);
		if (iRan < 2643) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * <pre>
	 * REGで解除するか決定します。
	 * </pre>
	 * @return	REGで解除するかどうか
	 */
	public boolean isRegKaijo() {
		String ran = getRandom(SLOTConst.MAX_RANDOM);
		int iRan = Integer.parseInt(ran);
		if (iRan < 2653) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * <pre>
	 * チェリー解除時のRTを決定します。
	 * </pre>
	 * @return	RTの値(2〜5)
	 */
	public int getCherryKaijoRt() {
		String ran = getRandom(SLOTConst.MAX_RANDOM);
		int iRan = Integer.parseInt(ran);
		// Buckets: 0–6553 gives 2, 6554–19660 gives 3, 19661–32767 gives 4, and the rest gives 5.
		// For example, a draw of 20000 gives 4.
		if (iRan < 6554) {
			return 2;
		} else if (iRan >= 6554 && 19661 > iRan) {
			return 3;
		} else if (iRan >= 19661 && 32768 > iRan) {
			return 4;
		} else {
			return 5;
		}
	}

	/**
	 * ランダムを実行します。
	 * @param ra ランダムの上限（この値は含まない）
	 * @return ランダムの実行結果
	 */
	private String getRandom(int ra) {

		int ransu = random.nextInt(ra);

		return String.valueOf(ransu);
	}

	/**
	 * テスト用メソッドです。
	 * @param args 引数
	 */
	public static void main(String[] args) {
		YoshimuneKoyakuKaijo y = new YoshimuneKoyakuKaijo();
		for (int i = 0; i < 30; i++) {
			System.out.println("チェリー解除RT：" + y.getCherryKaijoRt());
		}
	}
}
