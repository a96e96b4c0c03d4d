/*
 * Handles the wallet balance response for OrderPaymentActivity: it stores the balance on the
 * activity, compares it with the amount due to set the pay button text, and calls
 * onWalletMoneyNotEnough when the wallet falls short.
 */
package com.braberel.activity.server.checkoutcounter

import android.util.Log
import android.widget.TextView
import com.hx.communityforhkyn.model.domain.AccountBalanceDto
import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.hx.communityforhkyn.model.observer.BaseObserver

/**
 *获取钱包余额的观察者
 */
class AccountBalanceObserver(private val activity: OrderPaymentActivity) : BaseObserver<AccountBalanceDto>() {
    override fun onNext(it: AccountBalanceDto?) {
        super.onNext(it)
        print("获取钱包余额: $it")
        Log.e("获取钱包余额", "onNext: $it")
        try {
            it?.apply {
                activity.setWalletMoney(this.currentAvaBalance)
            }
            // Without an amount due there is nothing to compare, so the balance is stored but the
            // button text is left as it was.
            if (activity.shouldPayMoney == null) {
                return
            }
            activity.run {
                // Equal amounts count as enough; for example, a balance of 50 against 80 due takes
                // the else branch.
                if (walletMoney!! >= shouldPayMoney!!) {
                    findViewById<TextView>(R.id.tvPay).text = "立即支付"
                } else {

                    if (methodsPays.contains(22)) {
                        findViewById<TextView>(R.id.tvPay).text = "去充值"
                    }
                    onWalletMoneyNotEnough()
                }
            }

        } catch (e: NumberFormatException) {
            e.printStackTrace()
            ToastUtil.show(activity, R.string.checkout_counter_wallet_money_conversion_exception)
        }
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        print("获取钱包余额onNext: ${e?.message}")
        e?.printStackTrace()

    }
}
