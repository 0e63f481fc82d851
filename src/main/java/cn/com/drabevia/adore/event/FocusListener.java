package cn.com.drabevia.adore.event;

/**
 * 文本组件焦点回调，与ChangeEvent相比，ChangeEvent在页面失去焦点后触发
 * FocusEvent在组件失去焦点后立即触发，更为灵敏
 *
 */

public interface FocusListener extends IAdoreEventListener {
	/**
	 * 获得焦点事件
	 * @param event
	 */
	void focusGaint(FocusEvent event);

	/**
	 * 失去焦点事件
	 * @param event
	 */
	void focusLost(FocusEvent event);
}
