/*
 * Questionnaire widget that sends question data to the client and keeps a server-side list of
 * answers. createQuestionnaire rebuilds that list from each question's preset answer, and
 * afterwards each MODIFY event from the client replaces it whole with the responseAnswer list,
 * which getAnswer returns.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * <p>功能:问卷调查组件</p>
 *  
 */
public class Questionnaire extends Widget {

    private static final String RESPONSE_ANSWER_KEY = "responseAnswer";
    /**
     * Mirrors the answers. After createQuestionnaire each entry holds answer and questionInfo;
     * a MODIFY event replaces the whole list.
     */
    private final List<Map> answer = new LinkedList<Map>();

    @Override
    protected String getType() {
        return "cdns/Questionnaire";
    }

    public Questionnaire(Container parent, int style) {
        super(parent, style);
        addListener(Event.MODIFY, new IEventListener() {
            @Override
            public void handleEvent(Event event) {
                // A missing responseAnswer makes addAll throw NullPointerException after the list
                // has already been cleared.
                final List<Map> responseAnswer = (List<Map>) event.getValue(RESPONSE_ANSWER_KEY);
                answer.clear();
                answer.addAll(responseAnswer);
            }
        });
    }

    /**
	 * <p>功能:创建问卷调查</p>
	 * 
	 * @param data
	 * 			  设置调查表内容及答案,Map数据类型,其中tag,content,choices字符串类型,preSetAnswer整数数组类型,内容如下:
	 *     		  <p>- 题号(tag): 字符串 : 默认使用自增的索引,当设置为null时隐藏该题号
	 * 			  <p>- 问题(content): 字符串
	 * 			  <p>- 选项(choices): 字符串数组
	 * 			  <p>- 预设答案(preSetAnswer): 整数数组
	 */
    public void createQuestionnaire(List<Map> data) {
        checkWidget();
        answer.clear();
        for (Map entry : data) {
            // Questions lacking tag, content or choices get no answer entry but are still sent in
            // data, so answer can be shorter than data.
            if (entry.get("tag") == null || entry.get("content") == null || entry.get("choices") == null) {
                continue;
            }
            // preSetAnswer must be a List or absent; any other type throws ClassCastException, and
            // an absent one gives a null answer.
            final List<Integer> preSetAnswer = (List<Integer>) entry.get("preSetAnswer");
            final Map answerEntry = new HashMap();
            answerEntry.put("answer", preSetAnswer);
            answerEntry.put("questionInfo", entry);
            answer.add(answerEntry);
        }
        setAttribute("data", data, "createQuestionnaire");
    }

    /**
	 * <p>功能:获取问卷调查反馈</p>
	 * 
	 * @return 返回用户所选择的问卷内容
	 */
    public List<Map> getAnswer() {
        // Returns the live list without checkWidget; it changes on the next MODIFY event or
        // createQuestionnaire call.
        return answer;
    }
}
