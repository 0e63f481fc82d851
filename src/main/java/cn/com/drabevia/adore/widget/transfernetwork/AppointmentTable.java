/*
 * A grid of appointment slots whose rows are hours counted from a start hour. The fields limitNum,
 * rowNum and originTime hold the per-slot limit, the row count and the start hour. addItems,
 * setDisallowAppoint and removeItems use them to turn hh:mm or hour values into 1-based row
 * positions, so setLimitNum and changeTimeTable affect only calls made after them. The processed
 * maps are sent through setAttribute, and addItems and setDisallowAppoint rewrite the caller's
 * maps in place.
 */
package cn.com.drabevia.adore.widget.transfernetwork;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：预约表格控件
 * 该类是Widget的子类
 */
public class AppointmentTable extends Widget {
	@Override
	protected String getType() {
		return "transfernetwork/AppointmentTable";
	}
	protected static final String type = "transfernetwork/AppointmentTable";
	//同一id同一时刻的预约上限人数
	private String limitNum = "4";
	//预约时间表条目数，通过changeTimeTable（）赋值
	private String rowNum = "8";
	//预约时间开始时间，通过changeTimeTable（）赋值
	private int originTime = 9;
	/**
	 * Per-slot overrides of limitNum, keyed by an id followed by a row position, such as X6.
	 */
	private HashMap<String,String> map_limitNum = new HashMap<String,String>();
	public AppointmentTable() {
		
	}

	public AppointmentTable(Container parent, int style) {
		super(parent, style);
	}

	/**
	 * 更改预约时间表每个项目的最大预约人数
	 * @param limitNum: 要更改的每日每时间段最大预约人数
	 */
	public void setLimitNum(String limitNum) {
		checkWidget();
		this.limitNum = limitNum;
	}

