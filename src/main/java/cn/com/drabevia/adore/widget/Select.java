package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.util.ImageUtil;

import java.util.Map;

/**
 * Select 下拉框
 */
public class Select extends Widget {

	/** 类型 */
	protected static final String type = "Select";
	@Override
	protected String getType() {
		return type;
	}

	/** 选项列表 */
	private String[] items;
	/** 显示文字 */
	private String text;
	/** 是否支持输入 */
	private boolean editable = true;
	/** 是否分页 */
	private boolean isPaging =false;

	public Select() {

	}

	/**
	 * 构造函数
	 * 
	 * @param parent
	 *            容器
	 * @param style
	 *            样式
	 */
	public Select(Container parent, int style) {
		super(parent, style);
	}

	/**
	 * 设置命令输入框是否支持模糊匹配
	 * 
	 * @param fuzzyQuery
	 *            true：支持；false：不支持
	 */
	public void setFuzzyQuery(boolean fuzzyQuery) {
		checkWidget();
		setAttribute("fuzzyQuery", fuzzyQuery, "setFuzzyQuery");
	}
	/**
	 * 设置列表
	 * 
	 * @param items
	 *            列表项
	 */
	public void setItems(String[] items) {
		checkWidget();
		// Keeps the array reference so getItem, getItems and searchItem can answer without asking
		// the client.
		this.items = items;
		setAttribute("items", items, "setItems");
	}

	/**
	 * 设置选中的值
	 * 
	 * @param name
	 *            列表名
	 */
	public void setName(String name) {
		checkWidget();
		setAttribute("name", name, "setName");
	}

	/**
	 * 取得指定索引的值
	 * 
	 * @param index
	 *            索引
	 * @return 值
	 */
	public String getItem(int index) {
		checkWidget();
		if (items != null) {
			if (index >= 0 && index < items.length) {
				return items[index];
			}
		}
		// Returns "" rather than null when there are no items or the index is out of range.
		return "";
	}

	/**
	 * 设置值
	 * 
	 * @param text
	 *            值
	 */
	public void setText(String text) {
		checkWidget();
		// Skips resending an unchanged value. While the stored text is null, every call is sent.
		if (this.text != null && this.text.equals(text))
			return;
		this.text = text;
		setAttribute("text", text, "setText");
	}
	
	/**
    * 设置输入框的占位内容
    * @param placeholder
    */
	public void setPlaceholder(String placeholder) {
		checkWidget();
		setAttribute("placeholder", placeholder, "setPlaceholder"); 
	}

	/**
	 * 取得值
	 * 
	 * @return 值
	 */
	public String getText() {
		checkWidget();
		return this.text;
	}

	/**
	 * 取得列表
	 */
	public String[] getItems() {
		checkWidget();
		return this.items;
	}

	public boolean isFocusControl() {
		return true;
	}
	
	/**
	 * 设置icon
	 * 
	 * @param icon
	 *            icon
	 */
	public void setIcon(String icon) {
		checkWidget();
		// A null or blank icon becomes "" so the checks below never see null. "" does not start
		// with "mdi-", so the original icon value is what gets sent.
		String temp = icon == null || icon.trim().length() == 0 ? "" : icon;
		// Values starting with "mdi-" are sent as icon class names. Anything else is sent as an
		// image source, passed through ImageUtil.dealSource only when os.name starts with "Mac".
		if (!temp.startsWith("mdi-")) {
			if (System.getProperty("os.name").startsWith("Mac")) {
				icon = ImageUtil.dealSource(icon);
			}
			setAttribute("icon", icon, "setIcon");
		} else {
			// Adds " prefix" once, e.g. "mdi-home" becomes "mdi-home prefix". A name that already
			// contains "prefix" is sent unchanged.
			if (temp.length() != 0 && !temp.contains("prefix")) {
				temp = temp + " prefix";
			}
			setAttribute("icon", temp, "setIcon");
		}
	}
	
	/**
	 * 是否必输项
	 * 
	 * @param requisite
	 *            true:必输；false:非必输
	 */
	public void setRequisite(boolean requisite) {
		checkWidget();
		setAttribute("requisite", requisite, "setRequisite");
	}
	
