/*
 * Keeps an ordered list of child tree items under a container widget and offers lookup, removal
 * and layout over that list. Removal takes an item out of the list before disposing it, and items
 * that have children of their own are kept unless the caller passes allFlag. Layout runs in two
 * passes: first it flushes this node and each direct child, then it marks this node as laid out
 * once and recurses into the children. Tree uses this list as its top-level items, and each
 * TreeItem passed in as an AbstractTree parent uses it for its own children.
 */
package cn.com.drabevia.adore.widget.tree;

import cn.com.drabevia.adore.AdoreDisplay;
import cn.com.drabevia.adore.layout.Layout;
import cn.com.drabevia.adore.widget.Container;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractTree extends Container {

	/**
	 * The order of this list is the index order used by getTreeItem and clear(int, boolean), and
	 * Tree builds item paths from it.
	 */
	protected List<TreeItem> treeItems = new ArrayList<TreeItem>();

	protected AbstractTree() {

	}

	protected AbstractTree(Container parent, int style) {
		super(parent, style);
	}

	protected void addTreeItem(final TreeItem treeItem) {
		treeItems.add(treeItem);
	}

	/**
	 * 清除当前选择的子项,可以指定,是否清除其子项 index中的子项,如果allFlag,则清除包含其子的子项,
	 * 默认只清除无子的子项.
	 * 
	 * @param index
	 * @param allFlag
	 */
	public void clear(int index, boolean allFlag) {
		this.checkWidget();
		// An index outside 0..size-1 gives null here, so clear silently does nothing.
		TreeItem target = getTreeItem(index);
		
		if (target != null
				&& (allFlag || 0 == target.size())) {
			treeItems.remove(target);
			target.dispose();
		}
	}

	public void clear(TreeItem item, boolean allFlag) {
		this.checkWidget();
		// Only a direct child in this list can be removed. An item found deeper in the tree is
		// ignored.
		if (item != null && treeItems.contains(item)
				&& (allFlag || 0 == item.size())) {
			treeItems.remove(item);
			item.dispose();
		}
	}

	/**
	 * 清除所有子项(包括有子的子项)
	 */
	public void clear() {
		this.checkWidget();
		this.clearAll(true);
	}

	public void clearAll(boolean allFlag) {
		this.checkWidget();
		// The iterator's remove is used because removing from treeItems inside a for-each loop
		// would throw ConcurrentModificationException. For example, with [A (2 children), B (0
		// children)] and allFlag false, only B is removed and disposed.
		Iterator<TreeItem> it = treeItems.iterator();
		while (it.hasNext()) {
			TreeItem item = it.next();
			if (allFlag || 0 == item.size()) {
				it.remove();
				item.dispose();
			}
		}
	}

	public TreeItem[] getTreeItems() {
		this.checkWidget();
		// Returns a new array, so changing it does not change treeItems.
		return treeItems.toArray(new TreeItem[0]);
	}

	public TreeItem getTreeItem(int index) {
		this.checkWidget();

		int size = treeItems.size();
		if (index < size && index >= 0) {
			return treeItems.get(index);
		}
		return null;
	}

	@Override
	public void forceFocus() {
	}

	@Override
	public void setLayout(Layout layout) {
	}

	public int size() {
		this.checkWidget();
		return treeItems.size();
	}
	
	@Override
	public void dispose() {
		// The list is emptied before the container's own disposal runs.
		treeItems.clear();
		super.dispose();
	}
	
	@Override
	public void layout() {
		// Every direct child is flushed before any child is laid out. The "layout" attribute is
		// sent only the first time, guarded by isLayout.
		this.checkWidget();
		
		//flush self
		flush();
		//flush children items
		for (TreeItem treeItem : treeItems) {
			treeItem.flush();
		}
		//set self layout
		if (!isLayout()) {
			setAttribute("layout");
			flush();
			setIsLayout(true);
		}
		//layout children items
		for (TreeItem treeItem : treeItems) {
			treeItem.layout();
		}
	}
	
	
	public void layoutAndExecJs() {
		// Lays out this subtree first, then sends the JavaScript commands batched on the current
		// display in one go.
		layout();
		//batch the js cmd
		AdoreDisplay display = AdoreDisplay.getCurrent();
		display.batchExecJs();
	}

}
