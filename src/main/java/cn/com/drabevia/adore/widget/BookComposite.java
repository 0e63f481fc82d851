/*
 * Page-book container that switches its shown child on the client by index.
 */
package cn.com.drabevia.adore.widget;

/**
 * PageBook对应的Composite
 *
 */
public class BookComposite extends Composite{

	protected static final String type = "book/BookComposite";

	@Override
	protected String getType() {
		return type;
	}
	
	public BookComposite(){
		
	}

	public BookComposite(Container parent, int style) {
		super(parent, style);
	}
	
	/**
	 * 根据索引选择
	 * @param index
	 */
	public void selectByIndex(int index){
		// The index is sent unchecked, so range handling is left to the client.
		checkWidget();
		setAttribute("index",index,"selectByIndex");
		
	}
}
