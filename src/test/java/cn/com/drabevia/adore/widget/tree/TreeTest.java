/*
 * Exercises Tree by building the same small checkbox tree from nested rows before each test and
 * then checking the tree's bookkeeping. It checks item paths, parents and lookups, the script text
 * sent for creation and for later changes, and the selection and check states set by posted page
 * events. It also checks the cascading check rules. Every test first calls tree(), which replaces
 * the shared field. Tree is built, changed and mostly read inside ui(...) blocks, and item() hands
 * a lookup result back out of such a block.
 */
package cn.com.drabevia.adore.widget.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.com.drabevia.adore.AdoreTestSupport;

import java.util.Arrays;

import org.junit.Test;

public class TreeTest extends AdoreTestSupport {

	private Tree tree;

	/** a: [a1: [a11], a2], b */
	private void tree() {
		// Each row holds an id, a text, two more strings, a null and either a nested array of
		// child rows or null. Tests find items by the id and rename or remove them by the text.
		Object data = new Object[] {
				new Object[] { "a", "A", "ca", "va", null, new Object[] {
						new Object[] { "a1", "A1", "c", "v", null, new Object[] { new Object[] { "a11", "A11", "c", "v", null, null } } },
						new Object[] { "a2", "A2", "c", "v", null, null } } },
				new Object[] { "b", "B", "cb", "vb", null, null } };
		ui(() -> {
			tree = new Tree(root, 0);
			// Checkboxes are turned on before binding, so the check states asserted later have
			// somewhere to live.
			tree.viewCheckbox(true);
			tree.bindData(ZTreeUtil.objectToTreecaseItems(data));
		});
	}

	private TreeItem item(String treeItemId) {
		// A one-element array lets the lambda hand the found item back, since a lambda cannot
		// assign a local variable.
		TreeItem[] item = new TreeItem[1];
		ui(() -> item[0] = tree.findTreeItemByTreeItemId(treeItemId));
		return item[0];
	}

	@Test
	public void aTreeIsBoundChangedAndDrivenByThePage() {
		tree();
		String sent = render();
		assertTrue(sent.contains("\"widget/tree/Tree\"") && sent.contains("\"widget/tree/TreeItem\""));
		TreeItem a1 = item("a1");
		// a1's constructor script is expected to carry its parent a's widget id ahead of its own.
		assertTrue(sent.contains("new TreeItem.TreeItem(\"" + item("a").getId() + "\", \"" + a1.getId()));
		ui(() -> {
			// The path counts sibling indexes from the top: a is top-level index 0 and a1 is its
			// index 0.
			assertEquals("/0/0", a1.getPath());
			assertEquals("a", a1.getParentId());
			assertEquals(2, tree.getNodeFirstLevelChildrenInfo(tree.findTreeItemByTreeItemId("a").getId()).size());
		});

		// The event posted with code 38 on a1, naming the tree's id, is expected to select a1.
		postEvent(a1.getId(), 38, "\"treeId\":\"" + tree.getId() + "\"");
		ui(() -> assertSame(a1, tree.getSelectedTreeItem()));
		// Checking a11, a1's only child, is expected to check a1 as well; a stays unchecked
		// because a2 is not checked.
		postEvent(tree.getId(), 40, "\"cid\":\"" + item("a11").getId() + "\",\"checked\":true");
		ui(() -> {
			assertTrue(a1.isCheckboxState());
			assertFalse(item("a").isCheckboxState());
			assertEquals(Arrays.asList("a11"), tree.getCheckedLeafNodeTreeItemIds());
		});

		// The mark is taken here so sentSince returns only the scripts these three changes send.
		int before = mark();
		ui(() -> {
			// updateItem is given the old text and the new one; removeItem then finds the item by
			// the new text "Second".
			tree.updateItem("A2", "Second");
			tree.removeItem("Second", false);
			tree.moveNode("a1", "b");
		});
		String changed = sentSince(before);
		assertTrue(changed.contains("setText({\"text\":\"Second\"})") && changed.contains(".removeItem(") && changed.contains(".moveNode("));
		ui(() -> {
			assertNull(tree.findTreeItemByTreeItemId("a2"));
			// After the move, b is top-level index 1 and a1 is its first child, so the path
			// becomes "/1/0".
			assertEquals("/1/0", a1.getPath());
			assertSame(a1, item("b").getTreeItem(0));
		});
	}

	@Test
	public void aRenamedItemIsFoundByItsNewName() {
		tree();
		ui(() -> {
			tree.updateItem("B", "Bee");
			// With true the renamed item is removed; with false the next test shows the item
			// stays.
			tree.removeItem("Bee", true);
			assertNull(tree.findTreeItemByTreeItemId("b"));
			assertEquals(1, tree.size());
		});
	}

	@Test
	public void removingAnItemForgetsItAndItsDescendants() {
		tree();
		render();
		// a11 is selected first so the test can check that removing its ancestor also clears the
		// selection.
		postEvent(item("a11").getId(), 38, "\"treeId\":\"" + tree.getId() + "\"");
		ui(() -> {
			TreeItem a1 = tree.findTreeItemByTreeItemId("a1");
			tree.removeItem("A1", false);
			assertSame(a1, tree.findTreeItemByTreeItemId("a1"));
			tree.removeItem("A1", true);
			assertNull(tree.findTreeItemByTreeItemId("a1"));
			assertNull(tree.findTreeItemByTreeItemId("a11"));
			assertNull(tree.getSelectedTreeItem());
			// Once a1 is gone, a2 slides from index 1 to index 0 under a.
			assertEquals("/0/0", tree.findTreeItemByTreeItemId("a2").getPath());
		});
	}

	@Test
	public void aMovedItemOutlivesItsOldParent() {
		tree();
		ui(() -> {
			TreeItem a11 = tree.findTreeItemByTreeItemId("a11");
			// a11 is moved under b before a1 is removed, so it is expected to survive a1's removal
			// and take path "/1/0".
			tree.moveNode("a11", "b");
			tree.removeNode(tree.findTreeItemByTreeItemId("a1"));
			assertFalse(a11.isDisposed());
			assertTrue(tree.findTreeItemByTreeItemId("b").getChildren().contains(a11));
			assertEquals("/1/0", a11.getPath());
		});
	}

	@Test
	public void checkingAnItemChecksItsSubtreeAndAParentWhoseChildrenAreAllChecked() {
		tree();
		ui(() -> {
			TreeItem a = tree.findTreeItemByTreeItemId("a");
			TreeItem a1 = tree.findTreeItemByTreeItemId("a1");
			TreeItem a11 = tree.findTreeItemByTreeItemId("a11");
			TreeItem a2 = tree.findTreeItemByTreeItemId("a2");
			// Checking a1 checks a11. a stays unchecked until a2 is also checked. Unchecking a11
			// then unchecks a1 and a but leaves a2 checked.
			a1.refreshCheckboxState(true);
			assertTrue(a11.isCheckboxState());
			assertFalse(a.isCheckboxState());
			a2.refreshCheckboxState(true);
			assertTrue(a.isCheckboxState());
			a11.refreshCheckboxState(false);
			assertFalse(a1.isCheckboxState());
			assertFalse(a.isCheckboxState());
			assertTrue(a2.isCheckboxState());
		});
	}
}
