package cn.com.drabevia.adore.widget;

/**
 * <p>
 * 功能:单选按钮的组件。
 * </p>
 *  
 */
public class RadioButton extends Widget {

    /**
     * Type name returned by getType for this widget.
     */
    protected static final String type = "RadioButton";

    /**
     * setChecked and resetRadioButtonState change this field, and setChecked skips sending any
     * value equal to it.
     */
    private boolean checked = false;
    private String name;

    @Override
    protected String getType() {
        return type;
    }

    public RadioButton() {
    }

    /***
     * <p>
     * 功能:单选按钮的构造函数。
     * </p>
     * 
     * @param parent
     *            父控件（不能为null）占位控件（tl组件）。
     * @param style
     *            样式。
     */
    public RadioButton(Container parent, int style) {
        super(parent, style);
    }

    /***
     * <p>
     * 功能:设置按钮的name。
     * </p>
     * 
     * @param name
     *            按钮的名字。
     */
    public void setName(String name) {
        checkWidget();
        // Cached so that getName can answer without asking the client.
        this.name = name;
        setAttribute("name", name, "setName");
    }

    /***
     * <p>
     * 功能:获取按钮的名字。
     * </p>
     * 
     * @return name
     *             按钮的名字。
     */
    public String getName() {
        checkWidget();
        return name;
    }

    /***
     * <p>
     * 功能:设置单选按钮的组名。
     * </p>
     * 
     * @param groupName
     *            组名。
     */
    public void setGroupName(String groupName) {
        checkWidget();
        // The group name is sent only and not kept locally.
        setAttribute("group", groupName, "setGroupName");
    }

    /***
     * <p>
     * 功能:设置按钮的选中状态。
     * </p>
     * 
     * @param isChecked
     *            true：选中。
     */
    public void setChecked(boolean isChecked) {
        checkWidget();
        if (isChecked != checked) {
            checked = isChecked;
            // Sent only when the value differs from the cached state.
            setAttribute("isChecked", isChecked, "setChecked");
        }
    }

    /***
     * <p>
     * 功能:重置所有单选按钮组件的选中状态。
     * </p>
     */
    public void resetRadioButtonState() {
        checkWidget();
        checked = false;
        setAttribute("resetRadioButtonState");
    }

    /**
     * <p>
     * 功能:设置选中时所使用的图片路径。
     * </p>
     * @param iconPath
     *        选中时所使用的图片路径
     */
    public void setIconPath(String iconPath) {
        checkWidget();
        setAttribute("iconPath", iconPath, "setIconPath");
    }

}
