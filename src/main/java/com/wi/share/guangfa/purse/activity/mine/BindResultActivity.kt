/*
 * Shows a fixed success screen after a bank card is added, reusing the shared deal-result layout:
 * it sets the tip text, hides the amount view and closes itself from either button.
 */
package com.wi.share.guangfa.purse.activity.mine

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.ray.common.ui.activity.BaseActivity
import com.wi.share.guangfa.purse.R

/**
 * 绑定银行卡结果页
 * */

@Route(path = "/guangfa_purse/BindResultActivity")
class BindResultActivity : BaseActivity() {

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_deal_result
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_deal_tip).text = "添加成功"
        // The price view belongs to the shared result layout and has nothing to show here, so GONE
        // also removes the space it takes.
        findViewById<TextView>(R.id.tv_price).visibility = View.GONE
        findViewById<Button>(R.id.tv_finish).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_close).setOnClickListener { finish() }
    }
}
