/*
 * Wraps a session list widget that holds no data in Java; each method calls checkWidget and hands
 * one value to setAttribute with its own method name. addSession and modifySession pass a whole
 * item map under "item", and setUnReadNum passes its string map the same way. removeSession and
 * selectIdByIndex pass only an id.
 */
package cn.com.drabevia.adore.widget.jiangnan;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import java.util.Map;

/**
 * 对话窗组件，主体为list，list项中包含联系人信息和一个多行文本框
 */
public class SessionList extends Widget {
	protected static final String type = "jiangnan/SessionList";

	@Override
	protected String getType() {
		return type;
	}

	public SessionList() {
		super();
	}

	public SessionList(Container parent, int style) {
		super(parent, style);
	}

	/**
	 * 添加一个新的会话list项
	 *
	 * @param sessionItem
	 *            会话项数据
	 */
	public void addSession(Map<String, Object> sessionItem) {
		checkWidget();
		setAttribute("item", sessionItem, "addSession");
	}

	/**
	 * 修改会话list项信息
	 *
	 * @param item
	 */
	public void modifySession(Map<String, Object> item) {
		checkWidget();
		setAttribute("item", item, "modifySession");
	}

	/**
	 * 根据Id移除会话list项
	 *
	 * @param id
	 */
	public void removeSession(String id) {
		checkWidget();
		setAttribute("id", id, "removeSession");
	}

	/**
	 * 设置未读信息条数
	 *
	 * @param numData
	 *            未读条数数据
	 */
	public void setUnReadNum(Map<String, String> numData) {
		checkWidget();
		// Uses the same "item" key as addSession and modifySession, so only the method name tells
		// these calls apart.
		setAttribute("item", numData, "setUnReadNum");
	}

	/**
	 * 选中某个id下标的会话
	 *
	 * @param id
	 */
	public void selectIdByIndex(String id) {
		checkWidget();
		setAttribute("id", id, "selectIdByIndex");
	}

}
