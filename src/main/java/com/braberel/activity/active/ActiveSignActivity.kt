/*
 * Shows the sign-in details of one activity and lets the user sign in to it. initialized reads the
 * activity id, wires the controls and starts the first load. getData fetches the details into
 * activeSignEntity, and its end handler shows either an empty view with errorMsg or calls
 * setViewByData. A successful sign-in POST calls getData again, so the button and stamp are
 * redrawn from the server's data instead of being changed locally. The methods share the id,
 * activeSignEntity and errorMsg fields.
 */
package com.braberel.activity.active

import android.support.v4.content.ContextCompat
import android.view.View

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible

import kotlinx.android.synthetic.main.activity_active_sign.*

import retrofit2.Call

class ActiveSignActivity : BaseActivity() {
    /**
     * Set once in initialized and sent with both the detail query and the sign-in request.
     */
    private var id:String = ""
    private var activeSignEntity: ActiveSignEntity? = null
    /**
     * Text for the empty view, set only by a failed detail request.
     */
    private var errorMsg:String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_active_sign
    }

    override fun initialized() {
        // The launching intent must carry an "id" string extra, because a null extra assigned to
        // this non-null String throws.
        id = intent.getStringExtra("id")
        swipe_refresh.setOnRefreshListener { getData() }
        // Shows the spinner during the first load; getData's end handler turns it off.
        swipe_refresh.isRefreshing = true
        getData()
        img_back.setOnClickListener { finish() }
        tx_button.setOnClickListener {
            load_view.loading()
            AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ActiveSignService::class.java).signActivity(id), object :SimpleRetrofitCallback<SimpleResp<BaseResp>>(){
                override fun onSuccess(call: Call<SimpleResp<BaseResp>>?, resp: SimpleResp<BaseResp>?) {
                    super.onSuccess(call, resp)
                    ToastUtil.show(this@ActiveSignActivity,"签到成功")
                    // Reloads so that setViewByData derives the new button and stamp state from
                    // the server's signStatus.
                    swipe_refresh.isRefreshing = true
                    getData()
                }

                override fun onEnd(call: Call<SimpleResp<BaseResp>>?) {
                    super.onEnd(call)
                    load_view.loadComplete()
                }
            })
        }
    }

    fun getData(){
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ActiveSignService::class.java).getPartyBuildingSignInfo(id), object:SimpleRetrofitCallback<SimpleResp<ActiveSignEntity>>(){
            override fun onSuccess(call: Call<SimpleResp<ActiveSignEntity>>?, resp: SimpleResp<ActiveSignEntity>?) {
                super.onSuccess(call, resp)
                // Stored even when data is null, which onEnd treats as no data.
                activeSignEntity = resp?.data
            }

            override fun onError(call: Call<SimpleResp<ActiveSignEntity>>?, baseResp: BaseResp?) {
                super.onError(call, baseResp)
                // One specific msgCode selects the not-registered message; every other error,
                // including a null baseResp, gets the invalid-code message.
                errorMsg = if("110230022" == baseResp?.msgCode) "未报名该活动" else "无效二维码"
            }

            override fun onEnd(call: Call<SimpleResp<ActiveSignEntity>>?) {
                super.onEnd(call)
                swipe_refresh.isRefreshing = false
                // A null entity shows the empty view with errorMsg; otherwise the details are
                // drawn.
                if(activeSignEntity == null){
                    load_view.loadCompleteNoData(R.mipmap.no_order_view,errorMsg)
                }else if(activeSignEntity != null){
                    load_view.loadComplete()
                    setViewByData()
                }
            }
        })
    }

    fun setViewByData() {
        if(activeSignEntity == null) return
        img_head.setImage(activeSignEntity?.applicantUserPhoto)
        tx_name.text = activeSignEntity?.applicantUserName
        active_name.text = activeSignEntity?.activityName
        tx_active_time.text = activeSignEntity?.startDate
        tx_address.text = activeSignEntity?.activityAddress
        // Names are joined with the Chinese enumeration comma, so ["A","B"] becomes "A、B".
        tx_part_peoples.text = activeSignEntity?.joinUserName?.joinToString("、")

        // Status "1" to "3" gives a disabled button labelled with the start time, "4" enables it
        // only while signStatus is "0", "5" and "6" give disabled end or cancel labels, and any
        // other value hides it.
        when(activeSignEntity?.activityStatus){
            "1","2","3" -> {
                tx_button.setBackgroundColor(ContextCompat.getColor(this,R.color.pink_bg))
                tx_button.visible()
                tx_button.isEnabled = false
                tx_button.text = String.format("%s 后可签到", activeSignEntity?.startDate)
            }
            "4" -> {
                if ("0" == activeSignEntity?.signStatus){
                    tx_button.setBackgroundColor(ContextCompat.getColor(this,R.color.common_color_party))
                    tx_button.visible()
                    tx_button.isEnabled = true
                    tx_button.text = "签到"
                }
            }
            "5" -> {
                tx_button.setBackgroundColor(ContextCompat.getColor(this,R.color.common_divide_line))
                tx_button.text = "活动已结束"
                tx_button.visible()
                tx_button.isEnabled = false
            }
            "6" -> {
                tx_button.setBackgroundColor(ContextCompat.getColor(this,R.color.common_divide_line))
                tx_button.text = "活动已取消"
                tx_button.visible()
                tx_button.isEnabled = false
            }
            else -> tx_button.gone()
        }

        // Runs after the when, so a signStatus of "1" shows the stamp and hides the button
        // whatever the activity status set.
        img_sign.visibility = if ("1" == activeSignEntity?.signStatus) View.VISIBLE else View.GONE
        if ("1" == activeSignEntity?.signStatus){
            tx_button.gone()
        }
    }
}
