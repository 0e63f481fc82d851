/*
 * A widget whose only own behaviour is the type string from getType; both constructors hand their
 * arguments straight to Widget.
 */
package cn.com.drabevia.adore.widget.noForPlatform;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

public class VelocityLab extends Widget {
    protected static final String type = "noForPlatform/VelocityLab";
    
    @Override
    protected String getType() {
        return type;
    }
    
    public VelocityLab(){
        super();
    }
    
    public VelocityLab(Container parent, int style) {
        super(parent, style);
    }
    
    
}
