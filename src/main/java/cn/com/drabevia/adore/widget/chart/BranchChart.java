/*
 * Network-point chart widget that keeps a list of points, each a JSON object keyed by a unique
 * pointName, and sends the whole list to the client under netPointList. Points are added, changed
 * in place or removed by name through linear scans of that list. The short addNetPoint overload
 * and setNetPoint send the list at once. The two longer addNetPoint overloads and deleteNetPoint
 * change only the local list, which reaches the client with the next call that sends it.
 * redrawChart sends no data itself.
 */
package cn.com.drabevia.adore.widget.chart;

import cn.com.drabevia.adore.widget.Container;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;
import java.util.Map;

public class BranchChart extends EChart {

	public BranchChart(Container parent, int style) {
		super(parent, style);
	}

	@Override
	public String getType() {
		return "transfernetwork/BranchChart";
	}
	
	/**
	 * Points in insertion order; names stay unique because every add first checks isPointExit.
	 */
	private JSONArray netPointList = new JSONArray();
	
	/**
	 * 添加网点信息（网点名、距离、预计时长）
	 * @param pointName 网点名，需全局唯一
	 * @param distance 距离，单位为公里，整型数
	 * @param walkTime 步行时间，单位为分钟，整型数
	 */
	public void addNetPoint(String pointName, int distance, int walkTime) {
		checkWidget();
		// A name already in the list, or an empty name, leaves the list unchanged, so the first
		// point added under a name wins.
		if(isPointExit(pointName) || pointName.length() == 0) {
			return;
		}
		JSONObject netPointJson = new JSONObject();
		netPointJson.put("pointName", pointName);
		netPointJson.put("distance", distance);
		netPointJson.put("walkTime", walkTime);
		netPointList.add(netPointJson);
		
		// Sends the full list, not just the new point.
		setData();
	}
	
	/**
	 * 添加网点信息（网点名、距离、预计时长、窗口数、等号人数）
	 * @param pointName 网点名，需全局唯一
	 * @param distance 距离，单位为公里，整型数
	 * @param walkTime 步行时间，单位为分钟，整型数
	 * @param windowNumber 网点窗口数
	 * @param waitInLineNumber 等号人数
	 */
	public void addNetPoint(String pointName, int distance, int walkTime, int windowNumber, int waitInLineNumber) {
		checkWidget();
		if(isPointExit(pointName) || pointName.length() == 0) {
			return;
		}
		JSONObject netPointJson = new JSONObject();
		netPointJson.put("pointName", pointName);
		netPointJson.put("distance", distance);
		netPointJson.put("walkTime", walkTime);
		netPointJson.put("windowNumber", windowNumber);
		netPointJson.put("waitInLineNumber", waitInLineNumber);
		// Added locally only; the client sees this point when a later call sends the list.
		netPointList.add(netPointJson);
	}
	
	/**
	 * 添加网点信息（网点名、距离、预计时长、描述、信息）
	 * @param pointName 网点名，需全局唯一 
	 * @param distance 距离，单位为公里，整型数
	 * @param walkTime 步行时间，单位为分钟，整型数
	 * @param description 网点的一些描述性信息，{描述名：描述内容}
	 * @param others 网点的一些其他信息，{信息名：信息内容}
	 */
	public void addNetPoint(String pointName, int distance, int walkTime, int windowNumber, int waitInLineNumber, Map<String, String> description, Map<String, String> others) {
		checkWidget();
		if(isPointExit(pointName) || pointName.length() == 0) {
			return;
		}
		JSONObject netPointJson = new JSONObject();
		netPointJson.put("pointName", pointName);
		netPointJson.put("distance", distance);
		netPointJson.put("walkTime", walkTime);
		netPointJson.put("windowNumber", windowNumber);
		netPointJson.put("waitInLineNumber", waitInLineNumber);
		
		JSONArray descriptionList = new JSONArray();
		// Each map entry becomes {descriptionName, descriptionContent}, in the map's own iteration
		// order.
		for (Map.Entry<String, String> entry : description.entrySet()) {
			String descriptionName = entry.getKey();
			String descriptionContent = entry.getValue();
			JSONObject descriptionJson = new JSONObject();
			descriptionJson.put("descriptionName", descriptionName);
			descriptionJson.put("descriptionContent", descriptionContent);
			descriptionList.add(descriptionJson);
		}
		netPointJson.put("description", descriptionList);
		
		// Other info is turned into {otherName, otherContent} objects the same way.
		Iterator<Map.Entry<String, String>> iterator = others.entrySet().iterator();
		JSONArray othersList = new JSONArray();
		while (iterator.hasNext()) {
			Map.Entry<String, String> entry = iterator.next();
			String otherName = entry.getKey();
			String otherValue = entry.getValue();
			JSONObject otherJson = new JSONObject();
			otherJson.put("otherName", otherName);
			otherJson.put("otherContent", otherValue);
			othersList.add(otherJson);
		}
		netPointJson.put("othersInfo", othersList);
		
		netPointList.add(netPointJson);
	}
	
	
	/**
	 * 为某一网点添加（修改）描述和信息
	 * @param pointName 网点名
	 * @param description 网点的一些描述性信息，{描述名：描述内容}
	 * @param others 网点的一些其他信息，{信息名：信息内容}
	 */
	public void setNetPoint(String pointName, Map<String, String> description, Map<String, String> others) {
		checkWidget();
		// Passing -1 for every number keeps the stored distance, walk time, window count and queue
		// count; only description and other info change.
		setNetPoint(pointName, -1, -1, -1, -1, description, others);
	}
	
