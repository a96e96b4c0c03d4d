/*
 * Uses the customer's account data to decide on the first bank section: with an account number it
 * loads the bank list for the ID number, and without one it hides that section.
 */
package com.braberel.activity.server.checkoutcounter

import android.view.View
import android.widget.LinearLayout
import com.braberel.R
import com.hx.communityforhkyn.model.observer.BaseObserver
import com.norvarix.guangfa.helper.UserAccountInfoDto

/**
 *客户要素查询
 */
class QueryCustSignInfoObserver(private val activity: OrderPaymentActivity) :
        BaseObserver<UserAccountInfoDto>() {
    override fun onNext(data: UserAccountInfoDto) {
        super.onNext(data)
        // 客户要素查询
        if (data.accountNo.isNotEmpty()) {
            // With an account but an empty ID number, nothing is loaded and the section stays as
            // it was.
            if (data.certNo.isNotEmpty()) {
                activity.bankList(data.certNo)
            }
        } else {
            activity.findViewById<LinearLayout>(R.id.ll_gf_first).visibility = View.GONE
        }
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        activity.showLoading(false)
    }
}
