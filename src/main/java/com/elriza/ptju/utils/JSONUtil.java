/*
 * Builds a bean of clazz through its no-argument constructor and copies each JSON key into the
 * declared field of the same name as a string; a JSON null becomes Java null.
 */
package com.elriza.ptju.utils;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONObject;

public class JSONUtil {

	/**
	 * 新建 clazz 的对象，把每个与 JSON 键同名的字段设为该键的值（字符串）。
	 */
	public static Object fromJsonToJava(JSONObject json, Class<?> clazz) {
		try {
			Object bean = clazz.newInstance();
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				try {
					// getDeclaredField looks only at clazz itself, so inherited fields stay
					// unfilled. A non-String field makes set throw, and the outer catch wraps that
					// as IllegalArgumentException.
					Field field = clazz.getDeclaredField(key);
					field.setAccessible(true);
					field.set(bean, json.isNull(key) ? null : json.get(key).toString());
				} catch (NoSuchFieldException e) {
					// 没有同名字段的键略过
				}
			}
			return bean;
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}
}
