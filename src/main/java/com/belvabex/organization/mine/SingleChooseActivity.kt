/*
 * Shows a one-choice list of tags for one organization attribute and returns the chosen name to
 * the screen that opened it. The OrgTypeOtherInfo passed in the intent supplies the title suffix,
 * the source key for the list request and the value to pre-mark. The list starts empty; the
 * adapter and the network callback share the same `dataList`, so the callback fills it and
 * refreshes the view. A tap sets the result with extra "value" and finishes at once.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.widget.ImageView
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.view.TitleBar
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.MineOrganizationApi
import com.belvabex.organization.mine.di.OrgTypeOtherInfo
import com.belvabex.organization.mine.di.TagListInfo
import retrofit2.Call

class SingleChooseActivity : OrganizationBaseActivity() {



    /**
     * The adapter is built on this same list object, so filling it later with `addAll` and then
     * notifying is enough to show the rows.
     */
    var dataList = mutableListOf<TagListInfo>()
    private var orgTypeInfo: OrgTypeOtherInfo? = null


    override fun getLayoutId() = R.layout.org_single_choose

    override fun initialized() {

        // The type check runs before the cast, so a missing or different extra leaves
        // `orgTypeInfo` null instead of throwing; the title and request then fall back to "".
        if (intent.getSerializableExtra("OrgTypeOtherInfo") is OrgTypeOtherInfo) {
            orgTypeInfo = intent.getSerializableExtra("OrgTypeOtherInfo") as OrgTypeOtherInfo
        }

        findViewById<TitleBar>(R.id.title_bar).customStyleWithLeft(this, String.format("%s%s", getString(R.string.org_please_choose), orgTypeInfo?.attributeName ?: ""))

        findViewById<RecyclerView>(R.id.select_list).layoutManager = LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.select_list).adapter = object : RecycleCommonAdapter<TagListInfo>(this, dataList, R.layout.org_single_list_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: TagListInfo, position: Int) {
                helper.setText(R.id.tv_select_list_item, item.name)
                (helper.getView(R.id.iv_select_list_selected) as ImageView).setImageResource(if (item.isChoose) R.mipmap.checked_icon else R.mipmap.unchecked_icon)
                helper.setOnItemClickListener {
                    // Clears every row before marking the tapped one, so at most one row is
                    // chosen.
                    dataList.forEach { it.isChoose = false }
                    item.isChoose = true
                    notifyDataSetChanged()

                    // The caller gets the chosen tag's name under the key "value" with RESULT_OK;
                    // pressing back gives no such result.
                    val intent = Intent()
                    intent.putExtra("value", item.name)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }

        // Runs after the adapter is attached, so the list shows empty until the response arrives.
        AdvancedRetrofitHelper.enqueue(
                mContext, RetrofitManager.createService(MineOrganizationApi::class.java).getOrgTypeList(orgTypeInfo?.attributeSource ?: ""
                ), object : SimpleRetrofitCallback<SimpleListResp<TagListInfo>>() {
            override fun onSuccess(call: Call<SimpleListResp<TagListInfo>>?, resp: SimpleListResp<TagListInfo>?) {
                resp?.data?.map {
                    // Elvis binds tighter than ==, so this is (attributeValue ?: "") == name; the
                    // isEmpty check stops a row with an empty name being marked when no value is
                    // set.
                    it.isChoose = (orgTypeInfo?.attributeValue ?: "" == it.name) && (!TextUtils.isEmpty(orgTypeInfo?.attributeValue))
                    it
                }?.let { dataList.addAll(it) }
                findViewById<RecyclerView>(R.id.select_list).adapter?.notifyDataSetChanged()
            }
        })

    }


    companion object {
        /**
         * Uses request code 101, so the caller's onActivityResult must match 101 to read the
         * returned "value".
         */
        fun startActivityForResult(activity: Activity, item: OrgTypeOtherInfo) {
            activity.startActivityForResult(Intent(activity, SingleChooseActivity::class.java).apply {
                putExtra("OrgTypeOtherInfo", item)
            }, 101)
        }
    }
}
