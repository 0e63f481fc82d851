/*
 * Product-display item widget in the transfernetwork group: it supplies a fixed type string, names
 * "id" as the item id key, and drops any item passed to addNoIdItem through its empty body.
 */
package cn.com.drabevia.adore.widget.transfernetwork;

import cn.com.drabevia.adore.widget.AbstractItems;
import cn.com.drabevia.adore.widget.Container;

import java.util.Map;

/**
 * 产品展示
 */
public class ProductShow extends AbstractItems {

    /**
     * Evaluates to "transfernetwork/ProductShow", so renaming the class changes the type string.
     */
    protected static final String type = "transfernetwork/" + ProductShow.class.getSimpleName();

    @Override
    protected String getType() {
        return type;
    }

    public ProductShow() {

    }

    public ProductShow(Container parent, int style) {
        super(parent, style);
    }

    @Override
    protected void addNoIdItem(Map<String, String> items) {
        // 不处理
    }

    @Override
    protected String getIdKey() {
        return "id";
    }
}
