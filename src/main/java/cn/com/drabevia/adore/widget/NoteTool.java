/*
 * Shows timed notes on the client. doFixedTimeTask parses a start date and time from a map and
 * schedules a TimerTask on this widget's Timer once, daily or weekly. Each run pushes the content
 * and show type to a NoteTool through the display. dispose cancels the Timer and the latest task,
 * so no further runs are scheduled.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.AdoreDisplay;
import cn.com.drabevia.adore.util.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class NoteTool extends Widget {

	@Override
	protected String getType() {
		return "NoteTool";
	}

	/**
	 * 默认构造函数
	 */
	public NoteTool() {
	}

	public NoteTool(Container parent, int style) {
		super(parent, style);
	}

	/**
	 * 设置倒计时信息
	 * @param info
	 */
	public void setCountDownInfo(Map<String, String> info) {
		checkWidget();
		setAttribute("info", info, "setCountDownInfo");
	}

	/**
	 * One Timer per widget, shared by every doFixedTimeTask call. java.util.Timer rejects new
	 * schedules once it has been cancelled.
	 */
	private Timer timer = new Timer();

	private TimerTask task;

	/**
	 * 处理限时
	 * @param contentMap
	 */
	public void doFixedTimeTask(final Map<String, String> contentMap, final NoteTool note) {
		try {
			checkWidget();
			//如果调用时对象为空则直接返回
			if(contentMap == null || contentMap.size() <= 0) return;
			final String content = contentMap.get("content");
			final String showType = contentMap.get("showType");
			//限时开始日期
			final String workDate = contentMap.get("workDate");
			//限时开始时间
			final String workTime = contentMap.get("workTime");
			//限时重复模式
			String repeatType = contentMap.get("repeatType");

			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
			SimpleDateFormat formatter2 = new SimpleDateFormat("yyyyMMdd");
			// workDate and workTime are joined and read as yyyyMMddHHmmss, so they must be eight
			// and six digits. On a ParseException the error is logged below and nothing is
			// scheduled.
			Date date = formatter.parse(workDate + workTime);

			task=new TimerTask() {
				@Override
				public void run() {
					// The update goes through the current display's syncExec instead of touching
					// the widget on the Timer's thread. It targets the note argument, which need
					// not be this widget.
					AdoreDisplay.getCurrent().syncExec(new Runnable() {
						@Override
						public void run() {
							Map<String, String> infoMap = new HashMap<>();
							infoMap.put("content", content);
							infoMap.put("showType", showType);
							note.setFixedTimeInfo(infoMap);
							// A one-off task cancels itself and this widget's timer after its run;
							// a repeating one goes on until dispose cancels the timer.
							if ("noRepeat".equals(repeatType)) {
								task.cancel();
								timer.cancel();
							}
						}
					});

				}
			};
			switch (repeatType){
				case "everyday":{
					//有效日期小于本日则初始化有效日期
					while (date.before(new Date())){
						String workDate2 = formatter2.format(new Date(date.getTime() + (24 * 60 * 60 * 1000)));
						date = formatter.parse(workDate2 + workTime);
					}
					// The period is 86,400,000 ms. The weekly period below is 604,800,000 ms,
					// which still fits in an int.
					timer.scheduleAtFixedRate(task, date,24 * 60 * 60 * 1000);
					break;
				}
				case "everyweek":{
					//有效日期小于本日则初始化有效日期
					while (date.before(new Date())){
						String workDate2 = formatter2.format(new Date(date.getTime() + (7 * 24 * 60 * 60 * 1000)));
						date = formatter.parse(workDate2 + workTime);
					}
					timer.scheduleAtFixedRate(task, date, 7 * 24 * 60 * 60 * 1000);
					break;
				}
				case "noRepeat":{
					// A one-off time already in the past is not scheduled at all.
					if(!date.before(new Date())){
						timer.schedule(task, date);
					}
					break;
				}
			}
		} catch (ParseException e) {
			LogUtil.error("SimpleDateFormat格式化失败", e);
		}
	}

	public void show() {
		checkWidget();
		setAttribute("show");
		this.isLayout = true;
		this.flush();
		display.batchExecJs();
	}

	public void setFixedTimeInfo(Map<String, String> contentMap) {
		checkWidget();
		if(contentMap == null || contentMap.size() <= 0) return;
		setAttribute("info", contentMap, "setFixedTimeInfo");
	}

	@Override
	public void dispose() {
		if (timer != null) {
			timer.cancel();
		}
		if (task != null) {
			task.cancel();
		}
		super.dispose();
	}

}
