/*
 * Orders CityInfo items by their sort letters: equal letters tie, "@" sorts before and "#" after
 * every other value, and the rest compare as strings, so "A" comes before "B".
 */
package com.braberel.utils.pinyin;

import com.braberel.domain.CityInfo;

import java.util.Comparator;

public class CityPinyinComparator  implements Comparator<CityInfo> {
	@Override
	public int compare(CityInfo o1, CityInfo o2) {
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}
}
