/*
 * A date input whose text and editable state are cached here, so getText returns the last value
 * passed to setText; other settings go straight to setAttribute under fixed keys.
 */
package cn.com.drabevia.adore.widget;

/**
 * 时间输入框
 *
 */
public class DateText extends Widget {

	protected static final String type = "DateText";

	@Override
	protected String getType() {
		return type;
	}

	private String text;
	/**
	 * Starts true, the default the setEditable doc gives, so a first setEditable(true) sends
	 * nothing.
	 */
	private boolean editable = true;

	public DateText() {
		super();
	}

	public DateText(Container parent, int style) {
		super(parent, style);
	}

	/**
	 * 获取时间格式 默认取值格式YYYY-MM-DD
	 *
	 * @return 时间
	 */
	public String getText() {
		checkWidget();
		return text;
	}

	/**
	 * 设置时间
	 *
	 * @param text 时间格式 yyyy-mm-dd
	 */
	public void setText(String text) {
		checkWidget();
		// Skips only when the cached text is non-null and equal; while it is null every call is
		// sent, setText(null) included.
		if (this.text != null && this.text.equals(text)) {
			return;
		}
		this.text = text;
		setAttribute("text", text, "setText");
	}

	/**
	 * 设置是否必填项
	 *
	 * @param requisite
	 */
	public void setRequisite(boolean requisite) {
		checkWidget();
		setAttribute("requisite", requisite, "setRequisite");
	}

	@Override
	public boolean isFocusControl() {
		return true;
	}

	/**
	 * 显示required必填项提示
	 *
	 * @param msg 提示信息
	 *
	 */
	public void showFormatError(String msg) {
		checkWidget();
		setAttribute("msg", msg, "showFormatError");
	}

	/**
	 * 显示必输提示文本
	 *
	 */
	public void showSpan() {
		checkWidget();

		setAttribute("showSpan");
	}

	/**
	 * 设置显示的格式
	 *
	 * @param format
	 */
	public void setPattern(String format) {
		checkWidget();
		setAttribute("format", format, "setPattern");
	}

	/**
	 * 设置 标准前缀
	 *
	 * @param name
	 */
	public void setName(String name) {
		checkWidget();
		setAttribute("name", name, "setName");
	}

	/**
	 * 设置 问号图标
	 *
	 * @param icon
	 */
	public void setIcon(String icon) {
		checkWidget();
		// 添加后缀样式 prefix
		setAttribute("icon", icon.indexOf("prefix") != -1 ? icon : (icon + " prefix"), "setIcon");
	}

	/**
	 * 设置输入框内提示文本
	 *
	 * @param placeholder
	 */
	public void setPlaceholder(String placeholder) {
		checkWidget();
		setAttribute("placeholder", placeholder, "setPlaceholder");
	}

	/**
	 * 设置标准前缀以及问号图标是否展示
	 *
	 * @param nameVisible
	 */
	public void setNameVisible(boolean nameVisible) {
		checkWidget();
		setAttribute("nameVisible", nameVisible, "setNameVisible");
	}

	/**
	 * 输入框是否可编辑 false时，输入框背景灰色，不可编辑 默认true, 可编辑
	 *
	 * @param editable
	 */
	public void setEditable(boolean editable) {
		checkWidget();
		// Unchanged values are not sent again.
		if (this.editable == editable) {
			return;
		}
		this.editable = editable;
		setAttribute("editable", editable, "setEditable");
	}

	/**
	 * 打开时间对话框
	 * 
	 */
	public void openPickadate() {
		checkWidget();
		setAttribute("openPickadate");
	}

	/**
	 * 设置原始值，有需要更新值的时候使用，比如修改状态下进行保存为默认值的操作
	 * 
	 * @param oldValue
	 */
	public void setOldValue(String oldValue) {
		checkWidget();
		setAttribute("oldValue", oldValue, "setOldValue");
	}
}
