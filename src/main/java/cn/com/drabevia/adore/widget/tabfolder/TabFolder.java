/*
 * Keeps the state of a tab folder: an ordered list of TabItem children, a most-recent-first
 * selection stack, the previously selected item and a selection count per item. Items join through
 * addChild, which hooks their clicks and disposal; a click, setSelectedItem or TabItem.setSelected
 * all end in selectItem, which updates that state and notifies every ISelectionListener. Disposing
 * the selected item reselects the most recent remaining one, and layout sends its own layout
 * before laying out child tabs and then other children.
 */
package cn.com.drabevia.adore.widget.tabfolder;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.layout.Layout;
import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TabFolder extends Container {

	protected static final String type = "tabfolder/TabFolder";
	private boolean isMultiPanel=false;
	
	
	@Override
	protected String getType() {
		return type;
	}
	
	public TabFolder(){}

	public TabFolder(Container parent, int style) {
		super(parent, style);
	}



	private List<ISelectionListener> selectionListeners = new ArrayList<ISelectionListener>(
			2);
	private List<TabItem> tabItems = new ArrayList<TabItem>();
	/**
	 * Head is the most recently selected or added item; selectItem removes an item before pushing
	 * it, so it appears once.
	 */
	private Deque<TabItem> selectedStack = new LinkedList<TabItem>();
	/**
	 * Item selected before the current one; on the very first selection it is that item itself.
	 */
	private TabItem lastselectedStack=null;
	private TabItem selectedItem = null;
	/**
	 * Per-item selection count, incremented in selectItem and dropped when the item is disposed.
	 */
	private Map<TabItem,Integer> tabItemSelectimes = new HashMap<TabItem,Integer>();
	public List<TabItem> getTabItem(){
		return tabItems;
	}
	
	public void addSelectionListener(ISelectionListener listener) {
		checkWidget();
		selectionListeners.add(listener);
	}
	public int getSelectTimes(TabItem item){
		checkWidget();
		// A null item reads the count of the previously selected item.
		return tabItemSelectimes.get(item==null?lastselectedStack:item);
	}
	public void removeSelectionListener(ISelectionListener listener) {
		checkWidget();
		selectionListeners.remove(listener);
	}

	void selectItem(TabItem item) {
		// Reselecting the current item changes nothing and notifies no one; otherwise an item
		// chosen for the third time goes from 2 to 3.
		if (selectedItem == item) {
			return;
		}
		if(tabItemSelectimes.get(item)==null){
			tabItemSelectimes.put(item, 1);
		}else{
			int times = tabItemSelectimes.get(item);
			tabItemSelectimes.put(item, times+1);
		}
		if(selectedItem == null){
			lastselectedStack=item;
		}else{
			lastselectedStack=selectedItem;
		}
		selectedItem = item;
		selectedStack.remove(item);
		selectedStack.push(item);
		for (ISelectionListener listener : selectionListeners) {
			listener.onSelected(item);
		}

	}
	public TabItem getLastSelectedItem(){
		checkWidget();
		return lastselectedStack;
		
	}
	public int getItemIndex(TabItem item){
		checkWidget();
		return tabItems.indexOf(item);
		
	}
	public TabItem getSelectedItem() {
		checkWidget();
		if (this.selectedItem == null && this.tabItems.size() > 0) {
			// Lazy default: asking for the selection when none is set selects the first item,
			// counting it and notifying listeners.
			selectItem(tabItems.get(0));
		}
		return this.selectedItem;
	}

	@Override
	public void setLayout (Layout layout) {
	}
	
	public void setSelectedItem(TabItem item) {
		checkWidget();
		if (item == selectedItem) {
			return;
		}
		// Selection goes through the item, which calls back selectItem and then sends setSelected.
		item.setSelected();
		
	}
	
	public void setSelectedItemIndex(int index){
		checkWidget();
		if (0 <= index&& index < tabItems.size()){
			TabItem item = tabItems.get(index);
			this.setSelectedItem(item);
		}
	}
	
	public int getSelectedItemIndex(){
		checkWidget();
		// May select the first item as a side effect; -1 only when there are no items.
		TabItem selectedItem = this.getSelectedItem();
		if(selectedItem == null){
			return -1;
		}
		return this.tabItems.indexOf(selectedItem);
	}
	
	@Override
	protected void addChild(Widget child) {
		super.addChild(child);
		if (child instanceof TabItem) {
			final TabItem item = (TabItem) child;
			if(isMultiPanel()){
				// Multi-panel mode inserts right after the current selection: with 3 items and
				// index 1 selected, the new item goes to index 2.
				int index = getSelectedItemIndex();
				if (index != -1 && index<tabItems.size())
					tabItems.add(index+1, item);
				else
					tabItems.add(item);
			}
			else
				tabItems.add(item);
			selectedStack.push(item);
			// The first item added becomes the selection.
			if (tabItems.size() == 1) {
				this.selectItem(item);
			}
			item.addSelectionListener(new IEventListener() {
				@Override
				public void handleEvent(Event event) {
					selectItem(item);
				}
			});
			item.addListener(Event.DISPOSED, new IEventListener(){
				@Override
				public void handleEvent(Event event) {
					tabItems.remove(item);
					selectedStack.remove(item);
					tabItemSelectimes.remove(item);
					// Only a disposed selected item needs a successor: the head of the stack is
					// popped and selected, which pushes it back; with no items left the selection
					// becomes null.
					if(item.equals(selectedItem)){
						TabItem curSelectedItem = null;
						if(selectedStack.size()>0){
							curSelectedItem = selectedStack.pop();
						}
						if(curSelectedItem!=null){
							curSelectedItem.setSelected();
						}
						selectItem(curSelectedItem);
					}
				}				
			});
		}
	}

	public static interface ISelectionListener {
		void onSelected(TabItem item);
	}

	@Override
	public void forceFocus() {
		
	}
	
	@Override
	public void layout() {
		checkWidget();
		flush();
		for(Widget widget : children){
			widget.flush();
		}
		
		this.setAttribute("layout");
		flush();
		for(Widget widget : children) {
			// Tab items are laid out before other children, and each is flagged so later layout
			// calls skip it.
			if (!widget.isLayout() && widget instanceof TabItem) {
				((Container) widget).layout();
				((Container) widget).setIsLayout(true);
			}
		}

		for(Widget widget : children) {
			if (!widget.isLayout() && !(widget instanceof TabItem)) {
				((Container) widget).layout();
				((Container) widget).setIsLayout(true);
			}
		}

	}
	
	public void setShowArrow (Boolean showFlag) {
		checkWidget();
		setAttribute("showFlag", showFlag, "setShowArrow");
	}
	
	public void showAddTab (Boolean showFlag) {
		checkWidget();
		setAttribute("showFlag", showFlag, "showAddTab");
    	
	}
		
	public void setAddTabText(String nameText) {
		checkWidget();
		if(null != nameText) {
			setAttribute("nameText", nameText, "addTabText");
		}
	}
	
	public int getTabItemSize(){
		checkWidget();
		return tabItems.size();
	}
	public TabItem getTabItem(int index){
		checkWidget();
		if(index<0||index>=getTabItemSize()){
			return null;
		}
		return tabItems.get(index);
	}
	public void setMultiPanel(boolean isMultiPanel){
		checkWidget();
		this.isMultiPanel = isMultiPanel;
	}
	
	public boolean isMultiPanel() {
		return isMultiPanel;
	}
	
	public int findFirstVisibleItemIndex(){
		checkWidget();
		for(int i=0;i<this.tabItems.size();i++){
			TabItem tabItem = tabItems.get(i);
			if(tabItem.getVisible()){
				return i;
			}
		}
		return -1;
	}

}
