/*
 * Base for typed event wrappers; getValue returns null when no Event is wrapped.
 */
package cn.com.drabevia.adore.event;

public abstract class AdoreEvent {
	protected Event e;
	public Object getValue(String key){
		return e == null ? null : e.getValue(key);
	}
}
