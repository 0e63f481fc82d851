/*
 * Video chat widget: supplies type webrtc/VideoChat and passes both constructors straight to
 * AbstractChat.
 */
package cn.com.drabevia.adore.widget.webrtc;

import cn.com.drabevia.adore.widget.Container;

public class VideoChat extends AbstractChat {
	
	@Override
	protected String getType() {
		return "webrtc/VideoChat";
	}

	public VideoChat() {
		super();
	}

	public VideoChat(Container parent, int style) {
		super(parent, style);
	}

}
