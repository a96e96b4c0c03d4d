/*
 * Sends a verification code to an account and submits the account and code to authenticate. Both
 * methods post through RetrofitFactory.legionService with RxUtil's schedulers and report through
 * one shared liveData, tagging each AuthWapper with an X value so observers can tell which call
 * finished. A successful auth writes the returned user id, the account and a generated nickname
 * into the stored UserInfo for the external user id, then sets CacheHelper.account. Toasts and the
 * loading dialog come from BaseViewModel helpers.
 */
package com.selratro.locksdk.model.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.text.TextUtils

import com.selratro.locksdk.base.BaseViewModel
import com.selratro.locksdk.model.bean.dbbean.UserInfo
import com.selratro.locksdk.model.http.HttpLegionObserver
import com.selratro.locksdk.model.http.request.RequestAuth
import com.selratro.locksdk.model.http.request.RequestCode
import com.selratro.locksdk.model.http.response.ResponseAuth
import com.selratro.locksdk.model.http.response.ResponseCode
import com.selratro.locksdk.vo.CacheHelper
import com.selratro.locksdk.vo.LoadingVo
import com.selratro.locksdk.vo.RxUtil
import com.selratro.smartlocker.model.http.RetrofitFactory

class AuthViewModel : BaseViewModel() {

    /**
     * Shared by both requests. Observers must check AuthWapper.x to know whether a value belongs
     * to code sending or to auth.
     */
    var liveData: MutableLiveData<AuthWapper> = MutableLiveData()

    /**
     * success defaults to false. cUserId is set only on a successful auth, to the returned UserId.
     */
    class AuthWapper(val x: X, val success: Boolean = false, val cUserId: String? = null)

    enum class X {
        SEND_CODE, AUTH
    }

    fun sendEmailCode(account: String, authType: String) {
        val request = RequestCode(account, authType)
        RetrofitFactory.legionService.sendEmailCode(request)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpLegionObserver<ResponseCode>(ResponseCode::class.java) {
                    override fun onSuccess(t: ResponseCode) {
                        liveData.value = AuthWapper(X.SEND_CODE, true)
                        showToast("验证码发送成功")
                    }

                    override fun onFailure(t: ResponseCode) {
                        liveData.value = AuthWapper(X.SEND_CODE, false)
                        showToast(t.message)
                    }

                    override fun onNetworkError(message: String) {
                        showToast(message)
                        liveData.value = AuthWapper(X.SEND_CODE, false)
                    }

                    // Runs the base observer's exception handling first, then posts a failed
                    // SEND_CODE result like the other failure paths.
                    override fun onException(e: Throwable) {
                        super.onException(e)
                        liveData.value = AuthWapper(X.SEND_CODE, false)
                    }
                })
    }

    /**
     * Shows the loading dialog first. Only the empty-UserId branch and the three error callbacks
     * call hideLoading.
     */
    fun auth(context: Context, extUserId: String, account: String, code: String, authType: String) {
        showLoading(LoadingVo.DIALOG_SHOW)
        val request = RequestAuth(extUserId, account, code, authType)
        RetrofitFactory.legionService.auth(request)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpLegionObserver<ResponseAuth>(ResponseAuth::class.java) {
                    override fun onSuccess(t: ResponseAuth) {
                        // A success reply with an empty or null UserId is treated as a failure.
                        if (!TextUtils.isEmpty(t.UserId)) {
                            // Requires that a UserInfo for extUserId is already stored. If the
                            // query returns null, the !! throws a NullPointerException.
                            var userInfo = UserInfo.queryUserInfoByExtUserId(context, extUserId)!!
                            userInfo.cUserId = t.UserId
                            userInfo.account = account
                            userInfo.nickName = UserInfo.generateNikeName(t.UserId)
                            // The record is saved before CacheHelper and liveData are updated, so
                            // observers that react to success can read the stored user.
                            UserInfo.saveUserInfo(context, userInfo)
                            CacheHelper.account = account
                            liveData.value = AuthWapper(X.AUTH, true, t.UserId)
                        } else {
                            hideLoading()
                            liveData.value = AuthWapper(X.AUTH, false)
                        }
                    }

                    override fun onFailure(t: ResponseAuth) {
                        hideLoading()
                        liveData.value = AuthWapper(X.AUTH, false)
                        showToast(t.message)
                    }

                    // Unlike sendEmailCode, a network error here posts nothing to liveData, and
                    // observers learn of it only from the toast.
                    override fun onNetworkError(message: String) {
                        hideLoading()
                        showToast(message)
                    }

                    // An exception only hides the loading dialog and prints the stack trace. No
                    // AUTH result is posted.
                    override fun onException(e: Throwable) {
                        hideLoading()
                        e.printStackTrace()
                    }
                })
    }

}
