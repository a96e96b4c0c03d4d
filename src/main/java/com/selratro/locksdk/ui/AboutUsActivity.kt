/*
 * Shows the about screen. It inflates its layout, shows a localized label joined to a version
 * text, and handles taps on the back button and on the product-introduction row. Other code opens
 * the screen through setup.
 */
package com.selratro.locksdk.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.selratro.locksdk.R
import com.selratro.locksdk.constant.Constants

/**
 * 描述:关于我们界面
 */
class AboutUsActivity : Activity(), View.OnClickListener {


    companion object {

        /**
         * Callers should pass an Activity context, because the intent gets no new-task flag.
         */
        fun setup(context: Context) {
            var intent = Intent(context, AboutUsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lock_activity_about_us)

        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.ivABUBack).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlABUWebAddressContainer).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlABUProIn).setOnClickListener(this)

        val tv = findViewById<TextView>(R.id.tvABUVersion)
        // The label and the version are joined with no separator, so any spacing must come from
        // the string resource.
        tv.text =
            resources.getString(R.string.lock_string_sesame_open_the_door) + "1.0.0"
    }

    override fun onClick(v: View?) {
        // A null view or an id not listed here is ignored.
        when (v?.id) {
            R.id.ivABUBack -> {
                finish()
            }
            R.id.rlABUWebAddressContainer -> {
            }
            R.id.rlABUProIn -> {
                // Opens WebActivity with the localized title and a page address made from a fixed
                // base and Constants.URL_PRODUCT_DESCRIPTION.
                var title = resources.getString(R.string.lock_string_product_intr)
                WebActivity.setup(
                    this@AboutUsActivity,
                    title,
                    "http://ftp.vendor.example/" + Constants.URL_PRODUCT_DESCRIPTION
                )
            }
        }
    }

}
