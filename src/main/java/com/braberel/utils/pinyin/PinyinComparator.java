/*
 * Orders CommunityInfo items by sort letters. "@" against "#" returns -1 at the second test, so
 * "@" comes first and "#" last; other values compare as strings.
 */
package com.braberel.utils.pinyin;

import com.braberel.domain.CommunityInfo;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CommunityInfo> {
	@Override
	public int compare(CommunityInfo o1, CommunityInfo o2) {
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
