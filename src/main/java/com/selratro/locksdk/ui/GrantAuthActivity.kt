/*
 * Shows the authorization agreement screen and starts DoorMainActivity when btnGA is tapped; this
 * activity never calls finish, so it stays on the back stack underneath.
 */
package com.selratro.locksdk.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.RadioButton

import com.selratro.locksdk.R

class GrantAuthActivity : Activity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lock_activity_grant_auth)

        initView()
    }

    fun initView() {
        val radioButton = findViewById<RadioButton>(R.id.rdGrantAuthAgree)

        // Html.fromHtml turns the markup in the string resource into styled text for the radio
        // button's label.
        radioButton.text = Html.fromHtml(resources.getString(R.string.lock_string_grant_auth_agree_agreement))

        findViewById<Button>(R.id.btnGA).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v?.id?.let {
            if (it == R.id.btnGA) {
                val intent = Intent(this, DoorMainActivity::class.java)
                startActivity(intent)
            }
        }
    }
}
