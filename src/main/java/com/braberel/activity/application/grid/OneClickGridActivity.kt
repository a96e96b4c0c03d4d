/*
 * Shows the contact card returned by the GridApi adminMobileNum request and lets the user call
 * that person. initialized sets up the title bar and starts getPhoneNum. Its callback either fills
 * the name, avatar and call action from GridInfo or falls back to noDataView. Layout views are
 * looked up by id on each use rather than held in fields.
 */
package com.braberel.activity.application.grid

import android.graphics.Color
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.bumptech.glide.Glide
import com.braberel.R
import com.braberel.activity.application.grid.bean.GridInfo
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.utils.PhoneUtils
import com.belvabex.common.view.LoadView
import com.belvabex.common.view.TitleBar

import retrofit2.Call

class OneClickGridActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_one_click_grid

    override fun initialized() {
        findViewById<TitleBar>(R.id.mTitleBar).setTitle("一键网格")
        findViewById<TitleBar>(R.id.mTitleBar).setBgColor(R.color.onclick_title_font)
        getPhoneNum()
    }

    private fun getPhoneNum(){
        // The loading indicator shown here is dismissed by misLoading in both onSuccess and
        // onError, so each path of the request clears it.
        showLoading()
        val call = RetrofitManager.createService(GridApi::class.java).adminMobileNum
        AdvancedRetrofitHelper.enqueue(this, call, object : SimpleRetrofitCallback<SimpleResp<GridInfo>>(){

            override fun onSuccess(call: Call<SimpleResp<GridInfo>>?, resp: SimpleResp<GridInfo>?) {
                super.onSuccess(call, resp)
                misLoading()
                resp?.data?.run {
                    // The call action is attached only after data arrives, so tapping the layout
                    // before success, or when there is no data, does nothing.
                    findViewById<RelativeLayout>(R.id.mCallLayout).setOnClickListener {
                        PhoneUtils(mContext).makeCall(userName,mobileNum)
                    }
                    findViewById<TextView>(R.id.mName).text = userName
                    Glide.with(mContext).load(headPicName).into(findViewById<ImageView>(R.id.mHeadImg))
                    findViewById<LoadView>(R.id.mNoContentLayout).loadComplete()
                }?: let {
                    noDataView()
                }
            }

            override fun onError(call: Call<SimpleResp<GridInfo>>?, baseResp: BaseResp?){
                super.onError(call, baseResp)
                // Unlike the no-data case, an error leaves the title bar styling and the content
                // area as they were; this override adds only the clearing of the loading
                // indicator.
                misLoading()
            }
        })
    }

    /**
     * Switches the page to its empty state and restyles the title bar away from the colour set in
     * initialized, to dark text, the back icon and a white background.
     */
    fun noDataView(){
        findViewById<LoadView>(R.id.mNoContentLayout)?.loadCompleteNoData("抱歉！管家信息还未设置，\n请耐心等待…")
        findViewById<TitleBar>(R.id.mTitleBar).titleTv.setTextColor(Color.parseColor("#333333"))
        findViewById<TitleBar>(R.id.mTitleBar).backIv.setImageResource(R.drawable.common_back_icon)
        findViewById<TitleBar>(R.id.mTitleBar).setBgColor(R.color.common_color_back_white)
    }
}
