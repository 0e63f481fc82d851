/*
 * A general container that adds background images, a copy flag and replies to IntegrationHtml
 * requests; image paths go through ImageUtil.dealSource before they are sent.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.util.ImageUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * Collection类型控件父类：Row / CollectionLoop 等
 *
 */
public class Composite extends Container {

	protected static final String type = "Composite";

	@Override
	protected String getType() {
		return type;
	}

	public Composite() {
		super();
	}

	public Composite(Container parent, int style) {
		super(parent, style);
	}
	
	/**
	 * Fills in the abstract Container method with no action, so focus requests on this container
	 * do nothing.
	 */
	@Override
	public void forceFocus() {
		// Composite控件不需要获取焦点
	}

	/**
	 * 设置当前元素是否允许复制
	 *
	 * @param copiable
	 */
	public void setCopiable(boolean copiable) {
		checkWidget();
		setAttribute("copiable", copiable, "setCopiable");
	}

	/**
	 * 设置背景图片
	 *
	 * @param imagePath 图片路径
	 */
	public void setBackgroundImage(String imagePath) {
		checkWidget();
		String path = ImageUtil.dealSource(imagePath);
		setAttribute("src", path, "setBackgroundImage");
	}

	/**
	 * 改变背景图层级
	 *
	 * @param imageZIndex
	 */
	public void setBackgroundImageZIndex(int imageZIndex) {
		checkWidget();
		setAttribute("imageZIndex", imageZIndex, "setBackgroundImageZIndex");
	}

	/**
	 * 在div中显示背景图片 该方法支持清除功能 src为空时清除div中的背景图片并且隐藏 可用于实现“左右摇摆”等动效。
	 *
	 * @param imagePath 图片路径
	 */
	public void setImageInDiv(String imagePath) {
		checkWidget();
		String path = ImageUtil.dealSource(imagePath);
		setAttribute("divImageSrc", path, "setImageInDiv");
	}

	/**
	 * 响应跟IntegrationHtml通信的消息
	 *
	 * @param requestId 请求ID,不能为空
	 * @param responseText 响应内容文本
	 *
	 */
	public void responseToIntegrationHtml(String requestId, String responseText) {
		checkWidget();
		// A null, empty or whitespace-only ID, such as "  ", returns without sending anything, so
		// every reply that is sent carries a non-blank request ID.
		if (requestId == null || requestId.trim().length() == 0) {
			return;
		}
		// Both values go into one JSON object passed in a single setAttribute call, so the reply
		// and its ID travel together.
		JSONObject args = new JSONObject();
		args.put("requestId", requestId);
		args.put("responseText", responseText);

		setAttribute(args, "responseToIntegrationHtml");
	}

}
