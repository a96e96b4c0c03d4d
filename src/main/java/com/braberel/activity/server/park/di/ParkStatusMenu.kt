/*
 * Pairs each parking status code with a label from app resources, which is read when the enum
 * first loads, so an app context must exist by then.
 */
package com.braberel.activity.server.park.di

import com.braberel.R
import com.belvabex.common.utils.AppUtils

enum class ParkStatusMenu(val statusCode: Int, val statuStr: String) {
    UnOpen(0, AppUtils.getAppContext().getString(R.string.unactivate)),
    Normal(1, AppUtils.getAppContext().getString(R.string.normal)),
    Past(2, AppUtils.getStrByResId(R.string.have_expired)),
    Close(3, AppUtils.getStrByResId(R.string.has_closed)),
    /**
     * The fallback for unknown codes, with an empty label.
     */
    NONE(-1, "")
}
