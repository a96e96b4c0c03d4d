/*
 * Fills the second style of the "mine" home screen from MineHomeInfo by overriding the base
 * fragment's view hooks. showInfo writes the organization, profile, counters and
 * party-organization state, and caches the objects the three getters return. showNoLoginView
 * resets the same views to placeholder text instead. The check-organization row and its red point
 * go through setCheckRedPointLayoutVisible, which also resizes the background image. Click
 * handlers are bound by view id through ButterKnife and only forward to the base class.
 */
package com.belvabex.mine.home

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.OnClick

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.business.BusinessValueUtil
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.entity.CurrentOrgInfo
import com.belvabex.common.utils.ProductUtils
import com.belvabex.common.view.UamaImageView
import com.belvabex.common.view.UamaRefreshView
import com.belvabex.common.view.gridpasswordview.Util
import com.belvabex.mine.R
import com.belvabex.mine.bean.MineHomeInfo
import com.belvabex.mine.bean.MineUpdateNum
import com.belvabex.mine.bean.PartyOrgInfo
import kotlinx.android.synthetic.main.mine_fragment_main2.*

class MineHomeStyle2Fragment : MineHomeFragment() {
    // These fields are set only in showInfo; the getters return null until they are assigned.
    private var orgId:String? = null
    private var currentOrgInfo: CurrentOrgInfo? = null
    private var mPartyOrgInfo: PartyOrgInfo? = null
    companion object {
        /**
         * Returned as the base type, so callers depend only on MineHomeFragment.
         */
        fun newInstance(): MineHomeFragment {
            return MineHomeStyle2Fragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_fragment_main2
    }

    override fun updateBusinessUI() {
        // The wallet and score sections follow the business switches, whatever the login state.
        mWalletLayout.visibility = if (BusinessValueUtil.hasWalletCharge()) View.VISIBLE else View.GONE
        val hasUserIntegral = BusinessValueUtil.hasUserIntegral()
        mScoreLayout.visibility = if (hasUserIntegral) View.VISIBLE else View.GONE
    }

    override fun childConfig() {
        mSettingIcon.setOnClickListener {
            toSettingActivity()
        }

        setCheckRedPointLayoutVisible(false)
        // Pull-to-refresh calls refreshData.
        mRefreshView.addOnRefreshListener { this.refreshData() }
    }

    override fun setMyInvoiceGone() {
        my_invoice.visibility = View.GONE
    }

    // All counters show "0" and the check row is hidden. hideLoading then stops any refresh
    // spinner that was still running.
    override fun showNoLoginView() {
        mOrgView.text = "请登录"
        setCheckRedPointLayoutVisible(false)
        mUserName.text = "请登录"
        mMoneyTv.text = "0"
        mRedPacketTv.text = "0"
        mScoreTv.text = "0"
        my_invoice_hint.text = "查看我的发票"
        my_bill_hint.text = "查看我的账单"
        hideLoading()
    }

    // Shows or hides the check-organization row and sets the background image to 213 dp or 190 dp
    // high, so the image covers the row when it is shown. The red point is always hidden here, so
    // a caller that wants it must set it afterwards.
    private fun setCheckRedPointLayoutVisible(visible:Boolean) {
        mCheckRedPointLayout.visibility = if (visible) View.VISIBLE else View.GONE
        mCheckRedPoint.visibility = View.GONE
        val dp = if (visible) 213 else 190
        val layoutParams = mBgImage.layoutParams
        layoutParams.height = Util.dp2px(mContext, dp)
        mBgImage.layoutParams = layoutParams
    }

    override fun showInfo(info: MineHomeInfo?) {
        // A null info leaves the screen and the cached fields unchanged.
        info?:return
        if (info.currentOrgInfo != null) {
            currentOrgInfo = info.currentOrgInfo
            mOrgView.text = info.currentOrgInfo.orgName
            // A non-zero count shows the row, and the helper hides the red point first. The point
            // is then shown only for a positive count: a count of 3 shows it, while a negative
            // count shows the row without it.
            if (info.currentOrgInfo.structMenu != null && info.currentOrgInfo.structMenu.count != 0) {
                setCheckRedPointLayoutVisible(true)
                mCheckRedPoint.visibility = if (info.currentOrgInfo.structMenu.count > 0) View.VISIBLE else View.GONE
            } else {
                setCheckRedPointLayoutVisible(false)
            }
        } else {
            currentOrgInfo = null
            mOrgView.text = mContext.getString(R.string.uama_mine_relation)
            setCheckRedPointLayoutVisible(false)
        }
        mUserName.text = info.nickName
        mHeadIcon.setImage(info.headPicName)
        mRedPacketTv.text = info.redPacketCount.toString()
        mMoneyTv.text = ProductUtils.getThousandsMoneyStyle(info.money)
        mScoreTv.text = info.integralCnt.toString()

        //党建党员身份
        if ("1".equals(DataConstants.getCurrentUser().partyMemberAuthApproveStatus, true) && info.currentPartyOrgInfo != null) {
            orgId = info.currentPartyOrgInfo.partyOrgId
            mPartyOrgInfo = info.currentPartyOrgInfo
        } else {
            orgId = null
            mPartyOrgInfo = null
        }
        my_invoice_hint.text = "查看发票信息"
        my_bill_hint.text = "查看历史账单"
    }

    override fun getCurrentOrgInfo(): CurrentOrgInfo? {
        return currentOrgInfo
    }

    override fun getPartyOrgInfo(): PartyOrgInfo? {
        return mPartyOrgInfo
    }

    override fun getOrgId(): String? {
        return orgId
    }

    override fun updateNumber(updateNum: MineUpdateNum?) {
    }

    override fun showLoading() {
        // The view is read through a safe call, so showLoading does nothing when mRefreshView is
        // null.
        val refreshView = mRefreshView
        refreshView?.setRefreshing(true)
    }

    override fun hideLoading() {
        mRefreshView.setRefreshing(false)
    }

    override fun showMessage(msg: String?) {
        ToastUtil.show(getContext(), msg)
    }

    @OnClick(R.id.mCheckOrganizationLayout)
    override fun clickCheckOrganizationLayout() {
        super.clickCheckOrganizationLayout()
    }

    @OnClick(R.id.mOrganizationLayout)
    override fun clickOrganizationLayout() {
        super.clickOrganizationLayout()
    }

    @OnClick(R.id.mScoreLayout)
    override fun clickScoreLayout() {
        super.clickScoreLayout()
    }

    @OnClick(R.id.mRedPacketLayout)
    override fun clickRedPacketLayout() {
        super.clickRedPacketLayout()
    }

    @OnClick(R.id.mWalletLayout)
    override fun clickWalletLayout() {
        super.clickWalletLayout()
    }

    // Three separate rows share this handler.
    @OnClick(R.id.mPayRecordLayout, R.id.my_account_layout,R.id.loadSelfPayLayout)
    override fun clickAccountLayout() {
        super.clickAccountLayout()
    }

    @OnClick(R.id.my_order_layout)
    override fun clickOrderLayout() {
        super.clickOrderLayout()
    }

    @OnClick(R.id.my_bill_layout)
    override fun clickBillLayout() {
        super.clickBillLayout()
    }

    @OnClick(R.id.my_distribution_layout)
    override fun clickExpressLayout() {
        super.clickExpressLayout()
    }

    @OnClick(R.id.my_praise_layout)
    override fun clickInteractionLayout() {
        super.clickInteractionLayout()
    }

    @OnClick(R.id.my_invoice_layout)
    override fun clickInvoiceLayout() {
        super.clickInvoiceLayout()
    }

    @OnClick(R.id.my_address_layout)
    override fun clickAddressLayout() {
        super.clickAddressLayout()
    }
}
