package cn.com.drabevia.adore.widget;

/**
 * 倒计时
 *
 */
public class CountDown extends Widget {

	protected static final String type = "CountDown";

	@Override
	protected String getType() {
		return type;
	}

	/**
	 * The only constructor; this class cannot be created without a parent.
	 */
	public CountDown(Container parent, int style) {
		super(parent, style);
	}

	/**
	 * 设置文字对齐方式
	 *
	 * @param align 方式
	 */
	public void setTextAlign(String align) {
		checkWidget();
		setAttribute("align", align, "setTextAlign");
	}

	/**
	 * 设置倒计时时间
	 *
	 * @param time 时间 单位秒
	 */
	public void setTime(int time) {
		checkWidget();
		setAttribute("time", time, "setTime");
	}

	/**
	 * 设置显示格式
	 *
	 * @param format 在前端替换#present, #leaveTime
	 */
	public void setFormat(String format) {
		checkWidget();
		setAttribute("format", format, "setFormat");
	}

	/**
	 * 开始倒计时
	 *
	 */
	public void start() {
		checkWidget();
		// No local state is kept; start, pause and clear only forward the command, so repeated
		// calls are all sent.
		setAttribute("start");
	}

	/**
	 * 暂停倒计时
	 *
	 */
	public void pause() {
		checkWidget();
		setAttribute("pause");
	}

	/**
	 * 清除
	 *
	 */
	public void clear() {
		checkWidget();
		setAttribute("clear");
	}

	/**
	 * 设置时间是否重置 若重置，再次调用start()后，将按setTime(int time)中设置的时间重新开始计时
	 * 若不重置，将继续计时初始时间为pause()调用时所在的时间点。
	 *
	 * @param flag 是否重置
	 */
	public void setTimeReset(boolean flag) {
		checkWidget();
		setAttribute("flag", flag, "setTimeReset");
	}

}
