@file:JvmName("HouseInfoKt")

package com.belvabex.common.entity

/**
 * 将房屋地址逐行拼接显示
 */
fun List<HouseInfo>.getShowStr(): String {
    return if (!isEmpty()) {
        val sb = StringBuilder()
        forEachIndexed { index, it ->
            sb.append(it.houseAddress)
            // Newlines go only between addresses, none trailing; the position comes from the loop
            // index.
            if (index != size - 1) sb.append("\n")
        }
        sb.toString()
    } else {
        ""
    }
}

/**
 * 设置groupId，按相邻相同的groupName分组，组号自增
 */
fun List<HouseInfo>.setGroupId() {
    if (!isEmpty()) {
        // Ids start at 1; an item with an empty groupName at the head matches the initial "" and
        // keeps 0.
        var groupId = 0L
        var groupName = ""
        forEach {
            // Only adjacent runs share an id: names A, A, B, A give 1, 1, 2, 3.
            if (groupName != it.groupName) {
                groupId++
                groupName = it.groupName
            }
            it.groupId = groupId
        }
    }
}
