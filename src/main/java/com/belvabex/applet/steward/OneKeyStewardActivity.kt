/*
 * Shows the steward's name and avatar from the server and lets the user tap to call them. If the
 * payload or its data is missing, or the request fails, it shows an empty state instead.
 * initialized sets the title from the "subjectName" extra and enqueues getButlerInfo. On success
 * the callback fills the content view and restyles the title bar as white on the main color.
 * Otherwise it calls noDataView, which sets dark text on a white bar.
 */
package com.belvabex.applet.steward

import android.graphics.Color
import android.view.View

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvabex.applet.R
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.utils.PhoneUtils

import kotlinx.android.synthetic.main.applet_steward_activity.*

import retrofit2.Call

/**
 * 一键管家
 */
@Route(path = "/applet/OneKeyStewardActivity")
class OneKeyStewardActivity : BaseActivity() {
    private val mStewardService = RetrofitManager.createService(StewardService::class.java)

    override fun getLayoutId(): Int = R.layout.applet_steward_activity

    override fun initialized() {
        mTitleBar.setTitle(intent.getStringExtra("subjectName") ?: "一键管家")
        val call = mStewardService.getButlerInfo()
        AdvancedRetrofitHelper.enqueue(this, call, object : SimpleRetrofitCallback<SimpleResp<Steward>>() {
            override fun onSuccess(call: Call<SimpleResp<Steward>>?, resp: SimpleResp<Steward>?) {
                super.onSuccess(call, resp)
                // let runs only when both resp and its data are non-null; otherwise any stays null
                // and the check below shows the empty state.
                val any: Any? = resp?.data?.let { steward ->
                    val userName = steward.userName
                    val mobileNum = steward.mobileNum
                    mCallLayout.setOnClickListener { PhoneUtils(mContext).makeCall(userName, mobileNum) }
                    mName.text = userName
                    mHeadImg.setImage(steward.headPicName)
                    mNoContentLayout.loadComplete()
                    // The content layout becomes visible only on this path, so the no-data view is
                    // never shown together with it.
                    mContentLayout.visibility = View.VISIBLE
                    // The title bar switches to white-on-main-color styling here, and noDataView
                    // reverts it for the empty state.
                    mTitleBar.titleTv.setTextColor(Color.WHITE)
                    mTitleBar.backIv.setImageResource(R.mipmap.back_arrow_white)
                    mTitleBar.setBgColor(R.color.common_color_main)
                }
                if (any == null) {
                    noDataView()
                }
            }

            override fun onError(call: Call<SimpleResp<Steward>>?, baseResp: BaseResp?) {
                super.onError(call, baseResp)
                // Any error reported by the helper goes to the same empty state as a response
                // without data.
                noDataView()
            }
        })
    }

    /**
     * This is shared by the null-data and error paths, and it resets the title bar to dark text on
     * a white background.
     */
    fun noDataView() {
        mNoContentLayout?.loadCompleteNoData("抱歉！管家信息还未设置，\n请耐心等待…")
        mTitleBar.titleTv.setTextColor(Color.parseColor("#333333"))
        mTitleBar.backIv.setImageResource(R.drawable.common_back_icon)
        mTitleBar.setBgColor(R.color.common_color_back_white)
    }
}
