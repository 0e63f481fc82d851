/*
 * Keeps a list of string-keyed item maps, plus a parallel list of their ids, and mirrors every
 * change to the client through setAttribute. The subclass names the id field through getIdKey.
 * addItems merges new maps into the stored ones, setItems replaces the whole set, and removeItems
 * and clear drop entries. get finds an item by id or by list position, and maps that lack the id
 * key go to the subclass's addNoIdItem.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 所有条目的Widget父类
 *
 */
public abstract class AbstractItems extends Widget {

	/**
	 * Name of the map key that holds an item's id. It is read once, at construction.
	 */
	private String idKey;

	public AbstractItems() {
		// getIdKey runs while the superclass is still being built, so its result must not rely on
		// subclass instance fields.
		idKey = getIdKey();
	}

	/**
	 * items and itemIds are kept parallel: the id at position i belongs to the map at position i,
	 * and get(String) depends on this.
	 */
	protected List<Map<String, String>> items = new ArrayList<Map<String, String>>();
	protected List<String> itemIds = new ArrayList<String>();

	public List<Map<String, String>> getItems() {
		return items;
	}

	public AbstractItems(Container parent, int style) {
		super(parent, style);
		idKey = getIdKey();
	}

	public void addItems(Map<String, String>[] items) {
		checkWidget();
		if (items == null || items.length == 0) {
			return;
		}
		add(items);
		// On Mac, every imagePath value is rewritten through ImageUtil.dealSource before the maps
		// are sent. Here that happens after add has stored them.
		if (System.getProperty("os.name").startsWith("Mac")) {
			for (Map<String, String> temp : items) {
				for (Entry entry : temp.entrySet()) {
					if ("imagePath".equals(entry.getKey())) {
						entry.setValue(ImageUtil.dealSource((String) entry.getValue()));
					}
				}
			}
		}
		setAttribute("items", items, "addItems");
	}
 
	/**
	 * Rules for a map that carries the id key: an unseen id is appended to both lists. A repeated
	 * non-empty id merges into the stored map, so {id:"a",x:"1"} followed by {id:"a",y:"2"} leaves
	 * one map {id:"a",x:"1",y:"2"}. A repeated empty id is appended again.
	 */
	protected void add(Map<String, String>[] items) {
		for (Map<String, String> item : items) {
			if (item.containsKey(idKey)) {
				if (itemIds.contains(item.get(idKey))) {
					if (item.get(idKey).length() == 0) {
						this.items.add(item);
						this.itemIds.add(item.get(idKey));
					} else {
						Map<String, String> map = get(item.get(idKey));
						map.putAll(item);
					}
				} else {
					this.items.add(item);
					this.itemIds.add(item.get(idKey));
				}
			} else {
				addNoIdItem(item);
			}
		}
	}
     //添加无id值的Map
	protected abstract void addNoIdItem(Map<String, String> item);

	protected abstract String getIdKey();

	public void setItems(Map<String, String>[] items) {
		checkWidget();
		if (items == null || items.length == 0) {
			clear();
			return;
		}
		this.items.clear();
		itemIds.clear();
		// Unlike addItems, this rewrites the image paths before add stores the maps.
		if (System.getProperty("os.name").startsWith("Mac")) {
			for (Map<String, String> temp : items) {
				for (Entry entry : temp.entrySet()) {
					if ("imagePath".equals(entry.getKey())) {
						entry.setValue(ImageUtil.dealSource((String) entry.getValue()));
					}
				}
			}
		}
		add(items);
		setAttribute("items", items, "setItems");
	}

	/**
	 * Only the ids that were found and removed are sent to the client. If none matched, nothing is
	 * sent.
	 */
	public void removeItems(String[] itemIds) {
		checkWidget();
		if (itemIds == null || itemIds.length == 0) {
			return;
		}
		List<String> tmp = new ArrayList<String>();
		for (String id : itemIds) {
			Map<String, String> item = get(id);
			if (item != null) {
				this.items.remove(item);
				this.itemIds.remove(id);
				tmp.add(id);
			}
		}
		if (!tmp.isEmpty()) {
			setAttribute("itemIds", tmp.toArray(new String[0]), "removeItem");
		}
	}

	public Map<String, String> get(String id) {
		checkWidget();
		// Blank ids return null. Otherwise the first matching position in itemIds picks the map,
		// which must still carry that same id.
		if (id == null || id.trim().length() == 0) {
			return null;
		}
		if (itemIds.contains(id)) {
			int index = itemIds.indexOf(id);
			Map<String, String> item = get(index);
			if (id.equals(item.get(idKey))) {
				return item;
			}
		}
		return null;
	}
    //index为list中的下标
	public Map<String, String> get(int index) {
		checkWidget();
		// Returns null when the index is out of range.
		if (index >= 0 && index < items.size()) {
			return items.get(index);
		}
		return null;
	}

	public void clear() {
		checkWidget();
		this.items.clear();
		this.itemIds.clear();
		setAttribute("clear");
	}

	public void dispose() {
		items.clear();
		itemIds.clear();
		super.dispose();
	}

}
