/*
 * Builds the JavaScript for a widget call: a constructor script or a method script from
 * ScriptCreator. For layout widgets, calls other than the layout methods are wrapped so their
 * modules load first, then run synchronously on the current AdoreDisplay, and null is returned;
 * every other call returns the script for the caller to run.
 */
package cn.com.drabevia.adore;

import cn.com.drabevia.adore.msg.ExecutorEvent;
import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.RootComposite;
import cn.com.drabevia.adore.widget.Widget;

import com.alibaba.fastjson.JSONObject;

public abstract class AbstractAdoreBrowser implements IAdoreBrowser{

	@Override
	public String evaluateWidgetJS(Widget widget, JSONObject args, String methodName) {
		// 根组件不执行js代码
		if(widget instanceof RootComposite) {
			return null;
		}
		//获得父组件的ID
		Container parent  = widget.getParent();
		String parentId = null;
		// A parent that is the root composite counts as no parent, so the script gets a null
		// parent id.
		if(parent instanceof RootComposite) {
			parentId = null;
		}else {
			parentId = parent == null? null : parent.getId();
		}
		String function = null;
		if("constructor".equals(methodName)) {
			function = ScriptCreator.createConstructor(widget.getJSPackage(), parentId, widget.getId(), widget.getStyle());
		}else {
			function = ScriptCreator.createWidgetMethod(widget.getId(), methodName, args, widget.isLayout());
		}
		
		//设置布局
		if(widget.isLayout()) { 
			//布局相关的方法直接返回脚本
			if("setLayout".equals(methodName) || "setLayoutData".equals(methodName) || "layout".equals(methodName)) {
				return function;
			}
			//其他方法加载组件模块后立即执行
			String modules =	"\"widget/" + widget.getJSPackage() + "\",\"util/WidgetManager\"";
			String moduleNames = ScriptCreator.getSimpleName(widget.getJSPackage()) + ",WidgetManager";
			
			ExecutorEvent executorEvent = new ExecutorEvent();
			String script = ScriptCreator.createSyncScript(modules, moduleNames, function, executorEvent.getId());
			AdoreDisplay.getCurrent().syncExecJs(script, executorEvent);
			
			// Null tells the caller the script has already run.
			return null;
		}
		return function;
	}
	
}
