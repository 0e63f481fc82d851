/*
 * Report viewer container of type rpt/RptViewer whose focus requests do nothing.
 */
package cn.com.drabevia.adore.widget.rpt;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import java.util.List;

public class RptViewer extends Container {

	protected static final String type = "rpt/RptViewer";

	@Override
	protected String getType() {
		return type;
	}
	
	public RptViewer(){}

	public RptViewer(Container parent, int style) {
		super(parent, style);
	}

	@Override
	public void addChild(Widget child) {
		// Overridden only to make the inherited protected addChild public.
		super.addChild(child);
	}

	public void handleTableData(List<String[]> tableData) {
		
	}

	@Override
	public void forceFocus() {
		
	}
}
