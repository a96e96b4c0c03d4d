/*
 * Starts the payment countdown from the remaining time returned in seconds, converted to
 * milliseconds; for example, 900 becomes 900000.
 */
package com.braberel.activity.server.checkoutcounter

import android.util.Log
import com.hx.communityforhkyn.model.observer.BaseObserver

class PayRemainTimeObserver(private val activity: OrderPaymentActivity) : BaseObserver<Int>() {
    override fun onNext(t: Int?) {
        super.onNext(t)
        Log.e("payRemainTime", "onNext: $t")
        t?.also { activity.countDownTimerStart(it * 1000L) }
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        e?.printStackTrace()
        // This is set before the zero countdown starts, so the timer listener's onFinish sees the
        // error and keeps the activity open.
        activity.isTimeError = true
        activity.countDownTimerStart(0)
    }
}
