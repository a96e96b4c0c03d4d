/*
 * Sets up the payment screen's title bar, using the "subjectName" extra or a string-resource
 * fallback, with right-hand text whose click block is empty. setTownTitleInfo fills the tx_head
 * and tx_content header texts from login, organisation and community state held in RolesUtil and
 * DataConstants.
 */
package com.belvabex.bulter.tenement

import android.text.TextUtils
import android.view.View

import com.belvabex.common.base.BaseActivity
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.utils.RolesUtil

import kotlinx.android.synthetic.main.butler_payment_main_activity.*

class PaymentMainActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.butler_payment_main_activity

    override fun initialized() {
        val subjectName = intent.getStringExtra("subjectName")
        // TextUtils.isEmpty treats both a missing extra (null) and "" as empty, so either case
        // falls back to the resource title.
        val title = if (TextUtils.isEmpty(subjectName)) {
            getString(R.string.butler_tenement_title)
        } else {
            subjectName
        }
        title_bar.customStyleWithRightText(this,title,getString(R.string.butler_tenement_record_)){
        }
    }

    // Exactly one branch runs: not logged in, logged in without an organisation, or logged in with
    // one.
    fun setTownTitleInfo() {
        if (!RolesUtil.isLogin()) {
            tx_head.setText(R.string.please_log_in)
            tx_content.gone()
        } else if (!RolesUtil.hasOrg()) {
            tx_head.gone()
            if (!TextUtils.isEmpty(DataConstants.getCommunityName())) {
                tx_content.setText(DataConstants.getCommunityName())
            }
        } else {
            // With an organisation, the content shows its name and the head shows the community.
            // An empty value leaves that view's previous text in place.
            tx_head.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(DataConstants.getCurrentUser().currentOrgInfo.orgName)) {
                tx_content.setText(DataConstants.getCurrentUser().currentOrgInfo.orgName)

            }
            if (!TextUtils.isEmpty(DataConstants.getCommunityName())) {
                tx_head.setText(DataConstants.getCommunityName())
            }
        }
    }

}
