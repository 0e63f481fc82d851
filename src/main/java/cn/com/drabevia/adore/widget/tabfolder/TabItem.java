/*
 * One tab of a TabFolder, holding a text and one associated control. Selection is routed through
 * the parent folder's bookkeeping before being sent; visibility and enabled state are copied onto
 * the control, and disposing the control disposes the tab.
 */
package cn.com.drabevia.adore.widget.tabfolder;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

public class TabItem extends Container {
	

	protected static final String type = "tabfolder/TabItem";
	private String text = null;
	/**
	 * 标签页是否可见
	 */
	public static final String IS_VISIBLE_ITEM="isVisibleItem";
	
	public String getText() {
		return text;
	}
	
	@Override
	protected String getType() {
		return type;
	}

	public TabItem() {
	}

	public TabItem(TabFolder parent, int style) {
		super(parent, style);
		if(parent.isMultiPanel()){
			// In multi-panel mode the tab sends its position in the parent's tab list.
			updateItemIndex(parent.getItemIndex(this));
		}
	}

	void addSelectionListener(IEventListener listener) {
		// CLICK is the selection event
		addListener(Event.CLICK, listener);
	}

	@Override
	public void forceFocus() {
		
	}
	
	public void setText(String text) {
		checkWidget();
		this.text = text;
		setAttribute("text", text, "setText");
	}
   
	private Widget control;
    


	public void setControl(Widget control) {
		checkWidget();
		// Null or the same control is ignored; otherwise disposing the control disposes this tab
		// unless it is already disposed.
		if(control==null){
			return;
		}
		if(control.equals(this.control)){
			return;
		}
		this.control =control;
		this.control.addListener(Event.DISPOSED, new IEventListener(){
			@Override
			public void handleEvent(Event event) {
				if(!isDisposed()){
					dispose();
				}
			}
		});
		setAttribute("control", control.getId(), "setControl");
	}

	public void setSelected() {
		checkWidget();
		// The parent's state is updated before setSelected is sent.
		if (parent != null) {
			((TabFolder) parent).selectItem(this);
		}
		setAttribute("setSelected");
	}

	@Override
	public void layout() {
		setAttribute("layout");
		flush();
	}

	public Widget getControl() {
		return control;
	}
	public void updateItemIndex(int index){
		setAttribute("index",index, "updateItemIndex");
	}
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Requires a control set by setControl; the control's visibility is also recorded as data
		// under IS_VISIBLE_ITEM.
		getControl().setData(TabItem.IS_VISIBLE_ITEM, new Boolean(visible));
		getControl().setVisible(visible);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		getControl().setEnabled(enabled);
	}
}
