/*
 * A widget that reports one fixed type string and whose only state of its own is a native window
 * handle, stored as a named attribute.
 */
package cn.com.drabevia.adore.widget.cef;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

public class ACefNativeWindow extends Widget {
  /**
   * getType returns this for every instance, so all windows of this class share one type key.
   */
  static private final String type = "cef/ACefNativeWindow";

  @Override
  protected String getType() {
    return type;
  }

  public ACefNativeWindow() {
  }
  public ACefNativeWindow(Container parent, int style) {
    super(parent, style);
  }
  
  public void setHandle(int handle) {
    checkWidget();
    setAttribute("handle", handle, "setHandle");
  }
}
