package cn.com.drabevia.adore.event;

/**
 * KeyListener
 */
public interface KeyListener extends IAdoreEventListener {
    /**
     * keyDown event handler
     * @param e keyEvent
     */
    void keyDown(KeyEvent e);

    /**
     * keyUp event handler
     * @param e keyEvent
     */
    void keyUp(KeyEvent e);
}
