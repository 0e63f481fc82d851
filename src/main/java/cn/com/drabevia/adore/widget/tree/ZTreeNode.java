/*
 * Models a tree node with string attributes, a leaf flag, expansion state, a three-way check state
 * and parent and child links. Each node gets its uid once, at construction. The parent link and
 * the child list are set separately, so a caller adding a child must also call setParent on it.
 * getParentId, getParentUid and getTreeNodeInfo read through that parent link.
 */
package cn.com.drabevia.adore.widget.tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ZTree的树节点。check状态：0 未选，1 半选，2 选中。
 */
public class ZTreeNode {

	private final String uid;
	private final boolean rootNode;
	private String id;
	private String name;
	private String text;
	private String code;
	private String value;
	private String path;
	private int level;
	/**
	 * Defaults to a hyphen; setSplitter ignores null, so it is never null.
	 */
	private String splitter = "-";
	private boolean leaf = false;
	private boolean expanded = false;
	private int check = 0;
	private ZTreeNode parent;
	private List<ZTreeNode> children = new ArrayList<ZTreeNode>();

	public ZTreeNode() {
		this(false);
	}

	/**
	 * @param rootNode 是否根节点，根节点的uid为ztree_root
	 */
	public ZTreeNode(boolean rootNode) {
		this.rootNode = rootNode;
		this.uid = rootNode ? "ztree_root" : ZTreeIdGenerator.next();
	}

	public String getUid() {
		return uid;
	}

	public boolean isRootNode() {
		return rootNode;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getSplitter() {
		return splitter;
	}

	/**
	 * A null splitter keeps the current one.
	 */
	public void setSplitter(String splitter) {
		if (splitter != null) {
			this.splitter = splitter;
		}
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public int getCheck() {
		return check;
	}

	public void setCheck(int check) {
		this.check = check;
	}

	/**
	 * Only state 2 counts, so a half-checked node (1) reports false.
	 */
	public boolean isChecked() {
		return check == 2;
	}

	public ZTreeNode getParent() {
		return parent;
	}

	public void setParent(ZTreeNode parent) {
		this.parent = parent;
	}

	public String getParentId() {
		// Null for a node without a parent; a parent whose id was never set also yields null.
		return parent == null ? null : parent.getId();
	}

	public String getParentUid() {
		return parent == null ? null : parent.getUid();
	}

	public List<ZTreeNode> getChildren() {
		return children;
	}

	/**
	 * Appends the child; its parent link is left to the caller.
	 */
	public void addChildren(ZTreeNode child) {
		children.add(child);
		// Adding any child marks the node as non-leaf; clear does not set it back.
		leaf = false;
	}

	public void clear() {
		children.clear();
	}

	/**
	 * @return [id, name, parentId, code, value]
	 */
	public List<String> getTreeNodeInfo() {
		// Fixed-size list backed by a new array whose entries may be null, e.g. ["a", "A", null,
		// null, null] for a parentless node with only id and name set.
		return Arrays.asList(id, name, getParentId(), code, value);
	}
}
