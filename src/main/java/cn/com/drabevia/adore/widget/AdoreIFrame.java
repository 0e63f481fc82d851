/*
 * Wraps a client-side iframe container whose instances are registered in a static list from
 * construction until dispose. Scripts run inside it through syncExecJs: the script is packed into
 * a widget method call and then into an AMD loader that pulls in the widget module and
 * WidgetManager. appendJs and the layout case of setAttribute queue scripts in a per-instance
 * cache, along with the widget types involved. Callers read the cache back through getCache.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.ScriptCreator;
import cn.com.drabevia.adore.msg.ExecutorEvent;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class AdoreIFrame extends Composite {
	/**
	 * Shared by all instances and not synchronized. Each constructor adds to it and dispose
	 * removes from it.
	 */
	private static List<AdoreIFrame> iframeList = new ArrayList<AdoreIFrame>();

	public AdoreIFrame() {
		iframeList.add(this);
	}

	public AdoreIFrame(Container parent, int style) {
		super(parent, style);
		iframeList.add(this);
	}

	public static List<AdoreIFrame> getIFrameList() {
		// Returns a copy, so callers can iterate while iframes are created or disposed.
		return new ArrayList<AdoreIFrame>(iframeList);
	}

	protected static final String type = "AdoreIFrame";

	@Override
	protected String getType() {
		return "AdoreIFrame";
	}

	public void syncExecJs(String script, ExecutorEvent executorEvent) {
		// Must run on the display's own thread, or error(1) is raised.
		if (display.getThread() != Thread.currentThread()) {
			error(1);
		}
		if (isDisposed()) {
			return;
		}
		String methodName = "syncExecJs";
		JSONObject args = new JSONObject();
		args.put("script", script);
		String function = ScriptCreator.createWidgetMethod(getId(), methodName, args, isLayout());
		String modules = "\"widget/" + getJSPackage() + "\"" + ",\"util/WidgetManager\"";
		String moduleNames = ScriptCreator.getSimpleName(getJSPackage()) + ",WidgetManager";
       
		String amdScript = ScriptCreator.createAMDScript(modules, moduleNames, function);
		// executorEvent may be null, as asyncExecJs passes.
		display.syncExecJs(amdScript, executorEvent);
	}
	
	public void asyncExecJs(String script) {
		syncExecJs(script, null);
	}
	//将执行的js存储在cache中
	private List<String> cache = new LinkedList<String>();
	 //将相关的控件类型存储
	private Set<String> widgetTypeCache = new HashSet<String>();

	/**
	 * Queues the script and records widgetType in a set, so a type added twice is stored once.
	 */
	public void appendJs(String widgetType, String javascript) {
		if (display.getThread() != Thread.currentThread()) {
			error(1);
		}
		cache.add(javascript);
		widgetTypeCache.add(widgetType);
	}

	public List<String> getCache() {
		if (display.getThread() != Thread.currentThread()) {
			error(1);
		}
		// Returns the live list, not a copy, so changes the caller makes alter the queue.
		return cache;
	}

	public Set<String> getWidgetTypeCache() {
		if (display.getThread() != Thread.currentThread()) {
			error(1);
		}
		return widgetTypeCache;
	}
   
	/**
	 * 将外部页面嵌套到文档中
	 * @param url
	 *            页面文件名或url
	 * @param iframeId
	 *            目标iframe的id
	 * @param appendElementId
	 *            插入内容的元素id
	 */
	public void embed2Integration(String url, String iframeId, String appendElementId) {
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("url", url);
		args.put("iframeId", iframeId);
		args.put("appendElementId", appendElementId);
		setAttribute(args, "embed2Integration");
	}

	public void dispose() {
		this.iframeList.remove(this);
		super.dispose();
	}

	/**
	 * After the normal call, a "layout" call also queues a layout script for this widget's id in
	 * the cache.
	 */
	public void setAttribute(String methodName) {
		super.setAttribute(methodName);
		if ("layout".equals(methodName)) {
			String script = ScriptCreator.createWidgetMethod(id, "layout", new JSONObject(), true);
			cache.add(script);
		}
	}
}
