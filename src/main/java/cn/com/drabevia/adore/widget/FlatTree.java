/*
 * Flat tree widget that keeps the rows given to setContents plus two values written by its own
 * listeners. Each constructor registers a CLICK listener that stores the clicked node id and a
 * MODIFY listener that stores the current path. getSelectItem looks the stored id up among the
 * rows, and setLayerTo accepts a layer only within the stored path's length. clear resets all
 * three and then sends a clear action.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 无连接扁平树控件
 */
public class FlatTree extends Widget {
    protected static final String type = "FlatTree";

    /**
     * 选中的选项item索引id
     */
    private String selectIndex = "-1";
    /**
     * One map per row, with keys id, text, pid and, for six-element rows only, value; rows
     * accumulate across setContents calls until clear.
     */
    private java.util.List<Map<String, String>> itemMap = new ArrayList<>();
    private String[] currentLocation = null;

    @Override
    protected String getType() {
        return type;
    }

    public FlatTree() {
        addSelectListener();
    }

    public FlatTree(Container parent, int style) {
        super(parent, style);
        addSelectListener();
    }

    /**
     * 添加物理选择监听
     */
    protected void addSelectListener(){
        addListener(Event.CLICK, new IEventListener() {
            @Override
            public void handleEvent(Event event) {
                // CLICK stores the selected node id.
                String location = (String) event.getValue("location");
                selectIndex = location;
            }
        });
        addListener(Event.MODIFY, new IEventListener() {
            @Override
            public void handleEvent(Event event) {
                // MODIFY stores the current path as a comma-separated list. For example, "a,b,c"
                // is stored with length 3.
                String current = (String) event.getValue("currentLocation");
                currentLocation = current.split(",");
            }
        });
    }

    /**
     * 获取选择项item
     */
    public String getSelectItem() {
        checkWidget();
        // A null id or an empty row list gives null; otherwise the first row whose id equals
        // selectIndex is used.
        if(selectIndex == null || itemMap.size() == 0){
            return null;
        }
        String id = null;
        String text = null;
        String value = null;
        for(Map<String, String> item : itemMap){
            if(!item.get("id").equals(selectIndex)){
                continue;
            }
            id = item.get("id");
            text = item.get("text");
            if(item.get("value") != null){
                value = item.get("value");
            }else{
                value = "";
            }
            // For a three-element row {"7","Root","0"} the result is "7@Root@", because a missing
            // value becomes an empty string.
            return id + "@" + text + "@" + value;
        }
        return null;
    }

    /**
     * 设置选项items<br>
     * 参照数据结构：[["id","text","pid","entry","parameter"],[...]]
     *
     * @param data
     */
    public void setContents(java.util.List<String[]> data) {
        checkWidget();
        if(data != null && data.size() > 0){
            // Each row needs at least three elements, and value is read from index 4 only when the
            // row has exactly six, so a five-element row gets no value.
            for(String items[] : data){
                Map<String, String> map = new HashMap<>();
                map.put("id", items[0]);
                map.put("text", items[1]);
                map.put("pid",items[2]);
                if(items.length == 6){
                    map.put("value", items[4]);
                }
                itemMap.add(map);
            }
            // Rows are appended to the existing list and the whole list is sent, so a second call
            // sends the first call's rows again; null or empty data sends nothing.
            setAttribute("attribute", itemMap, "setContents");
        }
    }

    /**
     * 设置树的部分节点前的图标<br>
     * 参照数据结构：{id:url,id:url}
     *
     * @param iconData
     */
    public void setIconPaths(Map<String, Object> iconData) {
        checkWidget();
        JSONObject pathString = new JSONObject(iconData);
        setAttribute("iconPaths", pathString.toString(), "setIconPaths");
    }

    /**
     * 设置树的父节点名称(即非可点击性节点)<br>
     *
     * @param rootTitle
     */
    public void setRootTitle(String rootTitle) {
        checkWidget();
        // A null or blank title is ignored.
        if(rootTitle == null || rootTitle.trim().length() == 0){
            return;
        }
        setAttribute("rootTitle",rootTitle,"setRootTitle");
    }

    /**
     * 选中指定层次节点<br>
     * 注：实际层级从1开始
     *
     * @param layerNum
     */
    public void setLayerTo(int layerNum) {
        checkWidget();
        // With a stored path of three parts, layers 1 to 3 are sent while 0 or 4 are dropped
        // silently; before any MODIFY the length counts as 1, so only layer 1 is accepted.
        if(layerNum > 0 && layerNum <= getCurrentLocationLength()){
            setAttribute("layerNum", layerNum, "setLayerTo");
        }
    }

    /**
     * 获取当前层次节点位于树中
     *
     * @return
     */
    public int getCurrentLocationLength() {
        checkWidget();
        if (currentLocation == null) {
            return 1;
        }
        return currentLocation.length;
    }

    /**
     * 清空所有内容，重置所有属性<br>
     *
     */
    public void clear() {
        checkWidget();
        selectIndex = "-1";
        currentLocation = null;
        itemMap.clear();
        setAttribute("clear");
    }
}
