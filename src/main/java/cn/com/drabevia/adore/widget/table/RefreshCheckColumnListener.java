package cn.com.drabevia.adore.widget.table;

/**
 * checkState is a string, not a boolean; only null and "true" are given a meaning.
 */
public interface RefreshCheckColumnListener {

	/**
	 * 
	 * @param colIndex
	 * @param checkState null表示不选中，"true"表示选中
	 */
	void refreshCheckColumn(int colIndex,String checkState);
}
