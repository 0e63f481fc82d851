/*
 * Side navigation container that owns an optional collapse button, kept in a field so setAlignment
 * can forward to it; createCollapseButton must be called before setAlignment.
 */
package cn.com.drabevia.adore.widget;

/**
 * 类描述
 * 侧边导航
 */
public class SideNav extends Container {

	/** 类型 */
	protected static final String type = "SideNav";

	@Override
	protected String getType() {
		return type;
	}
	
	/**
	 * CollapseButton 收缩按钮
	 */
	private CollapseButton collapseButton;

	public SideNav() {

	}

	public SideNav(Container parent, int style) {
		super(parent, style);
	}
	
	@Override
	public void forceFocus() {
		// 侧边导航不处理强制聚焦
	}
	
	/**
	 * 设置收缩按钮位置
	 * 
	 * @param alignment
	 *            收缩按钮位置：4/左侧；2/右侧
	 */
	public void setAlignment(int alignment) {
		checkWidget();
		// With no button created yet, collapseButton is still null and this call throws
		// NullPointerException.
		collapseButton.setAlignment(alignment);
	}
	
	/**
	 * 创建收缩按钮
	 */
	public CollapseButton createCollapseButton(){
		checkWidget();
		// Uses the navigation's inherited parent field as the container for the button.
		return createCollapseButton(this.parent);
	}
	
	/**
	 * 创建收缩按钮
	 */
	public CollapseButton createCollapseButton(Container parent){
		checkWidget();
		// Each call replaces the stored button, so later alignment changes reach only the newest
		// one.
		collapseButton = new CollapseButton(parent, this, 0);
		return collapseButton;
	}
	
	/**
	 * 类描述 侧边导航收缩按钮
	 */
	public static class CollapseButton extends Widget {

		/** 类型 */
		protected static final String type = "CollapseButton";

		@Override
		protected String getType() {
			return type;
		}

		/**
		 * 私有化构造函数
		 * @param parent
		 * @param owner
		 * @param style
		 */
		private CollapseButton(Container parent, SideNav owner, int style) {
			// The id is the owner's id with "_collapseButton" appended.
			this.init(parent, owner.id + "_collapseButton", style);
		}
		
		/**
		 * 设置收缩按钮位置
		 * 
		 * @param alignment
		 *            收缩按钮位置：4/左侧；2/右侧
		 */
		private void setAlignment(int alignment) {
			checkWidget();
			// Only 2 maps to right and 4 to left; any other value sends nothing.
			switch (alignment) {
			case 2:
				setAttribute("alignment", "right", "setAlignment");
				break;
			case 4:
				setAttribute("alignment", "left", "setAlignment");
			}
		}
		
	}

}
