package com.braberel.activity.server.park.di

/**
 * 车牌验重
 */
data class ParkCarNumberValid(val carNum:String,
                              val cardStatus:String,
                              val status:String,
                              val userId:String,
                              val userName:String)
