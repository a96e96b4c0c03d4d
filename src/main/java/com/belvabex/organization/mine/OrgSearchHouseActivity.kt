/*
 * Lets the user search a list of houses handed over by the caller, tick or untick the matches, and
 * send the whole list back with its check states. The companion helper serializes the list and
 * starts this screen with request code 1014. initialized copies that list into houseInfoList, and
 * each search action copies the matching entries into searchMList, which backs the adapter.
 * Filtering keeps references to the same HouseInfo objects, so ticking a match also changes the
 * master list that setChooseNumber counts and the move-to button returns.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.view.EditTextWithDel
import com.belvabex.common.view.FusionTextView
import com.belvabex.common.view.LoadView
import com.belvabex.common.view.RefreshRecyclerView
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import java.io.Serializable

class OrgSearchHouseActivity : OrganizationBaseActivity() {
    /**
     * Full list from the caller. Ticks on entries outside the current search still stay here, so
     * they are counted and returned.
     */
    private val houseInfoList: MutableList<HouseInfo> = ArrayList()
    /**
     * Current matches shown by the adapter. It is empty until the first search, so the list starts
     * blank.
     */
    private val searchMList: MutableList<HouseInfo> = ArrayList()
    private var searchStr = ""

    companion object {
        const val Request_Code_Choose_House = 1014
        fun startOrgSearchHouseActivityForResult(activity: Activity, houseInfoList: List<HouseInfo>) {
            var intent = Intent(activity, OrgSearchHouseActivity::class.java)
            // The result comes back under the same "houseInfoList" key.
            intent.putExtra("houseInfoList", houseInfoList as Serializable)
            activity.startActivityForResult(intent, Request_Code_Choose_House)
        }
    }

    override fun initialized() {
        // The isCheck flags set by the caller are kept, so earlier choices show and count from the
        // start.
        houseInfoList.addAll(intent.getSerializableExtra("houseInfoList") as List<HouseInfo>)
        findViewById<RefreshRecyclerView>(R.id.recycler_view).setLayoutManager(RefreshLinearLayoutManager(this))
        findViewById<RefreshRecyclerView>(R.id.recycler_view).setCanLoadMore(false)
        findViewById<RefreshRecyclerView>(R.id.recycler_view).setAdapter(object : RecycleCommonAdapter<HouseInfo>(this, searchMList, R.layout.org_house_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: HouseInfo, position: Int) {
                helper.setText(R.id.tx_name, item.houseAddress)
                if (item.isCheck) {
                    helper.setImageResource(R.id.img_check, R.mipmap.checked_icon)
                } else {
                    helper.setImageResource(R.id.img_check, R.mipmap.unchecked_icon)
                }
                helper.setOnItemClickListener {
                    // Flips the flag on the shared object, so houseInfoList sees the change and it
                    // survives later searches.
                    item.isCheck = !item.isCheck
                    findViewById<RefreshRecyclerView>(R.id.recycler_view).notifyData()
                    setChooseNumber()
                }
            }
        })
        (findViewById<EditTextWithDel>(R.id.tx_search)).setHint(R.string.org_search_house)
        (findViewById<EditTextWithDel>(R.id.tx_search)).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Matching is a case-sensitive substring test on the trimmed text. For example,
                // "Block 3" matches "Block 3, Unit 2" but not "block 3".
                searchStr = v.text.toString().trim()
                if (searchStr.isEmpty()) {
                    ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                    // An empty query only shows a toast and leaves the current results as they
                    // are.
                    return@setOnEditorActionListener false
                }
                EditTextUtils.closeKeyboard(this)
                var middle = houseInfoList.filter { houseInfo ->
                    houseInfo.houseAddress.contains(searchStr)
                }
                // The list is cleared before refilling so old results never mix with new ones. A
                // search with no match leaves it empty behind the no-data view.
                searchMList.clear()
                if (middle.isEmpty()) {
                    findViewById<LoadView>(R.id.load_view).loadCompleteNoData(getString(R.string.org_no_data))
                } else {
                    findViewById<LoadView>(R.id.load_view).loadComplete()
                    searchMList.addAll(middle)
                }
                findViewById<RefreshRecyclerView>(R.id.recycler_view).notifyData()
            }
            // Reports the action as not handled in every case, including after a successful
            // search.
            false
        }
        findViewById<TextView>(R.id.tx_cancel).setOnClickListener {
            // Closing without setResult gives the caller RESULT_CANCELED, so cancelling returns no
            // list.
            finish()
        }
        findViewById<ConstraintLayout>(R.id.bottom_layout).visible()
        // Shows the starting count, which includes any entries the caller passed in already
        // checked.
        setChooseNumber()
        // Hand the whole list, with its check states, back to the caller
        findViewById<FusionTextView>(R.id.tx_move_to).setOnClickListener {
            var intent = Intent()
            intent.putExtra("houseInfoList", houseInfoList as Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Counts across the full list, not just the visible matches. For example, 2 ticked in an
     * earlier search plus 1 now shows 3.
     */
    fun setChooseNumber() {
        var chooseNumber = 0
        for (houseInfo in houseInfoList) {
            if (houseInfo.isCheck) chooseNumber += 1
        }
        findViewById<TextView>(R.id.tx_has_choose).text = String.format(getString(R.string.org_has_choose_some), chooseNumber)
    }

    override fun getLayoutId(): Int {
        return R.layout.org_search_common_activity
    }
}
