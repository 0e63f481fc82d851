/*
 * Composite for a floating panel that sends click data, size, visibility, offsets and a close
 * button as actions. Offsets are packed as top and left in a JSONObject and sent through the
 * two-argument setAttribute with no key.
 */
package cn.com.drabevia.adore.widget;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class FloatPanelComposite extends Composite {
    protected static final String type = "FloatPanelComposite";

    @Override
    protected String getType() {
        return type;
    }

    public FloatPanelComposite(){}

    public FloatPanelComposite(Container parent, int style) {
        super(parent, style);
    }

    public void bindClick(Map item){
        checkWidget();
        setAttribute("item",item,"bindClick");
    }

    public void setSize(String[] size){
        checkWidget();
        setAttribute("size",size,"setSize");
    }

    @Override
    public void setVisible(boolean visible){
        checkWidget();
        setAttribute("visible",visible,"setVisible");
    }

    public void setPanelOffset(double top,double left){
        checkWidget();
        // For setPanelOffset(10, 20) the object holds top 10.0 and left 20.0.
        JSONObject args = new JSONObject();
        args.put("top",top);
        args.put("left",left);
        setAttribute(args,"setPanelOffset");
    }
    public void setArrowOffset(double top,double left){
        checkWidget();
        JSONObject args = new JSONObject();
        args.put("top",top);
        args.put("left",left);
        setAttribute(args,"setArrowOffset");
    }
    public void addCloseBtn(){
        checkWidget();
        setAttribute("addCloseBtn");
    }

}
