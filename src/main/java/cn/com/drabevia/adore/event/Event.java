package cn.com.drabevia.adore.event;

import cn.com.drabevia.adore.widget.Widget;

import com.alibaba.fastjson.JSONObject;

/**
 * Carries a raw event: a numeric type code, a JSON parameter object, the source widget and a
 * separate data value. TypeEventListener switches on these type codes, so the ones it handles must
 * stay distinct.
 */
public class Event {
	/**
	 * registerListener(eventType,listener) : eventType设置为下列static 值
	 * selector
	 */
	public static final int DISPOSE = 11;

	/**
	 * selector
	 */
	public static final int DISPOSED = 12;
	/**
	 * selector UIEvent
	 */
	public static final int MOUSE_UP = 36;

	/**
	 * selector UIEvent
	 */
	public static final int MOUSE_DOWN = 37;

	/**
	 * selector
	 */
	public static final int CLICK = 38;

	/**
	 * selector UIInputEvent
	 */
	public static final int MODIFY = 39;

	/**
	 * selector
	 */
	public static final int ON_CHANGE = 40;

	/**
	 * selector UIEvent
	 */
	public static final int BROWSER_EVENT = 41;

	/**
	 * selector UIEvent
	 */
	public static final int ON_FOCUS = 42;

	/**
	 * selector UIKeyEvent
	 */
	public static final int KEY_UP = 43;
	/**
	 * selector KeyEvent
	 */
	public static final int KEY_DOWN = 44;

	/**
	 * selector
	 */
	public static final int SELECTION = 45;

	/**
	 * selector TouchEvent
	 */
	public static final int TOUCH_MOVE = 46;

	/**
	 * selector
	 */
	public static final int LOOK_OVER = 47;

	/**
	 * selector UIEvent
	 */
	public static final int ON_SLIDING = 48;

	/**
	 * selector
	 */
	public static final int ON_CLOSE = 49;

	/**
	 * select UIEvent
	 */
	public static final int DOUBLE_CLICK = 50;

	/**
	 * select
	 */

	public static final int MOUSE_MOVE = 51;

	/**
	 * dialog UIEvent
	 */
	public static final int FINISH = 52;

	/**
	 * TabFolder
	 */
	public static final int TAB_ADD_CLICK = 53;

	/**
	 * TabFolder
	 */
	public static final int FOCUS_OUT = 54;

	/**
	 * Slide
	 */
	public static final int SLIDE_LEFT = 55;

	/**
	 * Slide
	 */
	public static final int SLIDE_RIGHT = 56;

	/**
	 * SIMPLE_TABLE
	 */
	public static final int ON_CELL_FOCUS = 57;

	/**
	 * SIMPLE_TABLE
	 */
	public static final int ON_CELL_BLUR = 64;

	/**
	 * SIMPLE_TABLE
	 */
	public static final int SLIDE_DOWN = 65;
	/**
	 * SIMPLE_TABLE
	 */
	public static final int SLIDE_UP = 66;
	/**
	 * Custom event
	 */
	public static final int CUSTOM_EVENT = 67;

	/**
	 * Slide click event
	 */
	public static final int SLIDE_CLICK = 68;

	/**
	 * cached attributes event.
	 */
	public static final int CACHED_ATTRIBUTES_EVENT =69;

	/**
	 * send button click.
	 */
	public static final int SEND_CLICK = 70;

	/**
	 * contact button click.
	 */
	public static final int CONTACT_CLICK = 71;

	/**
	 * print button click.
	 */
	public static final int PRINT_CLICK = 72;
	/**
	 * head button click.
	 */
	public static final int HEAD_CLICK = 73;

	/**
	 * record button click.
	 */
	public static final int RECORD_CLICK = 74;

	/**
	 * reload button click.
	 */
	public static final int REFRESH_CLICK = 75;

	/**
	 * head button db click
	 */
	public static final int HEAD_DB_CLICK = 80;

	/**
	 * webRtc open
	 */
	public static final int WEB_RTC_OPEN = 81;

	/**
	 * webRtc close
	 */
	public static final int WEB_RTC_CLOSE = 82;

	/**
	 * position change
	 */
	public static final int POSITION_CHANGE = 83;

	/**
	 * table tree panel click
	 */
	public static final int TABLE_TREE_CLICK = 84;

	/**
	 * on page complete init
	 */
	public static final int ON_LOAD = 85;

	/**
	 * drag drop
	 */
	public static final int DRAG_DROP = 96;

	/**
	 * on right click(contextmenu)
	 */
	public static final int ON_RIGHT_CLICK = 97;
	/**
	 * sun ocx plugin click event
	 */
	public static final int SUN_OCX_CLICK = 98;

	/**
	 * target high light
	 */
	public static final int HIGH_LIGHT = 99;

	public static final int UPDATE = 100;
	/**
	 * param id
	 */
	public static final String PARAM_ID = "id";
	/**
	 * param event type
	 */
	public static final String EVENT_TYPE = "evtType";
	private Widget source;
	private int type;
	private JSONObject params;
	/**
	 * Kept apart from params; getValue never reads it.
	 */
	private Object data;
	/**
	 * params is either a JSONObject carrying evtType or a bare Integer type code. In the JSON form
	 * evtType must be present, because its Integer is unboxed into an int.
	 */
	public Event(Object params, Widget source) {
		if (params instanceof JSONObject) {
			this.source = source;
			// The JSON object is kept, not copied, so setValue changes are visible to whoever
			// passed it in.
			this.params = (JSONObject) params;
			type = this.params.getInteger(EVENT_TYPE);
		}
		// The Integer form starts with empty params so that getValue and setValue still work.
		if (params instanceof Integer) {
			this.source = source;
			type = (int) params;
			this.params = new JSONObject();
		}
	}

	/**
	 * Returns null for a key that is not present.
	 */
	public Object getValue(String key) {
		return params.get(key);
	}

	public void setValue(String key,Object value){
		params.put(key,value);
	};

	public Object getParams() {
		return params;
	}

	public Widget getSource() {
		return source;
	}

	public void setSource(Widget source) {
		this.source = source;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