	/**
	 * 更改某一网点
	 * @param pointName 网点名
	 * @param distance 距离，单位为公里，整型数，负数为忽略
	 * @param walkTime 步行时间，单位为分钟，整型数，负数为忽略
	 * @param description 网点的一些描述性信息，{描述名：描述内容}
	 * @param others 网点的一些其他信息，{信息名：信息内容}
	 */
	public void setNetPoint(String pointName, int distance, int walkTime, int windowNumber, int waitInLineNumber, Map<String, String> description, Map<String, String> others) {
		checkWidget();
		if(!isPointExit(pointName)) {
			return;
		}
		
		// The returned object is the one stored in the list, so the puts below change the point in
		// place.
		JSONObject netPointJson = getNetPoint(pointName);
		if(netPointJson == null) {
			return;
		}else {
			// Only values of zero or more overwrite; negative values keep what is stored.
			if(distance >= 0) {
				netPointJson.put("distance", distance);
			}
			if(walkTime >= 0) {
				netPointJson.put("walkTime", walkTime);
			}
			if(windowNumber >= 0) {
				netPointJson.put("windowNumber", windowNumber);
			}
			if(waitInLineNumber >= 0) {
				netPointJson.put("waitInLineNumber", waitInLineNumber);
			}
		}
		
		// Description and other info are rebuilt from the maps and replace the stored arrays
		// entirely, so keys absent from the new maps are dropped.
		JSONArray descriptionList = new JSONArray();
		for (Map.Entry<String, String> entry : description.entrySet()) {
			String descriptionName = entry.getKey();
			String descriptionContent = entry.getValue();
			JSONObject descriptionJson = new JSONObject();
			descriptionJson.put("descriptionName", descriptionName);
			descriptionJson.put("descriptionContent", descriptionContent);
			descriptionList.add(descriptionJson);
		}
		netPointJson.put("description", descriptionList);
		
		JSONArray othersList = new JSONArray();
		for (Map.Entry<String, String> entry : others.entrySet()) {
			String otherName = entry.getKey();
			String otherValue = entry.getValue();
			JSONObject otherJson = new JSONObject();
			otherJson.put("otherName", otherName);
			otherJson.put("otherContent", otherValue);
			othersList.add(otherJson);
		}
		netPointJson.put("othersInfo", othersList);
		
		setData();
	}

	/**
	 * 删除某一网点
	 * @param pointName
	 */
	public void deleteNetPoint(String pointName) {
		checkWidget();
		if(!isPointExit(pointName)) {
			return;
		}else {
			// Removal uses the stored object found by name; the list is not resent to the client
			// here.
			JSONObject netPointJson = getNetPoint(pointName);
			if(netPointJson == null) {
				return;
			}else {
				netPointList.remove(netPointJson);
			}
		}
	}
	
	/**
	 * 判断某网点是否存在
	 * @param pointName
	 * @return true 存在
	 */
	private boolean isPointExit(String pointName) {
		// Compares against each stored pointName with equals, so matching is exact and
		// case-sensitive.
		for (Object netPoint : netPointList) {
			JSONObject netPointJson = (JSONObject) netPoint;
			String existPointName = netPointJson.getString("pointName");
			if(pointName.equals(existPointName)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 获取netPoint的原始信息
	 * @param pointName
	 * @return 未找到时为null
	 */
	private JSONObject getNetPoint(String pointName) {
		for (Object netPoint : netPointList) {
			JSONObject netPointJson = (JSONObject) netPoint;
			String existPointName = netPointJson.getString("pointName");
			if(pointName.equals(existPointName)) {
				return netPointJson;
			}
		}
		return null;
	}
	
	private void setData() {
		checkWidget();
		// Sends the whole local list under netPointList with the setData operation.
		setAttribute("netPointList", netPointList, "setData");
	}
	
	@Override
	public void setTitle(String title) {
		checkWidget();
		// Uses an empty subtitle and the titles attribute rather than EChart's option-based title.
		setTitle(title, "");
	}
	
	public void setTitle(String title, String subTitle) {
		checkWidget();
		JSONObject titles = new JSONObject();
		titles.put("title", title);
		titles.put("subTitle", subTitle);
		setAttribute("titles", titles, "setTitle");	
	}
	
	public void redrawChart() {
		checkWidget();
		// Only requests a redraw; data goes out through the methods that call setData, not here.
		setAttribute("redrawChart");
	}
}
