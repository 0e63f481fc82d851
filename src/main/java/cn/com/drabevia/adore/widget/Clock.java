/*
 * A clock widget whose settings are each forwarded to setAttribute under a fixed key; only
 * setAlignment converts its argument first.
 */
package cn.com.drabevia.adore.widget;

/**
 * 时钟
 *
 */
public class Clock extends Widget {

	protected static final String type = "Clock";

	@Override
	protected String getType() {
		return type;
	}

	public Clock() {
		super();
	}

	public Clock(Container parent, int style) {
		super(parent, style);
	}

	/**
	 * 设置字号
	 *
	 */
	public void setFontSize(int fontSize) {
		checkWidget();
		setAttribute("fontSize", fontSize, "setFontSize");
	}

	/**
	 * 设置对齐方式 2 左对齐, 4 右对齐, 8 居中
	 *
	 */
	public void setAlignment(int alignment) {
		checkWidget();
		String alignmentText = "";
		// Maps the style codes to text, e.g. 8 becomes "center"; any other value matches no case
		// and sends an empty string.
		switch (alignment) {
		case 2:
			alignmentText = "left";
			break;
		case 4:
			alignmentText = "right";
			break;
		case 8:
			alignmentText = "center";
			break;
		}
		setAttribute("alignment", alignmentText, "setAlignment");
	}

	/**
	 * 设置时间格式
	 * @param format
	 */
	public void setFormat(String format) {
		checkWidget();
		setAttribute("format", format, "setFormat");
	}

	/**
	 * 设置时间显示为什么地区时间
	 * @param locale
	 */
	public void setLocale(String locale) {
		checkWidget();
		setAttribute("locale", locale, "setLocale");
	}

	/**
	 * 重置时间
	 * @param time
	 */
	public void resetTime(String time) {
		checkWidget();
		// The time is sent under the key "date", not "time".
		setAttribute("date", time, "resetTime");
	}
}
