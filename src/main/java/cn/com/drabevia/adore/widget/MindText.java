/*
 * Holds server-side state for a client text input with a selectable item list. Text and items are
 * cached so unchanged values are not resent, and getText answers from that cache. The other
 * setters forward their flag or string straight to the client.
 */
package cn.com.drabevia.adore.widget;

import java.util.Arrays;

public class MindText extends Widget {

	protected static final String type = "MindText";

	@Override
	protected String getType() {
		return type;
	}

	private String text;
	private String[] items = new String[] {};

	/**
	 * 默认构造函数
	 */
	public MindText() {
	}

	public MindText(Container parent, int style) {
		super(parent, style);
	}

	@Override
	public boolean isFocusControl() {
		return true;
	}

	public void setText(String text) {
		checkWidget();
		// While the cache is still null, every call sends, even setText(null).
		if (this.text != null && this.text.equals(text)) {// 设置文本不变的情况下不刷新
			return;
		}
		this.text = text;
		setAttribute("text", text, "setText");
	}

	/**
	 * 设置是否在label前面添加*号
	 * 
	 * @param requisite
	 */
	public void setRequisite(boolean requisite) {
		checkWidget();
		setAttribute("requisite", requisite, "setRequisite");
	}

	public void setEditable(boolean editable) {
		checkWidget();
		setAttribute("editable", editable, "setEditable");
	}

	/**
	 * 设置combo下拉框中的项选择
	 * 
	 * @param items
	 */
	public void setItems(String[] items) {
		checkWidget();
		// Arrays.equals compares contents, so an equal new array sends nothing. An empty array
		// also sends nothing, since it matches the initial empty cache.
		if (!Arrays.equals(items, this.items)) {// 选项不变的情况下不刷新
			this.items = items;
			setAttribute("items", this.items, "setItems");
		}
	}

	/**
	 * 获取文本框中的内容
	 * 
	 * @return
	 */
	public String getText() {
		checkWidget();
		// Returns the last value passed to setText, not anything read back from the client.
		return this.text;
	}

	/**
	 * 是否显示代码
	 * 
	 * @param show
	 */
	public void setShowCode(boolean show) {
		checkWidget();
		// setShowCode and setShowValue share the key show and differ only in the client method.
		setAttribute("show", show, "setShowCode");
	}

	/**
	 * 是否显示值
	 * 
	 * @param show
	 */
	public void setShowValue(boolean show) {
		checkWidget();
		setAttribute("show", show, "setShowValue");
	}

	/**
	 * 设置名称
	 * 
	 * @param name
	 */
	public void setName(String name) {
		checkWidget();
		setAttribute("name", name, "setName");
	}

	/**
	 * 这个方法设置水印信息。"placeholder" # 当文本框中没有信息的时候，显示这里文字信息;
	 * @param placeholder
	 *
	 */
	public void setPlaceholder(String placeholder) {
		checkWidget();
		setAttribute("placeholder", placeholder, "setPlaceholder");
	}

}
