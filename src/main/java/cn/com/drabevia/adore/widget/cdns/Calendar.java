/*
 * Wraps a calendar widget: addDateInfo passes a map of per-date entries, removeDateInfo passes the
 * dates to drop, and clear and draw send bare commands. Each method calls checkWidget before
 * setAttribute, and no argument is checked.
 */
package cn.com.drabevia.adore.widget.cdns;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import java.util.List;
import java.util.Map;

/**
 * 日历组件
 *
 */
public class Calendar extends Widget {

	/**
	 * 日历控件
	 * 
	 * @param parent
	 * @param style
	 */
	public Calendar(Container parent, int style) {
		super(parent, style);
	}

	@Override
	protected String getType() {
		return "cdns/Calendar";
	}

	/**
	 * 往组件中输入日期文本信息
	 * 
	 * @param input
	 */
	public void addDateInfo(Map<String, Map> input) {
		checkWidget();
		setAttribute("input", input, "addDateInfo");
	}

	/**
	 * 删除指定日期的文本信息
	 * 
	 * @param dateTexts
	 *            要删除的日期列表
	 */
	public void removeDateInfo(List<String> dateTexts) {
		checkWidget();
		setAttribute("dateTexts", dateTexts, "removeDateInfo");
	}

	/**
	 * 清除所有日历文本
	 */
	public void clear() {
		checkWidget();
		// Sends the command name alone, with no value.
		setAttribute("clear");
	}

	/**
	 * 重新绘制日历
	 */
	public void draw() {
		checkWidget();
		setAttribute("draw");
	}
}
