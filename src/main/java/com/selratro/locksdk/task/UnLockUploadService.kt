/*
 * Polls the local table of unsent unlock results and uploads them to the server. onCreate starts a
 * Timer that runs invoke three seconds later and then every thirty seconds, until onDestroy
 * cancels it. Each run finds the cached user's card, loads that card's unsent OpenHistoryBean rows
 * into dbList, packs them into one UploadOpenHistoryRequest and sends it. The rows are deleted
 * locally only when the response reports success. Other code starts and stops the service through
 * startUpload and stop.
 */
package com.selratro.locksdk.task

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import com.selratro.locksdk.model.bean.UploadOpenHistoryBean
import com.selratro.locksdk.model.bean.dbbean.LockCardBean
import com.selratro.locksdk.model.bean.dbbean.OpenHistoryBean
import com.selratro.locksdk.model.bean.dbbean.UserInfo
import com.selratro.locksdk.model.http.request.UploadOpenHistoryRequest
import com.selratro.locksdk.utils.L
import com.selratro.locksdk.vo.CacheHelper
import com.selratro.smartlocker.model.http.RetrofitFactory

import io.reactivex.Observable

import java.util.Timer
import java.util.TimerTask

import org.apache.commons.lang.StringUtils

/**
 * 描述:
 * 开门结果上送，监测开门结果临时表，如果有数据，再进行上送
 */
class UnLockUploadService : Service() {

    companion object {
        private var KEY_ACTION = "key_unlock_upload_service"

        /**
         * Starting a service that is already running does not call onCreate again, so repeated
         * calls still leave a single timer polling.
         */
        fun startUpload(context: Context) {
            val intent = Intent(context, UnLockUploadService::class.java)
            intent.action = KEY_ACTION
            context.startService(intent)
        }

        fun stop(context: Context) {
            val intent = Intent(context, UnLockUploadService::class.java)
            context.stopService(intent)
        }
    }

    private val TAG = "UnLockUploadService"
    private val KEY_INTENT: String = "key_intent"
    private var isRunning: Boolean = false
    private var timer: Timer? = null
    /**
     * Written by the query step and read by the success handler, which deletes the rows stored
     * here.
     */
    private var dbList: MutableList<OpenHistoryBean>? = null
    private var timerTask: TimerTask? = null
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        L.i(TAG, "unlock upload create")
        timer = Timer(UnLockUploadService::class.java.simpleName)
        timerTask = object : TimerTask() {
            override fun run() {
                invoke()
            }
        }
        // The task runs on the timer's own background thread, and each wait of 30000 ms is counted
        // from the end of the previous run.
        timer?.schedule(timerTask, 3 * 1000L, 30 * 1000L)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    private fun invoke() {
        // 每隔30秒，去轮询临时数据库里面，是否有需要上送开门结果的数据
        Observable.create<String> {
            // If there is no user or the card id is blank, nothing is emitted and the run ends
            // without a network call.
            val userInfo = UserInfo.queryUserInfoByExtUserId(this, CacheHelper.extUserId!!)
            userInfo?.apply {
                LockCardBean.queryCardByUserId(this@UnLockUploadService, cUserId)?.apply {
                    if (StringUtils.isNotBlank(cardId)) {
                        it.onNext(cardId)
                    }
                }
            }
        }.filter {
            StringUtils.isNotBlank(it)
        }.flatMap {
            // For example, three unsent rows give a three-item list that goes on to the upload,
            // while an empty result is dropped by the next filter.
            dbList = OpenHistoryBean.queryUnUpload(this@UnLockUploadService, it).toMutableList()
            Observable.just(dbList!!)
        }.filter {
            it.size > 0
        }.flatMap {
            var list: MutableList<UploadOpenHistoryBean> = ArrayList()
            // build 上送数据
            (0 until dbList!!.size).map {
                dbList!![it]
            }.map {
                // Only these six fields of each stored row are copied into the upload entry.
                UploadOpenHistoryBean(
                    it.cardId,
                    it.txnDt,
                    it.txnTm,
                    it.termId,
                    it.unLockType,
                    it.resCd
                )
            }.forEach {
                list.add(it)
            }
            Observable.just(list)
        }.flatMap {
            val request = UploadOpenHistoryRequest()
            request.list = it
            RetrofitFactory.legionService.uploadOpenHistory(request)
        }.subscribe({
            // After an unsuccessful response the rows stay in the table, so the next tick sends
            // them again.
            if (it.isSuccess) {
                // 清除保存的数据
                (0 until dbList!!.size).forEach {
                    OpenHistoryBean.delete(this@UnLockUploadService, dbList!![it])
                }
            }
        }, {
            // Errors, including a null extUserId, end only this run; the timer keeps running.
            it.printStackTrace()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The Disposable returned by subscribe is not kept, so a request already under way can
        // still finish and delete rows after this point.
        timerTask?.cancel()
        timer?.cancel()
        L.i(TAG, "unlock service destroy")
    }


}
