/*
 * Wraps an Event for modify listeners, exposing its source widget and parameters.
 */
package cn.com.drabevia.adore.event;

import cn.com.drabevia.adore.widget.Widget;

public class ModifyEvent extends AdoreEvent{
	public ModifyEvent(Event e){
		this.e = e;
	}

	public Widget getWidget(){
		return e.getSource();
	}
}
