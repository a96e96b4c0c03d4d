package com.belvabex.organization.framework.di

/**
 * 授权用户绑定房屋
 * */
data class OperatorAuthUser(var assetIds: MutableList<String>, var orgId: String, var targetHouseIds: MutableList<String>? = null, var houseId: String? = null)
