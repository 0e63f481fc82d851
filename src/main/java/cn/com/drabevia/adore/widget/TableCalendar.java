package cn.com.drabevia.adore.widget;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 表格式日期组件（用于表单中）
 */
public class TableCalendar extends Widget {

	/** 类型 */
	protected static final String type = "TableCalendar";

	public TableCalendar(Container parent, int style) {
		super(parent, style);
	}

	@Override
	protected String getType() {
		return type;
	}
	
	/**
	 * 设置表头内容
	 * @param content
	 */
	public void setTheadContent(List<List<String>> content) {
		checkWidget();
		// Header and body content both use the key "content"; the command name decides which part
		// is filled.
		setAttribute("content", content, "setTheadContent");
	}
	
	/**
	 * 设置表体内容
	 * @param content
	 */
	public void setTBodyContent(List<List<String>> content) {
		checkWidget();
		setAttribute("content", content, "setTBodyContent");
	}
	
	/**
	 * 设置单元格背景颜色
	 * @param row int
	 * @param col int
	 * @param color string
	 */
	public void setCellColor(int row, int col, String color) {
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("row", row);
		args.put("col", col);
		args.put("color", color);
		// Cell and row commands send one JSON object of arguments with no attribute name.
		setAttribute(args, "setCellColor");
	}
	
	/**
	 * 设置表头内容
	 * @param row int
	 * @param col int
	 * @param content string
	 */
	public void setTheadCellContent(int row, int col, String content) {
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("row", row);
		args.put("col", col);
		args.put("content", content);
		// The command is spelled "setThreadCellContent" and must match the client as written, not
		// this method's name.
		setAttribute(args, "setThreadCellContent");
	}
	
	/**
	 * 设置表格单元格内容
	 * @param row int
	 * @param col int
	 * @param content string
	 */
	public void setTBodyCellContent(int row, int col, String content) {
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("row", row);
		args.put("col", col);
		args.put("content", content);
		setAttribute(args, "setTBodyCellContent");
	}
	
	/**
	 * 设置某一行的背景颜色
	 * @param row 行
	 * @param color 颜色
	 */
	public void setRowColor(int row, String color) {
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("row", row);
		args.put("color", color);
		setAttribute(args, "setRowColor");
	}
	
	/**
	 * 设置行禁用
	 * @param row 行
	 * @param enabled 是否可用
	 */
	public void setRowEnabled(int row, boolean enabled) {
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("row", row);
		args.put("enabled", enabled);
		setAttribute(args, "setRowEnabled");
	}
	
	/**
	 * 清除单元格的监听
	 * @param row string
	 */
	public void removeListener(String row) {
		checkWidget();
		// The row is passed as a string here, unlike the int rows elsewhere.
		setAttribute("row", row, "removeListener");
	}
	
	/**
	 * 设置表格表头内容
	 * @param content
	 */
	public void setThContent(List<String> content) {
		checkWidget();
		setAttribute("content", content, "setThContent");
	}
	
	/**
	 * 设置格子是否禁用
	 * @param row
	 * @param col
	 * @param enabled
	 */
	public void setCellEnabled(int row, int col, boolean enabled) {
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("row", row);
		args.put("col", col);
		args.put("enabled", enabled);
		setAttribute(args, "setCellEnabled");
	}
	
	/**
	 * 表格单元格双击事件
	 * @param row int 行
	 * @param col int 列
	 * @param enabled 开启或关闭
	 */
	public void setCellDblClick(int row, int col, boolean enabled) {
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("row", row);
		args.put("col", col);
		args.put("enabled", enabled);
		setAttribute(args, "setCellDblClick");
	}
	
	/**
	 * 合并单元格
	 * @param startRow  开始行
	 * @param endRow 结束行
	 * @param col 列
	 */
	public void mergeCell(int startRow, int endRow, int col) {
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("startRow", startRow);
		args.put("endRow", endRow);
		args.put("col", col);
		// Merges rows startRow through endRow within one column. Bounds and order are not checked
		// here.
		setAttribute(args, "mergeCell");
	}
	
	/**
	 * 设置首行星期
	 * @param weekdays
	 */
	public void setTheadDate(List<String> weekdays) {
		checkWidget();
		setAttribute("weekdays", weekdays, "setTheadDate");
	}

	/**
	 * 设置表体是否可用
	 * @param enabled
	 */
	public void setTBodyEnabled(boolean enabled) {
		checkWidget();
		setAttribute("enabled", enabled, "setTBodyEnabled");
	}
	
	/**
	 * 清除表格所有内容
	 */
	public void clear() {
		checkWidget();
		setAttribute("clear");
	}
	
}
