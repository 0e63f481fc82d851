/*
 * Holds one node of a plain tree description: string attributes, a level, a leaf flag, a parent
 * link and a child list that callers fill in themselves.
 */
package cn.com.drabevia.adore.widget.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * 树节点数据：Tree.bindData(Object)按它生成TreeItem
 */
public class TreecaseItems {

	private String id;
	private String parentId;
	private String text;
	private String code;
	private String value;
	private String path;
	private int level;
	/**
	 * False until a caller sets it; adding children does not change it.
	 */
	private boolean leaf = false;
	private TreecaseItems parent;
	/**
	 * Created empty for each node and returned directly by getChildren, so changes to the returned
	 * list change the node.
	 */
	private List<TreecaseItems> children = new ArrayList<TreecaseItems>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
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

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public void setParent(TreecaseItems parent) {
		this.parent = parent;
	}

	public List<TreecaseItems> getChildren() {
		return children;
	}

	/**
	 * Appends only; the child's parent, parentId and level are not set here, and a child added
	 * twice appears twice.
	 */
	public void addChildren(TreecaseItems child) {
		children.add(child);
	}
}
