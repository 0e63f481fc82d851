package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.util.ImageUtil;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 功能：照片轮播。
 * </p>
 *  
 */
public class PicturePlayer extends Widget {

	protected static final String type = "PicturePlayer";

	@Override
	protected String getType() {
		return type;
	}

	public PicturePlayer() {
	}

	public PicturePlayer(Container parent, int style) {
		super(parent, style);
	}

	/**
	 * <p>功能：添加照片。</p>
	 * 
	 * @param item
	 *            将要添加照片路径。
	 */
	public void addPicture(String[] item) {
		checkWidget();
		// Converts paths in place, so the caller's array holds the converted values afterwards. A
		// null array throws NullPointerException.
		for (int i = 0; i < item.length; i++) {
			String temp = ImageUtil.dealSource(item[i]);
			item[i] = temp;
		}
		setAttribute("item", item, "addPicture");
	}

	/**
	 * <p>功能：添加照片。</p>
	 * 
	 * @param pictureList
	 *            将要添加照片集合，照片路径放在键picturePath下。
	 */
	public void addPictureList(List<Map<String, String>> pictureList) {
		checkWidget();
		// Paths under picturePath are converted only when os.name starts with "Mac"; elsewhere they
		// are sent unchanged. addPicture converts on every platform.
		if (System.getProperty("os.name").startsWith("Mac")) {
			for (Map<String, String> temp : pictureList) {
				for (Map.Entry entry : temp.entrySet()) {
					if ("picturePath".equals(entry.getKey())) {
						// setValue writes the converted path into the caller's map.
						entry.setValue(ImageUtil.dealSource((String) entry.getValue()));
					}
				}
			}
		}
		setAttribute("pictureList", pictureList, "addPictureList");
	}

	/**
	 * <p>功能：设置想添加照片集合。</p>
	 * 
	 * @param pictureList
	 *            将要添加照片集合，照片路径放在键picturePath下。
	 */
	public void setPictureList(List<Map<String, String>> pictureList) {
		checkWidget();
		if (System.getProperty("os.name").startsWith("Mac")) {
			for (Map<String, String> temp : pictureList) {
				for (Map.Entry entry : temp.entrySet()) {
					if ("picturePath".equals(entry.getKey())) {
						// Same in-place conversion as in addPictureList.
						entry.setValue(ImageUtil.dealSource((String) entry.getValue()));
					}
				}
			}
		}
		setAttribute("pictureList", pictureList, "setPictureList");
	}

	/**
	 * <p>功能：移除照片。</p>
	 * 
	 * @param removeId
	 *            移除照片的序号。
	 */
	public void removePicture(String removeId) {
		checkWidget();
		// The id is sent without any local bookkeeping.
		setAttribute("removeId", removeId, "removePicture");
	}

	/**
	 * <p>功能：移除多个照片。</p>
	 * 
	 * @param removeIds
	 *            移除照片的序号的集合。
	 */
	public void removePictureList(List<String> removeIds) {
		checkWidget();
		setAttribute("removeIds", removeIds, "removePictureList");
	}

	/**
	 * <p>功能：设置照片轮播的时间间隔。</p>
	 * 
	 * @param time
	 *            Number类型，表示照片轮播间距的时间。
	 */
	public void setIntervalTime(Integer time) {
		checkWidget();
		setAttribute("time", time, "setIntervalTime");
	}

	/**
	 * <p>
	 * 功能：清空所有照片。
	 * </p>
	 */
	public void clear() {
		checkWidget();
		setAttribute("clear");
	}

}
