/*
 * Entry point of the SDK. init creates the LockDataBase instance and configures the shared FastBle
 * BleManager. open checks both ids, resets the session fields in CacheHelper, makes sure a local
 * UserInfo row exists, starts LockLoadingActivity and saves extUserId in SharedPreferences.
 */
package com.selratro.locksdk

import android.app.Application
import android.content.Context

import com.clj.fastble.BleManager
import com.selratro.locksdk.constant.Constants
import com.selratro.locksdk.model.bean.dbbean.UserInfo
import com.selratro.locksdk.model.db.LockDataBase
import com.selratro.locksdk.ui.LockLoadingActivity
import com.selratro.locksdk.utils.SharedPreferencesHelper
import com.selratro.locksdk.vo.CacheHelper

class ZCLock {
    companion object {

        /**
         * 初始化数据库和蓝牙
         * @param application 用来获取applicationContext初始化的
         */
        fun init(application: Application) {
            LockDataBase.getInstance(application)
            initBle(application)
        }

        /**
         * 开启接口
         * 1.校验参数，缓存appId和extUserId
         * 2.根据extUserId查询本地用户，如果没有则保存该用户
         * 3.进入界面显示活动
         * @param context
         */
        fun open(context: Context, appId: String, extUserId: String) {
            // extUserId is checked before appId, so a call where both are empty reports the user
            // number error. Nothing is cached or saved when either check throws.
            if (extUserId.isEmpty()) {
                throw IllegalArgumentException("参数错误，用户号不可为空")
            }
            if (appId.isEmpty()) {
                throw IllegalArgumentException("参数错误，appId不可为空")
            }
            CacheHelper.extUserId = extUserId
            // cUserId and vcGetSuccess are reset on every open, so values left from an earlier
            // call are not carried into the new session.
            CacheHelper.cUserId = null
            CacheHelper.appId = appId
            CacheHelper.vcGetSuccess = false

            val userInfo = UserInfo.queryUserInfoByExtUserId(context, extUserId)
            // A row is written only when the lookup returns null, so repeated opens for the same
            // extUserId do not add duplicate users.
            if (userInfo == null) {
                var user = UserInfo(extUserId)
                UserInfo.saveUserInfo(context, user)
            }
            LockLoadingActivity.setup(context, extUserId)

            //保存当前ExtUserId
            SharedPreferencesHelper.putValueByKey(context, Constants.KEY_EXT_USER_ID, extUserId)
        }

        private fun initBle(context: Application) {
            BleManager.getInstance().init(context)
            BleManager.getInstance()
                .enableLog(true)
                .setOperateTimeout(8000)
                .setReConnectCount(3, 1500)
                .setConnectOverTime(3000).setOperateTimeout(3000)
        }
    }
}
