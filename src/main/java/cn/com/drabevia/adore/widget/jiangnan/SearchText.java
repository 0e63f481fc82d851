/*
 * Wraps a search text field that keeps no items in Java. setSearchItems forwards a list of strings
 * under the method name "setItems", clearSearchItems sends "removeItems" alone, and setText
 * forwards the text. isFocusControl is overridden to return true whatever the state.
 */
package cn.com.drabevia.adore.widget.jiangnan;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import java.util.List;

public class SearchText extends Widget {

    protected static final String type = "jiangnan/SearchText";

    @Override
    protected String getType() {
        return type;
    }

    public SearchText() {
        super();
    }

    public SearchText(Container parent, int style) {
        super(parent, style);
    }

    public void setSearchItems(List<String> items) {
        checkWidget();
        setAttribute("items", items, "setItems");
    }

    /**
     * 清除所有的选择项
     */
    public void clearSearchItems() {
        checkWidget();
        setAttribute("removeItems");
    }

    @Override
    public boolean isFocusControl() {
        return true;
    }

    public void setText(String text) {
        checkWidget();
        setAttribute("text", text, "setText");
    }

}
