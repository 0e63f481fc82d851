/*
 * Keeps the server-side model of a table widget: its columns, its row items, the cell data behind
 * each row, and a node-id map for tree rows. Changes reach the client through setAttribute calls
 * inherited from Container. Row cell lists enter through insertDatas and updateDatas; datas holds
 * display order while copyDatas keeps the unsorted baseline. sortByColIndex steps through the sort
 * cycle, reorders datas, works out which old row lands in each new position, reorders items to
 * match, and tells both reorder listeners and the client. Selection, focus cell and highlight
 * points are kept as items or index pairs and turned into positions in items when asked for.
 */
package cn.com.drabevia.adore.widget.table;

import cn.com.drabevia.adore.AdoreDisplay;
import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.layout.Layout;
import cn.com.drabevia.adore.widget.Container;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Table extends Container {

	/**
	 * Widget kind key returned by getType.
	 */
	protected static final String type = "table/Table";

	@Override
	protected String getType() {
		return type;
	}

	/**
	 * Position in this list is the column index that every row/column accessor takes.
	 */
	private java.util.List<TableColumn> columns = new ArrayList<TableColumn>();

	/**
	 * Position in this list is the row index used by the accessors; sortByColIndex replaces the
	 * whole list with a reordered one.
	 */
	private java.util.List<TableItem> items = new ArrayList<TableItem>();

	/**
	 * Maps node id to row in insertion order; clear, clear(int[]) and removeTableItem drop a row's
	 * entry, and addTreeItem ignores null or empty ids.
	 */
	private Map<String, TableItem> treeItems = new LinkedHashMap<String, TableItem>();

	/**
	 * Single selected row; getSelectionIndex resolves it against items, so it yields -1 when unset
	 * or no longer present.
	 */
	private TableItem selectionItem;

	private int colIndex;

	// Row data in display order
	private List<java.util.List<TableCell>> datas = new ArrayList<java.util.List<TableCell>>();

	// Row data in insertion order, used to restore the unsorted state
	private List<java.util.List<TableCell>> copyDatas = new ArrayList<java.util.List<TableCell>>();

	// Sort states: 0 unsorted, 1 ascending, 2 descending
	protected int sortingStatus = 0;
	/**
	 * sortedStatus carries the cycle position from one sortByColIndex call to the next, while
	 * sortingStatus only holds the value sent to the client and is set back to 0 right after
	 * sending.
	 */
	protected int sortedStatus = 0;

	/**
	 * Laid out by layout only while addRowNum is true.
	 */
	private TableColumn rowNumCol = null;

	public Table() {
	}

	public Table(Container parent, int style) {
		super(parent, style);

	}

	public int getColIndex() {
		checkWidget();
		return colIndex;
	}

	public void setColIndex(int colIndex) {
		checkWidget();
		this.colIndex = colIndex;
	}

	public TableColumn[] getTableColumn() {
		checkWidget();
		return this.columns.toArray(new TableColumn[] {});
	}

	protected void addTableColumn(TableColumn column) {
		columns.add(column);

	}

	/**
	 * Any index outside 0..size-1 appends, so with 3 columns both -1 and 3 put the column last.
	 */
	protected void addTableColumn(TableColumn column, int index) {
		if (index >= 0 && index < columns.size()) {
			columns.add(index, column);
			return;
		} else {
			addTableColumn(column);
		}
	}

	protected void addTableItem(TableItem item) {
		items.add(item);
	}

	/**
	 * Same rule as for columns: an out-of-range index appends the row at the end.
	 */
	protected void addTableItem(int index, TableItem item) {
		if (index >= 0 && index < items.size()) {
			items.add(index, item);
			return;
		} else {
			addTableItem(item);
		}
	}

	/**
	 * Deliberately a no-op for this widget.
	 */
	@Override
	public void forceFocus() {

	}

	/**
	 * Disposes every row inside one batch, looping over an array snapshot so the loop is not
	 * disturbed if dispose changes items, then resetData wipes data, tree map, sort state and
	 * selection.
	 */
	public void clearAll() {

		checkWidget();

		beginBatch();
		for (TableItem tableItem : items.toArray(new TableItem[] {})) {
			tableItem.dispose();
		}
		endBatch();
		resetData();
	}

	public void clear(int index) {

		checkWidget();

		if (index < 0 || index >= items.size()) {
			return;
		}
		// The item and its tree entry are removed before dispose, which removes the row's data.
		TableItem item = items.remove(index);
		treeItems.remove(item.getNodeId());
		item.dispose();
	}

	public void clear(int[] indices) {
		checkWidget();
		if (indices == null || indices.length == 0) {
			return;
		}

		// Rows are collected before any dispose, so indices refer to positions before removal;
		// with 3 rows, {0,1} disposes the original rows 0 and 1 even if the list shrinks
		// meanwhile. Out-of-range indices are skipped.
		List<TableItem> tempItems = new ArrayList<TableItem>();
		for (int index : indices) {
			if (index >= 0 && index < items.size()) {
				tempItems.add(items.get(index));
			}
		}

		for (TableItem item : tempItems) {
			treeItems.remove(item.getNodeId());
			item.dispose();
		}
	}

	/**
	 * Inclusive range: start 2, end 4 becomes {2,3,4}; end below start does nothing, and negative
	 * entries are filtered by clear(int[]).
	 */
	public void clear(int start, int end) {
		checkWidget();
		if (end < start) {
			return;
		}
		int[] indices = new int[end - start + 1];
		int index = 0;
		for (int i = start; i <= end; i++) {
			indices[index] = i;
			index++;
		}

		clear(indices);
	}

	public TableItem getItem(int index) {
		checkWidget();

		if (index >= 0 && index < items.size()) {
			return items.get(index);
		} else {
			return null;
		}

	}

	public TableItem[] getItems() {
		checkWidget();
		return items.toArray(new TableItem[] {});
	}

	public int getRowCount() {
		checkWidget();
		return items.size();
	}

	public int getColumnCount() {
		checkWidget();
		return columns.size();
	}

	public int findTableColumnIndex(TableColumn tableColumn) {
		checkWidget();
		if (tableColumn == null) {
			return -1;
		}
		return columns.indexOf(tableColumn);
	}

	public int findTableItemIndex(TableItem tableItem) {
		checkWidget();
		if (tableItem == null) {
			return -1;
		}
		return items.indexOf(tableItem);
	}

	public TableItem getSelection() {
		checkWidget();
		return selectionItem;
	}

	public int getSelectionIndex() {
		checkWidget();
		return findTableItemIndex(selectionItem);
	}

	/**
	 * Single selection only: always a one-element array, [-1] when nothing is selected.
	 */
	public int[] getSelectionIndices() {
		checkWidget();
		return new int[] { getSelectionIndex() };
	}

	/**
	 * Layouts are ignored; the table positions its own parts.
	 */
	@Override
	public void setLayout(Layout layout) {

	}

	/**
	 * Throws IllegalArgumentException when either index is out of range.
	 */
	public String getContentAt(int row, int col) {

		checkWidget();

		int rowSize = items.size();
		int colSize = columns.size();

		if (row < 0 || row >= rowSize || col < 0 || col >= colSize) {
			throw new IllegalArgumentException("\u8868\u683c\u884c\u6807\u6216\u5217\u6807\u8d8a\u754c\uff01");
		}

		TableItem item = items.get(row);

		return item.getText(col);
	}

	/**
	 * Takes column before row, the reverse of getContentAt; value is cast to String, so any other
	 * type throws ClassCastException.
	 */
	public void setContentAt(int col, int row, Object value) {

		checkWidget();

		int rowSize = items.size();
		int colSize = columns.size();

		if (row < 0 || row >= rowSize || col < 0 || col >= colSize) {
			throw new IllegalArgumentException("\u8868\u683c\u884c\u6807\u6216\u5217\u6807\u8d8a\u754c\uff01");
		}

		TableItem item = items.get(row);
		item.modifyText(col, (String) value);
	}

	/**
	 * Returns early when indexes equal the current one-element selection, e.g. current [2] and new
	 * [2].
	 */
	public void setSelection(int[] indexes) {
		checkWidget();

		if (indexes == null) {
			return;
		}

		int[] oldSelectionIndexes = getSelectionIndices();
		if (!isSelectionChanged(oldSelectionIndexes, indexes)) {
			return;
		}

		// Every row is unselected first, then each in-range index is marked. The lowest valid
		// index becomes selectionItem, fires a selection event and is sent with refreshBody. If no
		// index is valid, firstIndex stays at MAX_VALUE and selectionItem keeps its previous
		// value.
		clearSelection();
		int firstIndex = Integer.MAX_VALUE;
		for (int index : indexes) {
			if (index >= 0 && index < items.size()) {
				if (index < firstIndex) {
					firstIndex = index;
				}
				items.get(index).setSelection();
			}
		}
		if (firstIndex >= 0 && firstIndex < items.size()) {
			updateSelectionItem(items.get(firstIndex), true);
			refreshBody(firstIndex);
		}
	}

	/**
	 * Unlike most public methods this does not call checkWidget; per-row clears run inside one
	 * batch.
	 */
	public void clearSelection() {

		if (items == null) {
			return;
		}

		beginBatch();

		for (TableItem item : items.toArray(new TableItem[] {})) {
			item.clearSelection();
		}
		endBatch();

	}

	protected void removeTableItem(TableItem tableItem) {
		treeItems.remove(tableItem.getNodeId());
		items.remove(tableItem);
	}

	/**
	 * Removing a column whose cell type is "tree" also turns the tree-table flag off.
	 */
	public void removeTableColumn(TableColumn tableColumn) {
		checkWidget();

		if ("tree".equals(tableColumn.getCellType())) {
			this.setTreeTable(false);
		}
		columns.remove(tableColumn);
	}

	public TableColumn getTableColumn(int col) {
		checkWidget();

		if (col < 0 || col >= columns.size()) {
			return null;
		}

		return columns.get(col);
	}

	/**
	 * An out-of-range row is ignored. Otherwise the row is selected first, which can fire a
	 * selection event, and only then the cell.
	 */
	public void setCellSelection(int selectionIndex, int colIndex) {
		checkWidget();
		TableItem item = getItem(selectionIndex);
		if (item != null) {
			setSelection(new int[] { selectionIndex });
			item.setCellSelection(colIndex);
		}
	}

	/**
	 * No range check: getItem returns null for a bad row and the call then throws
	 * NullPointerException; openSelect behaves the same.
	 */
	public void setCheckValue(int selectionIndex, int colIndex) {
		checkWidget();
		TableItem item = getItem(selectionIndex);
		item.setCheckValue(colIndex);

	}

	public void openSelect(int selectionIndex, int colIndex) {
		checkWidget();
		TableItem item = getItem(selectionIndex);
		item.openSelect(colIndex);
	}

	/**
	 * Keeps the flag locally for isSortable and sends it to the client as isSortable.
	 */
	public void setSortable(boolean sortable) {
		checkWidget();
		this.sortable = sortable;

		setAttribute("isSortable", sortable, "setSortable");
	}

	/**
	 * Appends when the list is empty or index is at or past the end, otherwise inserts at index; a
	 * negative index on a non-empty list throws IndexOutOfBoundsException. While sorted, copyDatas
	 * is rebuilt from the current display order and the state reset to unsorted, so that order
	 * becomes the new baseline. Example: 3 rows sorted descending, insert at 1 gives 4 rows in
	 * that order in both lists. While unsorted, copyDatas mirrors the same insertion.
	 */
	protected void insertDatas(List<TableCell> datas, int index) {
		if (this.datas.size() == 0 || index >= this.datas.size()) {
			this.datas.add(datas);
			if (sortedStatus != 0) {
				copyDatas.clear();
				for (int i = 0, size = this.datas.size(); i < size; i++) {
					copyDatas.add(this.datas.get(i));
				}
				sortedStatus = 0;
				sortingStatus = sortedStatus;
				return;
			}
			copyDatas.add(datas);
		} else {
			this.datas.add(index, datas);
			if (sortedStatus != 0) {
				copyDatas.clear();
				for (int i = 0, size = this.datas.size(); i < size; i++) {
					copyDatas.add(this.datas.get(i));
				}
				sortedStatus = 0;
				sortingStatus = sortedStatus;
				return;
			}
			copyDatas.add(index, datas);
		}

	}

	/**
	 * Rows not already present (contains compares by equals) or an index at or past the end go to
	 * insertDatas. Otherwise the row list at index is overwritten in place up to the shorter
	 * length, e.g. old 5 cells and new 3 replaces the first 3. copyDatas shares that list object,
	 * so it sees the change too. The sort state drops to unsorted without reordering datas.
	 */
	protected void updateDatas(List<TableCell> datas, int index) {
		if (this.datas.size() == 0 || index >= this.datas.size() || !this.datas.contains(datas)) {
			insertDatas(datas, index);
			return;
		}

		if (index >= 0 && index < this.datas.size()) {
			sortedStatus = 0;
			sortingStatus = sortedStatus;
			List<TableCell> oldData = this.datas.get(index);
			int size = oldData.size() > datas.size() ? datas.size() : oldData.size();
			for (int i = 0; i < size; i++) {
				oldData.set(i, datas.get(i));
			}
		}

	}

	// Column index of the last sort
	private int sortIndex = -1;

	/**
	 * Restores insertion order by copying the row references from copyDatas.
	 */
	private void resetSortData() {
		datas.clear();
		for (List<TableCell> list : copyDatas) {
			datas.add(list);
		}
	}

	// Sorts ascending, numerically where both values parse as numbers
	private void ascSortByData(int index, String type) {
		// Exchange sort over getRowCount rows, so datas must hold at least as many rows as items,
		// each with a cell at index. Swaps can change the relative order of rows with equal keys.
		// For text-like types, commas are stripped and both values compared as BigDecimal, so
		// "1,200" sorts after "950". If either value fails to parse, plain String order applies.
		// For "check", rows holding "true" move after the others. Other types leave the order as
		// it is.
		int len = getRowCount();
		for (int i = 0; i < len; i++) {
			for (int j = i + 1; j < len; j++) {
				String value1 = datas.get(i).get(index).getData();
				String value2 = datas.get(j).get(index).getData();
				if ("text".equals(type) || "combo".equals(type) || "button".equals(type) || "null".equals(type)
						|| "date".equals(type)) {
					try {
						String s1 = value1.replaceAll(",", "");
						String s2 = value2.replaceAll(",", "");
						BigDecimal number1 = new BigDecimal(s1);
						BigDecimal number2 = new BigDecimal(s2);
						// BigDecimal.compareTo returns exactly 1 when the difference is positive,
						// i.e. value1 > value2.
						if (number1.subtract(number2).compareTo(new BigDecimal("0")) == 1) {
							List<TableCell> tempList = datas.get(j);
							datas.set(j, datas.get(i));
							datas.set(i, tempList);
						}
					} catch (NumberFormatException e1) {
						if (value1.compareTo(value2) > 0) {
							List<TableCell> tempList = datas.get(j);
							datas.set(j, datas.get(i));
							datas.set(i, tempList);
						}
					}
				} else if ("check".equals(type)) {
					if ("true".equals(value1) && !("true".equals(value2))) {
						List<TableCell> tempList = datas.get(j);
						datas.set(j, datas.get(i));
						datas.set(i, tempList);
					}
				}
			}
		}
	}

	private void resetData() {
		datas.clear();
		copyDatas.clear();
		items.clear();
		treeItems.clear();

		sortingStatus = 0;
		sortedStatus = 0;
		sortIndex = -1;
		selectionItem = null;
	}

	/**
	 * Disposes every row but, unlike clearAll, uses no batch and leaves datas, the tree map and
	 * the sort state untouched.
	 */
	protected void clearTableItem() {
		checkWidget();
		for (TableItem tableItem : items.toArray(new TableItem[] {})) {
			tableItem.dispose();
		}
	}

	/**
	 * Flushes the table first. The row-number column, the columns and then the rows are each laid
	 * out only once, guarded by their isLayout flag, while every column and row is flushed on
	 * every call.
	 */
	@Override
	public void layout() {

		checkWidget();

		flush();

		if (addRowNum && rowNumCol != null && !rowNumCol.isLayout()) {
			rowNumCol.layout();
			rowNumCol.setIsLayout(true);
		}

		for (TableColumn column : columns) {
			if (!column.isLayout()) {
				column.layout();
				column.setIsLayout(true);
			}
		}
		for (TableItem item : items) {
			if (!item.isLayout()) {
				item.layout();
				item.setIsLayout(true);
			}
		}
		for (TableColumn column : columns) {
			column.flush();
		}
		for (TableItem item : items) {
			item.flush();
		}
	}

	private boolean addRowNum = false;

	public void setAddRowNum(boolean addRowNum) {
		checkWidget();
		this.addRowNum = addRowNum;
		setAttribute("containRowNum", addRowNum, "addRowNum");
	}

	public boolean isAddRowNum() {
		return addRowNum;
	}

	public void setColumnTitle(int colIndex, String title) {
		checkWidget();
		if (colIndex < 0 || colIndex >= columns.size()) {
			return;
		}
		columns.get(colIndex).setText(title);
	}

	public void setColumnWidth(int colIndex, int width) {
		checkWidget();
		if (colIndex < 0 || colIndex >= columns.size()) {
			return;
		}
		columns.get(colIndex).setWidth(width);
	}

	private java.util.List<ReorderListener> reorderListeners = new java.util.LinkedList<ReorderListener>();

	private java.util.List<RefreshCheckColumnListener> refreshCheckColumnListeners = new java.util.LinkedList<RefreshCheckColumnListener>();

	private java.util.List<IAddRowListener> addRowListeners = new LinkedList<IAddRowListener>();

	/**
	 * With sortType > -1, sortedStatus is set to sortType-1 and then incremented mod 3, giving
	 * sortType back for 0..2: sortType 2 gives 1, then 2, which is descending. With -1 on the last
	 * sorted column, the cycle advances 0→1→2→0. With -1 on another column, the sort is always
	 * ascending.
	 */
	public void sortByColIndex(int index, String dataType, int sortType) {

		checkWidget();

		// Shallow snapshot of the row references, compared by identity later to derive the reorder
		// mapping.
		java.util.List<java.util.List<TableCell>> oldDatas = cloneDatas(datas);

		if (sortType > -1) {
			sortedStatus = sortType - 1;
		}

		if (sortType > -1 || index == sortIndex) {
			sortedStatus = (++sortedStatus) % 3;
			sortingStatus = sortedStatus;
			switch (sortingStatus) {
			case 0: {
				resetSortData();
				break;
			}
			case 1: {
				ascSortByData(index, dataType);
				break;
			}
			case 2: {
				// An explicit descending request sorts ascending first because datas may be in any
				// order. The click path reaches state 2 from state 1, where datas is already
				// ascending, so reversing is enough.
				if (sortType > -1) {
					ascSortByData(index, dataType);
				}
				Collections.reverse(datas);
				break;
			}
			}

		} else {
			sortedStatus = 1;
			sortingStatus = sortedStatus;
			ascSortByData(index, dataType);
		}

		// sortIndex is stored so the next click on the same column continues the cycle.
		JSONObject attribute = new JSONObject();
		attribute.put("sortingStatus", sortingStatus);
		attribute.put("index", index);
		sortingStatus = 0;
		sortIndex = index;
		int[] reorderIndexes = reorderIndexes(oldDatas, datas);
		reorderItems(reorderIndexes);
		attribute.put("reorderIndexes", reorderIndexes);
		setAttribute(attribute, "reorder");
	}

	/**
	 * Position i of the new list gets the old row at reodrderIndexed[i]; [2,0,1] puts old row 2
	 * first. Listeners receive the same mapping.
	 */
	private void reorderItems(int[] reodrderIndexed) {
		List<TableItem> tempItems = new LinkedList<TableItem>();
		for (int i = 0; i < reodrderIndexed.length; i++) {
			tempItems.add(items.get(reodrderIndexed[i]));
		}
		items = tempItems;
		triggerReorderTableData(reodrderIndexed);
	}

	private void triggerReorderTableData(int[] reorderIndexes) {
		for (ReorderListener reorderListener : reorderListeners) {
			reorderListener.handleReorder(reorderIndexes);
		}
	}

	private void triggerRefreshCheckColumnListener(int colIndex, String check) {
		for (RefreshCheckColumnListener refreshCheckColumnListener : refreshCheckColumnListeners) {
			refreshCheckColumnListener.refreshCheckColumn(colIndex, check);
		}
	}

	public void addReorderListener(ReorderListener reorderListener) {
		checkWidget();
		reorderListeners.add(reorderListener);
	}

	public void addRefreshCheckColumnListener(RefreshCheckColumnListener checkColumnListener) {
		checkWidget();
		refreshCheckColumnListeners.add(checkColumnListener);
	}

	/**
	 * Copies only the outer list; the row lists are shared, which the identity check in
	 * reorderIndexes depends on.
	 */
	private java.util.List<java.util.List<TableCell>> cloneDatas(java.util.List<java.util.List<TableCell>> datas) {
		java.util.List<java.util.List<TableCell>> newDatas = new java.util.LinkedList<java.util.List<TableCell>>();
		for (int i = 0; i < datas.size(); i++) {
			newDatas.add(datas.get(i));
		}
		return newDatas;
	}

	// For each new position, the old position of the same row
	private int[] reorderIndexes(java.util.List<java.util.List<TableCell>> oldDatas,
			java.util.List<java.util.List<TableCell>> newDatas) {
		// Matching uses ==, so old [A,B,C] and new [C,A,B] give [2,0,1]; lists of different length
		// yield an empty array.
		if (oldDatas.size() != newDatas.size()) {
			return new int[0];
		}
		int size = oldDatas.size();
		int[] reorderIndexes = new int[size];
		for (int i = 0; i < size; i++) {
			for (int j = 0; j < size; j++) {
				if (oldDatas.get(j) == newDatas.get(i)) {
					reorderIndexes[i] = j;
					break;
				}
			}
		}
		return reorderIndexes;
	}

	/**
	 * Only enabled cells take the new value, but the column header check state is always set and
	 * listeners always notified. An out-of-range colIndex throws ArrayIndexOutOfBoundsException at
	 * the header step.
	 */
	public void refreshColumnCheckValue(int colIndex, String data) {
		checkWidget();
		for (TableItem item : getItems()) {
			TableCell cell = item.getTableCell(colIndex);
			if (cell != null && cell.isEnabled()) {
				item.refreshCellData(colIndex, data);
			}
		}
		getTableColumn()[colIndex].setHeadCheckState(data);
		triggerRefreshCheckColumnListener(colIndex, data);
	}

	public void setRowNumCol(TableColumn rowNumCol) {
		checkWidget();
		this.rowNumCol = rowNumCol;
	}

	public TableColumn getRowNumCol() {
		checkWidget();
		return rowNumCol;
	}

	/**
	 * List.remove(Object) drops the first row list equal to data from each list.
	 */
	public void removeData(List<TableCell> data) {
		checkWidget();
		this.datas.remove(data);
		this.copyDatas.remove(data);
	}

	/**
	 * For combo columns, returns the part before the column separator of the first option starting
	 * with text, e.g. option "01-A", separator "-" and text "01" give "01". The separator is a
	 * regex because String.split is used, and "" comes back when nothing matches. Other cell types
	 * return text unchanged; the column index is not range-checked.
	 */
	public String getSimpleText(int index, String text) {
		checkWidget();
		TableColumn column = this.columns.get(index);
		if (column.getCellType().equals("combo")) {
			for (String option : column.getOptions()) {
				if (option.startsWith(text)) {
					return option.split(column.getColumnSplitor())[0];

				}
			}
			return "";
		} else {
			return text;
		}

	}

	/**
	 * Lays out and then runs the batched client scripts of the current display.
	 */
	public void layoutAndExecJs() {

		layout();

		AdoreDisplay.getCurrent().batchExecJs();
	}

	public void setShowHead(boolean showHeadFlag) {

		checkWidget();
		setAttribute("showHeadFlag", showHeadFlag, "setShowHead");
	}

	/**
	 * Height is removed from the caller's map before it is passed on and is sent through its own
	 * setHeight command; the other styles go through Container.
	 */
	@Override
	public void setCss(Map<String, String> cssStyle) {
		checkWidget();

		String height = cssStyle.remove("height");

		super.setCss(cssStyle);

		if (height != null) {
			setHeight(height);
		}
	}

	private void setHeight(String height) {
		setAttribute("height", height, "setHeight");
	}

	/**
	 * No range check: a bad colIndex throws IndexOutOfBoundsException.
	 */
	public String[] getComboItems(int colIndex) {

		checkWidget();

		return columns.get(colIndex).getComboOptions();
	}

	public void setComboItems(int colIndex, String[] comboItems) {
		checkWidget();
		if (colIndex < 0 || colIndex >= columns.size()) {
			return;
		}
		columns.get(colIndex).setComboOptions(comboItems);
	}

	public void setCellEnabled(int rowIndex, int colIndex, boolean enabled) {
		checkWidget();
		int rowSize = items.size();
		int colSize = columns.size();

		if (rowIndex < 0 || rowIndex >= rowSize || colIndex < 0 || colIndex >= colSize) {
			throw new IllegalArgumentException("\u8868\u683c\u884c\u6807\u6216\u5217\u6807\u8d8a\u754c\uff01");
		}

		TableItem item = items.get(rowIndex);

		item.setCellEnabled(colIndex, enabled);
	}

	public void setCellEditabled(int rowIndex, int colIndex, boolean editabled) {
		checkWidget();
		int rowSize = items.size();
		int colSize = columns.size();

		if (rowIndex < 0 || rowIndex >= rowSize || colIndex < 0 || colIndex >= colSize) {
			throw new IllegalArgumentException("\u8868\u683c\u884c\u6807\u6216\u5217\u6807\u8d8a\u754c\uff01");
		}

		TableItem item = items.get(rowIndex);

		item.setCellEditabled(colIndex, editabled);
	}

	/**
	 * Returns false for an invalid column; otherwise the column flag is set and then every row's
	 * cell in that column.
	 */
	public boolean setColumnEnabled(int colIndex, boolean enabled) {
		checkWidget();

		TableColumn column = getTableColumn(colIndex);

		if (column == null) {
			return false;
		}

		column.setEnabled(enabled);

		for (int i = 0; i < items.size(); i++) {
			setCellEnabled(i, colIndex, enabled);
		}
		return true;
	}

	/**
	 * Always returns true: with no rows even an invalid column passes, while with rows
	 * setCellEditabled throws for it.
	 */
	public boolean setColumnEditabled(int colIndex, boolean editabled) {
		checkWidget();

		for (int i = 0; i < items.size(); i++) {
			setCellEditabled(i, colIndex, editabled);
		}
		return true;
	}

	/**
	 * Kept as a cell reference and turned into row/column positions only in getFocusCell, so
	 * sorting or row removal is taken into account.
	 */
	private TableCell focusCell = null;

	/**
	 * Returns null when no cell is set, its row is no longer in items, or the cell is not found in
	 * its row.
	 */
	public FocusCell getFocusCell() {
		checkWidget();

		if (focusCell == null) {
			return null;
		}

		TableItem item = focusCell.getParent();

		int index = findTableItemIndex(item);

		if (index < 0) {
			return null;
		}

		int colIndex = item.findTableCellIndex(focusCell);

		if (colIndex < 0) {
			return null;
		}

		return new FocusCell(index, colIndex);
	}

	/**
	 * Focus is cleared before lookup, so an invalid row leaves no focus cell.
	 */
	public void setFocusCell(int rowIndex, int colIndex) {
		checkWidget();

		clearFocusCell();

		TableItem item = getItem(rowIndex);

		if (item == null) {
			return;
		}

		focusCell = item.getTableCell(colIndex);

	}

	public void clearFocusCell() {
		checkWidget();
		focusCell = null;
	}

	@Override
	protected void enableWidget(boolean enabled) {
		setAttribute("enabled", enabled, "setEnabled");
	}

	private boolean sortable = false;

	public boolean isSortable() {
		return sortable;
	}

	public void setCellColor(int rowIndex, int colIndex, String color) {
		checkWidget();
		int rowSize = items.size();
		int colSize = columns.size();

		if (rowIndex < 0 || rowIndex >= rowSize || colIndex < 0 || colIndex >= colSize) {
			throw new IllegalArgumentException("\u8868\u683c\u884c\u6807\u6216\u5217\u6807\u8d8a\u754c\uff01");
		}

		TableItem item = items.get(rowIndex);

		item.setCellColor(colIndex, color);
	}

	/**
	 * Always reports focus for this widget.
	 */
	@Override
	public boolean isFocusControl() {
		return true;
	}

	private boolean treeTable = false;

	public void removeTreeItem(String nodeId) {
		checkWidget();
		treeItems.remove(nodeId);
	}

	public void addTreeItem(String nodeId, TableItem tableItem) {
		checkWidget();

		if (nodeId == null || nodeId.equals("")) {
			return;
		}

		treeItems.put(nodeId, tableItem);
	}

	/**
	 * Ids with no tree entry are skipped.
	 */
	public void updateTableItemVisible(String[] nodeIds, boolean visible) {
		checkWidget();
		for (String nodeId : nodeIds) {
			TableItem item = treeItems.get(nodeId);
			if (item != null) {
				item.updateVisible(visible);
			}
		}
	}

	public TableItem getItemByNodeId(String nodeId) {
		checkWidget();

		return treeItems.get(nodeId);

	}

	public void scrollPageDown() {
		checkWidget();
		setAttribute("scrollPageDown");
	}

	public void scrollPageUp() {
		checkWidget();
		setAttribute("scrollPageUp");
	}

	/**
	 * Sends the row and column as a two-element array.
	 */
	public void scrollTo(int row, int col) {
		checkWidget();
		int[] scroll = new int[] { row, col };
		setAttribute("scroll", scroll, "scrollTo");
	}

	public boolean isTreeTable() {
		return treeTable;
	}

	public void setTreeTable(boolean treeTable) {
		checkWidget();
		this.treeTable = treeTable;
	}

	public void refreshBody(int selectIndex) {
		checkWidget();
		setAttribute("selectIndex", selectIndex, "refreshBody");
	}

	/**
	 * Out-of-range indexes report false rather than throwing.
	 */
	public boolean isCellEnabled(int rowIndex, int colIndex) {
		if ((colIndex < 0) || (colIndex >= getColumnCount())) {
			return false;
		}

		if ((rowIndex < 0) || (rowIndex >= getRowCount())) {
			return false;
		}

		TableItem item = getItem(rowIndex);

		if (item == null) {
			return false;
		}

		return item.isCellEnabled(colIndex);
	}

	/**
	 * Hidden rows or columns are never focusable; for other cell types, vertical alone decides.
	 */
	public boolean iscellFocusable(int rowIndex, int colIndex, boolean vertical) {
		if ((colIndex < 0) || (colIndex >= getColumnCount())) {
			return false;
		}
		if ((rowIndex < 0) || (rowIndex >= getRowCount())) {
			return false;
		}
		TableItem item = getItem(rowIndex);
		if (item == null || !item.isVisible()) {
			return false;
		}
		TableColumn column = getTableColumn(colIndex);
		if (column == null || !column.isVisible()) {
			return false;
		}
		// Known cell types depend on the cell's enabled state; others only on direction
		String cellType = getTableColumn(colIndex).getCellType();
		if ("button".equals(cellType) || "check".equals(cellType) || "combo".equals(cellType)
				|| "date".equals(cellType) || "text".equals(cellType) || "null".equals(cellType)) {
			return item.isCellEnabled(colIndex);
		} else {
			if (vertical) {
				return true;
			} else {
				return false;
			}
		}

	}

	/**
	 * Selects the recorded focus cell's row and cell if there is one, otherwise focuses the
	 * container; either way the focus-change flag is cleared.
	 */
	@Override
	public void setFocus() {
		FocusCell focusCell = getFocusCell();

		if (focusCell != null) {
			setFocus(focusCell.getRowIndex(), focusCell.getColIndex());
		} else {
			super.setFocus();
		}

		clearFocusChanging();

	}

	private void setFocus(int rowIndex, int colIndex) {
		setCellSelection(rowIndex, colIndex);
	}

	private boolean focusChangeByTrade = false;

	public void setFocusChangeByTrade(boolean focusChanging) {
		this.focusChangeByTrade = focusChanging;
	}

	public boolean isFocusChangeByTrade() {
		return focusChangeByTrade;
	}

	public void clearFocusChanging() {
		setFocusChangeByTrade(false);
	}

	/**
	 * The selection event carries only evtType and goes through this widget's own handleEvent.
	 */
	public void updateSelectionItem(TableItem item, boolean triggerEvent) {
		selectionItem = item;

		if (triggerEvent) {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("evtType", Event.SELECTION);
			Event event = new Event(jsonObject, this);
			handleEvent(event);
		}
	}

	/**
	 * Compares position by position, so [1,3] and [3,1] count as changed; null or empty on both
	 * sides counts as unchanged.
	 */
	public boolean isSelectionChanged(int[] oldRowSelection, int[] newRowSelection) {

		if (oldRowSelection == null || oldRowSelection.length == 0) {
			if (newRowSelection != null && newRowSelection.length > 0) {
				return true;
			}
			return false;
		}

		if (newRowSelection == null || newRowSelection.length == 0) {
			return true;
		}

		if (oldRowSelection.length != newRowSelection.length) {
			return true;
		}

		for (int i = 0; i < oldRowSelection.length; i++) {
			if (oldRowSelection[i] != newRowSelection[i]) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Counts only enabled columns of text, date, combo or check type; button columns never make
	 * the table editable.
	 */
	public boolean isTableEditable() {
		for (TableColumn column : columns) {
			String cellType = column.getCellType();
			if (("text".equals(cellType) || "date".equals(cellType) || "combo".equals(cellType)
					|| "check".equals(cellType)) && column.isEnabled()) {
				return true;
			}
		}
		return false;
	}

	public void addAddRowListener(IAddRowListener addRowListener) {
		addRowListeners.add(addRowListener);
	}

	public void triggerAddRowListener() {
		for (IAddRowListener addRowListener : addRowListeners) {
			addRowListener.addRow();
		}
	}

	public void setCellPlaceHolder(int rowIndex, int colIndex, String placeHolder) {
		checkWidget();
		int rowSize = items.size();
		int colSize = columns.size();

		if (rowIndex < 0 || rowIndex >= rowSize || colIndex < 0 || colIndex >= colSize) {
			throw new IllegalArgumentException("\u8868\u683c\u884c\u6807\u6216\u5217\u6807\u8d8a\u754c\uff01");
		}

		TableItem item = items.get(rowIndex);

		item.setCellPlaceHolder(colIndex, placeHolder);

	}

	/**
	 * Distinct row/column pairs recorded by fireHighLight; addChangePoint does a linear duplicate
	 * check.
	 */
	private List<Point> changePoint = new ArrayList<Table.Point>();

	public void addChangePoint(int row, int col) {
		for (Point point : changePoint) {
			if (point.getRow() == row && point.getCol() == col) {
				return;
			}
		}
		changePoint.add(new Point(row, col));
	}

	/**
	 * Reads each recorded point's current text, so getContentAt throws if a point is now out of
	 * range.
	 */
	@Override
	public Object getAfterHightLighValue() {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		for (Point point : changePoint) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("row", point.getRow());
			map.put("col", point.getCol());
			map.put("content", getContentAt(point.getRow(), point.getCol()));
			result.add(map);
		}
		return result;

	}

	/**
	 * Plain immutable row/column pair.
	 */
	private class Point {
		private int col;

		private int row;

		public Point(int row, int col) {
			super();
			this.col = col;
			this.row = row;
		}

		public int getCol() {
			return col;
		}

		public int getRow() {
			return row;
		}

	}

	/**
	 * Always throws UnsupportedOperationException; the two-index overload must be used.
	 */
	@Override
	public void fireHighLight() {
		throw new UnsupportedOperationException("Table\u63a7\u4ef6\u4e0d\u652f\u6301\u65e0\u53c2\u7684fireHighLight\u65b9\u6cd5,\u8bf7\u8c03\u7528fireHighLight(int,int)\u65b9\u6cd5");
	}

	/**
	 * After validating the indexes, the table is flagged as highlighted and the point recorded,
	 * then the row highlights its cell.
	 */
	public void fireHighLight(int rowIndex, int colIndex) {
		checkWidget();

		int rowSize = items.size();
		int colSize = columns.size();

		if (rowIndex < 0 || rowIndex >= rowSize || colIndex < 0 || colIndex >= colSize) {
			throw new IllegalArgumentException("\u8868\u683c\u884c\u6807\u6216\u5217\u6807\u8d8a\u754c\uff01");
		}
		TableItem item = items.get(rowIndex);
		this.setHighLight(true);
		addChangePoint(rowIndex, colIndex);
		item.fireHighLight(colIndex);

	}

	/**
	 * Package-private and separate from addRowNum; only sent to the client as rowNumberFlag.
	 */
	boolean addRowNumberFlag = false;

	public void setAddRowNumberFlag(boolean flag) {
		checkWidget();
		this.addRowNumberFlag = flag;
		setAttribute("rowNumberFlag", flag, "setAddRowNumberFlag");
	}

	public void setTableCopiable(boolean tableCopiable) {
		checkWidget();
		setAttribute("tableCopiable", tableCopiable, "setTableCopiable");
	}

	/**
	 * The menu list is sent as one string under menuNames.
	 */
	public void setItemRightClickPriMenus(String menuList) {
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("menuNames", menuList);
		setAttribute(args, "setItemRightClickPriMenus");
	}

	public void setIsTelescopic(Boolean isTelescopic) {
		checkWidget();
		setAttribute("isTelescopic", isTelescopic, "setIsTelescopic");
	}
}
