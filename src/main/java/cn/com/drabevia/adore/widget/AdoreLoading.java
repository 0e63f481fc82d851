/*
 * Shows or removes a loading overlay on a container by sending an AMD script to the client that
 * calls the AdoreLoading module with the parent's id. Null or disposed parents are ignored.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.AdoreDisplay;
import cn.com.drabevia.adore.ScriptCreator;

public class AdoreLoading {
	
	private static final String Modules = "\"widget/AdoreLoading\"";
	public static void show(AdoreDisplay display,Container parent){
		if(parent == null || parent.isDisposed()){
			return;
		}
		StringBuilder sb = new StringBuilder();
		sb.append("AdoreLoading.AdoreLoading.show({parentId:\"").
		append(parent.getId()).
		append("\"});");
		// Runs asynchronously through the display, tied to the parent widget.
		display.asyncExecWidgetJs(parent,ScriptCreator.createAMDScript(Modules,"AdoreLoading", sb.toString()));
	}
	public static void destroy(AdoreDisplay display,Container parent){
		if(parent == null || parent.isDisposed()){
			return;
		}
		StringBuilder sb = new StringBuilder();
		sb.append("AdoreLoading.AdoreLoading.destroy({parentId:\"").
		append(parent.getId()).
		append("\"});");
		display.asyncExecWidgetJs(parent,ScriptCreator.createAMDScript(Modules,"AdoreLoading", sb.toString()));
	}
}
