/*
 * Turns one widget call into JavaScript and decides whether the caller gets it back or it runs at
 * once. Constructors and methods are built by ScriptCreator. Batch widgets, non-layout widgets,
 * and setLayout, setLayoutData and layout calls return the script text. Any other method on a
 * layout widget is wrapped in a sync script and run on the display or its iframe, and null is
 * returned.
 */
package cn.com.drabevia.adore;

import cn.com.drabevia.adore.msg.ExecutorEvent;
import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.RootComposite;
import cn.com.drabevia.adore.widget.Widget;

import com.alibaba.fastjson.JSONObject;

public class WidgetJSEvaluateDelegator {

	private WidgetJSEvaluateDelegator(){}
	
	/**
	 * run js
	 * 
	 * @param widget
	 * @param args
	 * @param methodName
	 */
	public static String evaluateWidgetJS(Widget widget, JSONObject args, String methodName) {
		// The root composite has no JS counterpart, so nothing is generated for it.
		if (widget instanceof RootComposite)
			return null;
		Container parent = widget.getParent();
		String function = null;

		if ("constructor".equals(methodName)) {
			String parentId = "";
			// Children of the root or parentless widgets get an empty parent id.
			if (!(parent instanceof RootComposite)) {
				parentId = parent == null ? "" : parent.getId();
			}
			// 构造函数
			function = ScriptCreator.createConstructor(widget.getJSPackage(),parentId, widget.getId(), widget.getStyle());
		} else {

			function = ScriptCreator.createWidgetMethod(widget.getId(), methodName, args, widget.isLayout());
		}

		// 批量执行
		if (widget.isBatch()) return function;

		// immediately execution

		// 设置布局管理器等都是在批量执行
		if (widget.isLayout()) {
			// These three layout calls are returned like batch scripts, not run at once.
			if ("setLayout".equals(methodName) || "setLayoutData".equals(methodName) || "layout".equals(methodName)) {
				return function;
			} else {// 更新布局
				// 使用syncExecJs,禁用批量执行js
				String modules = new StringBuilder("\"widget/").append(widget.getJSPackage())
						.append("\",\"util/WidgetManager\"").toString();
				String moduleNames = new StringBuilder(ScriptCreator.getSimpleName(widget.getJSPackage())).append(",WidgetManager")
						.toString();
				//同步执行js时用于监听ExecutorEvent事件
				ExecutorEvent executorEvent=new ExecutorEvent();
				// The ExecutorEvent id built here is the one syncExecJs waits on, which holds the
				// UI worker until this script finishes.
				String script = ScriptCreator.createSyncScript(modules, moduleNames, function,executorEvent.getId());
				if(widget.isAdoreIFrame()) {
					widget.getAdoreIFrame().syncExecJs(script, executorEvent);
				}else {
					AdoreDisplay.getCurrent().syncExecJs(script, executorEvent);
				}
			}
		} else {
			return function;
		}
		// After running the script at once there is no text left for the caller to queue.
		return null;
	}
}
