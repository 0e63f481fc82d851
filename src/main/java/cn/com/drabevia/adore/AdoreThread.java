/*
 * Runs queued tasks one at a time, in order, on one daemon thread. The thread first blocks until
 * ready() counts the latch down, then loops taking tasks from an unbounded queue. The owning
 * display submits tasks through work, and end asks the thread to stop.
 */
package cn.com.drabevia.adore;

import cn.com.drabevia.adore.util.LogUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

/**
 *
 * 半同步线程，按顺序执行队列中的任务
 *
 */
public class AdoreThread {
	/**
	 * 半同步线程
	 */
	private Thread workingThread;
	/**
	 * 处理客户端异步请求BlockingQueue，ConcurrentLinkedQueue
	 */
	private final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
	
	/**
	 * 页面加载完毕前阻塞工作线程，由ready()释放
	 */
	private final CountDownLatch readyCDL = new CountDownLatch(1);
	
	/**
	 * 控制主动退出
	 */
	private boolean exit=false;
	
	protected void end() {
		this.exit=true;
	}
	
	/**
	 * 构造函数
	 */
	AdoreThread(AdoreDisplay display) {
		super();
		workingThread = new Thread(new Runnable() {
			public void run() {
				try {
					// Tasks queued before ready() stay in the queue and run in order once the
					// latch opens.
					readyCDL.await();
				} catch (InterruptedException e) {
					LogUtil.info("挂起的线程被中断", e);
					Thread.currentThread().interrupt();
					// Interrupted while waiting for ready, the thread ends without running any
					// queued task.
					return;
				}
				Runnable task = null;
				while(true) {
					task=null;
					try {
						task = taskQueue.take();
					} catch (InterruptedException e) {
						// 如果线程被中断
						LogUtil.info("挂起的线程被中断", e);
						// An interrupt during take does not end the loop; the thread goes back to
						// waiting for a task.
						continue;
					}

					try {
						task.run();
					} catch (Throwable t) {
						// A failing task is passed to the display's exception handler, so one task
						// cannot stop the loop.
						AdoreDisplay.handleException(t);
					}
					// exit is read only after a task completes, so the thread stops after the
					// first task that ends once end() was called.
					if(exit) return;
				}
			}
		});
		workingThread.setName("Adore_UI_Thread");
		workingThread.setDaemon(true);
		//将工作线程登记到display
		display.thread = workingThread;
		workingThread.start();
	}

	/**
	 * 客户端异步请求加入
	 * 
	 * @param task
	 */
	protected void work(Runnable task) {
		taskQueue.add(task);
	}

	/**
	 * html页面加载完毕，唤醒线程
	 */
	void ready() {
		readyCDL.countDown();
	}
}
