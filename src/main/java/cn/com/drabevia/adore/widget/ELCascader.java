/*
 * Cascader widget that sends its options as one string and keeps the last selected path as a
 * String array.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.event.Event;

import com.alibaba.fastjson.JSONArray;

/**
 * Caches the selected path reported by MODIFY events.
 */
public class ELCascader extends Widget {
    private static final String TYPE = "cascader/ELCascader";
    private String[] currentValue;

    public ELCascader(Container parent, int style) {
        super(parent, style);
        addListener(Event.MODIFY, event -> {
            Object value = event.getValue("currentValue");
            // The event value must be a JSONArray whose elements are Strings, or the cast or
            // toArray fails inside the listener.
            JSONArray jsonArray = (JSONArray) value;
            currentValue = jsonArray.toArray(new String[0]);
        });
    }
    @Override
    protected String getType() {
        return TYPE;
    }

    @Override
    public boolean isFocusControl() {
        return true;
    }

    public String[] getCurrentValue() {
       // Null until the first MODIFY event; the cached array itself is returned, and no
       // checkWidget runs.
       return currentValue;
    }

    public void setOptions(String options) {
        checkWidget();
        setAttribute("options",options,"setOptions");
    }

}
