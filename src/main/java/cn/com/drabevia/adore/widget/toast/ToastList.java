/*
 * A container of type toast/ToastList that can be placed by top and left values and does nothing
 * when forceFocus is called.
 */
package cn.com.drabevia.adore.widget.toast;

import cn.com.drabevia.adore.widget.Container;

import com.alibaba.fastjson.JSONObject;

public class ToastList extends Container {

	public ToastList(Container parent, int style) {
		super(parent, style);
	}

	@Override
	protected String getType() {
		return "toast/ToastList";
	}
	
	@Override
	public void layout() {
		super.layout();
	}

	@Override
	public void forceFocus() {};

	public void setPosition(String top, String left) {
		// Both values go into one JSON object, so the position is always sent as a pair, even when
		// one of them is null.
		JSONObject position = new JSONObject();
		position.put("top", top);
		position.put("left", left);
		setAttribute("position", position, "setPosition");
	}

}
