/*
 * Input-box widget in which nearly every setter calls checkWidget and then hands one attribute and
 * an action name to setAttribute. The text and the editable flag are cached, so a value equal to
 * the cached one is not sent again, and getText and isEditable read only that cache. The
 * integer-part text and the first-input flag live only on this object: their getters and setters
 * never call setAttribute. setCss sends font size through its own action and passes the rest of
 * the map to the parent class.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.ModifyListener;
import cn.com.drabevia.adore.event.TypeEventListener;
import cn.com.drabevia.adore.util.ImageUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class DoubleInputText extends Widget {
    protected static final String type = "DoubleInputText";

    @Override
    protected String getType() {
        return type;
    }

    /**
     * 文本框内容
     */
    private String text = "";

    /**
     * 输入框是否可编辑
     */
    private boolean editable = true;

    /**
     * 小数显示时，保存输入框当前显示的整数部分
     */
    private String firstInputText = "";

    /**
     * 小数显示时，激活文本框输入时判断是输入整数还是小数
     */
    private boolean isFirstInput = true;

    /**
     * Creates the widget without a parent; only the two-argument constructor passes parent and
     * style on to Widget.
     */
    public DoubleInputText() {

    }

    public DoubleInputText(Container parent, int style){
        super(parent,style);
    }

    /**
     * 设置输入框必输状态
     * */
    public void setRequisite(boolean requisite){
        checkWidget();
        setAttribute("requisite", requisite,"setRequisite");
    }

    /**
     * 是否可获取焦点
     *
     * @return
     */
    @Override
    public boolean isFocusControl(){
        return true;
    }

    /**
     * 设置文本内容<br>
     *
     * @param text
     *            要设置的文本内容
     */
    public void setText(String text){
        checkWidget();
        // Null is stored as "", and the field also starts as "", so on a new widget setText(null)
        // and setText("") both send nothing.
        if(text == null){
            text = "";
        }
        if(this.text.equals(text)){
            return;
        }
        this.text = text;
        setAttribute("text", text,"setText");
    }

    /**
     * 获取文本内容<br>
     *
     * @return 文本内容
     */
    public String getText(){
        checkWidget();
        // Returns the value last stored by setText; characters sent through insert do not change
        // it.
        return text;
    }
    /**
     * 设置控件名称
     * */
    public void setName(String name){
        checkWidget();
        setAttribute("name", name,"setName");
    }

    /**
     * 设置图标
     *
     * @param icon
     *            要显示的图标名(例如aitFlat.png)
     */
    public void setIcon(String icon){
        checkWidget();
        // A null icon throws here. Names without the "mdi-" prefix are treated as image sources
        // and are converted only when os.name starts with "Mac".
        if (!icon.startsWith("mdi-"))  {
            if (System.getProperty("os.name").startsWith("Mac")) {
                icon = ImageUtil.dealSource(icon);
            }
            setAttribute("icon", icon,"setIcon");
        } else {
            // A name such as "mdi-home" is sent as "mdi-home prefix", while one that already
            // contains "prefix" anywhere is sent unchanged.
            if (icon.indexOf("prefix") != -1) setAttribute("icon", icon,"setIcon");
            else setAttribute("icon", icon + " prefix","setIcon");
        }
    }


    /**
     * 添加修改监听<br>
     * 每当触发值改变事件时被回调
     */
    public void addModifyListener(ModifyListener modifyListener){
        checkWidget();
        addListener(Event.MODIFY, new TypeEventListener(modifyListener));
    }

    /**
     * 设置当前控件的背景图片
     *
     * @param picture
     */
    public void setPicture(String picture){
        checkWidget();
        // A null picture is sent as an empty string, whereas setName, setPanelID and setTooltip
        // pass null through as given.
        setAttribute("picture", picture == null ? "" : picture,"setPicture");
    }

    /**
     * 绑定panelID
     */
    public void setPanelID(String panelID){
        checkWidget();
        setAttribute("panelID", panelID,"setPanelID");
    }

    /**
     * 设置当前控件是否可编辑
     *
     * @param editable
     */
    public void setEditable(boolean editable){
        checkWidget();
        // 查出Control当前状态
        if(this.editable != editable){
            this.editable = editable;
            setAttribute("editable", editable,"setEditable");
        }
    }

    /**
     * 查询控件是否可编辑
     */
    public boolean isEditable(){
        checkWidget();
        return editable;
    }

    /**
     * 设置Tooltip属性
     *
     * */
    @Override
    public void setTooltip(String tooltip){
        checkWidget();
        setAttribute("tooltip", tooltip,"setTooltip");
    }

    public void setPlaceholder(String placeholder){
        checkWidget();
        setAttribute("placeholder", placeholder,"setPlaceholder");
    }

    public void insert(String character) {
        checkWidget();
        // Only the character is sent, under the insert action; the cached text is left as it was.
        setAttribute("character",character,"insert");
    }

    @Override
    public void setCss(Map<String, String> cssStyle) {
        checkWidget();
        // The entry is removed from the caller's own map, so super.setCss never sees it and the
        // caller's map has changed after the call. For example, {font-size: 14px, color: red}
        // sends 14px through changeFontSize and passes only {color: red} on.
        if(cssStyle.get("font-size") != null) {
            setAttribute("fontsize", cssStyle.get("font-size"),"changeFontSize");
            cssStyle.remove("font-size");
        }
        super.setCss(cssStyle);
    }

    public void setTooltipChineseNumber() {
        checkWidget();
        // Sends a bare action with no key or value.
        setAttribute("setTooltipChineseNumber");
    }

    public void setTooltipSplitText() {
        checkWidget();
        // The action sent is setTooltipSplitNumber, not the method's own name.
        setAttribute("setTooltipSplitNumber");
    }

    public void showDigitOnRight(boolean isShow) {
        checkWidget();
        setAttribute("isShow",isShow,"showDigitOnRight");
    }

    public void setMaxLength(int maxLength){
        checkWidget();
        setAttribute("maxLength", maxLength,"setMaxLength");
    }

    public void setNameVisible(boolean nameVisible) {
        checkWidget();
        setAttribute("nameVisible", nameVisible,"setNameVisible");
    }

    public void setExpectation(String expectation) {
        checkWidget();
        // Only presence is sent: any non-null string, even "", becomes true, null becomes false,
        // and the text itself never leaves this method.
        boolean exp = expectation != null;
        setAttribute("expectation", exp,"setExpectation");
    }

    public void enableVirtualKeyboard(String keyboardType, Boolean canChange, Boolean outOfOrder){
        checkWidget();
        // The three settings travel together as one JSON object under the config key; null Boolean
        // arguments are stored in it as given.
        JSONObject json = new JSONObject();
        json.put("keyboardType",keyboardType);
        json.put("canChange",canChange);
        json.put("numberOutOfOrder",outOfOrder);
        setAttribute("config",json,"enableVirtualKeyboard");
    }

    public void setCopyable(boolean copyable){
        checkWidget();
        setAttribute("copyable",copyable,"setCopyable");
    }


    /**
     * 小数显示时，保存输入框当前显示的整数部分
     * @return firstInputText
     */
    public String getFirstInputText() {
        checkWidget();
        return firstInputText;
    }

    /**
     * Stores the integer part only on this object; nothing is sent, and null is kept as given.
     */
    public void setFirstInputText(String firstInputText) {
        checkWidget();
        this.firstInputText = firstInputText;
    }

    /**
     * 小数显示时，激活文本框输入时判断是输入整数还是小数
     * @return
     */
    public boolean isFirstInput() {
        checkWidget();
        return isFirstInput;
    }

    /**
     * Like setFirstInputText, this only changes the local flag, which starts as true.
     */
    public void setFirstInput(boolean firstInput) {
        checkWidget();
        isFirstInput = firstInput;
    }

    /**
     * 设置控件文本的对齐方式
     * @param alignment 2为左对齐，4为右对齐，其余居中
     */
    public void setAlignment(int alignment) {
        checkWidget();
        // For example setAlignment(3) takes the default branch and sends "center", so the initial
        // empty string is never sent.
        String textAlign = "";
        switch (alignment) {
            case 2:
                textAlign = "left";
                break;
            case 4:
                textAlign = "right";
                break;
            default:
                textAlign = "center";
        }
        setAttribute("alignment",textAlign,"setAlignment");
    }
}
