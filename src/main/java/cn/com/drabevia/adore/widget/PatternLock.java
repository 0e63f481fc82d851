/*
 * Pattern lock widget whose password arrives from the client in an ON_SLIDING event and is passed
 * to the handler given to setPatternLockEventHandler. show sends a layout command on first use,
 * then show, and flushes the queued commands so the display runs them as one batch.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.event.IPatternLockEventHandler;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>
 * 功能:图案锁控件。
 * </p>
 *  
 */
public class PatternLock extends Widget {

	private IPatternLockEventHandler handler;
	/**
	 * Makes the handler run at most once per widget, even if several ON_SLIDING events arrive.
	 */
	private AtomicBoolean hadReturnCode = new AtomicBoolean(false);

	@Override
	protected String getType() {
		return "PatternLock";
	}

	/**
	 * <p>功能:构造器，创建图案锁控件。</p>
	 * 
	 * @param parent
	 *            父组件
	 * @param style
	 *            组件样式
	 */
	public PatternLock(Container parent, int style) {
		super(parent, style);
		addListener(Event.ON_SLIDING, new IEventListener() {
			@Override
			public void handleEvent(Event event) {
				try {
					// Whether the handler ran, was skipped for being null, or threw, the finally
					// block disposes the widget, so the first ON_SLIDING event ends its life.
					if (handler != null && hadReturnCode.compareAndSet(false, true)) {
						String password = String.valueOf(event.getValue("password"));
						handler.handle(password);
					}
				} finally {
					dispose();
				}
			}
		});
	}

	/**
	 * <p>功能:设置图案锁控件的密码图屏数量（必须为平方数），例如count设置为9，界面就会显示9宫格。</p>
	 * 
	 * @param count 密码图屏数量
	 */
	public void setCount(int count) {
		checkWidget();
		setAttribute("count", count, "setCount");
	}
	/**
	 * <p>功能:设置密码事件处理器。</p>
	 * 
	 * @param handler 事件处理器
	 */
	public void setPatternLockEventHandler(IPatternLockEventHandler handler) {
		this.handler = handler;
	}
	/**
	 * <p>功能:显示密码图案锁界面。</p>
	 */
	public void show() {
		checkWidget();
		if (isDisposed()) {
			throw new IllegalStateException("The PatternLock had disposed!");
		}
		if (!isLayout) {
			setAttribute("layout");
		}
		setAttribute("show");
		isLayout = true;
		flush();
		display.batchExecJs();
	}

}
