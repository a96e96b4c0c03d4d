/*
 * Shows the deposit refund state for one decoration and lets the user confirm the refund amount.
 * initData fetches the deposit detail, fills RefundAdapter with the deposit list and lets setUI
 * map returnStatus to the status text, the icon and the confirm bar. Tapping tv_confirm posts a
 * ReturnDepositBody with the same decorationId. On success it calls initData again, so the screen
 * picks up the new status. decorationId is read in getBundleExtras and also handed to the adapter
 * when it is built, so the bundle must be read first.
 */
package com.wi.share.guangfa.furnish.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.hx.communityforhkyn.model.body.ReturnDepositBody
import com.hx.communityforhkyn.model.domain.DecorationFeeBean
import com.hx.communityforhkyn.model.manager.FurnishManager
import com.orhanobut.logger.Logger
import com.ray.common.ui.activity.BaseActivity
import com.belvabex.common.utils.CommonUtils
import com.belvabex.common.utils.ToastUtils
import com.wi.share.guangfa.furnish.R
import com.wi.share.guangfa.furnish.adapter.RefundAdapter
import kotlinx.android.synthetic.main.activity_refund_detail.*

/**
 * 类描述: 退款详情
 */
@Route(path = "/guangfa_furnish/RefundDetailActivity")
class RefundDetailActivity : BaseActivity() {

    private var furnishType: Int?  =-1//装修类型
    private var decorationId: String = ""//装修id

    override fun getBundleExtras(extras: Bundle?) {
        super.getBundleExtras(extras)
        furnishType = extras?.getInt("FurnishType", -1)
        decorationId = extras?.getString("decorationId", "").toString()
        Logger.e(decorationId)
    }

    override fun getContentViewLayoutID(): Int = R.layout.activity_refund_detail
    private lateinit var furnishManager: FurnishManager
    lateinit var refundAdapter:RefundAdapter

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        setTitle("退款详情")
        furnishManager = FurnishManager()
        initRecyclerView()
        initData()
        // The loading indicator is hidden in onNext before the toast and again in onCompleted.
        tv_confirm.setOnClickListener {
            showLoading(true)
            val body = ReturnDepositBody()
            body.decorationId = decorationId
            furnishManager.returnDeposit(body).subscribe(object :BaseObserver<String>(){
                override fun onError(e: Throwable?) {
                    super.onError(e)
                }

                override fun onNext(t: String?) {
                    super.onNext(t)
                    showLoading(false)
                    ToastUtils.showTextToast(mContext,"已确认，退款金额将退回原账户")
                    // Refetches the detail so that setUI shows the status the server reports after
                    // the confirmation.
                    initData()
                }

                override fun onCompleted() {
                    super.onCompleted()
                    showLoading(false)
                }
            })
        }
    }

    private fun initRecyclerView() {
        recycler_view.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
        refundAdapter = RefundAdapter(mContext,decorationId)
        recycler_view.adapter = refundAdapter
        recycler_view.isFocusable = false
    }

    fun initData(){
        furnishManager.getDepositDetail(decorationId).subscribe(object :BaseObserver<DecorationFeeBean>(){
            override fun onError(e: Throwable?) {
                super.onError(e)
            }

            override fun onNext(t: DecorationFeeBean?) {
                super.onNext(t)
                Log.d("print-->","onNext: "+ Gson().toJson(t))
                if(t == null)return
                val depositList = t.depositList
                // A missing or empty deposit list returns before setUI, so the amount, status and
                // confirm bar keep their earlier or layout state.
                if(CommonUtils.isEmpty(depositList))return
                refundAdapter.setData(depositList)
                setUI(t)
            }
        })
    }
    fun setUI(t: DecorationFeeBean){
        tv_refund_amount.text = t.returnAmount
        // returnStatus is converted with toInt. A null status, or any value other than 2, 3 or 4,
        // matches no branch and leaves the views unchanged. Only 3 shows layout_confirm: it sets
        // the text to 待确认退款金额, hides the icon and makes the confirm bar visible.
        when (t.returnStatus?.toInt()) {
            2 -> {
                tv_status.text = "退款中"
                iv_status.visibility = View.VISIBLE
                iv_status.setImageResource(R.mipmap.icon_refunding)
                layout_confirm.visibility = View.GONE
            }

            3 -> {
                tv_status.text = "待确认退款金额"
                iv_status.visibility = View.GONE
                layout_confirm.visibility = View.VISIBLE
            }

            4 -> {
                tv_status.text = "完成退款"
                iv_status.visibility = View.VISIBLE
                iv_status.setImageResource(R.mipmap.icon_refund_ok)
                layout_confirm.visibility = View.GONE
            }
        }
    }
}
