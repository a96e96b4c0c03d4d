/*
 * Displays the member details of a PartyOrgInfo received as a serializable intent extra, copying
 * six of its fields into text views. The back icon delegates to onBackPressed.
 */
package com.belvabex.mine.party

import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.belvabex.common.base.BaseActivity
import com.belvabex.mine.R
import com.belvabex.mine.bean.PartyOrgInfo

@Route(path = "/uama_mine/PartyMemberInfoActivity")
class PartyMemberInfoActivity: BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.party_member_info
    }

    override fun initialized() {
        findViewById<ImageView>(R.id.back).setOnClickListener{ this.onBackPressed() }
        // This is the key the introduction screen forwards; the cast throws when the extra is
        // missing.
        val bean = intent.getSerializableExtra("mPartyOrgInfo") as PartyOrgInfo
        findViewById<TextView>(R.id.name_tv).text = bean.userName
        findViewById<TextView>(R.id.sex_tv).text = bean.sex
        findViewById<TextView>(R.id.time_tv).text = bean.partyTime
        findViewById<TextView>(R.id.org_tv).text = bean.partyOrgName
        findViewById<TextView>(R.id.duty_tv).text = bean.partyDutyStr
        findViewById<TextView>(R.id.member_tv).text = bean.memberTypeStr
    }
}
