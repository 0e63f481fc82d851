/*
 * Stores schedule tasks per calendar day, with each day split into numbered slots 1 to 6 that hold
 * ordered task strings, and turns them into month and week JSON lists. addTask,
 * deleteAllTaskInOneDay, deleteAllSubTaskInOneDuration and deleteSubTask each parse a
 * "year-month-day" string into a strict Calendar built by the same steps, so the same date always
 * gives an equal key into dateTaskMap. These methods change only the in-memory map. handleTaskMap
 * must run afterwards to lay out every month and Sunday-based week from the earliest to the latest
 * stored day and hand both lists to setAttribute. clearData empties the map and sends a clearData
 * command.
 */
package cn.com.drabevia.adore.widget;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TaskCalendar extends Widget {
	protected static final String type = "TaskCalendar";
	@Override
	protected String getType() {
		return type;
	}

	public TaskCalendar(Container parent, int styles) {
		super(parent, styles);
	}
	
	/**
	 * Each value maps a slot number to its tasks in order. Keys are strict Calendars with no time
	 * of day and Sunday as first day, so a lookup only matches a key built the same way addTask
	 * builds it.
	 */
	private Map<Calendar,Map<Integer,LinkedList<String>>> dateTaskMap = new HashMap<Calendar,Map<Integer,LinkedList<String>>>();
	/**
	 * Accepts dates such as "2024-1-5" or "2024-01-05": 8 to 10 characters, three dash-separated
	 * numbers, year 1900 to 2200. Out-of-range input returns silently, but a part that is not a
	 * number makes Integer.parseInt throw NumberFormatException. Each slot list is copied into a
	 * new LinkedList, and an existing entry for the same day is replaced whole rather than merged.
	 */
	public void addTask(String date, Map<Integer,List<String>> taskMap) {
		this.checkWidget();
		
		// date为空或为null，或格式不对，则直接不处理
		if ( date == null || date.length() < 8 || date.length() > 10 || date.split("-").length != 3 ||
				Integer.parseInt(date.split("-")[0]) < 1900 || Integer.parseInt(date.split("-")[0]) > 2200 ||
				Integer.parseInt(date.split("-")[1]) < 1 || Integer.parseInt(date.split("-")[1]) > 12 ||
				Integer.parseInt(date.split("-")[2]) < 1 || Integer.parseInt(date.split("-")[2]) > 31) {
			return;
		}
		// taskMap为空或taskMap中没有内容，则直接不处理
		if ( taskMap == null || taskMap.size() == 0) {
			return;
		}
		// 根据date和taskMap获取日历对象和日程任务的Map对象
		Integer year = Integer.parseInt(date.split("-")[0]);
		// Calendar months count from 0, so "2024-3-1" becomes month 2.
		Integer month = Integer.parseInt(date.split("-")[1]) - 1;
		Integer day = Integer.parseInt(date.split("-")[2]);
		Calendar calendar = Calendar.getInstance();
		// clear() zeroes the time fields, so two Calendars for the same date hold equal values.
		// setLenient(false) is what lets isRealDate reject a day the month lacks.
		calendar.clear();
		calendar.setLenient(false);
		calendar.setFirstDayOfWeek(Calendar.SUNDAY);
		calendar.set(year, month, day);
		if ( !isRealDate(calendar) ) {
			return;
		}
		// 生成新的对象装入日历
		Map<Integer,LinkedList<String>> newMap = new HashMap<Integer,LinkedList<String>>();
		for(Map.Entry<Integer,java.util.List<String>> taskIndexMap : taskMap.entrySet()) {
			LinkedList<String> newList = new LinkedList<String>();
			newList.addAll(taskIndexMap.getValue());
			newMap.put(taskIndexMap.getKey(), newList);
		}
		dateTaskMap.put(calendar, newMap);
	}
	
	/**
	 * A day that the month lacks, such as 2-30, makes the strict calendar throw when its time is
	 * computed. Such a date is ignored like a malformed one: stored, it would make handleTaskMap
	 * throw, and as a lookup key its lenient hash and equals would match 3-2.
	 */
	private static boolean isRealDate(Calendar calendar) {
		try {
			calendar.getTimeInMillis();
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
	
	public void deleteAllTaskInOneDay(String date) {
		this.checkWidget();
		
		// date为空或为null，或格式不对，则直接不处理
		if ( date == null || date.length() < 8 || date.length() > 10 || date.split("-").length != 3 ||
				Integer.parseInt(date.split("-")[0]) < 1900 || Integer.parseInt(date.split("-")[0]) > 2200 ||
				Integer.parseInt(date.split("-")[1]) < 1 || Integer.parseInt(date.split("-")[1]) > 12 ||
				Integer.parseInt(date.split("-")[2]) < 1 || Integer.parseInt(date.split("-")[2]) > 31) {
			return;
		}
		
		// 根据date获取日历对象
		Integer year = Integer.parseInt(date.split("-")[0]);
		Integer month = Integer.parseInt(date.split("-")[1]) - 1;
		Integer day = Integer.parseInt(date.split("-")[2]);
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.setLenient(false);
		calendar.setFirstDayOfWeek(Calendar.SUNDAY);
		calendar.set(year, month, day);
		if ( !isRealDate(calendar) ) {
			return;
		}
		
		// This matches only because the key is built by the same steps as in addTask. A date that
		// was never added removes nothing.
		dateTaskMap.remove(calendar);
	}
	
	/**
	 * Empties one slot of one day but keeps the slot key, so handleTaskMap still emits that day
	 * with an empty list there. Nothing changes if the day or that slot was never stored.
	 */
	public void deleteAllSubTaskInOneDuration(String date,Integer dayDuration) { // dayDuration从1到6，表示时段
		this.checkWidget();
		
		// date为空或为null，或格式不对，则直接不处理
		if ( date == null || date.length() < 8 || date.length() > 10 || date.split("-").length != 3 ||
				Integer.parseInt(date.split("-")[0]) < 1900 || Integer.parseInt(date.split("-")[0]) > 2200 ||
				Integer.parseInt(date.split("-")[1]) < 1 || Integer.parseInt(date.split("-")[1]) > 12 ||
				Integer.parseInt(date.split("-")[2]) < 1 || Integer.parseInt(date.split("-")[2]) > 31) {
			return;
		}
		// dayDuration超出范围，则直接不处理
		if ( dayDuration == null || dayDuration < 1 || dayDuration > 6) {
			return;
		}
		
		// 根据date获取日历对象
		Integer year = Integer.parseInt(date.split("-")[0]);
		Integer month = Integer.parseInt(date.split("-")[1]) - 1;
		Integer day = Integer.parseInt(date.split("-")[2]);
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.setLenient(false);
		calendar.setFirstDayOfWeek(Calendar.SUNDAY);
		calendar.set(year, month, day);
		if ( !isRealDate(calendar) ) {
			return;
		}
		
		// 如果该日期的TaskMap不存在或者该日期该时段的任务为空，则直接不处理
		if ( dateTaskMap.get(calendar) == null || dateTaskMap.get(calendar).get(dayDuration) == null ) {
			return;
		}
		// 将TaskMap中的这个日期的这个时段的任务清空
		dateTaskMap.get(calendar).put(dayDuration, new LinkedList<String>());
	}
	
	public void deleteSubTask(String date, String childTag) {
		this.checkWidget();
		
		// date为空或为null，或格式不对，则直接不处理
		if ( date == null || date.length() < 8 || date.length() > 10 || date.split("-").length != 3 ||
				Integer.parseInt(date.split("-")[0]) < 1900 || Integer.parseInt(date.split("-")[0]) > 2200 ||
				Integer.parseInt(date.split("-")[1]) < 1 || Integer.parseInt(date.split("-")[1]) > 12 ||
				Integer.parseInt(date.split("-")[2]) < 1 || Integer.parseInt(date.split("-")[2]) > 31) {
			return;
		}
		
		// 根据date和childTag获取日历对象和两个位置信息
		Integer year = Integer.parseInt(date.split("-")[0]);
		Integer month = Integer.parseInt(date.split("-")[1]) - 1;
		Integer day = Integer.parseInt(date.split("-")[2]);
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.setLenient(false);
		calendar.setFirstDayOfWeek(Calendar.SUNDAY);
		calendar.set(year, month, day);
		if ( !isRealDate(calendar) ) {
			return;
		}
		// childTag must be non-null and hold "slot-position" with a 1-based position. For example,
		// "2-3" removes the third task of slot 2, which is list index 2.
		Integer dayDuration = Integer.parseInt(childTag.split("-")[0]);
		int subTaskIndex = Integer.parseInt(childTag.split("-")[1]);
		
		//  dayDuration取值范围不准确，则直接不处理
		if ( dayDuration < 1 || dayDuration > 6) {
			return;
		}
		
		// 如果该日期的TaskMap不存在或者该日期该时段的任务为空，则直接不处理
		if ( dateTaskMap.get(calendar) == null ||dateTaskMap.get(calendar).get(dayDuration) == null ) {
			return;
		}
		// 将TaskMap中的该任务清除
		LinkedList<String> subTaskList = dateTaskMap.get(calendar).get(dayDuration);
		// subTaskIndex is an int, so this is remove(int) by position, not remove(Object); later
		// tasks shift down by one. An index outside the list removes nothing.
		if (subTaskIndex < 1 || subTaskIndex > subTaskList.size()) {
			return;
		}
		subTaskList.remove(subTaskIndex - 1);
	}
	
	public void clearData() {
		this.checkWidget();
		
		dateTaskMap.clear();
		// The local map is emptied first and then the clearData command is passed on.
		// handleTaskMap also ends here when no day is stored.
		setAttribute("clearData");
	}
	
	public void setDayDurationList(List<String> dayDurationList) {
		this.checkWidget();
		
		// Only a list of exactly 5 or 6 labels with no empty string is passed on. Anything else is
		// ignored without notice.
		if ( dayDurationList == null || !(dayDurationList.size() == 6 || dayDurationList.size() == 5) || dayDurationList.indexOf("") != -1 ) {
			return;
		}
		setAttribute("dayDurationList", dayDurationList, "setDayDurationList");
	}

	public void handleTaskMap() {
		this.checkWidget();
		
		if ( this.dateTaskMap == null ) {
			return;
		}
		if ( this.dateTaskMap.size() == 0 ) {
			this.clearData();
			return;
		}
		// Both bounds start from whichever key the HashMap yields first, since its order is
		// unspecified, and the loop then checks every key. Later code only reads minDate and
		// maxDate and never changes them.
		Calendar minDate = dateTaskMap.entrySet().iterator().next().getKey();
		Calendar maxDate = (Calendar)minDate.clone();
		for(Map.Entry<Calendar,Map<Integer,LinkedList<String>>> taskAttribute : dateTaskMap.entrySet()) {
			Calendar tempDate = taskAttribute.getKey();
			if ( tempDate.before(minDate) ) {
				minDate = tempDate;
			}
			if ( tempDate.after(maxDate) ) {
				maxDate = tempDate;
			}
		}
		// 比较最大最小日期的差值
		int dayValue = (int) Math.round((maxDate.getTimeInMillis() - minDate.getTimeInMillis()) / (24 * 60 * 60 * 1000.0));
		// Counts calendar months inclusively. For example, 2023-11-20 to 2024-02-03 gives 1*12 +
		// (1 - 10) + 1 = 4, which covers November through February.
		int monthNumber = (maxDate.get(Calendar.YEAR) - minDate.get(Calendar.YEAR)) * 12 + (maxDate.get(Calendar.MONTH) - minDate.get(Calendar.MONTH)) + 1;
		// Counts the Sunday-to-Saturday weeks touched, inclusively. The numerator is always a
		// multiple of 7, so the division never truncates. For example, Wednesday Jan 3 2024
		// (DAY_OF_WEEK 4) to Tuesday Jan 16 (3) gives (13 - 3 - 3) / 7 + 2 = 3 weeks. Two days in
		// the same week give 1.
		int weekNumber = (dayValue - maxDate.get(Calendar.DAY_OF_WEEK) - (7 - minDate.get(Calendar.DAY_OF_WEEK))) / 7 + 2;
		
		/* 设置monthTaskList */
		List<JSONObject> monthTaskJSonList = new ArrayList<JSONObject>();
		// Emits one entry per month in the span, including months with no tasks, whose taskList
		// stays empty.
		for(int monthIndex = 0; monthIndex < monthNumber; monthIndex++) {
			Calendar thisDate = (Calendar) minDate.clone();
			// Lenient mode lets a MONTH value above 11 roll into the next year. The day is set to
			// 1 first, so a start date on the 31st cannot spill into the month after.
			thisDate.setLenient(true);
			thisDate.set(Calendar.DAY_OF_MONTH, 1);
			thisDate.set(Calendar.MONTH, thisDate.get(Calendar.MONTH) + monthIndex);
			int year = thisDate.get(Calendar.YEAR);
			int month = thisDate.get(Calendar.MONTH);
			// Ranges from 1 for Sunday to 7 for Saturday and gives the weekday the month starts
			// on.
			int firstDayIsDayInWeek = thisDate.get(Calendar.DAY_OF_WEEK);
			int daysInThisMonth = thisDate.getActualMaximum(Calendar.DAY_OF_MONTH); // 一个月有多少天
			JSONObject monthTaskJSon = new JSONObject();
			JSONArray taskList = new JSONArray();
			// Each month scans every stored day and keeps those whose year and month match.
			for(Map.Entry<Calendar,Map<Integer,LinkedList<String>>> taskAttribute : dateTaskMap.entrySet()) {
				Calendar tempDate = taskAttribute.getKey();
				Map<Integer,LinkedList<String>> taskIndexMap = taskAttribute.getValue();
				if ( tempDate.get(Calendar.YEAR) == year &&  tempDate.get(Calendar.MONTH) == month) {
					JSONObject o = new JSONObject();
					JSONArray dayDurationJsonArray = new JSONArray();
					// Always adds six entries, with slot 1 at index 0. A slot that was never
					// stored becomes an empty list.
					for(int dayDuration = 1; dayDuration <= 6; dayDuration++) {
						java.util.List<String> subTaskList = new ArrayList<String>();
						if ( taskIndexMap.get(dayDuration) != null ) {
							subTaskList = taskIndexMap.get(dayDuration);
						}
						dayDurationJsonArray.add(subTaskList);
					}
					o.put("dayOfMonth", tempDate.get(Calendar.DAY_OF_MONTH));
					o.put("dayDurationTasksList", dayDurationJsonArray);
					taskList.add(o);
				}
			}
			// Produces a label such as "2024年3月", with the month shifted back to 1-based.
			monthTaskJSon.put("yearMonth", year + "年" + (month + 1) + "月");
			monthTaskJSon.put("firstDayIsDayInWeek", firstDayIsDayInWeek);
			monthTaskJSon.put("taskList", taskList);
			monthTaskJSon.put("daysInThisMonth", daysInThisMonth);
			monthTaskJSonList.add(monthTaskJSon);
		}
		/* 设置monthTaskList结束 */
		
		/* 设置weekTaskList */
		List<JSONObject> weekTaskJSonList = new ArrayList<JSONObject>();
		for(int weekIndex = 0; weekIndex < weekNumber; weekIndex++) {
			Calendar firstDayInThisWeek = Calendar.getInstance();
			firstDayInThisWeek.clear();
			// Lenient mode lets DAY_OF_YEAR fall below 1 or run past the year's end. The value
			// computed below is the Sunday of minDate's week plus weekIndex weeks. For example,
			// minDate Jan 3 2024 gives 3 + 1 - 4 = 0, which resolves to Sunday Dec 31 2023.
			firstDayInThisWeek.setLenient(true);
			firstDayInThisWeek.setFirstDayOfWeek(Calendar.SUNDAY);
			firstDayInThisWeek.set(Calendar.YEAR, minDate.get(Calendar.YEAR));
			firstDayInThisWeek.set(Calendar.DAY_OF_YEAR, minDate.get(Calendar.DAY_OF_YEAR) + 1 - minDate.get(Calendar.DAY_OF_WEEK) + 7 * weekIndex);
			Map<String,Integer> yearWeekMap = getYearWeek(firstDayInThisWeek);
			
			int year = yearWeekMap.get("year");
			int weekIndexOfYear = yearWeekMap.get("weekIndex");
			JSONObject weekTaskJSon = new JSONObject();
			JSONArray weekDateList = new JSONArray();
			// Builds one "M/d" label for each DAY_OF_WEEK value from 1 to 7, with the month shown
			// 1-based.
			for(int dayOfWeek = 1; dayOfWeek <= 7; dayOfWeek++) {
				firstDayInThisWeek.set(Calendar.DAY_OF_WEEK, dayOfWeek);
				String dateText = firstDayInThisWeek.get(Calendar.MONTH) + 1 + "/" + firstDayInThisWeek.get(Calendar.DAY_OF_MONTH);
				weekDateList.add(dateText);
			}
			JSONArray taskList = new JSONArray();
			// A stored day joins this week when getYearWeek gives it the same year and week number
			// as the week computed above. Every week scans all stored days.
			for(Map.Entry<Calendar,Map<Integer,LinkedList<String>>> taskAttribute : dateTaskMap.entrySet()) {
				Calendar tempDate = taskAttribute.getKey();
				Map<Integer,LinkedList<String>> taskIndexMap = taskAttribute.getValue();
				Map<String,Integer> tempMap = getYearWeek(tempDate);
				int realYear = tempMap.get("year");
				int realWeekIndexOfYear = tempMap.get("weekIndex");
				if ( realYear == year &&  realWeekIndexOfYear == weekIndexOfYear) {
					JSONObject o = new JSONObject();
					JSONArray dayDurationJsonArray = new JSONArray();
					for(int dayDuration = 1; dayDuration <= 6; dayDuration++) {
						java.util.List<String> subTaskList = new ArrayList<String>();
						if ( taskIndexMap.get(dayDuration) != null ) {
							subTaskList = taskIndexMap.get(dayDuration);
						}
						dayDurationJsonArray.add(subTaskList);
					}
					// Uses Calendar's numbering, from 1 for Sunday to 7 for Saturday.
					o.put("dayOfWeek", tempDate.get(Calendar.DAY_OF_WEEK));
					o.put("dayDurationTasksList", dayDurationJsonArray);
					taskList.add(o);
				}
			}
			weekTaskJSon.put("yearWeek", year + "年" + weekIndexOfYear + "周");
			weekTaskJSon.put("weekDateList", weekDateList);
			weekTaskJSon.put("taskList", taskList);
			weekTaskJSonList.add(weekTaskJSon);
		}
		/* 设置weekTaskList结束 */
		setAttribute("monthTaskList", monthTaskJSonList, "setMonthTaskList");
		setAttribute("weekTaskList", weekTaskJSonList, "setWeekTaskList");
		setAttribute("refreshCalendar");
	}
	
	public void setWeekTableRowNumber(int rowNumber) {
		this.checkWidget();
		
		setAttribute("rowNumber", rowNumber, "setWeekTableRowNumber");
	}
	
	// 根据Calendar获取周信息
	private Map<String,Integer> getYearWeek(Calendar tempDate) {
		// Works on a lenient clone, so the stored key stays unchanged and the day of month may
		// overflow into the next month.
		Calendar thisDate = (Calendar) tempDate.clone();
		thisDate.setLenient(true);
		Integer day = thisDate.get(Calendar.DAY_OF_MONTH);
		Integer dayOfWeek = thisDate.get(Calendar.DAY_OF_WEEK);
		// 返回周六
		thisDate.set(Calendar.DAY_OF_MONTH, day + 7 - dayOfWeek);
		// Year and week are read from the Saturday, so a week that crosses New Year takes the
		// later year. For example, Sunday Dec 31 2023 moves to Saturday Jan 6 2024 and reports
		// year 2024.
		Integer year = thisDate.get(Calendar.YEAR);
		Integer weekIndex = thisDate.get(Calendar.WEEK_OF_YEAR);
		Map<String,Integer> getYearWeekResult = new HashMap<String,Integer>();
		getYearWeekResult.put("year", year);
		getYearWeekResult.put("weekIndex", weekIndex);
		return getYearWeekResult;
	}
}
