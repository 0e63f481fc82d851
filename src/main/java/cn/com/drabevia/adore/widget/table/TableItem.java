/*
 * Represents one row of a table widget: it holds one cell per column, plus a row color, a tree
 * node id and parent id, and a visibility flag. Each constructor registers the row with its parent
 * table and installs listeners for modify, highlight and tree-click events. A modify event updates
 * the cell, the table's data pool and the sort state, then forwards a new event to the parent
 * table. Client-side changes go out through setAttribute calls. setTexts, modifyText and
 * modifyTexts replace cell data, sync it to the table's data pool when the table is not sorting,
 * and run makeDatasCorrect before sending the values to the client.
 */
package cn.com.drabevia.adore.widget.table;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.util.LogUtil;
import cn.com.drabevia.adore.widget.Container;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 表格行
 */
public class TableItem extends Container {

	/**
	 * Widget type string that getType returns for this row class.
	 */
	protected static final String type = "table/TableItem";

	protected String getType() {
		return type;
	}
	
	/**
	 * 每列的数据
	 */
	private List<TableCell> datas = new ArrayList<TableCell>();
	/**
	 * 当前行的颜色
	 */
	private String color = "";
	
	/**
	 * 所属的表格
	 */
	private Table table;
	
	/**
	 * 当前行的节点ID
	 */
	private String nodeId = "";
	
	/**
	 * 当前行所属的父节点ID
	 */
	private String parentNodeId;
	
	/**
	 * 行是否可见
	 */
	private boolean visible = true;
	
	@SuppressWarnings("unused")
	private TableItem() {
		super();
		addModifyListener();
		addTableTreeClickEvent();
		addHighLightListener();
	}

	public TableItem(Table parent, int style) {
		// The row is added to the end of the parent's item list before any listener is installed.
		super(parent, style);
		this.table = parent;
		parent.addTableItem(this);
		addModifyListener();
		addHighLightListener();
		addTableTreeClickEvent();
	}
	
	public TableItem(Table parent, int style, String color) {
		// The color is assigned directly rather than through setColor, so no "setColor" attribute
		// is sent for it.
		this(parent, style);
		this.color = color;
	}
	
	public TableItem(Table parent, int style, String color, int index) {
		// Same steps as the two-argument constructor, but the row is inserted at the given
		// position and that position is sent to the client as "setRowIndex".
		super(parent, style);
		this.table = parent;
		parent.addTableItem(index, this);
		addModifyListener();
		addHighLightListener();
		addTableTreeClickEvent();
		this.color = color;
		setRowIndex(index);
	}
	
	/**
	 * The handler reads the column from the event and finds the row's current position in the
	 * parent table. It stores the highlight flag on the table and forwards a new event with col,
	 * row and evtType to the parent.
	 */
	private void addHighLightListener() {
		// 高亮事件
		addListener(Event.HIGH_LIGHT, new IEventListener() {
			
			public void handleEvent(Event event) {
				int colIndex = (Integer) event.getValue("col");
				TableItem item = (TableItem)event.getSource();
				int rowIndex = ((Table)getParent()).findTableItemIndex(item);
				boolean isHighLight = (Boolean) event.getValue("isHighLight");				
				table.setHighLight(isHighLight);
				
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("col", colIndex);
				jsonObject.put("row", rowIndex);
				jsonObject.put("evtType",event.getType());
				Event tmp = new Event(jsonObject, getParent());
				getParent().handleEvent(tmp);
				
			}
		});
	}

