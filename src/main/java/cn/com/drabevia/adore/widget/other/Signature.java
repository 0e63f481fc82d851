/*
 * Holds signature image data as base64 without the data URL prefix and forwards it through
 * setAttribute. setData caches the last value it sent, getData returns that cache, and show sends
 * only a method name.
 */
package cn.com.drabevia.adore.widget.other;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

public class Signature extends Widget {

    private static final String type = "other/Signature";
    private String srcData;
    
    @Override
    protected String getType() {
        return type;
    }

    public Signature() {
        super();
    }
    
    public Signature(Container parent, int style) {
        super(parent, style);
    }
    
    /**
     * set image data for jq control
     * @param data 图片流的base64编码（不带data:image/jpg;base64,话头）
     */
    public void setData(String data){
        checkWidget();
        // Because input is compared with the cached value, setting the same string again makes no
        // setAttribute call. getData returns null until the first non-null set.
        if (data == null || data.equals(this.srcData)) return;
        this.srcData = data;
        setAttribute("data", data, "setData");
    }
    
    /**
     * get signature image data
     * @return 图片流的base64编码（不带data:image/jpg;base64,话头）
     */
    public String getData(){
        checkWidget();
        return this.srcData;
    }
    
    /**
     * show image (when it change )
     */
    public void show(){
        checkWidget();
        setAttribute("show");
    }

}
