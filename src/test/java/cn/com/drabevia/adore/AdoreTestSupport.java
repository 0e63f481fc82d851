package cn.com.drabevia.adore;

import cn.com.drabevia.adore.host.StandInBrowser;
import cn.com.drabevia.adore.widget.RootComposite;

import java.util.List;

import org.junit.Before;

/**
 * Joins the library as a host does: the stand-in browser, AdoreDisplay.init, widget code on the UI
 * thread. The display is shared by the tests of one JVM.
 */
public abstract class AdoreTestSupport {

	public interface UiTask {
		void run() throws Exception;
	}

	protected static StandInBrowser browser;
	protected static AdoreDisplay display;
	protected RootComposite root;

	protected static void start() {
		browser = new StandInBrowser();
		AdoreDisplay.init(browser);
		display = AdoreDisplay.getCurrent();
	}

	@Before
	public void newPage() {
		if (display == null || display != AdoreDisplay.getCurrent()) {
			start();
		}
		ui(() -> root = new RootComposite(display, 0));
	}

	/**
	 * Runs the task on the UI thread, then waits for the scripts it queued; rethrows its failure.
	 */
	protected static void ui(UiTask task) {
		final Throwable[] failure = new Throwable[1];
		display.syncExec(() -> {
			try {
				task.run();
			} catch (Throwable t) {
				failure[0] = t;
			}
		});
		display.syncExec(() -> { });
		if (failure[0] instanceof Error) throw (Error) failure[0];
		if (failure[0] != null) throw new RuntimeException(failure[0]);
	}

	/**
	 * Posts a message as the page does and waits until the UI thread has handled it.
	 */
	protected static boolean post(String message) {
		boolean answer = browser.post(message);
		ui(() -> { });
		return answer;
	}

	protected static boolean postEvent(String widgetId, int evtType, String moreAttributes) {
		return post("{\"msgType\":22,\"attributes\":{\"id\":\"" + widgetId + "\",\"evtType\":" + evtType
				+ (moreAttributes == null ? "" : "," + moreAttributes) + "}}");
	}

	protected static int mark() {
		return browser.getScripts().size();
	}

	/**
	 * The scripts sent since the mark, joined.
	 */
	protected static String sentSince(int mark) {
		List<String> scripts = browser.getScripts();
		return String.join("\n", scripts.subList(mark, scripts.size()));
	}

	/**
	 * Lays the page out and sends it; returns what was sent.
	 */
	protected String render() {
		int mark = mark();
		ui(() -> {
			root.layout();
			root.refresh();
		});
		return sentSince(mark);
	}
}
