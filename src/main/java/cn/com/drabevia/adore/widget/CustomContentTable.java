/*
 * A table whose header and row structure are sent at once, while row data is kept locally: addRows
 * and deleteRows only edit rowDataList, and nothing reaches the widget until sendData sends the
 * whole list. Structure is given by configRowStructure as cell lists of type, width rate and HTML
 * template for a shown and a hidden part, and each row holds an ID plus shown-part and hidden-part
 * data.
 */
package cn.com.drabevia.adore.widget;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 自定义内容表格。此控件为了解决表格内容兼容性问题。
 *
 */
public class CustomContentTable extends Widget {

	protected static final String type = "CustomContentTable";

	@Override
	protected String getType() {
		return type;
	}

	public CustomContentTable() {
		super();
	}


	public CustomContentTable(Container parent, int style) {
		super(parent, style);
	}

	/**
	 * Rows in insertion order; sendData sends them in this order.
	 */
	private List<RowData> rowDataList = new LinkedList<RowData>();

	/**
	 * 仅支持一列表头行，多列表头行暂不支持。
	 *
	 * @param strings
	 *            表头单元数据，按顺序两两成对：列表单元名称 text、列表单元百分率 widthRate
	 */
	public void setTableHead(List<String> strings) {
		checkWidget();

		JSONArray tableHeadCellJSonArray = new JSONArray();
		// Strings are read in text/widthRate pairs starting at index 1, so an odd trailing entry
		// is dropped: ["Name","30","Age","70","x"] gives two cells and ignores "x".
		for (int i = 1; i < strings.size(); i += 2) {
			JSONObject json = new JSONObject();
			String text = strings.get(i - 1);
			String widthRate = strings.get(i);
			json.put("text", text);
			json.put("widthRate", widthRate);
			tableHeadCellJSonArray.add(json);
		}

		setAttribute("tableHeadCellDataList", tableHeadCellJSonArray,
				"setTableHead");
	}

	/**
	 * @param showPartStructure
	 *            展示区域单元结构
	 * @param hidePartStructure
	 *            隐藏区域单元结构
	 *
	 *            每个单元配置依次为 cellType、widthRate、htmlTemplate。 html 模板{} 会被对应下标replaceCell
	 *            替换。htmlTemplete存在时，不造成影响 cellType :"text" 默认,{widthRate} htmlTemplete="
	 *            "
	 *            cellType :"CheckButton",{widthRate} htmlTemplete= "
	 *            "cellType
	 *            :"Image",{width:30px,height:30px,src,clickEvent="" }
	 *            htmlTemplete=
	 *            ('<div><img style="width:{width};height:{height}" src="{src}" onclick="{clickEvent}"/></div>')
	 *            cellType :"HideLine",{lineColor, lineWidth,} htmlTemplete=
	 *            ('<div><div style="float:left;background-color:{burstThreadColor};width:{burstThreadWidth}px;height:20px"></div></div>')
	 *            cellType :"Blank",{widthRate}
	 */
	public void configRowStructure(List<List<String>> showPartStructure,
			List<List<String>> hidePartStructure) {
		checkWidget();
		JSONObject json = new JSONObject();
		JSONArray showPartJSonArray = new JSONArray();
		for (List<String> cellConfigs : showPartStructure) {
			JSONObject cellConfigJson = new JSONObject();
			// Only the first three entries are used and missing ones leave their keys out, e.g.
			// ["text","20"] gives cellType and widthRate with no htmlTemplate.
			if (cellConfigs.size() >= 1) {
				cellConfigJson.put("cellType", cellConfigs.get(0));
			}
			if (cellConfigs.size() >= 2) {
				cellConfigJson.put("widthRate", cellConfigs.get(1));
			}
			if (cellConfigs.size() >= 3) {
				cellConfigJson.put("htmlTemplate", cellConfigs.get(2));
			}
			showPartJSonArray.add(cellConfigJson);
		}
		json.put("showPartStructure", showPartJSonArray);

		JSONArray hidePartJSonArray = new JSONArray();
		for (List<String> cellConfigs : hidePartStructure) {
			JSONObject cellConfigJson = new JSONObject();
			if (cellConfigs.size() >= 1) {
				cellConfigJson.put("cellType", cellConfigs.get(0));
			}
			if (cellConfigs.size() >= 2) {
				cellConfigJson.put("widthRate", cellConfigs.get(1));
			}
			if (cellConfigs.size() >= 3) {
				cellConfigJson.put("htmlTemplate", cellConfigs.get(2));
			}
			hidePartJSonArray.add(cellConfigJson);
		}
		json.put("hidePartStructure", hidePartJSonArray);
		setAttribute("rowStructure", json, "configRowStructure");
	}

	/**
	 * 增加表格数据
	 *
	 * @param rowDataList
	 *            增加数据内容集合，每行依次为行ID、展示区域数据、隐藏区域数据
	 */
	public void addRows(List<List<Object>> rowDataList) {
		checkWidget();
		for (List<Object> rowData : rowDataList) {
			// Rows with fewer than three entries are skipped; the casts throw ClassCastException
			// if the ID is not a String or either part is not a List.
			if (rowData.size() >= 3) {
				String rowId = (String) rowData.get(0);
				List<List<String>> showPartData = (List<List<String>>) rowData.get(1);
				List<List<String>> hidePartData = (List<List<String>>) rowData.get(2);
				// IDs are not checked for duplicates, so the same ID can be added twice.
				this.rowDataList.add(new RowData(rowId, showPartData,hidePartData));
			}
		}
	}

	/**
	 * @param rowIdList  要删除的行ID集合
	 */
	public void deleteRows(List<String> rowIdList) {
		checkWidget();
		List<RowData> rowDataListForDelete = new ArrayList<RowData>();
		// Matches are collected first and removed afterwards, since removing inside this loop
		// would break the iteration; every row with a listed ID is removed, duplicates included,
		// and a null in rowIdList throws NullPointerException.
		for (RowData rowData : rowDataList) {
			for (String rowId : rowIdList) {
				if (rowId.equals(rowData.getRowId())) {
					rowDataListForDelete.add(rowData);
				}
			}
		}
		rowDataList.removeAll(rowDataListForDelete);
	}

	/**
	 * 发送表格数据
	 */
	public void sendData() {
		checkWidget();
		JSONArray jsonArray = new JSONArray();
		// Sends the full current list each time; an empty list still sends an empty array.
		for (RowData rowData : rowDataList) {
			jsonArray.add(rowData.createJSon());
		}

		setAttribute("tableData", jsonArray, "setTableData");
	}

	/**
	 * 界面如果随js控制了其他行展开。需要调用此方法刷新一下展开按钮。
	 *
	 */
	public void refreshTableUI() {
		checkWidget();
		setAttribute("refreshTableUI");
	}
}
