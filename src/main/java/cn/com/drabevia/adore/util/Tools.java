/*
 * Builds a JSONObject or HashMap from alternating key and value arguments. Pairs with a null key,
 * a null value or a non-String key are skipped, and an odd trailing argument is ignored. For
 * example, ("a",1,"b",null,5,"c","d") gives {"a":1}. A repeated key keeps its last value.
 */
package cn.com.drabevia.adore.util;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

/**
 * 工具类
 *
 */
public class Tools {

	public static JSONObject createJson(Object... objects) {
		JSONObject jsonObject = new JSONObject();
		for(int i = 1; i < objects.length; i += 2) {
			if(objects[i-1] == null || objects[i] == null) {
				continue;
			}
			if(objects[i-1] instanceof String) {
				String key = objects[i-1].toString();
				Object value = objects[i];
				jsonObject.put(key, value);
			}
		}
		return jsonObject;
	}
	
	public static HashMap<String, Object> createHashMap(Object... objects) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		for(int i = 1; i < objects.length; i += 2) {
			if(objects[i-1] == null || objects[i] == null) {
				continue;
			}
			if(objects[i-1] instanceof String) {
				String key = objects[i-1].toString();
				Object value = objects[i];
				map.put(key, value);
			}
		}
		return map;
	}
}
