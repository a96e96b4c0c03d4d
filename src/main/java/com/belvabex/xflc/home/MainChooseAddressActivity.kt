/*
 * Shows the user's organizations, each with its own list of addresses, and lets the user switch
 * the current organization and house. On start it reads the `fromPayment` extra, builds a
 * two-level list, attaches it and requests the data. The outer adapter binds one row per
 * `MyOrgAddress`, and each row gets an inner adapter over that organization's `OrgAddress`
 * entries. Tapping an address that is not already current sends a change request. On success the
 * activity updates the shared `addressList` flags, stores the new choice, notifies other screens
 * and closes.
 */
package com.belvabex.xflc.home

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.widget.TextView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleListResp

import com.google.gson.Gson
import com.braberel.R
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder
import com.orhanobut.logger.Logger
import com.ray.common.ui.helper.RoundBackgroundColorSpan
import com.ray.common.ui.utils.Dimension
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.event.EventUtils
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.PreferenceUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.TitleBar
import com.belvabex.organization.mine.di.OrgAddress
import com.belvabex.organization.mine.di.transToOwnerUserAddressBean
import com.belvabex.xflc.MainFramentService
import com.belvabex.xflc.bean.MyOrgAddress

import org.greenrobot.eventbus.EventBus

import retrofit2.Call

/**
 * The screen's logic is all set up in `initialized`. Both network callbacks write to the adapter
 * and list declared here.
 */
class MainChooseAddressActivity : BaseActivity() {
    /**
     * Read from the launching intent's extras and false when they are absent. After a successful
     * switch, it chooses between posting a `CommunityInfoEntity` event and opening the main
     * screen.
     */
    private var fromPayment: Boolean = false

    /**
     * Assigned in `initialized` before either request is enqueued, so both success callbacks can
     * call `notifyDataSetChanged` on it.
     */
    lateinit var addressAdapter: RecycleCommonAdapter<MyOrgAddress>

    /**
     * The outer adapter holds this same list instance. It is refilled in place on load and its
     * flags are mutated in place after a switch, so a reassignment would detach it from the
     * adapter.
     */
    var addressList = mutableListOf<MyOrgAddress>()

    override fun getLayoutId(): Int {
        return R.layout.activity_main_choose_address
    }

