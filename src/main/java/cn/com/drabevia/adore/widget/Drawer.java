/*
 * Drawer widget whose setters call checkWidget and pass one attribute to setAttribute. Contents go
 * through the initDrawer action, icon paths go as a single JSON string, and the hover flag goes
 * through triggerByHover.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.util.ImageUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class Drawer extends Widget {
    private static final String TYPE = "Drawer";

    public Drawer(Container parent, int style) {
        super(parent, style);
    }

    @Override
    protected String getType() {
        return TYPE;
    }

    public void setContents(String attribute) {
        checkWidget();
        // A null value is ignored and nothing is sent.
        if (attribute != null) {
            setAttribute("attribute", attribute, "initDrawer");
        }
    }

    public void setIconPaths(Map<String,Object> iconPaths) {
        checkWidget();
        // On macOS every value is replaced in the caller's map itself. All values must therefore
        // be Strings, or the cast fails.
        if (System.getProperty("os.name").startsWith("Mac")) {
            for (Map.Entry<String,Object> entry : iconPaths.entrySet()) {
                entry.setValue(ImageUtil.dealSource((String)entry.getValue()));
            }
        }
        // The map is wrapped in a JSONObject and sent as its text form, such as {"open":"a.png"},
        // rather than as a map.
        JSONObject pathString = new JSONObject(iconPaths);
        setAttribute("iconPaths", pathString.toString(), "setIconPaths");
    }
    //默认点击触发抽屉
    public void triggrtByHover(Boolean isHover){
        checkWidget();
        setAttribute("isHover", isHover, "triggerByHover");
    }
}