	private void addModifyListener() {
		// 修改事件
		addListener(Event.MODIFY, new IEventListener() {
			@SuppressWarnings("null")
			public void handleEvent(Event event) {
				try{
					// The column index arrives as a string. A parse failure, like any other
					// exception in this handler, is caught and logged below, and then no event is
					// forwarded.
					int colIndex = Integer.parseInt((String) event.getValue("col"));
					String data = (String) event.getValue("data");
					int curRowIndex = table.findTableItemIndex(TableItem.this);
					//选择框选中处理
					if(table.getTableColumn(colIndex).getCellType().equals("radio")) {
						// 只有被选中时才需要取消上一次的选中
						if(data.equals("true")){
							// Only a newly checked radio cell clears the row that was checked
							// before; unchecking a radio cell skips this block entirely.
							int lastCheckIndex = Integer.parseInt((String) event.getValue("lastCheckIndex"));
							TableItem tableItem = null;
							tableItem = table.getItem(lastCheckIndex);
							// getItem may return null for an unknown index; in that case no
							// previous cell is cleared, but the checked index is still moved to
							// this row.
							if(tableItem != null){
								tableItem.getTableCell(colIndex).setData("false");
								table.updateDatas(tableItem.datas, lastCheckIndex);
							}
							table.getTableColumn(colIndex).setRadioCheckedIndex(curRowIndex);
						}
					}
					
					// datas.get throws if the column lies beyond this row's cells, and the catch
					// below then stops the handler.
					TableCell oldTableCell =datas.get(colIndex);
					oldTableCell.setData(data);
					// 修改数据池
					table.updateDatas(datas, curRowIndex);
					// 把排序状态设为取消状态
					table.sortedStatus = 0;
					table.sortingStatus = table.sortedStatus;

					String tableData = (String) event.getValue("tableData");
					Boolean changedFocus = (Boolean) event.getValue("changedFocus");
					TableItem item = (TableItem)event.getSource();
					int rowIndex = ((Table)getParent()).findTableItemIndex(item);
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("col", colIndex);
					// The forwarded data prefers the event's tableData value and falls back to the
					// cell data; a missing changedFocus is sent as false.
					jsonObject.put("data", tableData != null ? tableData : data);
					jsonObject.put("changedFocus", changedFocus != null ? changedFocus : new Boolean(false));
					jsonObject.put("row", rowIndex);
					jsonObject.put("evtType",event.getType());
					Event tmp = new Event(jsonObject, getParent());
					getParent().handleEvent(tmp);					

				}catch(Exception e){
					LogUtil.error("处理modify事件时发生异常",e);
				}
			}
		});
	}

	/**
	 * 填充数据
	 * 
	 * @param strings
	 *            数据
	 */
	public void setTexts(String[] strings) {
		// Cells are built only for columns that exist; extra strings beyond the table's column
		// count are dropped by the break below.
		checkWidget();
		if(strings==null||strings.length==0){
			return;
		}
		// 清空原来的数据
		datas.clear();
		for (int i = 0; i < strings.length; i++) {
			TableColumn column = table.getTableColumn(i);
			if(column == null) {
				// 如果列的数量超过当前的实际列数量，则直接退出
				break;
			}
			if(column.getCellType().equals("tree")){
				// A tree value with at least two parts sets the node id and parent id. For
				// example, "n1,p0" shows "n1" in the cell, while "n1,p0,Name" shows "Name". A
				// value with fewer than two parts falls through and becomes a plain cell.
				String[] treeContents = strings[i].split(",");				
				if(treeContents.length>=2) {
					setNodeId(treeContents[0]);
					setParentNodeId(treeContents[1]);
					if(treeContents.length == 2){//原数据格式
						datas.add(new TableCell(this,treeContents[0]));						
					}else{//新加树形数据列的格式
						datas.add(new TableCell(this,treeContents[2]));
					}
					continue;
				}
			}
			//设置RadioCheck的索引
			else if(column.getCellType().equals("radio")) {
				// A "true" radio value unchecks the same column in every other row and makes this
				// row the column's checked index.
				if(strings[i].equals("true")){
					TableItem tableItems[] = table.getItems();
					for (int index = 0; index < tableItems.length; index++) {
						if(tableItems[index] != this) {
							// A row not filled yet has no cell to clear.
							if(tableItems[index].getTableCell(i) == null) continue;
							tableItems[index].getTableCell(i).setData("false");
							table.updateDatas(tableItems[index].datas, index);
						} else {
							column.setRadioCheckedIndex(index);
						}
					}
				}
			}
			
			// Radio cells and tree values with fewer than two parts also reach this step, so every
			// such column gets a cell here.
			TableCell tableCell = new TableCell(this, strings[i]);

			// 设置禁用
			if (!column.getEnabled()) {				
				tableCell.setEnabled(false);
			}
			datas.add(tableCell);
		}
		//如果当前是非排序状态，则将此行更新到数据池中
		if(table.sortingStatus == 0){
			// The whole row is inserted into the pool at this row's position, but only while no
			// sort is in progress.
			int i = table.findTableItemIndex(this);
			table.insertDatas(datas, i);
		}

		// Correction runs before the texts are sent, so the client receives the corrected values
		// rather than the raw strings.
		makeDatasCorrect();
		// 设置新值
		setAttribute("datas", getTexts(), "setDatas");
	}

