/*
 * Decides whether an external user id belongs to a registered account and publishes the outcome as
 * a LoadingResult on liveData. It first reads the stored UserInfo, and when both cUserId and
 * account are non-blank it caches them in CacheHelper and posts SUCCESS with no network call.
 * Otherwise it sends a check-auth request through the Retrofit legion service with RxUtil
 * schedulers, then maps the reply flag and the failure callbacks onto Status values. A registered
 * reply is written to CacheHelper and the database before SUCCESS is posted. Both UserInfo lookups
 * use !!, so a row for extUserId must already exist.
 */
package com.selratro.locksdk.model.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import com.selratro.locksdk.base.BaseViewModel
import com.selratro.locksdk.model.bean.dbbean.UserInfo
import com.selratro.locksdk.model.http.HttpLegionObserver
import com.selratro.locksdk.model.http.request.RequestCheckAuth
import com.selratro.locksdk.model.http.response.ResponseCheckAuth
import com.selratro.locksdk.vo.CacheHelper
import com.selratro.locksdk.vo.RxUtil
import com.selratro.smartlocker.model.http.RetrofitFactory

class LoadingViewModel: BaseViewModel() {

    /**
     * Observers receive one LoadingResult per checkAuth call, from either the local shortcut or
     * one of the three network callbacks.
     */
    var liveData = MutableLiveData<LoadingResult>()
    

    /**
     * cUserId is filled in only for SUCCESS; every other status leaves it null.
     */
    class LoadingResult(val status: Status, val cUserId:String?=null)

    enum class Status{
        SUCCESS, FAILURE, NOT_REGIST,NET_ERROR,DATA_ERROR
    }

    fun checkAuth(context: Context, extUserId: String){
        val userInfo = UserInfo.queryUserInfoByExtUserId(context, extUserId)!!
        val cUserId = userInfo.cUserId
        // The shortcut needs both cUserId and account to be non-blank; if either is null or blank,
        // the server is asked.
        if(!cUserId.isNullOrBlank()){
            val account = userInfo.account
            if(!account.isNullOrBlank()){
                CacheHelper.cUserId = userInfo.cUserId
                CacheHelper.account = userInfo.account
                liveData.value = LoadingResult(LoadingViewModel.Status.SUCCESS, userInfo.cUserId)
                return
            }
        }
        val request = RequestCheckAuth(extUserId)
        RetrofitFactory.legionService
                .checkAuth(request)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpLegionObserver<ResponseCheckAuth>(ResponseCheckAuth::class.java){
                    override fun onSuccess(responseCheckAuth: ResponseCheckAuth) {
                        // The flag is compared against the REGISTED and NOT_REGIST constants; any
                        // other value ends in DATA_ERROR.
                        if (ResponseCheckAuth.REGISTED == responseCheckAuth.flag) {// 已注册
                            // The row is read again here rather than reusing userInfo, and it is
                            // updated with the server's ids before being saved.
                            val info = UserInfo.queryUserInfoByExtUserId(context, extUserId)!!
                            info.cUserId = responseCheckAuth.cUserId
                            info.account =  responseCheckAuth.account
                            // The nickname is generated from the new cUserId, so it changes
                            // whenever the server returns a different id.
                            info.nickName = UserInfo.generateNikeName(responseCheckAuth.cUserId)

                            // 缓存起来
                            CacheHelper.cUserId = responseCheckAuth.cUserId
                            CacheHelper.account = responseCheckAuth.account
                            // 更新到DB
                            UserInfo.saveUserInfo(context, info)

                            liveData.value = LoadingViewModel.LoadingResult(LoadingViewModel.Status.SUCCESS, responseCheckAuth.cUserId)
                        } else if (ResponseCheckAuth.NOT_REGIST == responseCheckAuth.flag) {
                            liveData.value = LoadingViewModel.LoadingResult(LoadingViewModel.Status.NOT_REGIST)
                        } else {
                            liveData.value = LoadingViewModel.LoadingResult(LoadingViewModel.Status.DATA_ERROR)
                        }
                    }

                    // onFailure (FAILURE) and onNetworkError (NET_ERROR) produce separate
                    // statuses, so observers can tell them apart.
                    override fun onFailure(responseCheckAuth: ResponseCheckAuth) {
                        liveData.value = LoadingViewModel.LoadingResult(LoadingViewModel.Status.FAILURE)
                    }

                    override fun onNetworkError(message: String) {
                        liveData.value = LoadingViewModel.LoadingResult(LoadingViewModel.Status.NET_ERROR)
                    }


                })
    }
}
