/*
 * Null-safe non-empty checks for collections, arrays and maps: each returns true only when the
 * argument is non-null and holds at least one element.
 */
package com.selsatra.common.utlis;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings({"unused", "WeakerAccess"})
public final class CollectionVerify {
	
	public static boolean isEffective(Collection<?> list) {
		return null != list && list.size() > 0;
	}
	
	public static <T> boolean isEffective(T[] list) {
		return null != list && list.length > 0;
	}
	
	public static boolean isEffectiveMap(Map<?, ?> map) {
		return null != map && map.size() > 0;
	}
}
