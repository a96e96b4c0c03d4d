/*
 * Displays a web page whose title and address come from the starting intent's "title" and "url"
 * extras. Close and back both finish the activity, and a missing url finishes it at once.
 * Otherwise the loading indicator stays up until the page reports full progress.
 */
package com.braberel.activity.login

import android.os.Build
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.braberel.R
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.utils.CommonUtils

class CommonWebViewActivity: BaseActivity() {
    override fun getLayoutId() = R.layout.privacy_policy_detail_activity

    override fun initialized() {
        findViewById<TextView>(R.id.tv_close).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.iv_back).setBackgroundResource(R.drawable.header_back)
        findViewById<TextView>(R.id.head_left_tv).setText(R.string.go_foward)
        findViewById<LinearLayout>(R.id.ler_back).setOnClickListener { finish() }
        val title = intent.extras?.getString("title")
        val url = intent.extras?.getString("url")
        // Returning here skips the loading indicator and the web view setup, so nothing is left
        // waiting on misLoading.
        if(CommonUtils.isEmpty(url)){
            finish()
            return
        }
        findViewById<TextView>(R.id.title_text).setText(title)
        showLoading()
        // The client is attached before loadUrl so progress callbacks for this load reach it;
        // misLoading runs only on the value 100, so a page that never reaches it keeps the
        // indicator showing.
        findViewById<WebView>(R.id.mWebView).webChromeClient = object : WebChromeClient(){
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if(newProgress==100){
                    misLoading()
                }
            }
        }
        var mSettings: WebSettings
        // runOnUiThread runs the block immediately when already on the main thread and posts it
        // otherwise; the settings are applied before loadUrl so the first load uses them.
        runOnUiThread {
            mSettings=findViewById<WebView>(R.id.mWebView).settings
            mSettings.javaScriptEnabled=true
            mSettings.builtInZoomControls=true
            mSettings.setBlockNetworkImage(false)
            mSettings.domStorageEnabled = true
            // The mixed content setter needs API 21, hence the version check; older devices keep
            // their default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            Log.d("print-->",url)
            findViewById<WebView>(R.id.mWebView).loadUrl(url)
        }
    }
}
