/*
 * Parses each JSON message from the browser, reads its integer msgType and routes it: page-ready
 * setup, widget events, finish and error replies for pending ExecutorEvents, and display events.
 * Widget and display work is posted to the display with asyncExec, so most cases return before it
 * runs. Only DISPLAY_FILTER runs synchronously, and its outcome is the return value. onMessage is
 * synchronized, so messages are handled one at a time per dispatcher.
 */
package cn.com.drabevia.adore.msg;

import cn.com.drabevia.adore.AdoreDisplay;
import cn.com.drabevia.adore.IAdoreBrowser;
import cn.com.drabevia.adore.event.Event;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

public class EventDispatch implements IAdoreBrowser.IAdoreBrowserMessageHandler {
	public static final int INIT = 6;
	public static final int WIDGET = 22;
	public static final int FINISH = 38;
	public static final int ERROR = 54;
	public static final int DISPLAY_FILTER = 56;
	public static final int DISPLAY = 58;
	public static final String PARAM_TYPE = "msgType";

	private AdoreDisplay display;
	private WidgetActionPerformer performer = new WidgetActionPerformer();

	public EventDispatch(AdoreDisplay display) {
		this.display = display;
	}

	@Override
	public synchronized boolean onMessage(String message) {
		JSONObject obj = JSON.parseObject(message);
		// A message without msgType fails here, because unboxing the null Integer throws
		// NullPointerException.
		int msgType = obj.getInteger(PARAM_TYPE);
		// The anonymous Runnable can only capture a final variable, so the holder lets the
		// syncExec body hand its result back.
		final AtomicBoolean result = new AtomicBoolean(false);
		switch (msgType) {
		case INIT:
			display.jsReady();
			JSONObject attributes = obj.getJSONObject("attributes");
			display.getAdoreBrowser().jsReadyCallback(attributes);
			break;
		case WIDGET: {
			// Key and mouse press or release widget events are also sent to the display before the
			// widget itself receives them.
			widget2Display(obj);

			JSONObject attrs = obj.getJSONObject("attributes");
			performer.perform(display, attrs);
		}
			break;
		case FINISH:
			handleFinish(obj);
			break;
		case ERROR:
			handleError(obj);
			break;
		case DISPLAY_FILTER: {
			JSONObject params = obj.getJSONObject("attributes");
			final Event event = new Event(params, null);

			// Awaiting is turned off and every pending ExecutorEvent is completed with an empty
			// JSON object, which releases any thread blocked in its await. Awaiting is restored
			// only after the synchronous dispatch.
			display.setNeedAwait(false);
			// 强制唤醒所有等待中的执行事件
			ExecutorEvent.forceNotifyAll();
			display.syncExec(new Runnable() {

				@Override
				public void run() {
					boolean isOK = display.acceptEvent(event.getType(), event);
					result.set(isOK);
				}
			});

			display.setNeedAwait(true);
		}
			break;
		case DISPLAY:
			handleDisplay(obj);
			break;
		default:
			break;
		}
		// This is false for every type except a DISPLAY_FILTER event that acceptEvent accepted.
		return result.get();
	}

	/**
	 * 将部件的部分事件类型转换为DISPLAY事件进行处理
	 */
	private void widget2Display(JSONObject jsonObject) {
		JSONObject attrs = jsonObject.getJSONObject("attributes");
		// getInteger returns an Integer, so a missing evtType throws on unboxing before any
		// comparison.
		int eventType = attrs.getInteger("evtType");
		if (Event.KEY_DOWN == eventType
				|| Event.KEY_UP == eventType
				|| Event.MOUSE_DOWN == eventType
				|| Event.MOUSE_UP == eventType) {
			handleDisplay(jsonObject);
		}
	}

	private void handleDisplay(JSONObject jsonObject) {
		JSONObject attrs = jsonObject.getJSONObject("attributes");
		final Event displayEvent = new Event(attrs, null);
		display.asyncExec(new Runnable() {
			@Override
			public void run() {
				display.notifyEvent(displayEvent.getType(), displayEvent);
			}
		});
	}

	private void handleFinish(JSONObject jsonObject) {
		JSONObject attrs = jsonObject.getJSONObject("attributes");
		String id = attrs.getString("id");
		ExecutorEvent executorEvent = ExecutorEvent.getExecutorEvent(id);
		// Unknown ids, or ids already completed and removed from the registry, are ignored.
		if (executorEvent != null)
			executorEvent.callbackFinish(attrs);
	}

	private void handleError(JSONObject jsonObject) {
		JSONObject attrs = jsonObject.getJSONObject("attributes");
		String id = attrs.getString("id");
		String errorMsg = attrs.getString("error");
		ExecutorEvent executorEvent = ExecutorEvent.getExecutorEvent(id);
		if (executorEvent != null)
			executorEvent.handleError(errorMsg);
	}
}
