/*
 * Per-child data for a side navigation giving a direction (NONE, LEFT or RIGHT) and a width,
 * written by toJSONObj as direction and width.
 */
package cn.com.drabevia.adore.layout;

import com.alibaba.fastjson.JSONObject;

public class SideNavLayoutData extends LayoutData {

	public static final int NONE = 0;

	public static final int LEFT = 1;

	public static final int RIGHT = 2;

	private int direction = NONE;

	private int width = 0;

	public SideNavLayoutData() {
	}

	/**
	 * Direction and width are stored without checks, so values outside 0 to 2 pass into the JSON
	 * unchanged.
	 */
	public SideNavLayoutData(int direction, int width) {
		this.direction = direction;
		this.width = width;
	}

	@Override
	public JSONObject toJSONObj() {
		JSONObject obj = new JSONObject();
		obj.put("direction", this.direction);
		obj.put("width", this.width);
		return obj;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
