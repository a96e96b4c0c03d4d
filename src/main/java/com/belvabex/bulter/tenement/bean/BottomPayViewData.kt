/*
 * Bottom pay bar state, where the money and item totals are strings that canPay parses.
 */
package com.belvabex.bulter.tenement.bean

data class BottomPayViewData(
        var isChooseAll :Boolean = false, //是否全选
        var chooseTotalMoney :String ="0.00", //选取的总金额
        var chooseTotalItems :String="0" //选取的缴费项总数
)
