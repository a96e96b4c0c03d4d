/*
 * Shows the bank card picker when the wallet is open, built from activity.list and
 * activity.currCard; otherwise it sends the user to open an account. In the picker callback a
 * new-card entry starts card binding for a result. An existing card becomes activity.currCard, the
 * bank row is filled from it and marked as the only selected payment method, and payMethod is set
 * to 2.
 */
package com.braberel.activity.server.checkoutcounter

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.hx.communityforhkyn.model.domain.SignInfo
import com.braberel.R
import com.hx.communityforhkyn.model.observer.BaseObserver
import com.norvarix.guangfa.helper.GfInfoHelper
import com.belvabex.common.utils.ArouterUtils
import com.wi.share.guangfa.purse.helper.BankIconHelper
import com.wi.share.guangfa.purse.widget.DialogUtils

/**
 * 是否开通钱包观察者
 */
class InitializedBankObserver(private val activity: OrderPaymentActivity) : BaseObserver<Boolean>() {
    override fun onNext(isOpen: Boolean?) {
        super.onNext(isOpen)
        if (isOpen == true) {
            DialogUtils.selectCardDialog(activity, activity.list, activity.currCard, true,
                    { curr: SignInfo.CardSignInfo ->
                            if (curr.bindingCardBankName == "使用新卡支付" || curr.bindingCardBankName == "使用新卡提现" || curr.bindingCardBankName == "使用新卡充值") {
                                val userAccountInfo = GfInfoHelper.getUserAccountInfo(activity)
                                val bundle = Bundle()
                                bundle.putInt("type", 1)
                                bundle.putString("certNo", userAccountInfo.certNo)
                                bundle.putString("certName", userAccountInfo.custName)
                                // The outcome is delivered to the activity under
                                // REQUEST_CODE_BIND_CARD, not to this callback.
                                ArouterUtils.startActivityForResult("/guangfa_purse/BindCardActivity", bundle, activity, OrderPaymentActivity.REQUEST_CODE_BIND_CARD)
                            } else {
                                // currCard is assigned first because every line below reads the
                                // selection back from the activity.
                                activity.currCard = curr
                                // cardType3 "1" gives the savings-card label; any other value
                                // gives the credit-card label.
                                var cardType = if (activity.currCard.cardType3 == "1") {
                                    "储蓄卡"
                                } else {
                                    "信用卡"
                                }
                                // Shows bank name, card type and the last four digits of
                                // payAccount; a shorter or missing account shows what it has.
                                activity.findViewById<TextView>(R.id.tv_bank_name_select).text = activity.currCard.bindingCardBankName + cardType + "(" + activity.currCard.payAccount.orEmpty().takeLast(4) + ")"
                                activity.findViewById<ImageView>(R.id.iv_bank_select).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_selected)
                                val icon = BankIconHelper.getIcon(activity.currCard.bindingCardBankCode)
                                Glide.with(activity).load(icon).into(activity.findViewById<ImageView>(R.id.iv_bank))
                                // payMethod 2 records the bank card as the chosen payment method
                                // on the activity.
                                activity.payMethod = 2
                                activity.findViewById<TextView>(R.id.tvPay).text = "立即支付"
                                // The other method icons are cleared so only the bank row looks
                                // selected.
                                activity.findViewById<ImageView>(R.id.ivBalance).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
                                activity.findViewById<ImageView>(R.id.iv_bank_select).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_selected)
                                activity.findViewById<ImageView>(R.id.iv_alipay).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
                                activity.findViewById<ImageView>(R.id.iv_weixin_pay).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
                                activity.findViewById<ImageView>(R.id.iv_hui_pay).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
                            }
                    })
        } else {
            // A wallet that is not open, or a null result, has no cards to list, so the
            // account-opening page opens instead.
            ArouterUtils.startActivity("/guangfa_purse/OpenAccountPrivacyActivity")
        }
    }
}
