/*
 * A toast widget that sends its content and display time through setAttribute and disposes itself
 * when closed or when its show button is clicked. The constructor registers the close handler, so
 * every Toast disposes on an ON_CLOSE event. The click handler exists only after
 * addShowButtonClickEventHandler has been called.
 */
package cn.com.drabevia.adore.widget.toast;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import com.alibaba.fastjson.JSONObject;

public class Toast extends Widget {
	@Override
	protected String getType() {
		return "toast/Toast";
	}
	protected static final String type = "toast/Toast";
	
	public Toast(Container parent, int style) {
		super(parent, style);
		addCloseEventHandler();
	}

	public void addContent(String toastName, String receiveTime) {
		checkWidget();
		// Content is sent only when both values are present; if either is null the call does
		// nothing.
		if(toastName != null && receiveTime != null){
			JSONObject content = new JSONObject();
			content.put("toastName", toastName);
			content.put("receiveTime", receiveTime);
			// Both values travel as one JSON object under content, tagged setContent.
			setAttribute("content",content, "setContent");
		}
	}

	public void resetShowTime(Integer time) {
		checkWidget();
		// Null, zero or negative times are ignored, so the previous show time stays in effect.
		if(time != null && time > 0)
			setAttribute("time", time, "resetShowTime");
	}

	public void addShowButtonClickEventHandler(final Runnable runnable) {
		checkWidget();
		// 38：选择事件
		addListener(Event.CLICK,new IEventListener(){

			@Override
			public void handleEvent(Event event) {	
				try {
					if(runnable != null){
						runnable.run();
					}
				} finally {
					Toast.this.dispose();
				}
			
			}});
	}
	
	private void addCloseEventHandler() {
		// 49：关闭事件
		addListener(Event.ON_CLOSE, new IEventListener(){
			@Override
			public void handleEvent(Event event) {
				Toast.this.dispose();
			}
		});
	}
}
