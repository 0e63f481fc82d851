/*
 * Slider widget that sends step, range and value changes through setAttribute, and keeps its own
 * copy of the range so setValue can check values before sending them.
 */
package cn.com.drabevia.adore.widget;

import com.alibaba.fastjson.JSONObject;

public class Slider extends Widget {

	@Override
	protected String getType() {
		return "Slider";
	}

	protected static final String type = "Slider";
	private float min = 0;
	private float max = 100;

	public Slider() {
		super();
	}

	public Slider(Container parent, int style) {
		super(parent, style);
	}

	public void setStep(float step) {
		checkWidget();
		setAttribute("step", step, "setStep");
	}

	public void setRange(float min, float max) {
		checkWidget();
		this.min = min;
		this.max = max;
		// Both bounds go out together in one JSON object under the single setRange call.
		JSONObject object = new JSONObject();
		object.put("min", min);
		object.put("max", max);
		setAttribute(object, "setRange");

	}

	public void setValue(float value) {
		checkWidget();
		// Values outside the range are dropped without notice; with the default range 0 to 100,
		// setValue(150) sends nothing.
		if (value >= min && value <= max) {
			setAttribute("value", value, "setValue");
		}
	}

}
