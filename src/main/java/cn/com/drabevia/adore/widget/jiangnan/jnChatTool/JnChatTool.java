/*
 * Wraps a chat widget: most methods call checkWidget and pass one value plus a method name to
 * setAttribute. Its only instance state is messagesList. sendMessages adds messages with new ids
 * to it, removeMessageList and clearMessageList prune it by source or target, and
 * getMessageDataById reads it. History messages arrive as pipe-separated strings, are parsed by
 * getFormatMessages into maps with id, source, target, time, type and message keys, and are sent
 * without entering messagesList. clearMessages and clear send their commands but leave
 * messagesList unchanged.
 */
package cn.com.drabevia.adore.widget.jiangnan.jnChatTool;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天组件
 */
public class JnChatTool extends Widget {

    protected static final String type = "jiangnan/jnChatTool/JnChatTool";

    @Override
    protected String getType() {
        return type;
    }

    /**
     * 所有项的数据
     */
    private List<Map<String, String>> messagesList = new ArrayList<Map<String, String>>();

    /**
     * 构造方法
     */
    public JnChatTool() {
        super();
        addSelectListener();
    }

    /**
     * 构造方法
     *
     * @param parent 容器
     * @param styles 样式
     */
    public JnChatTool(Container parent, int styles) {
        super(parent, styles);
        addSelectListener();
    }

    /**
     * 注册一个不做处理的事件监听
     */
    protected void addSelectListener() {
        // CLICK gets a listener whose handler does nothing.
        addListener(Event.CLICK, new IEventListener() {
            public void handleEvent(Event event) {
            }
        });
    }

    /**
     * 添加联系人
     */
    public void addLinkMan(Map<String, String> item) {
        checkWidget();
        setAttribute("item", item, "addLinkMan");
    }

    /**
     * 移除联系人
     */
    public void removeLinkMan(String item) {
        checkWidget();
        setAttribute("item", item, "removeLinkMan");
    }

    /**
     * 添加聊天内容
     */
    public void addChatContent(Map<String, String> item) {
        checkWidget();
        setAttribute("item", item, "addChatContent");
    }

    /**
     * 移除聊天内容
     */
    public void removeChatContent(String item) {
        checkWidget();
        setAttribute("item", item, "removeChatContent");
    }

    /**
     * 添加历史记录tab下的内容
     */
    public void addHistoryContent(Map<String, String> item) {
        checkWidget();
        setAttribute("item", item, "addHistoryContent");
    }

    /**
     * 移除历史记录tab下的内容
     */
    public void removeHistoryContent(String item) {
        checkWidget();
        setAttribute("item", item, "removeHistoryContent");
    }

    /**
     * 发送消息
     */
    public void sendMessages(List<Map<String, String>> messages) {
        checkWidget();
        // Compares each incoming id with every stored id: with id 7 stored, incoming ids 7 and 8
        // leave only 8. Two messages sharing an id within one call are not compared with each
        // other, so both are kept.
        List<Map<String, String>> repeatMessage = new ArrayList<Map<String, String>>();
        for (Map<String, String> message : messages) {
            for (Map<String, String> messageList : messagesList) {
                if (message.get("id").equals(messageList.get("id"))) {
                    repeatMessage.add(message);
                }
            }
        }
        // Removes the repeats from the caller's own list, and that same list is then stored and
        // sent.
        messages.removeAll(repeatMessage);
        messagesList.addAll(messages);
        setAttribute("messages", messages , "sendMessages");
    }

    /**
     * 清空消息列表
     */
    public void clearMessages() {
        checkWidget();
        setAttribute("clearMessages");
    }

    /**
     * 是否打开时间显示
     */
    public void isShowTime(boolean isShow) {
        checkWidget();
        setAttribute("isShow", isShow, "isShowTime");
    }

    /**
     * 消息栏顶部显示当前用户的名字。
     */
    public void setUserName(String userName) {
        checkWidget();
        // Null or empty names are not sent; a name made only of spaces passes the length check.
        if ((userName != null) && (userName.length() >  0)) {
            setAttribute("userName", userName, "setUserName");
        }
    }

    /**
     * 清空组件
     */
    public void clear() {
        checkWidget();
        setAttribute("clear");
    }

    /**
     * 控制发送按钮的可用性
     * @param id 消息id
     * @param btnFlag 按钮状态标识
     */
    public void setSendButtonState(String id, String btnFlag) {
        checkWidget();
        // Both values go into one map so that setAttribute receives a single value.
        Map<String, String> setBtnState = new HashMap<String, String>();
        setBtnState.put("id",id);
        setBtnState.put("btnFlag",btnFlag);
        setAttribute("setBtnState", setBtnState , "setSendButtonState");
    }

    /**
     * 聊天工具栏添加历史记录消息
     *
     */
    public void sendHistoryMessages(List<String> messages) {
        checkWidget();
        List<Map<String, String>> msgList = getFormatMessages(messages);
        // Nothing is sent when no line parses, and parsed history is never added to messagesList.
        if (msgList != null && !msgList.isEmpty()) {
            setAttribute("messages", msgList.toArray(
                new Map[0]), "sendHistoryMessages");
        }
    }

