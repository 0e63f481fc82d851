/*
 * Numeric spinner with a clear button, labels and an input width, whose setters cache the last
 * value and forward it through setAttribute. Text, min and max are compared with the cached value,
 * so a repeated value is not sent again. Step, clearable and the label setters send on every call.
 * The only constructor takes a parent and a style, so each instance needs a container.
 */
package cn.com.drabevia.adore.widget;

/**
 * 类描述 Spinner
 */
public class Spinner extends Widget {

	/** 类型 */
	protected static final String type = "Spinner";
	
	@Override
	protected String getType() {
		return type;
	}
	/**当前显示内容**/
	private String text ="";
	/**减少按钮点击值**/
	private int min =100;
	/**增加按钮点击值**/
	private int max =200;
	/**显示x按钮，点击直接清空输入栏**/
	private boolean isClearable =true;
	/**显示在进度条之前的自定义文字**/
	private String beforeLabel ="";
	/**显示在进度条之后的自定义文字**/
	private String afterLabel ="";
	/**
	 * Default input width, replaced only by a non-null setWidth argument.
	 */
	private String contentWidth ="150px";
	
	/**
	 * 构造函数
	 * 
	 * @param parent
	 *            容器
	 * @param style
	 *            样式
	 */
	public Spinner(Container parent, int style) {
		super(parent, style);
	}
	
	/**
	 * 取得显示值
	 * 
	 * @return text
	 */
	public String getText() {
		checkWidget();
		return text;
	}
	
	/**
	 * 设置显示值
	 * 
	 * @param text
	 *            显示文字
	 */
	public void setText(String text) {
		checkWidget();
		// Null becomes the empty string, which keeps this.text non-null so the equals check below
		// can never fail on it.
		if (text == null) {
			text = "";
		}
		if (this.text.equals(text)) {
			return;
		}
		this.text = text;
		setAttribute("text", text, "setText");
	}
	/**
    * 设置每次点击增加或者减少的步长
    * @param step
    */
	public void setStep(int step) {
		checkWidget();
		// Step is not cached; zero or negative values are dropped without notice.
		if(step>0){
			setAttribute("step", step, "setStep");
		}
	}
	
	/**
    * 设置增加按钮点击值
    * @param maxValue
    */
	public void setMaxValue(int maxValue) {
		checkWidget();
		// The equality test comes before the positivity test: setMaxValue(0) and setMaxValue(200)
		// both leave max at 200 and send nothing.
		if(this.max == maxValue) return;
		if(maxValue>0){
			max = maxValue;
			setAttribute("max", maxValue, "setMaxValue");
		}
	}
	
	/**
    * 设置减少按钮点击值
    * @param minValue
    */
	public void setMinValue(int minValue) {
		checkWidget();
		if(this.min == minValue) return;
		if(minValue>0){
			this.min = minValue;
			setAttribute("min", minValue, "setMinValue");
		}
	}
	/**
    * 是否显示x按钮,点击直接清空文字 注：默认为可以清空
    * @param isClear
    * 该值默认为true
    */
	public void setClearable(Boolean isClear) {
		checkWidget();
		// A null Boolean is ignored; true or false is stored and sent even when unchanged.
		if(isClear != null){
			this.isClearable = isClear;
			setAttribute("isClear", isClear, "setClearable");
		}
	}
	
	/**
    * 显示在进度条之前的自定义文字
    * @param beforeLabel
    */
	public void setBeforeLabel(String beforeLabel) {
		checkWidget();
		if(beforeLabel != null){
			this.beforeLabel = beforeLabel;
			setAttribute("beforeLabel", beforeLabel, "setBeforeLabel");
		}
	}
	
	/**
    * 显示在进度条之后的自定义文字
    * @param afterLabel
    */
	public void setAfterLabel(String afterLabel) {
		checkWidget();
		if(afterLabel != null){
			this.afterLabel = afterLabel;
			setAttribute("afterLabel", afterLabel, "setAfterLabel");
		}
	}
	
	/**
    * 设置自定义输入框的宽度
    * @param contentWidth
    */
	public void setWidth(String contentWidth) {
		checkWidget();
		if(contentWidth != null){
			this.contentWidth = contentWidth;
			setAttribute("contentWidth", contentWidth, "setWidth");
		}
	}
	
	
}
