/*
 * Bar chart widget that keeps its rows locally and sends them only when redrawChart runs. Rows
 * enter originData in one of two ways: with names, where each row carries name and value pairs, or
 * without names, where values are matched by position to the list set by setValueTypes. handleData
 * turns the rows into one series per value type plus a category list, fills gaps with 0, and sends
 * both before the redraw request. Because series come only from valueTypes, no series appears
 * unless setValueTypes was called, whichever add path was used.
 */
package cn.com.drabevia.adore.widget.chart;

import cn.com.drabevia.adore.widget.Container;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends EChart {

	public BarChart(Container parent, int style) {
		super(parent, style);
	}

	@Override
	public String getType() {
		return "echart/BarChart";
	}
	
	/**
	 * One JSON object per added row: the category under key category and each value under its
	 * series name.
	 */
	private JSONArray originData = new JSONArray();	//{category,value1,value2...} 二维图像数据
	/**
	 * Series names in display order; they also decide which keys handleData reads from each row.
	 */
	private List<String> valueTypes = new ArrayList<String>();	//创建未提供数类别时需要使用
	
	public void setAlign(String align) {
		checkWidget();
		setAttribute("align", align, "setAlign");
	}
	
	/**
	 * 设置两轴名称，若不需要设置传null
	 * @param categoryaAxisLabel
	 * @param dataAxisLabel
	 */
	public void setAxisLabel(String categoryaAxisLabel, String dataAxisLabel) {
		checkWidget();
		JSONObject axisLabelInfo = new JSONObject();
		axisLabelInfo.put("categoryAxisLabel", categoryaAxisLabel);
		axisLabelInfo.put("dataAxisLabel", dataAxisLabel);
		
		setAttribute("axisLabelInfo", axisLabelInfo, "setAxisLabel");
	}
	
	/**
	 * 创建生成无数据源类别提示的图像（需要在使用addEntriesWithoutIdentify方法时调用）
	 * @param valueTypes 指定需要生成的图像数据类别(即每组图像中不同层级列表的标题)
	 */
	public void setValueTypes(List<String> valueTypes) {
		checkWidget();
		// Copies the given names, so later changes to the caller's list do not alter the series.
		this.valueTypes.clear();
		this.valueTypes.addAll(valueTypes);
	}
	
	
	/**
	 * 添加多组二维图像数据(数据源中有名称数据，不需要提供类型)
	 * @param data 图像数据量，二维列表 (List<List<String>>)
	 */
	public void addEntriesWithIdentify(List<List<String>> data) {
		checkWidget();
		for (List<String> itr : data) {
			addEntryWithIdentify(itr);
		}
	}
	
	/**
	 * 添加单组二维图像数据(数据源中有名称数据，不需要提供类型)
	 * @param data 单组图像数据,首项为类别，其后为键值对（List[category, name1, value1, ...]）
	 */
	private void addEntryWithIdentify(List<String> data) {
		checkWidget();
		// Rows of two items or fewer carry no name and value pair and are ignored.
		if (data.size() > 2) {
			JSONObject entryJson = new JSONObject();
			entryJson.put("category", data.get(0));
			// Pairs are read from index 1 on: [Q1, sales, 10, cost, 4] becomes {category: Q1,
			// sales: 10, cost: 4}. A trailing name with no value is dropped. Values stay strings
			// on this path.
			for (int i = 2; i < data.size(); i += 2) {
				entryJson.put(data.get(i - 1), data.get(i));
			}
			originData.add(entryJson);
		} else {
			return;
		}
	}
	
	
	/**
	 * 添加多组二维图像数据(数据源中未提供名称数据，需要提供类型)
	 * @param data 图像数据量，二维列表 (List<List<String>>)
	 */
	public void addEntriesWithoutIdentify(List<List<String>> data) {
		checkWidget();
		for (List<String> itr : data) {
			addEntryWithoutIdentify(itr);
		}
	}
	
	/**
	 * 添加单组二维图像数据(数据源中未提供名称数据，需要提供类型)
	 * @param data 单组图像数据（List[category, value1, value2, ...]）
	 * 		  图例及图类别名使用ValueType列表
	 * 		  值为null时跳过，超出ValueType列表长度的数据被截除
	 */
	private void addEntryWithoutIdentify(List<String> data) {
		checkWidget();
		// The row needs at least one value and at least one series name; otherwise it is ignored.
		if (data.size() > 1 && valueTypes.size() > 0) {
			JSONObject entryJson = new JSONObject();
			entryJson.put("category", data.get(0));
			// Value i goes to series i-1. With series [sales, cost] and row [Q1, 10, null, 7], the
			// row becomes {category: Q1, sales: 10.0}: the null skips cost and 7 has no series. A
			// non-numeric value makes parseDouble throw, and that is not caught here.
			for (int i = 1; i - 1 < valueTypes.size() && i < data.size(); i++) {
				if (data.get(i) != null) {
					Double value = Double.parseDouble(data.get(i));
					entryJson.put(valueTypes.get(i - 1), value);
				}
			}
			originData.add(entryJson);
		} else {
			return;
		}
	}
	
	/**
	 * 清空全部现有数据
	 */
	public void clearData() {
		checkWidget();
		// Only the local rows are cleared; the chart changes on the next redrawChart.
		originData.clear();
	}
	
	private void handleData(){
		checkWidget();
		JSONArray dataList = new JSONArray();
		List<String> category = new ArrayList<String>();
		// Creates one empty series per value type, in valueTypes order.
		for (String valueType : valueTypes) {
			JSONObject dataMap = new JSONObject();
			JSONArray entryList = new JSONArray();
			dataMap.put("entryName", valueType);
			dataMap.put("entryData", entryList);
			
			dataList.add(dataMap);
		}
		
		if(originData.size() > 0) {
			// Each row adds its category and one value to every series, so all series stay as long
			// as the category list. A series name missing from a row contributes 0. For rows {Q1,
			// sales 10} and {Q2, sales 5, cost 3}, categories are [Q1, Q2], sales [10, 5] and cost
			// [0, 3].
			for (Object itr : originData) {
				JSONObject entry = (JSONObject) itr;
				category.add(entry.get("category").toString());
				for (Object innerItr : dataList) {
					JSONObject list = (JSONObject) innerItr;
					String entryName = list.get("entryName").toString();
					JSONArray entryList = (JSONArray) list.get("entryData");
					
					if (entry.get(entryName) != null) {
						entryList.add(entry.get(entryName));
					} else {
						entryList.add(0);
					}
				}
			}
		}
		
		// Categories and series are set before redrawChart sends its redraw request.
		setAttribute("categories", category, "setCategories");
		setAttribute("data", dataList, "setData");
	}
	
	@Override
	public void setTitle(String title) {
		// Sends an empty subtitle through the titles attribute instead of the option used by
		// EChart.setTitle.
		checkWidget();
		setTitle(title, "");
	}
	
	public void setTitle(String title, String subTitle) {
		checkWidget();
		JSONObject titles = new JSONObject();
		titles.put("title", title);
		titles.put("subTitle", subTitle);
		setAttribute("titles", titles, "setTitle");
	}
	public void setBarMaxWidth(Integer maxWidth) {
		checkWidget();
		setAttribute("barMaxWidth", maxWidth, "setBarMaxWidth");
	}
	
	public void redrawChart() {
		checkWidget();
		// Data is rebuilt from the current rows on every redraw, so changes made since the last
		// call appear only now.
		handleData();
		setAttribute("redrawChart");
	}
}
