/*
 * Shows the user's parking cards in a pull-to-refresh list and routes actions from them. Each load
 * replaces the contents of parkingDataList, which the adapter holds by reference, then asks it to
 * redraw; when the call ends, the list's size decides between the card list and a no-data view
 * with a buy button. The activity serves as both adapter callbacks: renewal first checks the card
 * with the server before opening ParkingApplyActivity, and a row tap opens the card's detail
 * screen. subCommunityId, read once from the launch intent, is passed to every screen it opens.
 */
package com.braberel.activity.server.park

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.hangzhou.jin.customview.SpaceItemDecoration
import com.braberel.R
import com.braberel.activity.server.park.di.ParkContinueData
import com.braberel.activity.server.park.di.ParkStatusMenu
import com.braberel.activity.server.park.di.ParkingData
import com.braberel.activity.server.park.di.statusMenu
import com.braberel.net.service.ServiceService
import com.braberel.uamautil.common.ToastUtil
import com.braberel.uamautil.unittype.PixelUtils
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.RolesUtil
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_parking_card.*
import retrofit2.Call

class ParkingCardActivity : BaseActivity(), InParkContinue, InParkDetail {
    /**
     * The same instance is given to ParkCardAdapter, so it is changed in place with clear and
     * addAll rather than reassigned.
     */
    private val parkingDataList = mutableListOf<ParkingData>()
    private var subCommunityId = ""
    override fun getLayoutId(): Int = R.layout.activity_parking_card

    override fun initialized() {
        // Falls back to the default title when the extra is missing or empty.
        var title = intent.getStringExtra("title")
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.car_park_payment)
        }
        title_bar.customStyleWithLeft(this, title)
        subCommunityId = intent.getStringExtra("subCommunityId") ?: ""

        recycle_view.layoutManager = LinearLayoutManager(this)
        recycle_view.adapter = ParkCardAdapter(this, parkingDataList, R.layout.activity_park_card_item, this, this)
        recycle_view.addItemDecoration(SpaceItemDecoration(PixelUtils.dp2px(this, 10f)))

        refresh_layout.setOnRefreshListener { getParkingCard() }
        // Content is shown before the first response arrives; onEnd swaps in the no-data view if
        // the load leaves the list empty.
        recycle_view.visible()
        tx_add.visible()
        load_view.loadComplete()
        // Setting isRefreshing by hand shows the spinner for this first load, which no pull
        // gesture started; onEnd clears it.
        refresh_layout.isRefreshing = true
        getParkingCard()
        refresh_layout.setOnRefreshListener { getParkingCard() }
        tx_add.setOnClickListener { gotoBuyCar(false) }
        tx_community.text = DataConstants.getCommunityName()
    }

    /**
     * Reloads the list when this instance receives a new intent; title and subCommunityId are not
     * read again from that intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        refresh_layout.isRefreshing = true
        getParkingCard()
    }

    /**
     * 去购买车辆 isContinuePark：申请车牌是否为续订
     * parkingData：停车卡信息，用于车牌申请页面做展示
     */
    private fun gotoBuyCar(isContinuePark: Boolean, parkingData: ParkingData? = null) {
        // Stops here when loginInterceptor returns false.
        if (!RolesUtil.loginInterceptor(mContext)) {
            return
        }
        val intent = Intent(this, ParkingApplyActivity::class.java)
        intent.putExtra("subCommunityId", subCommunityId)
        intent.putExtra("isContinuePark", isContinuePark)
        if (null != parkingData) {
            // The cast needs ParkingData to be Serializable at runtime, otherwise it throws
            // ClassCastException.
            intent.putExtra("parkingData", parkingData as Serializable)
        }
        startActivity(intent)
    }

    private fun getParkingCard() {
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(ServiceService::class.java).getParkCardList(), object : SimpleRetrofitCallback<SimpleListResp<ParkingData>>() {
            override fun onSuccess(call: Call<SimpleListResp<ParkingData>>?, resp: SimpleListResp<ParkingData>?) {
                // Cleared before the null check, so a reply with null data leaves the list empty
                // without notifying the adapter, and onEnd then shows the no-data view.
                parkingDataList.clear()
                if (resp?.data == null) {
                    return
                }
                if (resp.data.isNotEmpty()) {
                    parkingDataList.addAll(resp.data)
                }
                recycle_view.adapter?.notifyDataSetChanged()
            }

            override fun onEnd(call: Call<SimpleListResp<ParkingData>>?) {
                refresh_layout.isRefreshing = false
                // The layout is chosen from the list as it stands when the call ends.
                if (parkingDataList.isEmpty()) {
                    recycle_view.gone()
                    tx_add.gone()
                    load_view.loadCompleteNoData(getString(R.string.no_park_card_buy_one))
                    load_view.showNoneTextBtn(getString(R.string.goto_buy)) {
                        gotoBuyCar(false)
                    }
                } else {
                    recycle_view.visible()
                    tx_add.visible()
                    load_view.loadComplete()
                }
            }
        })
    }

    override fun continuePark(item: ParkingData) {
        // Covers the status check; onEnd cancels it.
        ProgressDialogUtils.showProgress(this)
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(ServiceService::class.java).verifyParkCardStatus(item.id), object : SimpleRetrofitCallback<SimpleResp<ParkContinueData>>() {
            override fun onSuccess(call: Call<SimpleResp<ParkContinueData>>?, resp: SimpleResp<ParkContinueData>?) {
                // No data means neither navigation nor a message.
                if (null == resp?.data) {
                    return
                }
                // The apply screen gets the server's applicationV as parkingData, not the tapped
                // item; only Normal cards also pass their endTime as time.
                if (resp.data.canRenew) {
                    val intent = Intent(this@ParkingCardActivity, ParkingApplyActivity::class.java)
                    intent.putExtra("subCommunityId", subCommunityId)
                    intent.putExtra("parkingData", resp.data.applicationV as Serializable)
                    when (item.statusMenu) {
                        ParkStatusMenu.Normal -> intent.putExtra("time", item.endTime)
                        else -> {
                        }
                    }
                    startActivity(intent)
                } else {
                    // A refusal shows the server's reason as a toast.
                    ToastUtil.show(mContext, resp.data.renewRefuseMessage)
                }
            }

            override fun onEnd(call: Call<SimpleResp<ParkContinueData>>?) {
                ProgressDialogUtils.cancelProgress()
            }
        })
    }

    /**
     * Opens the detail screen through MineParkCardActivity's starter, forwarding subCommunityId.
     */
    override fun goParkDetail(item: ParkingData) {
        MineParkCardActivity.startMineParkCardActivity(this,item,subCommunityId)
    }
}
