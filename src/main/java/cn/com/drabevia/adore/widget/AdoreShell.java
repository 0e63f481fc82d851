/*
 * Models a client-side shell window: each setter forwards one property or call to the client. show
 * lays the shell out and refreshes it once, the first time it is called, then shows it on every
 * call. dispose wraps the inherited disposal in a batch.
 */
package cn.com.drabevia.adore.widget;

import com.alibaba.fastjson.JSONObject;

public class AdoreShell extends Container {
	
	protected static final String type = "AdoreShell";
	
	@Override
	protected String getType() {
		return type;
	}

	public AdoreShell() {
	}

	public AdoreShell(Container parent, int style) {
		super(parent, style);
	}
	
	public void setTitle(String title) {
		checkWidget();
		// A null title is sent as an empty string.
		setAttribute("title",(title == null)?"":title,"setTitle");
	}
	
	public void show() {
		checkWidget();
		// isLayout makes the layout and refresh happen only on the first show. Later shows send
		// only "show".
		if(!isLayout){
			layout();
			refresh();
			isLayout = true;
		}
		setAttribute("show");
	}
	@Override
	public void forceFocus() {
	}
	
	
	private boolean fullScreen = false;
	
	public void setFullScreen(boolean fullScreen){
		checkWidget();
		// Sends only on a change of state. The field starts false, so setFullScreen(false) on a
		// new shell sends nothing.
		if(fullScreen != this.fullScreen){
			this.fullScreen = fullScreen;
			setAttribute("fullScreen",fullScreen,"setFullScreen");
		}
	}
	/**
	 * 设置窗口大小
	 * @param s
	 * @param m
	 * @param l
	 * @param h
	 */
	public void setSize(int s,int m,int l,int h){
		// The four values go to the client unchanged, under the keys s, m, l and h.
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("s", s);
		args.put("m", m);
		args.put("l", l);
		args.put("h", h);
		setAttribute(args,"setSize");
	}
	/**
	 * 设置窗口位置
	 * @param position
	 */
	public void setPosition(int position){
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("position", position);
		setAttribute(args,"setPosition");
	}
	/**
	 * 设置窗口顶部的绝对位置
	 * @param absoluteTop
	 */
	public void setAbsoluteTop(String absoluteTop){
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("absoluteTop", absoluteTop);
		setAttribute(args,"setAbsoluteTop");
	}
	/***
	 * 最大化当前弹层窗口
	 * @param maximized
	 */
	public void setMaximized(boolean maximized) {
		checkWidget();
		setAttribute("maximized",maximized, "setMaximized");
	}
	
	
	public void dispose() {
		// The disposal messages sent by super.dispose are enclosed between beginBatch and
		// endBatch.
		beginBatch();
		super.dispose();
		endBatch();
	}

	public void setMinimized(boolean minimized) {
		checkWidget();
		setAttribute("minimized",minimized, "setMinimized");
	}
	public void setMinimizeToOrigined() {
		checkWidget();
		setAttribute("setResizeShellMinimizeToOrigin");
	}
}
