/*
 * Builds and maintains a tree widget from data models and keeps three lookup maps in step with the
 * item hierarchy: widget id to item, display text to widget id, and data tree item id to widget
 * id. Items come from recursive binding of TreecaseItems or TreeDataModel children, or one at a
 * time from addItem. Remove, move and reorder update the parent's child list, renumber the
 * slash-separated index paths, and send a command to the client through setAttribute. The
 * constructors register listeners that record the clicked item as selected and apply checkbox
 * changes reported by the client. The query methods walk the hierarchy depth-first, visiting each
 * parent before its children.
 */
package cn.com.drabevia.adore.widget.tree;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.widget.Container;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Tree extends AbstractTree {

	/**
	 * Indexed by each item's widget id (getId), for items at every depth.
	 */
	private Map<String, TreeItem> itemIdMap = new HashMap<String, TreeItem>();
	/**
	 * Maps the data model's id (treeItemId) to the widget id, so an external id resolves in two
	 * steps through itemIdMap.
	 */
	private Map<String, String> treeItemId2ItemId = new HashMap<String, String>();
	// 树的节点名称索引(不同层之间可能出现相同的节点名称)
	private Map<String, String> itemNameMap = new HashMap<String, String>();

	protected static final String type = "tree/Tree";

	@Override
	protected String getType() {
		return "tree/Tree";
	}

	/**
	 * Both constructors register the internal selection and checkbox listeners, so selection and
	 * checkbox state are tracked even if the caller adds no listener.
	 */
	public Tree() {
		addSelectedListener();
		addCheckBoxListener();
	}

	public Tree(Container parent, int style) {
		super(parent, style);
		addSelectedListener();
		addCheckBoxListener();
	}

	public void addSelectionListener(IEventListener listener) {
		checkWidget();
		addListener(Event.CLICK, listener);
	}

	public void addDoubleClickListener(IEventListener listener) {
		checkWidget();
		addListener(Event.DOUBLE_CLICK, listener);
	}

	private void addSelectedListener() {
		// A click or a double-click records the event source as the selection only when it is a
		// TreeItem. Events from any other source leave the selection unchanged.
		addSelectionListener(new IEventListener() {
			public void handleEvent(Event event) {
				if (event.getSource() instanceof TreeItem) {
					selectedTreeItem = (TreeItem) event.getSource();
				}
			}
		});

		addDoubleClickListener(new IEventListener() {
			public void handleEvent(Event event) {
				if (event.getSource() instanceof TreeItem) {
					selectedTreeItem = (TreeItem) event.getSource();
				}
			}
		});
	}

	/**
	 * Volatile so that a value written by the event listeners is visible to getSelectedTreeItem on
	 * another thread.
	 */
	private volatile TreeItem selectedTreeItem;

	public TreeItem getSelectedTreeItem() {
		checkWidget();
		return selectedTreeItem;
	}

	public void bindData(AbstractTreeDataModel data) {
		checkWidget();
		// The root model itself never becomes an item; only its children become top-level items.
		List<AbstractTreeDataModel> childrenModel = data.children;
		for (AbstractTreeDataModel m : childrenModel) {
			additems(this, m);
		}
	}

	public void bindData(Object data) {
		checkWidget();
		// Data of any other type is ignored without error.
		if (data instanceof TreecaseItems) {
			TreecaseItems root = (TreecaseItems) data;
			for (TreecaseItems ti : root.getChildren()) {
				additems(this, ti);
			}
			return;
		}
	}

	/**
	 * Read only when items are created, so it must be set before bindData or addItem for new items
	 * to show a checkbox.
	 */
	private boolean viewCheckbox = false;

	/**
	 * Copies parentId and level from the data. The item is registered in all three maps before its
	 * children, so they are indexed parent-first.
	 */
	private void additems(AbstractTree parent, TreecaseItems subTreecaseItems) {
		TreeItem item = new TreeItem(parent, 0);
		item.setText(subTreecaseItems.getText());
		item.setValue(subTreecaseItems.getValue());
		item.setCode(subTreecaseItems.getCode());
		item.setPath(subTreecaseItems.getPath());

		item.setParentId(subTreecaseItems.getParentId());
		item.setLevel(subTreecaseItems.getLevel());
		item.setTreeItemId(subTreecaseItems.getId());
		if (viewCheckbox) {
			item.viewCheckbox(true);
		}
		itemIdMap.put(item.getId(), item);
		// Names can repeat across levels. Each put overwrites the previous entry, so a name lookup
		// reaches the item added last with that text.
		itemNameMap.put(subTreecaseItems.getText(), item.getId());
		treeItemId2ItemId.put(item.getTreeItemId(), item.getId());
		for (TreecaseItems ti : subTreecaseItems.getChildren()) {
			additems(item, ti);
		}
	}

	// 采用递归的方式增加树节点
	public void additems(AbstractTree parent, AbstractTreeDataModel subModel) {
		checkWidget();

		TreeItem item = new TreeItem(parent, 0);
		// Every model must be a TreeDataModel; any other subclass throws ClassCastException here.
		TreeDataModel dataModel = (TreeDataModel) subModel;
		item.setText(dataModel.getText());
		item.setValue(dataModel.getValue());
		item.setCode(dataModel.getCode());
		item.setPath(dataModel.getPath());
		// The parent id here is the parent widget's id. The TreecaseItems path and moveNode store
		// tree item ids instead. No level is set on this path.
		item.setParentId(item.getParent().getId());
		item.setTreeItemId(dataModel.getId());
		if (viewCheckbox) {
			item.viewCheckbox(true);
		}
		itemIdMap.put(item.getId(), item);
		itemNameMap.put(subModel.getText(), item.getId());
		treeItemId2ItemId.put(item.getTreeItemId(), item.getId());
		for (AbstractTreeDataModel m : subModel.children) {
			additems(item, m);
		}
	}

	// 通过名称删除树节点
	public void removeItem(String itemName, boolean allFlag) {
		checkWidget();
		// An empty name does nothing. Otherwise the widget id is resolved through the name index,
		// so only the last item added with that text is addressed.
		if (!itemName.isEmpty()) {
			String itemId = itemNameMap.get(itemName);
			delectById(itemId, allFlag);
		}
	}

	// 通过id删除树节点
	private void delectById(String itemId, boolean allFlag) {
		// An item with children is removed only when allFlag is set. removeNode also drops its
		// descendants and renumbers the sibling paths.
		TreeItem item = itemIdMap.get(itemId);

		// An item with children stays unless allFlag is set.
		if (allFlag || 0 == item.size()) {
			removeNode(item);
		}

		// The removeItem command is sent to the client for itemId whether or not the local removal
		// ran.
		setAttribute("itemId", itemId, "removeItem");
	}

	// 通过名字查找item，通过id改变名称
	public void updateItem(String oldName, String newName) {
		checkWidget();
		if (!oldName.isEmpty()) {
			// Only the text and the name index change. The id maps stay valid because ids do not
			// depend on text. An empty newName leaves everything unchanged.
			String itemId = itemNameMap.get(oldName);
			TreeItem item = itemIdMap.get(itemId);
			if (!newName.isEmpty()) {
				item.setText(newName);
				itemNameMap.remove(oldName);
				itemNameMap.put(newName, itemId);
			}
		}
	}

	public void dragAndDrop(boolean candragAndDrop) {
		checkWidget();
		// Sends the flag to the client only; no server-side state is kept for it.
		setAttribute("candragAndDrop", candragAndDrop, "dragAndDrop");
	}

	@Override
	public boolean isLayout() {
		return isLayout;
	}

	@Override
	public void layout() {
		super.layout();
	}

	@Override
	protected void addTreeItem(TreeItem treeItem) {
		super.addTreeItem(treeItem);
	}

	@Override
	public void dispose() {
		itemIdMap.clear();
		itemNameMap.clear();
		treeItemId2ItemId.clear();
		super.dispose();
	}

	/**
	 * 显示checkbox
	 * 
	 * @param viewCheckbox
	 */
	public void viewCheckbox(boolean viewCheckbox) {
		checkWidget();
		// Stores the flag for items created later and sends it to the client. Items that already
		// exist are not updated one by one here.
		this.viewCheckbox = viewCheckbox;
		setAttribute("viewCheckbox", viewCheckbox, "viewCheckbox");
	}

	/**
	 * 刷新所有checkbox
	 */
	public void refreshViewCheckbox() {
		checkWidget();
		// Resends the flag only while checkboxes are on; otherwise nothing is sent.
		if (viewCheckbox) {
			setAttribute("viewCheckbox", viewCheckbox, "viewCheckbox");
		}
	}

	public void addCheckBoxListener(IEventListener listener) {
		checkWidget();
		addListener(Event.ON_CHANGE, listener);
	}

	/**
	 * 添加CheckBox的监听
	 */
	private void addCheckBoxListener() {
		// The client reports the item's widget id as "cid" along with the new checked state. The
		// id is looked up in itemIdMap, not in the tree item id map.
		addCheckBoxListener(new IEventListener() {
			public void handleEvent(Event event) {
				// 获取前端返回的feedback
				JSONObject json = (JSONObject) event.getParams();
				// 获取该TreeItem的id
				String itemId = json.getString("cid");
				// 获取勾选框的状态
				boolean checked = json.getBoolean("checked");
				// 判断当前该TreeItem的checkbox是否需要改变状态
				itemIdMap.get(itemId).refreshCheckboxState(checked);

			}
		});
	}

	public List<String> generateId(List<String> treeItemIds) {
		checkWidget();

		List<String> ids = new LinkedList<String>();
		for (String treeItemId : treeItemIds) {
			// Keeps the input order. An id that is not indexed puts null at its position.
			ids.add(treeItemId2ItemId.get(treeItemId));
		}

		return ids;
	}

	/**
	 * 设置树中树节点勾选状态
	 * 
	 * @param checkBoxState
	 */
	public void setCheckBoxState(Map<String, Object> checkBoxState) {
		// Keys are widget ids, and ids with no item are skipped. Only items whose state actually
		// differs are refreshed. Values are cast to boolean, so a non-Boolean value throws
		// ClassCastException and a null value throws NullPointerException on unboxing.
		checkWidget();
		for (Map.Entry<String, Object> entry : checkBoxState.entrySet()) {
			String id = entry.getKey();
			TreeItem item = itemIdMap.get(id);
			if(item == null) continue;
			// 如果checkbox的状态改变，就改变它的状态
			if (item.isCheckboxState() != (boolean) entry.getValue()) {
				item.refreshCheckboxState((boolean) entry.getValue());
			}
		}
		// 把传入进来的checkBoxState的map转化成json的字符串,如{"100":true}
		JSONObject stateString = new JSONObject(checkBoxState);
		// The whole input map, including skipped ids, is sent to the client as one JSON string.
		setAttribute("checkBoxState", stateString.toString(), "setCheckBoxState");
	}

	/**
	 * 获取树中被勾选树节点信息
	 */
	public List<List<String>> getCheckedNodeInfo() {
		// Pre-order walk: a checked item is added before its descendants, and the walk still
		// descends under unchecked items.
		checkWidget();

		List<List<String>> checkedNodeInfos = new ArrayList<>();

		for (TreeItem child : treeItems) {
			if (child.isCheckboxState()) {
				checkedNodeInfos.add(child.getNodeInfo());
			}
			getCheckedNodeInfo(child, checkedNodeInfos);
		}

		return checkedNodeInfos;
	}

	/**
	 * 获取树中被勾选叶子树节点信息
	 */
	public List<List<String>> getCheckedLeafNodeInfo() {
		// Adds only checked items that have no children, and the walk descends under every item.
		checkWidget();

		List<List<String>> checkedLeafNodeInfos = new ArrayList<>();

		for (TreeItem child : treeItems) {
			if (child.isCheckboxState() && !child.hasChild()) {
				checkedLeafNodeInfos.add(child.getNodeInfo());
			}
			getCheckedLeafNodeInfo(child, checkedLeafNodeInfos);
		}

		return checkedLeafNodeInfos;
	}

	/**
	 * Same test as the public method, applied recursively to the given item's children.
	 */
	private void getCheckedNodeInfo(TreeItem item, List<List<String>> checkedNodeInfos) {
		for (TreeItem child : item.treeItems) {
			if (child.isCheckboxState()) {
				checkedNodeInfos.add(child.getNodeInfo());
			}
			getCheckedNodeInfo(child, checkedNodeInfos);
		}
	}

	private void getCheckedLeafNodeInfo(TreeItem item, List<List<String>> checkedLeafNodeInfos) {
		for (TreeItem child : item.treeItems) {
			if (child.isCheckboxState() && !child.hasChild()) {
				checkedLeafNodeInfos.add(child.getNodeInfo());
			}
			getCheckedLeafNodeInfo(child, checkedLeafNodeInfos);
		}
	}

	/**
	 * 获取树中所有被勾选树节点的treeItemId
	 * 
	 * @return
	 */
	public List<String> getAllCheckedNodeTreeItemIds() {
		checkWidget();

		List<String> checkedtreeItemIds = new ArrayList<>();
		for (TreeItem child : treeItems) {
			if (child.isCheckboxState()) {
				checkedtreeItemIds.add(child.getTreeItemId());
			}
			getAllCheckedNodeTreeItemIds(child, checkedtreeItemIds);
		}

		return checkedtreeItemIds;
	}

	private void getAllCheckedNodeTreeItemIds(TreeItem item, List<String> checkedtreeItemIds) {
		for (TreeItem child : item.treeItems) {
			if (child.isCheckboxState()) {
				checkedtreeItemIds.add(child.getTreeItemId());
			}
			getAllCheckedNodeTreeItemIds(child, checkedtreeItemIds);
		}
	}

	/**
	 * 遍历树中全部节点信息
	 */
	public List<List<String>> getAllTreeInfo() {
		// Collects every item in pre-order, each parent before its subtree.
		checkWidget();

		List<List<String>> checkedNodeInfos = new ArrayList<>();

		for (TreeItem child : treeItems) {
			checkedNodeInfos.add(child.getNodeInfo());
			getTreeItemChildrenInfo(child, checkedNodeInfos);
		}

		return checkedNodeInfos;
	}

	/**
	 * 遍历树节点的所有子孙节点(不包括自己)
	 */
	public void getTreeItemChildrenInfo(TreeItem item, List<List<String>> checkedNodeInfos) {
		// Public so callers can collect one subtree. The item itself is not included.
		checkWidget();

		for (TreeItem child : item.treeItems) {
			checkedNodeInfos.add(child.getNodeInfo());
			getTreeItemChildrenInfo(child, checkedNodeInfos);
		}
	}

	/**
	 * 遍历树中所有非叶子节点信息
	 */
	public List<List<String>> getTreeNonLeafNodeInfo() {
		// An item counts as non-leaf when hasChild is true. Every level is visited.
		checkWidget();

		List<List<String>> nonLeafNodeInfos = new ArrayList<>();

		for (TreeItem child : treeItems) {
			if (child.hasChild()) {
				nonLeafNodeInfos.add(child.getNodeInfo());
			}
			getTreeItemNonLeafNodeInfo(child, nonLeafNodeInfos);
		}

		return nonLeafNodeInfos;
	}

	/**
	 * 遍历树节点的子孙节点中非叶子节点信息
	 */
	public void getTreeItemNonLeafNodeInfo(TreeItem item, List<List<String>> nonLeafNodeInfos) {
		checkWidget();

		for (TreeItem child : item.treeItems) {
			if (child.hasChild()) {
				nonLeafNodeInfos.add(child.getNodeInfo());
			}
			getTreeItemNonLeafNodeInfo(child, nonLeafNodeInfos);
		}
	}

	/**
	 * 遍历树中所有叶子节点信息
	 */
	public List<List<String>> getTreeLeafNodeInfo() {
		// An item counts as a leaf when hasChild is false. Every level is visited.
		checkWidget();

		List<List<String>> leafNodeInfos = new ArrayList<>();

		for (TreeItem child : treeItems) {
			if (!child.hasChild()) {
				leafNodeInfos.add(child.getNodeInfo());
			}
			getTreeItemLeafNodeInfo(child, leafNodeInfos);
		}

		return leafNodeInfos;
	}

	/**
	 * 遍历树节点的子孙节点中叶子节点信息
	 */
	public void getTreeItemLeafNodeInfo(TreeItem item, List<List<String>> leafNodeInfos) {
		checkWidget();

		for (TreeItem child : item.treeItems) {
			if (!child.hasChild()) {
				leafNodeInfos.add(child.getNodeInfo());
			}
			getTreeItemLeafNodeInfo(child, leafNodeInfos);
		}
	}

	/**
	 * 获取指定节点下第一层子节点信息
	 * 
	 * @param id
	 * @return
	 */
	public List<List<String>> getNodeFirstLevelChildrenInfo(String id) {
		checkWidget();

		// An unknown id returns null, while a known item with no children returns an empty list.
		TreeItem treeItem = itemIdMap.get(id);

		if (treeItem == null) {
			return null;
		}

		List<List<String>> nodeFirstLevelChildrenInfos = new ArrayList<>();
		for (TreeItem child : treeItem.treeItems) {
			nodeFirstLevelChildrenInfos.add(child.getNodeInfo());
		}

		return nodeFirstLevelChildrenInfos;
	}

	public TreeItem findTreeItemByTreeItemId(String treeItemId) {
		checkWidget();

		// Resolves in two steps: tree item id to widget id, then widget id to item. A miss at
		// either step gives null.
		if (treeItemId == null) {
			return null;
		}

		String id = treeItemId2ItemId.get(treeItemId);
		if (id == null) {
			return null;
		}
		return itemIdMap.get(id);

	}

	/**
	 * Returns the node info of item followed by its descendants in pre-order. The item is taken
	 * out of its parent's list, and the remaining siblings are renumbered before it is disposed.
	 * For example, removing /1 from roots /0, /1, /2 turns the last root into /1.
	 */
	public List<List> removeNode(TreeItem item) {
		checkWidget();

		List<List> removed = new LinkedList<List>();
		if (item == null) {
			return removed;
		}

		removed.add(item.getNodeInfo());

		// Collects the descendants' info and unindexes the whole subtree, including item itself,
		// from all three maps.
		removeNode(item, removed);

		Container parent = item.getParent();
		if (parent instanceof Tree) {
			((Tree) parent).treeItems.remove(item);
			refreshPath();
		} else if (parent instanceof TreeItem) {
			((TreeItem) parent).treeItems.remove(item);
			refreshPath((TreeItem) parent, ((TreeItem) parent).getPath());
		}
		item.dispose();
		// Drops the selection so getSelectedTreeItem does not return this removed item or one of
		// its descendants, which dispose has disposed with it.
		if (selectedTreeItem != null && selectedTreeItem.isDisposed()) {
			selectedTreeItem = null;
		}
		try {
			itemIdMap.remove(item.getId());
			// Removes the name entry only if it still points at this item's id, so another item
			// with the same text keeps its entry.
			itemNameMap.remove(item.getText(), item.getId());
			treeItemId2ItemId.remove(item.getTreeItemId());
		} catch (Exception e) {
		}

		return removed;
	}

	private void removeNode(TreeItem item, List<List> removed) {
		if (item == null) {
			return;
		}

		for (TreeItem child : item.treeItems) {
			removed.add(child.getNodeInfo());
			removeNode(child, removed);
		}

		itemIdMap.remove(item.getId());
		treeItemId2ItemId.remove(item.getTreeItemId());
		itemNameMap.remove(item.getText(), item.getId());
	}

	/**
	 * Sets the item's path, then gives child i the path parent + "/" + i, recursively. For
	 * example, an item at /1 with two children yields /1/0 and /1/1, and the first grandchild
	 * under /1/1 becomes /1/1/0.
	 */
	public void refreshPath(TreeItem item, String newPath) {
		checkWidget();

		item.setPath(newPath);
		for (int i = 0; i < item.treeItems.size(); i++) {
			TreeItem child = item.treeItems.get(i);
			refreshPath(child, item.getPath() + "/" + i);
		}
	}

	public void refreshPath() {
		checkWidget();

		// Top-level items get "/" + index, and each subtree is renumbered from there.
		for (int i = 0; i < treeItems.size(); i++) {
			TreeItem child = treeItems.get(i);
			refreshPath(child, "/" + i);
		}
	}

	/**
	 * 
	 * @param treeItemId 要改变位置的树节点ID
	 * @param location 目标位置
	 */
	public void changeLeafLocation(String treeItemId, String location) {
		checkWidget();
		if (treeItemId == null || location == null) {
			return;
		}

		String id = treeItemId2ItemId.get(treeItemId);
		if (id == null) {
			return;
		}

		TreeItem item = itemIdMap.get(id);
		if (item == null) {
			return;
		}

		// location is 1-based and is applied to the list after item has been taken out. For
		// example, moving A to "3" in [A, B, C] gives [B, C] and then [B, C, A]. A non-numeric
		// location throws NumberFormatException, and a position past the end throws
		// IndexOutOfBoundsException.
		int index = Integer.parseInt(location) - 1;
		List<TreeItem> items = null;
		Container parent = item.getParent();
		if (parent instanceof Tree) {
			items = ((Tree) parent).treeItems;
		} else if (parent instanceof TreeItem) {
			items = ((TreeItem) parent).treeItems;
		}

		if (items == null) {
			return;
		}

		items.remove(item);
		items.add(index, item);

		if (parent instanceof Tree) {
			refreshPath();
		} else if (parent instanceof TreeItem) {
			refreshPath((TreeItem) parent, ((TreeItem) parent).getPath());
		}
		JSONObject args = new JSONObject();
		// The client receives the widget id and the 0-based index.
		args.put("treeItemId", item.getId());
		args.put("index", index);

		setAttribute(args, "changeLeafLocation");
	}

	/**
	 * 
	 * @param nodeId要移动的树节点,
	 * @param targetNodeId移动到的目标位置的树节点
	 */
	public void moveNode(String nodeId, String targetNodeId) {
		checkWidget();

		// Both ids are tree item ids. The node always becomes the last child of the target, which
		// must be a TreeItem, not the tree itself.
		TreeItem currentItem = findTreeItemByTreeItemId(nodeId);
		List<TreeItem> items = new ArrayList<TreeItem>();
		// If the parent is neither a Tree nor a TreeItem, items stays this empty list, so the
		// remove below has no effect on any parent.
		Container parent = currentItem.getParent();

		if (parent instanceof Tree) {
			items = ((Tree) parent).treeItems;
		} else if (parent instanceof TreeItem) {
			items = ((TreeItem) parent).treeItems;
		}

		items.remove(currentItem);
		// The node is taken out of both the tree item list and the container's child list, because
		// each is kept separately.
		parent.removeChild(currentItem);

		if (parent instanceof Tree) {
			refreshPath();
		} else if (parent instanceof TreeItem) {
			refreshPath((TreeItem) parent, ((TreeItem) parent).getPath());
		}

		TreeItem targetItem = findTreeItemByTreeItemId(targetNodeId);

		targetItem.treeItems.add(currentItem);
		// The node is appended to both of the target's lists, matching the two removals above.
		targetItem.getChildren().add(currentItem);

		currentItem.setParent(targetItem);
		// The parent id stored here is the target's tree item id, not its widget id.
		currentItem.setParentId(targetItem.getTreeItemId());

		// Renumbers the target's subtree so the moved node and its descendants get paths under the
		// target.
		refreshPath(targetItem, targetItem.getPath());
		
		JSONObject args = new JSONObject();
		args.put("currentNodeId", currentItem.getId());
		args.put("targetNodeId", targetItem.getId());

		setAttribute(args, "moveNode");
	}

	public boolean isViewCheckbox() {
		return viewCheckbox;
	}
	
	/**
	 * 增加树节点
	 * @param parent 父树节点
	 * @param id 树节点ID
	 * @param text 树节点text属性
	 * @param code 树节点code属性
	 * @param value 树节点value属性
	 * @param isLeaf 树节点 if leaf
	 */
	public void addItem(AbstractTree parent, String id, String text, String code, String value, boolean isLeaf ) {
		checkWidget();
		
		// The path is computed from the parent's current child count before the new item exists.
		// For a parent at /2 with 3 children, the new path is /2/3; under the tree with 4 items,
		// it is /4.
		String path = "";
		if (parent instanceof Tree) {
			path = "/" + ((Tree)parent).treeItems.size();
		} else if (parent instanceof TreeItem) {
			path = ((TreeItem)parent).getPath() + "/" + parent.treeItems.size();
		}
		
		TreeItem newItem = new TreeItem(parent, 0);
		newItem.setText(text);
		newItem.setValue(value);
		newItem.setCode(code);
		newItem.setPath(path);
		// Top-level items get no parentId.
		if(parent instanceof TreeItem)
			newItem.setParentId(((TreeItem)parent).getTreeItemId());
		// Top-level items are level 1, and each child is one level below its parent.
		newItem.setLevel(parent instanceof TreeItem ? ((TreeItem) parent).getLevel() + 1 : 1);
		newItem.setTreeItemId(id);
				
				
		itemIdMap.put(newItem.getId(), newItem);
		itemNameMap.put(text, newItem.getId());
		treeItemId2ItemId.put(newItem.getTreeItemId(), newItem.getId());
		if (viewCheckbox) {
			newItem.viewCheckbox(true);
		}
		
		// Lays out only the new item and flushes the batched JavaScript, so the client shows it at
		// once.
		newItem.layoutAndExecJs();
	}

	@Override
	public void clear() {
		checkWidget();
		// Copies the top-level items first, because removeNode removes them from treeItems and
		// iterating that list directly would throw ConcurrentModificationException. Every item is
		// removed, with or without children.
		List<TreeItem> tempTreeItems = new LinkedList<TreeItem>();
		for (TreeItem item : treeItems) {
			tempTreeItems.add(item);
		}
		for(TreeItem item : tempTreeItems) {
			removeNode(item);
		}
	}

	/**
	 * 获取树中被勾选的所有叶子节点的id
	 * @return
	 */
	public List<String> getCheckedLeafNodeTreeItemIds() {
		checkWidget(); 
		List<String> leafCheckedTreeItemIds = new ArrayList<>();
		for (TreeItem child : treeItems) {
			// 如果是叶子节点,并且已勾选直接添加到return result中
			if (!child.hasChild() && child.isCheckboxState()) {
				leafCheckedTreeItemIds.add(child.getTreeItemId());
			// 否则递归调用该树节点的子节点
			} else {
				getCheckedLeafNodeTreeItemIds(child, leafCheckedTreeItemIds);
			}
		}
		return leafCheckedTreeItemIds;
	}
	
	private void getCheckedLeafNodeTreeItemIds(TreeItem item, List<String> leafCheckedTreeItemIds) {
		for (TreeItem child : item.treeItems) {
			// 如果是叶子节点,并且已勾选直接添加到return result中
			if (!child.hasChild() && child.isCheckboxState()) {
				leafCheckedTreeItemIds.add(child.getTreeItemId());
			// 否则递归调用该树节点的子节点
			} else {
				getCheckedLeafNodeTreeItemIds(child, leafCheckedTreeItemIds);
			}
		}
	}

	/**
	 * 获取树中被勾选的所有不是叶子节点的树节点id
	 * @return
	 */
	public List<String> getCheckedNonLeafNodeTreeItemIds() {
		// Adds checked items that have children, and descends under every item so checked non-leaf
		// items at any depth are found.
		checkWidget(); 
		List<String> nonLeafCheckedTreeItemIds = new ArrayList<>();
		for (TreeItem child : treeItems) {
			// 如果不是叶子节点并且已勾选直接添加到return result中
			if (child.hasChild() && child.isCheckboxState()) {
				nonLeafCheckedTreeItemIds.add(child.getTreeItemId());
			}
				getCheckedNonLeafNodeTreeItemIds(child, nonLeafCheckedTreeItemIds);
		}
		return nonLeafCheckedTreeItemIds;
	}
	
	private void getCheckedNonLeafNodeTreeItemIds(TreeItem item, List<String> nonLeafCheckedTreeItemIds) {
		for (TreeItem child : item.treeItems) {
			// 如果不是叶子节点并且已勾选直接添加到return result中
			if (child.hasChild() && child.isCheckboxState()) {
				nonLeafCheckedTreeItemIds.add(child.getTreeItemId());
			}
				getCheckedNonLeafNodeTreeItemIds(child, nonLeafCheckedTreeItemIds);
		}
	}
	
	public void expandAll() {
		checkWidget();
		for (TreeItem child : treeItems) {
			child.expandAll();
		}
	}
	
	public void expandToLevel(int level) {
		checkWidget();
		// A level of zero or less expands everything. Otherwise top-level items count as level 1.
		if (level <= 0) {
			expandAll();
			return;
		}
		for (TreeItem child : treeItems) {
			child.expandToLevel(1, level);
		}
	}
	
	public void expandAllById(String treeItemId) {
		checkWidget();
		
		TreeItem item = findTreeItemByTreeItemId(treeItemId);
		if (item == null) return;
		
		// Expands the ancestors first so the item is visible, then expands its whole subtree.
		expandParent(item);
		item.expandAll();
	}
	
	public void expandById(String treeItemId) {
		checkWidget();
		
		TreeItem item = findTreeItemByTreeItemId(treeItemId);
		if (item == null) return;
		expandParent(item);
		item.expand();
	}
	
	/**
	 * Walks up from item, expanding each ancestor until the parent is the Tree. The item itself is
	 * not expanded here. Every parent that is not the Tree is cast to TreeItem.
	 */
	private void expandParent(TreeItem item) {
		if (item == null) return;
		
		while (!(item.getParent() instanceof Tree)) {
			item = (TreeItem)item.getParent();
			item.expand();
		}
	}
	
}
