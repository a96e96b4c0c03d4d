/*
 * Shows the result of a pre-deposit transaction, built only from intent extras. The success flag
 * picks the tip text, the price is shown after a yuan sign, and a coupon row appears when a red
 * packet was granted. Each of the three exits (finish button, close button, coupon row) first
 * posts an OpenEvent when the isOpen extra is true, then finishes. The coupon row also opens the
 * red-packet list route before finishing.
 */
package com.wi.share.guangfa.purse.activity.predeposit

import android.os.Bundle
import android.view.View
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.bumptech.glide.Glide
import com.ray.common.ui.activity.BaseActivity
import com.selsatra.model.base.event.ModelEventBus
import com.selsatra.model.base.event.OpenEvent
import com.belvabex.common.utils.ArouterUtils
import com.wi.share.guangfa.purse.R
import com.wi.share.guangfa.purse.activity.mine.CardService
import com.wi.share.guangfa.purse.entity.AdvBean
import kotlinx.android.synthetic.main.activity_deal_result1.*
import retrofit2.Call

/**
 * des:预存交易结果
 * */
class DealResultActivity1 : BaseActivity() {
  private var cardService: CardService = RetrofitManager.createService(CardService::class.java)

  override fun getContentViewLayoutID(): Int {
    return R.layout.activity_deal_result1
  }

  override fun initViewsAndEvents(savedInstanceState: Bundle?) {
    // Missing boolean extras default to false, so a caller that sends none of them gets the
    // failure text, no coupon row and no OpenEvent on exit.
    var success = intent.getBooleanExtra("success", false)
    var isOpen = intent.getBooleanExtra("isOpen", false)
    var redPacketIsSuccess = intent.getBooleanExtra("redPacketIsSuccess", false)
    var price = intent.getStringExtra("price")
    if (success)
      tv_deal_tip.setText("预存成功")
    else
      tv_deal_tip.setText("预存失败")
    tv_price.setText("￥$price")
    // The coupon row is only ever made visible here and never hidden, so when there is no red
    // packet its visibility comes from the layout.
    if (redPacketIsSuccess)
      llCoupon.visibility = View.VISIBLE
    tv_finsh.setOnClickListener {
      // The isOpen check is repeated in all three listeners, so the event is posted exactly once
      // on whichever exit the user takes.
      if (isOpen) ModelEventBus.post(OpenEvent())
      finish()
    }
    tv_close.setOnClickListener {
      if (isOpen) ModelEventBus.post(OpenEvent())
      finish()
    }
    llCoupon.setOnClickListener {
      if (isOpen) ModelEventBus.post(OpenEvent())
      ArouterUtils.startActivity("/uama_mine_app/MyRedPacketActivity")
      finish()
    }
  }

  private fun getOperationPosition() {
    AdvancedRetrofitHelper.enqueue(this, cardService.getOperationPosition(3), object : SimpleRetrofitCallback<SimpleResp<AdvBean>>() {
      override fun onSuccess(call: Call<SimpleResp<AdvBean>>?, resp: SimpleResp<AdvBean>?) {
        super.onSuccess(call, resp)
        val data = resp?.data
        if (data != null) {
          val dataList = data.dataList
          if (dataList.isNotEmpty()) {
            if (dataList[0].patternVList.isNotEmpty()) {
              val advBean = dataList[0].patternVList[0]
              Glide.with(mContext).load(advBean.picUrl).into(iv_ad)
            }
          }
        }
      }
    })
  }
}
