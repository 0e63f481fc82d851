/*
 * A stopwatch widget whose start flag gates the other calls: while it runs, setTime is ignored and
 * getCurrentTime returns -1, so a caller stops it before reading or seeding the time. startTime
 * also sets readyGetTime to false; only setReadyGetTime sets it back to true. Other settings go
 * straight to setAttribute.
 */
package cn.com.drabevia.adore.widget;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 计时器
 *
 */
public class Chronograph extends Widget {

	protected static final String type = "Chronograph";

	@Override
	protected String getType() {
		return type;
	}

	private boolean start = false;
	private int currentTime = 0;
	private boolean readyGetTime = true;

	public Chronograph() {
		super();
	}

	public Chronograph(Container parent, int style) {
		super(parent, style);
	}

	/**
	 * 开始计时
	 *
	 */
	public void startTime() {
		checkWidget();
		// A second start while running is ignored, so neither readyGetTime nor the start command
		// is repeated.
		if (start) {
			return;
		}
		this.start = true;
		setReadyGetTime(false);
		setAttribute("startTime");
	}

	/**
	 * 停止计时
	 *
	 */
	public void stopTime() {
		checkWidget();
		if (!start) {
			return;
		}
		start = false;

		setAttribute("stopTime");
	}

	/**
	 * 设置初始化时间
	 *
	 * @param time 时间
	 */
	public void setTime(int time) {
		checkWidget();
		if (start) {
			return;// 计时中不能设置，必须先stop
		}
		setCurrentTime(time);
		setAttribute("time", time, "setTime");

	}

	/**
	 * 获取计时时间
	 */
	public int getCurrentTime() {
		checkWidget();
		if (start) {// 计时中不能取值，必须先stop
			// -1 marks a running timer, not a time: after startTime, getCurrentTime gives -1 until
			// stopTime or clear.
			return -1;
		} else {
			return currentTime;
		}
	}

	/**
	 * Only updates the local copy; unlike setTime it sends nothing and is not blocked while
	 * running.
	 */
	public void setCurrentTime(int currentTime) {
		checkWidget();
		this.currentTime = currentTime;
	}

	/**
	 * 获取是否开始
	 */
	public boolean isStart() {
		checkWidget();
		return start;
	}

	/**
	 * 清空计时信息
	 */
	public void clear() {
		checkWidget();
		// Resets the local time and running flag even while running, without the stopTime command;
		// readyGetTime keeps its value.
		setCurrentTime(0);
		this.start = false;
		setAttribute("clear");
	}

	/**
	 * 设置报警时间 < warnTime 显示为橙色 >= warnTime 显示为红色
	 *
	 * @param warnTime 时间
	 */
	public void setWarnTime(int warnTime) {
		checkWidget();
		setAttribute("warnTime", warnTime, "setWarnTime");
	}

	/**
	 * 判断计时器是否空闲 空闲状态 才可调用getCurrentTime()获取计时信息
	 */
	public boolean isReadyGetTime() {
		checkWidget();
		return readyGetTime;
	}

	/**
	 * 设置计时器是否空闲 空闲状态 才可调用getCurrentTime()获取计时信息
	 *
	 * @param readyGetTime 是否空闲
	 */
	public void setReadyGetTime(boolean readyGetTime) {
		checkWidget();
		this.readyGetTime = readyGetTime;
	}

	/**
	 * 设置计时器前缀和后缀
	 *
	 */
	public void setPrefixAndSuffix(String prefix, String suffix) {
		checkWidget();
		JSONObject args = new JSONObject();
		args.put("prefix", prefix);
		args.put("suffix", suffix);
		setAttribute(args, "setPrefixAndSuffix");
	}

	/**
	 * 设置时分秒显示与否
	 *
	 */
	public void setOnlySecond(boolean onlySecond) {
		checkWidget();
		setAttribute("onlySecond", onlySecond, "setOnlySecond");
	}

	/**
	 * 给计时器添加钩子函数
	 *
	 * @param seconds 触发钩子的秒数集合
	 */
	public void addChangeHook(List<Integer> seconds) {
		checkWidget();
		setAttribute("seconds", seconds, "addChangeHook");

	}

	/**
	 * 移除计时器的钩子函数
	 *
	 * @param seconds 要移除钩子的秒数集合
	 */
	public void removeChangeHook(List<Integer> seconds) {
		checkWidget();
		setAttribute("seconds", seconds, "removeChangeHook");
	}

}
