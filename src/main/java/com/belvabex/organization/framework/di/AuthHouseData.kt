package com.belvabex.organization.framework.di

import java.io.Serializable

/**
 * 智家权限 房屋
 */
data class AuthHouseData (val address:String?,
                          //人数角标
                          val userCount:Int=0,
                          val houseId:String?,
                          //是否选中
                          var isChoose:Boolean=false):Serializable
