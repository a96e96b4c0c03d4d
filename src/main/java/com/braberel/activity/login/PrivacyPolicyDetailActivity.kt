/*
 * Sets up a title bar whose close text and back area both finish the screen. It then loads the
 * privacy agreement URL in a WebView with JavaScript enabled. The query separator depends on
 * whether the URL already contains one, and is followed by the SignBuilder header parameters and
 * level=2.
 */
package com.braberel.activity.login

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.webkit.WebView

import com.braberel.R
import com.belvabex.common.config.Constants
import com.belvabex.common.net.SignBuilder

/**
 * The privacy policy (/uama_main/PrivacyPolicyDetailActivity, opened with no extras by the register
 * screen's agreement line): the page of Constants.PRIVACY_AGREEMENT_URL in the layout named for it.
 */
class PrivacyPolicyDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.privacy_policy_detail_activity)
        findViewById<TextView>(R.id.title_text).setText(getString(R.string.private_protocol))
        findViewById<TextView>(R.id.tv_close).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.iv_back).setBackgroundResource(R.drawable.header_back)
        findViewById<TextView>(R.id.head_left_tv).setText(R.string.go_foward)
        findViewById<LinearLayout>(R.id.ler_back).setOnClickListener { finish() }
        val url = Constants.PRIVACY_AGREEMENT_URL
        findViewById<WebView>(R.id.mWebView).settings.javaScriptEnabled = true
        // For example, a URL with no '?' becomes url?<header>&level=2. A URL that already has
        // '?a=1' becomes url?a=1&<header>&level=2.
        findViewById<WebView>(R.id.mWebView).loadUrl(url + (if (url.contains("?")) "&" else "?")
                + SignBuilder.h5GetAppendHeader(this) + "&level=2")
    }
}
