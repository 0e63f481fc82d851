package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllShowCalendar extends Widget {

	protected static final String type = "AllShowCalendar";

	@Override
	protected String getType() {
		return type;
	}

	public AllShowCalendar() {
		addSelectListener();
	}

	public AllShowCalendar(Container parent, int style) {
		super(parent, style);
		addSelectListener();
	}

	private List<String> dayStateArray = null;
	private Integer yearRecord=Calendar.getInstance().get(Calendar.YEAR);
	protected void addSelectListener(){
		// MODIFY replaces dayStateArray with the client's value, so getDayState() reflects user
		// changes.
		addListener(Event.MODIFY, new IEventListener() {
			@Override
			public void handleEvent(Event event) {
				dayStateArray=(List<String>)event.getValue("dayStateArray");
			}
		});
	}
	 /**设置显示年份
	 * @param yearNum
	 */
	public void setYear(Integer yearNum) {
			checkWidget();
			// Kept for setUneditableDay; until it is called the current year is assumed.
			this.yearRecord=yearNum;
			setAttribute("yearNum",yearNum, "setYear");
	}
	/**
	 * 设置日历的日期状态
	 * @param items 日期状态
	 */
	public void setDayState(List<String> items){
		checkWidget();
		this.dayStateArray=items;
		setAttribute("attribute", items,"setDayState");
	}
	/**
	 * 获取日历日期状态
	 * @return
	 */
	public List<String> getDayState(){
		checkWidget();
		return dayStateArray;
	}
	/**
	 * 
	 * 设置不可编辑日期
	 * @param day 月-日
	 * @param dayFlag 上下午   false上   true下
	 */
	public void setUneditableDay(String day,Boolean dayFlag){
		checkWidget();
		// A null day, or one without '-', sends a null array.
		int[] apple=null;
		if(day!=null&&day.contains("-")){
			apple=new int[2];
			apple[0]=Integer.parseInt(day.split("-")[0]);
			apple[1]=Integer.parseInt(day.split("-")[1]);
			// dayFlag must not be null here. When it is false the date moves back one day, e.g.
			// "3-15" becomes [3,14].
			if(!dayFlag){
				if(apple[0]>=1&&apple[0]<=12){
					// A day above the month's length returns without sending. A month outside
					// 1..12 is sent unchanged.
					if(apple[1]>1&&apple[1]<=getMaxDayByYearMonth(yearRecord, apple[0])){
						 apple[1]=apple[1]-1;
					}else if(apple[1]==1){
						// "1-1" becomes December 31, [12,31].
						apple[0]=apple[0]==1?12:apple[0]-1;
						apple[1]=getMaxDayByYearMonth(yearRecord, apple[0]);
					}else{
						return;
					}
				}
			}
		}
		setAttribute("attribute", apple,"setUneditableDay");
	}
	

	/**
	 * 批量设置每周某天的状态
	 * @param week 1.周日 2.周一 3.周二 4.周三 5.周四 6.周五 7.周六
	 * @param state 状态
	 * 
	 */
	public void batchSetWeekSureState(int week,String state){
		checkWidget();
		Map<String, Object> map=new HashMap<String, Object>();
		map.put("weekFlag", week);
		map.put("state", state);
		setAttribute("datas", map,"batchSetWeekSureState");
	}
	/**
	 * 批量设置用户选择范围
	 * @param startMon,选择范围中起始的月份 
	 * @param starDay,选择范围中起始的日
	 * @param endMon,选择范围中结束的月份
	 * @param endDay,选择范围中结束的日
	 * @param state,在这个时间范围内，按钮设置的显示的状态
	 */
	public void batchSetDayState(int startMon,int starDay,int endMon,int endDay,String state){
		checkWidget();
		Map<String, Object> map=new HashMap<String, Object>();
		map.put("startMon", startMon);
		map.put("starDay", starDay);
		map.put("endMon", endMon);
		map.put("endDay", endDay);
		map.put("state", state);
		setAttribute("datas", map,"batchSetDayState");
	}
	//通过年月获取当月一共的日期数
	private int getMaxDayByYearMonth(int year,int month){
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DATE, 1);
		calendar.set(Calendar.YEAR,year);
		calendar.set(Calendar.MONTH, month - 1);
		 // For example, year 2024 and month 2 give 29.
		 return calendar.getActualMaximum(Calendar.DATE);
	}
	/**
	 * 是否选择半天
	 * @param enabled
	 */
	public void setHalfHolidayEnabled(boolean enabled){
		checkWidget();
		setAttribute("enabled",enabled,"setHalfHolidayEnabled");
	}
}
