/*
 * Runs the console wizard of Simulator.main on scripted answers and checks what it prints and
 * logs. System.in and System.out are swapped for in-memory streams and restored in finally.
 */
package simulator;

import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.jupiter.api.Test;

class SimulatorTest {

	/** Runs the wizard on answers piped in at once, and returns what it printed. */
	private static String answer(String... lines) {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		try {
			// Answers are joined with newlines, plus a trailing newline so the last one reads as a
			// full line.
			System.setIn(new ByteArrayInputStream((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8)));
			System.setOut(new PrintStream(shown, true, StandardCharsets.UTF_8));
			// The preemptive timeout fails a wizard that keeps waiting for input instead of
			// letting it hang.
			assertTimeoutPreemptively(Duration.ofSeconds(20), () -> Simulator.main(new String[0]));
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return shown.toString(StandardCharsets.UTF_8);
	}

	@Test
	void wizardAsksAgainOnAWrongAnswerAndWritesTheLogOfTheChosenMachine() {
		// "abc" and "7" each bring one re-ask before "01" picks 吉宗. The later answers give setting
		// 4, 300 plays and REG stock 5, as the log header shows.
		String screen = answer("abc", "7", "01", "4", "300", "abc", "5", "1", "1");
		String again = "機種には[0-1]の数字を入力してください。\n機種[0：キンパル　1：吉宗]を入力";
		assertTrue(screen.startsWith("機種[0：キンパル　1：吉宗]を入力\n" + again + "\n" + again + "\n機種：吉宗"));
		assertTrue(screen.contains("BIGのストック数：256"));

		String log = ResultLogTest.currentLog();
		assertTrue(log.startsWith("初期設定情報\n機種：吉宗\n設定：4\nBIGストック：256\nREGストック：5\n"));
		assertTrue(log.contains("総プレイ数：300"));
	}

	@Test
	void inputEndingBeforeTheLastAnswerStopsWithoutARun() {
		// Input ends after two answers, so the wizard must stop with its abort message.
		String screen = answer("0", "4");
		assertTrue(screen.contains("入力を読み込めないため、シュミレートを中止します。"));
	}
}
