/*
 * Wraps a rolling notice board: receiveNotices passes a list of notice maps and removeNotices a
 * list of ids, both under the data key with different method names. removeAllNotices sends a bare
 * command and toggleAutoRolling sends a boolean flag.
 */
package cn.com.drabevia.adore.widget.cdns;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import java.util.List;
import java.util.Map;

/**
 * 滚动通知板
 *
 */
public class RollingNoticeBoard extends Widget {

	private static final String TYPE = "cdns/RollingNoticeBoard";

	@Override
	protected String getType() {
		return TYPE;
	}

	/**
	 * 构造函数
	 * 
	 * @param parent
	 * @param style
	 */
	public RollingNoticeBoard(Container parent, int style) {
		super(parent, style);
	}

	/**
	 * 确认收到通知
	 * 
	 * @param noticeList 通知列表
	 */
	@SuppressWarnings("rawtypes")
	public void receiveNotices(List<Map> noticeList) {
		checkWidget();
		setAttribute("data", noticeList, "receiveNotices");
	}

	/**
	 * 删除通知
	 * 
	 * @param noticeIdList 通知id列表
	 */
	public void removeNotices(List<String> noticeIdList) {
		checkWidget();
		setAttribute("data", noticeIdList, "removeNotices");
	}

	/**
	 * 清除所有通知
	 */
	public void removeAllNotices() {
		checkWidget();
		setAttribute("removeAllNotices");
	}

	/**
	 * 切换自动滚动
	 */
	public void toggleAutoRolling(boolean enable) {
		checkWidget();
		// Both true and false are sent, under the autoRolling key.
		setAttribute("autoRolling", enable, "toggleAutoRolling");
	}
}
