/*
 * Shows a decoration-instructions screen. It loads guide content through FurnishManager into a
 * WebView template and fills the header from the first saved organisation address. The
 * read-and-agree button stays locked for a countdown, and once unlocked it opens
 * FillInformationActivity. initViewsAndEvents must create furnishManager before guide() uses it.
 * Receiving an UpdatesEvent closes the screen.
 */
package com.wi.share.guangfa.furnish.activity

import android.graphics.Color
import android.os.Bundle
import android.util.Log

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.hx.communityforhkyn.model.domain.DecorationGuideDto
import com.hx.communityforhkyn.model.event.UpdatesEvent
import com.hx.communityforhkyn.model.manager.FurnishManager
import com.orhanobut.logger.Logger
import com.ray.common.ui.activity.BaseActivity
import com.belvabex.common.entity.CommonWebInfo
import com.belvabex.common.interfaces.OperaterClickListener
import com.belvabex.common.utils.PreferenceUtils
import com.belvabex.common.utils.WebViewTemplateUtils
import com.wi.share.guangfa.furnish.R
import com.zzhoujay.richtext.RichText

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_decoration_instructions.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers

@Route(path = "/guangfa_furnish/DecorationInstructionsActivity")
class DecorationInstructionsActivity : BaseActivity() {

    private lateinit var furnishManager: FurnishManager
    /**
     * This is assigned only when the guide request delivers a non-null result, so reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var info: CommonWebInfo
    override fun getContentViewLayoutID(): Int = R.layout.activity_decoration_instructions

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {

        title = "装修须知"
        furnishManager = FurnishManager()
        countDown()

        // This click can only take effect after countDown's onCompleted re-enables the button.
        tvRead.setOnClickListener {
            readyGo(FillInformationActivity::class.java)
        }

        guide()
        address()
    }

    private fun guide() {
        furnishManager.guide()
                .subscribe(object : BaseActivity.BaseObserver<DecorationGuideDto>() {
                    override fun onNext(t: DecorationGuideDto?) {
                        super.onNext(t)
                        // A null guide leaves the WebView empty and info unassigned.
                        if (t == null) return
                        info = CommonWebInfo()
                        info.content = t.content
                        WebViewTemplateUtils.loadTemplate(this@DecorationInstructionsActivity,
                                webView, info, object : OperaterClickListener {
                            override fun onOperateClick(event: String?) {

                            }

                            override fun setTitle(title: String?) {}

                            override fun setCloseVisible() {

                            }

                            override fun processChanged(process: Int) {

                            }
                        })
                    }
                })
    }

    fun address() {
        // Only the first history entry is shown, and an empty or null list leaves the header views
        // untouched.
        val userAddressBeans = PreferenceUtils.getOrgAddressHistory()
        Log.d("print-->", "address: ${Gson().toJson(userAddressBeans)}")
        if (!userAddressBeans.isNullOrEmpty()) {
            Logger.e(Gson().toJson(userAddressBeans))
            val userAddressBean = userAddressBeans[0]
            tvName.text = userAddressBean.orgName
            tvAddress.text = userAddressBean.detailAddr
            // The status label is fixed to the same text, background and orange colour whatever
            // the address entry holds.
            tvFurnishStatus.text = "未装修"
            tvFurnishStatus.setBackgroundDrawable(resources.getDrawable(R.drawable.bkg_furnish_status_5))
            tvFurnishStatus.setTextColor(Color.parseColor("#FF6C00"))
        }
    }

    // The confirm button stays disabled until the countdown has finished
    private fun countDown() {
        val total = 10
        // interval(1s) with take(11) and map(10 - l) emits 10, 9, … 0, one value per second, and
        // then completes after about 11 seconds. Because doOnSubscribe already shows 10 and the
        // first tick shows 10 again, the label reads 10 for roughly two seconds.
        subs.add(Observable.interval(1, TimeUnit.SECONDS)
                .take(total + 1)
                .map { l -> total - l }
                .doOnSubscribe {
                    tvRead.isEnabled = false
                    tvRead.isClickable = false
                    tvRead.text = "我已阅读并同意(${total}s)"
                    tvRead.setBackgroundResource(R.drawable.bkg_furnish_status_1)
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    // Runs after the last tick (0), unlocking the button and swapping its
                    // background to the enabled drawable.
                    override fun onCompleted() {
                        tvRead.isEnabled = true
                        tvRead.isClickable = true
                        tvRead.text = "我已阅读并同意"
                        tvRead.setBackgroundResource(R.drawable.bkg_furnish_status_2)
                    }

                    override fun onError(e: Throwable) {
                        // A failure only logs, so the button stays disabled.
                        e.printStackTrace()
                    }

                    override fun onNext(aLong: Long?) {
                        if (tvRead != null) {
                            tvRead.text = "我已阅读并同意(${aLong}s)"
                        }
                    }
                }))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updatesEvent(updatesEvent: UpdatesEvent) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // RichText.recycle() is called after super.onDestroy().
        RichText.recycle()
    }
}
