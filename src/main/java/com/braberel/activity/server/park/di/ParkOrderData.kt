/*
 * Holds one parking order as a Serializable data class; every field has a default, so it can be
 * built with no arguments, and prices and status stay as strings.
 */
package com.braberel.activity.server.park.di

import java.io.Serializable

data class ParkOrderData(val serialNumber: String = "",
        val timeTag: String = "",
        val startTime: String = "",
        val endTime: String = "",
        val purchasePrice: String = "",
        val suitType: Int = 0,
        val purchaseCount: Int = 0,
        val status: String = "",
        val id: String = "",
        val payCategory: String = "",
        val orderMoney: String = "",
        val payType: ArrayList<Int> = arrayListOf()):
        Serializable {}
