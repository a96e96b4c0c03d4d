/*
 * Lists the two door-opening methods, each with a numeric code and a display description.
 */
package com.selratro.locksdk.vo

enum class OpenWay(val code : Int, val dec : String) {
    BLE(0, "蓝牙开门"),
    PWD(1, "密码开门")
}
