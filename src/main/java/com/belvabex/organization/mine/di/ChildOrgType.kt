package com.belvabex.organization.mine.di

import java.io.Serializable

/**
 * @Description 子机构搜索出来的数据
 */
data class ChildOrgType(val twoTagId: String = "0",
                        val twoTagName: String = "",
                        var isCheck: Boolean = false,
                        var oneTagName: String = "",
                        var oneTagId: String = ""): Serializable {}
