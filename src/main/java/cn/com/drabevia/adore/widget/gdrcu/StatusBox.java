/*
 * Wraps a status-list widget that keeps no data in Java. Each public method calls checkWidget and
 * then passes one value, with a method name, to setAttribute. setData passes the whole list of
 * string maps and addStatusItem passes one map, while removeStatusItem and selectStatusItem pass
 * only a dataId.
 */
package cn.com.drabevia.adore.widget.gdrcu;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import java.util.List;
import java.util.Map;

public class StatusBox extends Widget {
	protected static final String type = "gdrcu/StatusBox";

	@Override
	protected String getType() {
		return type;
	}

	public StatusBox(Container parent, int style) {
		super(parent, style);
	}

	public void setData(List<Map<String, String>> data) {
		checkWidget();
		setAttribute("data", data, "setData");
	}

	public void addStatusItem(Map<String, String> status) {
		checkWidget();
		setAttribute("status", status, "addStatusItem");
	}

	public void removeStatusItem(String dataId) {
		checkWidget();
		setAttribute("dataId", dataId, "removeStatusItem");
	}

	public void selectStatusItem(String dataId) {
		checkWidget();
		setAttribute("dataId", dataId, "selectStatusItem");
	}

}
