/*
 * Searches organization users by keyword and, in edit mode, lets the user tick or untick results
 * alongside a cached organization tree. Initialization reads the launch extras and looks up the
 * tree root in RealTreeManager.treeCaches by the path extra. It then merges the tree's chosen
 * users with the passed-in outside picks into iNodeList. Searches and paging go through
 * FrameWorkModel, whose LiveData results feed updateNetInfo or requestError, and the role-scoped
 * query is used whenever roleId is non-empty. On confirm, each user node in the tree is set to
 * match iNodeList, and only picks absent from the tree are returned as the iPeopleList result.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.utils.PhoneUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.UserInfo
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.NodeInfo
import com.belvabex.organization.tree.RealTreeManager
import com.belvabex.organization.tree.iTreeManager
import com.belvabex.organization.tree.getUserListByNodeList
import kotlinx.android.synthetic.main.org_search_common_activity.*
import java.io.Serializable

class OrgFrameWorkSearchActivity : OrganizationBaseActivity() {

    /**
     * Organization id sent with every search and load-more request.
     */
    private var orgId = ""
    /**
     * Backing list shared with the adapter; it is cleared when a first page arrives and appended
     * to for later pages.
     */
    private val userInfoList = ArrayList<UserInfo>()
    /**
     * Trimmed keyword of the last submitted search, reused by paging and by the highlight in
     * setTextWithColor.
     */
    private var searchStr = ""
    /**
     * Page number last reported by the server; load-more asks for curPage + 1.
     */
    private var curPage = 1
    /**
     * Filled from the "path" extra and used as the key into RealTreeManager.treeCaches.
     */
    private var orgName: String = ""
    /**
     * When true, the bottom bar and check icons are shown; when false, tapping a row places a call
     * instead.
     */
    internal var isEdit: Boolean = false
    private lateinit var frameworkModel: FrameWorkModel
    /**
     * When non-empty, this selects the role-scoped search, and rows flagged isAuth are shown as
     * already holding the role and ignore taps.
     */
    internal var roleId: String = ""
    /**
     * Root of the cached tree; initialized throws a NullPointerException through !! if nothing is
     * cached under orgName.
     */
    internal lateinit var systemNode : INode
    //已选列表
    internal var iNodeList = mutableListOf<NodeInfo>()
    //人员树中已选所有人
    private var iTreeNodeList: List<INode> = mutableListOf()
    //传到树中需要改变状态的人员
    internal var iPeopleList = mutableListOf<NodeInfo>()

    override fun initMVP() {
        super.initMVP()
        // Lets the organization component inject members of this activity.
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.org_search_common_activity
    }

    /**
     * The order matters: systemNode must be set before tree picks are read, and iNodeList merges
     * both sources so that result rows can be marked chosen by id.
     */
    override fun initialized() {
        isEdit = intent.getBooleanExtra("isEdit",false)
        orgId = intent.getStringExtra("orgId")
        roleId = intent.getStringExtra("roleId")
        orgName = intent.getStringExtra("path")
        systemNode = RealTreeManager.treeCaches[orgName]!!
        // Snapshot of the user nodes chosen in the tree when the screen opens.
        iTreeNodeList = iTreeManager.getAllChooseNodes(systemNode).getUserListByNodeList()
        // The extra is cast back to a list of NodeInfo, as put by the companion launcher.
        iPeopleList.addAll(intent.getSerializableExtra("iPeopleList") as List<NodeInfo>)
        iNodeList.addAll(iTreeNodeList.map { it.nodeInfo })
        iNodeList.addAll(iPeopleList)

        tx_cancel.setOnClickListener { finish() }

        if (isEdit) {
            bottom_layout.visible()
            // The count adds tree picks to outside picks not already in the tree. For example, 3
            // chosen in the tree plus 2 passed in shows 5.
            tx_has_choose.text = String.format(getString(R.string.org_has_choose_some),
                    systemNode.chooseNumber + iPeopleList.count { p -> iTreeNodeList.none { it.nodeInfo.id == p.id } })
        } else {
            bottom_layout.gone()
        }
        tx_search.hint = getString(R.string.org_search_hint)
        tx_move_to.text = getString(R.string.org_sure_choose)
        // On confirm, the selection is pushed back into the tree: user nodes whose id is in
        // iNodeList get chooseState 1 and all others get 0. updateNodeParent is called only when a
        // state actually changes.
        tx_move_to.setOnClickListener {
            iTreeManager.getAllNodes(systemNode).getUserListByNodeList().forEach { node ->
                if (iNodeList.any { it.id == node.nodeInfo.id }) {
                    if (node.chooseState != 1) {
                        node.chooseState = 1
                        iTreeManager.updateNodeParent(node)
                    }
                } else {
                    if (node.chooseState != 0) {
                        node.chooseState = 0
                        iTreeManager.updateNodeParent(node)
                    }
                }
            }
            // The tree is re-read after the update so that the returned list drops anyone now
            // chosen in the tree. For example, picks A (in the tree) and B (not in the tree)
            // return only B.
            iTreeNodeList = iTreeManager.getAllChooseNodes(systemNode).getUserListByNodeList()
            iPeopleList = iPeopleList.filter { people ->
                !iTreeNodeList.any {
                    people.id == it.nodeInfo.id
                }}.toMutableList()

            val intent = Intent()
            intent.putExtra("iPeopleList", iPeopleList as Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        frameworkModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)
        observe(frameworkModel.searchStructUserInfoList, ::updateNetInfo)
        observe(frameworkModel.defaultError, ::requestError)
        observe(frameworkModel.authSearchUserList, ::updateNetInfo)

        // A search runs only on the IME search action, and an empty keyword shows a toast instead.
        // Returning false leaves the default editor handling in place.
        tx_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchStr = v.text.toString().trim()
                if (searchStr.isEmpty()) {
                    ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                    return@setOnEditorActionListener false
                }
                EditTextUtils.closeKeyboard(this)
                ProgressDialogUtils.showProgress(this)
                // The same roleId test picks the endpoint here and in the load-more listener, so
                // later pages come from the same query.
                if(roleId.isNotEmpty()){
                    frameworkModel.getAuthSearchUserList(orgId, roleId, searchStr)
                }else{
                    frameworkModel.searchStructUserInfo(orgId, searchStr)
                }
            }
            false
        }
        recycler_view.layoutManager = RefreshLinearLayoutManager(this)
        // Each row shows the avatar, the name and the masked phone, with the keyword highlighted
        // in both text fields.
        recycler_view.adapter = object : RecycleCommonAdapter<UserInfo>(this, userInfoList, R.layout.org_frame_people_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: UserInfo, position: Int) {
                helper.setUamaImage(R.id.img_head, item.iconUrl)
                helper.getView<TextView>(R.id.tx_name).setTextWithColor(item.userName)
                helper.getView<TextView>(R.id.tx_phone_number).setTextWithColor(StringUtils.phoneAsterisk(item.mobileNum))

                // Under a role, rows that already hold it show a marker instead of the icon.
                if (item.isAuth && roleId.isNotEmpty()) {
                    helper.setViewVisible(R.id.tx_real_have, true)
                    helper.setViewVisible(R.id.img_right, false)
                } else {
                    helper.setViewVisible(R.id.tx_real_have, false)
                    helper.setViewVisible(R.id.img_right, true)
                }

                // The edit-mode check runs after the role check, so it overrides img_right
                // visibility, including on authorised rows.
                if (isEdit) {
                    helper.setViewVisible(R.id.img_right, true)
                    if (item.isChoose) {
                        helper.setImageResource(R.id.img_right, R.mipmap.checked_icon)
                    } else {
                        helper.setImageResource(R.id.img_right, R.mipmap.unchecked_icon)
                    }
                } else {
                    helper.setViewVisible(R.id.img_right, false)
                }
                helper.setOnItemClickListener {
                    // Authorised rows under a role cannot be toggled or called.
                    if (item.isAuth && roleId.isNotEmpty()) return@setOnItemClickListener
                    if (isEdit) {
                        item.isChoose = !item.isChoose
                        if (item.isChoose) {
                            iNodeList.add(item.transToNodeInfo())
                            iPeopleList.add(item.transToNodeInfo())
                        } else {
                            // Unchecking removes the entry by structUserId from both lists, while
                            // checking appends a converted NodeInfo to both.
                            iNodeList = iNodeList.filter { it.id != item.structUserId }.toMutableList()
                            iPeopleList = iPeopleList.filter { it.id != item.structUserId }.toMutableList()
                        }
                        // The tree's chooseNumber does not change until confirm, so tree picks
                        // unchecked here are taken off it and outside picks are added.
                        val treeChosen = iTreeManager.getAllChooseNodes(systemNode).getUserListByNodeList()
                        val unchosenInTree = treeChosen.count { node -> iNodeList.none { it.id == node.nodeInfo.id } }
                        val outsideCount = iPeopleList.count { people -> treeChosen.none { it.nodeInfo.id == people.id } }
                        // For example, tree chooseNumber 4, one of those unticked here and 2
                        // outside picks shows 4 - 1 + 2 = 5.
                        tx_has_choose.text = String.format(getString(R.string.org_has_choose_some), systemNode.chooseNumber - unchosenInTree + outsideCount)
                        recycler_view.notifyData()
                    } else {
                        PhoneUtils(this@OrgFrameWorkSearchActivity).makeCall(item.userName, item.mobileNum)
                    }
                }
            }
        }

        // Requests the next page with the stored keyword.
        recycler_view.setLoadDataListener {
            if(roleId.isNotEmpty()){
                frameworkModel.getAuthSearchUserList(orgId, roleId, searchStr, (curPage + 1).toString())
            }else{
                frameworkModel.searchStructUserInfo(orgId, searchStr, (curPage + 1).toString())
            }
        }

        tx_has_choose.setOnClickListener {

        }
    }

    /**
     * Highlights only the first match of searchStr. For "Wang Li" with "Li", the split gives
     * ["Wang ", ""], so the span covers 5 to 7 in blue. With no match, the text is set plain.
     */
    internal fun TextView.setTextWithColor(str :String) {
        val spannableString = SpannableString(str)
        val splitData = str.split(searchStr)
        if (splitData.size>=2) {
            val startP = splitData[0].length
            val endP = searchStr.length + startP
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.common_color_blue)), startP, endP, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            text = spannableString
        } else {
            text = spannableString
        }

    }

    /**
     * Stops all loading indicators first. Each result is marked chosen if its structUserId is in
     * iNodeList, so ticks persist across searches. Page 1 replaces the list and later pages append
     * to it, and an empty list, including after a null payload, shows the no-data view.
     */
    internal fun updateNetInfo(projectInfoPaged: PagedBean<UserInfo>?) {
        loadComplete()
        projectInfoPaged?.let {
            curPage = it.pageResult.curPage
            recycler_view.setCanLoadMore(it.pageResult.isHasMore)
            val resultList = it.resultList
            if (resultList.isNotEmpty()) {
                resultList.forEach { group ->
                    group.isChoose = iNodeList.any { group.structUserId == it.id }
                }
            }
            if (curPage == 1) {
                userInfoList.clear()
            }
            userInfoList.addAll(it.resultList)
            recycler_view.notifyData()
        }
        if (userInfoList.isEmpty()) load_view.loadCompleteNoData(getString(R.string.org_no_data))
    }

    /**
     * Keeps any rows already shown, shows the no-data view only when the list is empty, and toasts
     * the server message.
     */
    internal fun requestError(baseResp: BaseResp?) {
        loadComplete()
        if (userInfoList.isEmpty()) load_view.loadCompleteNoData(getString(R.string.org_no_data))
        ToastUtil.show(mContext, baseResp?.msg)
    }

    /**
     * Ends the load-more state, the load view and the progress dialog started when searching.
     */
    private fun loadComplete() {
        recycler_view.loadMoreComplete()
        load_view.loadComplete()
        ProgressDialogUtils.cancelProgress()
    }

    /**
     * For request code 1011, rebuilds iNodeList from the tree plus the returned outside picks and
     * then refreshes row ticks and the count. Here the count adds the whole iPeopleList size to
     * chooseNumber.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1011) {
            data?.let {
                iNodeList.clear()
                iNodeList.addAll(iTreeManager.getAllChooseNodes(systemNode).getUserListByNodeList().map { it.nodeInfo })
                val list = data.getSerializableExtra("iPeopleList")
                iPeopleList.clear()
                iPeopleList.addAll(list as List<NodeInfo>)
                iNodeList.addAll(iPeopleList)
                userInfoList.forEach { user ->
                    user.isChoose = iNodeList.any { it.id == user.structUserId }
                }
                recycler_view.notifyData()
                tx_has_choose.text = String.format(getString(R.string.org_has_choose_some), systemNode.chooseNumber+iPeopleList.size)
            }
        }
    }

    companion object {
        /**
         * The request code under which the caller receives this screen's result.
         */
        const val Request_Code_Search_FrameWork_City = 1014

        /**
         * The picks are passed as a Serializable extra, and the default empty roleId selects the
         * plain structure search.
         */
        fun startOrgSearchProjectActivityForResult(activity: Activity, orgId: String, isEdit: Boolean = false, path: String,iPeopleList:MutableList<NodeInfo> = mutableListOf(),roleId:String = "") {
            val intent = Intent(activity, OrgFrameWorkSearchActivity::class.java)
            intent.putExtra("isEdit", isEdit)
            intent.putExtra("orgId", orgId)
            intent.putExtra("path", path)
            intent.putExtra("iPeopleList",iPeopleList as Serializable)
            intent.putExtra("roleId",roleId)
            activity.startActivityForResult(intent, Request_Code_Search_FrameWork_City)
        }
    }
}
