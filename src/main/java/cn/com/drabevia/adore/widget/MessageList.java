/*
 * Feeds a client-side chat-style message list. sendMessages turns pipe-delimited strings into
 * source, target, time and message maps and sends them in one call. The other methods toggle
 * display options or clear the list.
 */
package cn.com.drabevia.adore.widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageList extends Widget {
    protected static final String type = "MessageList";

    @Override
    protected String getType() {
        return type;
    }

    /**
     * 默认构造函数
     */
    public MessageList() {
    }

    public MessageList(Container parent, int style) {
        super(parent, style);
    }

    /**
     * 发送消息，每条消息格式为 source|target|time|message.
     *
     * @param messages
     */
    public void sendMessages(List<String> messages) {
        checkWidget();
        List<Map<String, String>> msgList = new ArrayList<>();
        for (String message : messages) {
            // split drops trailing empty fields, so "a|b|c|" has only three parts and is skipped.
            // With "a|b|c|d|e", d becomes the message and e is ignored.
            String[] msgs = message.split("\\|");
            if (null == msgs || msgs.length < 4)
                continue;
            Map<String, String> msg = new HashMap<>();
            msg.put("source", msgs[0]);
            msg.put("target", msgs[1]);
            msg.put("time", msgs[2]);
            msg.put("message", msgs[3]);
            msgList.add(msg);
        }
        // When no line is usable, nothing is sent.
        if (msgList.size() > 0)
            setAttribute("messages", msgList.toArray(new Map[]{}), "sendMessages");

    }

    /**
     * 消息清空.
     */
    public void clearMessages() {
        checkWidget();
        setAttribute("clearMessages");
    }

    /**
     * 设置用户名称.
     *
     * @param userName
     */
    public void setUserName(String userName) {
        checkWidget();
        if (null == userName || userName.length() <= 0)
            return;
        setAttribute("userName", userName, "setUserName");
    }

    /**
     * 是否显示时间.
     *
     * @param isShow
     */
    public void isShowTime(boolean isShow) {
        checkWidget();
        setAttribute("isShow", isShow, "isShowTime");
    }

    /**
     * 消息清空.
     */
    public void clear() {
        // Sends the clear command, which is separate from the clearMessages command above.
        checkWidget();
        setAttribute("clear");
    }
}
