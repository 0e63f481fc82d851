/*
 * Base for the chat widgets: each public method first calls checkWidget, then hands setAttribute
 * an attribute name, the value and the calling method's name.
 */
package cn.com.drabevia.adore.widget.webrtc;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

abstract public class AbstractChat extends Widget {
	
	private String url;

	public AbstractChat() {
		super();
	}

	public AbstractChat(Container parent, int style) {
		super(parent, style);
	}
	
	public void setTarget(String target) {
		checkWidget();
		// Null or whitespace-only targets return early, so any target set before stays in place.
		if (target == null || target.trim().length() == 0)
			return;
		setAttribute("target", target, "setTarget");
	}
	
	public void setTargetName(String targetName) {
		checkWidget();
		if (targetName == null || targetName.trim().length() == 0)
			return;
		setAttribute("targetName", targetName, "setTargetName");
	}

	public void setUrl(String url) {
		checkWidget();
		if (url == null || url.trim().length() == 0)
			return;
		// Repeating the stored url returns before setAttribute; the url field changes only after a
		// new value passes both checks.
		if (url.equals(this.url))
			return;
		this.url = url;
		setAttribute("url", url, "setUrl");
	}

	public String getUrl() {
		checkWidget();
		return this.url;
	}
	
	public void start(String source) {
		checkWidget();
		setAttribute("source", source, "start");
	}
	
	public void setOS(String os) {
		checkWidget();
		setAttribute("os", os, "setOS");
	}
	
	public void setVideoBitrate(int bitrate) {
		checkWidget();
		setAttribute("bitrate", bitrate, "setVideoBitrate");
	}
	
	public void setAudioBitrate(int bitrate) {
		checkWidget();
		setAttribute("bitrate", bitrate, "setAudioBitrate");
	}

}
