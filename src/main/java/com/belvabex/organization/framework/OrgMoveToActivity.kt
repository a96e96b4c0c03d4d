/*
 * Lets the user browse an organization tree one level at a time and pick a target node, then move
 * the selected nodes under it. The companion helper launches it with extras, and `initialized`
 * reads them, starts at the system node and observes the `FrameWorkModel` results. Tapping a row
 * sets `parentNode` and calls `onGoNextItem`, which either takes child nodes from `iTreeManager`
 * or asks the server, whose reply comes back through `getOrgStruct`. Both paths end in
 * `goLevelNode`, which refills the shared list and updates the title bar. The move button sends
 * the selection to `parentNode`, and on success the activity returns `RESULT_OK`.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.google.gson.Gson
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.DividerItemDecoration
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OrgNodeUpLoadBean
import com.belvabex.organization.framework.di.TopOrgStruct
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.NodeInfo
import com.belvabex.organization.tree.createNode
import com.belvabex.organization.tree.getGroupList
import com.belvabex.organization.tree.iTreeManager
import com.belvabex.organization.tree.getNodeInfoStructList
import com.belvabex.organization.tree.getNodeInfoUserList
import kotlinx.android.synthetic.main.org_move_to_activity.*
import java.io.Serializable

class OrgMoveToActivity : OrganizationBaseActivity() {


    /**
     * The adapter holds this exact list, so `goLevelNode` clears and refills it in place instead
     * of replacing it.
     */
    private val iNodeList = mutableListOf<INode>()
    /**
     * The level being shown, and also the target whose id is sent when the move button is pressed.
     */
    lateinit var parentNode: INode

    private lateinit var systemNode: INode
    private lateinit var orgId: String
    /**
     * When true, only structures are moved, and the nodes being moved are hidden from the
     * candidate targets.
     */
    private var isOnlyStruct: Boolean = false

    override fun initMVP() {
        super.initMVP()
        getOrganizationComponent().inject(this)
    }

    override fun getLayoutId() = R.layout.org_move_to_activity
    override fun initialized() {
        // These keys must match the ones written by `startOrgMoveToActivityForResult`, or the
        // casts and reads here fail.
        systemNode = intent.getSerializableExtra("SystemNode") as INode
        @Suppress("UNCHECKED_CAST")
        whitMoveNodeList = intent.getSerializableExtra("iNodeList") as MutableList<NodeInfo>
        orgId = intent.getStringExtra("orgId")
        isOnlyStruct = intent.getBooleanExtra("isOnlyStruct", false)
        parentNode = systemNode

        // The right-hand text is the only way out of the screen, because back presses only walk up
        // the tree.
        title_bar.customStyleWithRightText(this, systemNode.name, getString(R.string.org_cancel)) { finish() }
        // Hidden at first because browsing starts at the system node; `goLevelNode` shows or hides
        // it on later levels.
        title_bar.leftLayout.gone()
        title_bar.leftLayout.setOnClickListener { onMoveBack() }

        val typeName = AppUtils.getOrgTypeEnum(intent.getStringExtra("orgType")).getName()
        tx_choose_hint.text = String.format(getString(R.string.org_choose_target_org), typeName)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.common_divide_line))
        recycler_view.adapter = object : RecycleCommonAdapter<INode>(this, iNodeList, R.layout.org_move_to_item) {

            override fun convert(helper: RecycleCommonViewHolder, item: INode, position: Int) {
                helper.setText(R.id.tx_name, item.name)
                helper.setOnItemClickListener {
                    parentNode = item
                    onGoNextItem()
                }
            }
        }
        // `frameWorkModel` must be assigned and the observers registered before `onGoNextItem`
        // runs below, since that call may start a request and reads the lateinit model.
        val model = ViewModelProviders.of(this, getViewModelFactory())
                .get(FrameWorkModel::class.java)
        model.let {

            observe(it.moveStructUserResp, ::onMoveSuccess)
            observe(it.defaultError, ::onError)
            observe(it.otherOrgStruct, ::getOrgStruct)
            observe(it.moveStructResp, ::moveStructSuccess)
            observe(it.getListError, ::onGetOrgStructListError)
            frameWorkModel = it
        }
        onGoNextItem()

        // The move targets the level currently shown, not a tapped row, because tapping a row only
        // navigates into it.
        tx_move_to.setOnClickListener {
            ProgressDialogUtils.showProgress(this)
            if (isOnlyStruct) {
                // On the structure-only path, the structure entries are sent as a JSON string
                // rather than inside an upload bean.
                frameWorkModel.moveStruct(
                        orgId,
                        Gson().toJson(whitMoveNodeList.getNodeInfoStructList()),
                        parentNode.nodeInfo.id
                )
            } else {
                frameWorkModel.moveStructUserInfo(
                        OrgNodeUpLoadBean(
                                orgId,
                                whitMoveNodeList.getNodeInfoStructList(),
                                whitMoveNodeList.getNodeInfoUserList(),
                                parentNode.nodeInfo.id
                        )
                )
            }
        }
    }


    private lateinit var frameWorkModel: FrameWorkModel
    private lateinit var whitMoveNodeList: MutableList<NodeInfo>

    companion object {
        const val RequestCode = 502
        // The `as Serializable` casts throw `ClassCastException` if the runtime list or node type
        // is not `Serializable`.
        fun startOrgMoveToActivityForResult(context: Activity, orgId: String, iNodeList: List<NodeInfo>, SystemNode: INode, isOnlyStruct: Boolean = false, orgType: String) {
            val intent = Intent(context, OrgMoveToActivity::class.java)
            intent.putExtra("iNodeList", iNodeList as Serializable)
            intent.putExtra("SystemNode", SystemNode as Serializable)
            intent.putExtra("orgId", orgId)
            intent.putExtra("isOnlyStruct", isOnlyStruct)
            intent.putExtra("orgType", orgType)
            context.startActivityForResult(intent, RequestCode)
        }
    }

    /**
     * A null reply still calls `goLevelNode`, so the list empties and the title and back button
     * match the new level.
     */
    internal fun getOrgStruct(topOrgStruct: TopOrgStruct?) {
        ProgressDialogUtils.cancelProgress()
        if (topOrgStruct == null) {
            goLevelNode(mutableListOf())
            return
        }
        val nodeList = mutableListOf<INode>()
        if (topOrgStruct.structList.isNotEmpty()) {
            topOrgStruct.structList.forEach { orgStruct ->
                val createNode = createNode(parentNode, orgStruct.transToNodeInfo())
                nodeList.add(createNode)
            }
        }
        goLevelNode(nodeList)
        // User nodes are created under `parentNode` after the list is shown, so they never appear
        // as rows.
        if (topOrgStruct.userList.isNotEmpty()) {
            topOrgStruct.userList.forEach { orgUser ->
                createNode(parentNode, orgUser.transToNodeInfo())
            }
        }
    }

    /**
     * Even on failure the level is redrawn empty, so the title and back button still follow the
     * navigation that was attempted.
     */
    internal fun onGetOrgStructListError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
        goLevelNode(mutableListOf())
    }


    /**
     * Used by the mixed structure-and-user move; it closes with `RESULT_OK` so the caller knows to
     * refresh.
     */
    internal fun onMoveSuccess(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, R.string.org_remove_success)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Same outcome as `onMoveSuccess`, but observed on the structure-only response.
     */
    internal fun moveStructSuccess(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, R.string.org_remove_success)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Leaves the screen open with its current selection, so the user can try the move again.
     */
    internal fun onError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
    }


    /**
     * The system back key never closes the activity: at the system node it does nothing.
     */
    override fun onBackPressed() {
        onMoveBack()
    }

    private fun onMoveBack() {
        // Does nothing at the root or when there is no parent, so navigation stops at the system
        // node.
        if (!parentNode.isSystemNode) {
            parentNode.parent?.apply {
                parentNode = this
                onGoNextItem()
            }
        }
    }

    internal fun onGoNextItem() {
        var list: List<INode>
        // With no child names, the children come from the server through `getOrgStructByStructId`,
        // and the reply arrives in `getOrgStruct`; otherwise the tree manager's group nodes are
        // used directly.
        if (parentNode.childNames.isEmpty()) {
            ProgressDialogUtils.showProgress(this)
            frameWorkModel.getOrgStructByStructId(orgId, parentNode.nodeInfo.id)
        } else {
            list = iTreeManager.getChildNodes(parentNode).getGroupList()
            goLevelNode(list)
        }

    }


    /**
     * The single place that refreshes the list, the empty view, the back-button visibility and the
     * title for `parentNode`.
     */
    private fun goLevelNode(groupList: List<INode>) {
        iNodeList.clear()
        // When only moving structures, hide the nodes that are being moved
        iNodeList.addAll(groupList.filter {
            if (isOnlyStruct) {
                return@filter isNotContainNode(it)
            } else {
                return@filter true
            }
        })

        recycler_view.adapter?.apply { notifyDataSetChanged() }
        // An empty level shows the no-data view; this includes the case where every candidate was
        // filtered out as one of the moved nodes.
        if (iNodeList.size == 0) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        } else {
            load_view.loadComplete()
        }
        if (parentNode.isSystemNode) {
            title_bar.leftLayout.gone()
        } else {
            title_bar.leftLayout.visible()
        }
        title_bar.titleTv.text = parentNode.name
    }

    private fun isNotContainNode(candidate: INode): Boolean {
        // Matches by id. For example, if the moved list holds ids 7 and 9, a candidate with id 9
        // returns false and is filtered out.
        return !whitMoveNodeList.any { node -> candidate.nodeInfo.id == node.id }
    }
}
