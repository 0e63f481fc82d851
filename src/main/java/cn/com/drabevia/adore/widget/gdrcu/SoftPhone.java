/*
 * Declares a widget with no members of its own beyond the type string "gdrcu/SoftPhone" that
 * getType returns.
 */
package cn.com.drabevia.adore.widget.gdrcu;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

public class SoftPhone extends Widget {
	protected static final String type = "gdrcu/SoftPhone";

	@Override
	protected String getType() {
		return type;
	}

	public SoftPhone(Container parent, int style) {
		super(parent, style);
	}
}
