/*
 * Handles one widget event on the display's async executor. It looks up the widget by the "id"
 * attribute. It may copy the attribute named by syncAttrName into the widget's same-named field
 * through reflection. It then wraps the attributes in an Event for widget.handleEvent.
 */
package cn.com.drabevia.adore.msg;

import cn.com.drabevia.adore.AdoreDisplay;
import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.util.LogUtil;
import cn.com.drabevia.adore.widget.Widget;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;

public class WidgetActionPerformer {

	private static final String SYNC_ATTRNAME = "syncAttrName";

	public void perform(final AdoreDisplay display, final JSONObject attributes) {
		display.asyncExec(new Runnable() {

			@Override
			public void run() {
				String id = attributes.getString("id");
				Widget widget = display.byId(id);
				// Events for ids the display no longer knows are dropped silently.
				if (widget == null) {
					return;
				}

				String syncAttrName = attributes.getString(SYNC_ATTRNAME);
				if (syncAttrName != null) {
					// 同步属性值
					try {
						Field syncField = getAdoreField(widget.getClass(), syncAttrName);
						if (syncField != null) {
							syncField.setAccessible(true);
							// The raw JSON value is stored. A type mismatch throws, is caught and
							// logged, and the event is still delivered below.
							syncField.set(widget, attributes.get(syncAttrName));
						}
					} catch (Exception e) {
						LogUtil.error("设置" + syncAttrName + "属性失败" , e);
					}
				}

				Event event = new Event(attributes, widget);
				widget.handleEvent(event);
			}
		});
	}

	/**
	 * Checks declared fields, private ones included, and walks up superclasses while their names
	 * keep the package prefix. It returns null if no field matches.
	 */
	private Field getAdoreField(Class<?> clazz, String fieldName) {
		Field[] declaredFields = clazz.getDeclaredFields();
		for (Field field : declaredFields) {
			if (fieldName.equals(field.getName())) {
				return field;
			}
		}
		Class<?> superClazz = clazz.getSuperclass();
		// 仅在父类属于cn.com.agree.adore包时继续向上查找
		if (superClazz != null && superClazz.getName().startsWith("cn.com.drabevia.adore")) {
			return getAdoreField(superClazz, fieldName);
		}
		return null;
	}
}
