/*
 * Checks the play log written under resultLog in three ways: per-play versus totals-only logging,
 * new-file versus append mode, and the limit of ten kept files. currentLog, used by the other test
 * classes, reads the file whose name sorts last among those starting with PLAY_LOG.
 */
package simulator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

import simulator.kinpal.KinpalChusen;

public class ResultLogTest {

	private static final File DIR = new File("resultLog");

	private static final String SEPARATOR = "------------------ New simulation start ------------------";

	/** The newest log file's text. */
	public static String currentLog() {
		File[] files = DIR.listFiles((d, name) -> name.startsWith("PLAY_LOG"));
		Arrays.sort(files);
		try {
			return Files.readString(files[files.length - 1].toPath());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String run(String logMode, String logFileMode) {
		Hashtable table = new Hashtable();
		// 200 plays with BIG stock 3; logMode overrides the "1" that putInput sets.
		ChusenTest.putInput(table, "キングパルサー", "200", "3", "0", "PRO", logFileMode);
		table.put("LOG_MODE", logMode);
		KinpalChusen chusen = new KinpalChusen();
		chusen.init(table);
		chusen.lets_start();
		return currentLog();
	}

	private static int count(String text, String part) {
		// The limit of -1 keeps trailing empty parts, so parts minus one equals the number of
		// occurrences even at the text's end. part is used as a regex.
		return text.split(part, -1).length - 1;
	}

	@Test
	void onePlayModeLogsEveryPlayAndResultModeOnlyTheTotals() {
		String onePlay = run("0", "1");
		assertEquals(200, count(onePlay, "現在のプレイ数："));
		assertTrue(onePlay.contains("総プレイ数：200"));

		String result = run("1", "1");
		assertFalse(result.contains("現在のプレイ数："));
		assertTrue(result.contains("総プレイ数：200"));
	}

	@Test
	void newFileModeStartsAFileAndAppendModeAddsToItAfterASeparator() {
		String first = run("1", "1");
		assertEquals(1, count(first, "初期設定情報"));
		assertFalse(first.contains(SEPARATOR));

		String appended = run("1", "0");
		// Append mode writes into the file the previous run created, so that file's text comes
		// first.
		assertTrue(appended.startsWith(first));
		assertEquals(2, count(appended, "初期設定情報"));
		assertEquals(1, count(appended, SEPARATOR));
	}

	@Test
	void keepsAtMostTenFilesDroppingTheOldest() throws IOException {
		DIR.mkdir();
		for (File f : DIR.listFiles()) {
			f.delete();
		}
		// Ten files named …10 to …19 fill the limit, and their names sort before the new file's.
		for (int i = 10; i < 20; i++) {
			Files.writeString(new File(DIR, "PLAY_LOG200001010000" + i + ".txt").toPath(), "old");
		}
		// After erasing, one new log is written. The test expects the oldest name (…10) dropped
		// and the new file to hold only the one line.
		ResultLog.eraseLogFile();
		ResultLog.logOutput("new");

		String[] names = DIR.list();
		Arrays.sort(names);
		assertEquals(10, names.length);
		assertEquals("PLAY_LOG20000101000011.txt", names[0]);
		assertEquals("new" + System.lineSeparator(), currentLog());
	}
}
