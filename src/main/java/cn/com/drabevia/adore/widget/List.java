/*
 * Keeps a client list widget and a server-side model in step. itemList holds each item's map and
 * itemsNames the matching names at the same positions, so an index into one is an index into the
 * other. addItems, setItems and addItem merge items by name, give each new name a generated id and
 * send the items with setAttribute, while removal sends the removed ids. The ON_CHANGE and
 * DOUBLE_CLICK listener added by both constructors is the only way selectIndex follows the client;
 * removal and clear shift or reset it.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.IdGenerator;
import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.util.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class List extends Widget {

    protected static final String type = "List";

    protected String getType() {
        return List.type;
    }

    /**
     * -1 means no selection. The select listener sets it, and removing or clearing items moves it
     * with them; select and selectItem just send the request to the client.
     */
    private int selectIndex = -1;

    /**
     * Every entry gains an id of the form "adore_listitem_" followed by IdGenerator.next() when
     * first stored.
     */
    private java.util.List<Map<String, String>> itemList = new ArrayList<Map<String, String>>();

    /**
     * Parallel to itemList: position i names the item at itemList position i, so any change to one
     * list must be made to the other.
     */
    private java.util.List<String> itemsNames = new ArrayList<String>();

    public List() {
        super();
        addSelectListener();
    }

    public List(Container parent, int style) {
        super(parent, style);
        addSelectListener();
    }

    protected void addSelectListener() {
        IEventListener selectEventListener = new IEventListener() {
            public void handleEvent(Event event) {
                Integer select = (Integer) event.getValue("selectIndex");
                // ON_CHANGE and DOUBLE_CLICK both set the index; a missing one or one outside the
                // current itemList is ignored.
                if (select == null || select < 0 || select >= itemList.size()) {
                    return;
                }
                selectIndex = select;
            }
        };
        addListener(Event.ON_CHANGE, selectEventListener);
        addListener(Event.DOUBLE_CLICK, selectEventListener);
    }

    /**
     * 
     * 描述 获取列表项的信息
     * 
     * @return List集合
     */
    public java.util.List<Map<String, String>> getItems() {
        checkWidget();
        // Returns itemList itself, not a copy; changing it bypasses itemsNames and the client.
        return itemList;
    }

    public void addItems(Map<String, String>[] items) {
        checkWidget();
        if (items == null || items.length == 0) {
            return;
        }
        for (Map<String, String> item : items) {
            String imagePath = item.get("imagePath");
            if (imagePath != null) {
                // Added before the merge, so a stored item, new or merged, keeps the base64 that is
                // sent with its path.
                item.put("base64", ImageUtil.dealSource(imagePath));
            }
            // Example: adding "A" twice stores one entry; the second call's keys overwrite the
            // first's, while the stored id stays.
            if (!itemsNames.contains(item.get("name"))) {
                item.put("id", new StringBuilder("adore_listitem_").append(IdGenerator.next()).toString());
                itemList.add(item);
                itemsNames.add(item.get("name"));
            } else {
                Map<String, String> map = itemList.get(itemsNames.indexOf(item.get("name")));
                map.putAll(item);
            }
        }
        // The caller's array is sent, not itemList, so an item merged into an existing name goes
        // out without the stored id unless the caller supplied one.
        setAttribute("items", items, "addItems");
    }

    public void setItems(Map<String, String>[] items) {
        checkWidget();
        if (items == null || items.length == 0) {
            // Null or empty input clears the model and sends "clear" instead of "items".
            clear();
            return;
        }
        // Both lists are emptied together to keep positions matched; selectIndex is left as it
        // was.
        itemList.clear();
        itemsNames.clear();
        for (Map<String, String> item : items) {
            // Made before the merge, as in addItems.
            String imagePath = item.get("imagePath");
            if (imagePath != null) {
                item.put("base64", ImageUtil.dealSource(imagePath));
            }
            if (!itemsNames.contains(item.get("name"))) {
                item.put("id", new StringBuilder("adore_listitem_").append(IdGenerator.next()).toString());
                itemList.add(item);
                itemsNames.add(item.get("name"));
            } else {
                Map<String, String> map = itemList.get(itemsNames.indexOf(item.get("name")));
                map.putAll(item);
            }
        }
        // Unlike addItems, the deduplicated itemList is sent, so the client gets one entry per
        // name, each with its id.
        setAttribute("items", (Map<String, String>[]) itemList.toArray(new Map[0]), "setItems");
    }

    public void addItem(String name, String imagePath, String msgNum) {
        checkWidget();
        // A blank name adds nothing; a blank imagePath or msgNum becomes "" before being sent.
        if (name == null || name.trim().length() == 0) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("name", name);
        map.put("imagePath", (imagePath == null || imagePath.trim().length() == 0) ? "" : imagePath);
        map.put("msgNum", (msgNum == null || msgNum.trim().length() == 0) ? "" : msgNum);
        // Goes through addItems, so an existing name is merged rather than duplicated.
        addItems(new Map[] {map});
    }

    public void removeItems(String[] itemNames) {
        checkWidget();
        if (itemNames == null || itemNames.length == 0) {
            return;
        }
        ArrayList<String> itemIds = new ArrayList<String>();
        for (String name : itemNames) {
            // Names not present, including repeats within itemNames, are skipped.
            if (itemsNames.contains(name)) {
                // itemsNames is trimmed first, but getItem searches itemList, so the entry is
                // still found.
                itemsNames.remove(name);
                Map<String, String> items = getItem(name);
                itemIds.add(items.get("id"));
                int index = itemList.indexOf(items);
                itemList.remove(items);
                // Keeps selectIndex on the same item: with selectIndex 3, removing index 1 gives
                // 2, removing index 3 gives -1, and removing index 5 leaves 3.
                if (index < selectIndex) selectIndex--; else if (index == selectIndex) selectIndex = -1;
            }
        }
        // Sent even when nothing matched, then as an empty array.
        setAttribute("itemIds", itemIds.toArray(new String[] {}), "removeItem");
    }

    /**
     * 描述 根据名称获取列表项信息
     * 
     * @param name name
     * @return 返回列表项信息
     */
    public Map<String, String> getItem(String name) {
        checkWidget();
        // Blank names return null without searching; otherwise a linear scan returns the first
        // entry with that name.
        if (name == null || name.trim().length() == 0) {
            return null;
        }
        for (Map<String, String> item : itemList) {
            if (name.equals(item.get("name"))) {
                return item;
            }
        }
        return null;
    }

    /**
     * 获取选中项的List的索引
     * @return 选中项的索引
     */
    public int getSelectIndex() {
        checkWidget();
        return selectIndex;
    }

    /**
     * 获取选中项
     * @return 选中项的信息
     */
    public Map<String, String> getSelectItem() {
        checkWidget();
        // Guards the -1 default and any index outside the current list.
        if (selectIndex < 0 || selectIndex >= itemList.size()) {
            return null;
        }
        return itemList.get(selectIndex);
    }

    /**
     * 设置字体大小
     * @param fontSize
     *            字体大小
     */
    public void setFontSize(int fontSize) {
        checkWidget();
        if (fontSize <= 0) {
            return;
        }
        setAttribute("fontSize", fontSize + "px", "setFontSize");
    }

    /**
     * 选择指定项
     * @param index index
     */
    public void select(int index) {
        checkWidget();
        setAttribute("index", index, "select");
    }

    /**
     * 
     * 描述 根据名称选择指定项
     * 
     * @param name name
     */
    public void selectItem(String name) {
        checkWidget();
        if (name == null || !itemsNames.contains(name)) {
            return;
        }
        // The position in itemsNames is the list index, because the two lists stay parallel.
        select(itemsNames.indexOf(name));
    }

    /**
     * 
     * 描述 根据索引获取列表项信息
     * 
     * @param index index
     * @return map
     */
    public Map<String, String> get(int index) {
        checkWidget();
        if (index < 0 || index >= itemList.size()) {
            return null;
        }
        return itemList.get(index);
    }

    /**
     * 清空列表项
     */
    public void clear() {
        checkWidget();
        itemsNames.clear();
        itemList.clear();
        // Reset because the item it pointed to is gone.
        selectIndex = -1;
        setAttribute("clear");
    }

    /**
     * 是否显示多选按钮
     * @param show show
     */
    public void viewCheckbox(boolean show) {
        checkWidget();
        setAttribute("show", show, "viewCheckbox");
    }

    /**
     * 移除选中项
     */
    public void removeSelectItem() {
        checkWidget();
        // Removal goes by the selected item's name, so removeItems also resets selectIndex to -1.
        if (selectIndex != -1) {
            Map<String, String> map = getSelectItem();
            if (map != null) {
                removeItems(new String[] {map.get("name")});
            }
        }
    }

    /**
     * 添加可编辑列表项
     */
    public void addEditableItem() {
        checkWidget();
        Map<String, String> map = new HashMap<String, String>();
        // The name is random number text such as "37.25..." in [0, 100); with no imagePath, no
        // base64 is added.
        map.put("name", String.valueOf(Math.random() * 100));
        addItems(new Map[] {map});
    }

    public void getEditableItems() {
        checkWidget();
        // Sends a command only; this method returns nothing.
        setAttribute("getEditableItems");
    }

    public void removeSelectEditableItem() {
        checkWidget();
        setAttribute("removeSelectEditableItem");
    }

    public void setPicutre(String picture) {
        checkWidget();
        setAttribute("picture", picture, "setPicture");
    }

}
