package cn.com.drabevia.adore;

import cn.com.drabevia.adore.widget.Widget;

import com.alibaba.fastjson.JSONObject;

/**
 * 初始化AdoreDisplay设置JSWindow
 */
public interface IAdoreBrowser {

	/**
	 * Messages are handed over as raw strings. AdoreDisplay's constructor registers one
	 * EventDispatch per display.
	 */
	public interface IAdoreBrowserMessageHandler {
		/**
		 * 接收并解析浏览器传入的消息，请注意此函数可能被多线程访问，可能需要处理执行顺序
		 * 
		 * @param message
		 * @return
		 */
		boolean onMessage(String message);

	}

	/**
	 * Handlers may be called from several threads.
	 */
	void addMessageHandler(IAdoreBrowserMessageHandler handler);

	/**
	 * 加载首页
	 */
	void loadHomePage();

	/**
	 * jsReady回调
	 * 
	 * @param args
	 */
	void jsReadyCallback(JSONObject args);

	/**
	 * 执行js脚本
	 * 
	 * @param script
	 */
	void evaluateJavascript(String script);
	
	/**
	 * 获取widget的js方法
	 * 
	 * @param widget
	 * @param args
	 * @param script
	 * @return
	 */
	String evaluateWidgetJS(Widget widget, JSONObject args, String script);

}
