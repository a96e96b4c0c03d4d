/*
 * Runs the lock SDK's secure-element setup in stages and posts each result as a StasusWarpper to
 * wapperLiveData. deviceSEInit runs first and caches the returned SDKUser in CacheHelper.sdkUser.
 * The later stages read that field with !!, so deviceSEInit must succeed before anyUserSEInit,
 * userSEInit or changeDevice is called. anyUserSEInit reuses an anySE user id saved in shared
 * preferences, or applies for a new id and saves it before it initializes. userSEInit can report
 * NEW_DEVICE, and changeDevice then submits an SMS code to verify the device.
 */
package com.selratro.locksdk.model.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.content.Context

import com.selratro.locksdk.R
import com.selratro.locksdk.base.BaseViewModel
import com.selratro.locksdk.model.http.HttpCCKSObserver
import com.selratro.locksdk.model.viewmodel.CCKSViewModel.CCKSSLoadingStatus.*
import com.selratro.locksdk.utils.L
import com.selratro.locksdk.utils.SharedPreferencesHelper
import com.selratro.locksdk.vo.CacheHelper
import com.selratro.locksdk.vo.RxUtil
import com.selratro.virtualcard.SDKExpection
import com.selratro.virtualcard.SDKFactory
import com.selratro.virtualcard.SDKUser
import com.selratro.virtualcard.User
import com.selratro.virtualcard.http.AuthHeader

import java.util.Objects

class CCKSViewModel : BaseViewModel() {

    companion object {
        /**
         * Shared-preferences key holding the anySE user id. A failed anySE init writes an empty
         * string here, and anyUserSEInit treats that the same as a missing key, so the next call
         * applies for a new id.
         */
        val ANY_SE_USER_ID_KEY = "lock_any_user_id"
    }


    /**
     * One channel carries the results of every stage in turn, so observers tell the device, anySE,
     * user and new-device outcomes apart only by status.
     */
    var wapperLiveData: MutableLiveData<StasusWarpper> = MutableLiveData()


    /**
     * Only status is always set. The other fields depend on the stage: for example, mobile is
     * filled only for NEW_DEVICE, and user only by the anySE init callbacks.
     */
    data class StasusWarpper(val status: CCKSSLoadingStatus, val sdkUser: SDKUser? = null, var user: User? = null, var mobile: String? = null, var tipMessage: String? = null)

    /**
     * Each setup stage has a success and failure pair. NEW_DEVICE and the NEW_DEVICE_AUTH pair
     * cover the SMS device-verification branch handled by changeDevice.
     */
    enum class CCKSSLoadingStatus {
        DEV_INIT_SUCCESS,//设备安全芯片域初始化成功
        DEV_INIT_FAILURE,//设备安全芯片域初始化失败

        ANY_INIT_SUCCESS,//anySE初始化成功
        ANY_INIT_FAILURE,//anySE初始化失败

        USER_INIT_SUCCESS,//UserSE初始化成功
        USER_INIT_FAILURE,//UserSE初始化失败

        USER_NOT_REGIST,//用户未注册

        NEW_DEVICE,//初始化出现异常，需要重新安全校验新设备

        NEW_DEVICE_AUTH_SUCCESS,//新设备安全校验成功
        NEW_DEVICE_AUTH_FAILURE,//新设备安全校验失败
    }


