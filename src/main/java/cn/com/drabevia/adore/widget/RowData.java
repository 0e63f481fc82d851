/*
 * Holds one expandable table row, its id together with the data shown when expanded and when
 * collapsed, and turns it into a JSONObject for the client.
 */
package cn.com.drabevia.adore.widget;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 表格展开收起行属性.
 */
class RowData {
    //行号
    private String rowId;
    //展开部分数据
    private List<List<String>> showPartData;
    //收起部分数据
    private List<List<String>> hidePartData;
    
    
    public RowData(String rowId, List<List<String>> showPartData, List<List<String>> hidePartData) {
        super();
        this.rowId = rowId;
        this.showPartData = showPartData;
        this.hidePartData = hidePartData;
    }

    /**
     * 将行属性转为JSON对象.
     * @return json对象
     */
    JSONObject createJSon() {
        // Keys are rowId, showPartData and hidePartData, each holding the field exactly as passed
        // to the constructor.
        final JSONObject json = new JSONObject();
        json.put("rowId", rowId);
        json.put("showPartData", showPartData);
        json.put("hidePartData", hidePartData);
        return json;
    }

    /**
     * 获取行号
     * @return 行号
     */
    public String getRowId() {
        return rowId;
    }
}
