/*
 * Per-child data for HeaderFooterLayout naming a region (HEADER, FOOTER or BODY) and its height,
 * serialized as style and height.
 */
package cn.com.drabevia.adore.layout;

import com.alibaba.fastjson.JSONObject;

import java.util.regex.Pattern;

public class HeaderFooterLayoutData extends LayoutData{
    /**
     * Header
     */
    public static final Integer HEADER = 1;
    /**
     * Footer
     */
    public static final Integer FOOTER = 2;
    /**
     * Body
     */
    public static final Integer BODY = 3;
    private static Pattern numberPattern = Pattern.compile("(\\d)+");
    private int style;
    private String height;

    public HeaderFooterLayoutData(int style,String height){
        this.style = style;
        // Digits-only heights get px appended, e.g. "50" becomes "50px", while "50%" or "3em" are
        // kept as given; a null height throws in the matcher.
        if (numberPattern.matcher(height).matches()) {
            this.height = height + "px";
        }
        else {
            this.height = height;
        }
    }
    /**
     * Unlike the constructor, the setter stores the value as given, with no px added.
     */
    public void setHeight(String height){
        this.height = height;
    }
    public String getHeight(){
        return this.height;
    }
    public int getStyle(){
        return this.style;
    }
    /**
     * {"style":1,"height":"50px"}
     * @return
     */
    @Override
    public JSONObject toJSONObj(){
        JSONObject obj = new JSONObject();
        obj.put("style", style);
        obj.put("height", this.height);
        return obj;
    }
}
