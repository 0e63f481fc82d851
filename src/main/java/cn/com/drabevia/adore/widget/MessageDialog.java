/*
 * Shows a plain, modal or image message dialog on the client and reports the user's choice back.
 * The constructor picks the message type or image mode from style bits and registers a CLICK
 * listener. The setters then push title, message, buttons and input settings through setAttribute,
 * and show flushes them at once. When the client reports a click, the listener passes the input
 * text and then the return code to the handler, and disposes the dialog.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IDialogEventHandler;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.util.ImageUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class MessageDialog extends Widget {

    private IDialogEventHandler handler;

    /**
     * Flipped by the first CLICK that reaches a handler, so later clicks never call the handler
     * again.
     */
    private AtomicBoolean hadReturnCode = new AtomicBoolean(false);
    
    /**
     * Set by the constructor for style bit 0x1, and switches setMessage from sending text to
     * sending an image path.
     */
    private Boolean isImageDia = false;

    /**
     * Marker placed between button labels in the single string that setDialogButtonTexts sends.
     */
    private static final String SPLIT = "<!-- split -->";

    protected static final String type = "MessageDialog";

    @Override
    protected String getType() {
        return type;
    }

    protected MessageDialog () {
    }

    public MessageDialog (Container parent, int style) {
        super(parent, style);
        // The CLICK listener calls the handler at most once and always disposes the dialog
        // in finally. This holds even with no handler, or when the handler or parseInt throws.
        addListener(Event.CLICK, new IEventListener() {
            @Override
            public void handleEvent(Event event) {
                try {
                    if (null != handler && hadReturnCode.compareAndSet(false, true)) {
                        String inputText = (String) event.getValue("inputText");
                        handler.handleText(inputText);

                        Object returnCodeObj = event.getValue("returnCode");
                        // A missing returnCode becomes -1. Otherwise its string form is parsed, so
                        // an Integer 2 and the string "2" both give 2.
                        int returnCode = (returnCodeObj == null ? - 1 : Integer.parseInt(returnCodeObj.toString()));
                        handler.handle(returnCode);
                    }
                } finally {
                    dispose();
                }
            }
        });
        
        // Only the first matching bit in this chain applies, so a style with both 0x10000000 and
        // 0x10 yields confirm. Bit 0x40000000 is tested separately below and makes any kind of
        // dialog modal.
        if ((style & 0x8000000) == 0x8000000) { 
    		setMessageType("information");
    	} else if ((style & 0x10000000) == 0x10000000) { 
    		setMessageType("confirm");
		} else if ((style & 0x20000000) == 0x20000000) { 
    		setMessageType("question");
    	} else if ((style & 0x10) == 0x10) {
			setMessageType("close");
    	} else if ((style & 0x1) == 0x1) {
    		isImageDia = true;
    		setModal(true);
    	}
    	if((style & 0x40000000) == 0x40000000){
    		setModal(true);
    	}
    }

    public MessageDialog (Container parent, int style, String title, String message) {
        this(parent, style);
        setTitle(title);
        // The two-argument constructor runs first, so isImageDia is already set when setMessage
        // chooses between text and image.
        setMessage(message);
    }

    public MessageDialog (Container parent, int style, String title, String message, String[] buttonLabels) {
        this(parent, style, title, message);
        setDialogButtonTexts(buttonLabels);
    }

    public void setDialogButtonTexts(String[] dialogButtonTexts) {
        checkWidget();
        if (dialogButtonTexts == null || dialogButtonTexts.length == 0) {
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        // Labels are trimmed and blank ones skipped, so {"OK", " ", "Cancel "} becomes OK, marker,
        // Cancel, with no trailing marker. If every label is blank, an empty string is sent.
        for (String str : dialogButtonTexts) {
            if (str.trim().length() != 0)
                stringBuilder.append(str.trim()).append(SPLIT);
        }

        if (stringBuilder.toString().endsWith(SPLIT)) {
            stringBuilder.setLength(stringBuilder.length() - SPLIT.length());
        }

        checkWidget();
        setAttribute("buttonTexts", stringBuilder.toString(), "setButtonTexts");
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        checkWidget();
        setAttribute("title", title, "setTitle");
    }
    
    /**
     * 设置监听暂停状态
     * @param isPause
     */
    public void setPauseListener(boolean isPause) {
  	  	checkWidget();
  	  	setAttribute("status", isPause, "setPauseListener");
    }

    /**
     * 设置消息类型
     *
     * @param messageType - information,confirm,question,close
     */
    protected void setMessageType(String messageType) {
        // Blank or null types are ignored before the widget is even checked.
        if (messageType == null || messageType.trim().length() == 0)
            return;
        checkWidget();
        setAttribute("messageType", messageType, "setMessageType");
    }

    /**
     * 设置消息内容
     *
     * @param message 消息内容，
     */
    public void setMessage(String message) {
        checkWidget();
        if (message == null)
            return;
        if(isImageDia) {
        	// In image mode the message is treated as an image source and resolved by
        	// ImageUtil.dealSource. A result starting with file gets a random query appended, so
        	// each call produces a distinct URL.
        	String img = ImageUtil.dealSource(message);
            if(img.startsWith("file"))
            	img = img + "?"+Math.random();
            setAttribute("path",img, "setMessageImg");
        } else {
        	setAttribute("message", message, "setMessage");
        }
    }

	/**
	 * 设置是否为模态对话框
	 * 
	 * @param isModal
	 */

	protected void setModal(boolean isModal) {
		checkWidget();
		setAttribute("modal", isModal, "setModal");
	}

    public void show() {
        checkWidget();
        // Unlike the setters, show flushes the pending attributes and runs the display's batched
        // scripts at once, so the dialog appears without waiting for a later flush.
        setAttribute("show");
        this.isLayout = true;
        this.flush();
        display.batchExecJs();
    }


    /**
     * 自定义给dialog添加的class.
     */
    public void setMessageClass(String MessageClass) {
        checkWidget();
        setAttribute("MessageClass", MessageClass, "setMessageClass");
    }

    /**
     * 若设置了{@link IDialogEventHandler} 才会监听事件
     * @param handler
     */
    public void setDialogEventHandler(IDialogEventHandler handler) {
        checkWidget();
        // Only stores the handler. The CLICK listener from the constructor reads it when a click
        // arrives, so it can still be set after show, as long as that happens before the click.
        this.handler = handler;

    }

    /**
     * @param initialText 初始化输入框的值
     */
    public void setInputType(String initialText) {
        checkWidget();
        setAttribute("initialText", initialText, "setInputType");
    }

    /**
     * @param comboArr      combox选择item, 字符串数组
     * @param initialText 初始化文本框的值
     */
    public void setComboType(String initialText, String[] comboArr) {
        checkWidget();
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("initialText", initialText);
        map.put("comboArr", comboArr);
        setAttribute("combo", map, "setComboType");
    }

    /**
     * 模拟对话框中的按钮的点击事件
     *
     * @param btnName - 按钮名称
     */
    public void doClickButton(String btnName) {
        checkWidget();
        setAttribute("btnName", btnName, "clickButton");
    }

    /**
     * 多个按钮的对话框，设置当前的焦点索引(index)
     *
     * @param index
     */
    public void setCurrentFocusIndex(int index) {
        checkWidget();
        setAttribute("index", index, "setCurrentFocusIndex");
    }

    /**
     * 详细信息
     *
     * @param details
     */
    public void setDetails(String details) {
        if(details==null||details.isEmpty()) return;
        checkWidget();
        setAttribute("details", details, "setDetails");
    }
}
