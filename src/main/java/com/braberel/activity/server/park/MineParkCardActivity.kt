/*
 * Shows one parking card above its paged list of parking orders. From here the user can pay an
 * order, open an order's detail, edit the card's plate numbers or start a renewal. The card
 * arrives through the intent that startMineParkCardActivity builds, and it sits in a one-item
 * header list above the orders. The activity itself is the renewal callback. Refresh and load-more
 * both go through getOrderInfo and share curPage. A pay tap stores its order in parkOrderData,
 * which goPay and later paySuccess read. Results from the payment, plate-editing and detail
 * screens come back through onActivityResult, told apart by request code.
 */
package com.braberel.activity.server.park

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.widget.TextView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.hangzhou.jin.customview.SpaceItemDecoration
import com.braberel.R
import com.braberel.activity.server.PaySucessActivity
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity
import com.braberel.activity.server.park.di.ParkContinueData
import com.braberel.activity.server.park.di.ParkOrderData
import com.braberel.activity.server.park.di.ParkStatusMenu
import com.braberel.activity.server.park.di.ParkingData
import com.braberel.activity.server.park.di.getStatusMenu
import com.braberel.activity.server.park.di.getUnitPrice
import com.braberel.activity.server.park.di.whitPay
import com.braberel.net.service.ServiceService
import com.braberel.uamautil.common.ToastUtil
import com.braberel.uamautil.unittype.PixelUtils
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.RefreshRecyclerView
import com.belvabex.common.view.TitleBar
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_park_mine_card.*

import retrofit2.Call

class MineParkCardActivity : BaseActivity(), InParkContinue, SwipeRefreshLayout.OnRefreshListener {
    companion object {
        /*我的停车卡界面*/
        fun startMineParkCardActivity(activity: Activity,item: ParkingData,subCommunityId:String){
            val intent = Intent(activity,MineParkCardActivity::class.java)
            intent.putExtra("parkingData",item)
            intent.putExtra("subCommunityId",subCommunityId)
            activity.startActivity(intent)
        }

        const val pageSize = 20
        /**
         * Request code for the checkout counter; onActivityResult opens the pay-success screen
         * only for this code with RESULT_OK.
         */
        const val request_code_pay = 1001;
    }

    override fun getLayoutId() = R.layout.activity_park_mine_card

    /**
     * Backing list of the order adapter; a page-1 response replaces its contents and later pages
     * are appended.
     */
    private val orderList = mutableListOf<ParkOrderData>()
    /**
     * Holds only the card from the intent, so the header list shows one item and plate edits
     * update index 0.
     */
    private val parkingDataList = mutableListOf<ParkingData>()
    private lateinit var orderAdapter: RecycleCommonAdapter<ParkOrderData>
    /**
     * Last page the server reported; load-more asks for curPage + 1 and the response's curPage is
     * stored back here.
     */
    private var curPage = 1

