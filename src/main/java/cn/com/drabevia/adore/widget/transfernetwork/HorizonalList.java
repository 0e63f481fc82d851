/*
 * A horizontal list widget that adds items with an icon, title, content, owner and cost through
 * setAttribute, removes them by id or clears them, and remembers the id of the last clicked item.
 * The click listener is registered only by the two-argument constructor. It stores the event's
 * itemId in selectIndex, which getSelectItem returns.
 */
package cn.com.drabevia.adore.widget.transfernetwork;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.util.ImageUtil;
import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：横向排列列表
 * 该类是Widget的子类
 */
public class HorizonalList extends Widget {
	@Override
	protected String getType() {
		return "transfernetwork/HorizonalList";
	}
	protected static final String type = "transfernetwork/HorizonalList";
	/**
	 * This holds -1 until a click arrives. An instance built with the no-argument constructor has
	 * no listener registered, so the value stays -1.
	 */
	private String selectIndex = "-1";
	private Map<String,Map<String,String>> itemMap = new HashMap<String,Map<String,String>>();
	
	public HorizonalList() {	
	}
	public HorizonalList(Container parent, int style) {
		super(parent, style);
		addSelectListener();
	}

	
	/**
	 * 添加对选择条目事件的监听
	 */
	protected void addSelectListener() {
		// 38：选择事件
		addListener(Event.CLICK, new IEventListener() {
			@Override
			public void handleEvent(Event event) {
				selectIndex = (String) event.getValue("itemId");
			}
		});
	}
	/**
	 * 功能描述：获得选取条目的id
	 */
	public String getSelectItem(){
		// Both branches return selectIndex. The result is -1, a clicked id, or null when the
		// event's itemId value was null.
		if(selectIndex !=null)
			return selectIndex;
		else
			return null;
	}
	/**
	 * 功能描述：添加条目
	 * @param id:要添加条目的id
	 * @param imgPath:要添加条目的图标路径
	 * @param name:要添加条目的主标题名称
	 * @param content:要添加条目的内容信息
	 * @param belongTo:要添加条目的所属信息
	 * @param cost:要添加条目的金额信息
	 */
	public void addItem(String id,String imgPath,String name,String content,String belongTo,String cost){
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("id", id);
		// Only the icon path goes through ImageUtil.dealSource first; the other fields are sent
		// unchanged in one JSON object tagged addItem.
		String path = ImageUtil.dealSource(imgPath);
		args.put("imgPath", path);
		args.put("name", name);
		args.put("content", content);
		args.put("belongTo", belongTo);
		args.put("cost", cost);
		setAttribute(args, "addItem");
	}
	/**
	 * 功能描述：移除信息，根据条目的id对其进行移除
	 * @param itemId: 要移除的条目id
	 */
	public void removeMessage(String itemId){
		checkWidget();
		// The id is sent under itemId, tagged removeItem, whether or not such an item was added.
		setAttribute("itemId", itemId, "removeItem");
		
	}
	/**
	 * 功能描述：消除控件中所有信息
	 */
	public void clear(){
		checkWidget();
		setAttribute("clear");
	}
	

}
