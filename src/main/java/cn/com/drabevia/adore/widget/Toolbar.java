/*
 * Toolbar composite that only reports the type name "Toolbar" and passes construction straight to
 * Composite.
 */
package cn.com.drabevia.adore.widget;

/**
 * 工具栏
 */
public class Toolbar extends Composite {

	@Override
	protected String getType() {
		return "Toolbar";
	}

	protected static final String type = "Toolbar";

	public Toolbar() {
		super();
	}

	public Toolbar(Container parent, int style) {
		super(parent, style);
	}
}
