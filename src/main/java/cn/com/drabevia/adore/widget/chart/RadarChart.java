/*
 * Builds radar series from named indicators, each with a max, and from per-line values. Raw lines
 * pile up in originData across calls until clearData runs. After each batch is added, handleData
 * rebuilds the whole data array. It aligns every line to the current indicator order and fills
 * missing values with 0. setIndicators has to come before addEntriesWithoutIndicatorInfo, because
 * that method matches values to indicators by position.
 */
package cn.com.drabevia.adore.widget.chart;

import cn.com.drabevia.adore.widget.Container;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class RadarChart extends EChart {


	private JSONArray originData = new JSONArray();//存储折线数据
	/**
	 * Its order sets the order of every line's value array in handleData.
	 */
	private JSONArray indicators = new JSONArray();//存储指示器数据

	public RadarChart(final Container parent, final int style) {
		super(parent, style);
	}

	@Override
	public String getType() {
		return "echart/RadarChart";
	}

	/**
	 * set indicator of radarchart
	 * @param objects
	 */
	public void setIndicators(final List<String> objects) {
		checkWidget();
		this.indicators.clear();
		// Names and maxima alternate, so ["speed","100","cost","50"] gives two indicators with max
		// 100.0 and 50.0, and a lone trailing name is dropped. The old list is cleared first, so
		// each call replaces the indicators. Stored lines are realigned to the new ones only on
		// the next add.
		for (int i = 1; i < objects.size(); i += 2) {
			final JSONObject indicator = new JSONObject();
			indicator.put("name", objects.get(i - 1));
			indicator.put("max", Double.parseDouble(objects.get(i)));
			this.indicators.add(indicator);
		}
		setAttribute("indicators", this.indicators, "setIndicators");
	}

	/**
	 * 添加多条线的数据，每条线以String的List的形式传递，
	 * 第一个为这条线的数据名称，后面依次为indicator名称和对应的值
	 * @param objectLists
	 */
	public void addEntriesWithIndicatorInfo(final List<List<String>> objectLists) {
		checkWidget();
		for (List<String> objects : objectLists) {
			this.addEntryWithIndicatorInfo(objects);
		}
		this.handleData();
	}

	/**
	 * 添加单条线的数据，数据以String的List的形式传递，
	 * 第一个为这条线的数据名称，后面依次为indicator名称（与indicators的name相匹配）和对应的值
	 * @param objects
	 */
	private void addEntryWithIndicatorInfo(final List<String> objects) {
		// Index 0 is the line name, followed by indicator/value pairs, so
		// ["A","speed","80","cost","20"] becomes {entryName:A, speed:80.0, cost:20.0}. A size of 2
		// or less holds no full pair. Keys that match no indicator are stored but ignored by
		// handleData.
		if (objects.size() <= 2) {
			return;
		}
		final JSONObject entry = new JSONObject();
		entry.put("entryName", objects.get(0));
		for (int i = 2; i < objects.size(); i += 2) {
			entry.put(objects.get(i - 1), Double.parseDouble(objects.get(i)));
		}
		this.originData.add(entry);
	}

	/**
	 * 在set完indicator信息之后，添加多条线的数据，每条线以String的List的形式传递，
	 * 第一个为这条线的数据名称，后面为每个indicator对应的值，依次传递
	 * @param objectLists
	 */
	public void addEntriesWithoutIndicatorInfo(final List<List<String>> objectLists) {
		checkWidget();
		for (List<String> objects : objectLists) {
			this.addEntryWithoutIndicatorInfo(objects);
		}
		this.handleData();
	}

	/**
	 * 在set完indicator信息之后，添加单条线的数据，数据以String的List的形式传递，
	 * 第一个为这条线的数据名称，后面为每个indicator对应的值，依次传递
	 * @param objects
	 */
	private void addEntryWithoutIndicatorInfo(final List<String> objects) {
		// Values are matched to indicators by position. With indicators speed and cost, ["A","80"]
		// stores only speed=80.0, and handleData later fills cost with 0. Values beyond the
		// indicator count are dropped.
		if (objects.size() <= 1 || this.indicators.size() <= 0) {
			return;
		}
		final JSONObject entry = new JSONObject();
		entry.put("entryName", objects.get(0));
		for (int i = 1; i < objects.size() && (i - 1) < this.indicators.size(); i++) {
			entry.put(((JSONObject) this.indicators.get(i - 1)).get("name").toString(), Double.parseDouble(objects.get(i)));
		}
		this.originData.add(entry);
	}

	private void handleData() {
		checkWidget();
		// Nothing is sent until both lines and indicators exist.
		if (this.originData.size() <= 0 || this.indicators.size() <= 0) {
			return;
		}
		final JSONArray data = new JSONArray();
		for (Object o : this.originData) {
			final JSONObject inputJson = (JSONObject) o;
			final JSONObject outputJson = new JSONObject();
			final JSONArray outputJsonArray = new JSONArray();
			// With indicators speed and cost, {entryName:A, speed:80.0} becomes {name:A,
			// value:[80.0,0]}.
			for (Object o1 : this.indicators) {
				final String indicatorName = ((JSONObject) o1).get("name").toString();
				if (inputJson.get(indicatorName) != null) {
					outputJsonArray.add(inputJson.get(indicatorName));
				} else {
					outputJsonArray.add(0);
				}
			}
			outputJson.put("name", inputJson.get("entryName"));
			outputJson.put("value", outputJsonArray);
			data.add(outputJson);
		}
		setAttribute("data", data, "setData");
	}

	/**
	 * clear radarchart data
	 */
	public void clearData() {
		checkWidget();
		// Indicators are kept, so new lines can be added without setting them again.
		this.originData.clear();
		setAttribute("data", new JSONObject(), "setData");
	}

	@Override
	public void setTitle(final String title) {
		checkWidget();
		this.setTitle(title, "");
	}

	public void setTitle(final String title, final String subTitle) {
		checkWidget();
		final JSONObject titles = new JSONObject();
		titles.put("title", title);
		titles.put("subTitle", subTitle);
		setAttribute("titles", titles, "setTitle");
	}

	/**
	 * redraw radarchart
	 */
	public void redrawChart() {
		checkWidget();
		setAttribute("redrawChart");
	}
}
