/*
 * Base for layout data; concrete subclasses must serialize themselves to a fastjson JSONObject.
 */
package cn.com.drabevia.adore.layout;

import com.alibaba.fastjson.JSONObject;

public abstract class LayoutData {

	public abstract JSONObject toJSONObj();
}
