/*
 * Integer codes 1 to 4 naming the four margin sides, clockwise from top.
 */
package cn.com.drabevia.adore.layout;

public interface ILayoutConstants {
    public final static int MARGIN_TOP = 1;
    public final static int MARGIN_RIGHT = 2;
    public final static int MARGIN_BOTTOM = 3;
    public final static int MARGIN_LEFT = 4;
}
