/*
 * Screen where the user confirms a phone number with an SMS code before moving on to change the
 * organization's super administrator. The send button validates the number, disables itself and
 * asks MineOrgViewModel to send a code. A success starts a countdown on that button, and a send
 * error re-enables it. The next button validates the number and code, then calls verifyCode. On
 * success the view model fetches change info for orgId, and its string opens
 * OrgChangeSuperSearchActivity. Each request shows a progress dialog that only the observer
 * callbacks cancel.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.CountDownUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.TitleBar
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.MineOrgViewModel
import kotlinx.android.synthetic.main.org_verify_phone_activity.*

/**
 * 手机号验证码验证，验证通过后进入更换超级管理员页面
 */
class OrgVerifyPhoneActivity : OrganizationBaseActivity() {
    private lateinit var mineOrgViewModel: MineOrgViewModel
    companion object {
        /**
         * Passed to startActivityForResult, so the calling activity can match this screen's result
         * in onActivityResult by this value.
         */
        const val Request_Code_Verify = 1014
        fun startOrgVerifyPhoneActivityForResult(activity: Activity, orgId: String) {
            val intent = Intent(activity, OrgVerifyPhoneActivity::class.java)
            intent.putExtra("orgId", orgId)
            activity.startActivityForResult(intent, Request_Code_Verify)
        }
    }

    // Refilled from edit_name on every send or next click, so each request uses the text shown at
    // that moment.
    private var phoneNum: String = ""
    private var orgId: String = ""
    override fun getLayoutId(): Int {
        return R.layout.org_verify_phone_activity
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        // The key "orgId" matches the extra written by startOrgVerifyPhoneActivityForResult.
        orgId = intent.getStringExtra("orgId")
        this.findViewById<TitleBar>(R.id.title_bar).customStyleWithLeft(this, getString(R.string.org_verify_phone))
        tx_send_verification.setOnClickListener {
            phoneNum = edit_name.text.toString()
            sendVerCode()
        }
        // The observers below are bound to this activity's lifecycle, so callbacks arrive only
        // while it is active.
        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
        observe(viewModel.sendCodeResp, this::sendCodeSuccess)
        observe(viewModel.sendCodeError, this::sendCodeErrorFun)
        observe(viewModel.defaultError, this::onDefaultError)
        observe(viewModel.verifyCodeResp, this::verifyCodeSuccess)
        observe(viewModel.changeOrgMessage, this::getChangeInfoSuccess)
        // The click handlers use this lateinit field, which is safe because clicks can only happen
        // after initialized has returned.
        mineOrgViewModel = viewModel
        img_next.setOnClickListener { register() }
    }


    /**
     * 发送验证码
     */
    private fun sendVerCode() {
        // Only a lower bound is checked: a 10-digit entry is rejected, while 11 or more characters
        // pass.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length < 11) {
            ToastUtil.show(mContext, R.string.org_input_phone_11)
            return
        }

        // The button stays disabled while the request is pending, which stops repeat sends.
        // sendCodeErrorFun or the end of the countdown turns it back on.
        tx_send_verification.isEnabled = false
        ProgressDialogUtils.showProgress(this)
        mineOrgViewModel.sendCode(orgId, phoneNum)
    }

    /**
     * 校验手机号和验证码
     */
    private fun register() {
        val code = edit_password.text.toString()
        phoneNum = edit_name.text.toString()
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length < 11) {
            ToastUtil.show(mContext, R.string.org_input_phone_11)
            return
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(mContext, R.string.org_please_in_ver_code)
            return
        }
        // Codes shorter than 6 characters are rejected locally without a request, but longer codes
        // are still sent.
        if (code.length < 6) {
            ToastUtil.show(mContext, R.string.org_ver_code_error)
            return
        }
        ProgressDialogUtils.showProgress(this)
        mineOrgViewModel.verifyCode(phoneNum, code)
    }


    internal fun sendCodeSuccess(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        doSendVerCode()
    }

    internal fun sendCodeErrorFun(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        tx_send_verification.isEnabled = true
    }

    internal fun onDefaultError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    // The progress dialog shown in register stays up through this second request and is cancelled
    // in getChangeInfoSuccess or onDefaultError.
    internal fun verifyCodeSuccess(baseResp: BaseResp?) {
        mineOrgViewModel.getChangeManageMsg(orgId)
    }

    internal fun getChangeInfoSuccess(str: String?) {
        ProgressDialogUtils.cancelProgress()
        OrgChangeSuperSearchActivity.startOrgChangeSuperSearchActivityForResult(this, orgId, str)
    }


    /**
     * 验证码发送倒计时
     */
    private fun doSendVerCode() {
        // onStart greys out and disables the button for the count of 60. onResult restores the
        // normal background, label and black text.
        CountDownUtils.countDown(this, 60, tx_send_verification, object : CountDownUtils.BaseResult {
            override fun onStart() {
                tx_send_verification.isEnabled = false
                tx_send_verification.setBackgroundResource(R.drawable.common_bg_code_gray)
                tx_send_verification.setTextColor(ContextCompat.getColor(this@OrgVerifyPhoneActivity, R.color.common_color_font_gray))
            }

            override fun onResult(e: Boolean?) {
                tx_send_verification.isEnabled = true
                tx_send_verification.setBackgroundResource(R.drawable.common_bg_btn_noraml)
                tx_send_verification.text = getString(R.string.org_get_ver_code)
                tx_send_verification.setTextColor(ContextCompat.getColor(this@OrgVerifyPhoneActivity, R.color.common_color_font_black))
            }
        })
    }
}
