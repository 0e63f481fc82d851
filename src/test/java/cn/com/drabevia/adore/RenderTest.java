/*
 * Checks what layout and refresh send: one require script building every widget with its layout
 * data and an ExecutorEvent finish call. getResultJs builds the same kind of script without
 * sending it. Building off the UI thread fails with code 1, and using a disposed widget fails with
 * code 2.
 */
package cn.com.drabevia.adore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.drabevia.adore.layout.FillLayout;
import cn.com.drabevia.adore.layout.HeaderFooterLayout;
import cn.com.drabevia.adore.layout.HeaderFooterLayoutData;
import cn.com.drabevia.adore.layout.NavLayout;
import cn.com.drabevia.adore.layout.RowGridLayout;
import cn.com.drabevia.adore.layout.RowGridLayoutData;
import cn.com.drabevia.adore.layout.SideNavLayout;
import cn.com.drabevia.adore.layout.SideNavLayoutData;
import cn.com.drabevia.adore.widget.Button;
import cn.com.drabevia.adore.widget.Composite;
import cn.com.drabevia.adore.widget.Label;

import java.util.Collections;

import org.junit.Test;

public class RenderTest extends AdoreTestSupport {

	@Test
	public void layoutAndRefreshSendThePageAsOneScriptReleasedByFinish() {
		Composite[] parts = new Composite[4];
		Button[] button = new Button[1];
		ui(() -> {
			parts[0] = new Composite(root, 0);
			parts[0].setLayout(new RowGridLayout());
			button[0] = new Button(parts[0], 0);
			button[0].setLayoutData(new RowGridLayoutData(1, 6, 6, 6));
			parts[1] = new Composite(root, 0);
			parts[1].setLayout(new HeaderFooterLayout());
			parts[1].setHeaderFooterData(Collections.singletonMap("title", "head"));
			new Label(parts[1], 0).setLayoutData(new HeaderFooterLayoutData(HeaderFooterLayoutData.HEADER, "50"));
			parts[2] = new Composite(root, 0);
			parts[2].setLayout(new SideNavLayout());
			new Label(parts[2], 0).setLayoutData(new SideNavLayoutData(SideNavLayoutData.LEFT, 200));
			parts[3] = new Composite(root, 0);
			parts[3].setLayout(new NavLayout(2));
			new Composite(parts[3], 0).setLayout(new FillLayout());
		});
		int before = mark();
		String sent = render();

		// The whole page, across four composites with different layouts, leaves as a single
		// script.
		assertEquals(1, mark() - before);
		assertTrue(sent.startsWith("require(["));
		assertTrue(sent.contains("\"widget/Composite\"") && sent.contains("\"widget/Button\"") && sent.contains("\"widget/Label\""));
		assertTrue(sent.contains("var " + parts[0].getId() + " = new Composite.Composite(\"\", \"" + parts[0].getId() + "\", 0 );"));
		assertTrue(sent.contains("var " + button[0].getId() + " = new Button.Button(\"" + parts[0].getId() + "\""));
		assertTrue(sent.contains("{\"layout\":{\"type\":\"RowGridLayout\""));
		assertTrue(sent.contains("\"type\":\"HeaderFooterLayout\"") && sent.contains("setHeaderFooterData({\"data\":{\"title\":\"head\"}})"));
		// The header height given as "50" is sent as 50px, and NavLayout(2) shows up as
		// layoutOrientation 2.
		assertTrue(sent.contains("\"height\":\"50px\"") && sent.contains("\"direction\":1"));
		assertTrue(sent.contains("\"layoutOrientation\":2") && sent.contains("\"type\":\"FillLayout\""));
		// The NavLayout composite is laid out on the page with an empty argument object.
		assertTrue(sent.contains(parts[3].getId() + ".layout({});"));
		// The script includes the ExecutorEvent finish call the test name refers to.
		assertTrue(sent.contains("ExecutorEvent.ExecutorEvent.finish(\""));
		// Rendering marks the button as laid out.
		ui(() -> assertTrue(button[0].isLayout()));
	}

	@Test
	public void getResultJsReturnsThePageWithoutSendingIt() {
		String[] js = new String[1];
		int before = mark();
		ui(() -> {
			new Label(root, 0).setText("x");
			root.layout();
			js[0] = root.getResultJs();
		});
		// getResultJs returns the built script while the script count stays the same, so nothing
		// was sent.
		assertEquals(before, mark());
		assertTrue(js[0].contains("new Label.Label(") && js[0].contains("setText({\"text\":\"x\"})"));
	}

	@Test
	public void widgetsAreOnlyBuiltOnTheUiThread() {
		// Built on the test thread instead of the UI thread, a widget fails with code 1.
		try {
			new Button(root, 0);
			fail();
		} catch (AdoreException e) {
			assertTrue(e.getMessage().contains("1"));
		}
		ui(() -> {
			Label label = new Label(root, 0);
			// Disposal removes the label from its parent's children, and a later setter fails with
			// code 2.
			label.dispose();
			try {
				label.setText("gone");
				fail();
			} catch (AdoreException e) {
				assertTrue(e.getMessage().contains("2"));
			}
			assertFalse(root.getChildren().contains(label));
		});
	}
}
