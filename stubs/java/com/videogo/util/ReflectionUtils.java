// Stand-in for the EZVIZ Open SDK (not served by any registry): copies the values of a JSONObject onto the
// fields of the same name of an object (its class and superclasses; static and final fields are skipped).
package com.videogo.util;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ReflectionUtils {
    private ReflectionUtils() {
    }

    public static void convJSONToObject(JSONObject json, Object target) {
        if (json == null || target == null) {
            return;
        }
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || !json.has(field.getName())
                        || json.isNull(field.getName())) {
                    continue;
                }
                Object value = convert(json, field.getName(), field.getType());
                if (value == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, value);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    LogUtil.e("ReflectionUtils", "cannot set " + field.getName(), e);
                }
            }
        }
    }

    private static Object convert(JSONObject json, String key, Class<?> type) {
        if (type == String.class) {
            return json.optString(key);
        } else if (type == int.class || type == Integer.class) {
            return json.optInt(key);
        } else if (type == long.class || type == Long.class) {
            return json.optLong(key);
        } else if (type == boolean.class || type == Boolean.class) {
            return json.optBoolean(key);
        } else if (type == double.class || type == Double.class) {
            return json.optDouble(key);
        } else if (type == float.class || type == Float.class) {
            return (float) json.optDouble(key);
        } else if (type == short.class || type == Short.class) {
            return (short) json.optInt(key);
        }
        // Nested objects and arrays have no field mapping here.
        return null;
    }
}
