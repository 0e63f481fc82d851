/*
 * Title strip widget whose setters push the selected index and the title array to the client
 * without keeping either locally.
 */
package cn.com.drabevia.adore.widget;

public class LaneTitle extends Widget {

    protected static final String type = "LaneTitle";

    protected String getType() {
        return LaneTitle.type;
    }

    public LaneTitle() {
        super();
    }

    public LaneTitle(Container parent, int style) {
        super(parent, style);
    }

    /**
     * 设置选中项
     * @param index 选中项索引
     */
    public void setSelectedIndex(int index) {
        checkWidget();
        // No range check: the index is sent even if it lies outside the titles array.
        setAttribute("index", index, "setSelectedIndex");
    }

    /**
     * 设置标题
     * 
     * @param titles  多个标题
     */
    public void setTitles(String[] titles) {
        checkWidget();
        setAttribute("titles", titles, "setTitles");
    }

}
