package cn.com.drabevia.adore.widget.other;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustCollection extends Widget {

	private static final String type = "other/CustCollection";
	/**
	 * Keyed by the degree token from setContents. It is never cleared, so entries from earlier
	 * calls stay, and a repeated degree replaces the older entry.
	 */
	private Map<String, Map<String, String>> itemMap = new HashMap<String, Map<String, String>>(); // 存储所有列表内容
	// 记录被选中index
	private String selectIndex = "-1"; // 记录选中内容的index，参数和UI库返回保持一一致

	@Override
	protected String getType() {
		return type;
	}

	public CustCollection() {
		super();
		addSelectListener();
	}

	public CustCollection(Container parent, int style) {
		super(parent, style);
		addSelectListener();
	}

	/**
	 * Listener收集应用点击事件
	 */
	protected void addSelectListener() {
		addListener(Event.CLICK, new IEventListener() {

			@Override
			public void handleEvent(Event event) {
				String location = (String) event.getValue("location");
				// Stores the raw location string from CLICK, which later serves as an itemMap
				// key. It becomes null if the event carries no location.
				selectIndex = location;
				System.err.println(selectIndex);
			}

		});
	}

	/**
	 * 获取选中的元素
	 * 获取点击的元素
	 *
	 * @return tradeName@tradePath
	 */
	public String getSelectItem() {
		checkWidget();

		if (selectIndex != null) {
			Map<String, String> itemTempMap = itemMap.get(selectIndex);

			String tradeName = null;
			String tradePath = null;
			if (itemTempMap != null && itemTempMap.size() != 0) {
				// 返回获取属性
				tradeName = itemTempMap.get("tradeName");
				tradePath = itemTempMap.get("tradePath");
				// A missing path gives "name@null", e.g. "Deposit@null".
				return tradeName + "@" + tradePath;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * 加载数据
	 * 加载列表的内容
	 * {'0':'itemA','1':'itemB','2':'itemB'}
	 * 
	 * @param items
	 */
	public void setContents(List<String> items) {
		checkWidget();

		// 组装属性
		String attribute = "{";

		if (items != null && items.size() != 0) {
			for (String str : items) {
				if (str.trim().length() == 0) {
					continue;
				}

				// 按空格进行分组：等级 名称 图标
				String[] tempArr = str.trim().split(" ");

				// Tokens come from splitting on single spaces. For example, "3 Transfer
				// pay/transfer" gives degree 3, name Transfer and path pay/transfer.
				String tempTradeDegreeStr = tempArr[0].trim();
				String tempTradeNameStr = tempArr[1].trim();
				Map<String, String> map = new HashMap<String, String>();

				// 组装属性
				attribute += "'" + tempTradeDegreeStr + "':";
				attribute += "'" + tempTradeNameStr.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\u0027") + "',";

				// 管理内容
				map.put("tradeDegree", tempTradeDegreeStr);
				map.put("tradeName", tempTradeNameStr);

				String tempTradePathStr;
				if (tempArr.length < 3) {
					tempTradePathStr = null;
					map.put("tradePath", tempTradePathStr);
				} else {
					tempTradePathStr = tempArr[2].trim();
					map.put("tradePath", tempTradePathStr);
				}

				if (str.trim().length() != 0) {
					itemMap.put(tempTradeDegreeStr, map);
				}
			}
		}
		attribute += "}";

		// For example, {'3':'Transfer',} becomes {"3":"Transfer"}. Quotes inside a name were
		// escaped above.
		attribute = attribute.replace(",}", "}");
		attribute = attribute.replaceAll("'", "\"");
		setAttribute("attribute", attribute, "setContents");
	}

	/**html布局加载完毕，调用此方法通知js开始初始化
	 */
	public void initCollection() {
		checkWidget();

		setAttribute("initCollection");

	}
}
