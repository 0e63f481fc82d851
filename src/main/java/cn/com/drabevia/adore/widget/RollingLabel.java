package cn.com.drabevia.adore.widget;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**<p>功能：滚动条框对象。</p>
 *  
 */
public class RollingLabel extends Widget {

    /**
     * Type name returned by getType for this widget.
     */
    protected static final String type = "RollingLabel";
    /**
     * LinkedHashMap keeps items in insertion order, with one entry per id.
     */
    private Map<String, String> itemMap = new LinkedHashMap<String, String>();

    @Override
    protected String getType() {
        return type;
    }

    public RollingLabel() {
    }

    /**
	 * <p>
	 * 功能：创建滚动条框的构造函数。用于创建滚动条框对象。
	 * </p>
	 * 
	 * @param parent
	 *            滚动条框的父组件。
	 * @param style
	 *            滚动条框样式。
	 */
    public RollingLabel(Container parent, int style) {
        super(parent, style);
    }

    /**<p>功能：设置滚动文本消息。</p>
     * 
     * @param text
     *           需要滚动的文本消息。
     */
    public void setText(String text) {
        checkWidget();
        // A null text throws NullPointerException. Each "&nbsp;" becomes a plain space, so
        // "a&nbsp;b" is sent as "a b".
        setAttribute("text", text.replaceAll("&nbsp;", " "), "setText");
    }

    /**<p>功能：添加滚动项。</p>
     * 
     * @param id
     *           滚动id。
     * @param text
     *           滚动项消息内容。
     */
    public void addItem(String id, String text) {
        checkWidget();
        // A duplicate id is ignored entirely: the text is not updated and nothing is sent.
        if (!itemMap.containsKey(id)) {
            itemMap.put(id, text);
            JSONObject args = new JSONObject();
            args.put("id", id);
            args.put("text", text);
            setAttribute(args, "addItem");
        }
    }

    /**<p>功能：删除滚动项。</p>
     * 
     * @param id
     *           滚动id。
     */
    public void removeItem(String id) {
        checkWidget();
        itemMap.remove(id);
        // The remove message is sent even when the id was never added.
        setAttribute("id", id, "removeItem");
    }

    public Map<String, String> getItemMap() {
        checkWidget();
        // Returns the live map, so changes made by the caller alter this widget's state.
        return itemMap;
    }

    /**<p>功能：清空滚动项。</p>
     * 
     */
    public void clear() {
        checkWidget();
        itemMap.clear();
        setAttribute("clear");
    }

    /**
	 * <p>功能：设置滚动速度。</p>
	 * 
	 * @param pxPerSecond
	 *            滚动速度。
	 */
    public void setPxPerSecond(int pxPerSecond) {
        checkWidget();
        setAttribute("pxPerSecond", pxPerSecond, "setPxPerSecond");
    }

}
