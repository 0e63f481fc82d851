/*
 * Multi-page container that manages tabs by id. addTab and updateTab build the same JSON object
 * through assembleTabData and send it under the json key, while deleteTab and switchToPage send
 * only an id. No tab list or selection is kept here, and each call goes straight to setAttribute.
 */
package cn.com.drabevia.adore.widget;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * 全控件多页容器<br>
 **/
public class FullControlMPC extends Container {
    /**
     * Left empty, so forceFocus does nothing for this container.
     */
    @Override
    public void forceFocus() {

    }
    @Override
    protected String getType() {
        return "FullControlMPC";
    }

    public FullControlMPC(Container parent, int style){
        super(parent, style);
    }

    /**
     * 增加一个标签页<br>
     *
     * @param id
     *            标签id
     * @param name
     *            要增加页的名称
     * @param selected
     *            是否选中添加的标签页
     * @param otherData
     *            用户自定义标签的其他数据，存储在data.otherData
     */
    public void addTab(String id, String name, Boolean selected, Map<String,Object> otherData) {
        checkWidget();
        setAttribute("json",assembleTabData(id,name,selected,otherData),"addTab");
    }

    /**
     * 删除一个标签页<br>
     *
     * @param id 标签id
     */
    public void deleteTab(String id) {
        checkWidget();
        setAttribute("id",id,"deleteTab");
    }

    /**
     * 更新页签<br>
     *
     * @param id
     *            标签id
     * @param newLabel
     *            新的name
     * @param selected
     *            是否选中
     * @param otherData
     *            用户自定义标签的其他数据，存储在data.otherData
     */
    public void updateTab(String id, String newLabel, Boolean selected, Map<String,Object> otherData) {
        checkWidget();
        setAttribute("json", assembleTabData(id,newLabel,selected,otherData),"updateTab");
    }

    /**
     * 切换到指定页面
     *
     * @param composite
     */
    public void switchToPage(Composite composite) {
        checkWidget();
        // The composite must not be null; only its id is sent.
        String id = composite.getId();
        setAttribute("id",id,"switchToPage");
    }

    /**
     * Every argument is put into the object as given, nulls included, so addTab and updateTab
     * produce the same four keys.
     */
    private JSONObject assembleTabData(String id, String name, Boolean selected, Map<String,Object> otherData){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",id);
        jsonObject.put("name",name);
        jsonObject.put("selected",selected);
        jsonObject.put("otherData",otherData);
        return jsonObject;
    }

}
