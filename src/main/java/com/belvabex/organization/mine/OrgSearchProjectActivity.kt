/*
 * Runs a project search screen that is started for a result and hands the chosen ProjectInfo back
 * to its caller. The caller's longitude, latitude, area id and tag arrive as extras. A search
 * action on tx_search and each load-more on recycler_view ask MineOrgViewModel.searchCommunity for
 * a page. Pages come back through projectInfoPaged into updateNetInfo, and failures come through
 * defaultError into requestError. Both handlers share projectInfoList, curPage and searchStr with
 * the listeners, and tapping an item returns it with RESULT_OK.
 */
package com.belvabex.organization.mine

import android.arch.lifecycle.ViewModelProviders
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.entity.ProjectInfo
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.adapter.OnProjectItemClickListener
import com.belvabex.organization.mine.adapter.OrgProjectAdapter
import com.belvabex.organization.mine.di.MineOrgViewModel
import kotlinx.android.synthetic.main.org_search_common_activity.*

class OrgSearchProjectActivity : OrganizationBaseActivity(), OnProjectItemClickListener {

    // Set in initialized(), which is also where the listeners that read it are attached.
    private lateinit var mineOrgViewModel: MineOrgViewModel
    private var orgTag: String? = null
    // The last submitted query, trimmed; load-more reuses it so that later pages stay on the same
    // query.
    private var searchStr = ""
    // The page number of the latest response, taken from pageResult; load-more asks for curPage +
    // 1, so after page 2 arrives the next request is for "3".
    private var curPage = 1
    private var longitude = ""
    private var latitude = ""
    private var areaId = ""

    // Shared with OrgProjectAdapter and changed in place before recycler_view.notifyData(), so it
    // must stay the same list instance.
    private val projectInfoList = mutableListOf<ProjectInfo>()

    companion object {
        const val Request_Code_Choose_Project = 1014

        // Every argument defaults to an empty string; an empty latitude or longitude makes
        // load-more search by area only.
        fun startOrgSearchProjectActivityForResult(
            activity: Activity, longitude: String = "",
            latitude: String = "", areaId: String = "", orgTag: String? = ""
        ) {
            val intent = Intent(activity, OrgSearchProjectActivity::class.java)
            intent.putExtra("longitude", longitude)
            intent.putExtra("latitude", latitude)
            intent.putExtra("areaId", areaId)
            intent.putExtra("orgTag", orgTag)
            activity.startActivityForResult(intent, Request_Code_Choose_Project)
        }
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.org_search_common_activity
    }

    override fun initialized() {

        // Reads back the four extras written by startOrgSearchProjectActivityForResult, using the
        // same keys.
        longitude = intent.getStringExtra("longitude")
        latitude = intent.getStringExtra("latitude")
        areaId = intent.getStringExtra("areaId")
        orgTag = intent.getStringExtra("orgTag")

        val viewModel = ViewModelProviders.of(this, viewModelFactory)[MineOrgViewModel::class.java]
        // Successful pages go to updateNetInfo and failures to requestError; both first call
        // loadComplete() to end any loading indicator.
        observe(viewModel.projectInfoPaged, ::updateNetInfo)
        observe(viewModel.defaultError, ::requestError)
        mineOrgViewModel = viewModel

        recycler_view.layoutManager = RefreshLinearLayoutManager(this)
        recycler_view.adapter = OrgProjectAdapter(this, projectInfoList, this, true)
        recycler_view.setLoadDataListener {
            // Without a location the next page is searched by area only
            if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                mineOrgViewModel.searchCommunity(
                    searchStr, areaId, (curPage + 1).toString(),
                    tagId = orgTag ?: ""
                )
            } else {
                mineOrgViewModel.searchCommunity(
                    searchStr, areaId, (curPage + 1).toString(),
                    longitude = longitude, latitude = latitude, tagId = orgTag ?: ""
                )
            }

        }

        tx_search.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Stored before the empty check, so an empty query still replaces the one that
                // load-more reuses.
                searchStr = v.text.toString().trim()
                if (searchStr.isEmpty()) {
                    ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                    return@setOnEditorActionListener false
                }
                EditTextUtils.closeKeyboard(this@OrgSearchProjectActivity)
                ProgressDialogUtils.showProgress(this)
                // No page is passed here, so the view model's default page is used; updateNetInfo
                // clears old results when the response reports curPage 1.
                mineOrgViewModel.searchCommunity(
                    searchStr, areaId,
                    longitude = longitude, latitude = latitude, tagId = orgTag ?: ""
                )
            }
            // Returns false for every action, so the editor event is never marked as consumed.
            return@setOnEditorActionListener false
        }
        tx_cancel.setOnClickListener { finish() }
    }

    override fun onItemClick(item: ProjectInfo) {
        recycler_view.notifyData()
        val intent = Intent()
        intent.putExtra("projectInfo", item)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // A null page only ends the loading state and leaves the list unchanged.
    private fun updateNetInfo(projectInfoPaged: PagedBean<ProjectInfo>?) {
        loadComplete()
        if (projectInfoPaged != null) {
            curPage = projectInfoPaged.pageResult.curPage
            // isHasMore decides whether the list keeps asking for further pages.
            recycler_view.setCanLoadMore(projectInfoPaged.pageResult.isHasMore)
            // Page 1 means a fresh search, so old results are dropped; later pages are appended,
            // so 10 items followed by 10 more gives 20.
            if (curPage == 1) {
                projectInfoList.clear()
                projectInfoList.addAll(projectInfoPaged.resultList)
            } else {
                projectInfoList.addAll(projectInfoPaged.resultList)
            }
            recycler_view.notifyData()

            // The no-data view appears only when nothing is listed after the update.
            if (projectInfoList.isEmpty()) {
                load_view.loadCompleteNoData(getString(R.string.org_no_search_info))
            }
        }
    }

    // Results already shown stay on screen after an error; the no-data view appears only if the
    // list is empty.
    private fun requestError(baseResp: BaseResp?) {
        loadComplete()
        ToastUtil.show(mContext, baseResp?.msg)
        if (projectInfoList.isEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_search_info))
        }
    }

    // Ends the load-more state, the load view and the progress dialog together, whichever of the
    // two paths started the request.
    private fun loadComplete() {
        recycler_view.loadMoreComplete()
        load_view.loadComplete()
        ProgressDialogUtils.cancelProgress()
    }
}
