/*
 * Holds a table cell's row and column index, set only by the constructor and read back through the
 * two getters.
 */
package cn.com.drabevia.adore.widget.table;

/**
 * 表格焦点单元格的位置
 */
public class FocusCell {

	private int rowIndex;

	private int colIndex;

	public FocusCell(int rowIndex, int colIndex) {
		this.rowIndex = rowIndex;
		this.colIndex = colIndex;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public int getColIndex() {
		return colIndex;
	}
}
