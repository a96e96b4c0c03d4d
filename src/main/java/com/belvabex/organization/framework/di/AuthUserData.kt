package com.belvabex.organization.framework.di

import java.io.Serializable

/**
 * 智家权限 用户列表
 */
data class AuthUserData (
        val userName:String?,
        val mobileNum:String?,
        val headPicName:String?,
        val assetId:String?,
        var isChoose:Boolean=false,
        //已认证为1
        val realnameExamine:Int = 0,
        val id : String?="",
        val isAuth : String ="0" //"0"->"未授权","1"->"已授权","2"->"准业主"
):Serializable
