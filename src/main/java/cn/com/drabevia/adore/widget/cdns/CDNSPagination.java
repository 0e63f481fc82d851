/*
 * Drives a pagination widget in two directions: setters send length, selected page, page block
 * count, font size, data count and button states through setAttribute, while a MODIFY listener
 * registered in the constructor copies values from incoming events into the fields that the
 * getters return. The setters never write those fields themselves, so each getter returns null
 * until an event has delivered its key. setNodeDisplay and setNodeEnabled both build a list of
 * button tag and operation pairs and send it under the same data key, told apart only by the
 * method name.
 */
package cn.com.drabevia.adore.widget.cdns;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;
import cn.com.drabevia.adore.widget.interfaces.IPagination;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 分页组件
 */
public class CDNSPagination extends Widget implements IPagination {

	private static final String TYPE = "cdns/CDNSPagination";

	@Override
	protected String getType() {
		return TYPE;
	}

	/**
	 * 组件分页最大长度
	 */
	private static final String LENGTH_FIELD = "length";

	/**
	 * 组件选中的页码
	 */
	private static final String SELECTED_INDEX_FIELD = "selectedIndex";

	/**
	 * 组件最大结点数目
	 */
	private static final String MAX_PAGE_BLOCK_NUMBER_FIELD = "maxPageBlockNumber";

	/**
	 * 当前页面标识
	 */
	private static final String CURRENT_PAGE_SIGN_FIELD = "currentPageSign";

	/**
	 * Filled only by the MODIFY listener and read by the getters.
	 */
	private Integer length;
	private Integer selectedIndex;
	private Integer maxPageBlockNumber;
	private String currentPageSign;

	public CDNSPagination(Container parent, int style) {
		super(parent, style);
		// 同步前端回传的分页状态
		addListener(Event.MODIFY, new IEventListener() {
			public void handleEvent(final Event event) {
				// Each key is checked on its own, so an event carrying only some keys leaves the
				// other fields at their last values. A value whose text is not an integer makes
				// parseInt throw NumberFormatException.
				if(event.getValue(LENGTH_FIELD)!=null)
					length = Integer.parseInt(event.getValue(LENGTH_FIELD).toString());
				if(event.getValue(SELECTED_INDEX_FIELD)!=null)
					selectedIndex = Integer.parseInt(event.getValue(SELECTED_INDEX_FIELD).toString());
				if(event.getValue(MAX_PAGE_BLOCK_NUMBER_FIELD)!=null)
					maxPageBlockNumber = Integer.parseInt(event.getValue(MAX_PAGE_BLOCK_NUMBER_FIELD).toString());
				if(event.getValue(CURRENT_PAGE_SIGN_FIELD)!=null)
					currentPageSign = event.getValue(CURRENT_PAGE_SIGN_FIELD).toString();
			}
		});
	}

	@Override
	public void setLength(Integer length) {
		// Null and non-positive lengths are dropped before checkWidget runs, so such a call does
		// nothing at all. setSelectedIndex and setMaxPageBlockNumber follow the same rule.
		if (length == null || length <= 0)
			return;
		else {
			checkWidget();
			setAttribute(LENGTH_FIELD, length, "setLength");
		}
	}

	@Override
	public Integer getLength() {
		return this.length;
	}

	@Override
	public void setSelectedIndex(Integer index) {
		if (index == null || index <= 0)
			return;
		else {
			checkWidget();
			setAttribute(SELECTED_INDEX_FIELD, index, "setSelectedIndex");
		}
	}

	@Override
	public Integer getSelectedIndex() {
		return this.selectedIndex;
	}

	@Override
	public void setMaxPageBlockNumber(Integer number) {
		if (number == null || number <= 0)
			return;
		else {
			checkWidget();
			setAttribute(MAX_PAGE_BLOCK_NUMBER_FIELD, number, "setMaxPageBlockNumber");
		}
	}

	@Override
	public Integer getMaxPageBlockNumber() {
		return this.maxPageBlockNumber;
	}

	/**
	 * 设置分页字体大小
	 */
	public void setFontSize(Integer size) {
		checkWidget();
		// Unlike the other setters, no null or range check is made here, and none is made in
		// setDataNumber either.
		setAttribute("size", size, "setFontSize");
	}

	@Override
	public String getCurrentPageSign() {
		return currentPageSign;
	}

	/**
	 * 设置分页组件按钮的显示状态
	 * 
	 * @param pageName 按钮名称列表
	 * @param attributes 对应按钮的操作列表
	 */
	@Override
	public void setNodeDisplay(List<String> pageName, List<String> attributes) {
		if (pageName == null || attributes == null)
			throw new IllegalArgumentException("入参List不能为空");
		else {
			JSONArray array = new JSONArray();
			// 取最小长度，超过最小长度list无效
			for (int i = 0; i < Math.min(pageName.size(), attributes.size()); i++) {
				JSONObject object = new JSONObject();
				object.put("buttonTag", pageName.get(i));
				object.put("operation", attributes.get(i));
				array.add(object);
			}

			setAttribute("data", array, "setNodeDisplay");
		}
	}
	
	/**
	 * 设置按钮可用置灰
	 * 
	 * @param pageName
	 *            按钮名称列表
	 * @param attributes
	 *            对应按钮的操作列表
	 */
	@Override
	public void setNodeEnabled(List<String> pageName, List<String> attributes) {
		if (pageName == null || attributes == null) {
			throw new IllegalArgumentException("入参List不能为空");
		} else {
			// 传递数据的属性
			JSONArray array = new JSONArray();

			// 取最小长度，超过最小长度list无效
			for (int i = 0; i < Math.min(pageName.size(), attributes.size()); i++) {
				JSONObject object = new JSONObject();
				// 导航条上的标签按钮
				object.put("buttonTag", pageName.get(i));
				// 操作条件
				object.put("operation", attributes.get(i));
				array.add(object);
			}
			// 输入数据的具体操作
			setAttribute("data", array, "setNodeEnabled");
		}
	}

	@Override
	public Widget getWidget() {
		return this;
	}

	@Override
	public void setDataNumber(Integer dataNumber) {
		checkWidget();
		setAttribute("dataNumber", dataNumber, "setDataNumber");
	}

}
