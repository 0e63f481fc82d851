/*
 * Adore event listener with one callback, widgetModify, taking a ModifyEvent.
 */
package cn.com.drabevia.adore.event;

public interface ModifyListener extends IAdoreEventListener {

    void widgetModify(ModifyEvent modifyEvent);
}
