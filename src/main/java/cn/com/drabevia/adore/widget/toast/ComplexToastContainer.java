/*
 * A widget of type toast/ComplexToastContainer that forwards each toast description, given as a
 * map, through setAttribute.
 */
package cn.com.drabevia.adore.widget.toast;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import java.util.Map;

/**
 * 功能描述：toast容器，用于管理toast
 */
public class ComplexToastContainer extends Widget {
	@Override
	protected String getType() {
		return "toast/ComplexToastContainer";
	}
	public ComplexToastContainer(Container parent, int style) {
		super(parent, style);
	}
	
	/**
	 * 显示toast
	 */
	public void addToast(Map<String, Object> toastInfo) {
		checkWidget();
		// The caller's map is sent unchanged under the key toastInfo, tagged addToast, and none of
		// its keys are checked here.
		setAttribute("toastInfo", toastInfo, "addToast");
	}
}
