/*
 * String constants for column cell types, compared by TableColumn against its cellType.
 */
package cn.com.drabevia.adore.widget.table;

public class TableConstants {
	public TableConstants() {
	}
	/**
	 * The literal text "null", not a null reference; TableColumn starts from it.
	 */
	public static final String CELL_TYPE_NULL = "null";
	public static final String CELL_TYPE_TEXT = "text";
	public static final String CELL_TYPE_COMBO = "combo";
	public static final String CELL_TYPE_CHECK = "check";
	public static final String CELL_TYPE_RADIO = "radio";
	public static final String CELL_TYPE_BUTTON = "button";
	public static final String CELL_TYPE_HTML = "html";
	public static final String CELL_TYPE_IMAGE = "image";
	public static final String CELL_TYPE_TREE = "tree";
	public static final String CELL_TYPE_DATE = "date";

}
