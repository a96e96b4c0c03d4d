/*
 * Drives the payment countdown text on OrderPaymentActivity and closes the activity when time runs
 * out, unless the remaining time could not be fetched.
 */
package com.braberel.activity.server.checkoutcounter

import android.util.Log
import android.widget.TextView
import com.braberel.R
import com.selsatra.common.utlis.countdowntimer.OnCountDownTimerListener
import java.text.SimpleDateFormat

class CountDownTimerListener(
        private val dateFormat: SimpleDateFormat,
        private val activity: OrderPaymentActivity
) : OnCountDownTimerListener {
    override fun onTick(millisUntilFinished: Long) {

        Log.e("倒计时间隔", "onTick: $millisUntilFinished")
        val format = dateFormat.format(millisUntilFinished)
        // dateFormat must yield at least three colon-separated fields, and the second and third
        // are shown as minutes and seconds; a string such as 00:14:59 shows as 14分59秒.
        val split = format.split(":")
        val tvShengYuShiJian = activity.findViewById<TextView>(R.id.tvShengYuShiJian)
        val sFen = split[1]
        val seconds = split[2]
        tvShengYuShiJian.text = "支付剩余时间:${sFen}分${seconds}秒"
    }

    override fun onFinish() {
        if (activity.isTimeError) {
            println("时间请求异常")
        } else {
            activity.finish()
        }
    }

    override fun onCancel() {

    }
}
