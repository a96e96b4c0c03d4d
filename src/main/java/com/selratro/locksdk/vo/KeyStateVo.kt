/*
 * Decides from the update time saved for each card whether a lock key is due for refresh or has
 * expired. It converts an interval in hours to milliseconds before comparing.
 */
package com.selratro.locksdk.vo

import android.content.Context

class KeyStateVo {
    companion object {
        fun checkLockKeyUpdate(context: Context, cardId: String, keyInterval: Int): Boolean {

            // For example, keyInterval 24 gives 86,400,000 − 216,000 = 86,184,000 ms. An update is
            // therefore reported shortly before checkLockKeyValid reports expiry for the same
            // hours.
            val updateInterval = keyInterval.toLong() * 60 * 60 * 1000 - 216000
            return checkLockKeyValid(context, cardId, updateInterval)
        }

        fun checkLockKeyValid(context: Context, cardId: String, keyInterval: Int): Boolean {
            val interval = keyInterval.toLong() * 60 * 60 * 1000
            return checkLockKeyValid(context, cardId, interval)
        }

        private fun checkKeyValid() {

        }

        private fun checkLockKeyValid(context: Context, cardId: String, keyInterval: Long): Boolean {
            val applicationContext = context.applicationContext
            val lastTime = LockShareP.getKeyUpdateTime(applicationContext, cardId)
            // A card with no saved time counts as due, so the first check returns true.
            if (lastTime.isNullOrEmpty()) return true

            // Throws NumberFormatException if the stored string is not a number.
            val ltime = lastTime.toLong()
            // For example, a time saved at 1,000 with an interval of 3,600,000 returns true from
            // 3,601,000 ms onward.
            return System.currentTimeMillis() >= ltime + keyInterval
        }
    }
}
