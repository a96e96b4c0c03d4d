/*
 * Binds the user's bound bank cards, with an add-card row for entries that have neither a bank
 * name nor an account. Card rows show the name, a debit or credit label, a masked number and the
 * bank icon. Clicks on any row, card or add, go to the Click listener with the row's item.
 */
package com.wi.share.guangfa.purse.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hx.communityforhkyn.model.domain.SignInfo
import com.wi.share.guangfa.purse.R
import com.wi.share.guangfa.purse.helper.BankIconHelper

/**
 * 绑定银行卡
 * */
class MyCardAadpter(data: MutableList<SignInfo.CardSignInfo>?) : BaseQuickAdapter<SignInfo.CardSignInfo>(R.layout.activity_my_card_item, data) {

  private var click: Click? = null

  interface Click {
    fun selectCard(card: SignInfo.CardSignInfo)
  }

  fun setClickLin(click: Click?) {
    this.click = click
  }

  override fun convert(helper: BaseViewHolder?, item: SignInfo.CardSignInfo?) {
    // Both fields must be empty to show the add layout. A card that has an account but no name
    // still shows cardLayout, with a blank name.
    if (TextUtils.isEmpty(item?.bindingCardBankName) && TextUtils.isEmpty(item?.payAccount)) {
      helper?.setVisible(R.id.cardLayout, false)?.setVisible(R.id.addLayout, true)
    } else {
      helper?.setVisible(R.id.cardLayout, true)?.setVisible(R.id.addLayout, false)
      helper?.setText(R.id.tv_cardName, item?.bindingCardBankName)
      // Only "1" gives 借记卡; "0", null or any other value gives 贷记卡.
      helper?.setText(R.id.tv_cardType, if (item?.cardType3 == "1") "借记卡" else "贷记卡")
      // Masks all but the last four digits, e.g. "6222001234" gives "**** **** **** 1234". A null
      // account shows no digits.
      helper?.setText(R.id.tv_card_Num, "**** **** **** " + item?.payAccount.orEmpty().takeLast(4))
      val img = helper?.getView<ImageView>(R.id.iv_bank)
      val icon = BankIconHelper.getIcon(item?.bindingCardBankCode)
      img?.let { Glide.with(mContext).load(icon).into(it) }
    }
    // item!! throws on a null entry. The listener is read when the click happens, so one set after
    // binding still receives clicks.
    helper?.getView<LinearLayout>(R.id.root)?.setOnClickListener {
      if (click != null) {
        click!!.selectCard(item!!)
      }
    }
  }
}
