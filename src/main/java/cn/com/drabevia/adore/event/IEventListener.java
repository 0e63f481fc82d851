/*
 * Callback contract receiving a raw Event through its single handleEvent method.
 */
package cn.com.drabevia.adore.event;

public interface IEventListener {

    void handleEvent(Event event);

}
