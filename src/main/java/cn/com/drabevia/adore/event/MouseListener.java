/*
 * Adore event listener with separate callbacks for mouse-up and mouse-down MouseEvents.
 */
package cn.com.drabevia.adore.event;

public interface MouseListener extends IAdoreEventListener {

    void mouseUp(MouseEvent e);

    void mouseDown(MouseEvent e);

}
