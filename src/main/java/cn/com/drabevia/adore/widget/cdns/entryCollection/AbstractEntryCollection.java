/*
 * Base for entry-collection widgets that forward entry data and grouping to a client-side
 * collection. Adding, updating, removing and clearing entries, setting groups and requesting a
 * draw each run checkWidget and forward one value to setAttribute with a matching operation name.
 * No entries are kept in fields here, so a subclass that needs them has to track them itself.
 */
package cn.com.drabevia.adore.widget.cdns.entryCollection;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractEntryCollection extends Widget {

	public AbstractEntryCollection(Container parent, int style) {
		super(parent, style);
	}

	@Override
	protected String getType() {
		return "cdns/entryCollection/EntryCollection";
	}

	/**
	 * 向组件中添加条目
	 * 
	 * @param entries
	 *            条目集合
	 */
	public void addEntries(List<Map> entries) {
		checkWidget();
		setAttribute("data", entries, "addEntries");
	}

	/**
	 * 更新该id对应的条目
	 * 
	 * @param id
	 *            条目id
	 * @param data
	 *            条目数据
	 */
	public void updateEntry(String id, Map<String, Object> data) {
		checkWidget();
		// Id and new data are wrapped in one args object, so the client receives both in a single
		// updateEntry operation.
		JSONObject args = new JSONObject();
		args.put("id", id);
		args.put("data", data);
		setAttribute("args", args, "updateEntry");
	}

	/**
	 * 根据条目id组，移除条目
	 * 
	 * @param idSet
	 *            条目id组
	 */
	public void removeEntries(Set<String> idSet) {
		checkWidget();
		setAttribute("idSet", idSet, "removeEntries");
	}

	/**
	 * 清空所有条目
	 */
	public void clearEntries() {
		checkWidget();
		setAttribute("clearEntries");
	}

	/**
	 * 设置条目分组
	 * 
	 * @param collections
	 *            条目分组集合
	 */
	public void setCollections(List<Map> collections) {
		checkWidget();
		setAttribute("collections", collections, "setCollections");
	}

	/**
	 * 设置所有条目数据完毕后，通知前端进行绘制
	 */
	public void draw() {
		checkWidget();
		setAttribute("draw");
	}

	

	
}
