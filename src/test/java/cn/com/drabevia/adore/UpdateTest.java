/*
 * Checks how widget changes reach the page as scripts once the page has been rendered. Each test
 * builds widgets inside ui(...) and compares mark() before and after to count the scripts sent. It
 * then searches sentSince(...) for the calls those scripts carry. On a rendered widget each setter
 * is its own script unless a batch is open, a batch or a container-wide change goes out as one
 * script, and disposal sends dispose calls and removes the widgets from the display and their
 * parent.
 */
package cn.com.drabevia.adore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.drabevia.adore.widget.AdoreShell;
import cn.com.drabevia.adore.widget.Button;
import cn.com.drabevia.adore.widget.Composite;
import cn.com.drabevia.adore.widget.Label;
import cn.com.drabevia.adore.widget.rpt.RptPage;

import java.util.Collections;

import org.junit.Test;

public class UpdateTest extends AdoreTestSupport {

	private Composite composite;
	private Label label;

	/**
	 * Builds a composite holding a label and renders both, so later setters act on widgets the
	 * page already has.
	 */
	private void page() {
		ui(() -> {
			composite = new Composite(root, 0);
			label = new Label(composite, 0);
		});
		render();
	}

	@Test
	public void settersOnALaidOutWidgetGoOutAtOnce() {
		page();
		int before = mark();
		ui(() -> {
			label.setVisible(false);
			label.setEnabled(false);
			label.setCss(Collections.singletonMap("width", "10px"));
			label.setBackgroundColor("red");
			label.setForeground("blue");
			label.setTooltip("tip");
			label.setFocus();
		});
		// Seven calls above give seven scripts, so each setter on a laid-out widget is sent on its
		// own.
		assertEquals(7, mark() - before);
		String sent = sentSince(before);
		// Every call is addressed through the label's id on the page side, so the checks below
		// match on this prefix.
		String byId = "WidgetManager.WidgetManager.byId(\"" + label.getId() + "\").";
		assertTrue(sent.contains(byId + "setVisible({\"visible\":false})"));
		assertTrue(sent.contains(byId + "setEnabled({\"enabled\":false})"));
		assertTrue(sent.contains(byId + "css({\"cssStyle\":{\"width\":\"10px\"}})"));
		assertTrue(sent.contains("{\"backgroundColor\":\"red\"}") && sent.contains("{\"color\":\"blue\"}"));
		assertTrue(sent.contains(byId + "setTooltip({\"tooltip\":\"tip\"})") && sent.contains(byId + "setFocus({})"));
		// Setting visibility to the value it already has sends nothing, so mark() does not move.
		before = mark();
		ui(() -> label.setVisible(false));
		assertEquals(before, mark());
	}

	@Test
	public void aBatchGroupsItsSettersIntoOneScriptAndThenEnds() {
		page();
		int before = mark();
		ui(() -> {
			composite.beginBatch();
			label.setText("one");
			label.setTooltip("two");
			composite.endBatch();
		});
		// Both setters between beginBatch and endBatch share a single script.
		assertEquals(1, mark() - before);
		assertTrue(sentSince(before).contains("setText({\"text\":\"one\"})") && sentSince(before).contains("setTooltip("));

		// A later setter is again a script of its own, which shows that endBatch closed the batch.
		before = mark();
		ui(() -> label.setText("after"));
		assertEquals(1, mark() - before);

		before = mark();
		// Disabling the composite sends one script that also disables its label, and the label's
		// Java state follows.
		ui(() -> composite.setEnabled(false));
		assertEquals(1, mark() - before);
		String sent = sentSince(before);
		assertTrue(sent.contains(composite.getId() + "\").setEnabled({\"enabled\":false})"));
		assertTrue(sent.contains(label.getId() + "\").setEnabled({\"enabled\":false})"));
		ui(() -> assertFalse(label.isEnabled()));
		before = mark();
		ui(() -> label.setTooltip("alone"));
		assertEquals(1, mark() - before);
	}

	@Test
	public void disposeSendsItsScriptRunsDisposedListenersAndUnregisters() {
		page();
		boolean[] disposed = new boolean[1];
		// The listener registered for type 12 must run when the parent composite is disposed.
		ui(() -> label.addListener(12, e -> disposed[0] = true));
		int before = mark();
		ui(() -> composite.dispose());
		String sent = sentSince(before);
		assertTrue(sent.contains(label.getId() + "\").dispose({})") && sent.contains(composite.getId() + "\").dispose({})"));
		assertTrue(disposed[0] && label.isDisposed());
		// The disposed label no longer resolves by id, and the composite has left root's children.
		assertNull(display.byId(label.getId()));
		ui(() -> assertFalse(root.getChildren().contains(composite)));
	}

	@Test
	public void aButtonAsksThePageForItsClicksWhenMade() {
		Button[] button = new Button[1];
		ui(() -> button[0] = new Button(root, 0));
		// A newly made button's creation script is followed at once by an initEvents call listing
		// event 38.
		assertTrue(render().contains("var " + button[0].getId() + " = new Button.Button(\"\", \"" + button[0].getId()
				+ "\", 0 );\n" + button[0].getId() + ".initEvents({\"events\":[38]});"));
	}

	@Test
	public void showingAShellNotYetLaidOutSendsShow() {
		render();
		AdoreShell[] shell = new AdoreShell[1];
		// The shell is made and shown in the same step, before any render, yet show still goes
		// out.
		int before = mark();
		ui(() -> {
			shell[0] = new AdoreShell(root, 0);
			shell[0].show();
		});
		assertTrue(sentSince(before).contains(shell[0].getId() + "\").show({})"));
	}

	@Test
	public void aReportPageEndsItsOwnBatch() {
		page();
		RptPage[] page = new RptPage[1];
		ui(() -> page[0] = new RptPage(composite, 0));
		render();
		int before = mark();
		ui(() -> page[0].handleTableData(Collections.singletonList(new String[] { "a", "b" })));
		assertTrue(sentSince(before).contains(".handleTableData({\"tableRow\":[\"a\",\"b\"]})"));
		before = mark();
		// One script for the title shows that handleTableData did not leave a batch open.
		ui(() -> page[0].handleTableTitle("title"));
		assertEquals(1, mark() - before);
	}
}
