/*
 * Parses "year-month" strings and compares a selected month with the current one to decide a dues
 * payment status. getStatus relies on the private parsers, which turn malformed parts into 0
 * rather than throwing.
 */
package com.belvabex.mine.party.service

/**
 * @Description:  党费工具类
 */
class PartyDuesUtils {
    companion object {
        const val PAY_STATUS_PAYED = 1 //已缴纳
        const val PAY_STATUS_PAST = 2 //过往
        const val PAY_STATUS_CUR = 3 //当前
        const val PAY_STATUS_WILL = 4 //未来

        fun getYear(date: String): String {
            // Without a dash the result is empty. With a dash, split yields at least two parts, so
            // index 1 in getMonth is in range.
            if (!date.contains("-")) return ""
            return date.split("-")[0]
        }

        fun getMonth(date: String): String {
            if (!date.contains("-")) return ""
            return date.split("-")[1]
        }

        private fun getYearValue(date: String): Int {
            var result = 0
            try {
                // Non-numeric text leaves the result at 0, including the empty string returned
                // when there is no dash.
                result = getYear(date).toInt()
            } catch (e: NumberFormatException) {

            }
            return result
        }

        private fun getMonthValue(date: String): Int {
            var result = 0
            try {
                result = getMonth(date).toInt()
            } catch (e: NumberFormatException) {

            }
            return result
        }

        fun getDateStr(date: String): String {
            if (!date.contains("-")) return date
            val array = date.split("-")
            if (array.size < 2) return date
            // For example, "2023-05" becomes "2023年05月", and any parts after the second are
            // dropped.
            return array[0] + "年" + array[1] + "月"
        }

        fun getStatus(curDate: String, selectDate: String, orderStatus: Int, overCollectionTime: Boolean): Int {
            // Statuses 2 to 4 map straight to PAY_STATUS_PAYED. Only status 1 is classified by
            // date, and any other value returns 0.
            if (PAY_STATUS_PAST == orderStatus || PAY_STATUS_CUR == orderStatus || PAY_STATUS_WILL == orderStatus) return PAY_STATUS_PAYED

            if (PAY_STATUS_PAYED == orderStatus) {
                // With curDate "2023-05", a selectDate of "2022-12" gives PAST and "2023-07" gives
                // WILL. "2023-05" gives CUR unless overCollectionTime turns it into PAST.
                return if (getYearValue(selectDate) < getYearValue(curDate)) { //选择的年份小于当前年份
                    PAY_STATUS_PAST
                } else if (getYearValue(selectDate) == getYearValue(curDate)) {
                    if (getMonthValue(selectDate) > getMonthValue(curDate)) { //当前年份,选择的月份大于当前月份
                        PAY_STATUS_WILL
                    } else if (getMonthValue(selectDate) == getMonthValue(curDate)) { //同年,同月
                        if (overCollectionTime) PAY_STATUS_PAST else PAY_STATUS_CUR
                    } else PAY_STATUS_PAST
                } else {
                    PAY_STATUS_WILL
                }
            }

            return 0
        }
    }
}