	/**
	 * 按列类型校正数据
	 */
	private void makeDatasCorrect() {
		// Corrects each cell to fit its column's cell type. Only columns that also have a cell in
		// this row are visited, and only check and combo columns are changed.
		if (!(getParent() instanceof Table)) {
			return;
		}
		// Columns beyond the row's cells are left as they are.
		TableColumn[] columns = ((Table) getParent()).getTableColumn();
		for (int i = 0; i < columns.length && i < datas.size(); ++i) {
			String type = columns[i].getCellType();
			String data = datas.get(i).getData();
			if ("check".equals(type)) {
				// 如果数据为空或不是boolean
				if (data == null || !("true".equals(data) || "false".equals(data))) {
					datas.get(i).setData("false");
				}
			} else if ("combo".equals(type)) {
				// A combo column without options leaves its cell unchanged.
				if (columns[i].getOptions() == null || columns[i].getOptions().length == 0) {
					continue;
				}
				List<String> options = Arrays.asList(columns[i].getOptions());
				if (data == null || data.equals("")) {
					datas.get(i).setData("");
				} else if (!options.contains(data)) {
					// 指定数据不在可选项中
					String value = columns[i].getOptionMap().get(data);
					if (value != null) {
						data += columns[i].getColumnSplitor() + value;
						datas.get(i).setData(data);
					} else {
						if (!options.contains(data)) {
							datas.get(i).setData("");
						}
					}
				}
			}
		}
	}

	/**
	 * 获取当前行所有列对应数据
	 * @return
	 */
	public String[] getTexts() {
		checkWidget();
		// The array has one entry per cell, so it can be shorter than the table's column count.
		String[] texts = new String[datas.size()];
		for (int i = 0; i < datas.size(); ++i) {
			texts[i] = datas.get(i).getData();
		}
		return texts;
	}

	/**
	 * 第一列数据
	 * 
	 * @return 第一列数据
	 */
	public String getText() {
		checkWidget();
		return getText(0);
	}

	/**
	 * 获取第几列数据
	 * 
	 * @param index
	 *            第几列
	 * @return 对应列的数据
	 */
	public String getText(int index) {
		checkWidget();
		// An out-of-range column gives null instead of throwing.
		if (index < 0 || index >= datas.size()) {
			return null;
		}
		return datas.get(index).getData();
	}

	/**
	 * 释放项目
	 */
	public void dispose() {		
		// 把项目的数据给清空
		table.removeData(datas);
		// Clearing must come after removeData, which receives this same list; cleared first, it
		// would get no cells.
		datas.clear();
		table.removeTableItem(this);
		super.dispose();
	}

	public void forceFocus() {
	}

	/**
	 * 清空选中状态
	 */
	public void clearSelection() {
		checkWidget();
		setAttribute("clearSelection");
	}

	/**
	 * 设置选中状态
	 */
	public void setSelection() {
		checkWidget();
		setAttribute("setSelection");
	}

