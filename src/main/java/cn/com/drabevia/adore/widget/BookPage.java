/*
 * Composite used as a page in the book widgets, identified only by its type name.
 */
package cn.com.drabevia.adore.widget;

public class BookPage extends Composite{

	protected static final String type = "book/BookPage";

	@Override
	protected String getType() {
		return type;
	}
    public BookPage() {
    	super();
    }

	public BookPage(Container parent, int style) {
		super(parent, style);
	}
}
