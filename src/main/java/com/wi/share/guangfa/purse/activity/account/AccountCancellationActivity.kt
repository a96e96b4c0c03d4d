/*
 * Shows a reason text handed in by the launching screen and closes either when tvNext is tapped or
 * when a CancerAccountEvent arrives.
 */
package com.wi.share.guangfa.purse.activity.account

import android.os.Bundle
import com.hx.communityforhkyn.model.manager.GfBankManager
import com.ray.common.ui.activity.BaseActivity
import com.selsatra.model.base.event.CancerAccountEvent
import com.wi.share.guangfa.purse.R
import kotlinx.android.synthetic.main.activity_account_cancellation.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountCancellationActivity : BaseActivity() {
    private val gfBankManager: GfBankManager by lazy {
        GfBankManager()
    }


    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_account_cancellation
    }

    private var error: String = ""
    /**
     * The error extra carries the reason text that initViewsAndEvents puts into tvReason.
     */
    override fun getBundleExtras(extras: Bundle?) {
        super.getBundleExtras(extras)
        error = extras?.getString("error", "").toString()
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        setTitle("自助销户")
        tvReason.text = error
        tvNext.setOnClickListener {
            finish()
        }
    }

    /**
     * Runs on the main thread for each CancerAccountEvent delivered while this instance is
     * registered, such as the one AccountCancellation1Activity posts after a successful
     * cancellation, so this screen closes with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cancerAccount(event: CancerAccountEvent?) {
        finish()
    }

}
