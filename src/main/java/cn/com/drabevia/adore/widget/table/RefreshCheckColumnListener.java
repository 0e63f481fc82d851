package cn.com.drabevia.adore.widget.table;

/**
 * checkState is a string, not a boolean; only null and "true" are given a meaning.
 */
public interface RefreshCheckColumnListener {

	/**
	 * 
	 * @param index1
	 * @param checkState null表示不选中，"true"表示选中
	 */
	void refreshCheckColumn(int index1,String checkState);
}
