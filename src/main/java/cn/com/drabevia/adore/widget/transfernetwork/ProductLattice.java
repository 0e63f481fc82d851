/*
 * A grid of product cells that adds entries with name, percent, rate, term and amount through
 * setAttribute, removes them by id or clears them, and tracks the last clicked cell. Only the
 * two-argument constructor registers the CLICK listener. That listener stores the event's itemId
 * in selectIndex for getSelectItem.
 */
package cn.com.drabevia.adore.widget.transfernetwork;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：产品信息格子控件
 * 该类是Widget的子类
 */
public class ProductLattice extends Widget {
	@Override
	protected String getType() {
		return "transfernetwork/ProductLattice";
	}
	protected static final String type = "transfernetwork/ProductLattice";
	/**
	 * This holds -1 until a click is received, and it stays -1 for an instance built with the
	 * no-argument constructor.
	 */
	private String selectIndex = "-1";
	private Map<String,Map<String,String>> itemMap = new HashMap<String,Map<String,String>>();
	
	public ProductLattice() {	
	}
	public ProductLattice(Container parent, int style) {
		super(parent, style);
		addSelectListener();
	}

	
	/**
	 * 添加点击事件监听，返回被点击控件的索引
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
	public String getSelectItem(){
		// Both branches return selectIndex unchanged: -1, the last clicked id, or null.
		if(selectIndex !=null)
			return selectIndex;
		else
			return null;
	}
	/**
	 * 功能描述：添加信息
	 * @param id:要添加信息id
	 * @param name:要添加信息的主标题名称
	 * @param percent:要添加信息的百分比
	 * @param rate:要添加信息的收益率
	 * @param limitDate:要添加信息的期限
	 * @param money:要添加信息的金额
	 */
	public void addItem(String id,String name,String percent,String rate,String limitDate,String money){
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("id", id);
		args.put("name", name);
		args.put("percent", percent);
		args.put("rate", rate);
		args.put("limitDate", limitDate);
		args.put("money", money);
		// All six values go into one JSON object as given, tagged addItem.
		setAttribute(args, "addItem");
	}
	/**
	 * 功能描述：移除信息，根据信息的id对其进行移除
	 * @param itemId: 要移除的信息id
	 */
	public void removeMessage(String itemId){
		checkWidget();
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
