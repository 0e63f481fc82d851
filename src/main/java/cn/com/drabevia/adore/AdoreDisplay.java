/*
 * Bridges Java widget code to a JavaScript widget library running in a browser. It keeps one
 * default display, a registry of widgets by id, event listeners and filters by type, and a
 * key/mouse state bit field updated as events arrive. Work is funnelled onto a single UI worker
 * thread (AdoreThread) through syncExec, asyncExec and timerExec; that worker only starts taking
 * tasks after jsReady. Widget scripts are queued with appendJs or appendIFrameJs and later wrapped
 * by ScriptCreator into one require call per target. batchExecJs runs that call on the worker,
 * which then waits for the matching ExecutorEvent.
 */
package cn.com.drabevia.adore;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventFilter;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.msg.EventDispatch;
import cn.com.drabevia.adore.msg.ExecutorEvent;
import cn.com.drabevia.adore.util.LogUtil;
import cn.com.drabevia.adore.widget.AdoreIFrame;
import cn.com.drabevia.adore.widget.Widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * JS图形库桥接类
 */
public class AdoreDisplay {

	/*
	 * 定义键盘状态，标识控件等获取鼠标事件函数缓存
	 * 0 没有按键，无缓存
	 * keyStatus = keyStatus & 1 获取有缓存控件的句柄  ，比如MobileText弹出键盘，AdoreTreeItem鼠标按下，焦点在当前字母
	 */
	private int keyState = 0;
	/**
	 * Bit 0x01 is set while the mouse is down and bit 0x10 while a key is down, as maintained by
	 * notifyEvent.
	 */
	public int getKeyState() {
		return keyState;
	}
	public void setKeyState(int keyState) {
		this.keyState = keyState;
	}
	
	/**
	 * 设置焦点控件 ，主要用于记录手机键盘弹出时被焦点控件及其父容器，字母下落滚动
	 */
	private Widget focusControl;
	public void setFocusControl(Widget focusControl) {
		this.focusControl = focusControl;
	}
	
    private volatile static AdoreDisplay DEFAULT = null;
    public static AdoreDisplay getDefault() { return DEFAULT; }
    public static AdoreDisplay getCurrent() { return DEFAULT; }
    /**
     * Replaces any earlier default display; the constructor already starts the UI worker, which
     * stays blocked until jsReady is called.
     */
    public static void init(IAdoreBrowser browser) {
        DEFAULT = new AdoreDisplay(browser);
        browser.loadHomePage();
    }
    
    
    private volatile static IExceptionHandler exceptionHandler = null;
    public interface IExceptionHandler {
    	public void onException(Throwable t);
    }
    public static void setExceptionHandler(IExceptionHandler handler) {
    	AdoreDisplay.exceptionHandler = handler;
    }
    
