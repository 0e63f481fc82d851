package cn.com.drabevia.adore.widget;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * <p>功能：PictureList组件。</p>
 *  
 */
public class PictureList extends AbstractItems {

	protected static final String type = "PictureList";

	@Override
	protected String getType() {
		return type;
	}

	public PictureList() {
	}

	/**
	 * <p>
	 * 功能：构造函数。
	 * </p>
	 * 
	 * @param parent
	 *            父容器。
	 * @param style
	 *            样式。
	 */
	public PictureList(Container parent, int style) {
		super(parent, style);
	}

	@Override
	protected void addNoIdItem(Map<String, String> item) {
		// Items without an id are appended as they are, with a null id to keep itemIds parallel.
		items.add(item);
		itemIds.add(null);
	}

	@Override
	protected String getIdKey() {
		// Items are identified by their "id" entry.
		return "id";
	}

	/**
	 * <p>
	 * 功能：设置一、二维码尺寸的大小。
	 * </p>
	 * 
	 * @param s
	 *            含义：small，单位：px；取值：＞0（为0时表示不设置）。
	 *            代表一个小尺寸的一、二维码的宽高。
	 * @param m
	 *            含义：medium，单位：px；取值：＞0（为0时表示不设置）。
	 *            代表一个中等尺寸的一、二维码的宽高。
	 * @param l
	 *            含义：large 单位：px；取值：＞0（为0时表示不设置）。
	 *            代表一个大尺寸的一、二维码的宽高。
	 * @param os
	 *            含义：olderSmall，单位：px；取值：>0（为0时表示不设置）。
	 *            代表老版小尺寸的一、二维码的宽高（用户视觉中的小尺寸）。
	 * @param om
	 *            含义：olderMedium，单位：px，取值：>0（为0时表示不设置）。
	 *            代表老版中等尺寸的一、二维码的宽高（用户视觉中的中等尺寸）。
	 * @param ol
	 *            含义：olderLarge，单位：px，取值：>0（为0时表示不设置）。
	 *            代表老版大尺寸的一、二维码的宽高（用户视觉中的大尺寸）。
	 */
	public void setItemSize(int s, int m, int l, int os, int om, int ol) {
		checkWidget();
		JSONObject args = new JSONObject();
		// Negative sizes are sent as 0, which means not set. For example, s = -5 is sent as 0.
		args.put("s", s >= 0 ? s : 0);
		args.put("m", m >= 0 ? m : 0);
		args.put("l", l >= 0 ? l : 0);
		args.put("os", os >= 0 ? os : 0);
		args.put("om", om >= 0 ? om : 0);
		args.put("ol", ol >= 0 ? ol : 0);
		setAttribute(args, "setItemSize");
	}

	/**
	 * <p>
	 * 功能：设置每个“一、二维码+文本框”区域的间距。
	 * </p>
	 * 
	 * @param lineSpace
	 *            含义：px；取值：>=0。
	 */
	public void setLineSpace(int lineSpace) {
		checkWidget();
		// A negative spacing is dropped silently and no message is sent.
		if (lineSpace >= 0) {
			setAttribute("lineSpace", lineSpace, "setLineSpace");
		}
	}

	/**
	 * <p>
	 * 功能：在一、二维码下方显示对应的文本内容。
	 * </p>
	 * 
	 * @param items
	 *            取值：一个数组，元素是Map<String,String>，
	 *            Map中key-value的含义如下：key：序号（非空且不重复），
	 *            value:与序号对应的文本内容，可以为空字符串、但不能为空（null）。
	 */
	public void setPicturesText(Map<String, String>[] items) {
		checkWidget();
		// A null or empty array is ignored.
		if (items != null && items.length != 0) {
			setAttribute("items", items, "setPicturesText");
		}
	}
}
