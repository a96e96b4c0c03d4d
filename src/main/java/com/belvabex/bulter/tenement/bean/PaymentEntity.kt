/*
 * Lenient parsers that turn empty or malformed text into zero, which canPay uses to decide whether
 * payment is allowed.
 */
package com.belvabex.bulter.tenement.bean

fun String.parseFloat() : Float {
    return if (this.isEmpty()){
        0f
    }else{
        try {
            this.toFloat()
        }catch (e : NumberFormatException){
            0f
        }
    }
}
fun String.parseInt() : Int {
    return if (this.isEmpty()){
        0
    }else{
        try {
            this.toInt()
        }catch (ex : NumberFormatException){
            0
        }
    }
}
fun BottomPayViewData.canPay() : Boolean{
    // Both totals must be positive. "0.00" with "3" gives false, and "12.50" with "abc" parses to
    // 0 items, so it also gives false.
    return (chooseTotalMoney.parseFloat() > 0 && chooseTotalItems.parseInt() > 0)
}
