/*
 * Adapts one IAdoreEventListener to IEventListener: handleEvent switches on the Event's type,
 * wraps it in the matching typed event and calls the listener method. CLICK and ON_CHANGE both
 * reach widgetClick. The listener is cast per type, so it must implement the interface for each
 * type it receives, or a ClassCastException follows; other types are ignored.
 */
package cn.com.drabevia.adore.event;

/**
 * le内部用逻辑，为了保持la使用的对外接口一致，
 * 此类将底层Adapter 包装成 AdoreEventListener
 */
public class TypeEventListener implements IEventListener {

	private IAdoreEventListener listener;

	public TypeEventListener(IAdoreEventListener listener) {
		this.listener = listener;
	}

	public IAdoreEventListener getListener() {
		return listener;
	}

	@Override
	public void handleEvent(Event event) {
		switch (event.getType()) {
			case Event.CLICK:
			case Event.ON_CHANGE:
				((ClickListener) listener).widgetClick(new ClickEvent(event));
				break;
			case Event.MOUSE_UP:
				MouseEvent e = new MouseEvent();
				// The button value must be present as an Integer; a null value fails the unboxing
				// cast.
				e.setButton((int)event.getValue("button"));
				((MouseListener) listener).mouseUp(e);
				break;
			case Event.MOUSE_DOWN:
				e = new MouseEvent();
				e.setButton((int)event.getValue("button"));
				((MouseListener) listener).mouseDown(e);
				break;
			case Event.MODIFY:
				((ModifyListener) listener).widgetModify(new ModifyEvent(event));
				break;
			case Event.KEY_UP:
				KeyEvent keyUpEvent = new KeyEvent(event);
				((KeyListener)listener).keyUp(keyUpEvent);
				break;
			case Event.KEY_DOWN:
				KeyEvent keyDownEvent = new KeyEvent(event);
				((KeyListener)listener).keyDown(keyDownEvent);
				break;
			case Event.ON_FOCUS:
				FocusEvent focusGaintEvent = new FocusEvent(event);
				((FocusListener)listener).focusGaint(focusGaintEvent);
				break;
			case Event.FOCUS_OUT:
				FocusEvent focusOutEvent = new FocusEvent(event);
				((FocusListener)listener).focusLost(focusOutEvent);
				break;
		}
	}

}
