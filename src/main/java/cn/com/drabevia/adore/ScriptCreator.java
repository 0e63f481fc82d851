/*
 * Builds the JavaScript text sent to the browser: widget constructor calls, widget method calls,
 * and require wrappers that load widget modules before running them. Module objects are reached as
 * Name.Name, with Name the last path segment of the widget type. createSyncScript adds
 * try/catch/finally reporting to an ExecutorEvent id.
 */
package cn.com.drabevia.adore;

import com.alibaba.fastjson.JSONObject;

public class ScriptCreator {
	
	public static String getSimpleName(String widgetType) {
		// Takes the text after the last slash, e.g. "form/Button" gives "Button"; without a slash
		// the whole type is returned.
		int index=widgetType.lastIndexOf("/");
		return index==-1?widgetType: widgetType.substring(index+1);
	}
	
	/**
	 * 构建widget的构造函数参数
	 * 
	 * @param widgetType widget的jsPackage
	 * @param parentId 父容器ID
	 * @param id  清单ID
	 * @param style widget的样式
	 * 
	 * @return 构造函数参数字符串
	 */
	public static String createConstructor(String widgetType,String parentId, String id, int style) {
		String simpleName = getSimpleName(widgetType);
		// E.g. type "form/Button", parent null, id "b1", style 0 gives: var b1 = new
		// Button.Button("", "b1", 0 ); the id becomes a global JS variable name.
		return new StringBuilder("var ").append(id).append(" = new ").append(simpleName)
				.append(".").append(simpleName).append("(\"")
				.append(parentId==null?"":parentId).append("\", \"")
				.append(id).append("\", ").append(style).append(" );\n").toString();
	}

	/**
	 * 构建widget的执行方法参数
	 * 
	 * @param id 清单ID
	 * @param methodName 方法名称
	 * @param args 方法参数
	 * @param isLayout 是否是布局widget
	 * 
	 * @return widget的执行方法参数字符串
	 */
	public static String createWidgetMethod(String id, String methodName,JSONObject args,boolean isLayout) {
		String script;
		// Layout widgets are looked up through WidgetManager by id, others through the global
		// variable of that id; args are written as JSON text, and null args give "null".
		if (isLayout) {
			script = new StringBuilder("WidgetManager.WidgetManager.byId(\"").append(id).append("\").").append(methodName).append("(").append(args).append(");\n").toString();
		} else {
			script = new StringBuilder(String.valueOf(id)).append(".").append(methodName).append("(").append(args).append(");\n").toString();
		}
		return script;
	}
	public static String createAMDScript(String modules,String moduleNames,String script) {
		return new StringBuilder("require(")
				.append("[").append(modules)
				.append("], function (").append(moduleNames).append(") {\n")
				.append("\n").append(script)
				.append("\n});").toString();
	}

	/**
	 * 返回同步执行脚本
	 * @param modules
	 * @param moduleNames
	 * @param script
	 * @param executorEventId
	 * @return
	 */
	public static String createSyncScript(String modules,String moduleNames,String script,String executorEventId) {
		// The ExecutorEvent module comes after the caller's modules, so moduleNames must list them
		// in the same order; finish is called in finally, so the id is reported on success and
		// after error.
		return new StringBuilder("require([")
				.append(modules).append(",\"event/ExecutorEvent\"],")
				.append("function(").append(moduleNames).append(",ExecutorEvent)")
				.append("{ try{\r").append(script)
				.append("\r }catch(_ee){ console.error(_ee);\r")
				.append("ExecutorEvent.ExecutorEvent.error(\"")
				.append(executorEventId).append("\",_ee);\r")
				.append("}finally{ \r")
				.append("ExecutorEvent.ExecutorEvent.finish(\"")
				.append(executorEventId).append("\");\r")
				.append("}});").toString();
	}
}
