/*
 * Horizontal ratio bar for two samples that keeps no state on the Java side: each method checks
 * the widget and forwards one value through setAttribute under a named client method. The set
 * methods send absolute counts and the add methods send increments, so running totals are never
 * held in this class.
 */
package cn.com.drabevia.adore.widget;

/**
 * 类描述 柱状图（横向）
 */
public class SimpleRatio extends Widget {

	/** 类型 */
	protected static final String type = "SimpleRatio";

	@Override
	protected String getType() {
		return type;
	}

	public SimpleRatio() {

	}

	public SimpleRatio(Container parent, int style) {
		super(parent, style);
	}

	/**
	 * 设置样本1数量
	 * @param member1Num
	 */
	public void setMember1Num(Integer member1Num) {
		// member1Num is an Integer and is forwarded as given, null included.
		checkWidget();
		setAttribute("member1Num", member1Num, "setMember1Num");
	}

	/**
	 * 累加样本1数量
	 * @param addMember1Num
	 */
	public void addMember1Num(Integer addMember1Num) {
		checkWidget();
		setAttribute("addMember1Num", addMember1Num, "addMember1Num");
	}

	/**
	 * 设置样本2数量
	 * @param member2Num
	 */
	public void setMember2Num(Integer member2Num) {
		checkWidget();
		setAttribute("member2Num", member2Num, "setMember2Num");
	}

	/**
	 * 累加样本2数量
	 * @param addMember2Num
	 */
	public void addMember2Num(Integer addMember2Num) {
		checkWidget();
		setAttribute("addMember2Num", addMember2Num, "addMember2Num");
	}

	/**
	 * 设置总量
	 * @param size
	 */
	public void setSize(Integer size) {
		checkWidget();
		setAttribute("size", size, "setSize");
	}

	/**
	 * 累加总量
	 * @param num
	 */
	public void addSize(Integer num) {
		checkWidget();
		// The increment travels under the key num, not size; the method name addSize is what tells
		// it apart from setSize.
		setAttribute("num", num, "addSize");
	}

	/**
	 * 设置样本1比例是否显示在图上
	 * @param showMember1Rate
	 */
	public void setShowMember1Rate(boolean showMember1Rate) {
		checkWidget();
		setAttribute("showMember1Rate", showMember1Rate, "setShowMember1Rate");
	}

	/**
	 * 设置样本1名称
	 * @param member1Name
	 */
	public void setMember1Name(String member1Name) {
		checkWidget();
		setAttribute("member1Name", member1Name, "setMember1Name");
	}

	/**
	 * 设置样本2名称
	 * @param member2Name
	 */
	public void setMember2Name(String member2Name) {
		checkWidget();
		setAttribute("member2Name", member2Name, "setMember2Name");
	}

	/**
	 * 设置描述
	 * @param title
	 */
	public void setTitle(String title) {
		checkWidget();
		setAttribute("title", title, "setTitle");
	}

	/**
	 * 重新绘图
	 */
	public void redrawChart() {
		checkWidget();
		// Uses the one-argument setAttribute, sending only the method name with no value.
		setAttribute("redrawChart");
	}
}
