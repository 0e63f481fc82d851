/*
 * Keeps a server-side model of a browser tree widget in step with the browser and sends every
 * change to it through setAttribute with an action name. Nodes enter through initTree,
 * addTreeItems or addChildTreeNode. flatTreeNode indexes every non-root node by uid in treeNodes,
 * and the root is held apart in the root field. Lookups by id, name, text, path, level or leaf
 * state scan that index in insertion order. Selection is an ordered uid list fed by browser events
 * and by setTreeNodeSelect. Check, move and remove calls update the model through ZTreeNodeUtil
 * before telling the browser, while expand-by-id and style calls only send instructions.
 */
package cn.com.drabevia.adore.widget.tree;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.util.LogUtil;
import cn.com.drabevia.adore.widget.Container;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclass of Container whose constructor registers the browser event listeners and then builds an
 * empty root, so a new tree is usable before any initTree call.
 */
public class ZTree extends Container {

	/**
	 * Widget type string returned by getType.
	 */
	protected static final String type = "tree/ZTree";

	/**
	 * Root node, kept outside treeNodes; flatTreeNode replaces it when it meets a node whose uid
	 * is "ztree_root".
	 */
	private ZTreeNode root;
	/**
	 * Flat index of non-root nodes keyed by uid; the LinkedHashMap keeps registration order, so
	 * the getTreeNode*By* scans return matches in that order.
	 */
	private Map<String, ZTreeNode> treeNodes = Collections.synchronizedMap(
			new LinkedHashMap<String, ZTreeNode>());
	/**
	 * Ordered selection; getSelectedTreeNode treats the last entry as the current node, and
	 * handleSelectedNode keeps entries unique.
	 */
	private List<String> selectedUids = new ArrayList<String>();
	private boolean canDragDrop = false;
	private boolean isMultiSelected = false;
	private boolean isDisabledCtrl = false;
	private boolean isDblClickExpand = false;
	private boolean isSglClickExpand = false;
	private boolean isSgClickChecked = false;
	/**
	 * Gates setTreeNodeCheck and setTreeNodeCheckAll, which do nothing while it is false.
	 */
	private boolean isShowCheckBox = false;
	/**
	 * Passed to the ZTreeUtil JSON builders to decide whether ids are shown in node labels.
	 */
	private boolean isShowId = true;
	/**
	 * Chooses between related (parent/child) and unrelated check updates in the ON_CHANGE listener
	 * and in setTreeNodeCheck.
	 */
	private boolean isRelative = true;

	// 移动节点时，相对目标节点的位置:内部、同级前、同级后
	public static final String Inner = "inner";
	public static final String Prev = "prev";
	public static final String Next = "next";

	/**
	 * Listeners are registered before init, so browser events can reach the selection and check
	 * handlers from the start.
	 */
	public ZTree(Container parent, int style) {
		super(parent, style);
		addListener();
		init();
	}

	@Override
	protected String getType() {
		return type;
	}

	public ZTreeNode getRoot() {
		checkWidget();
		return root;
	}

	@Override
	public boolean isFocusControl() {
		return true;
	}

	/**
	 * @param model
	 * @param isShowId
	 *            是否显示id
	 */
	public void initTree(TreeDataModel model, boolean isShowId) {
		// Converts the data model into a node tree and reuses the shared private initTree, which
		// replaces all existing content.
		checkWidget();
		ZTreeNode root = ZTreeUtil.treeDataModelToZTreeNode(model);
		initTree(root, isShowId);
	}

	public void initTree(Object objectData, boolean isShowId) {
		checkWidget();
		// Same as the model variant, but isShowId also reaches objectToZTreeNode, so node text is
		// built with or without ids.
		ZTreeNode root = ZTreeUtil.objectToZTreeNode(objectData, isShowId);
		initTree(root, isShowId);
	}

	/**
	 * 
	 * @param objectData
	 * @param isShowId
	 *            是否显示 Id
	 * @param targetNodeId
	 *            需要 被插入 子树的 父节点 元素对应标识
	 */
	public void addTreeItems(Object objectData, boolean isShowId, String targetNodeId) {
		// Targets start as every node whose id equals targetNodeId; with no match the loop below
		// does nothing.
		checkWidget();
		List<ZTreeNode> targets = getTreeNodesById(targetNodeId);
		// objectData must be an Object[] of node rows: in each row index 0 is read as the id,
		// index 1 as the name and index 5 as the row's children.
		Object[] children = (Object[]) objectData;
		/**
		 * 如果子树只有一个根节点，且树中已有同 Id（或同名）的节点，则将该节点作为插入位置（子树根节点不再重复添加）
		 */
		if (children.length == 1) {
			Object[] obj = (Object[])(children[0]);
			
			String subtreeRootId = (String) obj[0];
			List<ZTreeNode> existingNodes = getTreeNodesById(subtreeRootId);
			if (!existingNodes.isEmpty()) {
				// 将树中同 Id 节点作为 本次需操作的节点
				targets = existingNodes;
				// 将子树 根节点的 子树 作为 本次子树
				objectData = obj[5];
			} else {

				// The name match is tried only when no node has the row's id; if neither matches,
				// the original targets and the full objectData are kept.
				existingNodes = getTreeNodeByName((String) obj[1]);
				if (!existingNodes.isEmpty()) {
					// 将树中同名节点作为 本次需操作的节点
					targets = existingNodes;
					// 将子树 根节点的 子树 作为 本次子树
					objectData = obj[5];
				}
			}
		}

		// Each target gets its own copy of the subtree and its own addTreeItems message, so n
		// matching targets produce n inserts in the browser.
		for (ZTreeNode target : targets) {

			// 在树中构建子树
			ZTreeUtil.createZTreeNode(target, objectData, isShowId);

			// 将子树压平
			flatTreeNode(target);

			// 构建在 browser 打印的 子树 json
			JSONObject json = ZTreeUtil.zTreeNodeToTreeJson(target, this.isShowId);
			// uPid carries the target's uid so the browser knows which node receives the subtree.
			json.put("uPid", target.getUid());
			// 下刷子树以打印
			setAttribute("addTreeItemsJson", json, "addTreeItems");
		}
	}

	public void initTree(List<Map<String, Object>> listMap, boolean isShowId) {
		checkWidget();
		// Builds nodes from a list of maps and replaces the tree like the other initTree
		// overloads.
		ZTreeNode root = ZTreeUtil.listMapToZTreeNode(listMap);
		initTree(root, isShowId);
	}

	/**
	 * Order matters: clear() empties treeNodes, selection and root and tells the browser to clear
	 * before the new nodes are indexed; flattening first would make clear() discard the new index.
	 */
	private void initTree(ZTreeNode treeNode, boolean isShowId) {
		this.isShowId = isShowId;
		clear();
		flatTreeNode(treeNode);
		JSONObject json = ZTreeUtil.zTreeNodeToTreeJson(treeNode, isShowId);
		setAttribute("treeJson", json, "initTreeByJson");
	}