    /**
     * 从代码获取的历史消息转换为组件自定义格式
     *
     */
    public List<Map<String, String>> getFormatMessages(List<String> messages) {
        checkWidget();
        List<Map<String, String>> msgList = new ArrayList<>();
        for (String message : messages) {
            // A line needs at least six fields or it is skipped. String.split drops trailing empty
            // fields, so "1|a|b|t|txt|" yields five fields and is skipped.
            String[] msgs = message.split("\\|");
            if (msgs != null && msgs.length > 5) {
                Map<String, String> msg = new HashMap<>();
                msg.put("id", msgs[0]);
                msg.put("source", msgs[1]);
                msg.put("target", msgs[2]);
                msg.put("time", msgs[3]);
                msg.put("type", msgs[4]);
                // The message runs from the sixth field to the end, so "|" inside the text is
                // kept. For example, "1|a|b|t|txt|hi|there" gives "hi|there".
                msg.put("message", message.split("\\|", 6)[5]);
                msgList.add(msg);
            }
        }
        return msgList;
    }

    /**
     * 清空所有联系人，重新加载
     *
     */
    public void clearAllLinkMan() {
        checkWidget();
        setAttribute("clearAllLinkMan");
    }

    /**
     * 修改联系人信息
     *
     */
    public void modifyLinkManData(Map<String, String> item) {
        checkWidget();
        setAttribute("item", item, "modifyLinkManData");
    }

    /**
     * 设置所有发送按钮的可用性
     *
     */
    public void setAllSendButtonVisible(boolean isVisible) {
        checkWidget();
        setAttribute("isVisible", isVisible, "setAllSendButtonVisible");
    }

    /**
     * 聊天工具条折叠
     *
     */
    public void setChatToolFold(boolean isFold) {
        checkWidget();
        setAttribute("isFold", isFold, "setChatToolFold");
    }

    /**
     * 添加新消息栏
     *
     */
    public void addMessageList(String id) {
        // Unlike the remove and clear variants, this changes no local messages.
        postId(id, "addMessageList");
    }

    /**
     * 移除消息栏
     *
     */
    public void removeMessageList(String id) {
        // Local messages to or from the id are dropped first, before postId runs checkWidget.
        removeMessageData(messagesList, id);
        postId(id, "removeMessageList");
    }

    /**
     * 移除消息栏的所有消息
     *
     */
    public void clearMessageList(String id) {
        removeMessageData(messagesList, id);
        postId(id, "clearMessageList");
    }

    /**
     * 移除消息栏的所有消息数据
     *
     */
    private void removeMessageData(List<Map<String, String>> messagesList, String target) {
        List tempData = new ArrayList<Map<String, String>>();
        for (Map<String, String> messageData : messagesList) {
            // A message is dropped if its target or its source equals the id; with id u, both
            // a-to-u and u-to-b messages go.
            if (messageData.get("target").equals(target)) {
                tempData.add(messageData);
            } else if (messageData.get("source").equals(target)) {
                tempData.add(messageData);
            }
        }
        // Matches are collected first and removed afterwards, so the list is not changed while it
        // is being iterated.
        messagesList.removeAll(tempData);
    }

    /**
     * 显示已有的消息栏
     *
     */
    public void showMessageList(String id) {
        postId(id, "showMessageList");
    }

    /**
     * 传id
     *
     */
    private void postId(String id, String postMethod) {
        // Shared by the id-only commands, so each of them still runs checkWidget before sending.
        checkWidget();
        setAttribute("id", id, postMethod);
    }

    @Override
    public boolean isFocusControl() {
        return true;
    }

    /**
     * set send file path to input
     *
     */
    public void setSendFilePath(String filePath) {
        checkWidget();
        setAttribute("filePath", filePath, "setSendFilePath");
    }

    /**
     * 设置消息是否发送失败
     *
     * @param messageId
     *            消息id
     * @param isFail
     *            状态（true:发送失败,false:未对消息设置失败状态或已有的失败状态被设置未未失败）
     */
    public void setMessagesFail(String messageId, boolean isFail) {
        checkWidget();
        // A fastjson JSONObject carries the id and the boolean flag as one value.
        JSONObject messageState = new JSONObject();
        messageState.put("messageId", messageId);
        messageState.put("isFail", isFail);
        setAttribute("messageState", messageState, "setMessageFail");
    }

    /**
     * 设置文本内容字体
     *
     * @param fontFamily
     *            聊天文本字体
     */
    public void setFontFamily(String[] fontFamily) {
        checkWidget();
        setAttribute("fontFamily", fontFamily, "setFontFamily");
    }

    /**
     * Returns the first stored message whose id matches, as the stored map itself. If none matches
     * it returns a new empty map rather than null, and unlike the other public methods it does not
     * call checkWidget.
     */
    public Map<String,String> getMessageDataById(String messageId){
        Map<String,String> tempData = new HashMap<>();
        for(Object messageData : messagesList){
            if(messageData instanceof Map){
                if(((String) ((Map) messageData).get("id")).equals(messageId)){
                    tempData = (Map<String, String>) messageData;
                    break;
                }
            }
        }
        return tempData;
    }

}
