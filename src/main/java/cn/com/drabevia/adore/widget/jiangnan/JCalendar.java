/*
 * Wraps a calendar widget that keeps no state in Java. Each method calls checkWidget and forwards
 * its argument through setAttribute, or only a method name for clear and draw. Date info goes in
 * as a map of maps and is removed by a list of date texts.
 */
package cn.com.drabevia.adore.widget.jiangnan;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import java.util.List;
import java.util.Map;

public class JCalendar extends Widget {

	public JCalendar(Container parent, int style) {
		super(parent, style);
	}

	@Override
	protected String getType() {
		return "jiangnan/JCalendar";
	}

	public void addDateInfo(Map<String, Map> input) {
		checkWidget();
		setAttribute("input", input, "addDateInfo");
	}

	public void removeDateInfo(List<String> dateTexts) {
		checkWidget();
		setAttribute("dateTexts", dateTexts, "removeDateInfo");
	}

	public void clear() {
		checkWidget();
		setAttribute("clear");
	}

	public void draw() {
		checkWidget();
		setAttribute("draw");
	}

}
