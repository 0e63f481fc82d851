/*
 * Checks Table with its columns, items and cells. It covers how rows are filled and corrected by
 * cell type, edited from the page, sorted, cleared, focused and highlighted, and how check, radio
 * and tree columns behave. table(...) builds a text, a check and a combo column with one item per
 * text array. Each test then works inside ui(...) and plays page events with postEvent(...).
 */
package cn.com.drabevia.adore.widget.table;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.drabevia.adore.AdoreTestSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TableTest extends AdoreTestSupport {

	private Table table;
	private TableItem[] rows;

	/** A table with a text, a check and a combo column, and the given rows. */
	private void table(String[]... texts) {
		ui(() -> {
			table = new Table(root, 0);
			new TableColumn(table, 0).setCellType("text");
			new TableColumn(table, 0).setCellType("check");
			TableColumn combo = new TableColumn(table, 0);
			combo.setCellType("combo");
			combo.setComboOptions(new String[] { "01-Cash", "02-Card" });
			rows = new TableItem[texts.length];
			for (int i = 0; i < texts.length; i++) {
				rows[i] = new TableItem(table, 0);
				rows[i].setTexts(texts[i]);
			}
		});
	}

	@Test
	public void aTableIsFilledEditedFromThePageSortedAndCleared() {
		// Row 1 is corrected on the way out: "x" is not a boolean, so the check cell becomes
		// "false", and "03" matches no combo option, so it becomes "".
		table(new String[] { "b", "true", "01-Cash" }, new String[] { "c", "x", "03" }, new String[] { "a", "false", "" });
		String sent = render();
		assertTrue(sent.contains("\"widget/table/Table\"") && sent.contains("new TableColumn.TableColumn(\"" + table.getId()));
		assertTrue(sent.contains(rows[1].getId() + ".setDatas({\"datas\":[\"c\",\"false\",\"\"]})"));

		List<Object> modified = new ArrayList<>();
		ui(() -> table.addListener(39, e -> modified.add(e.getValue("row") + ":" + e.getValue("data"))));
		// Editing row 2, column 0 to "d" reaches the table listener with the row index and the new
		// data.
		postEvent(rows[2].getId(), 39, "\"col\":\"0\",\"data\":\"d\"");
		assertEquals("[2:d]", modified.toString());

		List<int[]> reorders = new ArrayList<>();
		int before = mark();
		ui(() -> {
			assertEquals("d", table.getContentAt(2, 0));
			table.addReorderListener(reorders::add);
			// Each call flips the order. The first gives ascending b, c, d with reorder [0,1,2],
			// the second puts d first with [2,1,0], and the third flips back with [2,1,0] against
			// the current order.
			table.sortByColIndex(0, "text", -1);
			assertEquals("b", table.getContentAt(0, 0));
			table.sortByColIndex(0, "text", -1);
			assertEquals("d", table.getContentAt(0, 0));
			table.sortByColIndex(0, "text", -1);
			assertEquals("b", table.getContentAt(0, 0));
		});
		assertArrayEquals(new int[] { 0, 1, 2 }, reorders.get(0));
		assertArrayEquals(new int[] { 2, 1, 0 }, reorders.get(1));
		assertArrayEquals(new int[] { 2, 1, 0 }, reorders.get(2));
		assertTrue(sentSince(before).contains(".reorder({"));

		ui(() -> {
			// Clearing row 0 drops b and the rows shift, so clearing row 1 then drops d and leaves
			// c.
			table.clear(0);
			table.clear(1);
			table.sortByColIndex(0, "text", -1);
			assertEquals(1, table.getRowCount());
			assertEquals("c", table.getContentAt(0, 0));
			table.clearAll();
			assertEquals(0, table.getRowCount());
		});
	}

	@Test
	public void clearingSeveralRowsKeepsTheOthersData() {
		table(new String[] { "a", "", "" }, new String[] { "b", "", "" }, new String[] { "c", "", "" }, new String[] { "d", "", "" });
		render();
		ui(() -> {
			// Clearing rows 0 and 2 together keeps b and d, and sorting with 2 puts d first.
			table.clear(new int[] { 0, 2 });
			table.sortByColIndex(0, "text", 2);
			assertEquals(2, table.getRowCount());
			assertEquals("d", table.getContentAt(0, 0));
			assertEquals("b", table.getContentAt(1, 0));
		});
	}

	@Test
	public void theFocusCellAndTheHighlightFollowTheirRow() {
		table(new String[] { "a", "true", "" }, new String[] { "b", "false", "" });
		render();
		int before = mark();
		ui(() -> {
			// Focusing a cell sends setCellSelection to that row's item, carrying only the column
			// index.
			table.setFocusCell(1, 2);
			assertEquals(1, table.getFocusCell().getRowIndex());
			assertEquals(2, table.getFocusCell().getColIndex());
			table.setFocus();
			table.openSelect(0, 2);
			// The highlight records the changed cell's content, "b" for row 1, column 0.
			table.fireHighLight(1, 0);
			assertTrue(table.isHighLight());
			@SuppressWarnings("unchecked")
			Map<String, Object> changed = ((List<Map<String, Object>>) table.getAfterHightLighValue()).get(0);
			assertEquals("b", changed.get("content"));
		});
		String sent = sentSince(before);
		assertTrue(sent.contains(rows[1].getId() + "\").setCellSelection({\"colIndex\":2})"));
		assertTrue(sent.contains(rows[0].getId() + "\").openSelect({\"colIndex\":2})"));
		assertTrue(sent.contains(rows[1].getId() + "\").fireHighLight({\"colIndex\":0})"));

		List<Object> highlighted = new ArrayList<>();
		ui(() -> table.addListener(99, e -> highlighted.add(e.getValue("row") + "," + e.getValue("col"))));
		// Event 99 from the page clears the highlight and reaches the listeners with its row and
		// column.
		postEvent(rows[1].getId(), 99, "\"col\":0,\"isHighLight\":false");
		assertEquals("[1,0]", highlighted.toString());
		ui(() -> {
			assertFalse(table.isHighLight());
			// Clearing the focused row drops the focus cell.
			table.clear(1);
			assertNull(table.getFocusCell());
		});
	}

	@Test
	public void cellTypesCorrectTheirData() {
		// The texts are built at runtime, so cell types and values must match by content, not by
		// reference.
		table(new String[] { "a", new String("maybe"), "02" });
		ui(() -> {
			TableColumn check = table.getTableColumn(1);
			check.setCellType(new StringBuilder("che").append("ck").toString());
			// A non-boolean in a check cell becomes "false". A combo code picks the option that
			// starts with it, so "02" becomes "02-Card", and an unknown code becomes "".
			rows[0].modifyText(1, "maybe");
			assertEquals("false", rows[0].getText(1));
			rows[0].modifyText(2, "02");
			assertEquals("02-Card", rows[0].getText(2));
			rows[0].modifyText(2, "09");
			assertEquals("", rows[0].getText(2));
			rows[0].setTexts(new String[] { "z" });
			assertEquals("z", rows[0].getText(0));
		});
	}

	@Test
	public void theCheckColumnRefreshSkipsDisabledCellsAndTellsItsListeners() {
		table(new String[] { "a", "false", "" }, new String[] { "b", "false", "" });
		List<String> refreshed = new ArrayList<>();
		ui(() -> {
			table.addRefreshCheckColumnListener((col, check) -> refreshed.add(col + "=" + check));
			// The disabled cell in row 1 keeps "false" while the column refresh sets the other
			// cells and the head state to "true".
			rows[1].getTableCell(1).setEnabled(false);
			table.refreshColumnCheckValue(1, "true");
			assertEquals("true", rows[0].getText(1));
			assertEquals("false", rows[1].getText(1));
			assertEquals("true", table.getTableColumn(1).getHeadCheckState());
			// setCheckValue turns row 0 back to "false" without calling the refresh listener,
			// which runs once in all.
			table.setCheckValue(0, 1);
			assertEquals("false", rows[0].getText(1));
		});
		assertEquals("[1=true]", refreshed.toString());
	}

	@Test
	public void aRadioColumnKeepsOneRowChecked() {
		ui(() -> {
			table = new Table(root, 0);
			new TableColumn(table, 0).setCellType("radio");
			rows = new TableItem[3];
			for (int i = 0; i < 3; i++) {
				rows[i] = new TableItem(table, 0);
				rows[i].setTexts(new String[] { "false" });
			}
			new TableItem(table, 0);
			rows[0].setTexts(new String[] { "true" });
			// Checking row 1 unchecks row 0, leaving one checked row at index 1.
			rows[1].setTexts(new String[] { "true" });
			assertEquals("false", rows[0].getText(0));
			assertEquals(1, table.getTableColumn(0).getRadioCheckedIndex());
		});
		render();
		// A check from the page on row 2 with lastCheckIndex 1 unchecks row 1 and moves the
		// checked index to 2.
		postEvent(rows[2].getId(), 39, "\"col\":\"0\",\"data\":\"true\",\"lastCheckIndex\":\"1\"");
		ui(() -> {
			assertEquals("false", rows[1].getText(0));
			assertEquals("true", rows[2].getText(0));
			assertEquals(2, table.getTableColumn(0).getRadioCheckedIndex());
		});
	}

	@Test
	public void aTreeTableHidesRowsThePageFoldsAndEndsWithItsTreeColumn() {
		ui(() -> {
			table = new Table(root, 0);
			new TableColumn(table, 0).setCellType("tree");
			rows = new TableItem[2];
			rows[0] = new TableItem(table, 0);
			// Tree cell text holds the node id, the parent id and then the label, so "n1,n0,Root"
			// shows "Root".
			rows[0].setTexts(new String[] { "n1,n0,Root" });
			table.addTreeItem(rows[0].getNodeId(), rows[0]);
			rows[1] = new TableItem(table, 0);
			rows[1].setTexts(new String[] { "n2,n1" });
			table.addTreeItem(rows[1].getNodeId(), rows[1]);
			assertTrue(table.isTreeTable());
			assertEquals("Root", rows[0].getText(0));
		});
		render();
		// Event 84 hides the listed node n2 and leaves its parent visible.
		postEvent(rows[0].getId(), 84, "\"visible\":\"false\",\"nodeIdArray\":[\"n2\"]");
		ui(() -> {
			assertFalse(rows[1].isVisible());
			assertTrue(rows[0].isVisible());
			assertEquals("n1", rows[1].getParentNodeId());
			// Removing the only tree column makes it a plain table again.
			table.removeTableColumn(table.getTableColumn(0));
			assertFalse(table.isTreeTable());
		});
	}
}
