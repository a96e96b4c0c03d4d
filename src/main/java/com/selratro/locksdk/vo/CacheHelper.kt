/*
 * Holds process-wide session values in one singleton that any caller may read or overwrite;
 * nothing here resets them.
 */
package com.selratro.locksdk.vo

import com.selratro.ccks.SE
import com.selratro.virtualcard.SDKUser

object CacheHelper {

    var appId : String? = null
    var account : String? = null
    var cardId : String? = null
    var userSE : SE? = null
    var extUserId : String? = null
    var cUserId : String? = null
    var vcGetSuccess : Boolean = false
    var sdkUser : SDKUser? = null
}
