package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天框部件，消息对象属性请查看接口文档.
 *
 */
public class ChatTool extends Widget {

	/**
	 * Type key returned by getType(); the client-side widget is selected by this string.
	 */
	protected static final String type = "chatTool/ChatTool";

	@Override
	protected String getType() {
		return type;
	}

	public ChatTool() {
		super();
		// Both constructors register the type-38 listener, so every instance has one from
		// construction.
		addSelectListener();
	}

	public ChatTool(Container parent, int style) {
		super(parent, style);
		addSelectListener();
	}

	protected void addSelectListener() {
		// 注册选择事件(事件类型 38)的空监听
		addListener(Event.CLICK, new IEventListener() {

			@Override
			public void handleEvent(Event event) {
			}

		});
	}

	/**
	 * 新增联系人对象 item attribute: linkmandid Object, 联系人对象ID。 linkmanname Object,
	 * 联系人昵称。 linkmanrealname Object, 联系人实际账户名。 linkmanimage Object,
	 * 联系人昵称头像图片路径。 可接受信息类型 "TXT","本地txt文档" "IMG","图片" "VOI","音频" "VID","视频" "TXTS","富文本"
	 * "CON","联系人" "FILE","文件" "EmoJy","Emoji表情" "RedPacket","红包"
	 * "Applets","小游戏小程序" linkmandelmessage 是否需要审核 yes or no 审核消息 line
	 * 分隔线(直接赋值line) default 默认联系人(直接赋值default) history 历史聊天人员(直接赋值history)
	 * group 群聊群组(直接赋值group)
	 *
	 * @param item
	 */
	public void addLinkMan(Map<String, String> item) {
		checkWidget();
		setAttribute("item", item, "addLinkMan");
	}

	/**
	 * 删除联系人对象 item object, 联系人对象ID。
	 *
	 * @param item
	 */
	public void removeLinkMan(String item) {
		checkWidget();
		setAttribute("item", item, "removeLinkMan");
	}

	/**
	 * 新增聊天对象 item attribute: chatname Object, 聊天对象昵称。 chatrealname Object,
	 * 聊天对象实际账户名。 chattype String, 消息类型，设置success提示，则此类消息会被处理为绿色提示样式。 chatarea
	 * Object, 消息内容。 time Object, 消息时间。
	 *
	 * @param item
	 */
	public void addChatContent(Map<String, String> item) {
		checkWidget();
		setAttribute("item", item, "addChatContent");
	}

	/**
	 * 删除下拉列表聊天对象 item Object, 聊天对象LiterBox。
	 *
	 * @param item 聊天对象id
	 */
	public void removeChatContent(String item) {
		checkWidget();
		setAttribute("item", item, "removeChatContent");
	}

	/**
	 * 新增历史记录聊天对象 item attribute: chatname Object, 聊天对象昵称。 chatrealname Object,
	 * 聊天对象实际账户名。 chatarea Object, 聊天内容相关。 chattime Object, 聊天时间。
	 * chatimage Object, 聊天人员头像。
	 *
	 * @param item
	 */
	public void addHistoryContent(Map<String, String> item) {
		checkWidget();
		setAttribute("item", item, "addHistoryContent");
	}

	/**
	 * 删除历史记录聊天对象 item Object, 聊天对象LiterBox。
	 *
	 * @param item
	 */
	public void removeHistoryContent(String item) {
		checkWidget();
		setAttribute("item", item, "removeHistoryContent");
	}

	/**
	 * 发送消息 messages 消息字符串集合，每条格式为 source|target|time|type|message
	 * source:来源，如消息来自我自己则在消息左侧展示，如果来源非我自己则在消息右侧展示 target:目标，聊天消息接收者
	 * time:时间，消息接收时间 type:消息对象类型，FILE：文件类型消息，TXT：普通文本消息，EmoJy：Emoji表情，RedPacket：红包，IMG：图片
	 * message:消息内容 mode 存在三种消息发送模式 normal:发送普通消息，聊天框直接展示消息的发送时间 history:发送历史消息，根据服务器返回时间作为时间进行展示
	 * half半滚:发送普通消息，消息时间一半时间为当前JS获取时间，一半时间为服务器接收时间.
	 *
	 * @param messages
	 * @param mode
	 */
	public void sendMessages(List<String> messages, String mode) {
		checkWidget();
		List<Map<String, String>> msgList = getFormatMessages(messages);
		// An empty message list sends nothing.
		if (msgList == null || msgList.isEmpty()) {
			return;
		}
		// A mode other than "normal", "history" or "half" sends nothing; a null mode throws
		// NullPointerException.
		if (mode.equals("normal")) {
			setAttribute("messages", msgList.toArray(new Map[0]), "sendMessages");
		} else if (mode.equals("history")) {
			setAttribute("messages", msgList.toArray(new Map[0]), "sendHistoryMessages");
		} else if (mode.equals("half")) {
			setAttribute("messages", msgList.toArray(new Map[0]), "sendHalfMessages");
		}
	}

	/**
	 * 清空消息列表
	 *
	 */
	public void clearMessages() {
		checkWidget();
		setAttribute("clearMessages");
	}

