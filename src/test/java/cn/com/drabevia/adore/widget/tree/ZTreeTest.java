/*
 * Exercises ZTree: flat rows are formatted into nested row arrays and passed to initTree, and the
 * tests check the resulting nodes, paths and sent script. They also cover adding, removing, moving
 * and reindexing nodes, and the selection, checking and dragging driven by posted page events.
 * Other cases are moves against a missing target, trees built from a TreeDataModel, grafting rows
 * under a target, and checks that only take effect once checkboxes are shown. The last test drives
 * ZTreeNodeUtil's check counters directly on hand-built nodes, without a widget.
 */
package cn.com.drabevia.adore.widget.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.com.drabevia.adore.AdoreTestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class ZTreeTest extends AdoreTestSupport {

	private ZTree tree;

	/** Rows [id, name, parentId, code, value], as ZTree's callers pass them. */
	private static Object[] rows(boolean showId, String[]... rows) {
		// The same set is passed to dataFormat and then to initTreeData, so the two calls share
		// it.
		Set<String> ids = new HashSet<>();
		// The cast makes each String[] row one element of the list.
		List<String[]> formatted = ZTreeUtil.dataFormat(new ArrayList<Object>(Arrays.asList((Object[]) rows)), ids);
		return ZTreeUtil.initTreeData(formatted, showId, ids);
	}

	private void tree(Object data) {
		ui(() -> {
			tree = new ZTree(root, 0);
			tree.initTree(data, true);
		});
	}

	private ZTreeNode node(String id) {
		ZTreeNode[] node = new ZTreeNode[1];
		ui(() -> node[0] = tree.getTreeNodeById(id));
		return node[0];
	}

	@Test
	public void aZTreeIsBuiltChangedAndDrivenByThePage() {
		tree(rows(true, new String[] { "A", "Deposit", "", "c", "v" }, new String[] { "A1", "Open", "A", "c1", "v1" },
				new String[] { "A2", "Close", "A", "c2", "v2" }, new String[] { "B", "Loan", "", "c3", "v3" }));
		String sent = render();
		assertTrue(sent.contains("\"widget/tree/ZTree\"") && sent.contains(".initTreeByJson({\"treeJson\":"));
		// With showId true the shown name is the id, a dash and the name, e.g. "A1" and "Open"
		// give "A1-Open". tradeName keeps the plain name.
		assertTrue(sent.contains("\"name\":\"A1-Open\"") && sent.contains("\"tradeName\":\"Open\""));

		// The uid, not the id, is what the page events below use to address a node.
		String a1 = node("A1").getUid();
		int before = mark();
		ui(() -> {
			assertEquals("/0/1", tree.getTreeNodeById("A2").getPath());
			// With false the list is expected to hold only A, the one node that has children.
			assertEquals(Arrays.asList("A"), ids(tree.getLeafTreeNode(false)));
			tree.addChildTreeNode("A", "A3", "Renew", "c4", "v4");
			assertEquals("/0/2", tree.getTreeNodeById("A3").getPath());
			// removeTreeNodeById is expected to return the removed rows; the first row holds id,
			// name, parent id, code and value.
			assertEquals(Arrays.asList("A3", "Renew", "A", "c4", "v4"), tree.removeTreeNodeById("A3").get(0));
			// A2 is moved under B, so its path becomes B's index 1 followed by child index 0.
			tree.moveTreeNode("B", "A2");
			assertSame(tree.getTreeNodeById("B"), tree.getTreeNodeById("A2").getParent());
			assertEquals("/1/0", tree.getTreeNodeById("A2").getPath());
		});
		String changed = sentSince(before);
		assertTrue(changed.contains("addChildTreeNode(") && changed.contains("removeTreeNode(") && changed.contains("moveTreeNode("));

		postEvent(tree.getId(), 38, "\"uId\":\"" + a1 + "\",\"clickFlag\":1");
		ui(() -> assertEquals("A1", tree.getSelectedTreeNode().getId()));
		// Checking A1 from the page is expected to mark its parent A as checked too.
		postEvent(tree.getId(), 40, "\"uId\":\"" + a1 + "\",\"isChecked\":true");
		ui(() -> {
			assertTrue(tree.getTreeNodeById("A1").isChecked());
			assertTrue(tree.getTreeNodeById("A").isChecked());
		});
		// The drag event moves A1 inside B. A2 already moved and A3 was removed, so A is left with
		// no children and becomes a leaf.
		postEvent(tree.getId(), 96, "\"targetUid\":\"" + node("B").getUid() + "\",\"uIds\":[\"" + a1 + "\"],\"moveType\":\"inner\",\"isCopy\":false");
		ui(() -> {
			assertEquals("B", tree.getTreeNodeById("A1").getParentId());
			assertTrue(tree.getTreeNodeById("A").isLeaf());
			assertEquals(Arrays.asList("A"), ids(tree.getLeafTreeNode(true)).subList(0, 1));
		});
	}

	/**
	 * Keeps the nodes' order, so list equality also checks order.
	 */
	private static List<String> ids(List<ZTreeNode> nodes) {
		List<String> ids = new ArrayList<>();
		for (ZTreeNode node : nodes) {
			ids.add(node.getId());
		}
		return ids;
	}

	@Test
	public void movingANodeToTheEndOfItsSiblingsKeepsIt() {
		tree(rows(false, new String[] { "A", "a", "" }, new String[] { "B", "b", "" }, new String[] { "C", "c", "" }));
		render();
		ui(() -> {
			// Index 3 equals the child count of 3, so A moves to the end: B, C, A, with path "/2".
			tree.changeTreeNodeIndex(tree.getTreeNodeById("A").getUid(), 3);
			assertEquals(Arrays.asList("B", "C", "A"), ids(tree.getRoot().getChildren()));
			assertEquals("/2", tree.getTreeNodeById("A").getPath());
		});
	}

	@Test
	public void movingNextToAMissingTargetPutsTheNodeUnderTheRoot() {
		tree(rows(false, new String[] { "A", "a", "" }, new String[] { "A1", "a1", "A" }));
		render();
		int before = mark();
		ui(() -> {
			// No node has the id "missing", so A1 is expected to go under the root after A,
			// leaving A a leaf. The sent script then names ztree_root as the target.
			tree.moveTreeNode("missing", "A1", ZTree.Next, true, true);
			assertEquals(Arrays.asList("A", "A1"), ids(tree.getRoot().getChildren()));
			assertTrue(tree.getTreeNodeById("A").isLeaf());
			assertEquals("/1", tree.getTreeNodeById("A1").getPath());
		});
		assertTrue(sentSince(before).contains("\"targetId\":\"ztree_root\""));
	}

	@Test
	public void aTreeFromAModelMarksItsLeaves() {
		// P holds C and Q has no children, so C and Q are the leaves. C's text is its id, a dash
		// and its text.
		TreeDataModel model = new TreeDataModel();
		TreeDataModel parent = model("P", "parent");
		parent.addChild(model("C", "child"));
		model.addChild(parent);
		model.addChild(model("Q", "other"));
		ui(() -> {
			tree = new ZTree(root, 0);
			tree.initTree(model, false);
			assertEquals(Arrays.asList("C", "Q"), ids(tree.getLeafTreeNode(true)));
			assertEquals("C-child", tree.getTreeNodeById("C").getText());
		});
	}

	private static TreeDataModel model(String id, String value) {
		TreeDataModel model = new TreeDataModel();
		model.setId(id);
		model.setValue(value);
		model.setText(value);
		return model;
	}

	@Test
	public void graftedItemsFollowTheTargetsChildren() {
		tree(rows(false, new String[] { "A", "a", "" }, new String[] { "A1", "a1", "A" }));
		ui(() -> {
			// Rows grafted under A follow its existing child A1, so X gets index 1 and Y gets
			// index 2.
			tree.addTreeItems(new Object[] { new Object[] { "X", "x", "", "", null, null }, new Object[] { "Y", "y", "", "", null, null } }, false, "A");
			assertEquals("/0/1", tree.getTreeNodeById("X").getPath());
			assertEquals("/0/2", tree.getTreeNodeById("Y").getPath());
			// The row reuses the existing id A, and the target "none" matches no node. A is still
			// expected to keep its three children.
			tree.addTreeItems(new Object[] { new Object[] { "A", "a", "", "", null, null } }, false, "none");
			assertFalse(tree.getTreeNodeById("A").isLeaf());
			assertEquals(3, tree.getTreeNodeById("A").getChildren().size());
		});
	}

	@Test
	public void toggledCheckBoxesGateTheChecks() {
		tree(rows(false, new String[] { "A", "a", "" }));
		ui(() -> {
			// While checkboxes are hidden the check is ignored; after toggleShowCheckBox the same
			// call takes effect.
			tree.setTreeNodeCheck("A", true);
			assertFalse(tree.getTreeNodeById("A").isChecked());
			tree.toggleShowCheckBox();
			assertTrue(tree.isShowCheckBox());
			tree.setTreeNodeCheck("A", true);
			assertTrue(tree.getTreeNodeById("A").isChecked());
		});
	}

	@Test
	public void rowsWithANullIdParentLoseTheNullPrefix() {
		// Even with showId true, the row whose id is "null" keeps the bare name "Top", while its
		// child gets "c1-Child". Index 5 of a built row holds its child rows.
		Object[] built = rows(true, new String[] { "null", "Top", "" }, new String[] { "c1", "Child", "null" });
		Object[] top = (Object[]) built[0];
		assertEquals("null", top[0]);
		assertEquals("Top", top[1]);
		assertEquals("c1-Child", ((Object[]) ((Object[]) top[5])[0])[1]);
	}

	@Test
	public void checksPropagateDownAndHalfCheckUp() {
		// Check values are expected to be 2 when checked, 1 when only some descendants are checked
		// and 0 when none are. Checking a2 gives a2x 2, and a and root 1. Checking a1 then
		// completes a at 2. Unchecking a2x drops a2 to 0 and a back to 1. The unrelative update
		// leaves a at 1, and a1 reads 0 once it gains an unchecked child.
		ZTreeNode root = ZTreeUtil.createRootZTreeNode();
		ZTreeNode a = new ZTreeNode();
		ZTreeNode a1 = new ZTreeNode();
		ZTreeNode a2 = new ZTreeNode();
		ZTreeNode a2x = new ZTreeNode();
		ZTreeNodeUtil.addTreeNode(root, a);
		ZTreeNodeUtil.addTreeNode(a, a1);
		ZTreeNodeUtil.addTreeNode(a, a2);
		ZTreeNodeUtil.addTreeNode(a2, a2x);
		ZTreeNodeUtil.updateCheckStatus(a2, true);
		assertEquals(2, a2x.getCheck());
		assertEquals(1, a.getCheck());
		assertEquals(1, root.getCheck());
		ZTreeNodeUtil.updateCheckStatus(a1, true);
		assertEquals(2, a.getCheck());
		ZTreeNodeUtil.updateCheckStatus(a2x, false);
		assertEquals(0, a2.getCheck());
		assertEquals(1, a.getCheck());
		ZTreeNodeUtil.unrelativeUpdateCheckStatus(a1, false);
		assertEquals(1, a.getCheck());
		ZTreeNodeUtil.addTreeNode(a1, new ZTreeNode());
		assertEquals(0, a1.getCheck());
	}
}
