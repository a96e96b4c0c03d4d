/*
 * Shows the payment record for a decoration. After reading decorationId from the bundle, it
 * requests the earnest record from FurnishManager and writes the payment time, the serial number
 * and the amount into three text views.
 */
package com.wi.share.guangfa.furnish.activity

import android.os.Bundle
import com.hx.communityforhkyn.model.domain.EarnestRecordInfoDto
import com.hx.communityforhkyn.model.manager.FurnishManager
import com.ray.common.ui.activity.BaseActivity
import com.wi.share.guangfa.furnish.R
import kotlinx.android.synthetic.main.activity_related_costs.*

class RelatedCostsActivity : BaseActivity() {
    private var decorationId: String? = ""

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_related_costs
    }

    override fun getBundleExtras(extras: Bundle?) {
        super.getBundleExtras(extras)
       // With null extras the safe call leaves decorationId null, and that null is passed on to
       // earnestRecordInfo.
       decorationId = extras?.getString("decorationId", "")
    }

    private lateinit var furnishManager: FurnishManager

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        setTitle("相关费用")
        furnishManager = FurnishManager()
        earnestRecordInfo()
    }
    private fun earnestRecordInfo() {
        showLoading(true)
        furnishManager.earnestRecordInfo(decorationId)
            .subscribe(object : BaseObserver<EarnestRecordInfoDto>() {
                override fun onNext(t: EarnestRecordInfoDto?) {
                    super.onNext(t)
                    // A null record skips the block, so all three fields keep their layout text.
                    t?.run {
                        tvPaymentTime.text = freezeTime // 支付时间
                        tvLoadNumber.text = freezeNo // 支付流水单号
                        tvBillAmount.text = "¥ $earnestMoney" // 支付金额
                    }
                }
            })
    }
}
