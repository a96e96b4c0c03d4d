/*
 * Shows organization types as a two-level list of groups and their child types, lets the user tick
 * child types, and returns the ticked ones to the caller. A caller opens it through
 * startOrgTypeActivity with community ids and an optional earlier selection. initialized reads
 * those extras, builds the nested adapters, observes the view model's orgTypeList and then
 * requests the tags. setOrgTypeRecycle refills the shared orgTypeList and reapplies the earlier
 * selection. The title bar's right text collects the ticked children through getCheckTypeList and
 * finishes with them as the result.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.view.DividerItemDecoration
import com.belvabex.common.view.TitleBar
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.ChildOrgType
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgType
import com.belvabex.organization.mine.di.canChooseAble
import com.belvabex.organization.mine.di.doChildOrgType
import kotlinx.android.synthetic.main.org_type_activity.*
import java.io.Serializable

@Route(path = "/uama_organization/OrgTypeActivity")
class OrgTypeActivity : OrganizationBaseActivity() {
    /**
     * Earlier selection read from the intent; stays null when the caller passed none.
     */
    private var childOrgTypeList: List<ChildOrgType>? = null
    private lateinit var typeAdapter: RecycleCommonAdapter<OrgType>
    /**
     * The outer adapter holds this same list, so setOrgTypeRecycle fills it in place instead of
     * replacing it.
     */
    val orgTypeList = mutableListOf<OrgType>()
    private lateinit var mineOrgViewModel: MineOrgViewModel
    private lateinit var communityIdList: ArrayList<String>

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int = R.layout.org_type_activity

    override fun initialized() {
        organizationComponent.inject(this)
        (title_bar as TitleBar).customStyleWithRightText(this, getString(R.string.org_type), getString(R.string.org_sure)){
            val childOrgTypeList = getCheckTypeList()
            if (childOrgTypeList.isEmpty()) {
                ToastUtil.show(mContext, R.string.org_company_type_hint)
                return@customStyleWithRightText
            }
            val intent = Intent()
            intent.putExtra("childOrgTypeList", childOrgTypeList as Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // The extra is absent when the starter skipped it for an empty selection, so the earlier
        // selection stays null.
        val typeList = intent.getSerializableExtra("childOrgTypeList")
        if (typeList != null) {
            childOrgTypeList = typeList as List<ChildOrgType>
        }
        // This must be read before getOrgTagList is called at the end of this method.
        communityIdList = intent.getStringArrayListExtra("communityIdList")
        recycler_view.layoutManager = LinearLayoutManager(this)
        typeAdapter = object : RecycleCommonAdapter<OrgType>(this, orgTypeList, R.layout.org_type_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: OrgType, position: Int) {
                helper.setText(R.id.tx_type_group, item.tagName)
                val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
                if (item.list.isEmpty()) {
                    recyclerView.visibility = View.GONE
                } else {
                    recyclerView.visibility = View.VISIBLE
                    recyclerView.layoutManager = LinearLayoutManager(this@OrgTypeActivity)
                    // The tag marks a recycled inner list that already has its divider, so
                    // rebinding it does not stack another decoration.
                    if (recyclerView.tag == null) {
                        recyclerView.addItemDecoration(DividerItemDecoration(this@OrgTypeActivity, 1, R.drawable.common_divide_line))
                        recyclerView.tag = true
                    }
                    // A new inner adapter is made on each bind over the group's own list. Its
                    // toggles change the ChildOrgType objects directly, so the checked state lives
                    // in orgTypeList.
                    recyclerView.adapter = object : RecycleCommonAdapter<ChildOrgType>(this@OrgTypeActivity, item.list, R.layout.org_type_child_item) {
                        override fun convert(helper: RecycleCommonViewHolder, item: ChildOrgType, position: Int) {
                            helper.setOnItemClickListener {
                                // A tap flips the check only when canChooseAble allows it, and the
                                // inner adapter then redraws the check icons.
                                if (orgTypeList.canChooseAble(item)) {
                                    item.isCheck = !item.isCheck
                                    notifyDataSetChanged()
                                }
                            }
                            helper.setText(R.id.tx_type_child, item.twoTagName)
                            helper.setImageResource(R.id.img_check, if (item.isCheck) R.mipmap.checked_icon else R.mipmap.unchecked_icon)
                        }
                    }
                }
            }
        }
        recycler_view.adapter = typeAdapter
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
        // Observing is set up before the request, so the response reaches setOrgTypeRecycle.
        observe(mineOrgViewModel.orgTypeList, ::setOrgTypeRecycle)
        mineOrgViewModel.getOrgTagList(communityIdList)
    }

    /**
     * Each emission replaces the whole content. Every earlier pick is then passed to every group's
     * list through doChildOrgType, so 3 groups and 2 picks make 6 calls.
     */
    private fun setOrgTypeRecycle(orgTypeListData: List<OrgType>?) {
        orgTypeList.clear()
        if (!orgTypeListData.isEmpty()) orgTypeList.addAll(orgTypeListData!!)
        if (!childOrgTypeList.isEmpty())
            for (orgType in orgTypeList) {
                for (childOrg in childOrgTypeList!!) {
                    orgType.list.doChildOrgType(childOrg)
                }
            }
        typeAdapter.notifyDataSetChanged()
    }

    /**
     * Groups are walked in order, and each checked child gets its parent's tagName and id written
     * onto it, so the result carries both levels.
     */
    private fun getCheckTypeList(): MutableList<ChildOrgType> {
        var childOrgTypeList = mutableListOf<ChildOrgType>()
        orgTypeList.forEach { orgType ->
            orgType.list.forEach {
                if (it.isCheck) {
                    it.oneTagName = orgType.tagName
                    it.oneTagId = orgType.id
                    childOrgTypeList.add(it)
                }
            }
        }
        return childOrgTypeList
    }

    companion object {
        /**
         * The caller matches the returned result against this code.
         */
        const val REQUEST_CODE: Int = 909
        /**
         * The bundle keys are the ones initialized reads back. An empty or null selection is left
         * out of the bundle.
         */
        fun startOrgTypeActivity(childOrgTypeList: List<ChildOrgType>? = null, activity: Activity, communityIdList: ArrayList<String>) {
            val bundle = Bundle()
            bundle.putStringArrayList("communityIdList", communityIdList)
            if (!childOrgTypeList.isEmpty()) bundle.putSerializable("childOrgTypeList", childOrgTypeList as Serializable)
            ArouterUtils.startActivityForResult("/uama_organization/OrgTypeActivity", bundle, activity, REQUEST_CODE)
        }
    }
}
