/*
 * Checks dialogs and pop-ups: a message dialog's show script and its single reported result,
 * toasts closing on page events, a print preview, a timed reminder on NoteTool, and a shell
 * disposing its children. Page replies are played with postEvent(...), and scripts are read after
 * mark().
 */
package cn.com.drabevia.adore.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.drabevia.adore.AdoreTestSupport;
import cn.com.drabevia.adore.event.IDialogEventHandler;
import cn.com.drabevia.adore.widget.toast.Toast;
import cn.com.drabevia.adore.widget.toast.ToastList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DialogsTest extends AdoreTestSupport {

	@Test
	public void aDialogShowsReportsItsResultOnceAndCloses() {
		render();
		MessageDialog[] dialog = new MessageDialog[1];
		List<String> results = new ArrayList<>();
		int before = mark();
		ui(() -> {
			// Button texts are trimmed and the blank one dropped, then joined with the split
			// marker, so " OK ", "" and "Cancel" go out as OK and Cancel.
			dialog[0] = new MessageDialog(root, 0x10000000, "Confirm", "Transfer 100?", new String[] { " OK ", "", "Cancel" });
			dialog[0].setDialogEventHandler(new IDialogEventHandler() {
				public void handle(int type) {
					results.add("code " + type);
				}

				public void handleText(String text) {
					results.add("text " + text);
				}
			});
			dialog[0].show();
		});
		String sent = sentSince(before);
		assertTrue(sent.contains(".setMessageType({\"messageType\":\"confirm\"})") && sent.contains(".setTitle({\"title\":\"Confirm\"})"));
		assertTrue(sent.contains("{\"buttonTexts\":\"OK<!-- split -->Cancel\"}") && sent.contains(".show({})"));
		// The first reply reports its input text, then its code. The second reply finds the dialog
		// disposed and adds nothing, so only two results are recorded.
		postEvent(dialog[0].getId(), 38, "\"returnCode\":\"1\",\"inputText\":\"ok\"");
		postEvent(dialog[0].getId(), 38, "\"returnCode\":\"2\"");
		assertEquals("[text ok, code 1]", results.toString());
		assertTrue(dialog[0].isDisposed());
		assertNull(display.byId(dialog[0].getId()));
	}

	@Test
	public void aToastClosesWhenClosedOrClicked() {
		Toast[] toasts = new Toast[2];
		boolean[] clicked = new boolean[1];
		PrintPreView[] preview = new PrintPreView[1];
		ui(() -> {
			ToastList list = new ToastList(root, 0);
			toasts[0] = new Toast(list, 0);
			toasts[0].addContent("Deposit", "10:00");
			toasts[1] = new Toast(list, 0);
			toasts[1].addShowButtonClickEventHandler(() -> clicked[0] = true);
			// A reset of the show time to 0 is not sent to the page.
			toasts[1].resetShowTime(0);
		});
		String sent = render();
		assertTrue(sent.contains("\"widget/toast/Toast\"") && sent.contains("\"toastName\":\"Deposit\""));
		assertFalse(sent.contains("resetShowTime"));
		// Event 49 on the first toast and event 38 on the second both dispose their toast, and the
		// second also runs its click handler.
		postEvent(toasts[0].getId(), 49, null);
		postEvent(toasts[1].getId(), 38, null);
		assertTrue(toasts[0].isDisposed() && toasts[1].isDisposed() && clicked[0]);

		int before = mark();
		ui(() -> {
			preview[0] = new PrintPreView(root, 0);
			preview[0].setTitle("Receipt");
			preview[0].show();
		});
		assertTrue(sentSince(before).contains(preview[0].getId() + "\").show({})"));
	}

	@Test
	public void aDailyReminderFiresAndItsTimerTakesMoreReminders() throws Exception {
		NoteTool[] note = new NoteTool[1];
		ui(() -> note[0] = new NoteTool(root, 0));
		render();
		int before = mark();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		// The reminder is set one second ahead and split into an 8-digit date and a 6-digit time.
		String soon = format.format(new Date(System.currentTimeMillis() + 1000));
		Map<String, String> daily = new HashMap<>();
		daily.put("content", "stand up");
		daily.put("workDate", soon.substring(0, 8));
		daily.put("workTime", soon.substring(8));
		daily.put("repeatType", "everyday");
		ui(() -> note[0].doFixedTimeTask(daily, note[0]));
		// Waits up to 50 × 100 ms for the reminder, since it fires on a timer rather than inside
		// ui(...).
		for (int i = 0; i < 50 && !sentSince(before).contains("stand up"); i++) {
			Thread.sleep(100);
		}
		assertTrue(sentSince(before).contains(".setFixedTimeInfo({\"info\":{"));
		// A second, non-repeating task far in the future is handed to the tool before it is
		// disposed.
		Map<String, String> later = new HashMap<>(daily);
		later.put("workDate", "22000101");
		later.put("repeatType", "noRepeat");
		ui(() -> {
			note[0].doFixedTimeTask(later, note[0]);
			note[0].dispose();
		});
	}

	@Test
	public void aShellSendsItsChildrensDisposeWithItsOwnInOneScript() {
		AdoreShell[] shell = new AdoreShell[1];
		Label[] labels = new Label[2];
		ui(() -> {
			shell[0] = new AdoreShell(root, 0);
			labels[0] = new Label(shell[0], 0);
			labels[1] = new Label(shell[0], 0);
			shell[0].show();
		});
		int before = mark();
		ui(() -> shell[0].dispose());
		// The children's dispose calls go out in the same single script as the shell's. The
		// children come first in creation order and the shell last.
		assertEquals(1, mark() - before);
		String sent = sentSince(before);
		int first = sent.indexOf(labels[0].getId() + "\").dispose({})");
		int second = sent.indexOf(labels[1].getId() + "\").dispose({})");
		assertTrue(first >= 0 && second > first && sent.indexOf(shell[0].getId() + "\").dispose({})") > second);
	}
}
