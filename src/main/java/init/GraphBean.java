/*
 * Immutable slump-graph point: x is the play count, y the coin difference after that play.
 */
package init;

/**
 * スランプグラフの1点（プレイ数と、そのプレイ後の差枚数）
 */
public class GraphBean {
	/** プレイ数 */
	private int x;
	/** 差枚数 */
	private int y;

	public GraphBean(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
