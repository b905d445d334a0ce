/*
 * Runs each of the five machine simulators the way the start window does. Each gets a 3000-play
 * run, then a 500-play continuation fed the table the first run returned. assertResult checks that
 * the result counts agree with each other and that the slump data has one point per play. Separate
 * tests cover the stock admins' release choice and a 吉宗 start with no stock. putInput is shared
 * with the log tests.
 */
package simulator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import init.GraphBean;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.jupiter.api.Test;

import simulator.kinkinpal.KinkinpalChusen;
import simulator.kinpal.KinpalChusen;
import simulator.kyojinnohoshi.KyojinChusen;
import simulator.kyojinnohoshi.KyojinStockAdmin;
import simulator.ohanabi.OhanabiChusen;
import simulator.yoshimune.YoshimuneChusen;
import simulator.yoshimune.YoshimuneStockAdmin;

/**
 * Each machine driven as FrameStart drives it: init, lets_start, then a continued run through
 * restartInit with the returned table.
 */
class ChusenTest {

	@Test
	void kinpal() {
		// Arguments are the machine name, the BIG and REG stock counts, and the player level.
		runAndContinue(new KinpalChusen(), "キングパルサー", "2", "1", "MIDDLE");
	}

	@Test
	void yoshimune() {
		runAndContinue(new YoshimuneChusen(), "吉宗", "256", "256", "BEGINNER");
	}

	@Test
	void ohanabi() {
		runAndContinue(new OhanabiChusen(), "大花火", "0", "0", "INSURRANCE_MIDDLE");
	}

	@Test
	void kyojinnohoshi() {
		runAndContinue(new KyojinChusen(), "巨人の星", "256", "256", "BEGINNER");
	}

	@Test
	void kinkinpal() {
		runAndContinue(new KinkinpalChusen(), "キングオブキングパルサー", "0", "0", "PRO");
	}

	@Test
	void aReleaseTakesTheStockFromTheOnlyListThatHoldsAny() {
		// Mutable lists are used because getStock takes the entry out of the list it releases
		// from.
		List big = new ArrayList(List.of("BIG"));
		List reg = new ArrayList(List.of("REG"));
		// With the BIG list empty, the REG entry is returned. The final check shows the taken
		// entry is removed.
		assertEquals("REG", new YoshimuneStockAdmin().getStock(new ArrayList(), reg, 1, "6"));
		assertEquals("BIG", new YoshimuneStockAdmin().getStock(big, new ArrayList(), 1, "6"));
		assertTrue(big.isEmpty() && reg.isEmpty());

		big.add("BIG");
		reg.add("REG");
		assertEquals("REG", new KyojinStockAdmin().getStock(new ArrayList(), reg));
		assertEquals("BIG", new KyojinStockAdmin().getStock(big, new ArrayList()));
		assertTrue(big.isEmpty() && reg.isEmpty());
	}

	@Test
	void yoshimuneWithNoStockCountAboveZeroStartsWithTheCountdownFrozen() {
		Hashtable table = new Hashtable();
		// BIG stock "00" and REG stock "0" give no count above zero.
		putInput(table, "吉宗", "1", "00", "0", "PRO", "1");
		// LOG_MODE "0" overrides putInput's "1" and switches to per-play logging, which produces
		// the 1回転目 line.
		table.put("LOG_MODE", "0");
		YoshimuneChusen chusen = new YoshimuneChusen();
		chusen.init(table);
		chusen.lets_start();
		// The frozen countdown logs 残BIGストック, a running one 残BIG ST.
		assertTrue(ResultLogTest.currentLog().contains("1回転目　残BIGストック："));
	}

	/** The keys that FrameStart.inputCheck puts into its table. */
	static void putInput(Hashtable table, String kisyu, String play, String big, String reg,
			String hazushi, String logFileMode) {
		table.put("KISYU", kisyu);
		// Setting level is fixed at 6 for every run.
		table.put("LEVEL", "6");
		table.put("PLAY", play);
		table.put("BIG_STOCK", big);
		table.put("REG_STOCK", reg);
		table.put("PLAYER_LEVEL", hazushi);
		// LOG_MODE "1" logs only the totals, so callers wanting per-play lines override it
		// afterwards.
		table.put("LOG_MODE", "1");
		table.put("LOG_FILE_MODE", logFileMode);
	}

	private static void runAndContinue(ChusenInterface chusen, String kisyu, String big, String reg,
			String hazushi) {
		Hashtable table = new Hashtable();
		// LOG_FILE_MODE "1" starts a new log file; the continuation below passes "0" to append to
		// it.
		putInput(table, kisyu, "3000", big, reg, hazushi, "1");
		chusen.init(table);
		table = chusen.lets_start();
		assertResult(table, kisyu, 3000);

		// The previous run's slump data is dropped from the reused table before restartInit.
		table.remove("SLAMP_DATA");
		putInput(table, kisyu, "500", big, reg, hazushi, "0");
		// restartInit receives the table lets_start returned, so the second run continues from the
		// first one's state.
		chusen.restartInit(table);
		assertResult(chusen.lets_start(), kisyu, 500);
		assertTrue(ResultLogTest.currentLog().contains("再スタート設定情報\n機種：" + kisyu));
	}

	private static void assertResult(Hashtable result, String kisyu, int play) {
		assertEquals(kisyu, result.get("KISYU"));
		assertEquals(String.valueOf(play), result.get("RESULT_PLAY_COUNT"));
		int in = Integer.parseInt((String) result.get("RESULT_PLAY_IN"));
		int out = Integer.parseInt((String) result.get("RESULT_PLAY_OUT"));
		int sa = Integer.parseInt((String) result.get("RESULT_SA_COUNT"));
		// The difference is payout minus input. For example, in 9000 and out 9120 give sa 120.
		assertEquals(in + sa, out);
		// Every play costs at least 3 coins, so 3000 plays need in ≥ 9000.
		assertTrue(in >= 3 * play);
		int big = Integer.parseInt((String) result.get("RESULT_BIG_COUNT"));
		assertTrue(big >= 0 && Integer.parseInt((String) result.get("RESULT_REG_COUNT")) >= 0);
		// BIG_AVERAGE is "0" exactly when no BIG was hit.
		assertEquals(big == 0, "0".equals(result.get("BIG_AVERAGE")));

		List points = ((ResultDataList) result.get("SLAMP_DATA")).getGraphBeanList();
		// Points are numbered x = 1..play, and the last point's y equals the total difference.
		assertEquals(play, points.size());
		for (int i = 0; i < play; i++) {
			assertEquals(i + 1, ((GraphBean) points.get(i)).getX());
		}
		assertEquals(sa, ((GraphBean) points.get(play - 1)).getY());
	}
}
