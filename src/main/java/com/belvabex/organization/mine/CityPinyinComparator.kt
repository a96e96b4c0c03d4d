/*
 * Orders CityInfo by groupName: "@" first, "#" last, the rest alphabetically, and equal names as
 * 0.
 */
package com.belvabex.organization.mine

import com.belvabex.organization.mine.di.CityInfo

import java.util.Comparator

/**
 * desc: 首字母排序
 */
class CityPinyinComparator : Comparator<CityInfo> {
    override fun compare(o1: CityInfo, o2: CityInfo): Int {
        // Equality is checked first, so "@" vs "@" gives 0; otherwise "@" vs "A" gives -1 and "#"
        // vs "Z" gives 1.
        return when {
            //同组返回0
            o1.groupName == o2.groupName -> 0
            //如果o1的首字母是"@"，或o2的首字母是"#"，则返回-1,将o1放在o2之前
            o1.groupName == "@" || o2.groupName == "#" -> -1
            //如果o1的首字母为“#”，或o2的首字母为“@”，则返回1,将o1放在o2之后
            o1.groupName == "#" || o2.groupName == "@" -> 1
            //其他情况按照字母表顺序排序
            else -> o1.groupName.compareTo(o2.groupName)
        }
    }
}
