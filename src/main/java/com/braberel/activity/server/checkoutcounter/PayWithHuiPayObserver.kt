/*
 * Takes the returned pay info and hands its applet id and path to the activity to launch the
 * WeChat mini program; a null result launches nothing.
 */
package com.braberel.activity.server.checkoutcounter

import com.hx.communityforhkyn.model.domain.GfHzfPayInfoDto
import com.hx.communityforhkyn.model.observer.BaseObserver

/**
 * 支付信息回调，拉起微信小程序
 */
class PayWithHuiPayObserver(private val activity: OrderPaymentActivity) : BaseObserver<GfHzfPayInfoDto>() {

    override fun onNext(data: GfHzfPayInfoDto?) {
        super.onNext(data)
        data?.run {
            val appletId = this.appletId
            val path = this.path
            activity.wxLaunchMiniProgram(appletId, path)
        }
    }

}
