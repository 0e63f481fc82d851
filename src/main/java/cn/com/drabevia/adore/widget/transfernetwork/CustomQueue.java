/*
 * A queue widget built on AbstractItems that reorders and trims the inherited items and itemIds
 * lists, with queue_num as each item's id key. stickItem and removeListItem change only those
 * local lists and keep them aligned, so index i of one matches index i of the other. The
 * footer-name setters send business names through setAttribute, either for all items at once or
 * for one queue_num.
 */
package cn.com.drabevia.adore.widget.transfernetwork;

import cn.com.drabevia.adore.widget.AbstractItems;
import cn.com.drabevia.adore.widget.Container;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：排队队列控件
 * 该类是AbstractItems的子类
 */
public class CustomQueue extends AbstractItems {
	@Override
	protected String getType() {
		return "transfernetwork/CustomQueue";
	}
	protected static final String type = "transfernetwork/CustomQueue";
	public CustomQueue() {	
	}
	public CustomQueue(Container parent, int style) {
		super(parent, style);
	}
	
	@Override    
	protected void addNoIdItem(Map<String, String> item) {}

	@Override
	protected String getIdKey(){
		return "queue_num";
	}
	/**
	 * 功能描述：队列置顶函数
	 * @param stickId :要置顶对象的条目id
	 */
	public void stickItem(String stickId){
		checkWidget();
		// stickId must already be in the queue, because the position is found with indexOf on the
		// map that get returns.
		int index = items.indexOf(get(stickId));//某个带有特定itemId的条目在整个的items中的位置index
		Map<String, String> map = items.get(index);//存储目标
		// Entries above the index shift down one place, then the saved entry goes to position 0.
		// Ids a, b, c with c stuck become c, a, b.
		for(int i = index;i>0;i--){
			items.set(i, items.get(i-1));
			itemIds.set(i, itemIds.get(i-1));
		}
		items.set(0, map);
		itemIds.set(0, stickId);
	}
	/**
	 * 返回队列中所有条目的id
	 */
	public List<String> getItemIds(){
		checkWidget();
		// The field itself is returned, so the caller sees later changes and can alter the queue's
		// id list.
		return itemIds;
	}
	/**
	 * 从队列中删除条目
	 * @param removeId :要删除的条目id
	 */
	public void removeListItem(String removeId){
		checkWidget();
		// Both lists are trimmed so that they stay aligned.
		items.remove(get(removeId));
		itemIds.remove(removeId);
	}
	/**
	 * 向队列中的所有条目添加业务名称
	 * @param items :含有条目信息的Maps，包括业务名称，格式如：
	 * [{key:business,value:string},{key:business,value:string}]
	 */
	public void setItemsFooterName(Map<String, String>[] items){
		checkWidget();
		if(items==null)
			return;
		setAttribute("items", items, "setItemsFooterName");
	
	}
	/**
	 * 向队列中某条目添加业务名称
	 *  @param queue_num就是条目id
	 *  @param footerName要添加的业务名称
	 */
	public void setItemFooterName(String queue_num, String footerName){
		checkWidget();
		if(queue_num == null || footerName == null)
			return;
		JSONObject attribute = new JSONObject();
		attribute.put("queue_num", queue_num);
		attribute.put("footerName", footerName);
		setAttribute(attribute, "setItemFooterName");
	}

}
