/*
 * Client-side date input that forwards text, name, icon, pattern, required flag and title
 * visibility as widget calls. Text and pattern are cached, so setting the same value again sends
 * nothing.
 */
package cn.com.drabevia.adore.widget;

public class CalendarCombo extends Widget {

	protected static final String type = "CalendarCombo";

	public CalendarCombo() {
	}
	
	public CalendarCombo(Container parent, int style) {
		super(parent, style);
	}
	
	private String text;
	/**
	 * 设置日期控件的默认值
	 * @param text
	 */
	public void setText(String text){
		checkWidget();
		// The value is skipped only when it equals the stored one and the stored one is non-null.
		// A first null is still sent.
		if (this.text != null && this.text.equals(text)) {
			return;
		}
		this.text = text;
		setAttribute("text",text,"setText");
	}
	
	public String getText(){
		checkWidget();
		return text;
	}
	
	public void setName(String name){
		checkWidget();
		setAttribute("name",name,"setName");
	}

	public void setIcon(String icon){
		checkWidget();
		// Appends " prefix" unless "prefix" already appears, so "event" becomes "event prefix". A
		// null icon throws NullPointerException.
		setAttribute("icon", icon.indexOf("prefix") != -1 ? icon : icon+" prefix" , "setIcon");
	}
	
	private String pattern;
	
	public void setPattern(String pattern) {
		checkWidget();
		// Uses the same duplicate check as setText.
		if (this.pattern != null && this.pattern.equals(pattern)) {
			return;
		}
		this.pattern = pattern;
		setAttribute("pattern", pattern, "setPattern");
	}

	public void setRequisite(boolean requisite){
		checkWidget();
		setAttribute("requisite",requisite,"setRequisite");
	}
	
	/**
	 * 显示/隐藏日期输入框标题
	 * @param nameVisible
	 */
	public void setNameVisible(boolean nameVisible){
		checkWidget();
		setAttribute("nameVisible",nameVisible,"setNameVisible");
	}
	
	protected String getType() {
		return type;
	}
}
