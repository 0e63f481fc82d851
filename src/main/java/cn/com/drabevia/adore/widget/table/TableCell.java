/*
 * Plain value holder for one table cell: string data, its owning TableItem, a placeholder, and
 * enabled and editable flags that default to true; it sends nothing itself.
 */
package cn.com.drabevia.adore.widget.table;

public class TableCell {

	private String data;
	private boolean enabled=true;
	private TableItem parent=null;
	/**
	 * Placeholder starts empty; data and parent stay null with the no-argument constructor.
	 */
	private String placeHolder = "";
	private boolean editabled = true;

	public TableCell(){};
	public TableCell(TableItem item,String data){
		this.data = data;
		this.parent = item;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEditabled(boolean editabled) {
		this.editabled = editabled;
	}

	public boolean isEditabled() {
		return editabled;
	}

	public void setData(String data) {
		this.data = data;
	}
	public String getData() {
		return data;
	}
	public TableItem getParent() {
		return parent;
	}
	public void setPlaceHolder(String placeHolder) {
		this.placeHolder = placeHolder;
	}
	public String getPlaceHolder() {
		return placeHolder;
	}

}
