/*
 * Declares the operations a pagination control offers. These cover total length and data count,
 * the selected index, how many page blocks to show, and font size. They also cover per-node
 * display and enabled settings, each given as paired lists of node names and values, and access to
 * the backing Widget.
 */
package cn.com.drabevia.adore.widget.interfaces;

import cn.com.drabevia.adore.widget.Widget;

import java.util.List;

public interface IPagination {

	public void setLength(Integer length);

	public Integer getLength();

	public void setSelectedIndex(Integer selectedIndex);

	public Integer getSelectedIndex();

	public void setMaxPageBlockNumber(Integer maxPageBlockNumber);

	public Integer getMaxPageBlockNumber();

	public void setFontSize(Integer fontSize);

	public String getCurrentPageSign();

	public void setNodeDisplay(List<String> nodeNames, List<String> display);

	public void setNodeEnabled(List<String> nodeNames, List<String> enabled);

	public Widget getWidget();

	public void setDataNumber(Integer inNumb);

}
