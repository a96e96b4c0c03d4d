package com.belvabex.organization.mine.di

import java.io.Serializable

/**
 * @Description 机构所在地区搜索bean类
 */
data class CityInfo(var code: String = "", var value: String = "", var isCheck: Boolean = false,
                    var groupName: String = "",
                    var groupId: Long = 0L): Serializable {}
