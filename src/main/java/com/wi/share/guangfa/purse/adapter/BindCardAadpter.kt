/*
 * Binds a list of BankInfo rows for choosing a bank, where one sentinel row is an expand/collapse
 * toggle and not a bank. The adapter only shows state and reports clicks on the toggle through the
 * Click listener, passing the item's current isShow value. The caller must flip isShow and refresh
 * the list, because this adapter never changes it.
 */
package com.wi.share.guangfa.purse.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hx.communityforhkyn.model.domain.BankInfo
import com.wi.share.guangfa.purse.R
import com.wi.share.guangfa.purse.helper.BankIconHelper

class BindCardAadpter(data: MutableList<BankInfo>?) : BaseQuickAdapter<BankInfo>(R.layout.activity_bind_card_setup_one_item, data) {

  private var click: Click? = null

  interface Click {
    fun clickMore(isShow: Boolean)
  }

  override fun convert(helper: BaseViewHolder?, item: BankInfo?) {
    // A row is the toggle only when bankName is empty and bankCode is "-1". For example, an empty
    // name with code "-1" shows ly_more, but an empty name with code "0102" still shows the bank
    // row with blank text.
    if (TextUtils.isEmpty(item?.bankName) && item?.bankCode.equals("-1")) {
      helper?.setVisible(R.id.ly_bank_name, false)?.setVisible(R.id.ly_more, true)
    } else {
      helper?.setVisible(R.id.ly_bank_name, true)?.setVisible(R.id.ly_more, false)
      helper?.setText(R.id.tv_bankName, item?.bankName)
    }
    // item!! throws if the list holds a null entry. isShow true shows the 收起 label and icon, and
    // false shows 展开.
    var isShow = item!!.isShow
    if (isShow) {
      helper?.setText(R.id.tv_more, "收起")
      helper?.getView<ImageView>(R.id.iv_state)?.setImageResource(R.mipmap.icon_card_shou)
    } else {
      helper?.setText(R.id.tv_more, "展开")
      helper?.getView<ImageView>(R.id.iv_state)?.setImageResource(R.mipmap.icon_card_more)
    }
    helper!!.getView<LinearLayout>(R.id.ly_more).setOnClickListener {
      // Reads isShow when the click happens, so it reports the value from the last bind unless the
      // caller changed the item since.
      click?.clickMore(item!!.isShow)
    }
    val ivBankIcon = helper?.getView<ImageView>(R.id.iv_bank)
    val icon = BankIconHelper.getIcon(item!!.bankCode)
    Glide.with(mContext).load(icon).into(ivBankIcon)
  }

  fun setClick(click: Click) {
    this.click = click
  }
}