    private lateinit var parkingData: ParkingData
    private lateinit var recycleView: RecyclerView
    private var subCommunityId = ""
    override fun initialized() {
        title_bar.customStyleWithLeft(this, getString(R.string.park_my_card))
        tx_community.text = DataConstants.getCommunityName()

        // The cast throws if the extra is missing or of another type, so callers need to go
        // through startMineParkCardActivity.
        parkingData = intent.getSerializableExtra("parkingData") as ParkingData
        subCommunityId = intent.getStringExtra("subCommunityId")?:""
        // Added before initHeadView builds the header adapter over this list.
        parkingDataList.add(parkingData)

        recycle_view_order.setLayoutManager(RefreshLinearLayoutManager(this))
        // Must be created before initHeadView, which assigns the header view to this adapter.
        orderAdapter = object : RecycleCommonAdapter<ParkOrderData>(this, orderList, R.layout.activity_park_order_card_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: ParkOrderData, position: Int) {
                helper.setText(R.id.tx_order_number, item.serialNumber)
                helper.setText(R.id.tx_order_limit, item.timeTag)

                val timeStr = String.format(getString(R.string.time_to_time1), item.startTime, item.endTime)

                helper.setText(R.id.tx_time, timeStr)
                helper.setText(R.id.tx_price_unit, item.getUnitPrice())



                var tx_pay = helper.getView<TextView>(R.id.tx_pay)


                // Both branches set visibility and enabled state, because a recycled view holder
                // would otherwise keep the previous order's pay button state.
                if (item.whitPay()) {
                    tx_pay.visible()
                    tx_pay.isEnabled=true

                }
                else{

                    tx_pay.gone()
                    tx_pay.isEnabled=false
                }
                // The tapped order is kept in parkOrderData so paySuccess can show its amount once
                // the checkout result returns.
                tx_pay.setOnClickListener {
                    parkOrderData = item

                    goPay()
                }
                // Request code 191 lets onActivityResult reload the list when the detail screen
                // returns result code 107.
                helper.setOnItemClickListener {
                    startActivityForResult(Intent(this@MineParkCardActivity, ParkOrderDetailActivity::class.java).apply {
                        putExtra("OrderId", item.id)


                    }, 191)

                }
            }



        }


        recycle_view_order.setAdapter(orderAdapter)
        recycle_view_order.addItemDecoration(SpaceItemDecoration(PixelUtils.dp2px(this, 15f)))
        // Load-more stays off until a response's pageResult reports more pages.
        recycle_view_order.setCanLoadMore(false)
        recycle_view_order.setLoadDataListener {
            getOrderInfo(true)
        }
        initHeadView()
        // The refresh listener is only attached afterwards, so the first page-1 load is started by
        // hand with the spinner shown.
        swipeLayout.isRefreshing = true
        onRefresh()
        swipeLayout.setOnRefreshListener(this)

