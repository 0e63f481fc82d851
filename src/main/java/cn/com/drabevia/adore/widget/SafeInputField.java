/*
 * Secure-keyboard input field that sends keyboard options to the client and keeps a text value on
 * the server. setText and getText use only the local field, while setTextToJS sends text to the
 * client without touching it, so keeping both sides equal needs both calls.
 */
package cn.com.drabevia.adore.widget;

/**
 * <p>功能:安全键盘组件。</p>
 *  
 */
public class SafeInputField extends Widget {

    protected static final String type = "SafeInputField";
    /**
     * Set only by setText; neither setTextToJS nor any client event changes it in this class.
     */
    private String text;

    @Override
    protected String getType() {
        return type;
    }

    public SafeInputField(Container container, int style) {
        super(container, style);
    }

    /**
	 * <p>功能:是否可以改变键盘类型。</p>
	 * 
	 * @param canChange
	 * 			true:可以改变；false:不可改变
	 */
    public void setKeyboardTypeChangeable(Boolean canChange) {
        checkWidget();
        setAttribute("canChange", canChange, "setKeyboardTypeChangeable");
    }

    /**
	 * <p>功能:设置是否为密码输入框。</p>
	 * 
	 * @param isPassword
	 * 			true:设置密码输入框；false:设置普通输入框
	 */
    public void setPasswordEnable(Boolean isPassword) {
        checkWidget();
        setAttribute("isPassword", isPassword, "setPasswordEnable");
    }

    public void setText(String text) {
        checkWidget();
        this.text = text;
    }

    /**
	 * <p>功能:设置可输入最大字符个数。</p>
	 * 
	 * @param maxCharNumber
     * 			可输入的最大字符个数
	 */
    public void setMaxCharNumber(Integer maxCharNumber) {
        checkWidget();
        setAttribute("maxCharNumber", maxCharNumber, "setMaxCharNumber");
    }
    
    /**
	 *<p>功能：获取安全键盘输入框中内容。</p>
	 *
	 *@return 安全键盘输入框中内容。
	 */
    public String getText() {
        checkWidget();
        return text;
    }

    /**
	 * <p>功能:设置安全键盘的值。</p>
	 * 
	 * @param text
     * 			需要显示的文本
	 */
    public void setTextToJS(String text) {
        checkWidget();
        // Sent under the client's setText command, but the text field keeps its old value.
        setAttribute("text", text, "setText");
    }
}
