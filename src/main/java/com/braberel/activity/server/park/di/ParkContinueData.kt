package com.braberel.activity.server.park.di

/**
 * 车位续租的解析实体类
 */
data class ParkContinueData(
        val applicationV:ParkContinue = ParkContinue(),
        val canRenew:Boolean = false,
        val renewRefuseMessage:String = ""
)
