/*
 * Wraps a card password widget whose one setting, whether keyboard keys are shuffled, goes through
 * checkWidget and then setAttribute under the key outOfOrder.
 */
package cn.com.drabevia.adore.widget.other;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

public class CardPassword extends Widget {

    private static final String type = "other/CardPassword";
    @Override
    protected String getType() {
        return type;
    }
    public CardPassword() {
        super();
    }
    public CardPassword(Container parent, int style) {
        super(parent, style);
    }
    
    /**
     * @param outOfOrder 键盘按键是否乱序
     */
    public void setKeyboardOutOfOrder(boolean outOfOrder){
        checkWidget();
        setAttribute("outOfOrder", outOfOrder, "setKeyboardOutOfOrder");
    }
}
