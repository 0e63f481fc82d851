/*
 * Accumulates bar entries, each with a name, a value and an alert threshold, in a local JSON
 * array. After every addition it sends the whole array and asks the client to redraw. clear and
 * clearData empty the local array but send different client calls.
 */
package cn.com.drabevia.adore.widget;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class BarGraph extends Widget{

	protected static final String type = "transfernetwork/BarGraph";
	
	@Override
	protected String getType() {
		return type;
	}
	
	public BarGraph(){
		
	}


	public BarGraph(Container parent, int style) {
		super(parent, style);
	}

	private JSONArray data = new JSONArray();

	public void setData(List<List<String>> data) {
		checkWidget();
		// Null or empty input returns early and leaves the existing data in place.
		if(data == null || data.size() <= 0){
			return;
		}
		this.data.clear();
		addData(data);
	}

	public void addData(List<List<String>> data) {
		checkWidget();
		if(data == null || data.size() <= 0){
			return;
		}
		for (List<String> subData : data) {
			// Rows without exactly three strings are skipped. ["A","5","8"] becomes
			// {name:"A",value:5,alertValue:8}, and a non-numeric value throws
			// NumberFormatException.
			if (subData.size() == 3) {
				JSONObject entry = new JSONObject();
				entry.put("name", subData.get(0));
				entry.put("value", Integer.parseInt(subData.get(1)));
				entry.put("alertValue", Integer.parseInt(subData.get(2)));
				this.data.add(entry);
			}
		}
		// The full accumulated array is sent, not only the new rows.
		setAttribute("data", this.data, "setData");
		redrawGraph();
	}

	public void clearData() {
		checkWidget();
		data.clear();
		setAttribute("clearData");
	}
	
	public void clear() {
		checkWidget();
		data.clear();
		setAttribute("clear");
	}
	private void redrawGraph(){
		checkWidget();
		setAttribute("redrawGraph");
	}
}
