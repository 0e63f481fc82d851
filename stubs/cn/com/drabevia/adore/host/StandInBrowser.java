package cn.com.drabevia.adore.host;

import cn.com.drabevia.adore.IAdoreBrowser;
import cn.com.drabevia.adore.WidgetJSEvaluateDelegator;
import cn.com.drabevia.adore.widget.Widget;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the browser host that a caller of the library hands in. It runs no JavaScript:
 * it records every script it is asked to evaluate, posts INIT when the home page is "loaded" and
 * FINISH for each ExecutorEvent.finish in a script, both from its own thread, and lets its
 * caller post what a user does in the page.
 */
public class StandInBrowser implements IAdoreBrowser {

	private static final Pattern FINISH = Pattern.compile("ExecutorEvent\\.ExecutorEvent\\.finish\\(\\\\?\"([^\"\\\\]+)\\\\?\"\\)");

	private final List<IAdoreBrowserMessageHandler> handlers = new CopyOnWriteArrayList<IAdoreBrowserMessageHandler>();
	private final List<String> scripts = new CopyOnWriteArrayList<String>();
	private final ExecutorService poster = Executors.newSingleThreadExecutor(r -> {
		Thread thread = new Thread(r, "StandInBrowser");
		thread.setDaemon(true);
		return thread;
	});
	private volatile JSONObject readyAttributes;

	@Override
	public void addMessageHandler(IAdoreBrowserMessageHandler handler) {
		handlers.add(handler);
	}

	@Override
	public void loadHomePage() {
		poster.execute(() -> post("{\"msgType\":6,\"attributes\":{\"page\":\"home\"}}"));
	}

	@Override
	public void jsReadyCallback(JSONObject args) {
		readyAttributes = args;
	}

	@Override
	public void evaluateJavascript(String script) {
		scripts.add(script);
		Matcher matcher = FINISH.matcher(script);
		while (matcher.find()) {
			String id = matcher.group(1);
			poster.execute(() -> post("{\"msgType\":38,\"attributes\":{\"id\":\"" + id + "\"}}"));
		}
	}

	@Override
	public String evaluateWidgetJS(Widget widget, JSONObject args, String methodName) {
		return WidgetJSEvaluateDelegator.evaluateWidgetJS(widget, args, methodName);
	}

	/**
	 * Posts a message as the page would, e.g. {"msgType":22,"attributes":{"id":"...","evtType":38}},
	 * on the caller's thread; returns what the handlers answered.
	 */
	public boolean post(String message) {
		boolean answer = false;
		for (IAdoreBrowserMessageHandler handler : handlers) {
			answer |= handler.onMessage(message);
		}
		return answer;
	}

	/**
	 * Every script evaluated so far, in order.
	 */
	public List<String> getScripts() {
		return new ArrayList<String>(scripts);
	}

	/**
	 * The attributes INIT handed to jsReadyCallback, or null before it.
	 */
	public JSONObject getReadyAttributes() {
		return readyAttributes;
	}
}
