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
        val carNumList: List<String>? = arrayListOf(),
        val id: String = "",
        val status: Int = -1,
        val carNumEditDays: String = ""
) : Serializable {
    /**
     * Fills the time_to_time1 format with startTime then endTime in that order.
     */
    fun getTimeSpace(): String = String.format(AppUtils.getStrByResId(R.string.time_to_time1), startTime, endTime)

    /**
     * Only Normal and Past allow connecting; UnOpen, Close and unknown statuses do not.
     */
    fun getCanConnect(): Boolean = getStatusMenu() in mutableListOf(ParkStatusMenu.Normal, ParkStatusMenu.Past)
}
