/*
 * Maps four input kinds to string codes "1" through "4".
 */
package com.belvabex.organization.mine.di

enum class OrgInputTypeEnum(val type: String) {
    Text("1"),
    Image("2"),
    File("3"),
    List("4"),
}
