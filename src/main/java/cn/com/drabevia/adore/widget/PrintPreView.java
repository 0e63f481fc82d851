/*
 * Print preview container that forwards its title, size, position, window state and file URL to
 * the client as attributes. show lays out and refreshes the container the first time it is called
 * and then sends show, and dispose wraps the inherited disposal in a batch.
 */
package cn.com.drabevia.adore.widget;

import com.alibaba.fastjson.JSONObject;

/**
 * <p>
 * 功能:打印预览组件。
 * </p>
 *  
 */
public class PrintPreView extends Container {

    protected static final String type = "PrintPreView";

    /**
     * Last full-screen state sent; starts false, so setFullScreen(false) sends nothing until true
     * has been sent.
     */
    private boolean fullScreen = false;
    private String srcPath;

    @Override
    protected String getType() {
        return type;
    }

    public PrintPreView() {
    }

    /**
     * <p>
     * 功能:打印预览组件构造器，用于创建打印预览组件对象。
     * </p>
     * 
     * @param parent
     *            打印预览组件的父组件。
     * @param style
     *            打印预览组件样式。
     */
    public PrintPreView(Container parent, int style) {
        super(parent, style);
    }

    /**
     * <p>
     * 功能:显示打印预览的title。
     * </p>
     * 
     * @param title
     *            打印预览的title，如果设置为null，则使用空字符串，即不显示。
     */
    public void setTitle(String title) {
        checkWidget();
        // A null title is sent as an empty string.
        setAttribute("title", (title == null ? "" : title), "setTitle");
    }

    /**
     * <p>
     * 功能:显示打印预览组件。
     * </p>
     */
    public void show() {
        checkWidget();
        // isLayout makes layout and refresh run only on the first show; later calls just resend
        // show.
        if (!isLayout) {
            layout();
            refresh();
            isLayout = true;
        }
        setAttribute("show");
    }

    /**
     * <p>
     * 功能:打印预览组件不支持获取焦点。
     * </p>
     */
    @Override
    public void forceFocus() {
    }

    /**
     * <p>
     * 功能:设置全屏样式。
     * </p>
     * 
     * @param fullScreen
     *            true：打印预览全屏展示；false：打印预览为自定义大小。
     */
    public void setFullScreen(boolean fullScreen) {
        checkWidget();
        if (fullScreen != this.fullScreen) {
            this.fullScreen = fullScreen;
            setAttribute("fullScreen", fullScreen, "setFullScreen");
        }
    }
    
    /**
     * <p>功能:设置打印预览的样式(分屏)。</p>
     * 
     * @param s
     *              小屏占全屏的比例，取值范围：(0,1]
     * @param m
     *              中屏占全屏的比例，取值范围：(0,1]
     * @param l
     *              大屏占全屏的比例，取值范围：(0,1]
     * @param h
     *              分割点，以整数表示。如1200px。
     */
    public void setSize(double s, double m, double l, int h) {
        checkWidget();
        // The four values travel together in one JSONObject, e.g. setSize(0.5, 0.8, 1.0, 1200)
        // sends s=0.5, m=0.8, l=1.0 and h=1200; no range check is made here.
        JSONObject args = new JSONObject();
        args.put("s", s);
        args.put("m", m);
        args.put("l", l);
        args.put("h", h);
        setAttribute(args, "setSize");
    }
    
    /**
	 * <p>功能：设置打印预览组件的放置方式(坐标定位/相对定位)。</p>
	 * 
	 * @param position
	 *                  放置方式。
	 */
	public void setPosition(int position) {
        checkWidget();
        JSONObject args = new JSONObject();
        args.put("position", position);
        setAttribute(args, "setPosition");
    }
	
    /**
	 * <p>功能：设置打印预览组件距离顶部的绝对值。</p>
	 * 
	 * @param absoluteTop
	 *                  距离浏览器顶部的绝对值，最小值为0px，最大值为容器高度。
	 */
	public void setAbsoluteTop(String absoluteTop) {
        checkWidget();
        JSONObject args = new JSONObject();
        args.put("absoluteTop", absoluteTop);
        setAttribute(args, "setAbsoluteTop");
    }

    /***
     * <p>
     * 功能:设置打印预览显示窗口最大化。
     * </p>
     */
    public void setMaximized(boolean maximized) {
        checkWidget();
        setAttribute("maximized", maximized, "setMaximized");
    }

    @Override
    public void dispose() {
        // beginBatch and endBatch surround super.dispose so the commands it produces are grouped
        // into one batch.
        beginBatch();
        super.dispose();
        endBatch();
    }

    /***
     * <p>
     * 功能:设置打印预览显示窗口最小化。
     * </p>
     */
    public void setMinimized(boolean minimized) {
        checkWidget();
        setAttribute("minimized", minimized, "setMinimized");
    }

    /**
     * <p>功能:设置打印预览组件的文件路径。</p>
     * 
     * @param srcPath
     *              文件路径地址
     */
    public void setURL(String srcPath) {

        checkWidget();
        this.srcPath = srcPath;
        setAttribute("url", srcPath, "setURL");
    }

}