	/**
	 * 添加这些预约信息到预约时间表控件
	 * @param items :参数，一个包含条目信息的Maps，包括item的信息，格式如
	 *  [
	 *  {date:string,appointmentTime:string,
	 *  phoneNum:string}
	 * ]
	 * 
	 * 规定id为日期
	 */
	@SuppressWarnings("unchecked")
	public void addItems(Map<String,String>[] items){
		checkWidget();
		if(items==null||items.length==0)
			return;
		else{
			for(int i = 0;i<items.length;i++){
				String item_date = items[i].get("date");
				String item_appointmentTime = items[i].get("appointmentTime");
				String item_phoneNum = items[i].get("phoneNum");
				if(item_date!=null&&item_appointmentTime!=null&&item_phoneNum!=null){
					//规定条目id内不能出现空字符串
					if(item_date.equals("")||item_appointmentTime.equals("")||item_phoneNum.equals(""))
						items[i].put("id", null);
					else{
	
						// Here the id is the date alone, unlike the date, hour and phone id that
						// AppointmentQueue builds.
						items[i].put("id", item_date);
					}
				} else{
					items[i].put("id", null);
				}
				
				//appointment time handle，时间格式处理为适合表格输入的数字
				int appointmentPosition = 0;
				items[i].put("rowNum", rowNum);
				if(items[i].get("appointmentTime")==null||items[i].get("appointmentTime").length()==0){	
				}else{
					String[] time = items[i].get("appointmentTime").split(":");
					// With originTime 9 and appointmentTime 14:30, the hour 14 maps to row 14-9+1
					// = 6. A non-numeric hour throws NumberFormatException.
					appointmentPosition = Integer.parseInt(time[0])-originTime+1;
					items[i].put("handle_appointmentTime", String.valueOf(appointmentPosition));
				}
				
				items[i].put("limitNum",limitNum);
				//处理预约时间表单个项目的预约上限人数
				//map_limitNum用于储存各种不同的预约上限人数
				if(map_limitNum.containsKey(items[i].get("id")+String.valueOf(appointmentPosition))){
					items[i].put("limitNum", map_limitNum.get(items[i].get("id")+String.valueOf(appointmentPosition)));
				}
			}
			setAttribute("items", items, "addItems");
		}
	}
	/**
	 * 更改预约时间表的网格显示时间条目
	 * @param originTime :要更改的显示时间表的起始时间,格式为：hh:mm
	 * @param endTime:要更改的显示时间表的终止时间，格式为：hh:mm
	 */
	public void changeTimeTable(String originTime,String endTime){
		checkWidget();
		//时间格式处理为适合表格输入的数字
		String[] arr_originTime = originTime.split(":");
		String[] arr_endTime = endTime.split(":");
		// The row count is the end hour minus the start hour, and minutes are dropped. For 08:00
		// to 18:00 this gives 10 rows starting at hour 8.
		int Num= Integer.parseInt(arr_endTime[0])-Integer.parseInt(arr_originTime[0]);
		int[] time = new int[2];
		time[0] = Integer.parseInt(arr_originTime[0]);
		time[1] = Num;
		this.originTime = Integer.parseInt(arr_originTime[0]);
		//预约时间条目随时刷新
		this.rowNum = String.valueOf(Num);
		// The array sent is the start hour followed by the row count, for example 8 and 10.
		setAttribute("time", time, "changeTimeTable");
	}
	/**
	 * 设置某一日的禁约时间段，不可以进行预约的时间段
	 * @param items：参数，禁约日期，禁约时间段的起始时间点。格式如
	 *  [
	 *  {date:string,disallowTime:string}
	 * ]
	 */
	@SuppressWarnings("unchecked")
	public void setDisallowAppoint(Map<String,String>[] items){
		checkWidget();
		if(items==null||items.length==0)
			return;
		else{
			for(int i = 0;i<items.length;i++){
				//disallowTime handle，时间格式处理为适合表格输入的数字
				String[] time = items[i].get("disallowTime").split(":");
				int disallowPosition = Integer.parseInt(time[0])-originTime+1;
				items[i].put("disallowTime", String.valueOf(disallowPosition));
			}
			setAttribute("items", items, "setDisallowAppoint");
		}
	}
	/**
	 * 删除指定id的预约项目
	 * @param itemIds:删除的所有预约项目的id，格式如
	 * [itemId1,itemId2...]
	 */
	@SuppressWarnings("unchecked")
	public void removeItems(String[] itemIds){
		checkWidget();
		if(itemIds==null||itemIds.length==0)
			return;
		else{
			// A null id leaves its slot null in the array that is sent, so the array keeps the
			// input's length.
			Map<String,String>[] items = new HashMap[itemIds.length];
			for(int i = 0;i<itemIds.length;i++){
				//处理删除id
				if(itemIds[i]== null)
					continue;
				else{
					items[i] = new HashMap<String,String>();
					// Ids are expected in AppointmentQueue form, with the date, hour and phone
					// joined by k. Xk14kP gives id X and hour 14, which becomes row 6 with start
					// hour 9. An id without k has no second part and throws
					// ArrayIndexOutOfBoundsException.
					String[] itemId = itemIds[i].split("k");
					//id:date,removeTime:time
					items[i].put("id", itemId[0]);
					items[i].put("removeTime", itemId[1]);
					
					//time handle   返回预约时间在表格中的位置数字
					String time = items[i].get("removeTime");
					int removePosition = Integer.parseInt(time)-originTime+1;
					items[i].put("removeTime", String.valueOf(removePosition));
					
					//can handle more different limitNum
					if(map_limitNum.containsKey(items[i].get("id")+String.valueOf(removePosition))){
						items[i].put("limitNum", map_limitNum.get(items[i].get("id")+String.valueOf(removePosition)));
					}else{
						items[i].put("limitNum", limitNum);
					}

				}
			}
			setAttribute("items", items, "removeItem");
		}
	}
	/**
	 * 按照日期删除预约项目表格
	 * @param itemIds:删除的所有预约日期项目里的id，格式如
	 * [itemId1,itemId2...]
	 */
	public void removeTables(String[] itemIds){
		checkWidget();
		if(itemIds==null||itemIds.length==0)
			return;
		else{
			setAttribute("itemIds", itemIds, "removeTable");
			
		}		
	}
	/**
	 * 移除所有预约项目
	 */
	public void clear(){
		checkWidget();
		setAttribute("clear");
	}

}
