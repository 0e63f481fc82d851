/*
 * Server-side model of one table column: it keeps cell type, header text, combo options, splitter,
 * width and other settings, and sends most of them with setAttribute. Constructors register the
 * column with its Table and dispose removes it, so the table's column list tracks live columns.
 * Combo options are also parsed into a key-to-value map using the current splitter. Some values,
 * such as realId, realPicture and the header check state, are kept only on this side.
 */
package cn.com.drabevia.adore.widget.table;

import cn.com.drabevia.adore.AdoreDisplay;
import cn.com.drabevia.adore.widget.Container;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class TableColumn extends Container {

	protected static final String type = "table/TableColumn";
	
	@Override
	protected String getType() {
		return type;
	}



	/**
	 * Starts as the literal string "null", which setComboOptions accepts.
	 */
	private String cellType = TableConstants.CELL_TYPE_NULL;
	/**
	 * Header check state as the string "true" or "false"; stored here only, never sent.
	 */
	private String HeadCheckedState = "false";
	private String text;
	private String[] options;
	/**
	 * Insertion-ordered, so keys keep option order; rebuilt on each accepted setComboOptions.
	 */
	private Map<String, String> optionMap = new LinkedHashMap<String, String>();
	private int alignment = 2;
	private Table table;
	private String picture;
/**
 * 存真实地址
 */
	private String realPicture;

	/**
	 * Read by setOptionMap, so it must be set before setComboOptions to affect the map.
	 */
	private String columnSplitor="-";
	


	private String realId = "";

	private String format = "";
	
	/**
	 * 创建table列控件
	 * @param table
	 * @param style
	 */
	public TableColumn(Table table, int style){
		super(table,style);
		this.table = table;
		table.addTableColumn(this);
	};
	public TableColumn(Table table, int style, int index){
		super(table,style);
		this.table = table;
		// Same as the other constructor, but the table inserts the column at the given index.
		table.addTableColumn(this, index);
	};



	public void setCellType(String cellType) {
		checkWidget();
		// Compared with ==, so only the identical String object returns early; a "tree" column
		// switches the table to tree mode.
		if (cellType == this.cellType) {
			return;
		}
		this.cellType = cellType;
		if(this.cellType.equals("tree")){
			table.setTreeTable(true);
		}
		setAttribute("type", cellType.toString(), "setType");
	}

	public String getCellType() {
		checkWidget();
		return this.cellType;
	}


	
	/**
	 * 获得下拉框的选项
	 */
	public String[] getOptions() {
		checkWidget();
		return options;
	}
	
	/**
	 * 获得combo选项
	 * @return
	 */
	public String [] getComboOptions(){
		checkWidget();
		return this.options;
	}
	
	/**
	 * 为cell类型为combo的单元格赋值
	 * @param options
	 */
	public void setComboOptions(String [] options) {
		checkWidget();
		// Only html, combo or the initial null type may hold options; any other type throws.
		if (!this.cellType.equals(TableConstants.CELL_TYPE_HTML)
				&& !this.cellType.equals(TableConstants.CELL_TYPE_COMBO)
				&& !this.cellType.equals(TableConstants.CELL_TYPE_NULL)
				) {
			throw new IllegalArgumentException("cellType is not COMBO or NULL or HTML!");
		}
		// Null, empty or element-wise equal arrays change nothing and send nothing.
		if (options == null || options.length == 0|| Arrays.equals(options, this.options)) {
			return;
		}
		this.options = options;
		// The caller's array itself is stored, and the map is rebuilt before sending.
		setOptionMap(this.options);
		setAttribute("options", options, "setOptions");
	}
	/**
	 * Each option is split on the column splitter into key and value: with "-", "01-Cash" gives
	 * key "01" and value "Cash". The splitter is taken literally, as it is sent to the page. An
	 * option without the splitter is left out of the map.
	 */
	private void setOptionMap(String[] options) {
		if (options == null) {
			return;
		}
		try {
			optionMap.clear();
			String separator = getColumnSplitor();
			String [] datas ;
			for (String option : options) {
				datas= option.split(Pattern.quote(separator));
				// "01-Cash-Extra" splits into three parts and keeps only "01" to "Cash"; a
				// repeated key keeps its first position but takes the later value.
				if (datas.length < 2) continue;
				optionMap.put(datas[0], datas[1]);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 选项按列分隔符拆分后的映射
	 * @return
	 */
	public Map<String, String> getOptionMap() {
		checkWidget();
			return optionMap;
	} 
	
	public void setText (String text) {
		checkWidget();
		// Skips sending only when the stored text is non-null and equal, so the first call always
		// sends, even with null.
		if (this.text != null && this.text.equals(text)) {
			return;
		}
		this.text = text;
		setAttribute("text", text, "setText");
	}

	public String getText () {
		checkWidget();
		return this.text;
	}
	
	/**
	 * 获得头选中的状态,为true或false
	 * @return
	 */
	public String getHeadCheckState(){
		checkWidget();
		return this.HeadCheckedState;
		
	}
	public void setHeadCheckState(String data) {
		this.HeadCheckedState = data;
	}

	public void setAlignment(int alignment) {
		checkWidget();
		this.alignment = alignment;
		setAttribute("alignment", alignment, "setAlignment");
	}

	public int getAlignment() {
		checkWidget();
		return this.alignment;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		setAttribute("enabled", enabled, "setEnabled");

	}


	
	@Override
	public void dispose(){
		// The table drops the column before the widget itself is disposed.
		table.removeTableColumn(this);
		super.dispose();
	}
	@Override
	public void forceFocus() {
		
	}
	/**
	 * Default width; sent only once setWidth is called.
	 */
	private int width = 50;
	/**
	 * 列宽
	 * 
	 * @param width
	 */
	public void setWidth(int width) {
		
		checkWidget();		
		this.width = width;
		setAttribute("width", this.width, "setWidth");
	}
	private boolean rowNumCol = false;
	/**
	 * 是否有行号列
	 * 
	 * @param rowNumCol
	 */
	public void setRowNumCol(boolean rowNumCol) {
		checkWidget();			
		this.rowNumCol = rowNumCol;
		setAttribute("rowNumCol", this.rowNumCol, "setRowNumCol");

	}
	
	public void setColIndex(int colIndex) {
		checkWidget();
		setAttribute("colIndex", colIndex, "setColIndex");
	}
	/**
	 * 自动填充列
	 * 
	 * @param fillData
	 */
	private String fillData = "";
	public void setFillData(String fillData) {
		checkWidget();
		this.fillData = fillData;
		setAttribute("fillData", this.fillData, "setFillData");
		
	}
	
	/**
	 * 强制重新布局并执行js
	 */
	public void layoutAndExecJs(){
		// Layout runs first, then the current display's batchExecJs.
		layout();
		AdoreDisplay.getCurrent().batchExecJs();
	}
	
	/**
	 * table列的图片
	 * 
	 * @param picture
	 */
	public void setPicture(String picture) {
		checkWidget();
		this.picture = picture;
		setAttribute("picture", this.picture, "setPicture");
	}
	
	/**
	 * 单元格列分隔符
	 * @param columnSplitor
	 */
	public void setColumnSplitor(String columnSplitor) {
		checkWidget();
		this.columnSplitor = columnSplitor;
		setAttribute("columnSplitor",this.columnSplitor, "setColumnSplitor");
	}
	public String getColumnSplitor() {
		checkWidget();
		return this.columnSplitor;
	}


	/**
	 * tree节点的id
	 * @param realId
	 */
	public void setRealId(String realId) {
		checkWidget();
		// Stored only; nothing is sent.
		this.realId = realId;
	}
	
	public String getRealId() {
		checkWidget();
		return realId;
	}
	public String getRealPicture() {
		checkWidget();
		return realPicture;
	}
	/**
	 * 只在服务端保存,不发送到前端
	 * @param realPicture
	 */
	public void setRealPicture(String realPicture) {
		checkWidget();
		this.realPicture = realPicture;
	}


	/**
	 * 是否是密码显示,仅对text类型的列生效
	 * @param password
	 */
	public void setPassword(boolean password) {
		checkWidget();
		// Sent only while the cell type is already text, so set the type first.
		if ("text".equals(this.cellType)) {
			this.setAttribute("password", password, "setPassword");
		}
	}
	
	/**
	 * table 单元格的格式化规则
	 * @param format
	 */
	public void setFormat(String format) {
		this.format = format;
		this.setAttribute("format",format, "setFormat");
	}


	public void setCssClass(String cssClass) {
		checkWidget();
		this.setAttribute("cssClass",cssClass, "setCssClass");
	}

	public String getFormat() {
		return format;
	}
	/**
	 * 动态改变列的类型
	 * @param type
	 */
	public void changeType(String type,Boolean isCheck){
		checkWidget();
		// Updates the type without setCellType's checks or tree-table switch, and sends type and
		// isCheck together under changeType.
		this.cellType = type;
		JSONObject args = new JSONObject();
		args.put("type", type);
		args.put("isCheck",isCheck);
		this.setAttribute(args,"changeType");
	}
	
	/**
	 * 动态改变列的可编辑性
	 * @param editabled
	 */
	public void setEditabled(boolean editabled){
		checkWidget();
		this.setAttribute("editabled", editabled, "setEditabled");
	}
	/**
	 * -1 until a valid row index is recorded.
	 */
	private int curRadioCheckedIndex = -1; 
	/**
	 * 记录单选列当前选中的行,越界时忽略
	 * 
	 * @param checkedIndex
	 */
	public void setRadioCheckedIndex(int checkedIndex){
		// With 5 rows, 4 is stored while 5 or -1 leave the previous value.
		if (checkedIndex >= 0 && checkedIndex < table.getRowCount()) {
			this.curRadioCheckedIndex = checkedIndex;
		}
	}
	public int getRadioCheckedIndex(){
		return this.curRadioCheckedIndex ;
	}
	/**
	 * 是否在列中显示前缀
	 * @param columnShowPrefix
	 */
	public void setColumnShowPrefix(boolean columnShowPrefix){
		checkWidget();
		setAttribute("columnShowPrefix", columnShowPrefix, "setColumnShowPrefix");
	}

	/**
	 * 动态改变列的全选是否可用
	 * @param allSelectFlag
	 */
	public void setAllSelectUsable(boolean allSelectFlag){
		checkWidget();
		this.setAttribute("allSelectFlag", allSelectFlag, "setAllSelectUsable");
	}

}
