/*
 * Checks that widgets inside an AdoreIFrame have their scripts routed through that frame's
 * syncExecJs while page-level widgets' scripts go out directly, and that an IntegrationIFrame
 * keeps its URL and the attributes the page reports for each cached element id.
 */
package cn.com.drabevia.adore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.com.drabevia.adore.widget.AdoreIFrame;
import cn.com.drabevia.adore.widget.IntegrationIFrame;
import cn.com.drabevia.adore.widget.Label;
import cn.com.drabevia.adore.widget.cef.ACefNativeWindow;
import cn.com.drabevia.adore.widget.cef.ACefOverlayUtil;

import org.junit.Test;

public class IFrameTest extends AdoreTestSupport {

	@Test
	public void widgetsInsideAnAdoreIFrameRunTheirScriptsInThatFrame() {
		AdoreIFrame[] frame = new AdoreIFrame[1];
		Label[] inside = new Label[1];
		Label[] outside = new Label[1];
		ui(() -> {
			frame[0] = new AdoreIFrame(root, 0);
			inside[0] = new Label(frame[0], 0);
			inside[0].setText("in");
			outside[0] = new Label(root, 0);
		});
		// Rendering a page with one frame sends two scripts: first the page without the framed
		// label, then a second that wraps the label's creation in the frame's syncExecJs call,
		// with its quotes escaped.
		int before = mark();
		render();
		assertEquals(2, mark() - before);
		String page = browser.getScripts().get(before);
		String framed = browser.getScripts().get(before + 1);
		assertTrue(page.contains("new AdoreIFrame.AdoreIFrame(") && page.contains("new Label.Label(\"\", \"" + outside[0].getId()));
		assertFalse(page.contains(inside[0].getId()));
		assertTrue(framed.contains("WidgetManager.WidgetManager.byId(\"" + frame[0].getId() + "\").syncExecJs({\"script\":"));
		assertTrue(framed.contains("new Label.Label(\\\"" + frame[0].getId() + "\\\", \\\"" + inside[0].getId()));
		// The framed label reports the frame as its AdoreIFrame; the frame itself sits on the
		// page, so it has none.
		ui(() -> {
			assertSame(frame[0], inside[0].getAdoreIFrame());
			assertNull(frame[0].getAdoreIFrame());
		});

		before = mark();
		// After rendering, later calls for the framed label are wrapped too, both its text change
		// and its own script; embed2Integration goes to the frame, and the overlay refresh sends
		// showACefOverlay only for the page-level label.
		ui(() -> {
			inside[0].setText("changed");
			display.asyncExecWidgetJs(inside[0], "framedCall();");
			display.asyncExecWidgetJs(outside[0], "pageCall();");
			frame[0].embed2Integration("page.html", "frameX", "box");
			ACefOverlayUtil.refreshAdoreIFrameOverlay(inside[0]);
			ACefOverlayUtil.refreshAdoreIFrameOverlay(outside[0]);
		});
		String sent = sentSince(before);
		assertTrue(sent.contains("syncExecJs({\"script\":\"require([\\\"widget/Label\\\"") && sent.contains("\\\"text\\\":\\\"changed\\\""));
		assertTrue(sent.contains(frame[0].getId() + "\").syncExecJs({\"script\":\"framedCall();\"})"));
		// The page-level script is sent unwrapped, as a script of its own.
		assertTrue(browser.getScripts().contains("pageCall();"));
		assertTrue(sent.contains(frame[0].getId() + "\").embed2Integration({") && sent.contains("\"iframeId\":\"frameX\""));
		assertTrue(sent.contains("showACefOverlay({'widgetId':'" + outside[0].getId() + "'})"));
		assertFalse(sent.contains("showACefOverlay({'widgetId':'" + inside[0].getId() + "'})"));
	}

	@Test
	public void anIFrameKeepsItsUrlAndTheAttributesThePageCaches() {
		IntegrationIFrame[] frame = new IntegrationIFrame[1];
		ACefNativeWindow[] window = new ACefNativeWindow[1];
		ui(() -> {
			frame[0] = new IntegrationIFrame(root, 0);
			frame[0].setURL("http://localhost/app.html");
			window[0] = new ACefNativeWindow(root, 0);
			window[0].setHandle(42);
		});
		String sent = render();
		assertTrue(sent.contains("new IntegrationIFrame.IntegrationIFrame(") && sent.contains("setURL({\"url\":\"http://localhost/app.html\"})"));
		assertTrue(sent.contains("\"widget/cef/ACefNativeWindow\"") && sent.contains("setHandle({\"handle\":42})"));
		String id = frame[0].getId();
		// Event 69 caches attributes per data id: the second post for form replaces the first, and
		// one with an empty id is not cached.
		postEvent(id, 69, "\"data\":{\"id\":\"form\",\"attributes\":{\"name\":\"a\"}}");
		postEvent(id, 69, "\"data\":{\"id\":\"form\",\"attributes\":{\"name\":\"b\"}}");
		postEvent(id, 69, "\"data\":{\"id\":\"\",\"attributes\":{\"name\":\"c\"}}");
		ui(() -> {
			assertEquals("http://localhost/app.html", frame[0].getSrcPath());
			assertEquals("b", frame[0].getCachedAttributes("form").getString("name"));
			assertNull(frame[0].getCachedAttributes(""));
		});
	}
}