	/**
	 * 搜索列表项
	 * 
	 * @param text
	 *            文本内容
	 * @param splitor
	 *            键与值分隔符
	 * @return 完整内容
	 */
	public String searchItem(String text, String splitor) {
		// Lookup order is whole-item match, then key (ignoring case), then description key
		// (case-sensitive). E.g. with splitor "-", item "01-Cash [CA]" splits to keys "01" and
		// "CA", and either text returns the item. Returns null when nothing matches.
		checkWidget();
		// 获取列表
		final String items[] = this.getItems();
		if (items == null) {
			return null;
		}
		// 遍历列表
		for (String item : items) {
			// 完全匹配
			if (item.equals(text)) {
				return item;
			}
		}

		final String[][] keys = spliteItems(items, splitor);

		for (int i = 0; i < items.length; i++) {
			// 简写与键匹配
			if (text.equalsIgnoreCase(keys[i][0]) || text.equals(keys[i][1])) {
				return items[i];
			}
		}

		return null;
	}
	
	/**
	 * 拆分选项
	 * 
	 * @param olditems
	 *            原选项名称
	 * @return 新的选项名称
	 */
	private String[][] spliteItems(String[] olditems, String splitor) {
		// 判断数量参数
		if (olditems.length == 0) {
			return new String[0][0];
		}
		// 分隔符
		if (splitor == null || splitor.equals("")) {
			// A null or empty separator falls back to "-".
			splitor = "-";
		}
		// 生成新的选项数组
		String[][] newItems = new String[olditems.length][2];
		for (int i = 0; i < olditems.length; i++) {
			// 获得一行的选项
			String line = olditems[i];
			// 获得值索引
			int index = line.indexOf(splitor);
			// 没有描述
			if (index == -1) {
				// With no separator, the whole line is the key and the second key is "", e.g.
				// "ABC" gives ["ABC", ""].
				index = line.length();
			}
			// 设置简要
			newItems[i][0] = line.substring(0, index);
			// 获得描述
			if (index == line.length()) {
				line = "";
			} else {
				line = line.substring(index + splitor.length());
			}
			// 去掉空格
			line = line.trim();
			// 有描述
			String key2 = null;
			if (line.endsWith("]")) {
				// 获得键索引
				index = line.indexOf('[');
				// 存在
				if (index >= 0) {
					// Only the text inside the brackets is used. A trailing "]" with no "[" leaves
					// the second key null, so only the first key can match.
					key2 = line.substring(index + 1, line.length() - 1);
				}
			} else {
				// Without brackets, the whole trimmed description is the second key.
				key2 = line;
			}

			newItems[i][1] = key2;
		}
		return newItems;
	}
	
	/**
	 * 设置下拉框是否支持输入
	 * 
	 * @param editable
	 *            true：支持；false：不支持
	 */
	public void setEditable(boolean editable) {
		checkWidget();
		// Default is true, so setEditable(true) on a fresh widget sends nothing.
		if (this.editable != editable) {
			this.editable = editable;
			setAttribute("editable", editable, "setEditable");
		}
	}
	/**
	 * 设置Select组件字体大小
	 */
	@Override
	public void setCss(Map<String, String> cssStyle) {
		checkWidget();
		// cssStyle must be non-null and mutable. font-size goes through changeFontSize and is
		// removed from the caller's map so super.setCss does not apply it again.
		if (cssStyle.get("font-size") != null) {
			setAttribute("fontsize", cssStyle.get("font-size"), "changeFontSize");
			cssStyle.remove("font-size");
		}
		super.setCss(cssStyle);
	}
	
	/**
	 * 设置名称是否显示
	 * 
	 * @param nameVisible
	 *            true：显示；false：不显示
	 */
	public void setNameVisible(boolean nameVisible) {
		checkWidget();
		setAttribute("nameVisible", nameVisible, "setNameVisible");
	}
	
	/**
    * 内容分页
    * @param isPaging
    */
   public void setIsPaging(boolean isPaging) {
       checkWidget();
       // Sent only on change; default is false.
       if (this.isPaging != isPaging) {
           this.isPaging = isPaging;
           setAttribute("isPaging", isPaging, "setIsPaging");
       }
   }
   
   /**
    * 配合isPaging为true来使用下拉展示数量
    * @param maxShowItems
    */
   public void setMaxShowItems(int maxShowItems) {
       checkWidget();
       // Zero or negative counts are ignored.
       if (maxShowItems > 0) {
           setAttribute("maxShowItems", maxShowItems, "setMaxShowItems");
       }
   }
   
   /**
    * 设置原始值
    * @param oldValue
    */
   public void setOldValue(String oldValue) {
       checkWidget();
       setAttribute("oldValue", oldValue, "setOldValue");
   }
}
