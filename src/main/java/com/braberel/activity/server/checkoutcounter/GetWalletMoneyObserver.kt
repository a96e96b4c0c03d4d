/*
 * Reacts to whether the wallet is open: an open wallet reveals the card-switch text view and asks
 * the activity for the balance, while a closed one marks the balance as not opened and hides that
 * view.
 */
package com.braberel.activity.server.checkoutcounter

import android.view.View
import android.widget.TextView
import com.braberel.R
import com.hx.communityforhkyn.model.observer.BaseObserver

/**
 *获取钱包余额
 */
class GetWalletMoneyObserver(private val activity: OrderPaymentActivity) : BaseObserver<Boolean>() {
    override fun onNext(isOpen: Boolean?) {
        super.onNext(isOpen)
        // A null result is treated like a closed wallet.
        if (isOpen == true) {
            activity.findViewById<TextView>(R.id.tvQieHuanYinHangKa).visibility = View.VISIBLE
            activity.accountBalance()
        } else {
            activity.findViewById<TextView>(R.id.tvBalanceAmount).text = "(未开通)"
            if (activity.methodsPays.contains(22)) {
                activity.findViewById<TextView>(R.id.tvPay).text = "去开通"
            }
            activity.findViewById<TextView>(R.id.tvQieHuanYinHangKa).visibility = View.GONE
        }
    }
}
