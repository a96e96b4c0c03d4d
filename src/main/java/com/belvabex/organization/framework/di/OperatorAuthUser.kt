package com.belvabex.organization.framework.di

/**
 * 授权用户绑定房屋
 * */
data class OperatorAuthUser(var assetIds: List<String>, var orgId: String, var targetHouseIds: List<String>? = null, var houseId: String? = null)
