/*
 * Composite of type mTabFolder/MTabFolder whose only own operation sends a page index to switch
 * to.
 */
package cn.com.drabevia.adore.widget.slideSwitchTabFolder;

import cn.com.drabevia.adore.widget.Composite;
import cn.com.drabevia.adore.widget.Container;

public class MTabFolder extends Composite {

	protected static final String type = "mTabFolder/MTabFolder";

	@Override
	protected String getType() {
		return type;
	}
	
	public MTabFolder(){}

	public MTabFolder(Container parent, int style) {
		super(parent, style);
	}



	public void switchToMTabPage(int index) {
		// The index is sent as given, with no range check here.
		checkWidget();
		setAttribute("index", index, "switchToMTabPage");
	}



}
