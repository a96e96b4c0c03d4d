/*
 * Binds a list of signed bank cards for choosing a payment card, along with an add-card entry
 * marked by an empty bank code. curr, set through setCurrCard, decides which card row shows the
 * check mark, matched by payAccount. clickCreditCard decides whether credit cards (cardType3 "0")
 * can be used. When it is false they are dimmed and show a tip, and clicks on them are ignored.
 * Allowed clicks go to the Click listener set with setClickLin. The adapter keeps no selection of
 * its own, so after changing curr the caller must refresh the list.
 */
package com.wi.share.guangfa.purse.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hx.communityforhkyn.model.domain.SignInfo
import com.wi.share.guangfa.purse.R
import com.wi.share.guangfa.purse.helper.BankIconHelper

/**
 * clickCreditCard is fixed at construction and applies to every row.
 */
class CardListAadpter(data: MutableList<SignInfo.CardSignInfo>?, private var clickCreditCard: Boolean) : BaseQuickAdapter<SignInfo.CardSignInfo>(R.layout.item_pay_select_bank, data) {
  private var click: Click? = null
  /**
   * Only read during convert, so setting it has no visible effect until rows are rebound.
   */
  private var curr: SignInfo.CardSignInfo? = null
  override fun convert(helper: BaseViewHolder?, item: SignInfo.CardSignInfo?) {
    val iv_item_icon_card = helper?.getView<ImageView>(R.id.iv_item_icon_card)
    val iv_select = helper?.getView<ImageView>(R.id.iv_select)
    val ivBankIcon = helper?.getView<ImageView>(R.id.iv_item_icon_card)
    val tv_cardName = helper?.getView<TextView>(R.id.tv_cardName)
    when {
      // The add-card entry always shows its arrow, whatever curr is.
      TextUtils.isEmpty(item?.bindingCardBankCode) -> {//设置选项为添加
        iv_select?.setImageResource(R.mipmap.icon_card_item_arrow)
        iv_item_icon_card?.setImageResource(R.mipmap.ic_add_bank_dd)
        helper?.setText(R.id.tv_cardName, item?.bindingCardBankName)
        helper?.setVisible(R.id.iv_select, true)
      }
      else -> {//设置选项为卡列表
        // Matching is by payAccount, so every row whose account equals curr's shows the check. A
        // null curr shows no check at all.
        if (curr != null) {
          if (item?.payAccount == curr?.payAccount) {
            helper?.setVisible(R.id.iv_select, true)
          } else {
            helper?.setVisible(R.id.iv_select, false)
          }
        } else {
          helper?.setVisible(R.id.iv_select, false)
        }
        iv_select?.setImageResource(R.mipmap.icon_card_select)
        val icon = BankIconHelper.getIcon(item!!.bindingCardBankCode)
        ivBankIcon?.let { Glide.with(mContext).load(icon).into(it) }
        // cardType3 "0" is labelled credit and anything else debit. The account is shown by its
        // last four digits, e.g. "6222001234" gives "(1234)". A null account shows no digits.
        helper?.setText(R.id.tv_cardName, item!!.bindingCardBankName + (if (item!!.cardType3 == "0") "信用卡" else "储蓄卡") + "(" + item!!.payAccount.orEmpty().takeLast(4) + ")")
      }
    }

    // Dimming goes by cardType3 "0" only. For example, with clickCreditCard false, a card of type
    // "0" gets alpha 0.5 and the tip, while types "1" and null stay at full alpha.
    if (clickCreditCard) {
      helper?.setVisible(R.id.tv_cardTip, false)
      ivBankIcon?.alpha = 1.0f
      tv_cardName?.alpha = 1.0f
    } else {
      if (item?.cardType3.equals("0")) {
        helper?.setVisible(R.id.tv_cardTip, true)
        ivBankIcon?.alpha = 0.5f
        tv_cardName?.alpha = 0.5f
      } else {
        helper?.setVisible(R.id.tv_cardTip, false)
        ivBankIcon?.alpha = 1.0f
        tv_cardName?.alpha = 1.0f
      }
    }
    helper?.getView<LinearLayout>(R.id.cardItem)!!.setOnClickListener {
      // Clicks pass only for cardType3 "1" or when clickCreditCard is true. With clickCreditCard
      // false, a row whose type is neither "0" nor "1" is labelled 储蓄卡 and not dimmed, yet its
      // clicks are ignored, and that includes the add-card entry.
      if (item?.cardType3.equals("1") || clickCreditCard) {
        if (click != null) {
          if (click != null) {
            click!!.selectCard(item!!)
          }
        }
      }
    }
  }

  //点击卡
  interface Click {
    fun selectCard(card: SignInfo.CardSignInfo)
  }

  fun setClickLin(click: Click?) {
    this.click = click
  }

  /**
   * Accepts null to clear the check mark from all rows on the next bind.
   */
  fun setCurrCard(curr: SignInfo.CardSignInfo?) {
    this.curr = curr
  }

}
