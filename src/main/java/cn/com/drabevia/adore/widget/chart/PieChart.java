/*
 * Keeps pie slices as name-to-number pairs and sends them out only when the chart is redrawn.
 * addEntries, removeEntries and clearData change just the local map. redrawChart turns the map
 * into a JSON array of name/value objects, passes it to setAttribute, and then requests the
 * redraw. Titles, colors, radius and the data name go to setAttribute as soon as they are set.
 */
package cn.com.drabevia.adore.widget.chart;

import cn.com.drabevia.adore.widget.Container;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PieChart extends EChart {


	/**
	 * LinkedHashMap keeps slices in the order their names were first added; adding a name again
	 * replaces its value but keeps its place.
	 */
	private Map<String, Number> data = new LinkedHashMap<String, Number>();

	public PieChart(final Container parent, final int style) {
		super(parent, style);
	}

	@Override
	public String getType() {
		return "echart/PieChart";
	}

	/**
	 * add one entry into piechart
	 * @param name
	 * @param value
	 */
	private void addEntry(final String name, final Number value) {
		// Null or empty names are dropped, so their value is never stored.
		if (name == null || name.length() == 0) {
			return;
		}
		data.put(name, value);
	}

	/**
	 * add some entries into piechart
	 * @param objects
	 */
	public void addEntries(final List<String> objects) {
		checkWidget();
		// Names and values alternate, so ["a","3","b","5"] gives a=3.0 and b=5.0, and a lone
		// trailing name is skipped. A non-numeric value makes parseDouble throw, and any pairs
		// before it stay stored.
		for (int i = 1; i < objects.size(); i += 2) {
			this.addEntry(objects.get(i - 1), Double.parseDouble(objects.get(i)));
		}
	}

	/**
	 * delete some pie entries
	 * @param entryNames
	 */
	public void removeEntries(final List<String> entryNames) {
		if (entryNames == null) {
			return;
		}
		for (final String entryName : entryNames) {
			this.data.remove(entryName);
		}
	}

	/**
	 * clear piechart data
	 */
	public void clearData() {
		checkWidget();
		// Only the local map is cleared; the drawn slices stay until redrawChart sends the empty
		// array.
		this.data.clear();
	}

	/**
	 * set the data name of piechart
	 * @param dataName
	 */
	public void setDataName(final String dataName) {
		checkWidget();
		setAttribute("dataName", dataName, "setDataName");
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

	public void setColorList(final List<String> colorList) {
		checkWidget();
		setAttribute("colorList", colorList, "setColorList");
	}

	public void setmyRadius(final List<String> myRadius) {
		checkWidget();
		setAttribute("myRadius", myRadius, "setmyRadius");
	}

	/**
	 * redraw piechart
	 */
	public void redrawChart() {
		checkWidget();
		final JSONArray array = new JSONArray();
		// Builds [{"name":"a","value":3.0},...] in map order, and the data is set before the
		// redraw request so the redraw can use it.
		for (final Map.Entry<String, Number> entry : this.data.entrySet()) {
			final JSONObject jsonObject = new JSONObject();
			jsonObject.put("name", entry.getKey());
			jsonObject.put("value", entry.getValue());
			array.add(jsonObject);
		}
		setAttribute("data", array, "setData");
		setAttribute("redrawChart");
	}

}