	/**
	 * 设置颜色
	 * 
	 * @param color
	 */
	public void setColor(String color) {
		checkWidget();
		// A null color or the current color sends nothing to the client.
		if (color == null || color.equals(this.color)) {
			return;
		}
		this.color = color;
		setAttribute("color", color, "setColor");
	}

	/**
	 * 获取当前行的颜色
	 * 
	 * @return
	 */
	public String getColor() {
		checkWidget();
		return color;
	}

	/**
	 * 设置选中状态
	 * 
	 * @param colIndex
	 *            第几列
	 */
	protected void setCellSelection(int colIndex) {
		checkWidget();
		setAttribute("colIndex", colIndex, "setCellSelection");
	}

	protected void setCheckValue(int colIndex) {
		checkWidget();
		// The cell is read directly, so colIndex must be within range. Any value other than "true"
		// becomes "true", and "true" becomes "false"; the pool is not updated here.
		refreshCellData(colIndex, "true".equals(datas.get(colIndex).getData()) ? "false" : "true");
		setAttribute("colIndex", colIndex, "setCheckValue");
	}

	/**
	 * 打开下拉按钮
	 * 
	 * @param colIndex
	 *            第几列
	 */
	protected void openSelect(int colIndex) {
		checkWidget();
		setAttribute("colIndex", colIndex, "openSelect");
	}

	/**
	 * 添加列的数据
	 * 
	 * @param index
	 *            第几列
	 * @param fillData
	 *            填充的数据
	 */
	public void addCellData(int index, String fillData) {
		checkWidget();
		int dataSize = datas.size();
		// An out-of-range index appends the cell: with 3 cells and index 7, the cell goes at
		// position 3. Neither the pool nor the client is updated.
		if (index < 0 || index >= dataSize) {
			index = dataSize;
		}
		datas.add(index, new TableCell(this, fillData));
	}

	/**
	 * 刷新列的数据
	 * 
	 * @param index
	 *            第几列
	 * @param data
	 *            填充的数据
	 */
	public void refreshCellData(int index, String data) {
		checkWidget();
		int dataSize = datas.size();
		// Out-of-range indexes are ignored. This changes only the server-side cell, without a
		// client update or a pool update.
		if (index < 0 || index >= dataSize) {
			return;
		}
		datas.get(index).setData(data);
	}

	/**
	 * 设置项目在所属表格中的顺序
	 * 
	 * @param rowIndex
	 *            顺序
	 */
	private void setRowIndex(int rowIndex) {
		checkWidget();
		setAttribute("rowIndex", rowIndex, "setRowIndex");
	}

	/**
	 * 修改对应位置列的数据
	 * 
	 * @param index
	 *            第几列
	 * @param string
	 *            填充的数据
	 */
	public void modifyText(int index, String string) {
		checkWidget();
		if (string == null || index < 0) {
			return;
		}
		// 循环添加属性使列数组能够满足大于等于修改列的位置的索引值,防止修改的列的索引大于原来总的列的数目
		while (index >= datas.size()) {
			datas.add(new TableCell(this, ""));
		}
		// The loop above pads with empty cells: with 2 cells and index 4, cells 2, 3 and 4 are
		// added, and then cell 4 takes the text.
		datas.get(index).setData(string);
		if(table.sortingStatus == 0){
			int i = table.findTableItemIndex(this);
			table.updateDatas(datas, i);
		}
		makeDatasCorrect();
		JSONObject args = new JSONObject();
		args.put("colIndex", index);
		// The value sent is read after correction, so an invalid check value reaches the client as
		// "false".
		args.put("text", datas.get(index).getData());
		setAttribute(args, "modifyText");
	}