        tx_edit.setOnClickListener {
            val intent = Intent(mContext, EditeParkingNumberActivity::class.java)
            intent.putExtra("id", parkingData.id)
            intent.putExtra("carLicenceList", parkingData.carNumList as Serializable)
            intent.putExtra("day", parkingData.carNumEditDays)
            // Matched in onActivityResult, which copies the returned plate list into the card.
            startActivityForResult(intent, 2008)
        }


    }

    private fun initHeadView() {
        val inflater = LayoutInflater.from(this)
        val headView = inflater.inflate(R.layout.park_order_head_layout, null)

        recycleView = headView.findViewById(com.belvabex.base.R.id.recycle_view)
        recycleView.layoutManager = LinearLayoutManager(this)
        // The activity is passed to the card adapter as well; it implements InParkContinue, whose
        // continuePark handles renewal.
        recycleView.adapter = ParkCardAdapter(this, parkingDataList, R.layout.activity_park_card_order_item, this)
        orderAdapter.headerView = headView
    }

    override fun onRefresh() {
        // Resets paging so the request asks for page 1 and the response replaces the list.
        curPage = 1
        getOrderInfo()
    }

    /*查询所有订单信息*/
    private fun getOrderInfo(isLoadMore: Boolean = false) {

        val params = mutableMapOf<String, String>()
        // Example: after page 2 is shown, load-more requests page 3 while curPage stays 2 until
        // the response arrives. A refresh requests curPage itself, which onRefresh has set to 1.
        params["curPage"] = if (isLoadMore) (curPage + 1).toString() else curPage.toString()
        params["pageSize"] = pageSize.toString()
        params["cardId"] = parkingData.id
        params["subCommunityId"] = subCommunityId
        AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(ServiceService::class.java).getParkOrder(params),
                object : SimpleRetrofitCallback<SimplePagedListResp<ParkOrderData>>() {
                    override fun onSuccess(call: Call<SimplePagedListResp<ParkOrderData>>, resp: SimplePagedListResp<ParkOrderData>?) {
                        resp?.data ?: return
                        resp.data.pageResult?.let {
                            recycle_view_order.setCanLoadMore(it.isHasMore)
                            curPage = it.curPage
                        }
                        // Checked after curPage is taken from the response, so only a page-1
                        // response clears the old orders; later pages are appended.
                        if (curPage == 1) {
                            orderList.clear()
                        }
                        orderList.addAll(resp.data.resultList)
                        recycle_view_order.notifyData()
                    }

                    // The spinner and load-more indicator are reset here rather than in onSuccess,
                    // which returns early when the response has no data.
                    override fun onEnd(call: Call<SimplePagedListResp<ParkOrderData>>) {
                        swipeLayout.isRefreshing = false
                        recycle_view_order.loadMoreComplete()
                    }
                })
    }

    override fun continuePark(item: ParkingData) {
        // The dialog is closed in onEnd.
        ProgressDialogUtils.showProgress(this)
        AdvancedRetrofitHelper.enqueue(
                mContext,
                RetrofitManager.createService(ServiceService::class.java).verifyParkCardStatus(item.id),
                object : SimpleRetrofitCallback<SimpleResp<ParkContinueData>>() {
                    override fun onSuccess(call: Call<SimpleResp<ParkContinueData>>?, resp: SimpleResp<ParkContinueData>?) {
                        resp?.data ?: return
                        // The server decides whether renewal is allowed; when it refuses, its
                        // renewRefuseMessage is shown instead.
                        if (resp.data.canRenew) {
                            val intent = Intent(this@MineParkCardActivity, ParkingApplyActivity::class.java)
                            intent.putExtra("subCommunityId", subCommunityId)
                            // The apply screen gets the server's applicationV under the
                            // parkingData key, not the card itself.
                            intent.putExtra("parkingData", resp.data.applicationV)
                            // Only a card in Normal status passes its endTime as time; every other
                            // status opens the apply screen without it.
                            when (item.getStatusMenu()) {
                                ParkStatusMenu.Normal -> {
                                    intent.putExtra("time", item.endTime)
                                }
                                else -> {
                                }
                            }
                            startActivity(intent)
                        } else {
                            ToastUtil.show(mContext, resp.data.renewRefuseMessage)
                        }
                    }

                    override fun onEnd(call: Call<SimpleResp<ParkContinueData>>?) {
                        ProgressDialogUtils.cancelProgress()
                    }
                }
        )
    }

    var parkOrderData: ParkOrderData? = null;
    fun goPay() {
        // Nothing happens if no pay button has been tapped yet.
        var data = parkOrderData ?: return;

        // Checkout parameters come from the order stored by the pay tap, with carParking as the
        // business type.
        val bundle = CheckoutCounterActivity.createParamBundle(data.id, "carParking", data.payCategory, data.orderMoney, data.payType, true, true);
        ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity", bundle, this, request_code_pay);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == request_code_pay && resultCode == Activity.RESULT_OK) {
            paySuccess();
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 2008 && data != null) {
            // The edit screen returns the full new plate list. It replaces the card's list in
            // place, so the header adapter over parkingDataList only needs a notify.
            val carNumberList = data.getSerializableExtra("carNumberList") as List<String>
            if (parkingDataList.isNotEmpty()) {
                parkingDataList[0].carNumList?.clear()
                parkingDataList[0].carNumList?.addAll(carNumberList)
                recycleView.adapter?.notifyDataSetChanged()
            }
        }
        // A detail screen returning 107 triggers a full reload from page 1 with the spinner shown.
        if (requestCode == 191 && resultCode == 107) {

            swipeLayout.isRefreshing = true
            onRefresh()
        }

    }

    fun paySuccess() {
        var bundle = Bundle();
        // The amount comes from the order last chosen for payment; if none is stored, null is put.
        bundle.putString(PaySucessActivity.REAL_PAY, parkOrderData?.orderMoney);
        bundle.putBoolean("isParkOrder", true);
        ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
    }

}
