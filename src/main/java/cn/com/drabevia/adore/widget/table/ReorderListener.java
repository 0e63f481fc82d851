package cn.com.drabevia.adore.widget.table;

/**
 * 对表格数据进行排序之后，重新排列表格中的数据<br>
 * 应用场景：用来用户需要使用table对表中的数据进行排序的情形
 */
public interface ReorderListener {

    /**
     * 获取重新排列后的顺序集合
     * 
     * @param reorderIndexes
     *            根据原来的索引值进行的重新排序
     */
    public void handleReorder(int[] reorderIndexes);
}
