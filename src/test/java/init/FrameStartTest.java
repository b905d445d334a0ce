/*
 * Drives the start window through its own buttons and answers each dialog the way a user would.
 * Each press runs on a helper thread that blocks in invokeAndWait until the button's action
 * returns. This leaves the test thread free to find the modal dialog by its title and press one of
 * its buttons. Outcomes are read from the frame's private fields by reflection: whether initTable
 * holds a result, whether the graph window shows, which inputs are enabled, and the readme text.
 * Every window is disposed after each test, so dialogs from one test never reach the next.
 */
package init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import simulator.ResultLogTest;

/**
 * The start window under a display (Xvfb on a machine without one), driven through its own
 * buttons, each dialog answered by pressing its button.
 */
class FrameStartTest {

	private FrameStart frame;

	@BeforeEach
	void open() throws Exception {
		// The frame is built and initialised on the event dispatch thread, as Swing requires for
		// its components.
		SwingUtilities.invokeAndWait(() -> {
			frame = new FrameStart();
			frame.init();
		});
	}

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Disposing every window also closes dialogs that a failed test left open, so answer()
			// cannot pick up a stale one later.
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
	}

	/**
	 * getDeclaredField sees only fields declared on the owner's own class, not inherited ones. The
	 * unchecked cast means a wrong type surfaces as a ClassCastException where the result is
	 * assigned.
	 */
	private <T> T field(Object owner, String name) throws Exception {
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	private void edt(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
	}

	/** Presses a button of the frame; the returned thread ends when its action has returned. */
	private Thread press(String button) throws Exception {
		SLOTButton btn = field(frame, button);
		// The click cannot run from the test thread. invokeAndWait would block there until the
		// action returns, and the action waits on a modal dialog that only the test thread can
		// answer.
		Thread thread = new Thread(() -> {
			try {
				SwingUtilities.invokeAndWait(btn::doClick);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		thread.start();
		return thread;
	}

	private void finished(Thread thread) throws InterruptedException {
		// The wait is bounded at 60 s; a thread still alive means the action is stuck in a dialog
		// nobody answered.
		thread.join(60000);
		assertFalse(thread.isAlive(), "the action still waits on a dialog");
	}

	private static <T extends Component> T find(Container root, Class<T> type, String text) {
		for (Component child : root.getComponents()) {
			// The cast to AbstractButton runs only when text is non-null, and callers pass text
			// only when searching for buttons.
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Waits for the dialog of a message ID, presses one of its buttons and returns its text. */
	private String answer(String msgId, String button) throws Exception {
		// Polls 600 times at 100 ms intervals, giving the dialog about 60 s to appear.
		for (int i = 0; i < 600; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && msgId.equals(((JDialog) window).getTitle())) {
					// The message is read before the click, because the click closes the dialog.
					String message = (String) find((JDialog) window, JOptionPane.class, null).getMessage();
					AbstractButton btn = find((JDialog) window, AbstractButton.class, button);
					assertNotNull(btn, button + " in " + msgId);
					// Clicking on the event dispatch thread ends the modal dialog, which lets the
					// press thread's action continue.
					edt(btn::doClick);
					return message;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError(msgId + " was not shown");
	}

	private void playCount(String play) throws Exception {
		SLOTTextField field = field(frame, "playCountField");
		edt(() -> field.setText(play));
	}

	private boolean ran() throws Exception {
		// A run is detected by the RESULT_PLAY_COUNT key in the frame's initTable.
		Hashtable table = field(frame, "initTable");
		return table.containsKey("RESULT_PLAY_COUNT");
	}

	@Test
	void emptyPlayCountShowsE00001AndDoesNotRun() throws Exception {
		// With no play count entered, Start must stop at E00001 and never run.
		Thread click = press("btnStart");
		String message = answer("E00001", "ＯＫ");
		finished(click);
		assertTrue(message.contains("PLAY数"), message);
		assertFalse(ran());
	}

	@Test
	void overEightThousandAnsweredNoDoesNotRun() throws Exception {
		// 9000 is above the 8000 limit named in W00001; answering no must cancel the run.
		playCount("9000");
		Thread click = press("btnStart");
		assertTrue(answer("W00001", "いいえ").contains("8000"));
		finished(click);
		assertFalse(ran());
	}

	@Test
	void overEightThousandAnsweredYesRunsWithoutTheGraph() throws Exception {
		playCount("8001");
		Thread click = press("btnStart");
		answer("W00001", "はい");
		// After the run, I00001 is answered no, and the graph window is expected to stay hidden.
		answer("I00001", "いいえ");
		finished(click);
		assertFalse(((GraphStart) field(frame, "graphStart")).isShowing());
	}

	@Test
	void yesContinuesWithTheSameMachineAndNoResets() throws Exception {
		SLOTComboBox kisyu = field(frame, "cmbKisyu");
		SLOTTextField bigStock = field(frame, "bigStockField");
		// Value "1" selects the machine that the restart log later names as 吉宗.
		edt(() -> kisyu.setSelectedValue("1"));
		playCount("300");

		Thread click = press("btnStart");
		answer("I00001", "はい");
		finished(click);
		assertTrue(((GraphStart) field(frame, "graphStart")).isShowing());
		// After yes, the machine choice and BIG stock stay locked so the next run continues on the
		// same machine.
		assertFalse(kisyu.isEnabled());
		assertFalse(bigStock.isEnabled());

		click = press("btnStart");
		answer("I00001", "いいえ");
		finished(click);
		// Answering no still writes a restart header naming the machine, then unlocks the inputs.
		assertTrue(ResultLogTest.currentLog().contains("再スタート設定情報\n機種：吉宗"));
		assertTrue(kisyu.isEnabled());
		assertTrue(bigStock.isEnabled());
	}

	@Test
	void startsAndShowsTheReadmeOfEachMachine() throws Exception {
		assertTrue(frame.isShowing());
		SLOTComboBox kisyu = field(frame, "cmbKisyu");
		SLOTTextArea area = field(field(frame, "readmeFrame"), "readmeArea");
		Set texts = new HashSet();
		// Indexes 0 to 4 are visited; the set reaching size 5 proves every readme text differs.
		for (int i = 0; i < 5; i++) {
			int index = i;
			edt(() -> kisyu.setSelectedIndex(index));
			finished(press("btnNavi"));
			String text = area.getText();
			// Each readme opens with the selected machine name followed by の.
			assertTrue(text.startsWith(kisyu.getSelectedItem() + "の"), text);
			texts.add(text);
		}
		assertEquals(5, texts.size());
	}
}
