/*
 * Text label widget that keeps its current text locally and sends text, font size, alignment and a
 * show-title command to the client through setAttribute.
 */
package cn.com.drabevia.adore.widget;

public class Label extends Widget {

    protected static final String type = "Label";

    protected String getType() {
        return Label.type;
    }

    /**
     * Never holds null, since setText maps null to "" before storing.
     */
    private String text = "";

    public Label() {
        super();
    }

    public Label(Container parent, int style) {
        super(parent, style);
    }

    public String getText() {
        checkWidget();
        return text;
    }

    public void setText(String text) {
        checkWidget();
        if (text == null) {
            text = "";
        }
        // Unchanged text sends nothing; null compares as "" here, so null after "" is also
        // skipped.
        if (this.text.equals(text)) {
            return;
        }
        this.text = text;
        // Spaces are sent as &nbsp;, e.g. "a  b" becomes "a&nbsp;&nbsp;b"; getText still returns
        // the raw text.
        setAttribute("text", text.replaceAll(" ", "&nbsp;"), "setText");
    }
    
    public void setFontSize(int fontSize) {
        // Zero or negative sizes are ignored; 14 is sent as "14px".
        if (fontSize <= 0) {
            return;
        }
        checkWidget();
        setAttribute("fontSize", fontSize + "px", "setFontSize");
    }

    public void setAlignment(int alignment) {
        checkWidget();
        // Only 2, 4 and 8 are mapped; any other value sends nothing.
        switch (alignment) {
        case 2:
            setAttribute("alignment", "left", "setAlignment");
            break;
        case 4:
            setAttribute("alignment", "right", "setAlignment");
            break;
        case 8:
            setAttribute("alignment", "center", "setAlignment");
            break;
        }
    }

    public void setShowTitle() {
        checkWidget();
        // Sends a bare command with no value.
        setAttribute("setShowTitle");
    }
}
