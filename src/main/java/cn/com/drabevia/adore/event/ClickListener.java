/*
 * Adore event listener with one callback, widgetClick, taking a ClickEvent.
 */
package cn.com.drabevia.adore.event;

public interface ClickListener extends IAdoreEventListener {

    void widgetClick(ClickEvent clickEvent);
}
