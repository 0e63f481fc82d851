/*
 * Predicate over Event objects; accept returns a boolean verdict per event.
 */
package cn.com.drabevia.adore.event;

public interface IEventFilter {

    boolean accept(Event event);
}
