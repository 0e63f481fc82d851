/*
 * Drives a client-side paged file preview from the server. Each public method checks the widget,
 * then forwards a value under an attribute key, with the client method name, through setAttribute.
 * Only a few values are also kept locally. Length and index are kept so setLength can clamp the
 * current page before it sends the new page count, and show lays the view out only on its first
 * call.
 */
package cn.com.drabevia.adore.widget;

import com.alibaba.fastjson.JSONObject;

public class LoopPrintPreView extends Container {

    protected static final String type = "LoopPrintPreView";

    @Override
    protected String getType() {
        return type;
    }

    /**
     * 文件资源路径
     */
    private String srcPath;

    /**
     * 标识页面是否为全屏
     */
    private boolean fullScreen = false;

    /**
     * 文件页数，默认-1
     */
    private int length = -1;

    /**
     * 当前页序号，从1开始
     */
    private int index = 1;

	/**
	 * 每个分页块最多显示的页数
	 */
	private int maxPageBlockNumber = 4;

    /**
     * 标识当前页面唯一标识
     */
    private String currentPageSign = "";
    
    public LoopPrintPreView () {
		super();
	}
	
	public LoopPrintPreView (Container parent, int style) {
		super(parent, style);
	}

	/**
	 * 设置标题
	 *
	 * @param title
	 */
	public void setTitle(String title) {
		checkWidget();
		// A null title is sent as an empty string.
		setAttribute("title", title == null ? "" : title, "setTitle");
	}
	
	public void show() {
		checkWidget();
		// isLayout makes layout and refresh run only once; later calls only resend the show
		// command.
		if (!isLayout) {
			layout();
			refresh();
			isLayout = true;
		}
		setAttribute("show");
	}

	/**
	 * Focus requests are ignored, because the override does nothing.
	 */
	@Override
	public void forceFocus() {

	}
	
	/**
	 * 设置页面全屏显示
	 *
	 * @param fullScreen
	 */
	public void setFullScreen(boolean fullScreen) {
		checkWidget();
		// The attribute is sent only when the value changes, so repeating the current setting
		// makes no client call.
		if (fullScreen != this.fullScreen) {
			this.fullScreen = fullScreen;
			setAttribute("fullScreen", fullScreen, "setFullScreen");
		}
	}
	
	/**
	 * 调整对话框大小
	 *
	 * @param s
	 * @param m
	 * @param l
	 * @param h
	 */
	public void setSize(double s, double m, double l, int h) {
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("s", s);
		args.put("m", m);
		args.put("l", l);
		args.put("h", h);
		setAttribute(args, "setSize");
	}

	/**
	 * 设置位置
	 *
	 * @param position
	 */
	public void setPosition (int position) {
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("position", position);

		setAttribute(args, "setPosition");

	}
	
	/**
	 * @param absoluteTop 绝对顶部距离
	 */
	public void setAbsoluteTop(String absoluteTop) {

		checkWidget();
		JSONObject args = new JSONObject();
		args.put("absoluteTop", absoluteTop);
		setAttribute(args, "setAbsoluteTop");
	}
	
	/**
	 * 最大化
	 *
	 * @param maximized
	 */
	public void setMaximized(boolean maximized) {
		checkWidget();
		setAttribute("maximized", maximized, "setMaximized");
	}

	@Override
	public void dispose() {
		// Disposal runs between beginBatch and endBatch, so the client updates it triggers are
		// bracketed as one batch.
		beginBatch();
		super.dispose();
		endBatch();
	}

	/**
	 * 最小化
	 *
	 * @param minimized
	 */
	public void setMinimized(boolean minimized) {
		checkWidget();
		setAttribute("minimized", minimized, "setMinimized");
	}

	/**
	 * 文件路径
	 *
	 * @param srcPath
	 */
	public void setURL(String srcPath) {
		checkWidget();
		this.srcPath = srcPath;
		setAttribute("url", srcPath, "setURL");
	}

    /**
     * 设置文件页数
     *
     * @param length
     *            文件页数
     */
    public void setLength(Integer length) {
    	checkWidget();
    	this.length = length;
    	// Shrinking the page count below the current page pulls the page back. With index 5,
    	// setLength(3) makes it 3, and setLength(0) or a negative value makes it 1. The new index
    	// is sent before the page length.
    	if (this.index > this.length) {
    		this.index = this.length > 0 ? this.length : 1;
    		setAttribute("currentIndex", this.index, "setCurrentIndex");
    	}
        setAttribute("pageLength", length, "setLength");
    }
    
    /**
     * 设置后端下载的文件页数，每页数据
     * @param dataNumber 文件页数 或 每页数据
     */
    public void setDataNumber(Integer dataNumber) {
    	checkWidget();
        setAttribute("dataNumber", dataNumber, "setDataNumber");
    }

	/**
	 * 当前页面显示的分页栏最大页数
	 *
	 * @param number 分页块最多显示页数
	 */
	public void setMaxPageBlockNumber(Integer number) {
		checkWidget();
		this.maxPageBlockNumber = number;
		// The client receives this value under the key pageNumber.
		setAttribute("pageNumber", number, "setMaxPageNumberShowInPageBlock");
	}
}
