/*
 * Page composite for the sliding tab folder; it can carry a label, sent wrapped in a JSON object,
 * and it ignores focus requests.
 */
package cn.com.drabevia.adore.widget.slideSwitchTabFolder;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.widget.Composite;
import cn.com.drabevia.adore.widget.Container;

import com.alibaba.fastjson.JSONObject;

public class MTabPage extends Composite {

	protected static final String type = "mTabFolder/MTabPage";

	@Override
	protected String getType() {
		return type;
	}
	
	public MTabPage(){}

	public MTabPage(Container parent, int style) {
		super(parent, style);
		// A DISPOSED event delivered to this page makes the page call its own dispose.
		addListener(Event.DISPOSED, new IEventListener() {
			@Override
			public void handleEvent(Event event) {
				MTabPage.this.dispose();
			}
		});
	}

	@Override
	public void forceFocus() {
		
	}

	public void setLabel(String labelText) {
		checkWidget();
		// The label travels under the params key as an object with a single labelText entry.
		JSONObject params = new JSONObject();
		params.put("labelText",labelText);
		setAttribute("params", params, "setLabel");
	}



}
