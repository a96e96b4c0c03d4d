/*
 * A function object whose every invocation constructs and returns a fresh GfBankManager.
 */
package com.braberel.activity.server.checkoutcounter

import com.hx.communityforhkyn.model.manager.GfBankManager

object GfBankManagerProvider : () -> GfBankManager {
    override fun invoke(): GfBankManager {
        return GfBankManager()
    }
}
