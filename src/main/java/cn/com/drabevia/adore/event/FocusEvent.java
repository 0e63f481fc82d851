/*
 * Wraps an Event for focus listeners; getValue reads it directly, without the base class's null
 * check.
 */
package cn.com.drabevia.adore.event;

import cn.com.drabevia.adore.widget.Widget;

public class FocusEvent extends AdoreEvent{
	public FocusEvent(Event e){
		this.e = e;
	}

	public Widget getWidget(){
		return e.getSource();
	}

	@Override
	public Object getValue(String key) {
		return e.getValue(key);
	}
}
