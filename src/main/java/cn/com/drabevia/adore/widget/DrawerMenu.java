package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.util.ImageUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 抽屉菜单。
 */
public class DrawerMenu extends Widget {

	/**
	 * type值，在Widget对象层代表自己。
	 */
	protected static final String type = "DrawerMenu";

	/**
	 * The value returned here is the widget type name the Widget layer uses for this menu.
	 */
	@Override
	protected String getType() {
		return type;
	}

	/**
	 * Holds the raw "location" string from the client and is used as the key into itemMap. It
	 * starts at "-1", so getSelectItem returns null until a location arrives, unless an item was
	 * registered with degree "-1".
	 */
	private String selectIndex = "-1";

	private Map<String, Map<String, String>> itemMap = new HashMap<String, Map<String, String>>();

	/**
	 * 构造方法。
	 */
	public DrawerMenu() {
		// Both constructors register the listener, so selectIndex follows the client whichever
		// constructor is used.
		this.addSelectListener();
	}

	/**
	 * 构造方法。
	 * 
	 * @param parent
	 *            容器对象
	 * @param style
	 *            样式
	 */
	public DrawerMenu(Container parent, int style) {
		super(parent, style);
		this.addSelectListener();
	}

	protected void addSelectListener() {
		addListener(Event.CLICK, new IEventListener() {
			public void handleEvent(Event event) {
				String location = (String) event.getValue("location");
				// A null location is stored as is and makes getSelectItem return null.
				selectIndex = location;
			}
		});
	}

	/**
	 * 获取点击节点值。
	 * 
	 * @return 返回结果值
	 */
	public String getSelectItem() {

		if (selectIndex != null) {
			Map<String, String> itemTempMap = itemMap.get(selectIndex);
			String tradeName = null;
			String tradePath = null;
			if (itemTempMap == null || itemTempMap.size() == 0) {
				return null;
			} else {
				tradeName = itemTempMap.get("tradeName");
				tradePath = itemTempMap.get("tradePath");
				// A missing path is concatenated as the text "null", e.g. name A with no path
				// gives "A@null".
				return tradeName + "@" + tradePath;
			}

		} else {
			return null;
		}
	}

	/**
	 * 设置列表的内容分级。
	 * 
	 * @param items
	 *            列表内容的值
	 */
	public void setContents(java.util.List<String> items) {
		checkWidget();
		// Builds a flat object keyed by degree. For example, ["1 A p", "2 B"] becomes
		// {'1':'A','2':'B',}, then {"1":"A","2":"B"} after the trailing comma is dropped and the
		// quotes are swapped.
		String attribute = "{";
		if (items != null && items.size() != 0) {
			for (String str : items) {
				// 如果传入的str中带"\"，则过滤掉
				str = str.replace("\"", "");
				// Each entry needs a degree and a name separated by single spaces, or it is left
				// out; the third token, if present, is the path.
				String[] tempArr = str.trim().split(" ");
				if (tempArr.length < 2) continue;
				String tempTradeDegreeStr = tempArr[0].trim();
				String tempTradeNameStr = tempArr[1].trim();

				Map<String, String> map = new HashMap<String, String>();
				attribute += "'" + tempTradeDegreeStr + "':";
				attribute += "'" + tempTradeNameStr.replace("\\", "\\\\").replace("'", "\\u0027") + "',";

				map.put("tradeDegree", tempTradeDegreeStr);
				map.put("tradeName", tempTradeNameStr);
				if (tempArr.length < 3) {
					map.put("tradePath", null);
				} else {
					String tempTradePathStr = tempArr[2].trim();
					map.put("tradePath", tempTradePathStr);
				}

				// 空白内容不记录
				if (str.trim().length() != 0) {
					// A later entry with the same degree replaces an earlier one. itemMap is never
					// cleared, so entries from earlier calls remain.
					itemMap.put(tempTradeDegreeStr, map);
				}
			}
		}
		attribute += "}";

		attribute = attribute.replace(",}", "}");
		attribute = attribute.replaceAll("'", "\"");

		setAttribute("attribute", attribute, "setContents");
	}
	
	/**
	 * 设置树的内容。只建议调用一次，用于初始化加载树，一般从根节点的degree即可。增量的就用addNode()。
	 * 
	 * @param degree
	 *            节点层级，根为0，以此类推
	 * @param text
	 *            节点的text，格式为：["text1", "text2", "text3"...]
	 * @param parentId
	 *            父节点id
	 */
	public void setContent(String degree, String[] text, String parentId) {
		checkWidget();
		JSONObject attribute = new JSONObject();
		attribute.put("degree", degree);
		attribute.put("text", text);
		attribute.put("parentId", parentId);
		setAttribute(attribute, "setContent");
	}

	/**
	 * 删除子节点
	 * 
	 * @param nodeName 子节点名
	 * @param degree 子节点层级
	 * @param united 是否同时删除子节点的子节点
	 *
	 */
	public void delNode(String nodeName, String degree, boolean united) {
		checkWidget();
		if (united) {
			JSONObject attribute = new JSONObject();
			attribute.put("degree", degree);
			attribute.put("nodeName", nodeName);
			setAttribute(attribute, "delNode");
		}
	}

	/**
	 * 修改某个子节点
	 * 
	 * @param oldNode 旧节点
	 * @param newNode 新节点
	 * @param inheritFlag 是否继承旧节点属性
	 *
	 */
	public void updateNode(String oldNode, String newNode, boolean inheritFlag) {
		checkWidget();
		// 目前也没实现的场景
	}

	/**
	 * 新增子节点
	 * 
	 * @param degree 节点层级
	 * @param nodeText 节点名
	 * @param parentId 节点父结点id
	 *
	 */
	public void addNode(String degree, String nodeText, String parentId) {
		checkWidget();
		JSONObject attribute = new JSONObject();
		attribute.put("degree", degree);
		attribute.put("nodeText", nodeText);
		attribute.put("parentId", parentId);
		setAttribute(attribute, "addNode");
	}
	
	/**
	 * 设置图标路径。
	 * 
	 * @param iconPaths 图标路径
	 */
	public void setIconPaths(Map<String, Object> iconPaths) {
		// Paths go through ImageUtil.dealSource only when os.name starts with "Mac". The caller's
		// map is rewritten in place, and its values must be Strings.
		if (System.getProperty("os.name").startsWith("Mac")) {
			for (Map.Entry entry : iconPaths.entrySet()) {
				entry.setValue(ImageUtil.dealSource((String) entry.getValue()));
			}
		}
		// 转成JSON字符串传入
		JSONObject pathString = new JSONObject(iconPaths);
		setAttribute("iconPaths", pathString.toString(), "setIconPaths");
	}

	/**
	 * 初始化某个下拉框
	 *
	 */
	public void initDropdown() {
		checkWidget();
		setAttribute("initDropdown");
	}

	@Override
	public boolean isLayout() {
		return isLayout;
	}
}
