/*
 * Wraps a message box widget that is set up with init, fed with message lists or with message ids
 * to remove, and redrawn with draw, while the hover and click flags select how it opens. init,
 * receiveMessages and removeMessages all use the same data key, so the method name passed to
 * setAttribute is what tells them apart.
 */
package cn.com.drabevia.adore.widget.cdns;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * 信息框
 *
 */
public class MessageBox extends Widget {

	private static final String TYPE = "cdns/MessageBox";

	public MessageBox(Container parent, int style) {
		super(parent, style);
	}

	@Override
	protected String getType() {
		return TYPE;
	}

	/**
	 * 消息框初始化
	 * 
	 * @param label
	 *            消息框label ，必填项，String类型
	 * @param iconPath
	 *            消息框选项icon图标路径(非必填)，String类型
	 */
	public void init(String label, String iconPath, Integer labelHeight, Integer listHeight) {
		checkWidget();
		// A null or empty label ends the call after checkWidget, without calling setAttribute.
		if (label == null || label.length() <= 0) {
			return;
		}

		JSONObject jsonObject = new JSONObject();
		jsonObject.put("label", label);
		// Optional values are included only when set: an empty icon path or a height of 0 leaves
		// that key out of the object.
		if (iconPath != null && iconPath.length() > 0) {
			jsonObject.put("iconPath", iconPath);
		}
		if (labelHeight != null && labelHeight > 0) {
			jsonObject.put("labelHeight", labelHeight);
		}
		if (listHeight != null && listHeight > 0) {
			jsonObject.put("listHeight", listHeight);
		}
		setAttribute("data", jsonObject, "init");
	}

	/**
	 * 确认收到消息列表
	 * 
	 * @param messageList消息列表，LIst类型
	 */
	public void receiveMessages(List<Map<String, Object>> messageList) {
		checkWidget();
		setAttribute("data", messageList, "receiveMessages");
	}

	/**
	 * 删除消息
	 * 
	 * @param messageIdList 消息id列表，List类型
	 */
	public void removeMessages(List<String> messageIdList) {
		checkWidget();
		setAttribute("data", messageIdList, "removeMessages");
	}

	/**
	 * 清除所有消息
	 */
	public void clearAllMessages() {
		checkWidget();
		setAttribute("clearAllMessages");
	}

	/**
	 * 绘制消息框
	 */
	public void draw() {
		checkWidget();
		setAttribute("draw");
	}

	/**
	 * 消息框鼠标hover的方式打开
	 */
	public void setMouseInShowMsg(boolean mouseInShowMsg) {
		checkWidget();
		setAttribute("mouseInShowMsg", mouseInShowMsg, "setMouseInShowMsg");
	}

	public void setClickShowMsg(boolean clickShowMsg) {
		checkWidget();
		setAttribute("clickShowMsg", clickShowMsg, "setClickShowMsg");
	}

}
