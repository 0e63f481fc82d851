/*
 * Base chart widget that forwards chart options to the client as JSON strings. setOption and
 * addOption both serialize a map with fastjson under the option attribute and differ only in the
 * operation name. setType and setTitle build small nested maps with mapOf and pass them through
 * addOption. Subclasses override getType, and several override setTitle for their own client
 * modules.
 */
package cn.com.drabevia.adore.widget.chart;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class EChart extends Widget {

	public EChart(Container parent, int style) {
		super(parent, style);
	}

	@Override
	protected String getType() {
		return "echart/EChart";
	}

	public void setOption(Map<String, Object> option) {
		checkWidget();
		setAttribute("option", JSONObject.toJSONString(option), "setOption");
	}

	public void addOption(Map<String, Object> option) {
		checkWidget();
		setAttribute("option", JSONObject.toJSONString(option), "addOption");
	}

	public void clear() {
		checkWidget();
		setAttribute("clear");
	}

	
	/**
	 * 设置图表类型
	 * @param type    line(折线图),bar(柱状图),pie(饼图),scatter(散点图),radar(雷达图)
	 */
	public void setType(String type) {
		checkWidget();
		addOption(mapOf("series",mapOf("type",type)));
	}
	
	public void setTitle(String title) {
		checkWidget();
		addOption(mapOf("title",mapOf("text",title,"left","center")));
	}
	
    /**
     * 调整组件大小使图表饱和  
     */
	public void resize() {
		checkWidget();
		setAttribute("resize");
	}
	
    /**
     * 构造Map 
     *   @param keyValues key value... 
     *   @return Map<String, Object>
     */
	@SuppressWarnings("unchecked")
	static Map<String,Object> mapOf(Object...keyValues) {
		// Reads the arguments as key, value pairs: mapOf(text, T, left, center) gives {text=T,
		// left=center}. Keys go through toString, a repeated key keeps its last value, and an odd
		// count makes keyValues[i+1] throw ArrayIndexOutOfBoundsException.
		Map map = new HashMap<>();
		for (int i = 0; i < keyValues.length; i+=2) {
			map.put(keyValues[i].toString(), keyValues[i+1]);
		}
		return map;
	}
	
	
	static Object[] arrayOf(Object...objs) {
		return objs;
	}
}
