/*
 * Abstract base for widgets that hold children, keeping the child list and layout and pushing
 * enable, flush and layout calls down the tree. Batch handling hangs on the isLayout flag:
 * setBatch and endBatch act only once the container is laid out, and layout() sets that flag on
 * each child. The batch, flush and refresh methods call error(1) when run off the display thread.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.layout.HeaderFooterLayout;
import cn.com.drabevia.adore.layout.Layout;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 集合类型控件父类
 *
 */
public abstract class Container extends Widget {

	/**
	 * Returned as-is by getChildren, so changes made through that list change this container's
	 * children.
	 */
	protected List<Widget> children = new ArrayList<Widget>();

	protected Layout layout;

	public Container() {
		super();
	}

	public Container(Container parent, int style) {
        super(parent, style);

		// 样式位 0x80000 开启滚动条
		if ((style & 0x80000) == 0x80000) {
			setScrollable(true);
		}
    }
	
	
	/**
	 * 访问div.row标签时在此设置CSS样式
	 * 
	 * @param rowCssStyle
	 */
	public void setRowCss(Map<String, String> rowCssStyle) {
		checkWidget();
		setAttribute("rowCssStyle", rowCssStyle, "setRowCss");
	}

	protected void addChild(Widget child) {
		checkWidget();
        child.display = getDisplay();
        children.add(child);
        child.setParent(this);
    }


	/**
	 * 获取所有子控件
	 *
	 * @return List
	 */
	public List<Widget> getChildren() {
        checkWidget();
		return children;
    }

	/**
	 * 删除子控件,并且不调用子控件的dispose方法
	 *
	 * @return 是否删除成功
	 */
	public boolean removeChild(Widget child) {
        checkWidget();
		return children.remove(child);
    }

	/**
	 * 删除子控件,并且不调用子控件的dispose方法
	 *
	 * @return 是否删除成功
	 */
	public boolean removeChild(String id) {
        checkWidget();
		// The ID is resolved through the display, so a widget is removed only if it is found there
		// and is a direct child; otherwise this returns false.
		Widget child = display.byId(id);
		return children.remove(child);
    }

	@Override
    public void dispose() {
		// Loops over a copy, so changes to children while a child is disposed do not disturb the
		// loop. Children are disposed before this container. In batch mode each child's script is
		// flushed at once, since the child is no longer among the children the batch's flush reaches.
		Widget[] widgets = children.toArray(new Widget[0]);
		for (Widget child : widgets) {
			if (!child.isDisposed()) {
				child.dispose();
				if (isBatch()) child.flush();
            }
        }
        super.dispose();
    }

	/**
	 * 对控件再次布局
	 *
	 * @param layout 新布局
	 */
	public void setLayout(Layout layout) {
		checkWidget();
		this.layout = layout;
		// The layout is bound to this container before it is serialized; a null layout throws
		// NullPointerException here.
		layout.setWidget(this);
		setAttribute("layout", layout.toJSONObject(), "setLayout");
	}
	
	/**
	 * 设置异构容器HeaderFooterLayout的头部尾部内容数据
	 *
	 * @param data 容器配置 详见接口文档
	 */
	public void setHeaderFooterData(Map<String, Object> data) {
		checkWidget();
		// Ignored unless the current layout is a HeaderFooterLayout, including when no layout is
		// set.
		if (layout instanceof HeaderFooterLayout) {
			setAttribute("data", data, "setHeaderFooterData");
		}
	}

	/**
	 * 获取布局对象
	 *
	 * @return 布局对象
	 */
	public Layout getLayout() {
		checkWidget();
		return layout;
	}

	protected String getTemplate() {
		return null;
	}

	/**
	 * 布局这个控件和所有的儿子。
	 *
	 */
	public void layout() {

		checkWidget();

		// Pending output of this container and its children is flushed before the layout command
		// and again after it.
		flush();

		for (Widget child : children) {
			child.flush();
		}

		setAttribute("layout");

		flush();

		for (Widget child : children) {
			if (child instanceof Container) {
				Container container = (Container) child;
				container.layout();
			}
			child.isLayout = true;
		}
	}

	// 已布局时递归设置批量发送标志
	@Override
	@Deprecated
    public void setBatch(boolean batchJS) {
		if (display.getThread() != Thread.currentThread()) {
			error(1);
		}

		// Before layout this call changes nothing, not even this container's own flag; after
		// layout the flag is set on each child first, then on this container.
		if (isLayout) {
			for (Widget child : children) {
				child.setBatch(batchJS);
			}
			super.setBatch(batchJS);

			return;
		}
	}

	/**
	 * 开始批量模式，在批量模式下，所有 set方法不会产生实际代码，而是缓存执行，
	 * 待endBatch()后才执行代码,刷新前设置
	 * 为保证资源释放，当调用beginBatch()后，必须在finally块中执行endBatch.
	 */
	public void beginBatch() {
		if (display.getThread() != Thread.currentThread()) {
			error(1);
		}
		this.setBatch(true);
	}

	/**
	 * 在在批量模式下，所有set方法不会产生实际代码,当调endBatch()后，使set方法生效.
	 * 为保证资源释放，当调用beginBatch()后，必须在finally块中执行endBatch.
	 */
	public void endBatch() {
		if (display.getThread() != Thread.currentThread()) {
			error(1);
		}
		// Has no effect before layout; afterwards it flushes, calls refresh (display.batchExecJs)
		// and turns batch mode off.
		if (isLayout) {
			flush();
			refresh();
			setBatch(false);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		checkWidget();
		// Keeps whether a batch was already open, so the batch is ended here only when this call
		// opened it on a laid-out container; an outer batch stays open for its owner.
		boolean batch = isBatch();
		beginBatch();
		super.setEnabled(enabled);
		if (isLayout() && !batch) {
			endBatch();
		}
	}

	@Override
    protected void enableWidget(boolean enabled) {
		setAttribute("enabled", enabled, "setEnabled");

		for (Widget widget : children) {
			// A child stays disabled if its own flag is false: enabling the parent sends false to
			// a child whose getEnabled is false.
			widget.enableWidget(enabled && widget.getEnabled());
        }
    }

	public abstract void forceFocus();

	/**
	 * 设置是否滚动条
	 *
	 * @param scrollable
	 */
	public void setScrollable(boolean scrollable) {
		checkWidget();
		JSONObject background = new JSONObject();
		background.put("overflow", scrollable ? "auto" : "none");
		setAttribute("cssStyle", background, "css");
	}

	/**
	 * 设置控件是否进行布局标记
	 *
	 * @param isLayout
	 */
	public void setIsLayout(boolean isLayout) {
		checkWidget();
		this.isLayout = isLayout;
	}

	/**
	 * 强行刷新，输出之前的所有脚本
	 *
	 */
	@Override
	public void flush() {
		if (display.getThread() != Thread.currentThread()) {
			error(1);
		}
		// In batch mode children flush before this container; outside it only this container
		// flushes.
		if (isBatch()) {
			for (Widget child : children) {
				child.flush();
			}
		}
		super.flush();
	}

	/**
	 * 刷新Container
	 *
	 */
	public void refresh() {
		if (display.getThread() != Thread.currentThread()) {
			error(1);
		}

		display.batchExecJs();
	}

	/**
	 * 设置容器的副标题
	 * 
	 * @param subtitle
	 */
	public void setSubtitle(String subtitle) {
		checkWidget();
		setAttribute("subtitle", subtitle, "setSubtitle");
	}

}
