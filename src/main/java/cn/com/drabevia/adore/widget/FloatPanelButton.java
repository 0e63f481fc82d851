/*
 * Button for a floating panel whose setters skip null arguments and otherwise pass one attribute
 * to setAttribute; the text is cached, so an unchanged text is not sent again.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.util.ImageUtil;

public class FloatPanelButton extends Widget {
    protected static final String type = "FloatPanelButton";
    private String text;

    @Override
    protected String getType() {
        return type;
    }

    public FloatPanelButton() {
    }

    public FloatPanelButton(Container parent, int style) {
        super(parent, style);
    }

    public void setText(String text) {
        checkWidget();
        if (text == null || text.equals(this.text)) {
            return;
        }
        this.text = text;
        setAttribute("text", text, "setText");
    }

    public void setImagePath(String imagePath) {
        checkWidget();
        if (imagePath != null) {
            // The path always goes through ImageUtil.dealSource whatever the operating system,
            // unlike setIcon in DoubleInputText, which converts only on Mac.
            setAttribute("imagePath", ImageUtil.dealSource(imagePath), "setImagePath");
        }
    }

    public void setShowImg(Boolean showImg) {
        checkWidget();
        if (showImg != null) {
            setAttribute("showImg", showImg, "setShowImg");
        }
    }

    public void setStateIcon(String colorText){
        checkWidget();
        if (colorText != null){
            setAttribute("colorText",colorText,"setStateIcon");
        }
    }



}
