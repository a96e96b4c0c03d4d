/*
 * Shows one organization's structure as a drill-down list of sub-structures and people, lets a
 * user with the right menu entries select people to remove or move, and handles leaving the
 * organization. initialized reads the intent extras, builds a SystemNode root, wires the adapters
 * and buttons, subscribes to the FrameWorkModel LiveData and requests the top structure. Each
 * structure response replaces nodeList with the children of parentNode, re-ticks people picked
 * earlier, and refreshes the breadcrumb tags and menu rows. Selections live both as choose states
 * in iTreeManager's tree and in iPeopleList, and counts and action lists merge the two by id.
 * Successful changes end in restoreData, which reloads from the root, or closes the screen when
 * the current user was removed.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.hx.communityforhkyn.model.domain.AccountDetailDto
import com.braberel.uamautil.common.ToastUtil
import com.selsatra.common.utlis.CollectionVerify
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.CommonUtils
import com.belvabex.common.utils.DialogBuilder
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.adapter.InItemClickListener
import com.belvabex.organization.framework.adapter.InOnItemCheck
import com.belvabex.organization.framework.adapter.OrgFrameWorkAdapter
import com.belvabex.organization.framework.adapter.OrgTagAdapter
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OrgNodeUpLoadBean
import com.belvabex.organization.framework.di.OrganizationPermissionEnum
import com.belvabex.organization.framework.di.TopOrgStruct
import com.belvabex.organization.framework.di.hasPermission
import com.belvabex.organization.mine.di.OrgStructMenu
import com.belvabex.organization.mine.di.OrganizationMenu
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.NodeInfo
import com.belvabex.organization.tree.SystemNode
import com.belvabex.organization.tree.createNode
import com.belvabex.organization.tree.getNodeInfoStructList
import com.belvabex.organization.tree.getNodeInfoUserList
import com.belvabex.organization.tree.iTreeManager

import kotlinx.android.synthetic.main.org_frame_work_activity.*

class OrgFrameWorkActivity : OrganizationBaseActivity(), InOnItemCheck, InItemClickListener {

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    // The node whose children are listed. It starts at the root and changes on drill-down, tag
    // taps and back presses, and new nodes from a response are attached under it.
    private lateinit var parentNode: INode
    // The same list instance is handed to OrgFrameWorkAdapter, so it is always changed in place
    // with clear/addAll followed by a notify rather than reassigned.
    private var nodeList: MutableList<INode> = mutableListOf()
    // Root of the tree. Every query for chosen nodes starts here, and restoreData replaces it with
    // a fresh root.
    private lateinit var systemNode: INode
    // Toggled by the title bar's right button. In edit mode the menu rows are hidden, the bottom
    // action bar is shown and rows become selectable.
    private var isInEdit: Boolean = false

    private lateinit var orgName: String
    private lateinit var otherCommunityId: String
    private lateinit var orgId: String
    private lateinit var orgLogo: String
    private lateinit var orgType: String
    private lateinit var orgTagName: String
    private lateinit var frameWorkModel: FrameWorkModel

    private lateinit var adapter: OrgFrameWorkAdapter
    private lateinit var tagAdapter: OrgTagAdapter
    // Pending-verification count taken from the AuthStrMember menu entry and passed on to the
    // wait-verify screen.
    private var count: Int = 0
    // Edit flag from the MemberManagerAccredit menu entry, passed to the authorization screen.
    private var hasEdit: Boolean = false
    private var dialog: Dialog? = null
    private val menuList: MutableList<OrgStructMenu> = mutableListOf()
    // Set from the top structure response and sent as the only user id when the current user
    // quits.
    private var currentStructUserId: String = ""
    // People picked on the choose or search screens. They survive drilling between levels and are
    // re-ticked whenever a level containing them is loaded.
    private val iPeopleList: MutableList<NodeInfo> = mutableListOf()
    // Marks a pending delete that includes the current user, so that restoreData closes the screen
    // instead of reloading. It is reset after restoreData and on request errors.
    private var isSelf: Boolean = false

    override fun getLayoutId(): Int = R.layout.org_frame_work_activity

    override fun initialized() {

        // These keys are the ones written by startOrgFrameWorkActivity.
        orgName = intent.getStringExtra("orgName")
        otherCommunityId = intent.getStringExtra("otherCommunityId")
        orgId = intent.getStringExtra("orgId")
        orgLogo = intent.getStringExtra("orgLogo")
        orgType = intent.getStringExtra("orgType")
        orgTagName = intent.getStringExtra("orgTagName")
        title_bar.setTitle(orgName)

        // The root carries the organization name, and parentNode starts there so the first
        // response's items become the root's children.
        systemNode = SystemNode(orgName)
        parentNode = systemNode

        // The quit button first asks the server whether a bank contract must be rescinded, and
        // only then shows the quit confirmation.
        quit.text = "退出$orgTagName"
        quit.setOnClickListener {
            checkNeedRescindGFBank()
        }

        //顶部tag列表
        recycler_view_top.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        tagAdapter = OrgTagAdapter(this)
        recycler_view_top.adapter = tagAdapter
        // Before any data arrives, the breadcrumb shows only the root.
        setTagViewData(parentNode)
        tagAdapter.setOnItemClick(this)
        //切换编辑模式按钮事件
        title_bar.rightLayout.setOnClickListener {
            // The flag is flipped first because changeEditModel reads it to pick the mode.
            isInEdit = !isInEdit
            changeEditModel()
        }
        title_bar.leftLayout.setOnClickListener {
            onBackPressed()
        }

        // Each LiveData feeds one callback. The progress shown next is cancelled by
        // getTopOrgStruct, getStructError or onRequestError, depending on which one the model
        // posts.
        val model = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)
        observe(model.topOrgStruct, ::getTopOrgStruct)
        observe(model.otherOrgStruct, ::getOrgStruct)
        observe(model.getListError, ::getStructError)
        observe(model.delStructUserResp, ::delStructUserSuccess)
        observe(model.defaultError, ::onRequestError)
        observe(model.needRescindGFBankRespSuccess, ::isNeedRescindGFBank)
        observe(model.needRescindGFBankRespFailed, ::isNeedRescindGFBankFailed)
        observe(model.gfAccountDetail, ::gfAccountDetailSuccess)
        observe(model.gfAccountDetailFailed, ::gfAccountDetailFailed)
        frameWorkModel = model
        ProgressDialogUtils.showProgress(this)
        frameWorkModel.getTopOrgStructByOrgId(orgId)

        //组织树状结构列表
        recycler_view.layoutManager=LinearLayoutManager(this)
        adapter = OrgFrameWorkAdapter(nodeList, this)
        recycler_view.adapter=adapter

        tx_delete.setOnClickListener {
            //移除
            val deleteList = iTreeManager.getAllChooseNodes(systemNode).map { it.nodeInfo }.toMutableList()
            // The final list merges choices ticked in the tree with those returned from the search
            // or choose screens. A person in both is listed once, and the count shown in the dialog
            // counts them once.
            deleteList.addAll(iPeopleList.filter { p -> deleteList.none { it.id == p.id } })
            // An empty merged list only shows a toast; no dialog or request follows.
            if (deleteList.isEmpty()) {
                ToastUtil.show(mContext, R.string.org_choose_whit_delete)
            } else {
                val dialogBuilder=AlertDialog.Builder(this)
                // The title count is the merged size. For example, two people ticked in the tree
                // plus one search pick that is not among them gives 3.
                dialogBuilder.setTitle(String.format(getString(R.string.org_sure_delete_some_people),deleteList.size))
                        .setPositiveButton(getString(R.string.org_sure)) { _, _ ->
                            run {
                                // This is recomputed on every confirm: it becomes true when any
                                // selected entry's userId equals the current user's. A later
                                // successful delete then closes this screen.
                                isSelf = false
                                deleteList.forEach {
                                    if (DataConstants.getCurrentUser().userId.equals(it.userId)) {
                                        isSelf = true
                                    }
                                }
                                ProgressDialogUtils.showProgress(this)
                                // The selection is split into structure ids and user ids by
                                // getNodeInfoStructList and getNodeInfoUserList before it is sent.
                                frameWorkModel.delStructUserInfo(OrgNodeUpLoadBean(orgId, deleteList.getNodeInfoStructList(), deleteList.getNodeInfoUserList()))
                            }
                        }
                        .setNegativeButton(getString(R.string.org_cancel)) { _, _ -> }.create().show()
            }
        }
        tx_move_to.setOnClickListener {
            //移动到
            val iPeopleList = iTreeManager.getAllChooseNodes(systemNode).map { it.nodeInfo }.toMutableList()
            iPeopleList.addAll(this.iPeopleList.filter { p -> iPeopleList.none { it.id == p.id } })
            if (iPeopleList.isEmpty()) {
                ToastUtil.show(mContext, R.string.org_choose_whit_remove)
            } else {
                // A successful move comes back through onActivityResult and triggers a full
                // reload.
                OrgMoveToActivity.startOrgMoveToActivityForResult(this, orgId, iPeopleList, systemNode, orgType = orgType)
            }
        }

        layout_constraint.setOnClickListener {
            //待确认
            OrgWaitVerifyActivity.startOrgWaitVerifyActivityForResult(this, orgId, orgLogo, orgName, count)
        }
        tx_manager_permission.setOnClickListener {
            //权限管理
            OrgAuthorizationActivity.startOrgAuthorizationActivityForResult(this, orgId,
                    orgName,
                    OrganizationPermissionEnum.UserManager.type,
                    hasEdit, otherCommunityId)

        }
        tx_edit_org.setOnClickListener {
            //编辑机构
            OrgEditFrameWorkActivity.startOrgEditFrameWorkActivityForResult(this, orgId, orgName, orgType)
        }
        tx_has_choose.setOnClickListener {
            //已选择
            OrgChooseActivity.startOrgChooseActivityForResult(this, orgName, iPeopleList)
        }
        tx_search.setOnClickListener {
            // The edit flag is passed along, and the returned picks replace iPeopleList in the
            // same way as for the choose screen.
            OrgFrameWorkSearchActivity.startOrgSearchProjectActivityForResult(this,orgId,isInEdit,orgName,iPeopleList)
        }
    }

    // Handles the root response. A null response leaves the screen as it was. Only this response
    // replaces menuList and updates the edit button, so subtree responses keep the root's menus.
    fun getTopOrgStruct(topOrgStruct: TopOrgStruct?) {
        ProgressDialogUtils.cancelProgress()
        if (topOrgStruct == null) return
        currentStructUserId = topOrgStruct.currentStructUserId
        appendOrgStruct(topOrgStruct)
        menuList.clear()
        menuList.addAll(topOrgStruct.menuList)
        doMenuVisible()
        setTagViewData(parentNode)
        dealRightText()
    }

    // Handles a subtree response for the node just opened, which parentNode already points to.
    // Menus and the title edit button are left unchanged.
    fun getOrgStruct(topOrgStruct: TopOrgStruct?) {
        ProgressDialogUtils.cancelProgress()
        if (topOrgStruct == null) return
        appendOrgStruct(topOrgStruct)
        setTagViewData(parentNode)
        doMenuVisible()
    }

    // Rebuilds nodeList from a response, listing structures first and then users, each created
    // under parentNode. It then ticks any loaded child whose id is in iPeopleList and notifies the
    // adapter once.
    private fun appendOrgStruct(topOrgStruct: TopOrgStruct) {
        nodeList.clear()
        if (!topOrgStruct.structList.isEmpty()) {
            topOrgStruct.structList.forEach { struct ->
                val node = createNode(parentNode, struct.transToNodeInfo())
                nodeList.add(node)
            }
        }
        if (!topOrgStruct.userList.isEmpty()) {
            topOrgStruct.userList.forEach { user ->
                val node = createNode(parentNode, user.transToNodeInfo())
                nodeList.add(node)
            }
        }
        //判断之前选择过的人，是否在新的树形结构中，如果在就选中。
        iTreeManager.getChildNodes(parentNode).forEach { iNode ->
            run {
                if (iPeopleList.any { it.id == iNode.nodeInfo.id }) {
                    iNode.chooseState = 1
                    iTreeManager.updateNodeParent(iNode)
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    fun getStructError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
    }

    // Every successful delete, including a quit, ends in restoreData.
    fun delStructUserSuccess(baseResp: BaseResp?) {
        restoreData()
    }

    // Clearing isSelf here stops a failed self-removal from closing the screen after a later,
    // unrelated success.
    fun onRequestError(baseResp: BaseResp?) {
        isSelf = false
        ProgressDialogUtils.cancelProgress()
    }

    /**
     * 恢复数据
     */
    private fun restoreData() {
        //恢复数据
        if (isSelf) {//如果自己提出则关闭当前页面
            // The current user is no longer a member, so the screen closes without reloading.
            finish()
        } else {
            ProgressDialogUtils.showProgress(this)
            // All selection is dropped: the tree is cleared, the picks are emptied and a new root
            // is made. The top structure is then reloaded, and the chosen count is recomputed
            // against the new root.
            iTreeManager.cleanTree()
            iPeopleList.clear()
            systemNode = SystemNode(orgName)
            parentNode = systemNode
            frameWorkModel.getTopOrgStructByOrgId(orgId)
            onItemCheckStateChange()
        }
        isSelf = false
    }

    // Menu-driven rows appear only at the root, outside edit mode and when menus were received.
    // hasPermission returns an index into menuList, or -1 when the entry is absent.
    private fun doMenuVisible() {
        if (menuList.isEmpty() || isInEdit) {
            layout_constraint.gone()
            //隐藏权限管理按钮
            view_manager_permission.gone()
            tx_manager_permission.gone()
            //隐藏编辑按钮
            view_edit_org.gone()
            tx_edit_org.gone()
            return
        }
        if (parentNode.isSystemNode) {
            //处理待确认菜单
            val waitVerifyIndex = menuList.hasPermission(OrganizationMenu.AuthStrMember)
            if (waitVerifyIndex != -1) {
                layout_constraint.visible()
                // The count is stored even when it is zero, but the badge is shown only above
                // zero. A count of 0 shows the row without a number.
                count = menuList[waitVerifyIndex].count
                tx_number.text = "$count"
                if (menuList[waitVerifyIndex].count > 0) {
                    tx_number.visible()
                } else {
                    tx_number.gone()
                }
            } else {
                layout_constraint.gone()
            }
            //处理权限管理菜单
            val findPermissionIndex = menuList.hasPermission(OrganizationMenu.MemberManagerAccredit)
            if (findPermissionIndex != -1) {
                hasEdit = menuList[findPermissionIndex].edit
                view_manager_permission.visible()
                tx_manager_permission.visible()
            } else {
                view_manager_permission.gone()
                tx_manager_permission.gone()
            }
            //处理编辑组织机构菜单
            val editOrgIndex = menuList.hasPermission(OrganizationMenu.EditOrgChart)
            if (editOrgIndex != -1) {
                view_edit_org.visible()
                tx_edit_org.visible()
                // The label is formatted with the name of the enum that orgType maps to.
                tx_edit_org.text = String.format(getString(R.string.org_edit_org), AppUtils.getOrgTypeEnum(orgType).name)
            } else {
                view_edit_org.gone()
                tx_edit_org.gone()
            }
        } else {
            layout_constraint.gone()
            //隐藏权限管理按钮
            view_manager_permission.gone()
            tx_manager_permission.gone()
            //隐藏编辑按钮
            view_edit_org.gone()
            tx_edit_org.gone()
        }
    }

    // Shows the edit/cancel button only when the EditOrgFrameWork menu entry is present, with a
    // label matching the current mode.
    private fun dealRightText() {
        if (menuList.hasPermission(OrganizationMenu.EditOrgFrameWork) != -1) {
            title_bar.rightLayout.visible()
            if (isInEdit) {
                title_bar.rightTv.text = getString(R.string.org_cancel)
            } else {
                title_bar.rightTv.text = getString(R.string.org_edit)
            }
        } else {
            title_bar.rightLayout.gone()
        }
    }

    /**
     * 点击编辑按钮切换编辑模式
     */
    private fun changeEditModel() {
        // Runs first so the menu rows hide on entering edit mode and come back on leaving it.
        doMenuVisible()
        if (isInEdit) {
            title_bar.rightTv.text = getString(R.string.org_cancel)
            // The back arrow is hidden during editing, so the user leaves edit mode through the
            // cancel button.
            title_bar.leftLayout.gone()
            bottom_layout.visible()
            // Changing the adapter flag needs the full notify below to rebind every row.
            adapter.isEdit = true
            quit.gone()
        } else {
            title_bar.rightTv.text = getString(R.string.org_edit)
            bottom_layout.gone()
            title_bar.leftLayout.visible()
            adapter.isEdit = false
            quit.visible()
        }
        adapter.notifyDataSetChanged()
    }

    // Only nodes with children navigate. If no children have been loaded yet, they are fetched and
    // arrive in getOrgStruct. Otherwise the cached children from iTreeManager are shown without a
    // request. Taps on leaf nodes do nothing here.
    override fun onGoNextItem(iNode: INode) {
        if (iNode.hasChildren) {
            // Set before the request so that appendOrgStruct attaches the fetched items to this
            // node.
            parentNode = iNode
            if (iNode.childNames.isEmpty()) {
                ProgressDialogUtils.showProgress(this)
                frameWorkModel.getOrgStructByStructId(orgId, iNode.nodeInfo.id)
            } else {
                nodeList.clear()
                nodeList.addAll(iTreeManager.getChildNodes(parentNode))
                adapter.notifyDataSetChanged()
                setTagViewData(parentNode)
                doMenuVisible()
            }
        }
    }

    // The count is the tree's chosen number plus picks not chosen in the tree. For example,
    // chooseNumber 2 with picks [B, C], where B is ticked in the tree, shows 3.
    override fun onItemCheckStateChange() {
        val treeChosen = iTreeManager.getAllChooseNodes(systemNode)
        tx_has_choose.text = String.format(getString(R.string.org_has_choose_some),
                systemNode.chooseNumber + iPeopleList.count { p -> treeChosen.none { it.nodeInfo.id == p.id } })
        adapter.notifyDataSetChanged()
    }

    // Breadcrumb taps and back navigation come through here. parentNode is set even for a node
    // without children, while the list stays as it was.
    override fun onItemClick(iNode: INode) {
        parentNode = iNode
        onGoNextItem(iNode)
    }

    // At the root the screen closes. Otherwise it moves up one level, and nothing happens if the
    // node has no parent.
    override fun onBackPressed() {
        if (parentNode.isSystemNode) {
            finish()
        } else {
            if (parentNode.parent != null) {
                onItemClick(parentNode.parent!!)
            }
        }
    }

    // The breadcrumb is the ancestor chain from getParentNodeGroupList, and the title shows the
    // current node's name.
    private fun setTagViewData(iNode: INode) {
        tagAdapter.setData(iTreeManager.getParentNodeGroupList(iNode))
        title_bar.titleTv.text = iNode.name
    }

    // Move, wait-verify, edit-structure and authorization results trigger a full reload. Choose
    // and search results replace iPeopleList and refresh the current level from the cached tree.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == OrgMoveToActivity.RequestCode) {
            restoreData()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == OrgChooseActivity.Request_Code && data != null) {
            //刷新
            nodeList.clear()
            nodeList.addAll(iTreeManager.getChildNodes(parentNode))
            // The extra is read with an unchecked cast to List<NodeInfo>. onItemCheckStateChange
            // then recounts and notifies the adapter.
            val result = data.getSerializableExtra("iPeopleList") as List<NodeInfo>
            iPeopleList.clear()
            iPeopleList.addAll(result)
            onItemCheckStateChange()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == OrgFrameWorkSearchActivity.Request_Code_Search_FrameWork_City && data != null) {
            //刷新
            nodeList.clear()
            nodeList.addAll(iTreeManager.getChildNodes(parentNode))
            val result = data.getSerializableExtra("iPeopleList") as List<NodeInfo>
            iPeopleList.clear()
            iPeopleList.addAll(result)
            onItemCheckStateChange()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == OrgWaitVerifyActivity.Request_Code_OrgWhitVerifyActivity) {
            restoreData()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == OrgEditFrameWorkActivity.Request_OrgEditFrameWork_Code) {
            restoreData()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == OrgAuthorizationActivity.Request_OrgAuthorizationActivity_Code) {
            restoreData()
        }
    }

    /**
     * 检查是否需要解约
     */
    private fun checkNeedRescindGFBank() {
        // The answer arrives in isNeedRescindGFBank, or in isNeedRescindGFBankFailed, which only
        // cancels the progress.
        ProgressDialogUtils.showProgress(this)
        if (CommonUtils.isEmpty(orgId)) return
        frameWorkModel.checkNeedRescindGFBank(orgId)
    }

    /**
     * 检查是否需要解约结果回调
     */
    fun isNeedRescindGFBank(needRescind: Boolean?) {
        ProgressDialogUtils.cancelProgress()
        // true leads to the rescind prompt, and false leads straight to the quit confirmation.
        when(needRescind!!) {
            true -> rescindGFBank()
            false -> quit()
        }
    }

    /**
     * 检查是否需要解约失败
     */
    fun isNeedRescindGFBankFailed(resp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
    }

    /**
     * 去解约
     */
    private fun rescindGFBank() {
        // Confirming asks the model for account details, which are handled in
        // gfAccountDetailSuccess.
        DialogBuilder.showDialog(this, getString(R.string.tips), "当前已签约科目待解约，请先解约，再进行解除房屋绑定操作",
            "去解约", DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                frameWorkModel.getGFAccountDetail()
            },
            getString(R.string.common_cancel), DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
    }

    /**
     * 退出
     */
    fun quit() {
        // On confirm, isSelf is set before sending so that a successful delete closes the screen.
        // The request carries an empty structure list and only currentStructUserId.
        DialogBuilder.showDialog(this, getString(R.string.tips),
                "确认退出该$orgTagName?", "确认", DialogInterface.OnClickListener { _, _ ->
            isSelf = true
            val chooseList = nodeList.filter { DataConstants.getCurrentUser().userId == it.nodeInfo.userId }.map { it.nodeInfo }
            ProgressDialogUtils.showProgress(this)
            frameWorkModel.delStructUserInfo(OrgNodeUpLoadBean(orgId, mutableListOf(), mutableListOf(currentStructUserId)))
        }, getString(R.string.common_cancel), DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
    }

    // With at least one account, the deposit screen opens for the first account's id with
    // needClose set. With none, the open-payment screen opens instead.
    fun gfAccountDetailSuccess(accountDetailDto: List<AccountDetailDto>?) {
        if (CollectionVerify.isEffective(accountDetailDto)) {
            val bundle = Bundle()
            bundle.putString("id", accountDetailDto!![0].id)
            bundle.putBoolean("needClose", true)
            ArouterUtils.startActivity("/guangfa_purse/MyPreDepositActivity", bundle)
        } else {
            ArouterUtils.startActivity("/guangfa_purse/OpenPreDepositPaymentActivity")
        }
    }

    // Failures are ignored, and the screen stays as it is.
    fun gfAccountDetailFailed(baseResp: BaseResp?) {
    }

    companion object {
        /**
         * Writes every extra that initialized reads, under the same keys.
         */
        fun startOrgFrameWorkActivity(context: Context, orgId: String, orgName: String, orgLogo: String, orgType: String, otherCommunityId: String, orgTagName: String) {
            val intent = Intent(context, OrgFrameWorkActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            intent.putExtra("otherCommunityId", otherCommunityId)
            intent.putExtra("orgLogo", orgLogo)
            intent.putExtra("orgType", orgType)
            intent.putExtra("orgTagName", orgTagName)
            context.startActivity(intent)
        }
    }

}