    /**
     * The adapter must exist and be attached before the load request starts, because the load
     * callback refreshes it.
     */
    override fun initialized() {
        Logger.e("######## 选择地址页面")

        if (intent?.extras != null) {
            fromPayment = intent.extras!!.getBoolean("fromPayment", false)
        }

        val ownerUserAddressBean = PreferenceUtils.getOrgAddressHistory()
        Log.d("print-->", "initialized MainChooseAddress 获取缓存: ${Gson().toJson(ownerUserAddressBean)}")

        findViewById<TitleBar>(R.id.title_bar).customStyleWithLeft(this, getString(R.string.select_current_address))
        findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(this)

        // Each outer row shows the organization name and hosts a nested RecyclerView for that
        // organization's addresses.
        addressAdapter = object : RecycleCommonAdapter<MyOrgAddress>(this,
            addressList, R.layout.home_address_item) {

            override fun convert(helper: RecycleCommonViewHolder, address: MyOrgAddress, position: Int) {
                helper.setText(R.id.tx_type_group, address.orgName)
                val recyclerView = helper.getView(R.id.recycler_view) as RecyclerView
                // An organization with no addresses shows only its name, with the inner list
                // hidden.
                if (address.addressList.isEmpty()) {
                    recyclerView.gone()
                } else {
                    recyclerView.visible()
                    // A new layout manager and inner adapter are created on every bind, so a
                    // recycled row always shows the addresses of the organization now bound to it.
                    recyclerView.layoutManager = LinearLayoutManager(this@MainChooseAddressActivity)
                    recyclerView.adapter = object : RecycleCommonAdapter<OrgAddress>(
                        this@MainChooseAddressActivity, address.addressList, R.layout.mine_choose_address_item) {
                        override fun convert(helper: RecycleCommonViewHolder, item: OrgAddress, position: Int) {
                            val tvSubTitle = helper.getView(com.lannelor.smartcommunityforlanlv.R.id.tx_address) as TextView
                            val tvName =  helper.getView(R.id.tvName) as TextView
                            tvName.text = address.orgName
                            // An address counts as current only when it is the default house and
                            // its organization is also the current one. A default house in another
                            // organization is shown as plain text.
                            if (item.defaultHouse && address.currentOrg){
                                helper.setImageResource(R.id.img_check, R.mipmap.checkadd_icon_orange)
                            }
                            if (item.defaultHouse && address.currentOrg) {
                                //增加当前地址标记
                                val spannableString = SpannableString(getString(R.string.choose_address_current_address_format1, item.communityAddress))
                                val textSizePixel = Dimension.sp2px(12f).toInt()
                                //设置相应位置文字的大小
                                spannableString.setSpan(AbsoluteSizeSpan(textSizePixel), 0, 4,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                //设置相应位置文字的背景
                                spannableString.setSpan(RoundBackgroundColorSpan(Color.parseColor("#fffff0d5"),
                                    Color.parseColor("#fea500"), Dimension.dp2px(2f)), 0, 4,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                tvSubTitle.text = spannableString
                            } else {
                                tvSubTitle.text = item.communityAddress
                            }

                            // The click handler captures both the organization (`address`) and the
                            // house (`item`) of this row.
                            helper.setOnItemClickListener {
                                // A tap on the already current address returns before any dialog
                                // or request is started.
                                if (item.defaultHouse && address.currentOrg) {
                                    //当前组织与当前地址无需切换
                                    return@setOnItemClickListener
                                }
                                ProgressDialogUtils.showProgress(this@MainChooseAddressActivity)
                                // Sends the tapped organization id and house id. The progress
                                // dialog shown just before is cancelled in `onEnd`.
                                AdvancedRetrofitHelper.enqueue(this,
                                    RetrofitManager.createService(MainFramentService::class.java)
                                        .changeMyOrgAddress(address.orgId, item.houseId),
                                    object : SimpleRetrofitCallback<BaseResp>() {
                                        override fun onSuccess(call: Call<BaseResp>?, resp: BaseResp?) {
                                            super.onSuccess(call, resp)
                                            //更新界面数据
                                            addressList.map {
                                                it.currentOrg = it.orgId == address.orgId
                                                it.addressList.map {
                                                    it.defaultHouse = it.houseId == item.houseId
                                                }
                                            }
                                            addressAdapter.notifyDataSetChanged()
                                            // The new community, house and organization are saved
                                            // before any event is posted or screen is opened, so
                                            // receivers can read the updated values.
                                            DataConstants.updateCommunity(item.communityId, item.communityName, item.houseId, address.orgId)
                                            PreferenceUtils.putOrgAddressHistory(item.transToOwnerUserAddressBean(address.orgId, address.orgName))
                                            // When the screen was opened from payment, the choice
                                            // goes back as an event with the community,
                                            // organization and house names. Otherwise the main
                                            // screen is started with tab 0 selected.
                                            if (fromPayment == true) {
                                                val communityInfo = EventUtils.CommunityInfoEntity()
                                                communityInfo.communityId = item.communityId
                                                communityInfo.orgId = address.orgId
                                                communityInfo.role = 2
                                                communityInfo.subTitle = item.communityName
                                                communityInfo.title = address.orgName
                                                communityInfo.communityAddress = item.houseName
                                                EventBus.getDefault().post(communityInfo)
                                            } else if (!fromPayment){
                                                val bundle = Bundle()
                                                bundle.putInt("TAB_SELECT", 0)
                                                ArouterUtils.startActivity("/uama_main/MainActivity", bundle)
                                            }
                                            // 修改地址发送通知
                                            EventBus.getDefault().post(EventUtils.ChangeUserOrgAddress())
                                            // Closes after both branches, and after the general
                                            // address-change event has been posted.
                                            finish()
                                        }

                                        // Cancels the dialog opened when the address was tapped.
                                        override fun onEnd(call: Call<BaseResp>?) {
                                            super.onEnd(call)
                                            ProgressDialogUtils.cancelProgress()
                                        }
                                    })
                            }
                        }
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.recycle_view).adapter = addressAdapter
        // Loads the organization and address list with a blocking progress dialog, which is
        // cancelled in `onEnd`.
        ProgressDialogUtils.showProgress(this)
        AdvancedRetrofitHelper.enqueue(this,
            RetrofitManager.createService(MainFramentService::class.java)
                .myOrgOwnerAsset,
            object : SimpleRetrofitCallback<SimpleListResp<MyOrgAddress>>() {
                override fun onSuccess(call: Call<SimpleListResp<MyOrgAddress>>, resp: SimpleListResp<MyOrgAddress>) {
                    super.onSuccess(call, resp)
                    // Clearing before adding replaces the list contents, so a repeated response
                    // never duplicates rows.
                    addressList.clear()
                    addressList.addAll(resp.data)
                    Logger.e(Gson().toJson(resp.data))
                    // A full refresh rebuilds every outer row, which also recreates each inner
                    // adapter.
                    addressAdapter.notifyDataSetChanged()
                }

                override fun onEnd(call: Call<SimpleListResp<MyOrgAddress>>?) {
                    super.onEnd(call)
                    ProgressDialogUtils.cancelProgress()
                }
            })

    }

}
