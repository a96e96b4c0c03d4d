package com.belvabex.mine.party.service

/**
 * One year of the party dues calendar: the year and its months, in the order the server sent them.
 * It is opened with the first month of that year; later months of the same year are added to yearList.
 */
class PartyCalendarBean(year: String, firstMonth: PartyBean) {
    val year: String = year
    val yearList: ArrayList<PartyBean> = arrayListOf(firstMonth)
}
