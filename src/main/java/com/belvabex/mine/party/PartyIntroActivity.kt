/*
 * Shows an organization introduction screen. The PartyOrgInfo passed in the intent supplies the
 * title and is forwarded unchanged to the member info route. The introduction body is fetched by
 * the "orgId" extra and rendered as HTML. The request runs asynchronously after the listeners are
 * set, so the page responds to taps before the text arrives.
 */
package com.belvabex.mine.party

import android.os.Build
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.alibaba.android.arouter.facade.annotation.Route
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.mine.R
import com.belvabex.mine.api.ApiService
import com.belvabex.mine.bean.PartyOrgInfo
import retrofit2.Call

/**
 * @Description: 党组织简介
 */
@Route(path = "/uama_mine/PartyIntroActivity")
class PartyIntroActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.party_intro_activity
    }

    override fun initialized() {
        val service = RetrofitManager.createService(ApiService::class.java)

        findViewById<ImageView>(R.id.back).setOnClickListener { this.onBackPressed() }
        // The cast throws if the "mPartyOrgInfo" extra is absent or of another type, so every
        // caller must supply it.
        val bean = intent.getSerializableExtra("mPartyOrgInfo") as PartyOrgInfo
        findViewById<TextView>(R.id.mine_info).setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("mPartyOrgInfo", bean)
            ArouterUtils.startActivity("/uama_mine/PartyMemberInfoActivity", bundle)
        }
        findViewById<TextView>(R.id.title_view).text = bean.partyOrgName
        val orgId = intent.getStringExtra("orgId")
        // Only onSuccess is overridden, so a failed request leaves both content views as they
        // were.
        AdvancedRetrofitHelper.enqueue(mContext, service.getOrgIntroduce(orgId), object : SimpleRetrofitCallback<SimpleResp<String>>() {
            override fun onSuccess(call: Call<SimpleResp<String>>?, resp: SimpleResp<String>?) {
                if (resp != null && resp.data != null) {
                    val result = resp.data
                    // An empty string counts as no content: the scroll view is hidden and the
                    // empty-state text shown, though the HTML is still set below.
                    val isContent = result.length > 0
                    findViewById<NestedScrollView>(R.id.mContentLayout).visibility = if (isContent) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.mNullContentLayout).visibility = if (isContent) View.GONE else View.VISIBLE
                    // The flags overload exists from API 24, and 0 selects the legacy mode, so
                    // both branches parse the same way.
                    if (Build.VERSION.SDK_INT >= 24) {
                        findViewById<TextView>(R.id.content).text = Html.fromHtml(resp.data, 0)
                    } else {
                        @Suppress("DEPRECATION")
                        findViewById<TextView>(R.id.content).text = Html.fromHtml(resp.data)
                    }
                } else {
                    // A null response or body only reveals the empty-state text; the content
                    // view's visibility is left unchanged.
                    findViewById<TextView>(R.id.mNullContentLayout).visibility = View.VISIBLE
                }
            }
        })
    }
}
