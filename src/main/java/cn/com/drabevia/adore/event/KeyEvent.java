/*
 * Builds a key event from a raw Event. The constructor reads the key code, modifier flags, key
 * stroke and widget id by name, then looks the id up on the current display to set source.
 */
package cn.com.drabevia.adore.event;

import cn.com.drabevia.adore.AdoreDisplay;
import cn.com.drabevia.adore.widget.Widget;

/**
 * keyEvent
 */
public class KeyEvent extends AdoreEvent{

    public int type;

    public String id;

    public boolean shiftKey = false;
    public boolean ctrlKey = false;
    public boolean altKey = false;

    public Widget source;

    public int keyCode;
    public String keyStroke;

    public String character;

    public Object data;

    public KeyEvent(Event e) {
        this.e = e;
        // Casting to Integer or Boolean unboxes the value, so an absent value throws
        // NullPointerException.
        this.keyCode = (Integer)e.getValue("keyCode");
        this.shiftKey = (Boolean)e.getValue("shiftKey");
        this.altKey = (Boolean)e.getValue("altKey");
        this.ctrlKey = (Boolean)e.getValue("ctrlKey");
        this.keyStroke = (String)e.getValue("keyStroke");
        this.id = (String)e.getValue("id");

        source = AdoreDisplay.getCurrent().byId(id);
    }
    public String getKeyStroke() {
        return keyStroke;
    }

    public String getId(){
        return id;
    }
}
