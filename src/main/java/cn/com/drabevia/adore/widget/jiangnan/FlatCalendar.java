/*
 * Declares a calendar widget whose only behavior is returning the type string
 * "jiangnan/FlatCalendar" from getType.
 */
package cn.com.drabevia.adore.widget.jiangnan;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

public class FlatCalendar extends Widget {

	public FlatCalendar(Container parent, int style) {
		super(parent, style);
	}

	@Override
	protected String getType() {
		return "jiangnan/FlatCalendar";
	}

}
