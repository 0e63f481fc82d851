/*
 * A shortcut-key widget with a private text field that starts empty; no method here assigns it, so
 * getText returns "".
 */
package cn.com.drabevia.adore.widget;

/**
 * 自定义快捷菜单
 *
 */
public class CustomizedShortcutKeys extends Widget {
	protected static final String type = "CustomizedShortcutKeys";

	@Override
	protected String getType() {
		return type;
	}

	private String text = "";

	public CustomizedShortcutKeys() {
		super();
	}

	public CustomizedShortcutKeys(Container parent, int style) {
		super(parent, style);
	}

	/**
	 * 获取当前展示信息
	 */
	public String getText() {
		checkWidget();
		return text;
	}

}
