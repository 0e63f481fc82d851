/*
 * Report-page widget that passes table rows, header, title and footer to setAttribute, each under
 * its own key with the calling method's name; only table rows are batched, after which the parent
 * is laid out and refreshed.
 */
package cn.com.drabevia.adore.widget.rpt;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import java.util.List;

public class RptPage extends Widget {

	protected static final String type = "rpt/RptPage";

	@Override
	protected String getType() {
		return type;
	}
	
	public RptPage(){}

	public RptPage(Container parent, int style) {
		super(parent, style);
	}

	public void handleTableData(List<String[]> tableData) {
		checkWidget();
		// Each row becomes a separate tableRow attribute, and flush runs before batch mode ends;
		// an empty list still flushes and lays out the parent.
		setBatch(true);
		for(String[] tableRow:tableData){
			setAttribute("tableRow", tableRow, "handleTableData");
		}
		flush();
		setBatch(false);
		getParent().layout();
		getParent().refresh();	
	}

	public void handleHeaderData(List<String> headerData) {
		checkWidget();
		setAttribute("headerData", headerData, "handleHeaderData");
	}

	public void handleTableTitle(String title) {
		checkWidget();
		setAttribute("title", title, "handleTableTitle");
	}

	public void handleFooterData(List<String> footerData) {
		checkWidget();
		setAttribute("footerData", footerData, "handleFooterData");
	}


}
