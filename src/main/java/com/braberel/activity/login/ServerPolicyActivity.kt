/*
 * Shows the agreement dialog for the service described by an IconBean and acts on the user's
 * answer. Agreeing records the acceptance through ServerPolicyUtil and opens the service via
 * ServerJumpUtils, and rejecting just closes this screen. Checking the policy opens
 * ServerPolicyDetailActivity on top while this screen stays.
 */
package com.braberel.activity.login

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.Log

import com.braberel.R
import com.braberel.uamautil.timetype.TimeUtils
import com.belvabex.common.constant.UrlConstants
import com.belvabex.common.entity.IconBean
import com.belvabex.common.utils.ServerJumpUtils
import com.belvabex.common.utils.ServerPolicyUtil
import com.belvabex.common.view.MessageDialog
import com.belvabex.log.LMLog

/**
 * description: 用户服务协议
 */
class ServerPolicyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.server_privacy_activity)
        // The "iconBean" extra is required: a missing or differently typed value makes this cast
        // throw before any dialog appears.
        val item = intent.getSerializableExtra("iconBean") as IconBean
        popPrivacyPolicy(item)
    }

    private fun next(item: IconBean){
        ServerJumpUtils.qStartActivity(this,item)
        finish()
    }

    private fun popPrivacyPolicy(item: IconBean){
        Log.d("print-->", "popPrivacyPolicy: $item")
        MessageDialog.ShowAgreeAndServerPolicyDialog(this, item, object : MessageDialog.PrivacyListener {
            override fun agree() {
                // Acceptance is stored with the current system time and the item's subCode before
                // the jump, so the record exists when the target starts.
                ServerPolicyUtil.update(this@ServerPolicyActivity,TimeUtils.getSystemTime(),item.subCode)
                next(item)
            }

            override fun reject() {
                finish()
            }

            override fun checkPolicy() {
                val intent = Intent(this@ServerPolicyActivity, ServerPolicyDetailActivity::class.java)
                LMLog.i("item.userProtocolUrl-->" + item.userProtocolUrl)
                // An empty userProtocolUrl falls back to UrlConstants.PROTOCOL; the extra key must
                // match the one ServerPolicyDetailActivity reads.
                if(TextUtils.isEmpty(item.userProtocolUrl)){
                    intent.putExtra("userProtocolUrl", UrlConstants.PROTOCOL)
                }else{
                    intent.putExtra("userProtocolUrl", item.userProtocolUrl)
                }
                startActivity(intent)
            }
        })
    }

}
