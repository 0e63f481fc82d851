/*
 * Single-method handler that receives one String through handle.
 */
package cn.com.drabevia.adore.event;

public interface IPatternLockEventHandler {
    void handle(String text);
}