	/**
	 * 改变当前行所有列对应的数据
	 * 
	 * @param strings
	 *            每列数据
	 */
	public void modifyTexts(String[] strings) {
		checkWidget();
		if (strings == null || strings.length == 0) {
			return;
		}
		// Unlike setTexts, this keeps every string with no column limit and skips tree, radio and
		// disabled-column handling.
		datas.clear();
		for (String str : strings) {
			datas.add(new TableCell(this, str));
		}
		
		//如果当前是非排序状态，则将此行更新到数据池中
		if(table.sortingStatus == 0){
			int i = table.findTableItemIndex(this);
			table.updateDatas(datas, i);
		}

		makeDatasCorrect();
		// 设置新值
		setAttribute("texts", strings, "modifyTexts");
	}

	/**
	 * 设置当前行对应列是否可用
	 * 
	 * @param colIndex
	 *            第几列
	 * @param enabled
	 *            是否可用
	 */
	public void setCellEnabled(int colIndex, boolean enabled) {
		checkWidget();
		// datas.get throws for an out-of-range index; the null check only covers a null element.
		TableCell tableCell = datas.get(colIndex);
		if(tableCell != null) {
			tableCell.setEnabled(enabled);
		}
		JSONObject args = new JSONObject();
		args.put("colIndex", colIndex);
		args.put("enabled", enabled);
		setAttribute(args, "setCellEnabled");
	}

	/**
	 * 设置当前行对应列是否可编辑
	 * 
	 * @param colIndex
	 *            第几列
	 * @param editabled
	 *            是否可编辑
	 */
	public void setCellEditabled(int colIndex, boolean editabled) {
		checkWidget();
		TableCell tableCell = datas.get(colIndex);
		if(tableCell != null) {
			tableCell.setEditabled(editabled);
		}
		
		JSONObject args = new JSONObject();
		args.put("colIndex", colIndex);
		args.put("enabled", editabled);
		setAttribute(args, "setCellEditabled");
	}

	/**
	 * 设置对应列的颜色
	 * 
	 * @param colIndex
	 *            第几列
	 * @param color
	 *            颜色
	 */
	public void setCellColor(int colIndex, String color) {
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("colIndex", colIndex);
		args.put("color", color);
		setAttribute(args, "setCellColor");
	}

	/**
	 * 为对应位置的列添加css
	 * 
	 * @param colIndex
	 *            第几列
	 * @param cssClass
	 *            添加的css
	 */
	public void addCellCssClass(int colIndex, String cssClass) {
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("colIndex", colIndex);
		args.put("cssClass", cssClass);
		setAttribute(args, "addCellCssClass");
	}

	/**
	 * 去掉css
	 * 
	 * @param colIndex
	 *            第几列
	 * @param cssClass
	 *            去掉的css
	 */
	public void removeCellCssClass(int colIndex, String cssClass) {
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("colIndex", colIndex);
		args.put("cssClass", cssClass);
		setAttribute(args, "removeCellCssClass");
	}

	/**
	 * 设置当前行的节点id
	 * 
	 * @param nodeId
	 *            节点id值
	 */
	public void setNodeId(String nodeId) {
		checkWidget();
		// The old id, "" before the first call, is removed from the table's tree map before the
		// new id is registered, so the row stays mapped under a single id.
		table.removeTreeItem(this.nodeId);
		this.nodeId = nodeId;
		table.addTreeItem(this.nodeId, this);
		setAttribute("nodeId", nodeId, "setNodeId");
	}

	/**
	 * 获取当前行的节点id值
	 * 
	 * @return 获取节点id值
	 */
	public String getNodeId() {
		checkWidget();
		return this.nodeId;
	}

	/**
	 * 设置当前行的父节点id值
	 * 
	 * @param parentNodeId
	 *            父节点id值
	 */
	public void setParentNodeId(String parentNodeId) {
		checkWidget();
		// Only the field and the client change; the table's tree map is keyed by node id and is
		// left as it is.
		this.parentNodeId = parentNodeId;
		setAttribute("parentNodeId", parentNodeId, "setParentNodeId");
	}

