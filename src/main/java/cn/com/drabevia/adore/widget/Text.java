/*
 * Backs a single-line input widget. Most of its setters call checkWidget and then pass one value,
 * with a command name, to setAttribute. It keeps the current text and the editable flag locally so
 * that a repeated equal value is not sent again. When style bit 0x80 is set and passwordShowLenght
 * is positive, the real value is kept in passwordText and only a fixed run of asterisks is sent,
 * and getText then returns passwordText instead of text.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.ModifyListener;
import cn.com.drabevia.adore.event.TypeEventListener;
import cn.com.drabevia.adore.util.ImageUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class Text extends Widget {
	protected static final String type = "Text";
	@Override
	protected String getType() {
		return type;
	}

	/**
	 * Holds the last text sent in normal mode. setText compares against it to skip unchanged
	 * values.
	 */
	private String text = "";
	private boolean editable = true;
	/**
	 * Used only in mask mode: passwordText holds the real value and passwordShowLenght sets how
	 * many asterisks are shown.
	 */
	private String passwordText = "";
	private int passwordShowLenght = 0;
	private boolean isCapslockOn = false;
	
	public Text() {}
	
	public Text(Container parent, int styles) {
		super(parent, styles);
	}
	
	public void setRequisite(boolean isRequisity) {
		this.checkWidget();
		
		setAttribute("requisite", isRequisity, "setRequisite");
	}
	
	@Override
	public boolean isFocusControl() {
		return true;
	}
	
	public void setText(String text) {
		this.checkWidget();
		
		if (text == null) {
			text = "";
		}
		// 如果是密码框【屏幕键盘输入】
		if ((super.getStyle() & 0x80) != 0 && passwordShowLenght > 0) {
			passwordText = text;
			if ("".equals(passwordText)) {
				setAttribute("text", "", "setText");
			} else {
				StringBuffer sb =new StringBuffer();
				for (int i = 0; i < passwordShowLenght; i++) {
					sb.append("*");
				}
				setAttribute("text", sb.toString(), "setText");
			}
		}  
		// 如果是普通输入框或者密码框【密码外接键盘或不开启虚拟键盘输入】
		else {
			// null has already become "", so setText(null) on an empty field sends nothing.
			if (this.text.equals(text)) return;
			
			this.text = text;
			setAttribute("text", text, "setText");
		}
	}
	
	public String getText() {
		this.checkWidget();
		
		// This test must match the branch test in setText, so the value read back is the one that
		// was stored.
		if ((super.getStyle() & 0x80) != 0 && passwordShowLenght > 0) {
			return passwordText;
		} else return text; 
	}
	
	public void setName(String name) {
		this.checkWidget();
		
		setAttribute("name", name, "setName");
	}
	
	public void setIcon(String url) {
		this.checkWidget();
		
		// Values starting with "mdi-" get " prefix" appended unless they already contain "prefix".
		// Other values go through ImageUtil.dealSource only when os.name starts with "Mac". url must not
		// be null.
		if (!url.startsWith("mdi-")) {
			if (System.getProperty("os.name").startsWith("Mac")) {
				url = ImageUtil.dealSource(url);
			}
			setAttribute("icon", url, "setIcon");
		} else {
			setAttribute("icon", url.indexOf("prefix") != -1 ? url : url + " " + "prefix", "setIcon");
		}
	}
	
	public void addModifyListener(ModifyListener modifyListener) {
		this.checkWidget();
		
		addListener(Event.MODIFY, new TypeEventListener(modifyListener));
	}
	
	public void setPicture(String picture) {
		this.checkWidget();
		
		setAttribute("picture", (picture == null) ? "" : picture, "setPicture");
	}
	
	public void setPanelID(String panelID) {
		this.checkWidget();
		
		setAttribute("panelID", panelID, "setPanelID");
	}
	
	public void setEditable(boolean edtiable) {
		this.checkWidget();
		
		// Sends only on a change. Since editable starts true, setEditable(true) on a new widget
		// sends nothing.
		if (this.editable != edtiable) {
			this.editable = edtiable;
			setAttribute("editable", edtiable, "setEditable");
		}
	}
	
	public boolean isEditable() {
		this.checkWidget();
		
		return editable;
	}
	
	@Override
	public void setTooltip(String tooltip) {
		this.checkWidget();
		
		setAttribute("tooltip", tooltip, "setTooltip");
	}
	
	public void setPlaceholder(String placeholder) {
		this.checkWidget();
		
		setAttribute("placeholder", placeholder, "setPlaceholder");
	}
	
	public void insert(String character) {
		this.checkWidget();
		
		setAttribute("character", character, "insert");
	}
	
	@Override
	public void setCss(Map<String,String> cssStyle){
		this.checkWidget();
		
		// font-size goes out as its own changeFontSize command and is removed from the caller's
		// map, so super.setCss never sees it. cssStyle must not be null.
		if (cssStyle.get("font-size") != null) {
			setAttribute("fontsize", cssStyle.get("font-size"), "changeFontSize");
			cssStyle.remove("font-size");
		}
		super.setCss(cssStyle);
	}

	public void setTooltipChineseNumber() {
		this.checkWidget();
		
		setAttribute("setTooltipChineseNumber");
	}
	
	public void setTooltipSplitText() {
		this.checkWidget();
		
		setAttribute("setTooltipSplitNumber");
	}

	public void showDigitOnRight(boolean isShow) {
		this.checkWidget();
		
		setAttribute("isShow", isShow, "showDigitOnRight");
	}

	
	public void setMaxLength(int maxLength) {
		this.checkWidget();
		
		setAttribute("maxLength", maxLength, "setMaxLength");
	}
	
	public void setNameVisible(boolean visible) {
		this.checkWidget();

		setAttribute("nameVisible", visible, "setNameVisible");
	}
	
	public void setExpectation(String s){
		this.checkWidget();
		
		// Only whether s is null is sent, never its content.
		boolean exp = s != null;
		setAttribute("expectation", exp, "setExpectation");

	}
	
	public void enableVirtualKeyboard(String keyboardType, Boolean canChange, Boolean outOfOrder) {
		this.checkWidget();
		
		// All three settings go out together as one JSON object under "config", and null Booleans
		// are put as given.
		JSONObject json = new JSONObject();
		json.put("keyboardType", keyboardType);
		json.put("canChange", canChange);
		json.put("numberOutOfOrder", outOfOrder);
		setAttribute("config", json, "enableVirtualKeyboard");
	}
	
	public void setCopyable(boolean copyable) {
		this.checkWidget();
		
		setAttribute("copyable", copyable, "setCopyable");
	}
	
	public void setPassword(boolean isPwd) {
		this.checkWidget();
		
		setAttribute("isPwd", isPwd, "setPassword");
	}
	
	public void setAlignment(int alignment) {
		this.checkWidget();
		
		String textAlign = "";
		// 4 maps to right and 2 to left. Every other value, 0 included, centres the text.
		switch (alignment) {
		case 4:
			textAlign = "right";
			break;
		case 2:
			textAlign = "left";
			break;
		default:
			textAlign = "center";
			break;
		}
		setAttribute("alignment", textAlign, "setAlignment");
	}
	
	/**
	 * This setter and the ones below it change only local state, with no checkWidget call and
	 * nothing sent. A new mask length shows on the next setText.
	 */
	public void setPasswordShowLenght(int passwordShowLenght) {
		this.passwordShowLenght = passwordShowLenght;
	}
	
	public int getPasswordShowLenght() {
		return passwordShowLenght;
	}
	
	public void setPasswordText(String passwordText) {
		this.passwordText = passwordText;
	}
	
	public String getPasswordText() {
		return passwordText;
	}
	
	public boolean isCapslockOn() {
		return isCapslockOn;
	}
	
	public void setCapslockOn(boolean isCapslockOn) {
		this.checkWidget();
		
		this.isCapslockOn = isCapslockOn;
		setAttribute("isCapslockOn", isCapslockOn, "setIsCapslockOn");
	}

	public void setAutoHideName(boolean isAutoHideName) {
		this.checkWidget();

		setAttribute("autoHideName", isAutoHideName, "setAutoHideName");
	}

	public void setIsHighLightOnChange(boolean isHighLightOnChange) {
		this.checkWidget();

		setAttribute("isHighLightOnChange", isHighLightOnChange, "setIsHighLightOnChange");
	}
	public void setMinLength(int length) {
		this.checkWidget();
		
		setAttribute("length", length, "setMinLength");
		
	}

	public void setShowSpanText() {
		this.checkWidget();
		
		setAttribute("setShowSpanText");
		
	}
	
	public void setMaxLengthIgnoreChinese(int maxLengthIgoreChinese) {
		this.checkWidget();
		
		setAttribute("maxLengthIgoreChinese", maxLengthIgoreChinese, "setMaxLengthIgnoreChinese");
		
	}

	public void setOldValue(String oldValue) {
		this.checkWidget();

		
		setAttribute("oldValue", oldValue, "setOldValue");

		
	}
}
