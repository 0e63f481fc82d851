/*
 * Sends image paths, button states and selection indexes to a client-side widget through
 * setAttribute, bundling multi-field arguments into fastjson JSONObjects. No state is kept on the
 * Java side.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.util.ImageUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * ocx组件，集成指纹，拍照，证件识别，视频办理业务
 */
public class SunOcxPoc extends Widget {
	
	/** 类型 */
	protected static final String type = "SunOcxPoc";

	@Override
	protected String getType() {
		return type;
	}
	
	public SunOcxPoc() {

	}

	public SunOcxPoc(Container parent, int style) {
		super(parent, style);
	}
	
	/**
	 * 设置拍摄人证对比照片
	 * @param imagePath 路径
	 * @param name 名字 
	 * @param index 索引
	 */
	public void setPath(String imagePath, String name, String index) {
		checkWidget();
		String img = ImageUtil.dealSource(imagePath);
		// If dealSource returns a value starting with file, "?" and a random double are appended,
		// so repeated calls with one path still send different strings.
		if (img.startsWith("file")) {
			img += "?" + Math.random();
		}
		JSONObject json = new JSONObject();
		json.put("imagePath", img);
		json.put("name", name);
		json.put("index", index);
		setAttribute("srcs", json, "setSrc");
	}
	
	/**
	 * 设置拍摄人证对比照片(传入图片路径后，先预处理再加载显示)
	 * @param imagePath 路径
	 * @param name 名字
	 * @param index 索引
	 */
	public void setPathAndPre(String imagePath, String name, String index) {
		checkWidget();
		String img = ImageUtil.dealSource(imagePath);
		if (img.startsWith("file")) {
			img += "?" + Math.random();
		}
		JSONObject json = new JSONObject();
		json.put("imagePath", img);
		json.put("name", name);
		json.put("index", index);
		// Same payload as setPath; only the client method name differs.
		setAttribute("srcs", json, "setSrcAndPre");
	}
	
	/**
	 * 设置人证比对按钮的状态
	 * @param text
	 * @param type 
	 * @param value
	 */
	public void setButtonState(String text,String type, boolean value){
		checkWidget();
		JSONObject json = new JSONObject();
		json.put("text", text);
		// Here type is the parameter, which shadows the static type field, so the caller's string
		// is what gets sent.
		json.put("type", type);
		json.put("value", value);
		setAttribute("attribute", json, "setButtonState");
	}
	
	/**
     * 设置照片的选中状态
     * @param index
     */
	public void setImgCheckBox(String index) {
    	   checkWidget();
    	   setAttribute("index", index, "setCheckBoxState");
	}
	/**
	 * 清空页面数据
	 */
	public void clear(){
		checkWidget();
		// Sends the method name alone, with no value.
		setAttribute("clear");
	}
}
