/*
 * Returns 0 for every pair, so a stable sort keeps the list's order.
 */
package com.braberel.utils.pinyin;

import com.braberel.domain.UnitRoomInfo;

import java.util.Comparator;

public class UnitRoomPinyinComparator implements Comparator<UnitRoomInfo> {

	@Override
	public int compare(UnitRoomInfo o1, UnitRoomInfo o2) {
		
		return 0;
	}

}
