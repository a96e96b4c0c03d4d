/*
 * Serializable property address record; distance is kept as text and read as a Float through
 * realDistance.
 */
package com.belvabex.common.entity

import java.io.Serializable

/**
 * 物业地址
 */
data class OwnerUserAddressBean(
        var communityId:String = "",
        var detailAddr:String="",
        var orgId:String = "0",
        var orgName:String = "",
        var distance:String = "",
        var communityName:String="",
        var houseId:String = ""
) : Serializable{

        // distance 无法解析时返回 9999
        val realDistance : Float
                get() {
                        // Stays 9999 when parsing fails.
                        var dis = 9999.0f
                        try {
                                // Text such as "abc" makes toFloat throw; the exception is caught,
                                // so dis keeps 9999.
                                dis = distance.toFloat()
                        } catch (e: Exception) {
                        }
                        return dis
                }
}