	/**
	 * Depth-first walk that indexes a subtree; a node without a uid is logged and skipped together
	 * with its children.
	 */
	private void flatTreeNode(ZTreeNode treeNode) {
		String uid = treeNode.getUid();
		if (uid == null) {
			LogUtil.error("节点中唯一标识不存在");
			return;
		}
		// The "ztree_root" node resets the old root through init() and becomes the new root
		// without entering treeNodes.
		if ("ztree_root".equals(uid)) {
			init();
			root = treeNode;
		} else if (!treeNodes.containsKey(uid)) {
			treeNodes.put(uid, treeNode);
		} else {
			// A duplicate uid keeps the first node in the index, but the walk still continues into
			// the duplicate's children.
			LogUtil.error("ZTree中uid重复: " + uid);
		}
		for (ZTreeNode node : treeNode.getChildren()) {
			flatTreeNode(node);
		}
	}

	/**
	 * Applies one selection action to selectedUids; flags outside 0 to 2 are ignored.
	 */
	private void handleSelectedNode(String uId, int clickFlag) {
		switch (clickFlag) {
		case 0:
			// 移除选中节点
			if (!selectedUids.remove(uId)) {
				LogUtil.error("选中列表里没有该项：" + uId);
			}
			break;
		case 1:
			// 清空原有选中项
			selectedUids.clear();
		case 2:
			// 添加选中节点
			if (!selectedUids.contains(uId)) {
				selectedUids.add(uId);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Wires browser events to the model: click and double-click change selection, checkbox changes
	 * update check state, and drag-drop moves nodes.
	 */
	private void addListener() {
		/* browser点击选中树节点 */
		addListener(Event.CLICK, new IEventListener() {
			public void handleEvent(Event event) {
				Object obj = event.getParams();
				if (obj instanceof JSONObject) {
					JSONObject json = (JSONObject) obj;
					// The browser sends the node uid and a clickFlag that handleSelectedNode
					// understands.
					String uId = (String) json.get("uId");
					// 点击标识0:移除选中；1:单击/选中；2:ctrl+单击/添加选中；
					Integer clickFlag = (Integer) json.get("clickFlag");
					handleSelectedNode(uId, clickFlag);
				}
			}
		});
		/* browser点击树节点的复选框 */
		addListener(Event.ON_CHANGE, new IEventListener() {
			public void handleEvent(Event event) {
				Object obj = event.getParams();
				if (obj instanceof JSONObject) {
					JSONObject json = (JSONObject) obj;
					String uId = (String) json.get("uId");
					// A missing isChecked is treated as false in both branches below.
					Boolean isChecked = (Boolean) json.get("isChecked");
					

					if (!isRelative) {
						unrelativeUpdateCheckStatusByUid(uId,
								(isChecked == null) ? false : isChecked);
					} else {
						updateCheckStatusByUid(uId,
								(isChecked == null) ? false : isChecked);
					}
				}
			}
		});
		/* 拖拽树节点 */
		addListener(Event.DRAG_DROP, new IEventListener() {
			public void handleEvent(Event event) {
				Object obj = event.getParams();
				if (obj instanceof JSONObject) {
					JSONObject json = (JSONObject) obj;
					String targetUid = (String) json.get("targetUid");
					JSONArray uIds = (JSONArray) json.get("uIds");
					String moveType = (String) json.get("moveType");
					Boolean isCopy = (Boolean) json.get("isCopy");
					// 目标节点有效且不是复制时，才移动节点
					if (uIds != null) {
						// A drop makes the dragged uids the whole selection: the list is cleared,
						// then each uid is added with flag 2.
						selectedUids.clear();
						for (Object uid : uIds) {
							String thisUid = (String) uid;
							handleSelectedNode(thisUid, 2);
							// No move happens for a missing, empty or "-1" target, or when isCopy
							// is true; the selection is still updated.
							if (!(targetUid == null || targetUid.isEmpty() || "-1".equals(targetUid) || isCopy)) {
								// isSendToBrowser is false, so only the server model moves and no
								// moveNodeInfo is sent back for the drop.
								moveTreeNodeByUid(targetUid, thisUid, moveType,
										true, true, false);
							}
						}
					}
				}
			}
		});
		addListener(Event.DOUBLE_CLICK, new IEventListener() {
			public void handleEvent(Event event) {
				Object obj = event.getParams();
				if (obj instanceof JSONObject) {
					JSONObject json = (JSONObject) obj;
					String uId = (String) json.get("uId");
					if (uId == null || uId.isEmpty()) {
						return;
					}
					// 选中该节点
					handleSelectedNode(uId, 1);
				}
			}
		});
	}

	/**
	 * Related check update through ZTreeNodeUtil.updateCheckStatus; an unknown uid is ignored.
	 */
	private void updateCheckStatusByUid(String nodeUid, boolean isChecked) {
		ZTreeNode treeNode = treeNodes.get(nodeUid);
		if (treeNode != null) {
			ZTreeNodeUtil.updateCheckStatus(treeNode, isChecked);
		}
	}

	/**
	 * Check update for unrelated mode, changing the state through unrelativeUpdateCheckStatus; an
	 * unknown uid is ignored.
	 */
	private void unrelativeUpdateCheckStatusByUid(String nodeUid, boolean isChecked) {
		ZTreeNode treeNode = treeNodes.get(nodeUid);
		if (treeNode != null) {
			ZTreeNodeUtil.unrelativeUpdateCheckStatus(treeNode, isChecked);
		}
	}

	/**
	 * True when at least one indexed non-root node has this id.
	 */
	public boolean isExistTreeNode(String nodeId) {
		checkWidget();
		List<ZTreeNode> nodes = getTreeNodesById(nodeId);
		return !nodes.isEmpty();
	}

	/**
	 * 将thisId的节点放到targetId的子节点位置
	 * 
	 * @param targetId
	 *            目标节点id，将thisId的节点放到targetId的位置前，后，或子节点位置
	 * @param thisId
	 *            当前要移动的节点id
	 */
	public void moveTreeNode(String targetId, String thisId) {
		checkWidget();
		// Defaults: place inside the target, no fallback to root when the target is missing, and a
		// silent browser move.
		moveTreeNode(targetId, thisId, Inner, false, true);
	}

	/**
	 * Moves a node to position indexId among its siblings, updating the model through
	 * moveTreeNodeByIndex and sending the browser a move relative to a neighbour.
	 */
	public void changeTreeNodeIndex(String uId, int indexId) {
		checkWidget();
		if (indexId < 0) {
			return;
		}
		// Negative indexes, unknown uids and the root are ignored.
		ZTreeNode targetNode = treeNodes.get(uId);
		if (targetNode == null || targetNode.isRootNode()) {
			return;
		}
		ZTreeNode parentTarget = targetNode.getParent();
		// Copies the siblings before the model is reordered, so the neighbour chosen below comes
		// from the old order.
		List<ZTreeNode> children = new ArrayList<ZTreeNode>(parentTarget.getChildren());

		// indexId may equal the sibling count (move to the end), but any larger index is ignored,
		// as is a node with no siblings or one already at indexId.
		if (indexId > children.size()) {
			return;
		}
		if (children.size() == 1) {
			return;
		} else {
			int indexOld = children.indexOf(targetNode);
			if (indexId == indexOld) {
				return;
			}
			ZTreeNodeUtil.moveTreeNodeByIndex(targetNode, indexId);
			ZTreeNode node = null;
			String moveType = Next;
			// Examples with siblings [A, B, C, D]: A to 2 picks C with Next; D to 1 picks B with
			// Prev; any node to 4 picks the last sibling D with Next.
			if (indexId == children.size()) {
				node = children.get(children.size() - 1);
			} else if (indexOld < indexId) {
				node = children.get(indexId);
			} else {
				node = children.get(indexId);
				moveType = Prev;
			}
			if (node != null) {
				// This four-argument call is the private browser-only overload with isSilent true;
				// the model has already been moved above.
				moveTreeNode(node.getUid(), uId, moveType, true);
			}
			children.clear();
		}
	}
	
/**
 * Adds isSendToBrowser true to the five-argument form.
 */
public void moveTreeNode(String targetId, String thisId, String moveType, boolean isAllowAddToRoot, boolean isSilent) {
	checkWidget();
	moveTreeNode(targetId,thisId,moveType,isAllowAddToRoot,isSilent,true);
}
	/**
	 * 将thisId的节点放到targetId的子节点位置
	 * 
	 * @param targetId
	 *            目标节点id，将thisId的节点放到targetId的位置前，后，或子节点位置
	 * @param thisId
	 *            当前要移动的节点id
	 * @param moveType
	 *            节点位置在目标节点前、内、后
	 * @param isAllowAddToRoot
	 *            目标节点不存在时，是否允许节点添加到根节点下
	 * @param isSilent
	 *            是否静默
	 * @param isSendToBrowser
	 *            标记，是否将移动信息下刷到浏览器
	 */
	public void moveTreeNode(String targetId, String thisId, String moveType, boolean isAllowAddToRoot,
			boolean isSilent, boolean isSendToBrowser) {
		checkWidget();
		// Resolves each id to its first indexed match; with several nodes sharing an id, only the
		// first-registered one is used.
		ZTreeNode targetNode = getTreeNodeById(targetId);
		ZTreeNode thisNode = getTreeNodeById(thisId);
		if (thisNode == null) {
			LogUtil.error("找不到要移动的节点：" + thisId);
			return;
		}
		if (targetNode == null) {
			if (!isAllowAddToRoot) {
				LogUtil.error("找不到目标节点：" + targetId);
				return;
			}
			// When the target is missing and isAllowAddToRoot is true, the root becomes the
			// target, so with the default Inner type the node moves under the root.
			targetNode = getRoot();
		}
		String targetUid = targetNode.getUid();
		String thisUid = thisNode.getUid();
		// Passes uids on, so the by-uid method repeats the lookup and the root fallback.
		moveTreeNodeByUid(targetUid, thisUid, moveType, isAllowAddToRoot, isSilent, isSendToBrowser);
	}

	/**
	 * 将thisId的节点放到targetId的子节点位置
	 * 
	 * @param targetId
	 *            目标节点id，将thisId的节点放到targetId的位置前，后，或子节点位置
	 * @param thisId
	 *            当前要移动的节点id
	 * @param moveType
	 *            节点位置在目标节点前、内、后
	 * @param isAllowAddToRoot
	 *            目标节点不存在时，是否允许节点添加到根节点下
	 * @param isSilent
	 *            是否静默
	 * @param isSendToBrowser
	 *            标记，是否将移动信息下刷到浏览器
	 */
	public void moveTreeNodeByUid(String targetUid, String thisUid, String moveType, boolean isAllowAddToRoot,
			boolean isSilent, boolean isSendToBrowser) {
		checkWidget();
		// Works by uid directly. A missing or root node to move ends the call without logging,
		// unlike the by-id overload.
		ZTreeNode targetNode = treeNodes.get(targetUid);
		ZTreeNode thisNode = treeNodes.get(thisUid);
		// 当前要移动的节点不存在或为root节点，直接退出
		if (thisNode == null || thisNode.isRootNode()) {
			return;
		}
		if (targetNode == null) {
			// 不允许添加到根节点下，直接退出
			if (!isAllowAddToRoot) {
				return;
			}
			// 转换目标节点为root节点
			targetNode = getRoot();
		}
		// The model is moved before the browser is told, so the browser message runs only after
		// the model has changed.
		ZTreeNodeUtil.moveTreeNode(targetNode, thisNode, moveType);
		if (isSendToBrowser) {
			// Sends the resolved target uid, which may be the root's, rather than the uid passed
			// in.
			moveTreeNode(targetNode.getUid(), thisUid, moveType, isSilent);
		}
	}

	/**
	 * Builds the browser move message; a null or empty moveType becomes Inner.
	 */
	private void moveTreeNode(String targetId, String thisId, String moveType, boolean isSilent) {
		if (moveType == null || moveType.isEmpty()) {
			moveType = Inner;
		}
		JSONObject json = new JSONObject();
		json.put("targetId", targetId);
		json.put("thisId", thisId);
		json.put("moveType", moveType);
		json.put("isSilent", isSilent);
		setAttribute("moveNodeInfo", json, "moveTreeNode");
	}

	/**
	 * Changes the model's expansion for every node at the level, then sends all their uids in one
	 * message.
	 */
	public void expandTreeNode(int level, boolean expandFlag, boolean isExpandedForChildren) {
		checkWidget();
		List<ZTreeNode> nodes = getTreeNodeByLevel(level);
		List<String> uids = new ArrayList<String>();
		for (ZTreeNode node : nodes) {
			uids.add(node.getUid());
			ZTreeNodeUtil.expandTreeNode(node, expandFlag, isExpandedForChildren);
		}
		// With no node at the level, an empty uid list is still sent.
		expandTreeNodeByUid(uids, expandFlag, isExpandedForChildren);
	}

	public void expandTreeNode(String id, boolean expandFlag) {
		checkWidget();
		expandTreeNode(id, expandFlag, false);
	}

	public void expandTreeNode(String id, boolean expandFlag, boolean isExpandedForChildren) {
		checkWidget();
		List<String> ids = new ArrayList<String>();
		ids.add(id);
		// Wraps a single id in a list; every node carrying that id is expanded in the browser.
		expandTreeNode(ids, expandFlag, isExpandedForChildren);
	}

	public void expandTreeNode(List<String> ids, boolean expandFlag, boolean isExpandedForChildren) {
		checkWidget();
		// Unlike the level variant, this path only tells the browser and leaves the model's
		// expansion state unchanged.
		List<String> uids = filterTreeNodeIds(ids);
		expandTreeNodeByUid(uids, expandFlag, isExpandedForChildren);
	}

	/**
	 * Browser-only message; the uids are passed on without any check against treeNodes.
	 */
	public void expandTreeNodeByUid(List<String> uids, boolean expandFlag, boolean isExpandedForChildren) {
		checkWidget();
		JSONObject json = new JSONObject();
		json.put("uids", uids);
		json.put("isExpandedSon", isExpandedForChildren);
		json.put("expandFlag", expandFlag);
		setAttribute("expandInfo", json, "expandTreeNode");
	}

	public void expandAllTreeNode(boolean expandFlag) {
		checkWidget();
		// Expands or collapses the whole model from the root, children included, and then sends
		// one expand-all message.
		ZTreeNodeUtil.expandTreeNode(root, expandFlag, true);
		setAttribute("expandFlag", expandFlag, "expandAllTreeNode");
	}
	
	/**
	 * Full scan of treeNodes; the root is never returned because it is not indexed.
	 */
	public List<ZTreeNode> getTreeNodeByLevel(int level) {
		checkWidget();
		List<ZTreeNode> nodes = new ArrayList<ZTreeNode>();
		Set<Map.Entry<String, ZTreeNode>> entrys = treeNodes.entrySet();
		for (Map.Entry<String, ZTreeNode> entry : entrys) {
			ZTreeNode value = entry.getValue();
			if (level == value.getLevel()) {
				nodes.add(value);
			}
		}
		return nodes;
	}

	/**
	 * Links the child into the model, indexes it and sends its JSON. put replaces any node already
	 * under the same uid, with no duplicate check like flatTreeNode's.
	 */
	private void addChildTreeNode(ZTreeNode node, ZTreeNode child) {
		if (node == null) {
			LogUtil.error("添加孩子节点的目标节点为空");
			return;
		}
		ZTreeNodeUtil.addTreeNode(node, child);
		treeNodes.put(child.getUid(), child);
		JSONObject json = ZTreeUtil.createTreeJsonByZTreeNode(child, isShowId);
		setAttribute("childNodeInfo", json, "addChildTreeNode");
	}

	public void addChildTreeNode(String id, String name, String code, String value) {
		checkWidget();
		addChildTreeNode(id, name, code, value, false);
	}

	/**
	 * getSelectedTreeNode returns the root when nothing is selected, so with isAllowAddToRoot
	 * false nothing is added until a node is selected, and with it true the child may go under the
	 * root.
	 */
	public void addChildTreeNode(String id, String name, String code, String value, boolean isAllowAddToRoot) {
		checkWidget();
		if (isAllowAddToRoot || getSelectedTreeNode() != null) {
			if (!isAllowAddToRoot && getSelectedTreeNode().isRootNode()) {
				return;
			}
			addChildTreeNode(getSelectedTreeNode(), id, name, code, value);
		}
	}

	/**
	 * Adds under the root whatever is selected; it only fails when root is null.
	 */
	public void addChildTreeNodeToRoot(String id, String name, String code, String value) {
		checkWidget();
		if (root == null) {
			LogUtil.error("没有找到根节点");
			return;
		}
		addChildTreeNode(root, id, name, code, value);
	}

	public void addChildTreeNode(String targetId, String id, String name, String code, String value) {
		checkWidget();
		// Uses only the first node matching targetId; an unknown id adds nothing.
		ZTreeNode target = getTreeNodeById(targetId);
		if (target != null) {
			addChildTreeNode(target, id, name, code, value);
		}
	}

	public void addChildTreeNode(ZTreeNode targetNode, String id, String name, String code, String value) {
		checkWidget();
		if (targetNode == null) {
			return;
		}
		ZTreeNode node = createTreeNode(id, name, code, value);
		addChildTreeNode(targetNode, node);
	}

	/**
	 * Cascading removal of the current node; the root, or an empty selection, removes nothing and
	 * returns an empty list.
	 */
	public List<List<String>> removeSelectedTreeNode() {
		checkWidget();
		return removeSelectedTreeNode(false);
	}

	/**
	 * 移除选中节点的子节点
	 * 
	 * @return
	 */
	public List<List<String>> removeSelectedTreeNodeChildren() {
		checkWidget();
		// Removes only the selected node's descendants and keeps the node itself.
		ZTreeNode selectedNode = getSelectedTreeNode();
		if (selectedNode == null || selectedNode.isRootNode()) {
			return Collections.emptyList();
		}
		return removeChildrenTreeNode(selectedNode);
	}

	/**
	 * 移除当前选中节点
	 * 
	 * @param isDeletedOnlyLeaf
	 *            如果为false，则级联删除子节点；如果为true，仅当删除节点为末端节点时，才会删除树节点。
	 * @return
	 */
	public List<List<String>> removeSelectedTreeNode(boolean isDeletedOnlyLeaf) {
		checkWidget();
		ZTreeNode selectedNode = getSelectedTreeNode();
		if (selectedNode == null || selectedNode.isRootNode()) {
			return Collections.emptyList();
		}
		// Each returned entry is one removed node's getTreeNodeInfo list.
		List<List<String>> removeNodeInfos = removeTreeNode(selectedNode, isDeletedOnlyLeaf);
		selectedNode = null;
		return removeNodeInfos;
	}

	public List<List<String>> removeTreeNodeByName(String name) {
		checkWidget();
		return removeTreeNodeByName(name, false);
	}

	/**
	 * Clears the children of every node whose name matches and gathers all removed-node infos into
	 * one list.
	 */
	public List<List<String>> removeChildrenTreeNodeByName(String name) {
		checkWidget();
		List<ZTreeNode> nodes = getTreeNodeByName(name);
		List<List<String>> removeNodeInfos = new ArrayList<List<String>>();
		for (ZTreeNode node : nodes) {
			removeNodeInfos.addAll(removeChildrenTreeNode(node));
		}
		return removeNodeInfos;
	}

	/**
	 * 移除树上一个或多个多个节点名称相等的节点
	 * 
	 * @param name
	 * @param isDeletedOnlyLeaf
	 *            如果为false，则级联删除子节点；如果为true，仅当删除节点为末端节点时，才会删除树节点。
	 * @return
	 */
	public List<List<String>> removeTreeNodeByName(String name, boolean isDeletedOnlyLeaf) {
		checkWidget();
		// Each matching node is removed in turn; with isDeletedOnlyLeaf true, nodes that still
		// have children are skipped.
		List<ZTreeNode> nodes = getTreeNodeByName(name);
		List<List<String>> removeNodeInfos = new ArrayList<List<String>>();
		for (ZTreeNode node : nodes) {
			removeNodeInfos.addAll(removeTreeNode(node, isDeletedOnlyLeaf));
		}
		return removeNodeInfos;
	}

	public List<List<String>> removeTreeNodeByText(String text) {
		checkWidget();
		return removeTreeNodeByText(text, false);
	}

	/**
	 * 移除树上一个或多个多个text相等的节点
	 * 
	 * @param text
	 * @param isDeletedOnlyLeaf
	 *            如果为false，则级联删除子节点；如果为true，仅当删除节点为末端节点时，才会删除树节点。
	 * @return
	 */
	public List<List<String>> removeTreeNodeByText(String text, boolean isDeletedOnlyLeaf) {
		checkWidget();
		// Matches against the node text, which createTreeNode builds as id + splitter + name.
		List<ZTreeNode> nodes = getTreeNodeByText(text);
		List<List<String>> removeNodeInfos = new ArrayList<List<String>>();
		for (ZTreeNode node : nodes) {
			removeNodeInfos.addAll(removeTreeNode(node, isDeletedOnlyLeaf));
		}
		return removeNodeInfos;
	}

	public List<List<String>> removeTreeNodeById(String id) {
		checkWidget();
		return removeTreeNodeById(id, false);
	}

	public List<List<String>> removeChildrenTreeNodeById(String id) {
		checkWidget();
		// Clears the children of every node with this id; a node keeps its own place in the tree.
		List<ZTreeNode> nodes = getTreeNodesById(id);
		List<List<String>> removeNodeInfos = new ArrayList<List<String>>();
		for (ZTreeNode node : nodes) {
			removeNodeInfos.addAll(removeChildrenTreeNode(node));
		}
		return removeNodeInfos;
	}

	/**
	 * 移除树上所有id相等的节点
	 * 
	 * @param id
	 * @param isDeletedOnlyLeaf
	 *            如果为false，则级联删除子节点；如果为true，仅当删除节点为末端节点时，才会删除树节点。
	 * @return
	 */
	public List<List<String>> removeTreeNodeById(String id, boolean isDeletedOnlyLeaf) {
		checkWidget();
		// Removes every node with the id, not just the first match as getTreeNodeById returns.
		List<ZTreeNode> nodes = getTreeNodesById(id);
		List<List<String>> removeNodeInfos = new ArrayList<List<String>>();
		for (ZTreeNode node : nodes) {
			removeNodeInfos.addAll(removeTreeNode(node, isDeletedOnlyLeaf));
		}
		return removeNodeInfos;
	}

	/**
	 * Drops each removed descendant from treeNodes and marks the parent a leaf; selectedUids is
	 * left as is, and getSelectedTreeNodes skips uids that are no longer indexed.
	 */
	private List<List<String>> removeChildrenTreeNode(ZTreeNode node) {
		List<List<String>> removeNodeInfos = new ArrayList<List<String>>();
		List<ZTreeNode> children = ZTreeNodeUtil.removeChildrenTreeNode(node);
		for (ZTreeNode child : children) {
			String uid = child.getUid();
			treeNodes.remove(uid);
			removeNodeInfos.add(child.getTreeNodeInfo());
		}
		node.setLeaf(true);
		// The browser message carries the parent's uid under the removeChildrenTreeNode action.
		setAttribute("removeNodeId", node.getUid(), "removeChildrenTreeNode");
		return removeNodeInfos;
	}

	private List<List<String>> removeTreeNode(ZTreeNode node, boolean isDeletedOnlyLeaf) {
		List<List<String>> removeNodeInfos = new ArrayList<List<String>>();
		// 如果当前仅为删除无级联删除的树节点，并且该节点下存在子节点，直接退出
		if (isDeletedOnlyLeaf && node.getChildren().size() > 0) {
			return removeNodeInfos;
		}
		List<ZTreeNode> children = ZTreeNodeUtil.removeTreeNode(node, isDeletedOnlyLeaf);
		for (ZTreeNode child : children) {
			String uid = child.getUid();
			treeNodes.remove(uid);
			// Removed uids also leave the selection, so getSelectedTreeNode cannot return a
			// detached node.
			selectedUids.remove(uid);
			removeNodeInfos.add(child.getTreeNodeInfo());
		}
		setAttribute("removeNodeId", node.getUid(), "removeTreeNode");
		return removeNodeInfos;
	}

	/**
	 * Builds a detached node; its text is id + splitter + name, e.g. id "01" and name "X" give
	 * "01" + splitter + "X".
	 */
	private ZTreeNode createTreeNode(String id, String name, String code, String value) {
		ZTreeNode node = new ZTreeNode();
		node.setId(id);
		node.setName(name);
		node.setCode(code);
		node.setValue(value);
		String text = node.getId() + node.getSplitter() + node.getName();
		node.setText(text);
		return node;
	}

	public void showCheckBox(boolean isShowCheckBox) {
		checkWidget();
		// Clears the selection whenever checkbox mode changes.
		clearSelectedStatus();
		this.isShowCheckBox = isShowCheckBox;
		setAttribute("isShow", isShowCheckBox, "showCheckBox");
	}

	public boolean isShowCheckBox() {
		return this.isShowCheckBox;
	}

	public boolean isShowId() {
		return this.isShowId;
	}

	public void setShowId(boolean isShowId) {
		// Only changes the flag used by later JSON; nothing is sent to the browser.
		this.isShowId = isShowId;
	}
	
	public void toggleShowCheckBox() {
		checkWidget();
		clearSelectedStatus();
		isShowCheckBox = !isShowCheckBox;
		// Flips the local flag and sends an empty toggle, so the browser keeps its own state in
		// step by toggling too.
		setAttribute("toggleShow", "", "toggleShowCheckBox");
	}

	private void clearSelectedStatus() {
		selectedUids.clear();
	}

	/**
	 * Sends a short JSON form of the node so the browser redraws it; treeNodes is not changed.
	 */
	public void updateTreeNodeInfo(ZTreeNode node) {
		checkWidget();
		if (node == null) {
			return;
		} else {
			JSONObject json = ZTreeUtil.createSimpleTreeJsonByZTreeNode(node, isShowId);
			setAttribute("nodeInfo", json, "updateTreeNodeInfo");
		}
	}

	/**
	 * Returns the last selected node that is still indexed, or the root when none is, so the
	 * result is null only if root is null.
	 */
	public ZTreeNode getSelectedTreeNode() {
		checkWidget();
		int size = getSelectedTreeNodes().size();
		if (size > 0) {
			return getSelectedTreeNodes().get(size - 1);
		} else {
			return root;
		}
	}

	public List<ZTreeNode> getSelectedTreeNodes() {
		checkWidget();
		List<ZTreeNode> selectedNodes = new ArrayList<ZTreeNode>();
		for (String uid : selectedUids) {
			// Selected uids with no indexed node are skipped rather than returned as null.
			ZTreeNode node = getTreeNodeByUid(uid);
			if (node != null) {
				selectedNodes.add(node);
			}
		}
		return selectedNodes;
	}

	/**
	 * 将指定id的树节点选中或取消选中，添加到选中列表里
	 * 
	 * @param nodeId
	 *            需要选中或取消选中的树节点id,如果该节点存在多个，则选中所有同id的树节点；
	 * @param isSelected
	 *            是否选中
	 */
	public void setTreeNodeSelect(String nodeId, boolean isSelected) {
		checkWidget();
		setTreeNodeSelect(nodeId, isSelected, false);
	}

	/**
	 * 将指定id的树节点选中或取消选中，添加到选中列表里
	 * 
	 * @param nodeId
	 *            需要选中或取消选中的树节点id,如果该节点存在多个，则选中所有同id的树节点；
	 * @param isSelected
	 *            是否选中
	 * @param isSilent
	 *            是否静默
	 */
	public void setTreeNodeSelect(String nodeId, boolean isSelected, boolean isSilent) {
		checkWidget();
		List<String> nodeIds = new ArrayList<String>();
		nodeIds.add(nodeId);
		// The single-id overloads pass isAppend false, so in multi-select mode they replace the
		// current selection.
		setTreeNodeSelect(nodeIds, isSelected, false, isSilent);
	}

	/**
	 * 将指定id的树节点选中或取消选中，添加到选中列表里
	 * 
	 * @param nodeId
	 *            需要选中或取消选中的树节点id,如果该节点存在多个，则选中所有同id的树节点；
	 * @param isSelected
	 *            是否选中
	 */
	public void setTreeNodeSelect(List<String> nodeIds, boolean isSelected) {
		checkWidget();
		setTreeNodeSelect(nodeIds, isSelected, false);
	}

	/**
	 * 将指定id的树节点选中或取消选中，添加到选中列表里(单节点选中时,最后选中的为有效)
	 * 
	 * @param nodeId
	 *            需要选中或取消选中的树节点id,如果该节点存在多个，则选中所有同id的树节点；
	 * @param isSelected
	 *            是否选中
	 * @param isSilent
	 *            是否静默
	 */
	public void setTreeNodeSelect(List<String> nodeIds, boolean isSelected, boolean isSilent) {
		checkWidget();
		setTreeNodeSelect(nodeIds, isSelected, false, isSilent);
	}

	/**
	 * 将指定id的树节点选中或取消选中，添加到选中列表里(单节点选中时,最后选中的为有效)
	 * 
	 * @param nodeId
	 *            需要选中或取消选中的树节点id,如果该节点存在多个，则选中所有同id的树节点；
	 * @param isSelected
	 *            是否选中
	 * @param isSilent
	 *            是否静默
	 */
	public void appendTreeNodeSelect(List<String> nodeIds, boolean isSelected, boolean isSilent) {
		checkWidget();
		// Same as setTreeNodeSelect with isAppend true, so in multi-select mode the nodes are
		// added to the current selection.
		setTreeNodeSelect(nodeIds, isSelected, true, isSilent);
	}

	/**
	 * 将指定id的树节点选中或取消选中，添加到选中列表里
	 * 
	 * @param nodeId
	 *            需要选中或取消选中的树节点id,如果该节点存在多个，则选中所有同id的树节点；
	 * @param isSelected
	 *            是否选中
	 * @param isAppend
	 *            目前仅在多选时启作用，追加选中到当前
	 * @param isSilent
	 */
	public void setTreeNodeSelect(List<String> nodeIds, boolean isSelected, boolean isAppend, boolean isSilent) {
		// Updates selectedUids, then sends the affected uids; if no id matches any node, nothing
		// is sent.
		checkWidget();
		if (nodeIds.isEmpty()) {
			return;
		}
		List<String> uids = new ArrayList<String>();
		if (isMultiSelected) {
			// Each id may match several nodes; all their uids are processed.
			List<String> filterNodeUids = filterTreeNodeIds(nodeIds);
			boolean copy = isAppend;
			for (String nodeUid : filterNodeUids) {
				if (isSelected) {
					// Without append, the first matched uid is added with flag 1 (clearing the
					// selection) and the rest with flag 2. Example: ids [x] matching u1, u2 give
					// [u1, u2].
					if (copy) {
						handleSelectedNode(nodeUid, 2);
					} else {
						handleSelectedNode(nodeUid, 1);
						copy = true;
					}
				} else {
					handleSelectedNode(nodeUid, 0);
				}
			}
			uids.addAll(filterNodeUids);
		} else if (nodeIds != null && nodeIds.size() > 0) {
			// In single-select mode only the last id counts, resolved to its first matching node,
			// and it replaces or leaves the selection.
			ZTreeNode node = getTreeNodeById(nodeIds.get(nodeIds.size() - 1));
			if (node != null) {
				if (isSelected) {
					handleSelectedNode(node.getUid(), 1);
				} else {
					handleSelectedNode(node.getUid(), 0);
				}
				uids.add(node.getUid());
			}
		}

		if (uids.isEmpty()) {
			return;
		}
		JSONObject json = new JSONObject();
		json.put("nodeUids", uids);
		json.put("isSelected", isSelected);
		json.put("isAppend", isAppend);
		json.put("isSilent", isSilent);
		setAttribute("selectedJson", json, "setSelected");
	}

	/**
	 * Ignored unless checkboxes are shown; the model is updated from the root in related mode
	 * regardless of isRelative.
	 */
	public void setTreeNodeCheckAll(boolean isChecked) {
		checkWidget();
		if (!isShowCheckBox) {
			return;
		}
		ZTreeNodeUtil.updateCheckStatus(root, isChecked);
		JSONObject json = new JSONObject();
		json.put("isChecked", isChecked);
		setAttribute("checkedJson", json, "setCheckedAll");
	}

	public void setTreeNodeCheck(String nodeId, boolean isChecked) {
		checkWidget();
		List<String> nodeIds = new ArrayList<String>();
		nodeIds.add(nodeId);
		setTreeNodeCheck(nodeIds, isChecked);
	}

	/**
	 * Every node matching each id is checked or unchecked, following the current isRelative mode.
	 */
	public void setTreeNodeCheck(List<String> nodeIds, boolean isChecked) {
		checkWidget();
		if (!isShowCheckBox) {
			return;
		}
		List<String> filterNodeUids = filterTreeNodeIds(nodeIds);
		if (filterNodeUids.isEmpty()) {
			return;
		}
		for (String nodeUid : filterNodeUids) {
			if (isRelative) {
				updateCheckStatusByUid(nodeUid, isChecked);
			} else {
				unrelativeUpdateCheckStatusByUid(nodeUid, isChecked);
			}
		}

		JSONObject json = new JSONObject();
		json.put("nodeUids", filterNodeUids);
		json.put("isChecked", isChecked);
		setAttribute("checkedJson", json, "setChecked");
	}

	/**
	 * Maps ids to the uids of all matching nodes, in id order and then index order; unknown ids
	 * add nothing.
	 */
	private List<String> filterTreeNodeIds(List<String> nodeIds) {
		List<String> uids = new ArrayList<String>();
		for (String nodeId : nodeIds) {
			List<ZTreeNode> nodes = getTreeNodesById(nodeId);
			for (ZTreeNode node : nodes) {
				uids.add(node.getUid());
			}
		}
		return uids;
	}

	/**
	 * Creates the root only once, then empties it, so its children are dropped while the same root
	 * object stays.
	 */
	private void init() {
		if (root == null) {
			root = ZTreeUtil.createRootZTreeNode();
		}
		root.clear();
		String uid = root.getUid();
		if (uid == null && "0".equals(uid)) {
			LogUtil.error("错误的Root节点");
			return;
		}
	}

	/**
	 * Resets the model and tells the browser to clear; it has no checkWidget call and is run
	 * inside initTree.
	 */
	public void clear() {
		treeNodes.clear();
		clearSelectedStatus();
		init();
		setAttribute("clear", "", "clearTree");
	}

	public ZTreeNode getTreeNodeByUid(String uid) {
		checkWidget();
		return treeNodes.get(uid);
	}

	/**
	 * First match in registration order, or null.
	 */
	public ZTreeNode getTreeNodeById(String id) {
		checkWidget();
		List<ZTreeNode> nodes = getTreeNodesById(id);
		if (!nodes.isEmpty()) {
			return nodes.get(0);
		}
		return null;
	}

	/**
	 * First node whose path equals the argument, or null.
	 */
	public ZTreeNode getTreeNodeByPath(String path) {
		checkWidget();
		List<ZTreeNode> nodes = getTreeNodesByPath(path);
		if (!nodes.isEmpty()) {
			return nodes.get(0);
		}
		return null;
	}

	/**
	 * Linear scan; a null id matches nothing and gives an empty list.
	 */
	public List<ZTreeNode> getTreeNodesById(String id) {
		checkWidget();
		List<ZTreeNode> nodes = new ArrayList<ZTreeNode>();
		Set<Map.Entry<String, ZTreeNode>> entrys = treeNodes.entrySet();
		for (Map.Entry<String, ZTreeNode> entry : entrys) {
			ZTreeNode value = entry.getValue();
			if (id != null && id.equals(value.getId())) {
				nodes.add(value);
			}
		}
		return nodes;
	}

	/**
	 * Null names match nothing; every node with the name is returned.
	 */
	public List<ZTreeNode> getTreeNodeByName(String name) {
		checkWidget();
		List<ZTreeNode> nodes = new ArrayList<ZTreeNode>();
		Set<Map.Entry<String, ZTreeNode>> entrys = treeNodes.entrySet();
		for (Map.Entry<String, ZTreeNode> entry : entrys) {
			ZTreeNode value = entry.getValue();
			if (name != null && name.equals(value.getName())) {
				nodes.add(value);
			}
		}
		return nodes;
	}

	public List<ZTreeNode> getTreeNodeByText(String text) {
		checkWidget();
		List<ZTreeNode> nodes = new ArrayList<ZTreeNode>();
		Set<Map.Entry<String, ZTreeNode>> entrys = treeNodes.entrySet();
		for (Map.Entry<String, ZTreeNode> entry : entrys) {
			ZTreeNode value = entry.getValue();
			if (text != null && text.equals(value.getText())) {
				nodes.add(value);
			}
		}
		return nodes;
	}

	public List<ZTreeNode> getTreeNodesByPath(String path) {
		checkWidget();
		List<ZTreeNode> nodes = new ArrayList<ZTreeNode>();
		Set<Map.Entry<String, ZTreeNode>> entrys = treeNodes.entrySet();
		for (Map.Entry<String, ZTreeNode> entry : entrys) {
			ZTreeNode value = entry.getValue();
			if (path != null && path.equals(value.getPath())) {
				nodes.add(value);
			}
		}
		return nodes;
	}

	/**
	 * 含有子节点为false，不含子节点为true
	 * 
	 * @param isLeaf
	 */
	public List<List<String>> getLeafTreeNodeInfo(boolean isLeaf) {
		checkWidget();
		List<List<String>> nodeInfos = new ArrayList<List<String>>();
		for (ZTreeNode node : getLeafTreeNode(isLeaf)) {
			nodeInfos.add(node.getTreeNodeInfo());
		}
		return nodeInfos;
	}

	/**
	 * 含有子节点为false，不含子节点为true
	 * 
	 * @param isLeaf
	 */
	public List<ZTreeNode> getLeafTreeNode(boolean isLeaf) {
		checkWidget();
		List<ZTreeNode> nodes = new ArrayList<ZTreeNode>();
		Set<Map.Entry<String, ZTreeNode>> entrys = treeNodes.entrySet();
		for (Map.Entry<String, ZTreeNode> entry : entrys) {
			ZTreeNode value = entry.getValue();
			if (isLeaf == value.isLeaf()) {
				nodes.add(value);
			}
		}
		return nodes;
	}

	/**
	 * 获取所有选中/没选中的leaf节点
	 * 
	 * @param isCheck
	 * @return
	 */
	public List<ZTreeNode> getLeafTreeNodeIsCheck(boolean isCheck) {
		checkWidget();
		List<ZTreeNode> nodeInfos = new ArrayList<ZTreeNode>();
		List<ZTreeNode> leafNodes = getLeafTreeNode(true);
		for (ZTreeNode leaf : leafNodes) {
			if (leaf.isChecked() == isCheck) {
				nodeInfos.add(leaf);
			}
		}
		return nodeInfos;
	}

	/**
	 * 获取所有选中/没选中的leaf节点信息
	 * 
	 * @param isCheck
	 * @return
	 */
	public List<List<String>> getLeafTreeNodeInfoIsCheck(boolean isCheck) {
		checkWidget();
		List<List<String>> nodeInfos = new ArrayList<List<String>>();
		List<ZTreeNode> leafNodes = getLeafTreeNode(true);
		for (ZTreeNode leaf : leafNodes) {
			if (leaf.isChecked() == isCheck) {
				nodeInfos.add(leaf.getTreeNodeInfo());
			}
		}
		return nodeInfos;
	}

	/**
	 * 获取所有选中/没选中的节点信息，不含root
	 * 
	 * @param isCheck
	 * @return
	 */
	public List<List<String>> getTreeNodeInfoIsCheck(boolean isCheck) {
		checkWidget();
		List<List<String>> nodeInfos = new ArrayList<List<String>>();
		for (ZTreeNode node : getTreeNodeIsCheck(isCheck)) {
			nodeInfos.add(node.getTreeNodeInfo());
		}
		return nodeInfos;
	}

	/**
	 * 获取所有选中/没选中的节点，不含root
	 * 
	 * @param isCheck
	 * @return
	 */
	public List<ZTreeNode> getTreeNodeIsCheck(boolean isCheck) {
		checkWidget();
		List<ZTreeNode> nodes = new ArrayList<ZTreeNode>();
		Set<Map.Entry<String, ZTreeNode>> entrys = treeNodes.entrySet();
		for (Map.Entry<String, ZTreeNode> entry : entrys) {
			ZTreeNode value = entry.getValue();
			if (value.isRootNode()) {
				continue;
			}
			if (isCheck == value.isChecked()) {
				nodes.add(value);
			}
		}
		return nodes;
	}

	/**
	 * 设置树是否可多选
	 * 
	 * @param isMultiSelected
	 */
	public void setMultiSelected(boolean isMultiSelected) {
		checkWidget();
		this.isMultiSelected = isMultiSelected;
		setAttribute("isMultiSelected", isMultiSelected, "setMultiSelected");
	}

	public boolean isMultiSelected() {
		return isMultiSelected;
	}

	/**
	 * Each click/ctrl setter below stores its flag and sends it unchanged; the server logic in
	 * this class never reads these flags.
	 */
	public void setDblClickExpand(boolean isDblClickExpand) {
		checkWidget();
		this.isDblClickExpand = isDblClickExpand;
		setAttribute("isDblClickExpand", isDblClickExpand, "setDblClickExpand");
	}

	public boolean isDblClickExpand() {
		return isDblClickExpand;
	}

	public void setSglClickExpand(boolean isSglClickExpand) {
		checkWidget();
		this.isSglClickExpand = isSglClickExpand;
		setAttribute("isSglClickExpand", isSglClickExpand, "setSglClickExpand");
	}

	public boolean isSglClickExpand() {
		return isSglClickExpand;
	}

	public void setSgClickChecked(boolean isSgClickChecked) {
		checkWidget();
		this.isSgClickChecked = isSgClickChecked;
		setAttribute("isSgClickChecked", isSgClickChecked, "setSgClickChecked");
	}

	public boolean isSgClickChecked() {
		return isSgClickChecked;
	}

	/**
	 * 设置ctrl键是否禁掉
	 * 
	 * @param isDisabledCtrl
	 */
	public void setDisabledCtrl(boolean isDisabledCtrl) {
		checkWidget();
		this.isDisabledCtrl = isDisabledCtrl;
		setAttribute("isDisabledCtrl", isDisabledCtrl, "setDisabledCtrl");
	}

	public boolean isDisabledCtrl() {
		return isDisabledCtrl;
	}

	/**
	 * 设置是否可拖拽
	 * 
	 * @param canDragDrop
	 *            是否可以拖拽
	 */
	public void setDragDrop(boolean canDragDrop) {
		// Stores and sends the flag; the DRAG_DROP listener does not check it.
		checkWidget();
		this.canDragDrop = canDragDrop;
		setAttribute("canDragDrop", canDragDrop, "setDragDrop");
	}

	public boolean canDragDrop() {
		return this.canDragDrop;
	}

	public void setTreeNodeStyles(List<String> ids, Map<String, String> styles) {
		checkWidget();
		// Defaults isAppend to true.
		setTreeNodeStyles(ids, styles, true);
	}

	public void setTreeNodeStyles(List<String> ids, Map<String, String> styles, boolean isAppend) {
		checkWidget();
		// Ids are resolved to the uids of all matching nodes; the styles map is sent as given.
		List<String> uids = filterTreeNodeIds(ids);
		JSONObject json = new JSONObject();
		json.put("nodeUids", uids);
		json.put("nodeStyles", styles);
		json.put("isAppend", isAppend);
		setAttribute("nodeStyleInfos", json, "setTreeNodesStyles");
	}

	@Override
	public void forceFocus() {
	}

	@Override
	public void layout() {
	}

	public void addNodeClass(List<String> idList, String className) {
		checkWidget();
		// Sends the class name with the uids of every node matching the ids; the model is not
		// changed.
		List<String> uids = filterTreeNodeIds(idList);
		JSONObject json = new JSONObject();
		json.put("nodeUids", uids);
		json.put("nodeClassName", className);
		setAttribute("nodeClassInfos", json, "addTreeNodesClass");
	}

	public void removeNodeClass(List<String> idList, String className) {
		checkWidget();
		// Mirror of addNodeClass, using the removeTreeNodesClass action.
		List<String> uids = filterTreeNodeIds(idList);
		JSONObject json = new JSONObject();
		json.put("nodeUids", uids);
		json.put("nodeClassName", className);
		setAttribute("nodeClassInfos", json, "removeTreeNodesClass");
	}

	public void setNonLeafNodeIdVisible(boolean isVisible) {
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("isVisible", isVisible);
		// The root's splitter is sent with the flag, together with the visibility value.
		args.put("splitter", root.getSplitter());
		setAttribute(args, "setNonLeafNodeIdVisible");
	}

	/**
	 * 设置树节点选中状态是否关联父子节点
	 * 
	 * @param isRelative
	 *            关联true非关联false*
	 */
	public void setCheckRelative(boolean isRelative) {
		checkWidget();
		// Later check updates, both browser ON_CHANGE events and setTreeNodeCheck, follow the new
		// mode.
		this.isRelative = isRelative;
		setAttribute("isRelative", isRelative, "setCheckRelative");
	}

	/**
	 * 设置右键菜单
	 * 
	 * @param menuList
	 *            右键菜单名称
	 */
	public void setRightClickMenu(List<String> menuList) {
		checkWidget();
		// The menu names are sent as given, with no server-side state kept.
		JSONObject args = new JSONObject();
		args.put("menuNameList", menuList);
		setAttribute(args, "setRightClickMenu");
	}
}
