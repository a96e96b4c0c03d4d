/*
 * Starts bank card binding once the wallet is known to be open, passing the account holder's ID
 * number and name from GfInfoHelper. A closed wallet or a null result sends the user to the
 * account-opening page instead.
 */
package com.braberel.activity.server.checkoutcounter

import android.app.Activity
import android.os.Bundle
import com.hx.communityforhkyn.model.observer.BaseObserver
import com.norvarix.guangfa.helper.GfInfoHelper
import com.belvabex.common.utils.ArouterUtils

/**
 *是否开通钱包，已开通时跳转绑卡
 */
class InitializedBindCardObserver(private val activity: OrderPaymentActivity) : BaseObserver<Boolean>() {
    override fun onNext(isOpen: Boolean?) {
        super.onNext(isOpen)
        if (isOpen == true) {
            val userAccountInfo = GfInfoHelper.getUserAccountInfo(activity)
            val bundle = Bundle()
            bundle.putInt("type", 1)
            bundle.putString("certNo", userAccountInfo.certNo)
            bundle.putString("certName", userAccountInfo.custName)
            // The result returns to the activity under REQUEST_CODE_BIND_CARD, as with the
            // picker's new-card entry.
            ArouterUtils.startActivityForResult("/guangfa_purse/BindCardActivity", bundle, activity, OrderPaymentActivity.REQUEST_CODE_BIND_CARD)
        } else {
            ArouterUtils.startActivity("/guangfa_purse/OpenAccountPrivacyActivity")
        }
    }
}
