/*
 * Shows the result screen for two flows, chosen by the "stype" extra. With 0 it reports a recharge
 * or withdrawal outcome from the DrawCash trade status and the "type" extra. Any other value shows
 * account-opening success, hides the amount and loads an ad image. The finish button either just
 * closes or, after account opening, continues to the drawing screen or to payment-password setup,
 * depending on the current user. The close button always finishes.
 */
package com.wi.share.guangfa.purse.activity.drawing

import android.os.Bundle
import android.view.View
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.hx.communityforhkyn.model.domain.DrawCash
import com.ray.common.ui.activity.BaseActivity
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.utils.ArouterUtils
import com.wi.share.guangfa.purse.R
import com.wi.share.guangfa.purse.activity.mine.CardService
import com.wi.share.guangfa.purse.dialog.Dialog
import com.wi.share.guangfa.purse.entity.AdvBean
import kotlinx.android.synthetic.main.activity_deal_result.*
import retrofit2.Call

@Route(path = "/guangfa_purse/DealResultActivity")
class DealResultActivity : BaseActivity() {
    private var cardService: CardService = RetrofitManager.createService(CardService::class.java)
    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_deal_result
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        // A missing "stype" extra defaults to 0, so the screen then takes the trade-result branch.
        val stype = intent.getIntExtra("stype", 0)
        if (stype == 0) {
            // This branch requires the "resp" extra to be a DrawCash, because the non-null cast
            // throws if it is absent or of another type.
            val resp = intent.getSerializableExtra("resp") as DrawCash
            val type = intent.getIntExtra("type", 0)
            val price = intent.getStringExtra("price")
            // Only the status "90" counts as success, and any other value shows failure. For
            // example, type 0 with "90" shows "充值成功", and type 1 with any other status shows
            // "提现失败".
            if (resp.tradeStatus == "90") {
                if (type == 0) {
                    tv_deal_tip.text = "充值成功"
                } else {
                    tv_deal_tip.text = "提现成功"
                }
            } else {
                if (type == 0) {
                    tv_deal_tip.text = "充值失败"
                } else {
                    tv_deal_tip.text = "提现失败"
                }
            }
            tv_price.text = "￥$price"
        } else {
            // The account-opening branch relabels the finish button "立即充值", matching its click
            // action below.
            tv_deal_tip.text = "开户成功"
            tv_finish.text = "立即充值"
            tv_price.visibility = View.GONE
            getOperationPosition()
        }

        tv_finish.setOnClickListener {
            if (stype != 0) {
                // The payment-password flag is read at click time, so it reflects the current user
                // when the button is tapped.
                val past = DataConstants.getCurrentUser().isIsSetPaymentPassword
                if (past) {
                    val bundle = Bundle()
                    bundle.putInt("type", 0)
                    // Forwards the "certNo" extra from this screen's intent, together with type 0,
                    // to the drawing screen.
                    bundle.putString("certNo", intent.getStringExtra("certNo"))
                    ArouterUtils.startActivity("/guangfa_purse/DrawingActivity", bundle)
                    finish()
                } else {
                    // Without a payment password, the dialog's callback opens the setup screen and
                    // then closes this one.
                    Dialog.show(mContext) { dialog, which ->
                        ArouterUtils.startActivity("/guangfa_purse/SetUpPaymentPasswordActivity")
                        finish()
                    }
                }
            } else {
                finish()
            }
        }

        tv_close.setOnClickListener {
            finish()
        }
    }

    // 获取广告
    private fun getOperationPosition(){
        // The request is enqueued with this activity as context and argument 6.
        AdvancedRetrofitHelper.enqueue(this,cardService.getOperationPosition(6),
                object: SimpleRetrofitCallback<SimpleResp<AdvBean>>() {
                    override fun onSuccess(call: Call<SimpleResp<AdvBean>>?, resp: SimpleResp<AdvBean>?) {
                        super.onSuccess(call, resp)
                        // The ad is loaded only when the data, its first list item and that item's
                        // first pattern all exist. Otherwise iv_ad is left as it is.
                        if (resp?.data != null) {
                            if (resp.data.dataList.isNotEmpty()){
                                if (resp.data.dataList[0].patternVList.isNotEmpty()){
                                    Glide.with(mContext).load(resp.data.dataList[0].patternVList[0].picUrl).into(iv_ad)
                                }
                            }
                        }
                    }
                })
    }
}
