/*
 * Image widget that records the raw path and badge number locally and pushes source, alt text,
 * badge number, blinking and zero-display options to the client through setAttribute.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.util.ImageUtil;

public class Image extends Widget {

    protected static final String type = "Image";

    protected String getType() {
        return Image.type;
    }

    private int showNumber = 0;

    private String path;

    public Image() {
        super();
    }

    public Image(Container parent, int style) {
        super(parent, style);
    }

    /**
     * 设置图片路径
     * @param path
     */
    public void setPath(String path) {
        checkWidget();
        this.path = path;
        // The stored path stays raw; only the converted string is sent.
        String img = ImageUtil.dealSource(path);
        if (img.startsWith("file")) {
            // A file source gets a random query, e.g. "file:/a.png?0.71", so repeating the same
            // path still sends a new src value.
            img += "?" + Math.random();
        }
        setAttribute("src", img, "setSrc");
    }

    public String getPath() {
        checkWidget();
        return path;
    }

    /**
     * 当图片无法显示时,显示的文本
     * @param alt
     */
    public void setAlt(String alt) {
        checkWidget();
        setAttribute("alt", alt, "setAlt");
    }

    /**
     * 设置图片闪烁数字的值
     * @param number
     */
    public void setNumber(int number) {
        checkWidget();
        this.showNumber = number;
        // Kept in showNumber too, so getNumber returns it without asking the client.
        setAttribute("number", number, "setNumber");
    }

    /**
     * 获取设置的数值
     * @return 闪烁数值
     */
    public int getNumber() {
        checkWidget();
        return showNumber;
    }

    /**
     * 设置图片是否闪烁
     * @param isBlinking
     *          true 表示闪烁
     */
    public void setBlinking(boolean isBlinking) {
        checkWidget();
        setAttribute("isBlinking", isBlinking, "setBlinking");
    }

    /**
     * 设置图片右上角数字是否允许数值为0时显示
     * @param isAllowZeroToShow
     *          true 表示允许显示
     */
    public void setIsAllowZeroToShow(boolean isAllowZeroToShow) {
        checkWidget();
        setAttribute("isAllowZeroToShow", isAllowZeroToShow, "setIsAllowZeroToShow");
    }

}
