/*
 * Wraps an Event for click listeners, exposing its source widget and parameters.
 */
package cn.com.drabevia.adore.event;

import cn.com.drabevia.adore.widget.Widget;

public class ClickEvent extends AdoreEvent{
	public ClickEvent(Event e){
		this.e = e;
	}
	public Widget getWidget(){
		return e.getSource();
	}
}
