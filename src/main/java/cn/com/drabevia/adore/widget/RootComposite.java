/*
 * Top-level container with no parent that holds the AdoreDisplay whose collected JavaScript
 * getResultJs returns.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.AdoreDisplay;
import cn.com.drabevia.adore.layout.Layout;

import com.alibaba.fastjson.JSONObject;

/**
 * <p>
 * 功能:根容器。
 * </p>
 *  
 */
public class RootComposite extends Container {

    private static final String type = "RootComposite";

    @Override
    protected String getType() {
        return type;
    }

    public RootComposite() {
    }

    /**
     * <p>
     * 功能:根容器默认构造函数。
     * </p>
     * 
     * @param display
     *            页面根节点。
     * @param style
     *            根容器的样式。
     */
    public RootComposite(AdoreDisplay display, int style) {
        super(null, style);
        // With a null parent, the display is set here directly after the super call.
        this.display = display;
        // Installs a plain Layout whose toJSONObject only delegates, so the root starts with a
        // layout.
        setLayout(new Layout() {
            @Override
            public JSONObject toJSONObject() {
                return super.toJSONObject();
            }
        });
    }

    @Override
    public void layout() {
        super.layout();
    }

    /**
     * <p>
     * 功能:根容器不支持获取焦点。
     * </p>
     */
    @Override
    public void forceFocus() {
    }

    public void setDisplay(AdoreDisplay display) {
        checkWidget();
        this.display = display;
    }

    public String getResultJs() {
        checkWidget();
        // Reads the JavaScript from the display given to the constructor or to setDisplay.
        return this.display.getJs();
    }
}