	/**
	 * 获取当前行的父节点id
	 * 
	 * @return 父节点id值
	 */
	public String getParentNodeId() {
		checkWidget();
		return this.parentNodeId;
	}

	/**
	 * 给表格添加，点击树形结构相应的点击事件
	 */
	public void addTableTreeClickEvent() {
		checkWidget();
		// Shows or hides the rows whose node ids the client sends in nodeIdArray.
		this.addListener(Event.TABLE_TREE_CLICK, new IEventListener() {

			public void handleEvent(Event event) {

				String visible = (String) event.getValue("visible");
				@SuppressWarnings("unchecked")
				String nodeIdArray[] = ((JSONArray) event.getValue("nodeIdArray")).toArray(new String[0]);
				// Only the exact string "true" counts as visible; null or any other value hides
				// the listed rows.
				table.updateTableItemVisible(nodeIdArray, "true".equals(visible));

			}
		});
	}

	/**
	 * 更新项目的可见属性
	 * 
	 * @param visible
	 * 
	 */
	public void updateVisible(boolean visible) {
		checkWidget();
		// Changes only the server-side flag; nothing is sent to the client.
		this.visible = visible;
	}

	/**
	 * 判断当前项目是否对用户可见
	 * 
	 * @return 当前项目是否对用户可见
	 */
	public boolean isVisible() {
		checkWidget();
		return this.visible;
	}

	/**
	 * 判断指定列是否可用
	 * 
	 * @param colIndex
	 *            指定列
	 * @return
	 */
	public boolean isCellEnabled(int colIndex) {
		// Returns false for a column outside this row's cells or a column the table does not have.
		if (colIndex < 0 || colIndex >= datas.size()) {
			return false;
		}
		TableColumn column = table.getTableColumn(colIndex);
		if (column == null) {
			// 如果没有对应列，让它是false
			return false;
		}
		return datas.get(colIndex).isEnabled();
	}

	/**
	 * 获取指定位置的单元格
	 * 
	 * @param index
	 * @return
	 */
	public TableCell getTableCell(int index) {
		checkWidget();
		if (index < 0 || index >= datas.size()) {
			return null;
		}
		return datas.get(index);
	}

	/**
	 * 查找指定cell的位置
	 * 
	 * @param cell
	 * @return
	 */
	public int findTableCellIndex(TableCell cell) {
		checkWidget();
		// Returns -1 for null or for a cell not held by this row.
		if (cell == null) {
			return -1;
		}
		return datas.indexOf(cell);
	}

	/**
	 * 设置指定格的占位符
	 * 
	 * @param colIndex
	 *            第几列
	 * @param placeHolder
	 *            占位符
	 */
	public void setCellPlaceHolder(int colIndex, String placeHolder) {
		checkWidget();
		// Same range rule as setCellEnabled: an out-of-range index throws.
		TableCell tableCell = datas.get(colIndex);
		if(tableCell != null){
			tableCell.setPlaceHolder(placeHolder);
		}
		JSONObject args = new JSONObject();
		args.put("colIndex", colIndex);
		args.put("placeHolder", placeHolder);
		setAttribute(args, "setCellPlaceHolder");
	}

	/**
	 * 设置当前行的动态图标
	 * 
	 * @param index
	 *            第几列
	 * @param picture
	 *            动态图标
	 */
	public void setPicture(int index, String picture) {
		// The picture is sent to the client only and is not stored in the row.
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("colIndex", index);
		args.put("picture", picture);
		setAttribute(args, "setColumnPicture");
	}
	
	public void changeType(int col){
		// Sends only the column index; no cell or column data changes here.
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("colIndex", col);
		setAttribute(args, "changeType");
	}
	
	public void fireHighLight(int colIndex) {
		// Asks the client to start a highlight; the resulting event comes back through the
		// highlight listener.
		JSONObject args = new JSONObject();
		args.put("colIndex", colIndex);
		setAttribute(args, "fireHighLight");
	}
}
