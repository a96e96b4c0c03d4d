/*
 * Shows the users a caller has already picked, lets the person drop one by tapping it or drop all
 * from the title bar, and hands the edited list back on exit. The companion launches it for a
 * result, and initialized copies the intent extra into iPeopleList, which the adapter shows
 * directly. Any removal sets isChanged, which alone decides whether onBackPressed sends the list
 * back with RESULT_OK.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.utils.StringUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.UserInfo
import kotlinx.android.synthetic.main.org_choose_activity.*
import java.io.Serializable

class OrgAuthChooseActivity : OrganizationBaseActivity() {

    /**
     * Set by a single removal or a clear, and never reset, so undoing edits by hand still counts
     * as a change.
     */
    private var isChanged = false
    // 选中的用户列表
    private val iPeopleList = mutableListOf<UserInfo>()

    override fun getLayoutId(): Int {
        return R.layout.org_choose_activity
    }

    companion object {
        const val Request_Code = 1011

        fun startOrgChooseActivityForResult(
            activity: Activity,
            iPeopleList: List<UserInfo> = mutableListOf()
        ) {
            val intent = Intent(activity, OrgAuthChooseActivity::class.java)
            // The same "iPeopleList" key is read in initialized and written in onBackPressed.
            intent.putExtra("iPeopleList", iPeopleList as Serializable)
            activity.startActivityForResult(intent, Request_Code)
        }
    }

    override fun initialized() {
        // Items are copied into the existing list rather than replacing it, because the adapter
        // below is built on this same list object.
        iPeopleList.addAll(intent.getSerializableExtra("iPeopleList") as List<UserInfo>)
        title_bar.customStyleWithRightText(
            this,
            String.format(getString(R.string.org_has_choose_some), iPeopleList.size),
            getString(R.string.org_clear)
        ) {
            iPeopleList.clear()
            recycler_view.adapter?.notifyDataSetChanged()
            // After clearing, a count-free title string is shown instead of formatting the count
            // with 0.
            title_bar.titleTv.text = getString(R.string.org_has_choose_number)
            isChanged = true
        }
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = object : RecycleCommonAdapter<UserInfo>(
            this,
            iPeopleList,
            R.layout.org_choose_people_item
        ) {

            override fun convert(
                helper: RecycleCommonViewHolder,
                item: UserInfo,
                position: Int
            ) {
                helper.setText(R.id.tx_name, item.userName)
                helper.setText(R.id.tx_phone_number, StringUtils.phoneAsterisk(item.mobileNum))
                helper.setUamaImage(R.id.img_head, item.iconUrl)

                helper.setOnItemClickListener {
                    // Removes the first equal element, so with duplicate entries one tap drops
                    // only one of them.
                    iPeopleList.remove(item)
                    this.notifyDataSetChanged()
                    title_bar.titleTv.text =
                        String.format(getString(R.string.org_has_choose_some), iPeopleList.size)
                    isChanged = true
                }
            }
        }

        // The back arrow goes through onBackPressed so the result logic also runs here.
        title_bar.leftLayout.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        // When nothing changed no result is set, so the caller gets RESULT_CANCELED with null
        // data.
        if (isChanged) {
            val intent = Intent()
            intent.putExtra("iPeopleList", iPeopleList as Serializable)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }
}
