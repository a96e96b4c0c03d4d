/*
 * Keeps each user's default pass card id in shared preferences. The key is a fixed prefix followed
 * by the user id, so user u1 maps to key_pcd_card_idu1.
 */
package com.selratro.locksdk.vo

import android.content.Context
import com.selratro.locksdk.utils.SharedPreferencesHelper

/**
 * 存放通行证相关信息，save get or remove
 */
class PasscardUtil {
    companion object {

        private const val KEY_PASS_CARD_DEFAULT_CARD_ID = "key_pcd_card_id" //默认通行证cardId

        fun getDefaultPasscardIdByUserId(context: Context, userId: String): String {
            // Passes null as the default for a user who has no saved card.
            return SharedPreferencesHelper.getValueByKey(context, KEY_PASS_CARD_DEFAULT_CARD_ID + userId, null)
        }

        fun saveDefaultPasscardIdByUserId(context: Context, userId: String, cardId: String) {
            // Saving again for the same user overwrites the earlier card id.
            SharedPreferencesHelper.putValueByKey(context, KEY_PASS_CARD_DEFAULT_CARD_ID + userId, cardId)
        }

        fun removeDefaultPasscardIdByUserId(context: Context, userId: String) {
            // After removal, a get for this user falls back to its null default.
            SharedPreferencesHelper.removeValueByKey(context, KEY_PASS_CARD_DEFAULT_CARD_ID + userId)
        }
    }
}
