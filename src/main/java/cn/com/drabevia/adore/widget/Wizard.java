/*
 * Holds the step labels, the current step and the unreachable steps of a step navigation widget,
 * and hands each change to setAttribute along with the name of the method that made it.
 * setTextList and setCurrentIndex clamp the index against the stored label list, so the list
 * should be set before the index: with no list yet, any index of 1 or more becomes 1. A null
 * argument makes a setter return with its state unchanged.
 */
package cn.com.drabevia.adore.widget;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航栏组件
 * 
 * 功能：提供文字标签导航
 */
public class Wizard extends Widget {
    protected static final String type = "Wizard";

    protected String getType() {
        return type;
    }

    /**
     * 组件文字列表
     */
    private List<String> textList = new ArrayList<String>();

    /**
     * 当前导航条处于第几步
     */
    private Integer currentIndex;

    /**
     * 用户不可访问的导航step列表，值为1~n
     */
    private List<Integer> unreachableIndexList = new ArrayList<Integer>();

    /**
     * 导航栏构造函数
     */
    public Wizard() {

    }

    /**
     * 导航栏构造函数
     * 
     * @param parent
     *            the parent container
     * @param style
     *            widget的显示样式
     */
    public Wizard(Container parent, int style) {
        super(parent, style);
    }

    /**
     * 设置组件文字列表
     * @param textList 组件文字列表
     * @param currentIndex 当前索引
     */
    public void setTextList(List<String> textList, Integer currentIndex) {
        checkWidget();
        if (textList == null || currentIndex == null) {
            return;
        } else {
            this.textList = textList;

            // 小于1置为0，超出列表长度置为长度+1
            if (currentIndex < 1) {
                currentIndex = 0;
            } else if (currentIndex > this.textList.size()) {
                currentIndex = this.textList.size() + 1;
            }

            this.currentIndex = currentIndex;

            // The label list and the clamped index are sent together as one object under the
            // inputData key.
            JSONObject inputData = new JSONObject();
            inputData.put("textList", this.textList);
            inputData.put("currentIndex", this.currentIndex);
            setAttribute("inputData", inputData, "setTextList");
        }

    }

    /**
     * 设置当前导航条状态：已访问到第几步
     * 
     * @param currentIndex 当前步骤索引，小于1时置为0，超出列表长度时置为长度+1
     */
    public void setCurrentIndex(Integer currentIndex) {
        checkWidget();
        if (currentIndex == null) {
            return;
        } else {
            // 小于1置为0，超出列表长度置为长度+1
            if (currentIndex < 1) {
                currentIndex = 0;
            } else if (currentIndex > this.textList.size()) {
                currentIndex = this.textList.size() + 1;
            }

            this.currentIndex = currentIndex;
            setAttribute("currentIndex", this.currentIndex, "setCurrentIndex");
        }
    }

    /**
     * 设置当前导航条状态：不可访问的标签列表
     * 
      * @param unreachableIndexList 用户不可访问的导航step列表，值为1~n
     */
    public void setUnreachableIndexList(List<Integer> unreachableIndexList) {
        checkWidget();
        if (unreachableIndexList == null) {
            return;

        } else {
            // The caller's list is stored as given, without checking that its values fall in 1..n.
            this.unreachableIndexList = unreachableIndexList;
            setAttribute("unreachableIndexList", this.unreachableIndexList, "setUnreachableIndexList");
        }
    }

}
