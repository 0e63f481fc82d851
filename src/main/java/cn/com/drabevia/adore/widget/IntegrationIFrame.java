/*
 * IFrame variant that reports its own type name and keeps every IFrame behaviour, including the
 * cache listener.
 */
package cn.com.drabevia.adore.widget;

public class IntegrationIFrame extends IFrame {
    protected static final String type = "IntegrationIFrame";

    public IntegrationIFrame() {
        super();
    }

    public IntegrationIFrame(Container parent, int style) {
        super(parent, style);
    }

    /**
     * Static fields are hidden, not overridden, so without this IFrame.getType would still return
     * "IFrame".
     */
    protected String getType() {
        return IntegrationIFrame.type;
    }

}