	/**
	 * 是否显示聊天记录时间 showorhide true（显示时间） false（不显示时间）
	 *
	 * @param isShow
	 */
	public void isShowTime(boolean isShow) {
		checkWidget();
		setAttribute("isShow", isShow, "isShowTime");
	}

	/**
	 * (可选)设置当前用户名，在发送消息时会用到，默认值为“我”
	 *
	 * @param userName
	 */
	public void setUserName(String userName) {
		checkWidget();
		// A null or empty name sends nothing, so the name already shown is kept.
		if (userName != null && userName.length() > 0) {
			setAttribute("userName", userName, "setUserName");
		}
	}

	/**
	 * (清理方法)清空所有相关属性
	 *
	 */
	public void clear() {
		checkWidget();
		setAttribute("clear");
	}

	/**
	 * 设置发送按钮状态 id String, 按钮ID btnFlag String, 按钮状态
	 *
	 * @param id
	 * @param btnFlag
	 */
	public void setSendButtonState(String id, String btnFlag) {
		checkWidget();
		// Both values go to the client as one map under "setBtnState".
		Map<String, String> setBtnState = new HashMap<String, String>();
		setBtnState.put("id", id);
		setBtnState.put("btnFlag", btnFlag);

		setAttribute("setBtnState", setBtnState, "setSendButtonState");
	}

	/**
	 * Splits each entry on '|' into source, target, time, type and message. Each entry needs at
	 * least five fields, or indexing msgs[1] to msgs[4] throws ArrayIndexOutOfBoundsException.
	 * Entries are processed in list order.
	 */
	public List<Map<String, String>> getFormatMessages(List<String> messages) {
		checkWidget();
		List<Map<String, String>> msgList = new ArrayList<Map<String, String>>();
		for (String message : messages) {
			String[] msgs = message.split("\\|");
			if (msgs != null && msgs.length > 0) {

				Map<String, String> msg = new HashMap<String, String>();
				msg.put("source", msgs[0]);
				msg.put("target", msgs[1]);
				msg.put("time", msgs[2]);
				msg.put("type", msgs[3]);
				// The message runs from the fifth field to the end, so pipes inside it are kept:
				// "me|bob|10:00|TXT|a|b" gives message "a|b".
				msg.put("message", message.split("\\|", 5)[4]);
				msgList.add(msg);
			}
		}

		return msgList;
	}

	/**
	 * 清空所有联系人
	 */
	public void clearAllLinkMan() {
		checkWidget();
		setAttribute("clearAllLinkMan");
	}

	/**
	 * 更新联系人信息 item attribute: linkmanid Object, 人员id。 linkmanname Object, 人员名称。
	 * linkmanrealname Object, 人员真实名称。 linkmanimage Object, 人员头像地址。
	 *
	 * @param item
	 */
	public void modifyLinkManData(Map<String, String> item) {
		checkWidget();
		setAttribute("item", item, "modifyLinkManData");
	}

	/**
	 * 是否显示发送按钮
	 *
	 * @param isVisible
	 */
	public void setAllSendButtonVisible(boolean isVisible) {
		checkWidget();
		setAttribute("isVisible", isVisible, "setAllSendButtonVisible");
	}

	/**
	 * 设置聊天工具栏折叠 isFold Boolean,是否折叠。true 折叠， false 展开， 默认true。
	 *
	 * @param isFold
	 */
	public void setChatToolFold(boolean isFold) {
		checkWidget();
		setAttribute("isFold", isFold, "setChatToolFold");
	}

	/**
	 * 半滚时插入消息和时间 receiveData Object,消息体。
	 *
	 * @param receiveData
	 */
	public void halfSetReceiveData(Map<String, String> receiveData) {
		checkWidget();
		setAttribute("receiveData", receiveData, "halfSetReceiveData");
	}

	/**
	 * 发送消息 messages 消息字符串集合，每条格式为 source|target|time|type|message
	 * source:来源，如消息来自我自己则在消息左侧展示，如果来源非我自己则在消息右侧展示 target:目标，聊天消息接收者
	 * time:时间，消息接收时间 type:消息对象类型，FILE：文件类型消息，TXT：普通文本消息，EmoJy：Emoji表情，RedPacket：红包，IMG：图片
	 * message:消息内容
	 *
	 * @param messages
	 */
	public void halfSendMessage(List<String> messages) {
		checkWidget();
		List<Map<String, String>> msgList = getFormatMessages(messages);
		if (msgList == null || msgList.isEmpty()) {
			return;
		}
		// Uses the same client action as sendMessages in "normal" mode.
		setAttribute("messages", msgList.toArray(new Map[0]), "sendMessages");
	}

	@Override
	public boolean isFocusControl() {
		// Always reports itself as a focus control.
		return true;
	}

	/**
	 * 新增加一个系统公告 message
	 *
	 * @param message
	 */
	public void addSystemAnnouncement(Map<String, Object> message) {
		// The map's entries are sent as the arguments themselves, with no attribute name.
		JSONObject args = new JSONObject(message);
		setAttribute(args, "addSystemAnnouncement");
	}

	public void handleScreenImageShow(String imgData) {
		setAttribute("imgData", imgData, "handleScreenImageShow");
	}
}
