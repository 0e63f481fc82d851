/*
 * Wraps a video widget whose server address, port, user name and room number are each handed to
 * setAttribute under their own key, after which start issues a command with no value. None of the
 * setters checks its argument, so null is passed on as is.
 */
package cn.com.drabevia.adore.widget.bairui;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

public class VideoAnyChat extends Widget {

	public VideoAnyChat() {
		super();
	}

	public VideoAnyChat(Container parent, int style) {
		super(parent, style);
	}

	@Override
	protected String getType() {
		return "bairui/VideoAnyChat";
	}

	/**
	 * 设置服务器ip
	 * 
	 * @param ip
	 */
	public void setIp(String ip) {
		checkWidget();
		setAttribute("ip", ip, "setIp");
	}

	/**
	 * 设置服务器端口
	 * 
	 * @param port
	 */
	public void setPort(Integer port) {
		checkWidget();
		setAttribute("port", port, "setPort");
	}

	/**
	 * 设置登录用户名
	 * 
	 * @param username
	 */
	public void setUsername(String username) {
		checkWidget();
		setAttribute("username", username, "setUsername");
	}

	/**
	 * 设置房间号
	 * 
	 * @param roomId
	 */
	public void setRoomId(Integer roomId) {
		checkWidget();
		setAttribute("roomId", roomId, "setRoomId");
	}

	/**
	 * 根据前面设置的服务器信息等启动视频
	 */
	public void start() {
		checkWidget();
		// Uses the one-argument setAttribute form, which carries only the command name.
		setAttribute("start");
	}

	@Override
	public void dispose() {
		super.dispose();
	}
}
