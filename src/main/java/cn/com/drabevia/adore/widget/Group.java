/*
 * Group composite with a title, a checkbox and a folded state. Both constructors register the
 * MODIFY listener, so checkBoxState is tracked with or without a parent. unfold first unfolds
 * enclosing groups whose style is 85 and then sends its own unfold action.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;

import java.util.ArrayList;

/**
 * fold and checkBoxState are cached here. checkBoxState follows MODIFY events from the view.
 */
public class Group extends Composite {
    protected static final String type = "Group";
    private Boolean checkBoxState=false;
    private String text;

    @Override
    protected String getType() {
        return type;
    }
    private Boolean fold=false;

    public Group(){
        checkBoxStateListener();

    }

    public Group(Container parent, int style) {
        super(parent, style);
        checkBoxStateListener();
    }

    private void checkBoxStateListener(){
        addListener(Event.MODIFY, new IEventListener() {
            @Override
            public void handleEvent(Event event) {
                // The state value must be a Boolean; a null value is stored as null, and
                // getCheckBoxState then returns null.
                checkBoxState =(Boolean) event.getValue("state");
            }
        });
    }

    public void setText(String text) {
        checkWidget();
        if(text == null || text.equals(this.text)){
            return;
        }
        this.text = text;
        setAttribute("text", text,"setText");
    }

    public String getText() {
        checkWidget();
        return text;
    }

    @Override
    public void setScrollable(boolean scrollable) {
        checkWidget();
        setAttribute("scrollable", scrollable,"setScrollable");
    }

    public void fold() {
        checkWidget();
        // The flag is set after setAttribute, whereas setFold changes only the flag and sends
        // nothing.
        setAttribute("fold");
        fold = true;
    }

    public void unfold() {
        checkWidget();
        ArrayList<Widget> ancestors = new ArrayList<>();
        // The list runs from the direct parent outward to the topmost container.
        ancestors = getAncestors(this,ancestors);
        if (ancestors != null) {
            for (Widget widget:ancestors){
                if(widget instanceof Group ){
                    // Each matching ancestor's unfold repeats this walk for its own ancestors, so
                    // ancestors are unfolded before this group sends its own unfold.
                    if(widget.getStyle()==85){
                        ((Group) widget).unfold();
                    }
                }
            }
        }
        setAttribute("unfold");
        fold = false;
    }

    private ArrayList<Widget> getAncestors(Widget widget, ArrayList<Widget> ancestors) {
        for (Container c = widget.getParent(); c != null; c = c.getParent()) {
            ancestors.add(c);
        }
        return ancestors;
    }

    public Boolean getCheckBoxState() {
        // Reads the cache without checkWidget; the value starts as false.
        return checkBoxState;
    }
    public void setCheckBoxState(boolean isChecked){
        checkWidget();
        // The cache is set before sending, so getCheckBoxState reflects the new value at once,
        // without waiting for a MODIFY event.
        this.checkBoxState =isChecked;
        setAttribute("isChecked",isChecked,"setCheckBoxState");

    }

    public Boolean getFold() {
        return fold;
    }
    public void setFold(Boolean fold) {
        this.fold = fold;
    }
}
