/*
 * Lists the user's signed bank cards and routes each tap either to card binding or to the card
 * detail page. The list is fetched by the certificate number from the account info. The adapter
 * shares mutableList, so each successful load replaces its contents in place. Every return from a
 * launched page triggers a fresh query, and that is how new bindings and unbindings appear.
 */
package com.wi.share.guangfa.purse.activity.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.alibaba.android.arouter.facade.annotation.Route
import com.hx.communityforhkyn.model.domain.SignInfo
import com.ray.common.ui.activity.BaseActivity
import com.norvarix.guangfa.helper.GfInfoHelper
import com.belvabex.common.utils.ArouterUtils
import com.wi.share.guangfa.purse.R
import com.wi.share.guangfa.purse.adapter.MyCardAadpter

import retrofit2.Call

/**
 * 我的银行卡
 * */

@Route(path = "/guangfa_purse/MyCardActivity")
class MyCardActivity : BaseActivity() {

    private val cardService: CardService = RetrofitManager.createService(CardService::class.java)
    private lateinit var mAdapter: MyCardAadpter
    /**
     * Backing list handed to the adapter. After a load, its last entry is a no-argument
     * CardSignInfo rather than a server record.
     */
    private val mutableList: MutableList<SignInfo.CardSignInfo> = ArrayList()
    /**
     * Read once in initViewsAndEvents and reused for every query; it stays empty until then.
     */
    private var certNo: String = ""

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_my_card
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        val account = GfInfoHelper.getUserAccountInfo(mContext)
        setTitle("我的银行卡")
        certNo = account.certNo
        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(mContext)
        mAdapter = MyCardAadpter(mutableList)
        findViewById<RecyclerView>(R.id.list).adapter = mAdapter
        mAdapter.setClickLin(object : MyCardAadpter.Click {
            override fun selectCard(sign: SignInfo.CardSignInfo) {
                // Entries with neither a bank name nor an account open the bind page, prefilled
                // with the user's certificate number and name. All other entries open
                // CardInfoActivity with the entry itself.
                if (TextUtils.isEmpty(sign.bindingCardBankName) && TextUtils.isEmpty(sign.payAccount)) {
                    val user = GfInfoHelper.getUserAccountInfo(mContext)
                    val bundle = Bundle()
                    bundle!!.putInt("type", 1)
                    bundle!!.putString("certNo", user.certNo)
                    bundle!!.putString("certName", user.custName)
                    ArouterUtils.startActivityForResult(
                        "/guangfa_purse/BindCardActivity",
                        bundle,
                        mContext as Activity,
                        200
                    )
                } else {
                    val bundle = Bundle()
                    bundle!!.putSerializable("data", sign)
                    ArouterUtils.startActivityForResult(
                        "/guangfa_purse/CardInfoActivity",
                        bundle,
                        mContext as Activity,
                        100
                    )
                }
            }

        })
        // Runs only after the adapter is attached, because the success callback calls
        // mAdapter.setNewData.
        queryCustSignInfo()
    }

    private fun queryCustSignInfo() {
        showLoading(true)
        AdvancedRetrofitHelper.enqueue(this, cardService.queryCustSignInfo(
            certNo, "01",
            "1"
        ), object : SimpleRetrofitCallback<SimpleResp<SignInfo>>() {
            override fun onSuccess(
                call: Call<SimpleResp<SignInfo>>?,
                resp: SimpleResp<SignInfo>?
            ) {
                super.onSuccess(call, resp)
                // A reply without data leaves the current list untouched instead of clearing it.
                if (resp?.data != null) {
                    mutableList.clear()
                    mutableList!!.addAll(resp.data.isSignOBankAccNoList)
                    // Appended after the server cards, so the blank entry always sits at the end
                    // of the list.
                    mutableList.add(SignInfo.CardSignInfo())
                    mAdapter.setNewData(mutableList)

                }
                showLoading(false)
            }

            override fun onError(call: Call<SimpleResp<SignInfo>>?, baseResp: BaseResp?) {
                super.onError(call, baseResp)
                showLoading(false)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request and result codes are ignored, so returning from binding, returning from the
        // detail page or simply backing out all reload the list.
        queryCustSignInfo() //刷新卡列表
    }
}
