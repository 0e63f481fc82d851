/*
 * A DateText whose type name gets a "Desktop" prefix, giving "DesktopDateText".
 */
package cn.com.drabevia.adore.widget;

/**
 * @see DateText
 */
public class DesktopDateText extends DateText {

	public DesktopDateText(Container parent, int style) {
		super(parent, style);
	}
	
	@Override
	protected String getType() {
		return "Desktop" + super.getType();
	}

}
