/*
 * Shows a long toast that reuses one Toast instance and cancels it two seconds after the latest
 * message.
 */
package com.selratro.locksdk.vo

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.widget.Toast

object CustomToast {
    private var mToast: Toast? = null
    private val mHandler = Handler()

    private val cancelToastRunnable = Runnable { mToast?.cancel() }

    fun toast(context: Context, message: String) {
        if (TextUtils.isEmpty(message))return
        // Dropping the pending cancel restarts the 2000 ms window, so a quick run of messages
        // stays up until 2000 ms after the last one.
        mHandler.removeCallbacks(cancelToastRunnable)
        if (mToast != null) {
            // Only the context from the first call creates the toast; later calls just change its
            // text.
            mToast?.setText(message)
        } else {
            mToast = Toast.makeText(context, message, Toast.LENGTH_LONG)
        }
        mHandler.postDelayed(cancelToastRunnable, 2000L)
        mToast?.show()
    }
}
