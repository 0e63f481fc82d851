/*
 * Manages groups, items and slide buttons by calling checkWidget and then forwarding each request
 * to setAttribute, keeping no state of its own. removeGroup and setSlideLeft make one setAttribute
 * call per element, in list order, while setaddGroup passes its whole list in one call. addItem
 * rewrites a non-empty imageFlag through ImageUtil.dealSource before sending.
 */
package cn.com.drabevia.adore.widget.other;

import cn.com.drabevia.adore.util.ImageUtil;
import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import java.util.List;
import java.util.Map;

public class CustGroup extends Widget {
    protected static final String type = "other/CustGroup";
    
    @Override
    protected String getType() {
        return type;
    }
    
    public CustGroup(){
        super();
    }
    
    public CustGroup(Container parent, int style) {
        super(parent, style);
    }
    /**
     * 增加分组
     * @param groupName (map成员需要与设计说明一致)
     */
    public void setaddGroup(List<Map<String, String>> groupName) {
        checkWidget();
        setAttribute("groupName", groupName, "setaddGroup");
    }
    /**
     * 刪除分组
     * @param idList（map成员需要与设计说明一致）
     */
    public void removeGroup(List<String> idList) {
        checkWidget();
        // A null list throws NullPointerException; an empty list makes no call.
        for (String groupId : idList) {
            setAttribute("groupId", groupId,"removeGroup");
        }
    }
    /**
     * 增加子项
     * @param item （map成员需要与设计说明一致）
     */
    public void addItem(Map<String, String> item) {
        checkWidget();
        // 如有图片标记，将其转换为处理后的资源路径
        if (!item.get("imageFlag").equals("")){
            String path = ImageUtil.dealSource(item.get("imageFlag"));
            item.put("imageFlag",path);
        }
        setAttribute("item",item,"addItem");
    }
    /**
     * 增加滑动键列表(录入部分类型)
     * @param btnContent
     */
    public void setSlideLeft(List<String> btnContent) {
        checkWidget();
        for( String btnText : btnContent) {
            // Each text is sent under the method name setAddSlide, which differs from this
            // method's own name.
            setAttribute("btnText", btnText, "setAddSlide");
        }
    }
    /**
     * 刪除子项
     * @param group_child_id 子项id
     */
    public void removeItem(String group_child_id) {
        checkWidget();
        setAttribute("group_child_id", group_child_id, "removeItem");
    }
}
