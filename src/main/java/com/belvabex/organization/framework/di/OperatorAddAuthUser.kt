package com.belvabex.organization.framework.di

/**
 * 添加授权用户
 * */
data class OperatorAddAuthUser(var userIds: MutableList<String>, var orgId: String, var houseId: String)
