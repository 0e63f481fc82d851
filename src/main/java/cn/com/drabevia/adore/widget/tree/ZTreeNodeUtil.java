/*
 * Static helpers edit a tree of ZTreeNode objects in place: check states, adding, removing,
 * expanding and moving nodes. Check state uses 2 for checked, 0 for unchecked and 1 for partly
 * checked. Changes go down to descendants and are then recomputed up to the root. A node's path is
 * its parent's path, "/" and its index among its siblings, and its level is the parent's level
 * plus one. addTreeNode sets the new path directly, while removals and moves call
 * refreshTreeNodeInfo so that paths keep matching list positions.
 */
package cn.com.drabevia.adore.widget.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZTreeNodeUtil {

    /**
     * 更新树节点check状态:选中、半选、未选;
     * 实现逻辑:
     * 1.子节点向下传递;
     * 2.所有兄弟节点选中,父节点也一定选中
     */
    public static void updateCheckStatus(ZTreeNode treeNode, boolean isChecked) {
        // Descendants are set first, so the upward pass, which counts this node among its
        // siblings, sees its new state.
        updateCheckStatusByDown(treeNode, isChecked);
        updateCheckStatusByUp(treeNode);
    }

    /**
     * 独立更新树节点check状态:选中、未选,不和父节点/子节点挂钩
     */
    public static void unrelativeUpdateCheckStatus(ZTreeNode treeNode, boolean isChecked){
        setCheck(treeNode, isChecked);
    }

    /**
     * 向下递归:更新树节点check状态;
     * @param isChecked 是否选中
     */
    public static void updateCheckStatusByDown(ZTreeNode treeNode, boolean isChecked) {

        // 设置状态:选中,未选
        setCheck(treeNode, isChecked);

        // 子节点递归
        List<ZTreeNode> children = treeNode.getChildren();
        for (ZTreeNode node : children) {
            updateCheckStatusByDown(node, isChecked);
        }

    }

    /**
     * 兄弟节点递归向上更新;<br/>
     * 通过半选状态标志来判断子节点的部分选中
     */
    public static void updateCheckStatusByUp(ZTreeNode treeNode) {
        // 根节点上面不找
        if (treeNode.isRootNode()) {
            return;
        }

        ZTreeNode parentNode = treeNode.getParent();
        List<ZTreeNode> brothers = parentNode.getChildren();
        // Starting count at -1 means a parent with an empty child list matches neither the
        // all-checked nor the none-checked branch, so it is marked 1.
        int count = -1;
        boolean halfCheck = false;
        if(brothers.size() > 0){
            count = 0;
        }
        for (ZTreeNode node : brothers) {
            if(node.isChecked()){
                count++;
            }
            // 如果兄弟节点有半选状态(这里主要指的是兄弟节点的子节点有半选状态)
            if (node.getCheck() == 1){
                halfCheck = true;
            }
        }
        // 所有兄弟节点选中,父节点也一定选中
        if (count == brothers.size()) {
            parentNode.setCheck(2);
        // 所有兄弟节点没有选中并且没有子节点半选
        } else if(count == 0 && !halfCheck) {
            parentNode.setCheck(0);
        // 其它情况都是半选
        }else{
            parentNode.setCheck(1);
        }

        // 向上递归
        updateCheckStatusByUp(parentNode);
    }

    private static void setCheck(ZTreeNode treeNode, boolean isChecked){
        if (isChecked) {
            treeNode.setCheck(2);
        } else {
            treeNode.setCheck(0);
        }
    }

    public static void addTreeNode(ZTreeNode node, ZTreeNode child) {
        // The new index is the child count before the add, so a parent "/0" with two children
        // gives the child path "/0/2". A slash is appended only when missing, so the root "/"
        // gives "/2", not "//2".
        String path = node.getPath();

        if (!path.endsWith("/")) {
            path += "/";
        }

        child.setLevel(node.getLevel() + 1);
        child.setPath(path + node.getChildren().size());
        child.setParent(node);

        child.setLeaf(true);
        node.getChildren().add(child);
        node.setLeaf(false);

        // 这里的默认选中节点改变,父节点的选中状态也需要改变
        if(node.getCheck() == 2){
            // A fully checked parent drops to partly checked when a child is added. The child's
            // own check state is left as it was.
            node.setCheck(1);
        }

    }

    /**
     * 删除节点
     *
     * @param isDeletedOnlyLeaf 是否只删除叶子节点
     */
    public static List<ZTreeNode> removeTreeNode(ZTreeNode deleteNode, boolean isDeletedOnlyLeaf) {
        // A null node, or a node that still has children when only leaves may go, returns an empty
        // list from Collections.emptyList and leaves the tree unchanged. That list cannot be added
        // to.
        if (deleteNode == null) {
            return Collections.emptyList();
        }

        if (isDeletedOnlyLeaf) {
            if (deleteNode.getChildren().isEmpty()) {
                List<ZTreeNode> deleteNodes = new ArrayList<ZTreeNode>();
                removeTreeNode(deleteNodes, deleteNode);
                return deleteNodes;
            } else {
                return Collections.emptyList();
            }
        } else {
            return removeTreeNode(deleteNode);
        }
    }

    public static List<ZTreeNode> removeTreeNode(ZTreeNode deleteNode) {
        List<ZTreeNode> deleteNodes = new ArrayList<ZTreeNode>();
        // Nodes are collected children first, so each node appears after all of its descendants.
        removeAllTreeNode(deleteNodes, deleteNode);

        return deleteNodes;
    }

    /**
     * 删除子节点
     *
     * @param deleteNode -- 父节点
     * @return
     */
    public static List<ZTreeNode> removeChildrenTreeNode(ZTreeNode deleteNode) {
        List<ZTreeNode> deleteNodes = new ArrayList<ZTreeNode>();
        List<ZTreeNode> children = deleteNode.getChildren();
        if (!children.isEmpty()) {

            // The loop walks a copy because each removal takes the node out of the very list being
            // walked. deleteNode itself stays in the tree.
            List<ZTreeNode> copys = new ArrayList<ZTreeNode>(children);
            for (ZTreeNode node : copys) {
                removeAllTreeNode(deleteNodes, node);
            }
            return deleteNodes;
        }

        return deleteNodes;
    }

    /**
     * 删除所有的节点
     */
    private static void removeAllTreeNode(List<ZTreeNode> deleteNodes, ZTreeNode deleteNode) {

        List<ZTreeNode> children = deleteNode.getChildren();
        if (!children.isEmpty()) {

            List<ZTreeNode> copys = new ArrayList<ZTreeNode>(children);
            for (ZTreeNode node : copys) {
                removeAllTreeNode(deleteNodes, node);
            }
        }

        // The root is never removed, since the private removeTreeNode returns on it. Removing the
        // root therefore clears its descendants but keeps the root.
        removeTreeNode(deleteNodes, deleteNode);

    }

    private static void removeTreeNode(List<ZTreeNode> deleteNodes, ZTreeNode deleteNode) {
        if (deleteNode == null || deleteNode.isRootNode()) {
            return;
        }

        ZTreeNode parent = deleteNode.getParent();
        boolean isDelete = parent.getChildren().remove(deleteNode);

        // Only an actual removal renumbers the remaining siblings, records the node and, when the
        // last child goes, marks the parent as a leaf.
        if (isDelete) {
            refreshTreeNodeInfo(parent);

            deleteNodes.add(deleteNode);

            if (parent.getChildren().isEmpty()) {
                parent.setLeaf(true);
            }
        }
    }

    public static void expandTreeNode(ZTreeNode node, boolean expandFlag, boolean isExpandSon) {
        if (node == null) {
            return;
        }

        if (isExpandSon) {
            expandTreeNode(node, expandFlag);
        } else {
            node.setExpanded(expandFlag);
        }
    }

    private static void expandTreeNode(ZTreeNode treeNode, boolean expandFlag) {
        treeNode.setExpanded(expandFlag);
        for (ZTreeNode node : treeNode.getChildren()) {
            expandTreeNode(node, expandFlag);
        }
    }

    /**
     * 移动tree  属性更改.
     */
    public static void moveTreeNode(ZTreeNode targetNode, ZTreeNode thisNode, String moveType) {
        // A null or empty moveType means "inner". Any value other than "inner", "next" or "prev"
        // changes nothing.
        if (moveType == null || moveType.isEmpty()) {
            moveType = "inner";
        }

        if ("inner".equals(moveType)) {
            moveTreeNodeByInner(targetNode, thisNode);
        } else if ("next".equals(moveType)) {
            moveTreeNodeBySiblings(targetNode, thisNode, true);
        } else if ("prev".equals(moveType)) {
            moveTreeNodeBySiblings(targetNode, thisNode, false);
        }

    }

    /**
     * 按照索引来移动
     *
     * @param node  -- 要移动的节点
     * @param index -- 要移动到的位置
     */
    public static void moveTreeNodeByIndex(ZTreeNode node, int index) {

        // node的父节点
        ZTreeNode parent = node.getParent();

        // node的兄弟节点 + 自己
        List<ZTreeNode> children = parent.getChildren();

        // An index equal to the child count is allowed and puts the node last. Larger indexes, or
        // a single child, change nothing.
        if (index > children.size()) {
            return;
        }

        // 当子节点只有一个时
        if (children.size() == 1) {
            return;
        }

        int indexOld = children.indexOf(node);

        if (index == indexOld) {
            return;
        }

        if (children.remove(node)) {
            // For children a, b, c, moving a to 3 leaves b, c after the removal. It is then
            // inserted at min(3, 2) = 2, giving b, c, a, so the min keeps the insert in range
            // after the list shrinks.
            children.add(Math.min(index, children.size()), node);
        }

        refreshTreeNodeInfo(node.getParent());
    }

    /**
     * 移动tree (兄弟级),这个是要移到哪里去.
     *
     * @param isForward -- true 后面   false 前面
     */
    private static void moveTreeNodeBySiblings(ZTreeNode targetNode, ZTreeNode thisNode,
                                               boolean isForward) {
        // The root has no siblings: the node goes under it.
        if (targetNode.isRootNode()) {
            moveTreeNodeByInner(targetNode, thisNode);
            return;
        }
        // 要被移动的节点删除
        ZTreeNode parentThis = thisNode.getParent();
        List<ZTreeNode> thisChildren = parentThis.getChildren();
        // The node is removed before the target's index is looked up, which matters when both
        // share a parent. Moving a after c in a, b, c first leaves b, c; c is then at 1, so a goes
        // in at 2.
        if (thisChildren.remove(thisNode)) {
            if (thisChildren.isEmpty()) {
                parentThis.setLeaf(true);
            }
            refreshTreeNodeInfo(parentThis);
        }

        // 移动的添加
        ZTreeNode parentTarget = targetNode.getParent();
        List<ZTreeNode> parentChildren = parentTarget.getChildren();

        int index = parentChildren.indexOf(targetNode);
        if (index > -1) {
            if (isForward) {
                parentChildren.add(index + 1, thisNode);
            } else {
                parentChildren.add(index, thisNode);
            }
            thisNode.setParent(parentTarget);

            parentTarget.setLeaf(false);
            refreshTreeNodeInfo(parentTarget);
        }
    }

    /**
     * 移动tree (子集)
     */
    private static void moveTreeNodeByInner(ZTreeNode targetNode, ZTreeNode thisNode) {

        // 此节点的父节点删除
        ZTreeNode parentNode = thisNode.getParent();

        if (parentNode.getChildren().remove(thisNode)) {

            if (parentNode.getChildren().isEmpty()) {
                parentNode.setLeaf(true);
            }
        }

        targetNode.addChildren(thisNode);
        // getParent still returns the old parent here because setParent comes next, so this
        // renumbers the old siblings. The refresh after setParent renumbers the target's children,
        // including the moved subtree.
        refreshTreeNodeInfo(thisNode.getParent());
        thisNode.setParent(targetNode);
        targetNode.setLeaf(false);
        refreshTreeNodeInfo(thisNode.getParent());
    }

    //当全部属性变了之后.
    @Deprecated
    private static void refreshTreeNodeInfo(ZTreeNode targetNode, ZTreeNode thisNode) {
        ZTreeNode parentTarget = targetNode.getParent();
        ZTreeNode parentThis = thisNode.getParent();

        if (parentTarget == parentThis) {
            refreshTreeNodeInfo(parentTarget);
        } else {
            refreshTreeNodeInfo(parentTarget);
            refreshTreeNodeInfo(parentThis);
        }
    }

    /**
     * 刷新path和level
     * -- 更新一个数节点中当前节点下所有子节点的path和levels属性
     *
     * @param node -- 必须为文件夹,不是文件类型
     */
    public static void refreshTreeNodeInfo(ZTreeNode node) {
        if (node == null) {
            return;
        }

        String path = node.getPath();
        // The root path "/" becomes empty so its children get "/0", not "//0". A node "/1" at
        // level 1 with two children gives "/1/0" and "/1/1" at level 2, and recursion then
        // renumbers their subtrees.
        if ("/".equals(path)) {
            path = "";
        }

        int level = node.getLevel();

        List<ZTreeNode> children = node.getChildren();
        for (int i = 0; i < children.size(); i++) {

            ZTreeNode child = children.get(i);

            child.setLevel(level + 1);
            child.setPath(path + "/" + i);
            refreshTreeNodeInfo(child);
        }
    }

}
