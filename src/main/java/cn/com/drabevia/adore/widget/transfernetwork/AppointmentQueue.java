/*
 * An appointment queue widget that gives each appointment map an id and sends the maps, remove
 * requests and a clear command through setAttribute. addItems writes the id into each
 * caller-supplied map before sending, so the caller's maps change. removeItems and clear pass
 * their input on without processing, and empty or null arrays are not sent at all.
 */
package cn.com.drabevia.adore.widget.transfernetwork;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import java.util.Map;

/**
 * 功能描述：预约排队控件
 * 该类是Widget的子类
 */
public class AppointmentQueue extends Widget {
	@Override
	protected String getType() {
		return "transfernetwork/AppointmentQueue";
	}
	protected static final String type = "transfernetwork/AppointmentQueue";
	public AppointmentQueue() {	
	}
	public AppointmentQueue(Container parent, int style) {
		super(parent, style);
	}

	/**
	 * 向预约排队增加预约信息
	 * @param items :参数，一个包含条目信息的Maps的数组，包括item的信息，格式如
	 * [
	 *  {date:string,appointmentTime:string,
	 *  phoneNum:string}, 
	 *  {date:string,appointmentTime:string,
	 *  phoneNum:string} ...
	 * ]
	 */
	@SuppressWarnings("unchecked")
	public void addItems(Map<String,String>[] items){
		checkWidget();
		if(items==null||items.length==0)
			return;
		else{
			// Each element must be a non-null map, because get is called on it directly.
			for(int i = 0;i<items.length;i++){
				String item_date = items[i].get("date");
				String item_appointmentTime = items[i].get("appointmentTime");
				String item_phoneNum = items[i].get("phoneNum");
				// A missing or empty field gives the entry a null id instead of skipping it, so
				// the entry is still sent.
				if(item_date!=null&&item_appointmentTime!=null&&item_phoneNum!=null){
					//规定条目id内不能出现空字符串
					if(item_date.equals("")||item_appointmentTime.equals("")||item_phoneNum.equals(""))
						items[i].put("id", null);
					else{
						//item hour after handle
						item_appointmentTime = item_appointmentTime.split(":")[0];
						//将日期、时间和手机号码拼接成id
						String s = item_date+"k"+item_appointmentTime+"k"+item_phoneNum;
						items[i].put("id", s);
					}
				} else{
					items[i].put("id", null);
				}
			}
			setAttribute("items", items, "addItems");
		}
	}
	/**
	 * 将预约排队中的预约信息进行删除
	 * @param itemIds:要删除条目的id的数组，格式如
	 * [id1,id2...]
	 */
	public void removeItems(String[] itemIds){
		checkWidget();
		if(itemIds==null||itemIds.length==0)
			return;
		else{
			setAttribute("itemIds", itemIds, "removeItems");
		}
	}
	public void clear(){
		checkWidget();
		setAttribute("clean");
		
	}

}
