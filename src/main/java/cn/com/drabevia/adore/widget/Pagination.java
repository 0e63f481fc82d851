/*
 * Server-side pagination widget that holds the total page count, the selected page, the number of
 * page blocks shown and the page sign the client last reported, and pushes each change to the
 * client through setAttribute. The setters for length, selected index and block number first
 * recompute visibility from the three values via setVisibleState, then store and send their own
 * value. The ON_CHANGE listener registered in the two-argument constructor copies page changes
 * made on the client back into index and currentPageSign. length starts at -1, so setSelectedIndex
 * stores and sends nothing until setLength has given a positive length.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.widget.interfaces.IPagination;

import java.util.List;

/**
 * <p>功能:分页组件。</p>
 */
public class Pagination extends Widget implements IPagination {

	protected static final String type = "Pagination";

	@Override
	protected String getType() {
		return type;
	}

	public Pagination() {
	}

	/**
	 * Total page count; -1 until setLength is called, and setSelectedIndex only stores or sends an
	 * index while this is above 0.
	 */
	private int length = -1;
	/**
	 * Selected page, counted from 1; setLength and setSelectedIndex keep it at most length.
	 */
	private int index = 1;
	private int maxPageBlockNumber = 7;
	/**
	 * Page sign reported by the client in ON_CHANGE; empty until the first such event.
	 */
	private String currentPageSign = "";

	/**
	 * <p>功能:构造器，创建分页组件。</p>
	 * 
	 * @param parent
	 *            父组件。
	 * @param style
	 *            组件样式。
	 */
	public Pagination(Container parent, int style) {
		super(parent, style);
		// ON_CHANGE copies the page index and page sign reported by the client into the fields. A
		// non-numeric or missing index makes parseInt throw NumberFormatException.
		addListener(Event.ON_CHANGE, new IEventListener() {
			@Override
			public void handleEvent(Event event) {
				index = Integer.parseInt(String.valueOf(event.getValue("index")));
				currentPageSign = String.valueOf(event.getValue("pageSign"));
			}
		});
	}

	/**
	 * <p>功能:设置待分页数据总数量，该属性决定最大页码。</p>
	 * 
	 * @param length
	 *            待分页数据总数量，用来计算最大页码，数据显示需要自行处理。
	 */
	@Override
	public void setLength(Integer length) {
		checkWidget();
		// Visibility is computed from the incoming length, not the stored one; a null length
		// throws NullPointerException when unboxed here.
		setVisibleState(getSelectedIndex(), getMaxPageBlockNumber(), length);
		this.length = length;
		// Clamp the selected page into the new range, e.g. index 5 with length 3 becomes 3, and a
		// length of 0 or -2 resets it to 1; currentIndex is resent only in this case.
		if (index > this.length) {
			index = this.length > 0 ? this.length : 1;
			setAttribute("currentIndex", index, "setCurrentIndex");
		}
		setAttribute("pageLength", length, "setLength");
	}
    
    /**
	 * <p>功能:重新设置数据总数量，重新计算最大页码。</p>
	 * 
	 * @param dataNumber
	 *            数据总条数。
	 */
    @Override
    public void setDataNumber(Integer dataNumber) {
        checkWidget();
        // Only sent to the client; unlike setLength it changes neither length nor the selected
        // index.
        setAttribute("dataNumber", dataNumber, "setDataNumber");
    }

	/**
	 * <p>功能:获取总页码值。</p>
	 * 
	 * @return 总页码值。
	 */
	@Override
	public Integer getLength() {
		checkWidget();
		return length;
	}

	/**
	 * <p>功能:设置当前选中页码。</p>
	 * 
	 * @param index
	 *            当前选中页码值。
	 */
	@Override
	public void setSelectedIndex(Integer index) {
		checkWidget();
		setVisibleState(index, getMaxPageBlockNumber(), getLength());
		// With length 10, index 12 is stored as 10, while index 0 or below keeps the previous
		// index yet still resends it; with no positive length nothing is stored or sent.
		if (length > 0) {
			if (index > 0 && index <= length) {
				this.index = index;
			} else if (index > length) {
				this.index = length;
			}
			setAttribute("currentIndex", this.index, "setCurrentIndex");
		}
	}

	/**
	 * <p>功能:获取当前选中页码值。</p>
	 * 
	 * @return 当前选中页码值。
	 */
	@Override
	public Integer getSelectedIndex() {
		checkWidget();
		return index;
	}

	/**
	 * <p>功能:设置最大页码窗口内显示页码值数量。</p>
	 * 
	 * @param number
	 *            窗口内显示页码值数量。
	 */
	@Override
	public void setMaxPageBlockNumber(Integer number) {
		checkWidget();
		// A null number throws NullPointerException on unboxing here; otherwise it is stored and
		// sent as pageNumber.
		setVisibleState(getSelectedIndex(), number, getLength());
		this.maxPageBlockNumber = number;
		setAttribute("pageNumber", number, "setMaxPageNumberShowInPageBlock");
	}

