/*
 * Shows the key-rule text in a popup that closes from its close icon. initView loads the rule
 * string resource, fills its format placeholder with 3, and renders the result as HTML so markup
 * in the resource shows styled.
 */
package com.selratro.locksdk.view.popu

import android.app.Activity
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.selratro.locksdk.R

class LockKeyRulePopuwindow : BasePopuwindow, View.OnClickListener {

    private lateinit var ivClose: ImageView
    private lateinit var tvContent: TextView

    constructor(context: Activity) : super(context) {
        val view = LayoutInflater.from(context).inflate(R.layout.lock_key_rule_layout, null, false)
        contentView = view
        initView(view)
    }
    private fun initView(view: View) {
        ivClose = view.findViewById(R.id.ivLKRClose)
        tvContent = view.findViewById(R.id.tvLKRContent)
        ivClose.setOnClickListener(this)
        var content =view.resources.getString(R.string.lock_string_key_rule)
        // String.format throws if the resource's placeholder cannot take an integer, so the
        // resource and this argument must stay in step.
        content = String.format(content , 3)
        tvContent.text = Html.fromHtml(content)
    }

    override fun onClick(v: View?) {

        when(v?.id){
            R.id.ivLKRClose->{
                dismiss()
            }
        }
    }
}
