/*
 * Two-column selection widget that mirrors on the server which string items sit in the left and
 * the right list. setItems, addItems and setSelectedItems update the mirrors and send each item to
 * the client wrapped as a map under the key name. setLeftSelected and setRightSelected change only
 * the mirrors, and they are what the CLICK listener calls when the client reports a moved item.
 * resetSelectedItems and clearPalette update both lists and send a plain command.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>功能:双向选择框组件。</p>
 *  
 */
public class Palette extends Widget {

    protected static final String type = "Palette";
    /**
     * Items on the left side; may hold duplicates, since additions append without checking.
     */
    private List<String> leftList = new ArrayList<String>();
    /**
     * Items on the right side; getRightSelected returns this list itself, so callers see later
     * changes.
     */
    private List<String> rightList = new ArrayList<String>();

    @Override
    protected String getType() {
        return type;
    }
    
    public Palette(Container parent, int style) {
        super(parent, style);
        addSelectListener();
    }

    protected void addSelectListener() {
        // CLICK reports an item moved by the user. Direction "0" moves it right, "2" moves it
        // left, and any other direction is ignored.
        addListener(Event.CLICK, new IEventListener() {

            @Override
            public void handleEvent(Event event) {
                String removeItemText = (String) event.getValue("removeItemText");
                String direction = (String) event.getValue("direction");
                if ("0".equals(direction)) {
                    setRightSelected(removeItemText);
                } else if ("2".equals(direction)) {
                    setLeftSelected(removeItemText);
                }
            }
        });
    }

    /**
	 * <p>功能:设置item。</p>
	 * 
	 * @param items
     * 			Palette的数据列表
	 */
    public void setItems(List<String> items) {
        checkWidget();
        // A null or empty list is ignored, so this cannot empty the left side; the right list is
        // left as it is.
        if (items != null && items.size() > 0) {
            leftList.clear();
            leftList.addAll(items);
            List<Map<String, String>> itemList = new ArrayList<Map<String, String>>();
            for (String item : items) {
                Map<String, String> leftMap = new HashMap<String, String>();
                leftMap.put("name", item);
                itemList.add(leftMap);
            }
            // Each string becomes a one-entry map, e.g. "A" is sent as {name: A}.
            setAttribute("items", itemList.toArray(new Map[0]), "setItems");
        }
    }
    
    /**
	 * <p>功能:添加item。</p>
	 * 
	 * @param items
     * 			Palette的数据列表
	 */
    public void addItems(List<String> items) {
        checkWidget();
        if (items != null && items.size() > 0) {
            // Appends to the existing left items without removing duplicates, and sends only the
            // new items, under the addItems command.
            leftList.addAll(items);
            List<Map<String, String>> itemList = new ArrayList<Map<String, String>>();
            for (String item : items) {
                Map<String, String> leftMap = new HashMap<String, String>();
                leftMap.put("name", item);
                itemList.add(leftMap);
            }
            setAttribute("items", itemList.toArray(new Map[0]), "addItems");
        }
    }
    /**
	 * <p>功能:设置选中的Items。</p>
	 * 
	 * @param items
     * 			Palette的选中数据列表
	 */
    public void setSelectedItems(List<String> items) {
        checkWidget();
        if (items != null && items.size() > 0) {
            // removeAll drops every left-side copy of each item, while addAll appends to the right
            // even if the item is already there.
            leftList.removeAll(items);
            rightList.addAll(items);
            List<Map<String, String>> itemList = new ArrayList<Map<String, String>>();
            for (String item : items) {
                Map<String, String> rightMap = new HashMap<String, String>();
                rightMap.put("name", item);
                itemList.add(rightMap);
            }
            setAttribute("items", itemList.toArray(new Map[0]), "setSelectedItems");
        }
    }
    /**
	 * <p>功能:设置左边选中的单个Item。</p>
	 * 
	 * @param item
     * 			Palette的选中数据
	 */
    public void setLeftSelected(String item) {
        checkWidget();
        // Moves the first right-side copy to the left mirror and sends nothing to the client; an
        // item not on the right is still appended to the left.
        if (item != null && (item.length() > 0)) {
            rightList.remove(item);
            leftList.add(item);
        }
    }
    /**
	 * <p>功能:设置右边选中的单个Item。</p>
	 * 
	 * @param item
     * 			Palette的选中数据
	 */
    public void setRightSelected(String item) {
        checkWidget();
        // Mirror image of setLeftSelected: removes the first left-side copy and appends to the
        // right, even if the item was not on the left.
        if (item != null && item.length() > 0) {
            leftList.remove(item);
            rightList.add(item);
        }
    }
    
    public List<String> getLeftSelected() {
        checkWidget();
        return leftList;
    }
    
    public List<String> getRightSelected() {
        checkWidget();
        return rightList;
    }
    /**
	 * <p>功能:还原Palette的数据状态，将右边数据还原至左边。</p>
	 */
    public void resetSelectedItems() {
        // All right-side items are appended back to the left in their current order before the
        // client is told to reset.
        leftList.addAll(rightList);
        rightList.clear();
        checkWidget();
        setAttribute("resetSelectedItems");
    }
    /**
	 * <p>功能:清空Palette。</p>
	 */
    public void clearPalette(){
    	checkWidget();
        leftList.clear();
        rightList.clear();
        setAttribute("clearPalette");
    }
}
