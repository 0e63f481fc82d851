/*
 * Client-side button. Its text, icon, tooltip, background, number and blink state are forwarded as
 * widget calls, and only text and number are kept on the server side. Click listeners are
 * registered under the CLICK event type that initEvent initializes.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.event.ClickListener;
import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.TypeEventListener;
import cn.com.drabevia.adore.util.ImageUtil;

public class Button extends Widget {

	protected static final String TYPE = "Button";

	@Override
	protected String getType() {
		return TYPE;
	}

	public Button() {
	}

	public Button(Container parent, int style) {
		super(parent, style);
	}

	public boolean isFocusControl() {
		return true;
	}

	private String text;

	public void setText(String text) {
		checkWidget();
		// The text is stored before the blank check, so getText returns a blank value while the
		// client keeps its previous text.
		this.text = text;
		if (text == null || text.trim().length() == 0) {
			return;
		}
		setAttribute("text", text, "setText");
	}
    public String getText() {
    	checkWidget();
		return text;
	}
	public void setIcon(String iconImage) {
		checkWidget();
		String icon = iconImage;
		// Icons named with the "mdi-" prefix are not rewritten on Mac, while other values go
		// through dealSource. The blank check comes after that rewrite.
		if (icon != null && !icon.startsWith("mdi-") && System.getProperty("os.name").startsWith("Mac")) {
			icon = ImageUtil.dealSource(icon);
		}
		if (icon == null || icon.trim().length() == 0) {
			return;
		}
		setAttribute("icon", icon, "setIcon");
	}
	
	// 设置鼠标移动到按钮上方显示的提示
	public void setTooltip(String tooltip) {
		checkWidget();
		if (tooltip == null || tooltip.trim().length() == 0) {
			return;
		}
		setAttribute("tooltip", tooltip, "setTooltip");
	}

	public void addClickListener(ClickListener clickListener) {
		checkWidget();
		// CLICK is the same type that initEvent() registers.
		addListener(Event.CLICK, new TypeEventListener(clickListener));
	}

	protected void initEvent() {
		checkWidget();
		initEvents(Event.CLICK);
	}
	
	public void setBackgroundImage(String bgPath) {
		checkWidget();
		String bgPath1=bgPath;
		// There is no null or blank check here, so any value, null included, is sent.
		if(System.getProperty("os.name").startsWith("Mac")){
			bgPath1 = ImageUtil.dealSource(bgPath);
		}
		setAttribute("bgPath", bgPath1, "setBackgroundImage");
	}

	private int number = 0;
	public void setNumber(int number) {
		checkWidget();
		this.number = number;
		setAttribute("number", number, "setNumber");
	}
	
	/**
	 * Sends a countdown value without updating the stored number, so getNumber still returns the
	 * last setNumber value.
	 */
	public void setCountDownNumber(int number){
		checkWidget();
		setAttribute("number", number, "setCountDownNumber");
	}
	
	public int getNumber() {
		checkWidget();
		return number;
	}
	/**
	 * 设置tooltip的位置
	 * @param tooltipPositon：底下：bottom
	 *                                                  顶部：top
	 */
	public void setTooltipPosition(String tooltipPositon){
		setAttribute("tooltipPositon", tooltipPositon, "setTooltipPosition");
	}
	/**
	 * 使按钮闪烁
	 * @param imagePath:按钮闪烁用的背景
	 */
    public void twinkle(String imagePath){
    	 setAttribute("imagePath", imagePath, "twinkle");
    }
	
}
