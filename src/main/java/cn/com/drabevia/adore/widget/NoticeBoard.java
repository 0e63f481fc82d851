/*
 * Holds notice texts in an insertion-ordered map and shows the newest one on the client. Callers
 * fill the map through getContentMap or setContentMap, then refreshContent sends its last value.
 */
package cn.com.drabevia.adore.widget;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class NoticeBoard extends Widget {

    protected static final String type = "NoticeBoard";

    @Override
    protected String getType() {
        return type;
    }
    
    private Map<String, String> contentMap = new LinkedHashMap<String, String>();
    /**
     * 默认构造函数
     */
    public NoticeBoard() {
    }

    public NoticeBoard(Container parent, int style) {
        super(parent, style);
    }

    /**
     * Despite its name, this only sends show, marks the widget as laid out and flushes pending
     * scripts. It adds no entry.
     */
    public void addItem() {
        checkWidget();
        setAttribute("show");
        this.isLayout = true;
        this.flush();
        display.batchExecJs();
    }
    
    /**
     * 以contentMap中最后一项的内容刷新公告文本
     *
     * @return 最后一项的内容
     */
    public String refreshContent(){
    	checkWidget();
    	String content = null;
    	Iterator<Map.Entry<String, String>> iterator = contentMap.entrySet().iterator();
    	// Walks to the final entry in the map's iteration order. An empty map sends and returns
    	// null.
    	while(iterator.hasNext()){
    		Map.Entry<String, String> entry = iterator.next();
    		content = entry.getValue();
    	}
    	setAttribute("noticeText", content, "setNoticeText");
    	return content;
    }

	/**
	 * 
	 * @return contentMap
	 */
	public Map<String, String> getContentMap() {
		checkWidget();
		// Returns the stored map itself, so entries put into it show up at the next
		// refreshContent.
		return contentMap;
	}

	/**
	 * 
	 * @param contentMap
	 */
	public void setContentMap(Map<String, String> contentMap) {
		checkWidget();
		this.contentMap = contentMap;
	}
	 
}
