/*
 * Shows an organization's addresses in two tabs, each a MineOrgAddressFragment: one fed by
 * getValidList and one by getInValidList of a single shared list. That list comes from the
 * launching intent or, when the intent supplies none, from MineOrgViewModel through observed live
 * data while a progress dialog shows. Results from the add-address screen are merged into the
 * shared list and the first tab is refreshed. Any change sets isUpdate, so that going back returns
 * the whole list to the caller with RESULT_OK.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v4.app.Fragment
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.CommonFragmentAdapter
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgAddress
import com.belvabex.organization.mine.di.OrgInfoAddress
import com.belvabex.organization.mine.di.getInValidList
import com.belvabex.organization.mine.di.getValidList
import kotlinx.android.synthetic.main.org_address_activity.*
import java.io.Serializable

class MineOrgAddressActivity : OrganizationBaseActivity() {
    private lateinit var orgId: String
    lateinit var orgTag: String
    /**
     * Both tabs are derived from this list. The fetch callback, updateAddress and onActivityResult
     * update it, and onBackPressed returns it.
     */
    private val orgAddressList: MutableList<OrgAddress> = mutableListOf()
    private lateinit var mineOrgViewModel: MineOrgViewModel
    /**
     * Set by every change to the list. onBackPressed only sends a result when it is true.
     */
    private var isUpdate = false
    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.org_address_activity
    }

    /**
     * Index 0 shows the valid list and index 1 the invalid list. initFragment calls and
     * onActivityResult forwarding depend on this order.
     */
    val fragmentsList = ArrayList<Fragment>()
    @Suppress("UNCHECKED_CAST")
    override fun initialized() {
        title_bar.customStyleWithLeft(this, getString(R.string.org_address))
        title_bar.leftLayout.setOnClickListener { onBackPressed() }
        orgId = intent.getStringExtra("orgId")
        // A missing extra yields null and leaves the list empty, which makes the code below fetch
        // it from the view model.
        val orgAddListPre: MutableList<OrgAddress>? = intent.getSerializableExtra("orgAddressList") as MutableList<OrgAddress>?
        orgAddListPre?.let { orgAddressList.addAll(it) }
        orgTag = intent.getStringExtra("orgTag")
        fragmentsList.add(MineOrgAddressFragment())
        fragmentsList.add(MineOrgAddressFragment())
        val titles = arrayOf(getString(R.string.org_valid_address), getString(R.string.org_audit))
        vPager.adapter = CommonFragmentAdapter(supportFragmentManager, fragmentsList, titles)
        um_tab.setViewPage(vPager)
        tx_add_address.setOnClickListener {
            // Adding is allowed only while the invalid list is empty; otherwise a toast is shown
            // instead.
            if (orgAddressList.getInValidList().isEmpty()) {
                OrgAddressActivity.startOrgAddressActivityForResult(this, orgTag = orgTag)
            } else {
                ToastUtil.show(mContext, getString(R.string.org_audit_in_explain))
            }
        }
        // The view model is created only in this branch, so mineOrgViewModel stays uninitialized
        // when the intent supplied addresses.
        if (orgAddressList.isEmpty()) {
            mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
            observe(this,mineOrgViewModel.orderAddressList,::getAddressListSuccess)
            observe(this,mineOrgViewModel.defaultError,::onDefaultError)
            ProgressDialogUtils.showProgress(this)
            mineOrgViewModel.getOrgAddressList(orgId)
        } else {
            initFragment(fragmentsList[0], orgAddressList.getValidList())
            initFragment(fragmentsList[1], orgAddressList.getInValidList())

        }
    }

    /**
     * The last argument is always computed from the full shared list, not from the sublist passed
     * in.
     */
    private fun initFragment(fragment: Fragment, addressList: List<OrgAddress>) {
        if (fragment is MineOrgAddressFragment) {
            fragment.setData(addressList, orgId, orgAddressList.getInValidList().isEmpty())
        }
    }

    internal fun getAddressListSuccess(addressList: List<OrgAddress>?) {
        ProgressDialogUtils.cancelProgress()
        // A null response still dismisses the progress dialog but leaves the list and both tabs
        // unchanged.
        addressList?.let {
            orgAddressList.clear()
            orgAddressList.addAll(it)
            initFragment( fragmentsList[0], orgAddressList.getValidList())
            initFragment( fragmentsList[1], orgAddressList.getInValidList())
        }
    }

    internal fun onDefaultError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    /**
     * Replaces the valid part with the given list and keeps the current invalid entries. For
     * example, 2 new entries plus 1 invalid entry give a 3-entry list, and then both tabs are
     * refreshed.
     */
    fun updateAddress(inOrgAddressList: List<OrgAddress>) {
        val list = mutableListOf<OrgAddress>()
        list.addAll(inOrgAddressList)
        list.addAll(orgAddressList.getInValidList())
        getAddressListSuccess(list)
        isUpdate = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for the first tab's fragment are forwarded to it whatever the result code, and
        // nothing else runs.
        if (requestCode == OrgAddressActivity.Request_Code_Fragment) {
            fragmentsList[0].onActivityResult(requestCode, resultCode, data)
            return
        }
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode != OrgAddressActivity.Request_Code || data == null) {
            return
        }
        val orgInfoAddress: OrgInfoAddress = data.getSerializableExtra("orgInfoAddress") as OrgInfoAddress
        // Ends as the index of the last entry with the same communityId, or -1 if the community is
        // not yet listed.
        var position: Int = -1

        orgAddressList.forEach {
            if (orgInfoAddress.communityId == it.communityId) {
                position = orgAddressList.indexOf(it)
            }
        }
        // Each returned house becomes an OrgAddress, with the boolean isDefault stored as "1" or
        // "0".
        val addAddressList = orgInfoAddress.houseList.map {
            OrgAddress(houseName = it.houseAddress, communityName = orgInfoAddress.communityName, communityId = orgInfoAddress.communityId, houseId = it.houseId, isDefault = when (it.isDefault) {
                true -> "1"
                false -> "0"
            })
        }
        // For a new community, all houses are appended at the end without a duplicate check.
        if (position == -1) {
            orgAddressList.addAll(addAddressList)
        } else {
            // Only houses not already in the list are inserted
            val nexList = addAddressList.filter { add -> !orgAddressList.any { org -> add.houseId == org.houseId } }
            // Inserting at position places the new houses just before the last existing entry of
            // that community.
            orgAddressList.addAll(position, nexList)
        }
        isUpdate = true
        // Only the first tab is refreshed here.
        initFragment(fragmentsList[0], orgAddressList.getValidList())
    }

    override fun onBackPressed() {
        if (isUpdate) {
            val intent = Intent()
            // Uses the same key this activity reads its input from, so the caller can pass the
            // list straight back in.
            intent.putExtra("orgAddressList",orgAddressList as Serializable)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    companion object {
        const val Request_MineOrgAddressActivity = 1013

        /**
         * Passing a non-empty list lets the screen skip the fetch. The result comes back under
         * request code 1013.
         */
        fun startOrgChooseHouseActivityForResult(activity: Activity, orgId: String, orgAddressList: MutableList<OrgAddress>, orgTag: String) {
            val intent = Intent(activity, MineOrgAddressActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgAddressList",orgAddressList as Serializable)
            intent.putExtra("orgTag", orgTag)
            activity.startActivityForResult(intent, Request_MineOrgAddressActivity)
        }
    }
}
