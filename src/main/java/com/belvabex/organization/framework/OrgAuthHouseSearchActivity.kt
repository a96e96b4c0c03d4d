/*
 * Lets the user search a list of authorized houses handed over by the caller and pick one to open
 * its management screen. The companion starter puts the full list, org id and org name into the
 * intent, and initialized() reads them back. Each search action filters the full list by address
 * into a second list that backs the recycler adapter, so results replace the previous ones.
 * Choosing a result opens the house auth manager for that house and closes this screen.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.utils.ConvertUtils
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.view.EditTextWithDel
import com.belvabex.common.view.LoadView
import com.belvabex.common.view.RefreshRecyclerView
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.AuthHouseData
import java.io.Serializable

class OrgAuthHouseSearchActivity :OrganizationBaseActivity(){
    lateinit var orgId: String
    lateinit var orgName:String
    /**
     * Full, unfiltered list from the intent; it is only read after startup, never changed.
     */
    private val authHouseList= mutableListOf<AuthHouseData>()
    /**
     * Backing list of the adapter, changed in place so the adapter sees new results after
     * notifyData(); it starts empty, so nothing shows before the first search.
     */
    private val authHouseSearchList= mutableListOf<AuthHouseData>()
    private var searchStr = ""

    override fun getLayoutId(): Int = R.layout.org_search_common_activity

    override fun initialized() {
        orgId = intent.getStringExtra("orgId")?:""
        orgName = intent.getStringExtra("orgName")?:""
        // The cast relies on the companion starter storing a List under "authHouseList".
        authHouseList.addAll(intent.getSerializableExtra("authHouseList") as List<AuthHouseData>)
        findViewById<EditTextWithDel>(R.id.tx_search).hint = getString(R.string.org_search_house_auth)
        findViewById<RefreshRecyclerView>(R.id.recycler_view).layoutManager = RefreshLinearLayoutManager(this)
        findViewById<RefreshRecyclerView>(R.id.recycler_view).setCanLoadMore(false)
        findViewById<RefreshRecyclerView>(R.id.recycler_view).adapter = object : RecycleCommonAdapter<AuthHouseData>(this,authHouseSearchList,R.layout.org_auth_house_item){
            override fun convert(helper: RecycleCommonViewHolder, item: AuthHouseData, position: Int) {
                helper.setText(R.id.tx_address,item.address)
                helper.setText(R.id.tx_link_number,String.format(getString(R.string.org_house_link_number),item.userCount))
                helper.setOnItemClickListener {
                    OrgHouseAuthManagerActivity.startOrgHouseAuthManagerActivity(this@OrgAuthHouseSearchActivity,orgId,orgName,item)
                    // Closes this search screen after launching the manager, so it is not left in
                    // the back stack.
                    finish()
                }
            }

        }
        findViewById<RefreshRecyclerView>(R.id.recycler_view).addItemDecoration(object :RecyclerView.ItemDecoration(){
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds a 10dp gap above every item, the first one included.
                outRect.top = ConvertUtils.dip2px(this@OrgAuthHouseSearchActivity,10f)
            }
        })
        findViewById<EditTextWithDel>(R.id.tx_search).setOnEditorActionListener{ v,actionId,_ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                searchStr = v.text.toString().trim()
                // An empty or all-blank query only shows a toast and keeps the current results.
                if (searchStr.isEmpty()){
                    ToastUtil.show(mContext,getString(R.string.org_search_hint_common))
                    return@setOnEditorActionListener false
                }
                EditTextUtils.closeKeyboard(this)
                // Case-sensitive substring match that skips items with a null address, e.g. "Block
                // 3" matches "North Block 3" but not "block 3".
                val searchList = authHouseList.filter {it.address?.contains(searchStr) == true  }
                // Clearing first makes a search with no matches leave the list empty while the
                // no-data view is shown.
                authHouseSearchList.clear()
                if (searchList.isEmpty()){
                    findViewById<LoadView>(R.id.load_view).loadCompleteNoData(getString(R.string.org_no_data))
                }else{
                    findViewById<LoadView>(R.id.load_view).loadComplete()
                    authHouseSearchList.addAll(searchList)
                }
                findViewById<RefreshRecyclerView>(R.id.recycler_view).notifyData()
            }
            // Returns false for every action, so the listener never reports the action as handled.
            false
        }
        findViewById<TextView>(R.id.tx_cancel).setOnClickListener {
            finish()
        }
    }

    companion object {
        fun startOrgAuthHouseSearchActivity(activity: Activity,orgId:String,orgName:String, authHouseList: List<AuthHouseData>){
            val intent = Intent(activity,OrgAuthHouseSearchActivity::class.java)
            // The cast succeeds only if the list passed in is itself Serializable.
            intent.putExtra("authHouseList",authHouseList as Serializable)
            intent.putExtra("orgId",orgId)
            intent.putExtra("orgName",orgName)
            activity.startActivity(intent)
        }
    }
}
