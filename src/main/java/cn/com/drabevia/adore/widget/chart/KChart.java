/*
 * Candlestick chart widget that keeps one entry per share and resends all shares whenever one is
 * added. addShare filters the raw rows and stores them. handleData then builds one ascending date
 * list across all shares and aligns each share's open, close, lowest and highest values to it,
 * leaving an empty list on dates a share lacks. Share names, dates and aligned rows go out as
 * three attributes. redrawChart only asks for a redraw, and clearData empties the local list and
 * tells the client to clear.
 */
package cn.com.drabevia.adore.widget.chart;

import cn.com.drabevia.adore.widget.Container;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class KChart extends EChart{

	public KChart(Container container, int style) {
		super(container, style);
	}

	@Override
	public String getType() {
		return "echart/KChart";
	}
	
	/**
	 * Each element is {shareName, shareData}, where shareData is the row list returned by
	 * filterShareData.
	 */
	private JSONArray data = new JSONArray();
	
	/**
	 * 添加一组股票数据
	 * @param shareName 股票名
	 * @param shareData 股票数据，[date, open, close, lowest, highest] (二维列表)
	 * 		  date: 日期数据 String（形如yyyy-MM-dd）
	 * 		  open、close、lowest、highest: 数值数据（开、收、低、高）
	 */
	public void addShare(String shareName, List<List<String>> shareData) {
		checkWidget();
		JSONObject json = new JSONObject();
		json.put("shareName", shareName);
		json.put("shareData", filterShareData(shareData));
		// A share with no valid rows is still stored; if other shares have rows, it is sent with
		// an empty list on every date.
		data.add(json);
		handleData();
	}
	
	/**
	 * 检验shareData数据的准确性，并筛除异常数据
	 * 筛除原则：数据长度或格式不符合标准、开收高低数据小于0的全删除
	 * @param originShareData 原生shareData数据,二维列表
	 * @return (List<JSONObject>)修改后的shareData数据,可放在data中
	 */
	private List<JSONObject> filterShareData(List<List<String>> originShareData){
		// A row needs five items; a short row or a non-numeric value is dropped like any other.
		checkWidget();
		List<JSONObject> filteredShareData = new ArrayList<JSONObject>();
		for (List<String> items : originShareData) {
			try {
				String date = items.get(0);
				Double open = Double.parseDouble(items.get(1));
				Double close = Double.parseDouble(items.get(2));
				Double lowest = Double.parseDouble(items.get(3));
				Double highest = Double.parseDouble(items.get(4));
				// The date must be ten characters with three dash-separated parts, year 1900 to
				// 2200, month 1 to 12 and day 1 to 31; the day is not checked against the month. A
				// part that is not a number throws NumberFormatException and drops the row.
				if(date != null && date.length() == 10 && date.split("-").length == 3
								&& (Integer.parseInt(date.split("-")[0]) >= 1900 && Integer.parseInt(date.split("-")[0]) <= 2200)
								&& (Integer.parseInt(date.split("-")[1]) >= 1 && Integer.parseInt(date.split("-")[1]) <= 12)
								&& (Integer.parseInt(date.split("-")[2]) >= 1 && Integer.parseInt(date.split("-")[2]) <= 31)){
					// Zero is allowed; any negative price drops the row.
					if(!(open < 0.0) && !(close < 0.0) && !(lowest < 0.0) && !(highest < 0.0)) {
						JSONObject json = new JSONObject();
						// The original date string is kept, so handleData matches dates by exact
						// text.
						json.put("date", items.get(0));
						json.put("open", open);
						json.put("close", close);
						json.put("lowest", lowest);
						json.put("highest", highest);
						filteredShareData.add(json);
					}
				}
				else {
					continue;
				}
			} catch (NumberFormatException | IndexOutOfBoundsException e) {
				// 长度或格式不符合标准的数据被筛除
				continue;
			}
		}
		return filteredShareData;
	}
	
	/**
	 * 清空原图像数据
	 */
	public void clearData() {
		checkWidget();
		data.clear();;
		// Only the local shares are cleared here; the client learns of it through the clearData
		// operation.
		setAttribute("clearData");
	}
	
	private void handleData() {
		// With no shares, or only shares whose rows were all filtered out, nothing is sent and the
		// client keeps its previous data.
		if(calculateDateList() == null) {
			return;
		}
		List<String> dateList = calculateDateList();
		List<String> shareNameList = new ArrayList<String>();
		List<List<List<String>>> shareDataList = new ArrayList<List<List<String>>>();
		for (Object itr : data) {
			JSONObject shareJson = (JSONObject) itr;
			shareNameList.add(shareJson.get("shareName").toString());
			
			List<List<String>> inOrderShareDataList = new ArrayList<List<String>>();
			List<JSONObject> singleShareDataList = (List<JSONObject>) shareJson.get("shareData");
			// Walks the shared date list so every share's row list is as long as the date list.
			// For dates [01-01, 01-02], a share with only 01-02 gives [[], [open, close, lowest,
			// highest]]. Values are read back with getString, so they are sent as text.
			for (String date : dateList) {
				Boolean dateMatch = false;
				for (JSONObject singleDataJSon : singleShareDataList) {
						if (date.equals(singleDataJSon.getString("date"))) {
						List<String> DJIndexList = new ArrayList<String>();
						DJIndexList.add(singleDataJSon.getString("open"));
						DJIndexList.add(singleDataJSon.getString("close"));
						DJIndexList.add(singleDataJSon.getString("lowest"));
						DJIndexList.add(singleDataJSon.getString("highest"));
						inOrderShareDataList.add(DJIndexList);
						dateMatch = true;
						break;
					}
				}
				if(!dateMatch) {
					inOrderShareDataList.add(new ArrayList<String>());
				}
			}
			shareDataList.add(inOrderShareDataList);
		}
		// Names, dates and rows are sent in this order, each as its own operation.
		setAttribute("shareNameList", shareNameList, "setShareName");
		setAttribute("shareDateList", dateList, "setShareDate");
		setAttribute("shareDataList", shareDataList, "setShareData");
	}
	
	/**
	 * 生成有序日期列表
	 * @return 时间升序日期String列表，无数据时为null
	 */
	private List<String> calculateDateList(){
		if(data.size() == 0) {
			return null;
		}
		
		// Detects the case where every share is empty, so handleData can skip sending.
		Boolean allListNull = true;
		for (Object itr : data) {
			List<JSONObject> shareDataList = (List<JSONObject>) ((JSONObject) itr).get("shareData"); 
			if(shareDataList.size() > 0) {
				allListNull = false;
				break;
			}
		}
		if(allListNull) {
			return null;
		}
		
		List<String> resultList = new ArrayList<String>();
		for (Object itr : data) {
			List<JSONObject> shareDataList = (List<JSONObject>) ((JSONObject) itr).get("shareData"); 
			for (Object innerItr : shareDataList) {
				String date = (String) ((JSONObject) innerItr).get("date");
				if(resultList.size() == 0) {
					resultList.add(date);
					continue;
				}
				// Insertion sort on unseen dates: a new date goes before the first listed date it
				// is not later than, or at the end. Dates 2020-01-03, 2020-01-01 and 2020-01-02
				// build [01-03], then [01-01, 01-03], then [01-01, 01-02, 01-03]. indexOf skips
				// exact duplicates.
				if(resultList.indexOf(date) == -1) {
					Boolean laterThanAll = true;
					for(int index = 0; index < resultList.size(); index++) {
						if(!laterThan(date, resultList.get(index))) {
							laterThanAll = false;
							resultList.add(index, date);
							break;
						}
					}
					if(laterThanAll) {
						resultList.add(date);
					}
				}
			}
		}
		return resultList;
	}
	
	/**
	 * 判断date1是否晚于date2
	 * @param date1 (String) 日期1，形如yyyy-MM-dd
	 * @param date2 (String) 日期2，形如yyyy-MM-dd
	 * @return （Boolean） date1晚于date2时（Boolean）true
	 * 					   date1早于或等于date2时（Boolean）false
	 */
	private Boolean laterThan(String date1, String date2){
		// Compares year, then month, then day as numbers; equal dates give false, so the relation
		// is strict.
		Integer date1_year = Integer.parseInt(date1.split("-")[0]);
		Integer date1_month = Integer.parseInt(date1.split("-")[1]);
		Integer date1_date = Integer.parseInt(date1.split("-")[2]);
		Integer date2_year = Integer.parseInt(date2.split("-")[0]);
		Integer date2_month = Integer.parseInt(date2.split("-")[1]);
		Integer date2_date = Integer.parseInt(date2.split("-")[2]);
		
		if(date1_year.equals(date2_year)) {
			if(date1_month.equals(date2_month)) {
				if(date1_date > date2_date) {
					return true;
				}else {
					return false;
				}
			}else if(date1_month > date2_month) {
				return true;
			}else {
				return false;
			}
		}else if(date1_year > date2_year) {
			return true;
		}else {
			return false;
		}
	}

	@Override
	public void setTitle(String title) {
		// Uses an empty subtitle and the titles attribute rather than EChart's option-based title.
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

	public void redrawChart() {
		checkWidget();
		// Requests a redraw only; the data was already sent by addShare.
		setAttribute("redrawChart");
	}
}
