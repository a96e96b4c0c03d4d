/*
 * Shows a page titled from the "title" extra, with a button that opens the party-member completion
 * form. When the current user's approval status is "0", it swaps in a review-pending message and
 * hides the button, so the form cannot be opened while review is pending.
 */
package com.belvabex.organization.party

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.organization.R
import kotlinx.android.synthetic.main.party_default_activity.*

@Route(path = "/uama_organization/PartyDefaultActivity")
class PartyDefaultActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.party_default_activity
    }

    override fun initialized() {
        title_tv.text = intent.getStringExtra("title")
        back.setOnClickListener { onBackPressed() }
        if ("0" == DataConstants.getCurrentUser().partyMemberAuthApproveStatus) {
            party_default_tv1.text = "正在审核您的党员资料"
            party_default_tv2.text = "如有问题请联系所在党组织管理员"
            btn_go.visibility = View.GONE
        }
        btn_go.setOnClickListener { ArouterUtils.startActivity("/uama_organization/PartyCompleteActivity") }
    }
}
