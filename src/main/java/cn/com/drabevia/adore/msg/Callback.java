/*
 * Declares a single-method callback that takes a fastjson JSONObject argument.
 */
package cn.com.drabevia.adore.msg;

import com.alibaba.fastjson.JSONObject;

public interface Callback {
	void call(JSONObject jsonObject);
}
