/*
 * Audio chat widget: supplies type webrtc/AudioChat and passes both constructors straight to
 * AbstractChat.
 */
package cn.com.drabevia.adore.widget.webrtc;

import cn.com.drabevia.adore.widget.Container;

public class AudioChat extends AbstractChat {
	
	@Override
	protected String getType() {
		return "webrtc/AudioChat";
	}

	public AudioChat() {
		super();
	}

	public AudioChat(Container parent, int style) {
		super(parent, style);
	}

}
