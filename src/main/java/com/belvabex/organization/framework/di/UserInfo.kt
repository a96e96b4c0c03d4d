/*
 * Carries a user's profile as a Serializable data class and turns it into a leaf NodeInfo, with
 * structUserId, not userId, as the node id.
 */
package com.belvabex.organization.framework.di

import com.belvabex.organization.tree.NodeInfo

import java.io.Serializable

data class UserInfo(
    val iconUrl: String = "",
    val mobileNum: String = "",
    val structUserId: String = "0",
    val userId: String = "0",
    val userName: String = "",
    //自定义字段 是否选中
    var isChoose: Boolean = false,
    //是否认证
    val isAuth: Boolean = false
):Serializable{
    fun transToNodeInfo(): NodeInfo {
        // The bare "" argument fills NodeInfo's sixth parameter by position.
        return NodeInfo(
            name = userName, childNumber = 0, isGroup = false,
            imgUrl = iconUrl,
            id = structUserId,
            "",
            phoneNumber = mobileNum,
            userId = userId,
            isAuth=isAuth
        )
    }
}
