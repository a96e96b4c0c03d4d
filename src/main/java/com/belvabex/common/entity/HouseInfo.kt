/*
 * Serializable, mutable house record with community, address, group and selection fields; each
 * field defaults to an empty string, false or zero.
 */
package com.belvabex.common.entity

import java.io.Serializable

/**
 * setGroupId in HouseInfoKt overwrites groupId, numbering runs of adjacent equal groupName values
 * from 1.
 */
data class HouseInfo(var communityId: String = "",
                     var communityName: String = "",
                     var houseAddress: String = "",
                     var houseId: String = "",
                     var groupName: String = "",
                     var isCheck: Boolean = false,
                     var groupId: Long = 0,
                     var isDefault: Boolean = false
) : Serializable
