/*
 * Client-side PDF widget whose only setting is the document path, sent as a setPath call.
 */
package cn.com.drabevia.adore.widget;

public class AdorePDF extends Widget{

	public AdorePDF() {
		super();
	}

	public AdorePDF(Container parent, int style) {
		super(parent, style);
	}
	
	protected static final String type = "AdorePDF";

	@Override
	protected String getType() {
		return type;
	}
	public void setPath(String path){
		checkWidget();
		setAttribute("path",path,"setPath");
	}
}
