/*
 * Base for a tree of text-labelled nodes, where subclasses store the text and this class keeps
 * each node's children in insertion order.
 */
package cn.com.drabevia.adore.widget.tree;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTreeDataModel {
	/**
	 * 树节点子数据模型集合
	 */
	List<AbstractTreeDataModel> children = new ArrayList<AbstractTreeDataModel>();

	public abstract void setText(String text);

	public abstract String getText();

	/**
	 * 添加子数据模型到子数据模型集合中
	 * 
	 * @param child
	 */
	public void addChild(AbstractTreeDataModel child) {
		// Null and duplicate children are accepted, because the list does not check them.
		children.add(child);
	}
}
