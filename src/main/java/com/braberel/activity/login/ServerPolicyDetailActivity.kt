/*
 * Loads the protocol page named by the "userProtocolUrl" extra in a web view with JavaScript on.
 * Before loading, it appends the values from SignBuilder.h5GetAppendHeader and a level parameter
 * to that address.
 */
package com.braberel.activity.login

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.webkit.WebView

import com.braberel.R
import com.belvabex.common.net.SignBuilder

class ServerPolicyDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.privacy_policy_detail_activity)
        findViewById<TextView>(R.id.title_text).setText(getString(R.string.private_protocol))
        findViewById<TextView>(R.id.tv_close).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.iv_back).setBackgroundResource(R.drawable.header_back)
        findViewById<TextView>(R.id.head_left_tv).setText(R.string.go_foward)
        findViewById<LinearLayout>(R.id.ler_back).setOnClickListener { finish() }
        val url = intent.getStringExtra("userProtocolUrl")
        var sb = StringBuffer()
        sb.append(url)
        // Chooses the separator for the extra query: "page" becomes "page?" plus the header values
        // plus "&level=2", while "page?a=1" becomes "page?a=1&" plus the same tail.
        if(url!=null && url.indexOf("?")!=-1){
            sb.append("&")
        }else{
            sb.append("?")
        }
        sb.append(SignBuilder.h5GetAppendHeader(this))
        sb.append("&level=2")
        findViewById<WebView>(R.id.mWebView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.mWebView).loadUrl(sb.toString())
    }
}
