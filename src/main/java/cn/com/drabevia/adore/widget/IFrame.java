/*
 * Wraps an embedded frame widget. Setters and the request-answer methods push named attributes to
 * the client through setAttribute. Messages of type CACHED_ATTRIBUTES_EVENT flow back through the
 * shared listener into cachedAttributes, where getCachedAttributes reads them by id. Both
 * constructors register that listener, so caching works whichever constructor builds the widget.
 * srcPath mirrors the last URL locally, and every public method calls checkWidget before touching
 * state.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * iFrame控件
 *
 */
public class IFrame extends Widget {
    protected static final String type = "IFrame";

    /**
     * 该控件包含的资源路径
     */
    private String srcPath;

    /**
     * 缓存INF传递的消息
     */
    private Map<String, JSONObject> cachedAttributes = new HashMap<String, JSONObject>();
    /**
     * 监听inf,进行缓存
     */
    private IEventListener eventListener = new IEventListener() {

        // Caches the attributes object of a CACHED_ATTRIBUTES_EVENT message under its id; a later
        // message with the same id replaces the earlier one. Messages whose data or attributes is
        // not a JSONObject, or whose id is null or empty, are dropped.
        @Override
        public void handleEvent(Event event) {
            switch (event.getType()) {
                case Event.CACHED_ATTRIBUTES_EVENT:
                    Object _data = event.getValue("data");
                    if (_data instanceof JSONObject) {
                        JSONObject jsonData = (JSONObject) _data;
                        // The cast means an id that is present but not a String throws
                        // ClassCastException instead of being dropped.
                        String id = (String) jsonData.get("id");
                        Object attrObj = jsonData.get("attributes");
                        if (attrObj instanceof JSONObject) {
                            JSONObject attributes = (JSONObject) attrObj;
                            if (id == null || id.isEmpty()) {
                                return;
                            }
                            // Entries are only added or replaced here; nothing in this class
                            // removes them.
                            cachedAttributes.put(id, attributes);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public IFrame() {
        super();
        addListener(Event.CACHED_ATTRIBUTES_EVENT, eventListener);
    }

    public IFrame(Container parent, int style) {
        super(parent, style);
        addListener(Event.CACHED_ATTRIBUTES_EVENT, eventListener);
    }

    protected String getType() {
        return type;
    }

    public void setURL(String srcPath) {
        checkWidget();
        // Stored locally so getSrcPath answers without a round trip; it stays null until the first
        // call.
        this.srcPath = srcPath;
        setAttribute("url", srcPath, "setURL");
    }

    public void setHighDpi(boolean highDpi) {
        checkWidget();
        setAttribute("highDpi", highDpi, "setHighDpi");
    }

    /**
     * 向INF发送脚本执行指令,由inf自行处理
     * 
     * @param script
     */
    public void execute(String script) {
        checkWidget();
        // The script text is sent as-is under the "script" attribute, and nothing comes back from
        // this call.
        setAttribute("script", script, "execute");
    }

    public String getSrcPath() {
        checkWidget();
        return srcPath;
    }

    public void response(String requestId, String responseText) {
        checkWidget();
        // A null or blank requestId, such as "  ", sends nothing; otherwise requestId and
        // responseText travel together in one object with the "response" call.
        if (requestId == null || requestId.trim().length() == 0) {
            return;
        }
        JSONObject attribute = new JSONObject();
        attribute.put("requestId", requestId);
        attribute.put("responseText", responseText);
        setAttribute(attribute, "response");
    }

    public void errorResponse(String requestId, String errorMsg) {
        checkWidget();
        // Same guard as response; the text travels under errorMsg instead of responseText, with
        // the "errorResponse" call.
        if (requestId == null || requestId.trim().length() == 0) {
            return;
        }
        JSONObject attribute = new JSONObject();
        attribute.put("requestId", requestId);
        attribute.put("errorMsg", errorMsg);
        setAttribute(attribute, "errorResponse");
    }

    /**
     * 获取缓存的INF传递的消息
     * @param id
     * @return
     */
    public JSONObject getCachedAttributes(String id) {
        checkWidget();
        // Returns null for an id never cached; the object returned is the stored one, not a copy.
        return cachedAttributes.get(id);
    }



}
