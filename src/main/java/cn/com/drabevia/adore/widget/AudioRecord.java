/*
 * Client-side audio recording widget that adds only its type name to the base widget.
 */
package cn.com.drabevia.adore.widget;

public class AudioRecord extends Widget{
	
	protected static final String type = "AudioRecord";
	
	@Override
	protected String getType() {
		return type;
	}

	public AudioRecord() {
		super();
	}

	public AudioRecord(Container parent, int style) {
		super(parent, style);
	}

}
