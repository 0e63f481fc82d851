/*
 * Text widget that also holds a list of items, with a per-page count for the collapsed state; each
 * setter calls checkWidget and passes one attribute to setAttribute. Text, page count and items
 * are cached here, so an unchanged value is not sent again. addItem and setItems both send the
 * complete list under the setItems action.
 */
package cn.com.drabevia.adore.widget;

import java.util.ArrayList;
import java.util.Arrays;

public class ExpandableText extends Widget {
    protected static final String type = "ExpandableText";

    @Override
    protected String getType() {
        return type;
    }

    /**
     * 文本框内容
     */
    private String text;

    /**
     * 收起状态下显示的文本条目数
     */
    private String maxItemNumEachPage;

    private java.util.List<String> items = new ArrayList<>();

    public ExpandableText() {
    }

    public ExpandableText(Container parent, int style) {
        super(parent, style);
    }

    @Override
    public boolean isFocusControl(){
        return true;
    }

    public void setText(String text){
        checkWidget();
        // The skip only takes effect once a non-null value is stored: while text is null, every
        // call is sent, including setText(null).
        if(this.text != null && this.text.equals(text)){
            return;
        }
        this.text = text;
        setAttribute("text", text, "setText");
    }

    public void setMaxItemNumEachPage(String maxItemNumEachPage){
        checkWidget();
        if(this.maxItemNumEachPage != null && this.maxItemNumEachPage.equals(maxItemNumEachPage)){
            return;
        }
        this.maxItemNumEachPage = maxItemNumEachPage;
        setAttribute("maxItemNumEachPage", maxItemNumEachPage, "setMaxItemNumEachPage");
    }

    public void setItems(String[] items){
        checkWidget();
        // The current list is copied to an array so that Arrays.equals can compare it element by
        // element with the argument.
        String[] temp = this.items.toArray(new String[0]);
        if(!Arrays.equals(temp, items)){
            this.items.clear();
            // Null becomes an empty list. Because the copied array is never null, setItems(null)
            // always fails the equality check above, so it sends an empty array on every call.
            this.items.addAll(Arrays.asList(items == null ? new String[0] : items));
            setAttribute("items", this.items.toArray(new String[0]), "setItems");
        }
    }

    public void addItem(String item) {
        checkWidget();
        // Null or blank items are dropped, duplicates are kept, and the full list, not just the
        // new item, is sent.
        if(item == null || item.trim().length() == 0){
            return;
        }
        this.items.add(item);
        setAttribute("items", this.items.toArray(new String[0]), "setItems");
    }

    public String getText(){
        checkWidget();
        return this.text;
    }

    public void setName(String name){
        checkWidget();
        setAttribute("name", name, "setName");
    }

    public void setPlaceholder(String placeholder){
        checkWidget();
        setAttribute("placeholder", placeholder, "setPlaceholder");
    }

    public void setOrderType(String orderType){
        checkWidget();
        setAttribute("orderType",orderType,"setOrderType");
    }

}
