/*
 * Backs a client multi-select combo. The item array and text are cached locally, so getItem,
 * getItems and getText answer without a client round trip, while each setter forwards its value
 * through setAttribute. setEditable and setText skip the client call when nothing changes, and
 * setIcon rewrites the icon string before sending it.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.util.ImageUtil;

public class MultipleSelect extends Widget {
	protected static final String TYPE = "MultipleSelect";

	public static final String MULCOMBO_TEXT_SPLITOR = ",";
	public static final String MULCOMBO_ITEMS_SPLITOR = "-";

	private String[] items;

	private String text;

	public MultipleSelect() {
	}

	public MultipleSelect(Container parent, int style) {
		super(parent, style);
	}

	/**
	 * Starts as true, so a first setEditable(true) sends nothing.
	 */
	private boolean editable = true;

	@Override
	protected String getType() {
		return TYPE;
	}

	/**
	 * 设置组合框是否可修改
	 *
	 * @param editable
	 *            是否可修改,true为可以修改，false为不能修改
	 */
	public void setEditable(boolean editable) {
		checkWidget();
		if (this.editable != editable) {
			this.editable = editable;
			setAttribute("editable", editable, "setEditable");
		}
	}

	/**
	 * 设置是否必输
	 *
	 * @param requisite
	 */
	public void setRequisite(boolean requisite) {
		checkWidget();
		setAttribute("requisite", requisite, "setRequisite");
	}

	/**
	 * 多选独有属性
	 * 指定名字是否要显示
	 * true表示显示name
	 * false表示不显示name
	 * @param nameVisible
	 */
	public void setNameVisible(boolean nameVisible) {
		checkWidget();
		setAttribute("nameVisible", nameVisible, "setNameVisible");
	}

	public void setPlaceholder(String placeholder) {
		checkWidget();
		setAttribute("placeholder", placeholder, "setPlaceholder");
	}

	/**
	 * 设置标题
	 *
	 * @param name
	 */
	public void setName(String name) {
		checkWidget();
		setAttribute("name", name, "setName");
	}

	/**
	 * 设置当前筛选下拉列表图标
	 *
	 * @param icon
	 */
	public void setIcon(String icon) {
		checkWidget();
		// A null or blank icon becomes an empty temp, which fails the mdi- test and falls into the
		// first branch, where the original icon value is sent.
		String temp = (icon == null || icon.trim().length() == 0) ? "" : icon;
		if(!temp.startsWith("mdi-")) {
			// On a Mac host, as reported by the server JVM's os.name, non-mdi icons are resolved
			// through ImageUtil.dealSource first.
			if (System.getProperty("os.name").startsWith("Mac")) {
				icon = ImageUtil.dealSource(icon);
			}
			setAttribute("icon", icon, "setIcon");
		}else{// mdi图标名，补充prefix样式
			// For example, mdi-home is sent as "mdi-home prefix", while a value that already
			// contains prefix is sent unchanged.
			if(temp.length() != 0 && !temp.contains("prefix")) {
				temp = temp + " prefix";
			}
			setAttribute("icon", temp, "setIcon");
		}
	}

	/**
	 * 设置当前筛选的下拉列表
	 *
	 * @param items
	 */
	public void setItems(String[] items) {
		checkWidget();
		this.items = items;
		setAttribute("items", items, "setItems");
	}



	/**
	 * 获取组合框内容
	 *
	 * @return 字符串
	 */
	public String getText() {
		return text;
	}

	/**
	 * 设置组合框内容
	 *
	 * @param text
	 *            组合框内容
	 */
	public void setText(String text) {
		checkWidget();
		if (this.text != null && this.text.equals(text)) {// 设置文本不变的情况下不刷新
			return;
		}
		this.text = text;

        setAttribute("text", text, "setText");
    }

	/**
	 * 获取组合框的项列表中的一项
	 *
	 * @param index
	 *            要取出项的索引
	 * @return 要取出项的字符串值
	 */
	public String getItem(int index) {
		// A negative or out-of-range index, or no items yet, gives an empty string rather than an
		// exception.
		if (items != null && index >= 0 && index < items.length)
			return items[index];
		return "";
	}

	/**
	 * 获取索引项列表
	 *
	 * @return 索引项列表字符串形式
	 */
	public String[] getItems() {
		checkWidget();
		return items;
	}

	@Override
	public boolean isFocusControl() {
		return true;
	}
}
