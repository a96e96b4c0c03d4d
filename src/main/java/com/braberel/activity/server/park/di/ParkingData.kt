/*
 * Holds one parking card record as a Serializable data class and derives two values on every read:
 * a formatted start-to-end date range and whether the card can connect.
 */
package com.braberel.activity.server.park.di

import com.braberel.R
import com.belvabex.common.utils.AppUtils
import java.io.Serializable

data class ParkingData(
        val communityName: String = "",
        val cardNum: String = "",
        val startTime: String = "",
        val zoneName: String = "",
        val endTime: String = "",
        val timeTag: String = "",
        val expiredDays: Int = -1,
        val rentType: String = "",
        val roomNumName: String = "",
        val carNumList: MutableList<String>? = arrayListOf(),
        val id: String = "",
        val status: Int = -1,
        val carNumEditDays: String = ""
) : Serializable {
    val timeSpace: String get() = String.format(AppUtils.getStrByResId(R.string.time_to_time1), startTime, endTime)

    /**
     * This is true only for Normal (1) and Past (2); the default status of -1 maps to NONE and
     * gives false.
     */
    val canConnect: Boolean get() = getStatusMenu() in mutableListOf(ParkStatusMenu.Normal, ParkStatusMenu.Past)
}
