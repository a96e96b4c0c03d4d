/*
 * Checks the payment password before a card is unbound. The six-cell input updates isPasswordOk on
 * every change. A finished entry is combined with Constants.KEY, hashed through SecureUtils and
 * sent to the server, but only when it is exactly six characters long. A reply whose msg is "ok"
 * sets result 211 and closes the page, which CardInfoActivity takes as its signal to unbind. Any
 * other reply or error is shown as a toast, and the page stays open for another try.
 */
package com.wi.share.guangfa.purse.activity.mine

import android.os.Bundle
import android.widget.TextView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.alibaba.android.arouter.facade.annotation.Route
import com.ray.common.ui.activity.BaseActivity
import com.selsatra.common.utlis.Toasts
import com.belvabex.common.constant.Constants
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.SecureUtils
import com.belvabex.common.view.gridpasswordview.GridPasswordView
import com.wi.share.guangfa.purse.R

import retrofit2.Call

/**
 * 验证密码
 * */

@Route(path = "/guangfa_purse/VerifyPwdActivity")
class VerifyPwdActivity : BaseActivity() {

    private val cardService: CardService = RetrofitManager.createService(CardService::class.java)
    /**
     * Tracks whether the current input is exactly six characters; onInputFinish submits only while
     * it is true.
     */
    private var isPasswordOk: Boolean = false

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_verify_pwd
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        setTitle("解绑银行卡")
        findViewById<GridPasswordView>(R.id.et_password).setOnPasswordChangedListener(object :
            GridPasswordView.OnPasswordChangedListener {
            override fun onTextChanged(psw: String?) {
                isPasswordOk = psw!!.length == 6
            }

            override fun onInputFinish(psw: String?) {
                if (isPasswordOk) {
                    findViewById<GridPasswordView>(R.id.et_password).forceInputViewCancelFocus()
                    val password =
                        findViewById<GridPasswordView>(R.id.et_password).passWord + Constants.KEY
                    // The server receives the hash of the password plus Constants.KEY, not the
                    // typed digits themselves.
                    var sha = SecureUtils.getSHA(password)
                    verifyPayPwd(sha)
                }
            }

        })
        findViewById<TextView>(R.id.tv_forget).setOnClickListener {
            // Opens password recovery with type 2; this page is not finished and stays underneath.
            ArouterUtils.startActivity("/guangfa_purse/ForgetPasswordActivity", "type", 2)
        }
    }

    private fun verifyPayPwd(pwd: String) {
        showLoading(true)
        val params = HashMap<String, String>()
        params["password"] = pwd
        AdvancedRetrofitHelper.enqueue(this, cardService.verifyPayPwd(params), object : SimpleRetrofitCallback<SimpleResp<String>>() {
            override fun onSuccess(call: Call<SimpleResp<String>>?, resp: SimpleResp<String>?) {
                super.onSuccess(call, resp)
                showLoading(false)
                // Success depends on the message text, not on the callback firing: a reply with
                // any other msg is shown to the user and no result is set.
                if (resp?.msg == "ok") {
                    setResult(211)
                    finish()
                } else if (resp != null) {
                    Toasts.showToast(mContext, resp.msg)
                }
            }

            override fun onError(call: Call<SimpleResp<String>>?, baseResp: BaseResp?) {
                super.onError(call, baseResp)
                if (baseResp != null) {
                    Toasts.showToast(mContext, baseResp.msg)
                }
                showLoading(false)
            }
        })
    }
}
