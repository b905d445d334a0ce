/*
 * Common contract that lets any custom component request focus after pending events.
 */
package init;

/**
 * すべてのSLOTComponentが実装すべきinterface。
 */

public interface SLOTComponentInterface {
	void requestFocusIncrease();
}
