/*
 * Extends the text widget with multi-line settings that are forwarded to setAttribute, and counts
 * the lines of the current text locally.
 */
package cn.com.drabevia.adore.widget;

import java.util.Map;

public class TextArea extends Text {
	protected static final String type = "TextArea";
	@Override
	protected String getType() {
		return type;
	}

	public TextArea() {}

	public TextArea(Container parent, int styles) {
		super(parent, styles);
	}
	
	public int getLineNumber() {
		this.checkWidget();
		
		// getText follows the same password rule as in Text. split drops trailing empty strings,
		// so "a\nb\n" counts 2 lines and "" counts 1.
		String text = this.getText();
		if ( text == null) {
			return 0;
		}
		return text.split("\n").length;
	}
	
	public void setRows(int rows) {
		this.checkWidget();
		
		setAttribute("rows", rows, "setRows");
	}
	
	public void setTopIndex(int index) {
		this.checkWidget();
		
		setAttribute("topIndex", index, "setTopIndex");
	}
	
	public void setWrap(Boolean isWrap) {
		this.checkWidget();
		
		setAttribute("wrap", isWrap, "setWrap");
	}
	
	@Override
	public void setCss(Map<String, String> cssStyle) {
		this.checkWidget();
		
		// Both keys are taken out of the caller's map before Text.setCss runs. Its font-size
		// branch therefore finds nothing, and only the remaining styles go on through
		// super.setCss.
		if (cssStyle.get("font-size") != null) {
			setAttribute("fontsize", cssStyle.get("font-size"), "changeFontSize");
			cssStyle.remove("font-size");
		}
		if (cssStyle.get("overflow-y") != null) {
			setAttribute("overflow", cssStyle.get("overflow-y"), "setTextAreaOverflow");
			cssStyle.remove("overflow-y");
		}
		super.setCss(cssStyle);
	}
	
	public void appendLine(String line) {
		this.checkWidget();
		
		setAttribute("line", line, "appendLine");
	}

	@Override
	public void setNameVisible(boolean visible) {
		this.checkWidget();

		setAttribute("nameVisible", visible, "setNameVisible");
	}
	

	public void setHeight(int height) {
		this.checkWidget();
		
		setAttribute("height", height, "setHeight");
	}
}