	/**
	 * <p>功能:获取最大页码窗口内显示页码值数量。</p>
	 * 
	 * @return 窗口内显示页码值数量。
	 */
	@Override
	public Integer getMaxPageBlockNumber() {
		checkWidget();
		return maxPageBlockNumber;
	}

	/**
	 * <p>功能:设置字体大小。</p>
	 * 
	 * @param fontSize
	 *            字体大小。
	 */
	@Override
	public void setFontSize(Integer fontSize) {
		checkWidget();
		setAttribute("fontSize", fontSize, "setFontSize");
	}

	/**
	 * <p>功能:设置显示节点。</p>
	 * 
	 * @param pageName
	 *            需要显示的节点类型列表，可选择的节点有：首页节点（homePage）末页节点（lastPage）上一页节点（upPage）下一页节点（downPage）前进
	 *            （nextPage）后退（backPage）数据总数节点（pageCount）总页码节点（pageLength）纯页码（onlyPageNumber）页码链接
	 *            （pageNumber）跳转至节点（gotoPage）条转页码（selectLength）页码（pageSign）
	 * @param attributes
	 *            跟pageName个数必须一致，对pageName进行配置。(例如添加属性text等)。
	 */
	@Override
	@SuppressWarnings("deprecation")
	public void setNodeDisplay(List<String> pageName, List<String> attributes) {
		checkWidget();
		if (pageName == null || pageName.size() == 0 || attributes == null || attributes.size() == 0) {
			throw new IllegalArgumentException("入参displays或attributes为空，请检查参数。");
		}
		if (pageName.size() != attributes.size()) {
			throw new IllegalArgumentException("入参displays与attributes的长度不一致，请检查入参。");
		}
		// Each pair is sent as its own display call in list order, e.g. homePage and true give
		// "homePage,true"; a null name becomes the text null through String.valueOf.
		for (int i = 0; i < pageName.size(); i++) {
			String displayConfig = new StringBuilder(String.valueOf(pageName.get(i))).append(",").append(attributes.get(i)).toString();
			setAttribute("display", displayConfig, "setNodeDisplay");
		}
	}

	/**
	 * <p>功能:设置分页组件中的子控件是否可用。</p>
	 * 
	 * @param pageName
	 *            子控件名称：首页节点（homePage）末页节点（lastPage）上一页节点（upPage）下一页节点（downPage）前进（nextPage）
	 *            后退（backPage）跳转至节点（gotoPage）条转页码（selectLength）
	 * @param attributes
	 *            跟pageName个数一致，设置子控件是否可用。
	 */
	@Override
	@SuppressWarnings("deprecation")
	public void setNodeEnabled(List<String> pageName, List<String> attributes) {
		checkWidget();
		if (pageName == null || pageName.size() == 0 || attributes == null || attributes.size() == 0) {
			throw new IllegalArgumentException("入参displays或attributes为空，请检查参数。");
		}
		if (pageName.size() != attributes.size()) {
			throw new IllegalArgumentException("入参displays与attributes的长度不一致，请检查入参。");
		}
		// Same pairing and checks as setNodeDisplay, but each string is sent as an enabled
		// attribute.
		for (int i = 0; i < pageName.size(); i++) {
			String displayConfig = new StringBuilder(String.valueOf(pageName.get(i))).append(",").append(attributes.get(i)).toString();
			setAttribute("enabled", displayConfig, "setNodeEnabled");
		}
	}

	/**
	 * <p>
	 * 功能:获取当前选中页码标识符。
	 * 注意<i>(无意义)</i>当设置过最大页码可显示窗口大小，那么最大页码窗口内显示页码值即为内部索引值。否则为页码值。
	 * 再次说明：只有设置过最大页码可显示窗口大小，并且不为页码值。选中页码值跟选中页码标识符才有区别。
	 * </p>
	 * 
	 * @return 当前选中页码标识符。
	 */
	@Override
	public String getCurrentPageSign() {
		checkWidget();
		return currentPageSign;
	}
    
    /**
     * Shows the widget only when page, block count and length are all positive, e.g. (1, 7, 0)
     * hides it; callers pass the value about to be set in place of the stored one.
     */
    private void setVisibleState(int currentIndex, int maxPageBlockNum, int pageLength) {
        if (currentIndex > 0 && maxPageBlockNum > 0 && pageLength > 0) {
            setVisible(true);
			setVisible(true);
        } else {
            setVisible(false);
			setVisible(false);
        }
    }

	/**
	 * 实现类型接口。
	 */
	@Override
	public Widget getWidget() {
		return this;
	}

}
