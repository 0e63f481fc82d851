/*
 * Shows or removes a progress indicator on a container through an AMD script that calls the
 * AdoreProgressing module with the parent's id. It mirrors AdoreLoading, and null or disposed
 * parents are skipped.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.AdoreDisplay;
import cn.com.drabevia.adore.ScriptCreator;

public class AdoreProgressing {
	protected static final String type = "AdoreProgressing";
	
	private static final String Modules = "\"widget/AdoreProgressing\"";

	public static void show(AdoreDisplay display,Container parent){
		if(parent == null || parent.isDisposed()){
			return;
		}
		StringBuilder sb = new StringBuilder();
		sb.append("AdoreProgressing.AdoreProgressing.show({parentId:\"").
		append(parent.getId()).
		append("\"});");
		String script = ScriptCreator.createAMDScript(Modules,"AdoreProgressing", sb.toString());
		// Queued to run asynchronously for the parent widget, not run immediately.
		display.asyncExecWidgetJs(parent,script);
	}
	public static void destroy(AdoreDisplay display,Container parent){
		if(parent == null || parent.isDisposed()){
			return;
		}
		StringBuilder sb = new StringBuilder();
		sb.append("AdoreProgressing.AdoreProgressing.destroy({parentId:\"").
		append(parent.getId()).
		append("\"});");
		String script = ScriptCreator.createAMDScript(Modules,"AdoreProgressing", sb.toString());
		display.asyncExecWidgetJs(parent,script);
	}
}
