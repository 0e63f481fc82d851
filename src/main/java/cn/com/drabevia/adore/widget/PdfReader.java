package cn.com.drabevia.adore.widget;

/**
 * <p>功能：PdfReader组件。</p>
 *  
 */
public class PdfReader extends Widget{

	/**
	 * Type name returned by getType for this widget.
	 */
	protected static final String type = "PdfReader";
	
	public PdfReader() {
	}
	
	/**
	 * <p>
	 * 功能：构造函数，构造一个PDF展示组件，创建该组件需要设置其路径及是否展示Pdf阅读控件的工具栏
	 * </p>
	 * 
	 * @param parent
	 *            父容器。
	 * @param style
	 *            组件样式。
	 */
	public PdfReader(Container parent, int style) {
		super(parent,style);
	}
	
    @Override
    protected String getType() {
        return type;
    }
    
    /**
	 * <p>
	 * 功能：设置PDF文件路径。
	 * </p>
	 * 
	 * @param path
     * 					PDF文件路径
	 */
	public void setPath(String path) {
		checkWidget();
		// The path is sent unchanged, with no check for null or empty.
		setAttribute("path", path, "setPath");
	} 
	   	
	/**
	 * <p>
	 * 功能：设置PDF阅读工具是否展示，默认为展示状态。
	 * </p>
	 * 
	 * @param isVisibile
     * 					true为展示，false为隐藏
	 */
	public void setToolbarVisibile(boolean isVisibile) {
		checkWidget();
		// The attribute key is spelled isVisibile; changing the spelling changes what is sent.
		setAttribute("isVisibile", isVisibile, "setToolbarVisibile");
	} 
}
