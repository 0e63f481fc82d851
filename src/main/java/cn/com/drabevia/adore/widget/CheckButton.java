/*
 * A selectable button that keeps its display name and checked state in local fields, so getName
 * answers from the cache, and passes each change on through setAttribute.
 */
package cn.com.drabevia.adore.widget;

/**
 * 选择按钮，包含单选、复选等
 *
 */
public class CheckButton extends Widget {

	protected static final String type = "CheckButton";

	@Override
	protected String getType() {
		return type;
	}

	private String name = null;
	private boolean isChecked = false;

	public CheckButton() {
		super();
	}

	public CheckButton(Container parent, int style) {
		super(parent, style);
	}

	/**
	 * 设置按钮显示的内容
	 *
	 * @param name 显示内容
	 */
	public void setName(String name) {
		checkWidget();
		this.name = name;
		setAttribute("name", name, "setName");
	}

	/**
	 * 获取按钮显示内容
	 */
	public String getName() {
		checkWidget();
		return name;
	}

	/**
	 * 设置按钮是否选中
	 *
	 * @param isChecked
	 */
	public void setChecked(boolean isChecked) {
		checkWidget();
		// Setting the same state again sends nothing; the field starts false, so an initial
		// setChecked(false) is skipped.
		if (this.isChecked == isChecked) {
			return;
		}
		this.isChecked = isChecked;
		setAttribute("isChecked", isChecked, "setChecked");
	}

	@Override
	public boolean isFocusControl() {
		return true;
	}

}