    /**
     * 业务代码中在某个逻辑中捕获异常并进一步处理，可以在最后调用AdoreDisplay.handleException(t) 来将异常放入exceptionHandler中统一处理
     * SDK内部有类似如下结构统一捕获：
     * try{
     * //do something
     * }catch(Throwable t){ //捕获Exception,Error
     *      AdoreDisplay.handleException(t);
     * }
     * @param t
     */
    public static void handleException(Throwable t) {
    	// When no handler is set, the throwable is dropped.
    	if(exceptionHandler!=null) {
    		try {
				exceptionHandler.onException(t);
			} catch (Throwable tt) {
				// A failing handler is logged here and not rethrown, so the caller's catch block
				// ends normally.
				LogUtil.error("exceptionHandler处理异常失败", tt);
			}
    	}
    }
   
    
    /**
     * Keyed by widget id; registering a second widget with the same id replaces the first.
     */
    private Map<String, Widget> widgetRegistry = new HashMap<String, Widget>();
    private AtomicInteger atomicInt = new AtomicInteger();
    /**
     * One pool thread per available processor; the threads are daemons, so pending timers do not
     * keep the JVM alive.
     */
    private ScheduledExecutorService scheduledExecutorService =  
			Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors(), new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread thread = new Thread(r);
					thread.setName(new StringBuilder("UI_Thread_Delay_Service").append(atomicInt.incrementAndGet()).toString());
					thread.setDaemon(true);
					return thread;
				}
			});

    private Map<Integer,IEventFilter> eventFilterMap = new HashMap<Integer, IEventFilter>();
    private Map<Integer,List<IEventListener>> listenerMap = new HashMap<Integer, List<IEventListener>>();
    private IAdoreBrowser browser;

	private AdoreThread uiThread;
    protected volatile Thread thread;
    
    /**
     * Creating the AdoreThread starts the worker and stores it in the thread field, so getThread
     * is non-null once construction returns.
     */
    private AdoreDisplay(IAdoreBrowser browser) {
        super();
        this.browser = browser;
        this.uiThread=new AdoreThread(this);
        this.browser.addMessageHandler(new EventDispatch(this));
    }

    /**
     * 同步执行runnable,相当于swt的syncExec
     * 推荐优先使用
     * 
     * 库内部的组件的方法可能会调用js阻塞主线程，需用syncRun方法执行
     * @param runnable
     */
    public void syncExec(final Runnable runnable) {
		// Called from the worker itself, the runnable runs inline, because queueing it and waiting
		// would block the worker on a task that sits behind its own.
		if (Thread.currentThread() == AdoreDisplay.getCurrent().getThread()) {
			runnable.run();
		} else {
			final CountDownLatch cdl = new CountDownLatch(1);
			Runnable r = new Runnable() {
				public void run() {
					try {
						runnable.run();
					} finally {
						// Counted down in finally, so the waiting caller is released even when the
						// runnable throws.
						cdl.countDown();
					}
				}
			};
			uiThread.work(r);
			try {
				cdl.await();
			} catch (InterruptedException e) {
				// On interrupt the caller stops waiting and restores the flag, while the queued
				// task may still run later.
				Thread.currentThread().interrupt();
			}
		}
	}
    
    /**
     * 异步执行runnable,用于不等待返回值的情形，比如 job中webbrowser.setText(String html)
     * @param runnable 可运行实例
     */
    public void asyncExec(Runnable runnable) {
    	uiThread.work(runnable);
    }
 
    private volatile boolean needAwait = true;
    public void setNeedAwait(boolean needAwait) {
		this.needAwait = needAwait;
	}
    
    /**
     * widget.on(type,listener)中调用此方法，同步js执行，监听js事件，控件不应该使用syncExecJS()
     * @param script
     * @param executorEvent
     */
    public void syncExecJs(final String script,final ExecutorEvent executorEvent) {
    	//将js执行放入异步执行，是为了不影响js事件监听逻辑的完整性
    	asyncExec(new Runnable() {
			public void run() {
		        browser.evaluateJavascript(script);//监听的事件，比如ontextchange触发后，等待js执行返回后再释放executorEvent锁
		        // Holding the worker here keeps the next queued task from starting until the
		        // script's ExecutorEvent is done; with needAwait false the worker goes straight
		        // on.
		        if(needAwait&&executorEvent!=null) {
		        	try {
						executorEvent.await();
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
		        }	
			}
		});
    	
    }
    
    /**
     * 异步执行js
     * 用于某些js执行异常的情况下导致UI假死，比如调用不存在函数
     * 这里只能用于单个控件的事件监听中场景，比如Event.NO_EVENT_AWAIT无需监听事件的控件，不能用于Event.ON_EVENT_AWAIT需要监听事件的控件，否则会陷入死锁
     */
    public void asyncExecJs(final String script) {
		// Runs on the calling thread and goes nowhere near the UI queue, so nothing waits for the
		// script.
		browser.evaluateJavascript(script);  
    }
    
    public void asyncExecWidgetJs(final Widget widget,final String script) {
    	// Widgets inside an iframe send the script to their iframe, and all others to the main
    	// browser.
    	if(widget!=null&&widget.isAdoreIFrame()){
    		widget.getAdoreIFrame().asyncExecJs(script);
    	}else {
    		asyncExecJs(script);
    	}
    }
    
    private List<String> cache = new LinkedList<String>();
    private Set<String> widgetTypeCache = new HashSet<String>();
    private List<AdoreIFrame> iframeList = new ArrayList<AdoreIFrame>();
    
    /**
     * 如果子系统中存在iframe，调用此方法
     * @param adoreIFrame
     * @param widgetType
     * @param javascript
     */
    public void appendIFrameJs(AdoreIFrame adoreIFrame,String widgetType,String javascript) {
    	adoreIFrame.appendJs(widgetType, javascript);
    	// The contains check keeps each iframe in the list once, so batchExecJs runs its cache
    	// once per batch.
    	if(!iframeList.contains(adoreIFrame)) iframeList.add(adoreIFrame);
    }
    /**
     * 追加js
     * 
     * @param widgetType
     * @param javascript
     */
	public void appendJs(String widgetType,String javascript) {
		// Scripts are joined in insertion order, while widget types are de-duplicated by the set.
		cache.add(javascript);
		widgetTypeCache.add(widgetType);
	}
	
	/**
	 * 批量执行js
	 */
	public void batchExecJs() {
		// The main browser's cache goes first, then each iframe that appended since the last
		// batch.
		batch(null,cache,widgetTypeCache);
		
		// 已经没有iframe，直接返回
		if (iframeList.isEmpty()) {
			return;
		}

		for (AdoreIFrame iframe : iframeList) {
			batch(iframe,iframe.getCache(),iframe.getWidgetTypeCache());
		}
		// Cleared after the loop so that the next batch reaches only iframes that append again.
		iframeList.clear();
	}
	
	private void batch(AdoreIFrame iframe,List<String> cache,Set<String> widgetTypeCache) {
		// With an empty script cache nothing is sent, and widgetTypeCache is left as it is.
		if (cache.size() == 0) return;
		
		StringBuilder script = new StringBuilder();

		for (String s : cache) {
			script.append(s);
		}
		// Cleared before dispatch, so scripts added during execution go to the next batch.
		cache.clear();

		StringBuilder modules = new StringBuilder();
		StringBuilder callbackParams = new StringBuilder();

		// Modules and callback names are appended in the same pass over the set, so their
		// positions match, which require needs to bind each module to its parameter; e.g.
		// {"form/Button"} gives "\"widget/form/Button\",\"util/WidgetManager\"" and
		// "Button,WidgetManager".
		for (String widgetType : widgetTypeCache) {
			modules.append("\"widget/").append(widgetType).append("\",");
			String simpleName = ScriptCreator.getSimpleName(widgetType);
			callbackParams.append(simpleName).append(",");
		}

		modules.append("\"util/WidgetManager\"");
		callbackParams.append("WidgetManager");
		widgetTypeCache.clear(); // 清理控件类型

		// syncExecJs
		ExecutorEvent executorEvent = new ExecutorEvent();
		// The ExecutorEvent id is embedded in the script so that the JS side can report completion
		// or error for this batch.
		String requireFunc = ScriptCreator.createSyncScript(modules.toString(), callbackParams.toString(),script.toString(),executorEvent.getId());
		if(iframe==null) {
			syncExecJs(requireFunc,executorEvent);
		}else {
			iframe.syncExecJs(requireFunc, executorEvent);
		}
	}
	
	/**
	 * 获取批量执行js
	 */
	public String getJs() {
		// Builds the same require script as batch for the main cache and returns it, without
		// running it or waiting on the ExecutorEvent; returns null when nothing is cached.
		if (cache.size() == 0) return null;
		
		StringBuilder script = new StringBuilder();

		for (String s : cache) {
			script.append(s);
		}
		cache.clear();

		StringBuilder modules = new StringBuilder();
		StringBuilder callbackParams = new StringBuilder();

		for (String widgetType : widgetTypeCache) {
			modules.append("\"widget/").append(widgetType).append("\",");
			String simpleName = ScriptCreator.getSimpleName(widgetType);
			callbackParams.append(simpleName).append(",");
		}

		modules.append("\"util/WidgetManager\"");
		callbackParams.append("WidgetManager");
		widgetTypeCache.clear(); // 清理控件类型

		ExecutorEvent executorEvent = new ExecutorEvent();
		return ScriptCreator.createSyncScript(modules.toString(), callbackParams.toString(),script.toString(),executorEvent.getId());
	}
    


    /**
     * 注册widget
     * @param widget
     */
    public void register(Widget widget){
    	widgetRegistry.put(widget.getId(), widget);
    }
    /**
     * 取消注册widget
     * @param id
     */
    public void unregister(String id) {
    	widgetRegistry.remove(id);
    }
    /**
     * 取消注册widget
     * @param widget
     */
    public void unregister(Widget widget) {
    	unregister(widget.getId());
    }
    /**
	 * 由清单ID获取widget
     * @param id
     * @return
     */
    public Widget byId(String id){
    	return widgetRegistry.get(id);
    }
    /**
     * 半同步线程
     * @return
     */
    public Thread getThread(){
    	return this.thread;
    }
    
    public boolean containsKey(String id) {
    	return widgetRegistry.containsKey(id);
    }
    
    /**
     * A disposed focus widget is reported as null, even though the field still holds it.
     */
    public Widget getFocusControl() { 
    	if(focusControl!=null&&!focusControl.isDisposed())
    		return focusControl;
    	return null;
    }
    public IAdoreBrowser getAdoreBrowser() { return this.browser; }
    
	public boolean acceptEvent(int eventType, Event e) {
		return eventFilterMap.get(eventType).accept(e);
	}

	public void addFilter(int eventType, IEventFilter filter) {
		eventFilterMap.put(eventType, filter);
	}
	

	/**
	 * The list is created on first use; adding the same listener twice makes it be called twice
	 * per event.
	 */
	public void addListener(Integer type,IEventListener listener) {
		List<IEventListener> list = listenerMap.get(type);
		if(list == null) {
			list = new ArrayList<>();
			
		}
		list.add(listener);
		listenerMap.put(type, list);
	}
	
	public void removeListener(Integer type,IEventListener listener) {
		List<IEventListener> list = listenerMap.get(type);
		if(list != null) {
			list.remove(listener);
		}
	}
 
	public void notifyEvent(Integer type,Event event) {
		//此处为单独处理KEYSTATE_MOUSEDOWN 类型事件，在widget移动过程中，MOUSE_UP事件未响应，导致MOUSE_DON的key状态未取消，则禁止当前插件内的widget获取到焦点
		if(type==Event.MOUSE_UP) {
			// MOUSE_UP keeps only the key bit, e.g. 0x11 becomes 0x10; MOUSE_DOWN keeps the key
			// bit and sets bit 0x01.
			setKeyState(keyState&0x10);
		}else if(type==Event.MOUSE_DOWN) {
			setKeyState((keyState&0x10)+1);
		}
		//比如在mobileText获取焦点时，需要隐藏其他widget，如果widget进行了popup操作则会同时隐藏掉自己，于是在滑动的terminate事件时setKeyState
		else if(type==Event.KEY_UP) {
			// KEY_UP keeps only the mouse bit; KEY_DOWN keeps the mouse bit and sets 0x10, e.g.
			// 0x01 becomes 0x11.
			setKeyState(keyState&0x01);
		}else if(type==Event.KEY_DOWN) {
			setKeyState((keyState&0x01)+0x10);
		}
		List<IEventListener> list = listenerMap.get(type);
		if(list == null || list.isEmpty())
			return;
		
		// Iterating over an array copy lets a listener add or remove listeners during dispatch
		// without disturbing this loop.
		for(IEventListener listener : list.toArray(new IEventListener[] {})) {
			listener.handleEvent(event);
		}
	}
	/**
	 * js加载完毕调用
	 */
	public void jsReady() {
		// Releases the worker thread, which until now has let tasks pile up in its queue.
		uiThread.ready();
	}
	

	/**
	 * 定时执行线程
	 * 
	 * @param milliseconds
	 * @param runnable
	 */
	public void timerExec(int milliseconds, final Runnable runnable) {
		// The pool thread only waits out the delay; the runnable itself is queued to, and runs on,
		// the UI worker.
		scheduledExecutorService.schedule(new Runnable() {
			public void run() {
				uiThread.work(runnable);
			}
		}, milliseconds, TimeUnit.MILLISECONDS);
	}
	/**
	 * 清理资源
	 */
	public void dispose() {
		// This sets the exit flag, so the worker stops after it finishes its next task, and stops
		// the timer threads with their pending timers.
		uiThread.end();
		scheduledExecutorService.shutdownNow();
		
	}
	
	/**
	 * mouseup时调用此方法，取消按下并释放
	 */
	synchronized public void setKeyStateMouseUp() {
		// Clears the mouse bit and keeps the key bit, e.g. 0x11 becomes 0x10; the state is left as
		// it is when the mouse is not down.
		if(isMouseDown()) {
			setKeyState(keyState&0x10);
		}
	}
	/**
	 * 判断鼠标是否按下
	 * @return
	 */
	public boolean isMouseDown() {
		// Reads the default display's state and not this instance's, and tests bit 0x01 only.
		if((AdoreDisplay.getCurrent().getKeyState()&1)==1) {
			return true;
		}
		return false;
	}

}
