/*
 * Handler with two callbacks: one takes an integer type, one takes text.
 */
package cn.com.drabevia.adore.event;

public interface IDialogEventHandler {

    void handle(int type);

    void handleText(String  text);

}
