/*
 * Static helpers that ask the client to attach or detach overlay handling for the iframes inside a
 * widget. Both methods skip widgets that are themselves Adore iframes. They build a one-line call
 * carrying the widget id, wrap it as an AMD script that loads the module in Modules under the
 * alias ACefOverlayUtil, and run it asynchronously on the widget's display.
 */
package cn.com.drabevia.adore.widget.cef;

import cn.com.drabevia.adore.ScriptCreator;
import cn.com.drabevia.adore.widget.Widget;

/**
 * ACef监听iframe在resize、move、remove、append四个过程中的的处理函数的集合
 */
public class ACefOverlayUtil {

	/**
	 * Module path with its quotes included, as passed to ScriptCreator.createAMDScript.
	 */
	private static final String Modules = "\"widget/cef/ACefOverlayUtil\"";
	
	/**
	 * 监听指定组件内的所有iframe的【resize、move】事件
	 * @param widget 被监听的组件
	 */
	public static void refreshAdoreIFrameOverlay(Widget widget) {
		
		// adore组件iframe不需要监听
		if (widget.isAdoreIFrame()) {
			return;
		}
		
		// For widget id w1 the script is
		// ACefOverlayUtil.ACefOverlayUtil.showACefOverlay({'widgetId':'w1'});
		String script = new StringBuilder()
			.append("ACefOverlayUtil.ACefOverlayUtil.showACefOverlay({'widgetId':'")
			.append(widget.getId()).append("'});")
			.toString();
		widget.getDisplay().asyncExecJs(ScriptCreator.createAMDScript(ACefOverlayUtil.Modules, "ACefOverlayUtil", script));
	}
	
	/**
	 * 移除指定组件内的所有iframe的【resize、move、remove、append】事件监听
	 * @param widget 被移除的组件
	 */
	public static void destroyAdoreIFrameOverlay(Widget widget) {
		
		// adore组件iframe不需要监听
		if (widget.isAdoreIFrame()) {
			return;
		}
		
		String script = new StringBuilder()
			.append("ACefOverlayUtil.ACefOverlayUtil.destroyACefOverlay({'widgetId':'")
			.append(widget.getId()).append("'});")
			.toString();
		widget.getDisplay().asyncExecJs(ScriptCreator.createAMDScript(ACefOverlayUtil.Modules, "ACefOverlayUtil", script));
	}
}
