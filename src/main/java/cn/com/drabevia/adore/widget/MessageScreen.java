/*
 * Keeps a client-side list of status messages keyed by id. addItem sends the id, text and status
 * together, setStatus updates one entry's status by id, and removeMessage deletes an entry by id.
 * Each call packs its arguments into a JSON object or attribute and forwards it through
 * setAttribute.
 */
package cn.com.drabevia.adore.widget;

import com.alibaba.fastjson.JSONObject;

public class MessageScreen extends Widget {
    protected static final String type = "MessageScreen";

    @Override
    protected String getType() {
        return type;
    }

    /**
     * 默认构造函数
     */
    public MessageScreen() {
    }

    public MessageScreen(Container parent, int style) {
        super(parent, style);
    }

    /**
     * 添加消息.
     *
     * @param id
     * @param msg
     * @param status
     */
    public void addItem(String id, String msg, String status) {
        checkWidget();
        JSONObject args = new JSONObject();
        args.put("id", id);
        args.put("msg", msg);
        args.put("status", status);
        setAttribute(args, "addItem");
    }

    public void setStatus(String id, String status) {
        checkWidget();
        JSONObject args = new JSONObject();
        args.put("id", id);
        args.put("status", status);
        setAttribute(args, "setStatus");

    }

    /**
     * 删除指定id的消息.
     */
    public void removeMessage(String id) {
        checkWidget();
        // Only the id is sent, and the client method is removeItem.
        setAttribute("id", id, "removeItem");
    }
}
