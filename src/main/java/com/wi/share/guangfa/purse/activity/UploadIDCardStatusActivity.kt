/*
 * Shows the ID card upload status screen under its title, and tapping tvFinish simply finishes the
 * activity, closing this screen.
 */
package com.wi.share.guangfa.purse.activity

import android.os.Bundle
import com.ray.common.ui.activity.BaseActivity
import com.wi.share.guangfa.purse.R
import kotlinx.android.synthetic.main.activity_upload_idcard_status.*

class UploadIDCardStatusActivity: BaseActivity() {

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_upload_idcard_status
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        setTitle("上传身份证")
        tvFinish.setOnClickListener {
            this.finish()
        }
    }

}
