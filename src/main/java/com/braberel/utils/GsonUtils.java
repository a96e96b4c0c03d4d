/*
 * Parses JSON into the given class with a new Gson, and returns null instead of throwing when the
 * JSON is malformed.
 */
package com.braberel.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class GsonUtils {

	/**
	 * 封装gson.fromJson
	 */
	public static <T> T jsonFomatter(String str,Class<T> t){
		T data;
		try {
			data = new Gson().fromJson(str,(Type) t);
		} catch (JsonSyntaxException e) {
			data = null;
		}
		return data;
	}
}
