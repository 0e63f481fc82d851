/*
 * Base for layouts: keeps per-side margin values and the container it is attached to, and
 * toJSONObject emits the subclass's simple name as type plus a style object of margin or padding
 * entries. Subclasses call super.toJSONObject and add their own keys. A widget must be set before
 * serializing with margins, since each margin reads the container's MarginType data.
 */
package cn.com.drabevia.adore.layout;

import cn.com.drabevia.adore.widget.Container;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class Layout implements ILayoutConstants {
    private Container widget;
    /**
     * Keys are the MARGIN_ sides of ILayoutConstants. Values are pixel counts.
     */
    Map<Integer,Integer> styleMap = new HashMap<>();
    /**
     * {
     *  type
     *  style:{"marginLeft":"10px","marginRight":"10px","marginTop":"10px"},
     *  layoutOrientation,
     * }
     *
     * @return
     */
    public JSONObject toJSONObject(){
         JSONObject obj = new JSONObject();
         obj.put("type", getClass().getSimpleName());
        Iterator<Map.Entry<Integer, Integer>> it = styleMap.entrySet().iterator();

         //style
        JSONObject style = new JSONObject();
        while (it.hasNext()) {
            Map.Entry<Integer, Integer> entry = it.next();
            String[] newStyle = traverseStyle(entry);
            // Keys other than the four MARGIN_ sides leave the name null and are skipped.
            if (newStyle[0] != null) {
                style.put(newStyle[0], newStyle[1]);
            }
        }
        // The style key is omitted when no margins are set.
        if(style.size()!=0){
            obj.put("style", style);
        }
        return obj;
    }

    private String[] traverseStyle(Map.Entry<Integer, Integer> entry) {
        String[] style = new String[2];
        int styleType = entry.getKey();
        int value = entry.getValue();
        switch (styleType) {
            case MARGIN_TOP:
                // A container whose MarginType data equals padding turns margins into paddings,
                // e.g. MARGIN_TOP 10 becomes paddingTop "10px ".
                style[0] = "padding".equals(this.widget.getData("MarginType"))
                        ? "paddingTop" : "marginTop";
                break;
            case MARGIN_RIGHT:
                style[0] = "padding".equals(this.widget.getData("MarginType"))
                        ? "paddingRight" : "marginRight";
                break;
            case MARGIN_BOTTOM:
                style[0] = "padding".equals(this.widget.getData("MarginType"))
                        ? "paddingBottom" : "marginBottom";
                break;
            case MARGIN_LEFT:
                style[0] = "padding".equals(this.widget.getData("MarginType"))
                        ? "paddingLeft" : "marginLeft";
                break;
        }
        // The value always carries px plus a trailing space, e.g. 8 gives "8px ".
        style[1] = String.valueOf(value) + "px ";
        return style;
    }

    public void setMargin(int margin_style,int value){
        // Setting a side again replaces its value.
        styleMap.put(margin_style,value);
    }

    public Container getWidget() {
        return widget;
    }

    public void setWidget(Container widget) {
        this.widget = widget;
    }
}
