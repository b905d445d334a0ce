package simulator;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class SimulatorTest {

	/**
	 * Hands over one line a read call, as a terminal does: Simulator opens a new reader for each
	 * question, so a reader must not take the answers that follow.
	 */
	static class TypedLines extends InputStream {
		private final String[] lines;
		private int next = 0;

		TypedLines(String... lines) {
			this.lines = lines;
		}

		public int read() {
			throw new UnsupportedOperationException();
		}

		public int read(byte[] b, int off, int len) {
			if (next == lines.length) {
				return -1;
			}
			byte[] line = (lines[next++] + "\n").getBytes(StandardCharsets.UTF_8);
			System.arraycopy(line, 0, b, off, line.length);
			return line.length;
		}
	}

	@Test
	void wizardAsksAgainOnAWrongAnswerAndWritesTheLogOfTheChosenMachine() {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		try {
			System.setIn(new TypedLines("7", "1", "4", "300", "abc", "5", "1", "1"));
			System.setOut(new PrintStream(shown, true, StandardCharsets.UTF_8));
			Simulator.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		String screen = shown.toString(StandardCharsets.UTF_8);
		assertTrue(screen.contains("機種には[0-1]の数字を入力してください。\n機種[0：キンパル　1：吉宗]を入力"));
		assertTrue(screen.contains("BIGのストック数：256"));

		String log = ResultLogTest.currentLog();
		assertTrue(log.startsWith("初期設定情報\n機種：吉宗\n設定：4\nBIGストック：256\nREGストック：5\n"));
		assertTrue(log.contains("総プレイ数：300"));
	}
}
