/*
 * Callback interface whose single method, addRow, takes no arguments and returns nothing.
 */
package cn.com.drabevia.adore.widget.table;

public interface IAddRowListener {

	void addRow();
}
