/*
 * Orders GardenBuildInfo items by sort letters, with "@" first and "#" last. For "#" against "K",
 * the third test returns 1, so "#" sorts after "K".
 */
package com.braberel.utils.pinyin;

import com.braberel.domain.GardenBuildInfo;

import java.util.Comparator;

public class GardenfPinyinComparator  implements Comparator<GardenBuildInfo> {
	@Override
	public int compare(GardenBuildInfo o1, GardenBuildInfo o2) {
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
