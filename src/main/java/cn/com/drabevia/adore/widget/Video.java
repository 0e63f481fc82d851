package cn.com.drabevia.adore.widget;

/**
 * 视频播放控件
 */
public class Video extends Widget {

	@Override
	protected String getType() {
		return "Video";
	}

	protected static final String type = "Video";

	public Video() {
		super();
	}

	/**
	 * 构造函数
	 * 
	 * @param parent
	 *            所属父控件
	 * @param style
	 *            样式
	 */
	public Video(Container parent, int style) {
		super(parent, style);
	}

	/**
	 * 设置视频路径
	 * 
	 * @param path
	 *            视频路径
	 */
	public void setPath(String path) {
		checkWidget();
		// The path is sent under the setVideoPath call name.
		setAttribute("path", path, "setVideoPath");
	}

	/**
	 * 播放视频
	 */
	public void start() {
		checkWidget();
		setAttribute("playVideo");
	}

	/**
	 * 停止视频
	 */
	public void stop() {
		checkWidget();
		// stop() sends the pauseVideo command.
		setAttribute("pauseVideo");
	}

	/**
	 * 设置自动播放
	 * 
	 * @param autoPlay
	 *            是否自动播放
	 */
	public void setAutoPlay(boolean autoPlay) {
		checkWidget();
		// Sent as-is; setAutoPlay does not start or stop playback.
		setAttribute("autoPlay", autoPlay, "setAutoPlay");
	}
}
