/*
 * Grid layout with no keys beyond the base Layout's JSON.
 */
package cn.com.drabevia.adore.layout;

/**
 * @Description: 网格布局
 *
 */
public class RowGridLayout extends Layout {

	public RowGridLayout(){
		super();
	}

	public RowGridLayout(int index){
		this();
	}
}
