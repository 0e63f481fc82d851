/*
 * Models one node of a tree widget and sends its visible state to the client through setAttribute
 * calls, each paired with a method name. A new item registers with its parent, gets a random
 * checkbox id, and passes click and double-click events to the tree widget named in the event.
 * Checkbox state lives only in a Java field. refreshCheckboxState pushes a change down to all
 * descendants and then up through the TreeItem ancestors. getNodeInfo turns the item into a flat
 * list of strings.
 */
package cn.com.drabevia.adore.widget.tree;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.layout.LayoutData;
import cn.com.drabevia.adore.widget.Container;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TreeItem extends AbstractTree {

	protected static final String type = "tree/TreeItem";
	@Override
	protected String getType(){
		return type;
	}
	
	private String text;
	private String checkboxId;
	private boolean checkboxState = false;
	
	private String value;
	private String code;
	private String path;
	private String parentId;
	private String treeItemId;// 自定义的treeItemId
	private int level;
	/**
	 * The constructor registers the item with its parent through addTreeItem, so callers do not
	 * add it themselves, and it sends a random UUID checkbox id at once.
	 */
	public TreeItem(AbstractTree parent, int style) {
		super(parent, style);
		
		parent.addTreeItem(this);
		
		addSelectionListener();
		setCheckboxId(UUID.randomUUID().toString());
	}
	
	
	private void addSelectionListener(){
		// CLICK and DOUBLE_CLICK are passed on to the widget whose id is in the event's "treeId"
		// value. If that value is missing or names no widget, the event is dropped.
		addListener(Event.CLICK, new IEventListener() {
			@Override
			public void handleEvent(Event event) {
				String treeId = (String)event.getValue("treeId");
				if (treeId == null || display.byId(treeId)==null) {
					return;
				}
				
				// 在这里才会转发树的所有事件
				display.byId(treeId).handleEvent(event);
				
			}
		});
		
		addListener(Event.DOUBLE_CLICK, new IEventListener() {
			@Override
			public void handleEvent(Event event) {
				String treeId = (String)event.getValue("treeId");
				if (treeId == null || display.byId(treeId)==null) {
					return;
				}
				
				// 在这里才会转发树的所有事件
				display.byId(treeId).handleEvent(event);
			}
		});
	}
	
	public void setText(String text) {
		checkWidget();
		// An unchanged text sends nothing. The check needs the old text to be non-null, so the
		// first call always sends, and so does setting null again.
		if(this.text!=null && this.text.equals(text)){
			return;
		}
		this.text = text;
		setAttribute("text", text, "setText");
	}

	public String getText() {
		checkWidget();
		return text;
	}

	@Override
	public void setLayoutData(LayoutData layoutData) {}
	
	public String getNodePath(){
		return "";
	}
	

	public void setCheckboxId(String checkboxId) {
		checkWidget();
		this.checkboxId = checkboxId;
		setAttribute("checkboxId", checkboxId, "setCheckboxId");
	}
	

	public void refreshCheckbox(boolean viewCheckbox){
		checkWidget();
		viewCheckbox(viewCheckbox);
	}
	
	/**
	 * @param viewCheckbox true|false,子节点的显示/隐藏
	 */
	public void viewCheckbox(boolean viewCheckbox){
		checkWidget();
		setAttribute("viewCheckbox", viewCheckbox, "viewCheckbox");
	}

	
	public boolean isCheckboxState() {
		return checkboxState;
	}


	/**
	 * Only the field changes. Unlike setText or setCheckboxId, nothing is sent to the client here.
	 */
	public void setCheckboxState(boolean checkboxState) {
		checkWidget();
		this.checkboxState = checkboxState;
	}
	
	/**
	 * 刷新当前节点、子节点和父节点的checkbox状态
	 * @param checkboxState true|false
	 */
	public void refreshCheckboxState(boolean checkboxState) {
		checkWidget();
		// This item is set first, then every descendant, and last the ancestors are adjusted.
		setCheckboxState(checkboxState);
		
		//目前是全部刷
		refreshChildCheckboxState(checkboxState);
		refreshParentCheckboxState(checkboxState);
	}
	
	/**
	 * Depth-first recursion gives every descendant at any depth the same state. A leaf ends it
	 * because its treeItems loop does not run.
	 */
	private void refreshChildCheckboxState(boolean checkboxState){
		//此节点所有子节点状态的刷新
		for (TreeItem treeItem : treeItems) {
			// 刷新当前节点
			treeItem.setCheckboxState(checkboxState);
			treeItem.refreshChildCheckboxState(checkboxState);
		}
	}
	
	/**
	 * 当前节点给checkbox操作时,刷新父节点checkbox状态
	 * @param checkboxState
	 */
	public void refreshParentCheckboxState(boolean checkboxState) {
		checkWidget();
		
		// The walk goes up while the parent is a TreeItem. A checked parent takes the child's new
		// state, so unchecking any child unchecks it. An unchecked parent becomes checked only
		// when the child turns checked and all other children are already checked. With children
		// a, b, c where b and c are checked, checking a checks the parent; if c were unchecked,
		// the parent would stay unchecked. The call then repeats one level up with the parent's
		// resulting state.
		Container parent = getParent();
		TreeItem currentChildItem = this;
		if(parent!=null && parent instanceof TreeItem){
			TreeItem parentItem = (TreeItem)parent;
			boolean parentCheckboxState = parentItem.isCheckboxState();
			if(parentCheckboxState){
				parentItem.setCheckboxState(checkboxState);
			}else{
				// 当前的节点为false,且当前参数为true时，需要去刷新当前的节点选中状态
				if(checkboxState){
					parentCheckboxState = true;
					for (TreeItem child : parentItem.treeItems) {
						// The calling child is skipped because its state is given by the
						// checkboxState argument rather than read from its field.
						if(child==currentChildItem){
							continue;
						}
						if(!child.isCheckboxState()){
							parentCheckboxState = false;
							break;
						}
					}
					parentItem.setCheckboxState(parentCheckboxState);
				}
			}
			
			//父节点更新checkbox状态
			parentItem.refreshParentCheckboxState(parentItem.isCheckboxState());
		}
	}
	
	
	public String getValue() {
		checkWidget();
		return value;
	}

	public void setValue(String value) {
		checkWidget();
		this.value = value;
	}

	public String getCode() {
		checkWidget();
		return code;
	}

	public void setCode(String code) {
		checkWidget();
		this.code = code;
	}

	public String getPath() {
		checkWidget();
		return path;
	}
	
	public void setPath(String path) {
	    checkWidget();
        this.path = path;
    }

	public String getParentId() {
		checkWidget();
		return parentId;
	}
	
	public void setParentId(String parentId) {
	    checkWidget();
        this.parentId = parentId;
    }

	public int getLevel() {
		checkWidget();
		return level;
	}
	
	public void setLevel(int level) {
        checkWidget();
        this.level = level;
    }

	/**
	 * 是否含有子节点
	 * @return
	 */
	public boolean hasChild(){	
		checkWidget();
		if (treeItems.isEmpty()) {
			return false;
		}
		return true;
	}

	/**
	 * @return the treeItemId
	 */
	public String getTreeItemId() {
		checkWidget();
		return treeItemId;
	}

	/**
	 * @param treeItemId the treeItemId to set
	 */
	public void setTreeItemId(String treeItemId) {
		checkWidget();
		this.treeItemId = treeItemId;
	}
	
	/**
	 * 获取tree，parentid要求的父节点id
	 */
	private String getParentTreeItemId() {
		// Returns "0" when there is no parent or the parent is not a TreeItem, so top-level items
		// report "0".
		if (parent==null) {
			return "0";
		}
		if (parent instanceof TreeItem) {
			return ((TreeItem)parent).getTreeItemId();
		}else{
			return "0";
		}
	}
	
	/**
	 * 获取dic要求的格式
	 * @return
	 */
	public List<String> getNodeInfo(){
		checkWidget();
		List<String> nodeInfo = new ArrayList<String>();
		// Entries in order: item id, text, parent item id, code, value (null becomes ""), then a
		// level when one can be derived.
		nodeInfo.add(getTreeItemId());
		nodeInfo.add(getText());
		nodeInfo.add(getParentTreeItemId());
		nodeInfo.add(getCode());
		nodeInfo.add(getValue()==null ? "" : getValue());
		
		try {
			// The level is the last path segment plus one: "0/2" gives "2" and level "3", and a
			// path with no slash is parsed whole. A null path or a non-numeric segment throws, the
			// exception is swallowed, and the list keeps only five entries.
			String path = getPath().substring(getPath().lastIndexOf("/")+1);
			String level = String.valueOf(Integer.parseInt(path)+1);
			nodeInfo.add(level);
		} catch (Exception e) {
		}
		return nodeInfo;
	}

    //是否设置红色字体
    public void needRedForeground(boolean needredforground){
    	checkWidget();
    	setAttribute("needRedForground", needredforground, "needRedForground");
    }


	@Override
	public void setBackgroundColor(String backgroundColor) {
		checkWidget();
		setAttribute("backgroundColor", backgroundColor, "setBackgroundColor");
	}

	public void expand() {
		checkWidget();
		setAttribute("expand");
	}

	// 展开所有子节点
	public void expandAll() {
		checkWidget();
		expand();
		for (TreeItem child : treeItems) {
			child.expandAll();
		}
	}

	public void expandToLevel(int currentLevel, int destLevel) {
		checkWidget();
		// Called as expandToLevel(1, 2), this expands the item and its direct children.
		// Grandchildren are reached with 3 and stay collapsed.
		if (currentLevel <= destLevel) {
			expand();
			for (TreeItem child : treeItems) {
				child.expandToLevel(currentLevel+1, destLevel);
			}
		}
	}

}
