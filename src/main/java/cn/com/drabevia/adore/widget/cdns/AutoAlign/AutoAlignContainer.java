/*
 * Server-side handle for a client auto-aligned layout container. Each public method runs
 * checkWidget and then passes one named value and an operation name to the inherited setAttribute.
 * The class keeps no layout state of its own. setSharedInputData, inputData and updateData all
 * reuse the attribute key input and differ only in the operation name they send.
 */
package cn.com.drabevia.adore.widget.cdns.AutoAlign;

import cn.com.drabevia.adore.util.LogUtil;
import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

public class AutoAlignContainer extends Widget {
	private static final String TYPE = "cdns/autoAlign/AutoAlignContainer";

	@Override
	protected String getType() {
		return TYPE;
	}

	public AutoAlignContainer() {
	}

	public AutoAlignContainer(Container parent, int style) {
		super(parent, style);
	}

	/**
	 * 初始化组件
	 * 
	 * @param module
	 *            : 表格对应的详情模板
	 * @param row
	 *            : 表格按行布局时，指定每一个自动布局单元格所占列数
	 * @param column
	 *            : 表格按列布局时，指定每一个自动布局单元格所占行数
	 */
	public void init(String module, String title, int row, int column) {
		checkWidget();
		// The four arguments travel as one JSON object under initArgs. Any exception is logged
		// with the class and method name and not rethrown, so a failed init still returns normally
		// to the caller.
		try {
			JSONObject initArgs = new JSONObject();
			initArgs.put("module", module);
			initArgs.put("title", title);
			initArgs.put("row", row);
			initArgs.put("column", column);
			setAttribute("initArgs", initArgs, "init");
		} catch (Exception e) {
			LogUtil.error(this.getClass().getName() + ".init()", e);
		}
	}

	/**
	 * 配置一行中各个按钮的可见性. 当增/删按钮的显示位置发生变化时, 系统会尝试刷新显示位置后重新绘制.
	 * 
	 * @param config
	 *            : 按照从左到右的顺序配置控制按钮. 当控制按钮个数&gt;3时, 右侧按钮(大于3的按钮都会生效)会被设置为辅按钮.
	 */
	public void configControlButton(Map config) {
		checkWidget();
		setAttribute("config", config, "configControlButton");
	}

	/**
	 * 设置共享数据源. 此方法只适用于新加入单元格. 若想更新整个表格, 请先清空表格.
	 * 
	 * @param map
	 *            : 共享数据源
	 */
	public void setSharedInputData(Map map) {
		checkWidget();
		setAttribute("input", map, "setSharedInputData");
	}

	/**
	 * 按行加载布局,会对识别出来的自动布局单元格进行按行布局, 自动布局容器仅支持同时存在按行布局或按列布局其中的一种
	 * 
	 * @param list
	 *            : 指定需要布局的数据数组
	 */
	public void inputData(List list) {
		checkWidget();
		setAttribute("input", list, "inputData");
	}

	/**
	 * 同时更新多行
	 * 
	 * @param indexes
	 *            : 需要更新行的行标列表
	 * @param map
	 *            : Map{行标,行数据} 更新行数据
	 */
	public void updateData(List<String> indexes, Map map) {
		checkWidget();
		// Row indexes and their new data are wrapped in one JSON object, so the client gets both
		// in a single updateData operation.
		JSONObject update = new JSONObject();
		update.put("indexes", indexes);
		update.put("data", map);
		setAttribute("input", update, "updateData");
	}

	/**
	 * 绘制当前表单
	 */
	public void draw() {
		checkWidget();
		setAttribute("draw");
	}

	/**
	 * 删除一行
	 * 
	 * @param data
	 *            : 单元格行标列表
	 */
	public void removeData(List<String> data) {
		checkWidget();
		setAttribute("removingIdList", data, "removeData");
	}

	/**
	 * 清空绘制
	 */
	public void clean() {
		checkWidget();
		setAttribute("clean");
	}

}
