/*
 * Stores each card's key update time as a string in shared preferences; KeyStateVo reads it back
 * for its checks.
 */
package com.selratro.locksdk.vo

import android.content.Context
import com.selratro.locksdk.utils.SharedPreferencesHelper

class LockShareP {
    companion object {
        /**
         * The card id is appended directly, so card A12 is stored under key_update_timeA12.
         */
        private var KEY_UPDATE_TIME = "key_update_time"

        fun saveKeyUpdateTime(context: Context, cardId: String, time: Long) {
            SharedPreferencesHelper.putValueByKey(context, KEY_UPDATE_TIME + cardId, time.toString())
        }

        fun getKeyUpdateTime(context: Context, cardId: String): String {
            return SharedPreferencesHelper.getValueByKey(context, KEY_UPDATE_TIME + cardId, "")
        }
    }
}
