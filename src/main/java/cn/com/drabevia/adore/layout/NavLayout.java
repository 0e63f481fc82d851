/*
 * Layout that adds the orientation given at construction to the base JSON under the
 * layoutOrientation key.
 */
package cn.com.drabevia.adore.layout;

import com.alibaba.fastjson.JSONObject;

/**
 * 向导布局.
 *
 */
public class NavLayout extends Layout {
    private int orientation = 1;

    public NavLayout(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        obj.put("layoutOrientation", this.orientation);
        return obj;
    }
}
