package cn.com.drabevia.adore.widget.chart;

import cn.com.drabevia.adore.widget.Container;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LineChart extends EChart {
	public LineChart(final Container parent, final int style) {
		super(parent, style);
	}

	@Override
	public String getType() {
		return "echart/LineChart";
	}

	private Map<String, Map<String, Number>> data = new HashMap<String, Map<String, Number>>();

	private List<String> categories = new ArrayList<String>();

	/**
	 * set categories of linechart
	 * @param categories
	 */
	public void setCategories(final List<String> categories) {
		checkWidget();
		this.categories = categories;
	}

	/**
	 * add lines given as pairs of name and (category, value) list
	 * @param objects
	 */
	public void addEntriesWithCategory(final List<Object> objects) {
		// Reads the list as (name, value list) pairs, e.g. ["Sales", [...], "Cost", [...]] adds
		// two lines. A trailing unpaired element is ignored, and pairs of the wrong types are
		// skipped.
		for (int i = 1; i < objects.size(); i += 2) {
			if ((objects.get(i - 1) instanceof String) && (objects.get(i) instanceof List)) {
				this.addEntryWithCategory((String) objects.get(i - 1), (List<String>) objects.get(i));
			}

		}
		this.handleData();
	}

	/**
	 * add one line with its values per category
	 * @param entryName the name of this line
	 * @param entryData alternating category names and values
	 */
	private void addEntryWithCategory(final String entryName, final List<String> entryData) {
		final Map<String, Number> map = new HashMap<String, Number>();
		// entryData alternates category and value, e.g. ["Mon", "3", "Tue", "5"] gives Mon=3.0,
		// Tue=5.0. A trailing category without a value is dropped, and a non-numeric value throws
		// NumberFormatException.
		for (int i = 1; i < entryData.size(); i += 2) {
			map.put(entryData.get(i - 1), Double.parseDouble(entryData.get(i)));
		}
		this.data.put(entryName, map);
	}

	/**
	 * add lines given as pairs of name and value list in category order
	 * @param objects
	 */
	public void addEntriesWithoutCategory(final List<Object> objects) {
		checkWidget();
		for (int i = 1; i < objects.size(); i += 2) {
			if ((objects.get(i - 1) instanceof String) && (objects.get(i) instanceof List)) {
				this.addEntryWithoutCategory((String) objects.get(i - 1), (List<String>) objects.get(i));
			}
		}
		this.handleData();
	}

	/**
	 * add one line whose values follow the order of the categories
	 * @param entryName
	 * @param entryData
	 */
	private void addEntryWithoutCategory(final String entryName, final List<String> entryData) {
		// Values are placed by position, so with no categories there is nothing to map them to and
		// the line is not stored. Call setCategories first.
		if (this.categories.size() == 0) {
			return;
		}
		final Map<String, Number> map = new HashMap<String, Number>();
		// Values beyond the category count are dropped. Categories left without a value are sent
		// as "" by handleData.
		for (int i = 0; i < Math.min(entryData.size(), this.categories.size()); i++) {
			map.put(this.categories.get(i), Double.parseDouble(entryData.get(i)));
		}
		this.data.put(entryName, map);
	}

	/**
	 * clear all data in controller
	 */
	public void clearData() {
		checkWidget();
		this.data.clear();
		// Replaced rather than cleared because setCategories keeps the caller's list itself, and
		// clear() would empty that list too.
		this.categories = new ArrayList<String>();
		this.handleData();
		// handleData returns early now that categories is empty, so the empty category array is
		// pushed here to reset the client.
		setAttribute("categoryArray", new JSONArray(), "setCategories");
	}

	private void handleData() {
		checkWidget();
		// Nothing is sent until categories exist. Stored lines are kept and sent on the next call
		// that reaches this point.
		if (this.categories.size() == 0) {
			return;
		}
		final JSONArray categoryArray = new JSONArray();
		final JSONArray entryNameArray = new JSONArray();
		final JSONArray valueArray = new JSONArray();
		categoryArray.addAll(this.categories);
		// data is a HashMap, so line order is not insertion order. Names and values stay
		// index-aligned because both arrays are filled in the same pass.
		for (final Map.Entry<String, Map<String, Number>> dataEntry : this.data.entrySet()) {
			final Map<String, Number> valueMap = dataEntry.getValue();
			entryNameArray.add(dataEntry.getKey());
			final JSONArray subValueArray = new JSONArray();
			for (final String category : this.categories) {
				if (valueMap.get(category) != null) {
					subValueArray.add(valueMap.get(category));
				} else {
					// Placeholder so every row has exactly one slot per category.
					subValueArray.add("");
				}
			}
			valueArray.add(subValueArray);
		}

		setAttribute("categoryArray", categoryArray, "setCategories");
		setAttribute("entryNameArray", entryNameArray, "setEntryNames");
		setAttribute("valueArray", valueArray, "setValues");

	}

	/**
	 * Select whether the line is stacked or not
	 * @param stack
	 */
	public void switchStack(final Boolean stack) {
		checkWidget();
		setAttribute("stack", stack, "switchStack");
	}

	/**
	 * Select whether to display the peak or not
	 * @param show
	 */
	public void switchShowMax(final Boolean show) {
		checkWidget();
		setAttribute("show", show, "switchShowMax");
	}

	/**
	 * Select whether to display the low value or not
	 * @param show
	 */
	public void switchShowMin(final Boolean show) {
		checkWidget();
		setAttribute("show", show, "switchShowMin");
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
	 * redraw linechart
	 */
	public void redrawChart() {
		checkWidget();
		setAttribute("redrawChart");
	}

}