    /**
     * First stage: initializes the SDK with the cached app id and the fixed version string "1.0".
     * On success it caches the SDKUser that every later stage depends on.
     */
    fun deviceSEInit(context: Context) {
        SDKFactory.getSingleton().sdkInit(context, CacheHelper.appId, "1.0")
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpCCKSObserver<SDKUser>() {
                    override fun onSuccess(t: SDKUser) {
                        // The SDKUser is cached before the post, so an observer that reacts to
                        // DEV_INIT_SUCCESS by starting the next stage finds sdkUser already set.
                        CacheHelper.sdkUser = t
                        wapperLiveData.value = StasusWarpper(DEV_INIT_SUCCESS, t)
                    }

                    // The SDKUser returned with the failure is passed along, so observers can
                    // inspect it together with the retry message.
                    override fun onFailure(t: SDKUser) {
                        var msgStr = context.resources.getString(R.string.lock_string_safe_kj_loading_failure_retry)
                        wapperLiveData.value = StasusWarpper(DEV_INIT_FAILURE, t, tipMessage = msgStr)
                    }

                    // Any throwable, SDKExpection or not, reports DEV_INIT_FAILURE so the UI can
                    // offer a retry.
                    override fun onException(e: Throwable) {
                        wapperLiveData.value = StasusWarpper(DEV_INIT_FAILURE, tipMessage = context.resources.getString(R.string.lock_string_safe_kj_loading_failure_retry))
                    }

                    // Network errors use their own retry string, so the user can tell a
                    // connectivity problem apart from an SDK init failure.
                    override fun onNetworkError(message: String) {
                        wapperLiveData.value = StasusWarpper(DEV_INIT_FAILURE, tipMessage = context.resources.getString(R.string.lock_string_net_error_retry))
                    }

                })
    }

    /**
     * 连接锁app-如果有anyuserId先anyUserId初始化 没有的话执行申请再初始化
     */
    fun anyUserSEInit(context: Context) {
        // The null default makes a never-saved key read as null. Both null and the empty string
        // left by a failed init lead to applyAnySE.
        var anyUserId = SharedPreferencesHelper.getValueByKey(context, ANY_SE_USER_ID_KEY, null)
        if (!anyUserId.isNullOrEmpty()) {
            anyUserSEInit(context, anyUserId!!)
        } else {
            applyAnySE(context)
        }
    }

    /**
     * Requests a new anySE user id. The id is saved before init runs, so it survives an init that
     * ends in an exception or a network error; only the init's onFailure clears it.
     */
    private fun applyAnySE(context: Context) {
        CacheHelper.sdkUser!!
                .applyAnySe()
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpCCKSObserver<SDKUser>() {
                    override fun onSuccess(t: SDKUser) {
                        SharedPreferencesHelper.putValueByKey(context, ANY_SE_USER_ID_KEY, t.userId)
                        anyUserSEInit(context, t.userId)
                    }

                    override fun onFailure(t: SDKUser) {
                        wapperLiveData.value = StasusWarpper(ANY_INIT_FAILURE, t, tipMessage = context.resources.getString(R.string.lock_string_safe_kj_loading_failure_retry))
                    }

                    // Throwables that are not SDKExpection post nothing, so observers receive no
                    // status for them.
                    override fun onException(e: Throwable) {
                        if (e is SDKExpection) {
                            wapperLiveData.value = StasusWarpper(ANY_INIT_FAILURE, tipMessage = context.resources.getString(R.string.lock_string_safe_kj_loading_failure_retry))
                        }
                    }

                    override fun onNetworkError(message: String) {
                        wapperLiveData.value = StasusWarpper(ANY_INIT_FAILURE, tipMessage = context.resources.getString(R.string.lock_string_net_error_retry))
                    }

                })

    }


    /**
     * Initializes anySE for a known user id, whether it came from preferences or from applyAnySE.
     */
    private fun anyUserSEInit(context: Context, userId: String) {
        CacheHelper.sdkUser!!
                .userInitAnySe(userId)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpCCKSObserver<User>() {
                    override fun onFailure(t: User) {
                        // Clearing the id makes the next anyUserSEInit call apply for a new id
                        // instead of reusing the rejected one.
                        SharedPreferencesHelper.putValueByKey(context, ANY_SE_USER_ID_KEY, "")
                        wapperLiveData.value = StasusWarpper(ANY_INIT_FAILURE, user = t)
                    }

                    override fun onSuccess(t: User) {
                        //初始化成功
                        AuthHeader.getInstance().extUserId = CacheHelper.extUserId!!
                        wapperLiveData.value = StasusWarpper(ANY_INIT_SUCCESS, user = t)
                    }

                    // As in applyAnySE, only SDKExpection produces a failure status here; other
                    // throwables post nothing.
                    override fun onException(e: Throwable) {
                        if (e is SDKExpection) {
                            wapperLiveData.value = StasusWarpper(ANY_INIT_FAILURE, tipMessage = context.resources.getString(R.string.lock_string_safe_kj_loading_failure_retry))
                        }
                    }

                    override fun onNetworkError(message: String) {
                        wapperLiveData.value = StasusWarpper(ANY_INIT_FAILURE, tipMessage = context.resources.getString(R.string.lock_string_net_error_retry))
                    }
                })
    }


    /**
     * Third stage: initializes the user SE for the given external user id. The outcome is one of
     * four: success, unverified new device, unregistered user, or generic failure.
     */
    fun userSEInit(context: Context, extUserId: String) {
        L.i("userSEInit: extUserId: ${extUserId}")
        CacheHelper.sdkUser!!.userInit(extUserId)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpCCKSObserver<User>() {
                    override fun onSuccess(t: User) {
                        wapperLiveData.value = StasusWarpper(USER_INIT_SUCCESS)
                    }

                    override fun onFailure(t: User) {
                        // Objects.equals accepts a null retCode. For example, retCode "C012" posts
                        // NEW_DEVICE with the phone from outUserInfoRes in mobile, while any other
                        // code posts USER_INIT_FAILURE with no message.
                        if (Objects.equals("C012", t.retCode)) {
                            //未验证新设备
                            wapperLiveData.value = StasusWarpper(NEW_DEVICE, mobile = t.outUserInfoRes.phone, tipMessage = context.resources.getString(R.string.lock_string_safe_kj_loading_failure_retry))
                        } else {
                            wapperLiveData.value = StasusWarpper(USER_INIT_FAILURE)
                        }
                    }

                    override fun onException(e: Throwable) {
                        // Only C014 maps to USER_NOT_REGIST; other SDK errors and non-SDK
                        // throwables report USER_INIT_FAILURE.
                        if (e is SDKExpection && Objects.equals("C014", e.errCode)) {
                            wapperLiveData.value = StasusWarpper(USER_NOT_REGIST, tipMessage = context.resources.getString(R.string.lock_string_safe_kj_loading_failure_retry))
                        } else {
                            wapperLiveData.value = StasusWarpper(USER_INIT_FAILURE)
                        }
                    }

                    override fun onNetworkError(message: String) {
                        wapperLiveData.value = StasusWarpper(ANY_INIT_FAILURE, tipMessage = context.resources.getString(R.string.lock_string_net_error_retry))
                    }

                })

    }


    /**
     * Verifies this phone as a new device using the SMS code, after userSEInit has reported
     * NEW_DEVICE.
     */
    fun changeDevice(sms: String) {
        CacheHelper.sdkUser!!.changeDevice(sms)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpCCKSObserver<SDKUser>() {
                    override fun onSuccess(t: SDKUser) {
                        // A callback that reaches onSuccess still counts as an auth failure when
                        // the returned SDKUser has isSuccess false.
                        if (t.isSuccess) {
                            wapperLiveData.value = StasusWarpper(NEW_DEVICE_AUTH_SUCCESS, tipMessage = "安全认证成功")
                        } else {
                            wapperLiveData.value = StasusWarpper(NEW_DEVICE_AUTH_FAILURE, tipMessage = "安全认证失败")
                        }
                    }

                    override fun onFailure(t: SDKUser) {
                        wapperLiveData.value = StasusWarpper(NEW_DEVICE_AUTH_FAILURE, tipMessage = "安全认证失败")
                    }

                    override fun onException(e: Throwable) {
                        // The stack trace is printed, and the error is then reported the same way
                        // as an auth failure.
                        e.printStackTrace()
                        wapperLiveData.value = StasusWarpper(NEW_DEVICE_AUTH_FAILURE, tipMessage = "安全认证失败")
                    }

                    override fun onNetworkError(message: String) {
                        // Network errors only show a toast and post no status, so observers
                        // waiting for a NEW_DEVICE_AUTH result receive nothing in this case.
                        showToast(message)
                    }

                })
    }

}
