/*
 * Base for server-side widgets that mirror a control on a page. Each state change becomes a script
 * from the display's browser through evaluateWidgetJS, and the script waits in a per-widget buffer
 * until flush hands it to the display, or to the nearest AdoreIFrame ancestor when there is one.
 * Building a widget with a parent adds it to that parent, registers it with the display under a
 * generated id and queues the "constructor" script. Incoming events go to listeners kept per event
 * type, and handleEvent also tracks focus and the display's mouse and key state. Calls that emit
 * script or change listeners run checkWidget first, so they must come from the display's thread on
 * a widget that is not disposed.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.ADORE;
import cn.com.drabevia.adore.AdoreDisplay;
import cn.com.drabevia.adore.AdoreException;
import cn.com.drabevia.adore.IdGenerator;
import cn.com.drabevia.adore.ScriptCreator;
import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.event.KeyListener;
import cn.com.drabevia.adore.event.MouseListener;
import cn.com.drabevia.adore.event.TypeEventListener;
import cn.com.drabevia.adore.layout.LayoutData;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public abstract class Widget {

    /**
     * Listeners per event type, each list kept in the order of adding; a type's list is created on
     * its first addListener and stays even when emptied.
     */
    private Map<Integer, List<IEventListener>> listenerMap = new HashMap<Integer, List<IEventListener>>();
    int state;
    /**
     * Holds either one unkeyed value or, once KEYED_DATA is set, an Object[] whose slot 0 keeps
     * that value and whose later slots hold key, value pairs.
     */
    Object data;
    static final int DISPOSED = 1 << 0;
    static final int KEYED_DATA = 1 << 2;
    static final int ID_NOT_EXIST = 1 << 3;// id is wrong or repeated

    protected Container parent;
    protected String id;
    protected AdoreDisplay display;
    protected boolean isLayout = false;
    private LayoutData layoutData;
    private boolean visible = true;
    private boolean enabled = true;
    private String backgroundColor;
    private String foregroundColor;
    protected boolean normalWidget = true;
    /**
     * Script produced since the last flush, appended in call order.
     */
    private StringBuilder scriptCaches = new StringBuilder();
    private int style;

    /**
     * Called from the parent-taking constructor through getJSPackage, before subclass field
     * initializers run, so the result must not depend on subclass instance fields.
     */
    protected abstract String getType();

    /**
     * Leaves id, parent and style unset and makes this an integration widget, so getJSPackage adds
     * the integration/ prefix and setLayoutData sends no script.
     */
    public Widget() {
        this.normalWidget = false;
        this.display = AdoreDisplay.getCurrent();
    }

    public Widget(Container parent, int style) {
        String id = ScriptCreator.getSimpleName(getJSPackage()) + IdGenerator.next();
        init(parent, id, style);
    }

    protected void init(Container parent, String id, int style) {
        this.id = id;
        this.style = style;
        // Without a parent only id and style are stored: nothing is registered, no constructor
        // script is queued and initEvent is not called.
        if (parent != null) {
            parent.addChild(this);
            if (display.containsKey(id)) {
                throw new AdoreException(id + " is existed!");
            }

            display.register(this);
            // Queued before initEvent, so the page builds the control before any event setup a
            // subclass sends.
            produceJS("constructor");
            initEvent();
        }
    }

    protected void initEvent() {
    }

    public String getJSPackage() {
        // For a type "Button", a plain widget gives "Button" and an integration widget gives
        // "integration/Button$".
        return normalWidget ? getType() : "integration/" + getType() + "$";
    }

    public int getStyle() {
        return this.style;
    }

    private void produceJS(String methodName) {
        produceJS(new JSONObject(), methodName);
    }

    /**
     * Nothing is sent here; a null from evaluateWidgetJS adds nothing, and any text waits in
     * scriptCaches until flush.
     */
    private void produceJS(JSONObject args,
            String methodName) {
        checkWidget();
        String scriptStr = null;
        if((scriptStr = display.getAdoreBrowser().evaluateWidgetJS(this,args, methodName)) != null)
            scriptCaches.append(scriptStr);
    }

    public Container getParent() {
        return this.parent;
    }

    public String getId() {
        return id;
    }

    public boolean isLayout() {
        return isLayout;
    }

    public AdoreDisplay getDisplay() {
        return display;
    }

    public void addListener(Integer type, IEventListener listener) {
        checkWidget();
        List<IEventListener> list = listenerMap.get(type);
        if (list == null) {
            list = new ArrayList<IEventListener>();
        }
        // Duplicates are kept, so a listener added twice runs twice for each event.
        list.add(listener);
        listenerMap.put(type, list);
    }

    public void removeListener(Integer type, IEventListener listener) {
        checkWidget();
        List<IEventListener> list = listenerMap.get(type);
        // List.remove drops only the first equal entry.
        list.remove(listener);
    }

    public void setTooltip(String tooltip) {
        checkWidget();
        this.setAttribute("tooltip", tooltip, "setTooltip");
    }

    public void setFocus() {
        this.setAttribute("setFocus");
    }

    public boolean isFocusControl() {
        return false;
    }

    /**
     * For DISPOSED, the event sent by dispose, only the display and thread are checked, so the
     * ID_NOT_EXIST and DISPOSED flags do not stop its listeners.
     */
    public void notifyEvent(Integer type,Event event) {

        if(type == Event.DISPOSED){
            if (display == null)
                error(2);
            if (display.getThread() != Thread.currentThread())
                error(1);
        }else {
            checkWidget();
        }

        // Listeners run in the order they were added, on the calling thread.
        List<IEventListener> list = listenerMap.get(type);
        if (list != null && !list.isEmpty()) {
            for (IEventListener listener : list)
                listener.handleEvent(event);
        }
    }

    public void setVisible(boolean visible) {
        // An unchanged value returns at once, with no checkWidget and no script.
        if (this.visible == visible)
            return;
        this.visible = visible;
        this.visibleWidget(visible);
    }

    private void visibleWidget(boolean visible) {
        this.setAttribute("visible", visible, "setVisible");
    }

    public boolean getVisible() {
        return visible;
    }

    public boolean isVisible() {
        // True only if this widget and every ancestor are visible; a visible widget in a hidden
        // parent gives false while getVisible still gives true.
        return this.parent == null ? this.getVisible() : getVisible() && parent.isVisible();
    }

    public void setParent(Container parent) {
        this.parent = parent;
    }

    protected void setAttribute(String key, Object value, String methodName) {
        checkWidget();
        JSONObject attribute = new JSONObject();
        // With a null key an empty object is sent.
        if (key != null)
            attribute.put(key, value);
        this.produceJS(attribute, methodName);
    }

    protected void setAttribute(JSONObject attribute, String methodName) {
        checkWidget();
        this.produceJS(attribute, methodName);
    }

    protected void setAttribute( String methodName) {
        checkWidget();
        this.produceJS(methodName);
    }

    public void setBackgroundColor(String backgroundColor) {
        checkWidget();
        this.backgroundColor = backgroundColor;
        JSONObject background = new JSONObject();
        background.put("backgroundColor",backgroundColor);
        // Sent as {"cssStyle": {"backgroundColor": value}} through the "css" method.
        this.setAttribute("cssStyle", background, "css");
    }

    public void setCss(Map<String, String> cssStyle) {
        checkWidget();
        // A null or empty map returns before anything is queued.
        if(cssStyle == null || cssStyle.isEmpty()) return ;
        JSONObject cssObj = new JSONObject();
        Iterator<Entry<String, String>> it = cssStyle.entrySet().iterator();
        while(it.hasNext()){
            Entry<String, String> entry = it.next();
            cssObj.put(entry.getKey(), entry.getValue());
        }
        // For example, {width=10px} is sent as {"cssStyle": {"width": "10px"}}.
        this.setAttribute("cssStyle", cssObj, "css");
    }

    public void setForeground(String foregroundColor) {
        checkWidget();
        this.foregroundColor = foregroundColor;
        JSONObject color = new JSONObject();
        color.put("color", foregroundColor);
        this.setAttribute("cssStyle", color, "css");
    }

    public String getForeground() {
        checkWidget();
        return foregroundColor;
    }

    public String getBackgroundColor() {
        checkWidget();
        return backgroundColor;
    }

    public void setData(String key, Object value) {
        // index walks the key slots 1, 3, 5 and so on; ending at table.length means the key is
        // absent.
        int index = 1;
        Object [] table = null;
        if ((state & KEYED_DATA) != 0) {
            table = (Object [])data;
            while (index < table.length) {
                // Keys are compared with equals, so key must be non-null once a table exists.
                if (key.equals (table [index])) break;
                index += 2;
            }
        }
        if (value != null) {
            if ((state & KEYED_DATA) != 0) {
                // A new key grows the table by one pair and is written at the old end.
                if (index == table.length) {
                    Object [] newTable = new Object [table.length + 2];
                    System.arraycopy (table, 0, newTable, 0, table.length);
                    data = table = newTable;
                }
            } else {
                // First keyed value: the old unkeyed data moves to slot 0, giving [data, key,
                // value].
                table = new Object [3];
                table [0] = data;
                data = table;
                state |= KEYED_DATA;
            }
            table [index] = key;
            table [index + 1] = value;
        } else {
            if ((state & KEYED_DATA) != 0) {
                 // Removing an absent key, or removing with no table, changes nothing.
                 if (index != table.length) {
                    int length = table.length - 2;
                    // Only slot 0 would remain, so the table is dropped and data goes back to its
                    // unkeyed value.
                    if (length == 1) {
                        data = table [0];
                        state &= ~KEYED_DATA;
                    } else {
                        // For example, removing "a" from [d, "a", 1, "b", 2] gives index 1 and
                        // length 3, and the two copies build [d, "b", 2].
                        Object [] newTable= new Object [length];
                        System.arraycopy (table, 0, newTable, 0, index);
                        System.arraycopy (table, index + 2, newTable, index, length - index);
                        data = newTable;
                    }
                }
            }
        }
    }

    public Object getData(String key) {
        if ((state & KEYED_DATA) != 0) {
            Object [] table = (Object[]) data;
            // Only key slots are scanned, so slot 0 is never returned here; an absent key gives
            // null.
            for (int i=1; i<table.length; i+=2) {
                if (key.equals (table [i])) return table [i + 1];
            }
            return null;
        }
        return null;
    }

    private boolean batch = false;

    public boolean isBatch() {
        return batch;
    }

    public void setBatch(boolean batch) {
        this.batch = batch;
    }

    /**
     * The nearest AdoreIFrame among the ancestors, the widget itself not counted, or null.
     */
    public AdoreIFrame getAdoreIFrame() {
        for (Container c = parent; c != null; c = c.getParent()) {
            if (c instanceof AdoreIFrame) return (AdoreIFrame) c;
        }
        return null;
    }

    public boolean isAdoreIFrame() {
        return getAdoreIFrame() != null;
    }

    /**
     * flush runs no checkWidget, so a disposed widget can still send the "dispose" script that
     * dispose queued.
     */
    public void flush(){
        if(scriptCaches == null || scriptCaches.length() == 0) return;
        AdoreIFrame iframe = getAdoreIFrame();
        // Scripts are tagged with this widget's JS package.
        if (iframe != null)
            display.appendIFrameJs(iframe, getJSPackage(), scriptCaches.toString());
        else
            display.appendJs(getJSPackage(), scriptCaches.toString());
        // A buffer grown past 4096 chars is replaced, so its large backing array can be freed; a
        // smaller one is cleared and reused.
        if(scriptCaches.capacity() > 4096)
            scriptCaches = new StringBuilder();
        else
            scriptCaches.setLength(0);
    }

    /**
     * Set at the start of dispose and never cleared, so a second or re-entrant call returns at
     * once.
     */
    private boolean disposing = false;

    public void dispose() {
        if(disposing) return;
        checkWidget();
        disposing = true;
        if (!isValidThread ()) error(1);
        // Skipped when the parent is already disposed.
        if(parent != null && !parent.isDisposed())
        	parent.removeChild(this);
        Event disposeEvent = new Event(Event.DISPOSED, this);
        // Listeners run before DISPOSED is set, so they can still call checked methods on this
        // widget.
        notifyEvent(Event.DISPOSED,disposeEvent);
        // Must come before DISPOSED is set, because produceJS runs checkWidget; the script stays
        // queued until flush.
        this.produceJS("dispose");
        display.unregister(this);
        state |= DISPOSED;

    }

    public void setEnabled(boolean enabled) {
        checkWidget ();
        if (this.getEnabled() == enabled) return;
        this.enabled = enabled;
        this.enableWidget(enabled);
    }

    protected void enableWidget(boolean enabled) {
        this.setAttribute("enabled", enabled, "setEnabled");
    }

    public boolean getEnabled() {
        checkWidget ();
        return enabled;
    }

    public boolean isEnabled() {
        checkWidget ();
        // Recurses like isVisible, so a disabled ancestor makes this false.
        return parent == null ? this.getEnabled() : getEnabled() && parent.isEnabled();
    }

    public boolean isDisposed() {
        return (state & DISPOSED) != 0;
    }

    boolean isValidThread () {
        return display.getThread () == Thread.currentThread ();
    }

    void error(int code) {
        ADORE.error(code);
    }

    protected void checkWidget() {
        // Checks run in this order and pass codes to ADORE.error: no display gives 2, a wrong
        // thread 1, ID_NOT_EXIST 3 and DISPOSED 2.
        if (display == null) error(2);
        if (display.getThread() != Thread.currentThread())
            error(1);
        if((state & ID_NOT_EXIST) != 0)
            error(3);
        if ((state & DISPOSED) != 0) error(2);
    }

    public void handleEvent(Event event) {
        checkWidget();
        // Unlike notifyEvent, this always runs checkWidget, even for DISPOSED.
        List<IEventListener> listeners = listenerMap.get(event.getType());
        if (listeners != null) {
            for (IEventListener listener : listeners) {
                // focusControl is updated only when ON_FOCUS has listeners.
                if (event.getType() == Event.ON_FOCUS) display.setFocusControl(this);
                listener.handleEvent(event);
            }
        }

        // update the display's key state
        if(event.getType() == Event.MOUSE_UP) {
            // Bit 0 (value 1) tracks a pressed mouse button and bit 4 (value 16) a pressed key,
            // and each update keeps the other bit. These run after the listeners, so listeners see
            // the state from before this event. Starting from 0, MOUSE_DOWN gives 1, KEY_DOWN 17,
            // KEY_UP 1 and MOUSE_UP 0.
            display.setKeyState(display.getKeyState() & 0x10);
        }
        if(event.getType() == Event.MOUSE_DOWN) {
            display.setKeyState((display.getKeyState() & 0x10) + 1);
        }
        if(event.getType() == Event.KEY_UP) {
            display.setKeyState(display.getKeyState() & 1);
        }
        if(event.getType() == Event.KEY_DOWN) {
            display.setKeyState((display.getKeyState() & 1) + 16);
        }

    }

    public void addKeyListener(KeyListener keyboardListener) {
        checkWidget();
        // Two separate wrappers around the same listener are added, one per type;
        // removeKeyListener finds them by the wrapped listener.
        this.addListener(Event.KEY_DOWN,new TypeEventListener(keyboardListener));
        this.addListener(Event.KEY_UP,new TypeEventListener(keyboardListener));
    }

    public void addMouseListener(MouseListener mouseListener) {
        checkWidget();
        this.addListener(Event.MOUSE_UP,new TypeEventListener(mouseListener));
        this.addListener(Event.MOUSE_DOWN,new TypeEventListener(mouseListener));
    }

    public void removeMouseListener(MouseListener listener) {
        checkWidget();
        removeWrapped(Event.MOUSE_UP, listener);
        removeWrapped(Event.MOUSE_DOWN, listener);
    }

    public void removeKeyListener(KeyListener listener) {
        checkWidget();
        removeWrapped(Event.KEY_UP, listener);
        removeWrapped(Event.KEY_DOWN, listener);
    }

    private void removeWrapped(int type, Object listener) {
        List<IEventListener> list =  listenerMap.get(type);
        for(IEventListener el : list) {
            // Matches by identity of the wrapped listener and removes only the first match; the
            // break also ends the loop before it reads the list it just changed.
            if(((TypeEventListener)el).getListener() == listener) {
                this.removeListener(type,el);
                break;
            }
        }
    }

    private boolean highLight = false;

    /**
     * The page reports the highlight with HIGH_LIGHT.
     */
    public void setHighLight(boolean highLight) {
        // Only stores the flag, with no checkWidget and no script.
        this.highLight = highLight;
    }

    public boolean isHighLight() {
        return highLight;
    }

    public void fireHighLight() {
        checkWidget();
        setAttribute("fireHighLight");
    }

    /**
     * A plain widget has no changed values; Table returns its changed cells.
     */
    public Object getAfterHightLighValue() {
        return null;
    }

    public void setLayoutData(LayoutData data) {
        checkWidget();
		this.layoutData = data;
		// Stored for every widget, but only plain widgets send it to the page, and null data sends
		// nothing.
		if (normalWidget && layoutData != null) {
			this.setAttribute("layoutData", this.layoutData.toJSONObj(), "setLayoutData");
		}

    }

    public LayoutData getLayoutData() {
        return this.layoutData;
    }

    protected void initEvents(int... events) {
    		checkWidget();
		if (events.length != 0) {
			// The int array goes into the JSON object as the "events" value; no arguments means
			// nothing is sent.
			setAttribute("events", events, "initEvents");
		}
	}
}
