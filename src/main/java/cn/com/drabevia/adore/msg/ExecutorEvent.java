/*
 * Registers each instance under a generated id in a static concurrent map, so a later finish
 * message can locate it by id. callbackFinish releases the one-count latch, removes the entry and
 * runs the optional callback. await blocks until that happens. forceNotifyAll completes every
 * registered event with an empty argument object.
 */
package cn.com.drabevia.adore.msg;

import cn.com.drabevia.adore.IdGenerator;

import com.alibaba.fastjson.JSONObject;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CountDownLatch;

/**
 * 执行事件，可同步等待执行结果
 * 
 */
public class ExecutorEvent {

	private static ConcurrentMap<String, ExecutorEvent> executorEventMap = new ConcurrentHashMap<String, ExecutorEvent>();

	public static ExecutorEvent getExecutorEvent(String id) {
		return executorEventMap.get(id);
	}

	protected static void forceNotifyAll() {
		Collection<ExecutorEvent> values = executorEventMap.values();
		for (ExecutorEvent executorEvent : values) {
			// ConcurrentHashMap views allow callbackFinish to remove entries during this loop
			// without ConcurrentModificationException.
			executorEvent.callbackFinish(new JSONObject());
		}
	}

	// 初始化计数器为1
	private CountDownLatch cdl = new CountDownLatch(1);

	private String id;
	private Callback callback;

	/**
	 * id由实际类的简单类名加自增序号组成
	 */
	public ExecutorEvent() {
		// For example, a subclass named Foo with a generator value of 3 gets the id "Foo3".
		this.id = new StringBuilder(getClass().getSimpleName()).append(IdGenerator.next()).toString();
		executorEventMap.put(this.id, this);
	}

	public ExecutorEvent(Callback callback) {
		this();
		this.callback = callback;
	}

	/**
	 * 回调完成事件
	 */
	protected void callbackFinish(JSONObject args) {
		// The latch starts at 1, so the first call releases waiters and any later countDown has no
		// further effect.
		cdl.countDown();
		executorEventMap.remove(id);
		if (callback != null) {
			callback.call(args);
		}
	}

	/**
	 * 处理错误信息
	 */
	protected void handleError(String errorMsg) {
		// 仅仅打印错误信息
		System.err.println(errorMsg);
	}

	/**
	 * 阻塞等待计数器为0，才唤醒
	 */
	public void await() throws InterruptedException {
		// Returns at once if callbackFinish has already run.
		cdl.await();
	}

	public String getId() {
		return id;
	}
}
