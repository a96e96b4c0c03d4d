/*
 * Holds the avatar, mobile number and name read by the grid contact screen.
 */
package com.braberel.activity.application.grid.bean

data class GridInfo(
        var headPicName : String,      //管家头像
        var mobileNum: String,         //管家手机号
        var userName: String           //管家名字
)
