package com.belvabex.organization.mine.di

import java.io.Serializable

/**
 * @Description 收款账户:
 */
data class AccountInfo(
        val menuInfo: SecondMenuListData = SecondMenuListData(), //菜单跳转
        val money: String = "0", //机构账户余额
        val redPacketMoney: String = "0", //机构收益余额
        val manageUserPhone: String = "",
        val orgSetPaymentPassword: Boolean): Serializable
