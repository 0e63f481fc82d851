/*
 * Keeps a list of named items, each a string map, alongside what it passes to setAttribute, and
 * tracks the selected index. Every method here changes itemList and itemsIds together, so position
 * i in itemsIds holds the name of the map at position i in itemList. Lookups by name use that to
 * find positions. An item whose name is already present is merged into the stored map instead of
 * being added again. selectIndex is written only by the ON_CHANGE listener that both constructors
 * register, by removeItems shifting it, and by clear.
 */
package cn.com.drabevia.adore.widget.jiangnan;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.util.ImageUtil;
import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JList extends Widget {

    protected static final String type = "jiangnan/JList";

    @Override
    protected String getType() {
        return type;
    }

    /**
     * 被选中项的 index
     */
    private int selectIndex = -1;

    /**
     * 所有项的数据
     */
    private List<Map<String, String>> itemList = new ArrayList<Map<String, String>>();

    /**
     * 所有项的名称(一个item name 不能重复)
     */
    private List<String> itemsIds = new ArrayList<String>();

    /**
     * 构造方法
     */
    public JList() {
        super();
        addSelectListener();
    }

    /**
     * 构造方法
     *
     * @param parent
     *            容器
     * @param styles
     *            样式
     */
    public JList(Container parent, int styles) {
        super(parent, styles);
        addSelectListener();
    }

    /**
     * 将JList的选择事件绑定给selectIndex基本属性
     */
    protected void addSelectListener() {
        // ON_CHANGE updates selectIndex only when the reported index falls inside the current
        // itemList. Otherwise the previous index is kept, and -1 means nothing is selected.
        addListener(Event.ON_CHANGE, new IEventListener() {
            public void handleEvent(Event event) {
                Integer select = ( Integer ) event.getValue("selectIndex");
                if ((select != null) && (select >= 0) && (select < itemList.size()))
                    selectIndex = select;
            }
        });
    }

    /**
     * 获取所有 item
     */
    public List<Map<String, String>> getItems() {
        checkWidget();
        // Returns the live list, not a copy, so a caller's changes alter this widget's items
        // without reaching setAttribute and without updating itemsIds.
        return this.itemList;
    }

    /**
     * 添加item,每一项都是一个map，允许添加重复项的一部分属性(需与原来的item map中属性名一致)
     *
     * @param items
     *            map的数组
     */
    public void addItems(Map<String, String>[] items) {
        checkWidget();
        // Null or empty input returns before anything is stored or sent.
        if ((items == null) || (items.length == 0))
            return;
        for (Map<String, String> item : items) {
            // The base64 entry is added before the merge, so a stored item, new or merged, keeps
            // the data that is sent with its path.
            String imagePath = item.get("imagePath");
            if (imagePath != null) {
                item.put("base64", ImageUtil.dealSource(imagePath));
            }

            // Example: with {name:a, msgNum:1} stored, adding {name:a, msgNum:3} overwrites msgNum
            // with 3. The stored map keeps its other keys and its position.
            if (!itemsIds.contains(item.get("name"))) {
                itemList.add(item);
                itemsIds.add(item.get("name"));
            } else {
                Map<String, String> map = itemList.get(itemsIds.indexOf(item.get("name")));
                map.putAll(item);
            }
        }
        // The caller's array is sent as given, including entries that were merged into existing
        // items, rather than the merged state.
        setAttribute("items", items, "addItems");
    }

    /**
     * 设置所有 selectionItem 的状态，会清除之前的
     *
     * @param items
     */
    public void setItems(Map<String, String>[] items) {
        checkWidget();
        // Null or empty input goes through clear(), which also resets selectIndex and sends
        // "clear".
        if ((items == null) || (items.length == 0)) {
            clear();
            return;
        }
        // Both lists are emptied here, but selectIndex is not touched.
        itemList.clear();
        itemsIds.clear();
        for (Map<String, String> item : items) {
            // Made before the merge, as in addItems.
            String imagePath = item.get("imagePath");
            if (imagePath != null) {
                item.put("base64", ImageUtil.dealSource(imagePath));
            }
            if (!itemsIds.contains(item.get("name"))) {
                itemList.add(item);
                itemsIds.add(item.get("name"));
            } else {
                Map<String, String> map = itemList.get(itemsIds.indexOf(item.get("name")));
                map.putAll(item);
            }
        }
        // Unlike addItems, this sends the merged itemList, so duplicate names in the input arrive
        // as one item.
        setAttribute("items", itemList.toArray(new Map[0]), "setItems");
    }

    /**
     * 添加一个选项
     *
     * @param name
     * @param imagePath
     * @param msgNum
     */
    public void addItem(String name, String imagePath, String msgNum) {
        checkWidget();
        // A null or blank name is ignored; a non-blank name is stored untrimmed.
        if ((name == null) || ("".equals(name.trim())))
            return;
        Map<String, String> item = new HashMap<String, String>();
        item.put("name", name);
        // Null or blank values are stored as an empty string, so the map always holds all three
        // keys.
        item.put("imagePath", ((imagePath == null) || "".equals(imagePath.trim())) ? "" : imagePath);
        item.put("msgNum", ((msgNum == null) || "".equals(msgNum.trim())) ? "" : msgNum);
        addItems(new Map[]{item});
    }

    /**
     * 删除指定项
     *
     * @param itemNames
     *            item的name集合(数组)
     */
    public void removeItems(String[] itemNames) {
        checkWidget();
        if ((itemNames == null) || (itemNames.length == 0))
            return;
        for (String name : itemNames) {
            // Unknown names are skipped locally but still go out in the array sent below.
            if (itemsIds.contains(name)) {
                int index = itemsIds.indexOf(name);
                itemsIds.remove(name);
                itemList.remove(getItem(name));
                // Keeps selectIndex on the same item. Removing index 1 while index 3 is selected
                // moves it to 2, and removing the selected item sets it to -1.
                if (index < selectIndex) selectIndex--; else if (index == selectIndex) selectIndex = -1;
            }
        }
        // The full input array is sent under the method name "removeItem".
        setAttribute("itemIds", itemNames, "removeItem");
    }

    /**
     * 获取item对象
     *
     * @param name
     */
    public Map<String, String> getItem(String name) {
        checkWidget();
        // Scans itemList in order and returns the first map whose "name" matches, or null for a
        // blank or unknown name.
        if ((name == null) || ("".equals(name.trim())))
            return null;
        for (Map<String, String> map : itemList) {
            if (name.equals(map.get("name"))) {
                return map;
            }
        }
        return null;
    }

    /**
     * 获取选中项的index
     */
    public int getSelectIndex() {
        checkWidget();
        return selectIndex;
    }

    /**
     * 获取选中项
     */
    public Map<String, String> getSelectItem() {
        checkWidget();
        // Returns null instead of throwing when selectIndex is -1 or no longer fits the list.
        if ((selectIndex < 0) || (selectIndex >= itemList.size()))
            return null;
        return itemList.get(selectIndex);
    }

    /**
     * 设置字体大小
     *
     * @param fontSize
     *            字体大小
     */
    public void setFontSize(int fontSize) {
        checkWidget();
        // Zero or negative sizes are ignored; a size of 14 is sent as "14px".
        if (fontSize <= 0)
            return;
        setAttribute("fontSize", fontSize + "px", "setFontSize");
    }

    /**
     * 按照索引选择项
     *
     * @param index
     */
    public void select(int index) {
        checkWidget();
        // selectIndex is not set here; it changes only when ON_CHANGE reports the selection.
        setAttribute("index", index, "select");
    }

    /**
     * 通过名称选择指定项
     *
     * @param name
     */
    public void selectItem(String name) {
        checkWidget();
        if ((name != null) && itemsIds.contains(name)) {
            // Unknown or null names do nothing; the index comes from itemsIds, which lines up with
            // itemList.
            select(itemsIds.indexOf(name));
        }
    }

    /**
     * 获取指定索引项
     *
     * @param index
     */
    public Map<String, String> get(int index) {
        checkWidget();
        // An index outside the list gives null instead of an exception.
        if ((index < 0) || (index >= itemList.size()))
            return null;
        return itemList.get(index);
    }

    /**
     * 清除所有的选择项
     */
    public void clear() {
        checkWidget();
        itemList.clear();
        itemsIds.clear();
        selectIndex = -1;
        // Local state is reset before "clear" is sent, so the getters answer empty straight after.
        setAttribute("clear");
    }

    /**
     * 去除/显示复选框
     *
     * @param show
     *            是否显示(true:显示，false:不显示)
     */
    public void viewCheckbox(boolean show) {
        checkWidget();
        setAttribute("show", show, "viewCheckbox");
    }

}
