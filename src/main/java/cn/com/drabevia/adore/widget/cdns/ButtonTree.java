/*
 * Wraps a tree widget: inputData passes a raw list under the data key and setButtonText passes a
 * text, while show, hide and clean send bare commands through the one-argument setAttribute. Every
 * method calls checkWidget first.
 */
package cn.com.drabevia.adore.widget.cdns;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import java.util.List;

public class ButtonTree extends Widget {

	private static final String TYPE = "cdns/ButtonTree";
	
	public ButtonTree(Container parent, int style) {
		super(parent, style);
	}
	
	@Override
	protected String getType() {
		return TYPE;
	}
	
	/**
	 * 往组件中输入数据
	 * 
	 * @param data 
	 */
	public void inputData(List data) {
		checkWidget();
		// The list elements are not typed or checked here.
		setAttribute("data", data, "inputData");
	}
	
	/**
	 * 显示tree
	 */
	public void show() {
		checkWidget();
		setAttribute("show");
	}
	
	/**
	 * 隐藏tree
	 */
	public void hide() {
		checkWidget();
		setAttribute("hide");
	}
	
	/**
	 * 清空
	 */
	public void clean() {
		checkWidget();
		setAttribute("clean");
	}
	/**
	 * 设置按钮文本
	 * @param text
	 */
	public void setButtonText(String text){
		checkWidget();
		setAttribute("text", text,"setButtonText");
	};
}
