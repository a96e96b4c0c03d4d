/*
 * Adds extension helpers to ParkingData and ParkOrderData. They decode the integer status into
 * ParkStatusMenu, format an order's unit price, and test string codes.
 */
@file:JvmName("ParkingDataKt")

package com.braberel.activity.server.park.di

import com.braberel.R
import com.belvabex.common.utils.AppUtils

fun ParkingData.isParkArea(): Boolean {
    return rentType == "2"
}
/**
 * Any status outside 0 to 3, including the default -1, gives NONE.
 */
fun ParkingData.getStatusMenu(): ParkStatusMenu {
    return when(status){
        ParkStatusMenu.Normal.statusCode -> ParkStatusMenu.Normal
        ParkStatusMenu.Close.statusCode -> ParkStatusMenu.Close
        ParkStatusMenu.Past.statusCode -> ParkStatusMenu.Past
        ParkStatusMenu.UnOpen.statusCode -> ParkStatusMenu.UnOpen
        else -> ParkStatusMenu.NONE
    }
}

val ParkingData.statusMenu: ParkStatusMenu @JvmName("statusMenu") get() = getStatusMenu()

/**
 * The suitType picks a monthly (1) or yearly (2) template, filled with purchasePrice then
 * purchaseCount; any other type yields an empty string.
 */
fun ParkOrderData.getUnitPrice(): String {
    return when(suitType){
        1-> String.format(AppUtils.getAppContext().getString(R.string.renting_price_unit_month1),purchasePrice,purchaseCount)

        2-> String.format(AppUtils.getAppContext().getString(R.string.renting_price_unit_year1),purchasePrice,purchaseCount)

        else -> ""
    }
}

fun ParkOrderData.whitPay(): Boolean {
    return status == "1"
}
