/*
 * Layout that serializes the orientation of header, body and footer plus flags hiding the header
 * or footer.
 */
package cn.com.drabevia.adore.layout;

import com.alibaba.fastjson.JSONObject;

/**
 * AdoreHeaderFooterLayout.HeaderFooterLayout.
 */
public class HeaderFooterLayout extends Layout{
	/**
	 * header bottom
	 */
	public static final Integer VERTICAL = 0;

	/**
	 * header right
	 */
	public static final Integer HORIZONTAL = 1;

	/**
	 * header/body/footer horizontal or vertical
	 */
	private Integer showStyle = VERTICAL;

	/**
	 * hidden header
	 */
	private boolean hiddenHeader = false;

	/**
	 * hidden footer
	 */
	private boolean hiddenFooter = false;

	/**
	 * SHOW_STYLE.
	 */
	public static final String SHOW_STYLE = "showStyle";

	public HeaderFooterLayout(){
	}

	public HeaderFooterLayout(int showStyle){
		this.setShowStyle(showStyle);
	}

	public void setShowStyle(int showStyle){
		// Values other than VERTICAL (0) or HORIZONTAL (1) are ignored and the previous style is
		// kept; the Integer constants are unboxed for the comparison.
		if (showStyle == VERTICAL || showStyle == HORIZONTAL) {
			this.showStyle = showStyle;
		}
	}

	public void setHiddenFooter(boolean hiddenFooter) {
		this.hiddenFooter = hiddenFooter;
	}

	public void setHiddenHeader(boolean hiddenHeader) {
		this.hiddenHeader = hiddenHeader;
	}

	@Override
	public JSONObject toJSONObject(){
		JSONObject obj = super.toJSONObject();
		// The show style goes out under layoutOrientation rather than the SHOW_STYLE key, e.g.
		// HORIZONTAL yields layoutOrientation 1.
		obj.put("layoutOrientation", this.showStyle);
		obj.put("hiddenHeader", this.hiddenHeader);
		obj.put("hiddenFooter", this.hiddenFooter);
		return obj;
	}
}
