/*
 * Item widget with the same shape as ProductShow: it has a fixed type string and an empty
 * addNoIdItem, but its id key is "win_num" rather than "id".
 */
package cn.com.drabevia.adore.widget.transfernetwork;

import cn.com.drabevia.adore.widget.AbstractItems;
import cn.com.drabevia.adore.widget.Container;

import java.util.Map;

/**
 * 厅堂排队调单叫号的服务队列(已接待客户)
 */
public class WindowQueue extends AbstractItems {

    /**
     * Evaluates to "transfernetwork/WindowQueue", so renaming the class changes the type string.
     */
    protected static final String type = "transfernetwork/" + WindowQueue.class.getSimpleName();

    @Override
    protected String getType() {
        return type;
    }

    public WindowQueue() {

    }

    public WindowQueue(Container parent, int style) {
        super(parent, style);
    }

    @Override
    protected void addNoIdItem(Map<String, String> items) {
        // 不处理
    }

    @Override
    protected String getIdKey() {
        return "win_num";
    }

}
