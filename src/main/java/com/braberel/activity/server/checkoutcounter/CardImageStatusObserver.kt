/*
 * Checks the wallet customer's ID card image status before paying. Each of the three codes handled
 * below shows a dialog whose upload button calls uploadIDCard, and any other value lets the
 * payment go ahead through activity.pay().
 */
package com.braberel.activity.server.checkoutcounter

import com.hx.communityforhkyn.model.observer.BaseObserver
import com.norvarix.guangfa.helper.UserAccountInfoDto
import com.wi.share.guangfa.purse.dialog.Dialog

/**
 *客户钱包要素查询观察者
 */
class CardImageStatusObserver(private val activity: OrderPaymentActivity) :
        BaseObserver<UserAccountInfoDto>() {
    override fun onNext(data: UserAccountInfoDto) {
        super.onNext(data)
        // 客户要素查询
        when (data.cardImageStatus) {
            // 审核不通过
            "03" -> Dialog.show(activity, "",
                    "您的钱包账户身份证信息未通过审核，请重新上传身份证资料后重试", "我知道了",
                    "去上传", { dialog, which -> activity.uploadIDCard() })
            // 有效期过期
            "04" -> Dialog.show(
                    activity, "",
                    "您的身份证已过期，请重新上传身份证资料后重试", "我知道了", "去上传",
                    { dialog, which -> activity.uploadIDCard() })
            // 审核中
            "05" -> Dialog.show(
                    activity, "",
                    "您的钱包账户身份证资料正在审核中，请稍后再试", "我知道了", "",
                    { dialog, which -> activity.uploadIDCard() })
            else -> activity.pay()
        }
    }

    /**
     * On failure the payment is not started; only the activity's loading indicator is turned off.
     */
    override fun onError(e: Throwable?) {
        super.onError(e)
        activity.showLoading(false)
    }
}
