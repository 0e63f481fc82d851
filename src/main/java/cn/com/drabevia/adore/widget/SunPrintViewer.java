/*
 * Image-print viewer that converts a list of image paths through ImageUtil.dealSource and sends
 * them as an array. It also sends paper type, paper selectability and default print type settings.
 * Focusability is a local flag only.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.util.ImageUtil;

import java.util.List;

/**
 * 影像打印组件--图片查看截屏插件
 */
public class SunPrintViewer extends Widget {

	/** 类型 */
	protected static final String type = "SunPrintViewer";

	@Override
	protected String getType() {
		return type;
	}
	
	/** 是否可聚焦 */
	private boolean canFocusControl = false;

	/** 路径集合 */
	private List<String> paths;

	public SunPrintViewer() {

	}

	public SunPrintViewer(Container parent, int style) {
		super(parent, style);
	}
	
	@Override
	public boolean isFocusControl() {
		// Reports the local flag, which is false until setCanFocusControl(true) is called.
		return canFocusControl;
	}
	
	/**
	 * 设置焦点能力
	 * @param canFocusControl boolean 是否可聚焦
	 */
	public void setCanFocusControl(boolean canFocusControl) {
		// No checkWidget and no setAttribute: this changes only what isFocusControl returns.
		this.canFocusControl = canFocusControl;
	}

	/**
	 * 设置纸张类型
	 * @param paperType string 纸张类型
	 */
	public void setPaperType(String paperType) {
		checkWidget();
		// A null or empty paper type is dropped silently.
		if(paperType == null || paperType.isEmpty()) return;
		setAttribute("paperType", paperType, "setPaperType");
	}

	/**
	 * 设置纸张是否可选
	 * @param paperSelectable boolean 纸张是否可选
	 */
	public void setPaperSelectable(boolean paperSelectable) {
		checkWidget();
		setAttribute("paperSelectable", paperSelectable, "setPaperSelectable");
	}

	
	/**
	 * 设置默认的影像打印交易类型
	 * @param defaultPrintType int 交易类型：纸张默认类型
	 */
	public void setDefaultPrintType(int defaultPrintType) {
		checkWidget();
		setAttribute("defaultPrintType", defaultPrintType, "setDefaultPrintType");
	}
	
	/**
	 * 设置多张图片路径
	 * @param paths List<String> 图片路径
	 */
	public void setPaths(List<String> paths) {
		checkWidget();
		// The list is stored before the null check, so setPaths(null) clears what getPaths returns
		// while sending nothing.
		this.paths = paths;
		if (paths == null) {
			return;
		}else {
			String[] pathArr = new String[paths.size()];
			for (int i = 0; i < paths.size(); i++) {
				// Order is kept: array slot i holds the converted form of paths.get(i).
				pathArr[i] = ImageUtil.dealSource(paths.get(i));
			}
			setAttribute("srcs", pathArr, "setSrcs");
		}
	}

	/**
	 * 获取路径集合
	 * @return paths 路径集合
	 */
	public List<String> getPaths() {
		checkWidget();
		// Returns the stored list as it was passed in, not the dealSource results.
		return paths;
	}
}
