/*
 * Grants an organization role to structures and people picked from an org tree that loads one
 * level at a time. Setup reads the intent extras, resets the shared iTreeManager tree under a new
 * SystemNode, wires the breadcrumb and node lists, and asks FrameWorkModel for the first level.
 * LiveData callbacks turn each response into child nodes of parentNode, the cursor that drilling
 * in, breadcrumb taps and back presses all move. People chosen on other screens wait in
 * iPeopleList until their level loads. Submitting merges checked tree nodes with iPeopleList and
 * sends them as two JSON lists.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.app.AlertDialog
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.google.gson.Gson
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.constant.UrlConstants
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.adapter.InItemClickListener
import com.belvabex.organization.framework.adapter.InOnItemCheck
import com.belvabex.organization.framework.adapter.OrgFrameWorkAdapter
import com.belvabex.organization.framework.adapter.OrgTagAdapter
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OrgStruct
import com.belvabex.organization.framework.di.OrganizationPermissionEnum
import com.belvabex.organization.framework.di.getOrganizationPermissionEnum
import com.belvabex.organization.tree.iTreeManager
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.ITreeManager
import com.belvabex.organization.tree.NodeInfo
import com.belvabex.organization.tree.SystemNode
import com.belvabex.organization.tree.createNode
import com.belvabex.organization.tree.getNodeInfoStructList
import com.belvabex.organization.tree.getNodeInfoUserList
import kotlinx.android.synthetic.main.org_newly_auth_activity.*

class OrgNewlyAuthorizationActivity : OrganizationBaseActivity(), InOnItemCheck, InItemClickListener {

    private lateinit var orgId: String
    private lateinit var orgName: String
    private lateinit var roleId: String
    // Level currently on screen; loaded children are attached under it and the breadcrumb is built
    // from it.
    private lateinit var parentNode: INode
    // Root of the tree, kept separately so submission and the chosen count always start from the
    // top, whatever level is on screen.
    private lateinit var systemNode: INode
    private lateinit var otherCommunityId: String
    private lateinit var tagAdapter: OrgTagAdapter
    private lateinit var frameWorkModel: FrameWorkModel
    private lateinit var adapter: OrgFrameWorkAdapter
    // Shared with OrgFrameWorkAdapter by reference, so it is only cleared and refilled, never
    // reassigned.
    private var nodeList: MutableList<INode> = mutableListOf()
    // Count of existing holders of the role, shown in tx_old_have; zero hides that row.
    private var number = 0

    // People chosen on the chooser or search screens whose nodes are not yet loaded in the tree;
    // they count toward the total and are submitted along with checked nodes.
    private val iPeopleList: MutableList<NodeInfo> = mutableListOf()

    companion object {
        // Only way the extras read in initialized are supplied; the caller gets RESULT_OK under
        // request code 502 after a successful submit.
        fun startOrgNewlyAuthorizationActivityForResult(context: Activity, orgId: String, orgName: String, roleId: String, number: Int, otherCommunityId: String) {
            val intent = Intent(context, OrgNewlyAuthorizationActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            intent.putExtra("roleId", roleId)
            intent.putExtra("number", number)
            intent.putExtra("otherCommunityId", otherCommunityId)
            context.startActivityForResult(intent, OrgNewlyAuthorizationActivityRequestCode)
        }

        const val OrgNewlyAuthorizationActivityRequestCode = 502
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.org_newly_auth_activity
    }

    override fun initialized() {
        orgId = intent.getStringExtra("orgId")
        orgName = intent.getStringExtra("orgName")
        otherCommunityId = intent.getStringExtra("otherCommunityId")
        roleId = intent.getStringExtra("roleId")
        number = intent.getIntExtra("number", 0)
        // Cleared before the new root is made, so this screen's tree begins at systemNode only.
        iTreeManager.cleanTree()
        systemNode = SystemNode(orgName)
        parentNode = systemNode
        // The right-hand text closes the screen without setting a result; the title shows the
        // permission name mapped from roleId.
        title_bar.customStyleWithRightText(this, String.format(getString(R.string.org_add_split), roleId.getOrganizationPermissionEnum().permission), getString(R.string.org_cancel)) {
            finish()
        }
        // Hidden at the root; setTitleView shows it again whenever parentNode is below the root.
        title_bar.leftLayout.gone()
        title_bar.leftLayout.setOnClickListener {
            onMoveBack()
        }

        if (number == 0) {
            tx_old_have.gone()
            line_old_have.gone()
        } else {
            tx_old_have.visible()
            line_old_have.visible()
            tx_old_have.text = String.format(getString(R.string.org_old_have_split), number)
        }

        recycler_view_top.layoutManager = LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false)
        tagAdapter = OrgTagAdapter(this@OrgNewlyAuthorizationActivity)
        recycler_view_top.adapter = tagAdapter
        // At this point parentNode is still systemNode, so the breadcrumb shows only the root.
        setTagViewData(parentNode)
        tagAdapter.setOnItemClick(this)

        //初始化FrameWorkModel
        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)
        // Each model stream goes to one handler here; both error streams only dismiss the progress
        // dialog.
        observe(viewModel.orgStruct, this@OrgNewlyAuthorizationActivity::getOrgStructSuccess)
        observe(viewModel.getListError, this@OrgNewlyAuthorizationActivity::onOrgStructError)
        observe(viewModel.insertStructUserAuthResp, this@OrgNewlyAuthorizationActivity::insertStructUserAuthSuccess)
        observe(viewModel.defaultError, this@OrgNewlyAuthorizationActivity::onRequestError)
        frameWorkModel = viewModel

        //初始获取数据
        ProgressDialogUtils.showProgress(this)
        // No struct id is passed, so this loads the top level; getOrgStructSuccess attaches it
        // under parentNode, still systemNode.
        frameWorkModel.getAuthOrgStructList(orgId, roleId)

        recycler_view.layoutManager = LinearLayoutManager(this)
        adapter = OrgFrameWorkAdapter(nodeList, this)
        adapter.isEdit = true
        adapter.isAuthorization = true
        recycler_view.adapter = adapter



        tx_move_to.setOnClickListener {

            // Checked tree nodes plus the not-yet-loaded people; for example two checked nodes and
            // one person from the chooser give three entries, later split into user and structure
            // lists.
            var lookList = iTreeManager.getAllChooseNodes(systemNode).map {
                it.nodeInfo
            }.toMutableList()
            lookList.addAll(iPeopleList)
            if (lookList.isEmpty()) {
                ToastUtil.show(mContext, R.string.org_limit_one_choose)
            } else {
                // Only the AccountUserManager role must agree to the invoice rules before
                // submitting; every other role submits at once.
                if (roleId.getOrganizationPermissionEnum() === OrganizationPermissionEnum.AccountUserManager) {
                    val dialogView: View = LayoutInflater.from(this@OrgNewlyAuthorizationActivity).inflate(R.layout.org_newly_account_user_dialog_view, null)
                    val imgCheck: ImageView = dialogView.findViewById(R.id.img_check)
                    val txBook: TextView = dialogView.findViewById(R.id.tx_book)
                    // Captured by both the checkbox image and the positive button listener, so the
                    // button reads the current toggle state.
                    var isCheck = false
                    imgCheck.setOnClickListener {
                        isCheck = !isCheck
                        if (isCheck) {
                            imgCheck.setImageResource(R.mipmap.checked_icon)
                        } else {
                            imgCheck.setImageResource(R.mipmap.unchecked_icon)
                        }
                    }
                    txBook.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putString("title", getString(R.string.value_added_invoices_rule))
                        bundle.putString("url", StringUtils.getProtocolUrl(mContext, UrlConstants.SPECIAL_INVOICE_PEOTOCOL, otherCommunityId))
                        ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle)
                    }
                    val dialog = AlertDialog.Builder(this@OrgNewlyAuthorizationActivity)
                            .setTitle(R.string.org_sure_authorization)
                            .setView(dialogView)
                            .setPositiveButton(R.string.org_sure, null)
                            .setNegativeButton(R.string.org_cancel) { _, _ -> }
                            .create()
                    dialog.show()
                    val positiveButton: Button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    positiveButton.setOnClickListener {
                        if (isCheck) {
                            //提交授权，关闭弹窗
                            ProgressDialogUtils.showProgress(this@OrgNewlyAuthorizationActivity)
                            frameWorkModel.insertStructUserAuth(orgId, roleId, Gson().toJson(lookList.getNodeInfoUserList()), Gson().toJson(lookList.getNodeInfoStructList()))
                            // The result arrives later through insertStructUserAuthSuccess, which
                            // closes the screen.
                            dialog.cancel()
                        } else {
                            ToastUtil.show(mContext, R.string.org_read_and_agree_please)
                        }
                    }
                    dialog.show()
                } else {
                    ProgressDialogUtils.showProgress(this)
                    frameWorkModel.insertStructUserAuth(orgId, roleId, Gson().toJson(lookList.getNodeInfoUserList()), Gson().toJson(lookList.getNodeInfoStructList()))
                }
            }
        }

        tx_has_choose.setOnClickListener {
            // The chooser receives iPeopleList and returns the edited list to onActivityResult.
            OrgChooseActivity.startOrgChooseActivityForResult(this@OrgNewlyAuthorizationActivity, orgName, iPeopleList)
        }

        tx_search.setOnClickListener {
            OrgFrameWorkSearchActivity.startOrgSearchProjectActivityForResult(this@OrgNewlyAuthorizationActivity, orgId, true, orgName, iPeopleList, roleId)
        }
    }

    // A null response only dismisses the progress dialog, leaving the current list as it was.
    fun getOrgStructSuccess(orgStruct: OrgStruct?) {
        ProgressDialogUtils.cancelProgress()
        if (orgStruct == null) {
            return
        }
        // Runs after onGoNextItem has already moved parentNode, so the breadcrumb and back arrow
        // match the level just loaded.
        appendOrgStruct(orgStruct)
        setTagViewData(parentNode)
        setTitleView()
    }

    // Structures are listed before users; each new node is created as a child of parentNode.
    private fun appendOrgStruct(orgStruct: OrgStruct) {
        nodeList.clear()
        if (orgStruct.structList.isNotEmpty()) {
            for (struct in orgStruct.structList) {
                val iNode = createNode(parentNode, struct.transToNodeInfo())
                nodeList.add(iNode)
            }
        }
        if (orgStruct.structUserList.isNotEmpty()) {
            for (user in orgStruct.structUserList) {
                val iNode = createNode(parentNode, user.transToNodeInfo())
                nodeList.add(iNode)
            }
        }

        //已单独选中的人员在当前层级中标为选中
        for (user in iTreeManager.getChildNodes(parentNode)) {
            val select = iPeopleList.any { iPeopleSelect ->
                iPeopleSelect.id == user.nodeInfo.id
            }
            if (select) {
                user.chooseState = 1
                iTreeManager.updateNodeParent(user)
                iPeopleList.removeAll { it.id == user.nodeInfo.id }
            }
        }

        // Uses the nodeList instance the adapter already holds, so notifying is enough.
        adapter.notifyDataSetChanged()
    }

    fun onOrgStructError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
    }


    // Sets RESULT_OK so the starting screen knows the role was granted.
    fun insertStructUserAuthSuccess(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, R.string.org_authorization_success)
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun onRequestError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
    }


    // Back never closes the screen; it climbs one level, and at the root it does nothing, so the
    // cancel text is the way out.
    override fun onBackPressed() {
        onMoveBack()
    }

    private fun setTagViewData(iNode: INode) {
        // The breadcrumb holds the path of nodes leading to iNode, as returned by
        // getParentNodeGroupList.
        tagAdapter.setData(iTreeManager.getParentNodeGroupList(iNode))
    }

    // Moves the cursor up one level and redraws through onGoNextItem; that level's children were
    // loaded on the way down, so no request is made.
    private fun onMoveBack() {
        if (!parentNode.isSystemNode) {
            if (parentNode.parent != null) {
                parentNode = parentNode.parent!!
                onGoNextItem(parentNode)
            }
        }
    }

    override fun onItemCheckStateChange() {
        // Total is the tree's chosen count at the root plus people still waiting in iPeopleList.
        tx_has_choose.text = String.format(getString(R.string.org_has_choose_some), systemNode.chooseNumber + iPeopleList.size)
        adapter.notifyDataSetChanged()
    }

    // Leaf nodes are ignored. Empty childNames means the level was never fetched, so a request is
    // sent and the reply redraws through getOrgStructSuccess; otherwise the children come straight
    // from the tree.
    override fun onGoNextItem(iNode: INode) {
        if (iNode.hasChildren) {
            this.parentNode = iNode
            if (iNode.childNames.isEmpty()) {
                //子节点未加载时请求数据，回调中再加入树
                ProgressDialogUtils.showProgress(this)
                frameWorkModel.getAuthOrgStructList(orgId, roleId, iNode.nodeInfo.id)
            } else {
                nodeList.clear()
                nodeList.addAll(iTreeManager.getChildNodes(this.parentNode))
                adapter.notifyDataSetChanged()
                setTagViewData(parentNode)
                setTitleView()
            }
        }
    }

    private fun setTitleView() {
        if (parentNode.isSystemNode) {
            title_bar.leftLayout.gone()
        } else {
            title_bar.leftLayout.visible()
        }
    }

    override fun onItemClick(iNode: INode) {
        // A breadcrumb tap jumps straight to that ancestor; onGoNextItem then either redraws it
        // from the tree or loads it.
        this.parentNode = iNode
        onGoNextItem(iNode)
    }


    // Both child screens are handled the same way: nodeList is refilled from the tree, iPeopleList
    // is replaced with the returned list, and the count and list are refreshed.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == OrgChooseActivity.Request_Code) {
            if (data != null) {
                nodeList.clear()
                nodeList.addAll(iTreeManager.getChildNodes(this.parentNode))
                val iPeopleList = data.getSerializableExtra("iPeopleList") as List<NodeInfo>
                this.iPeopleList.clear()
                this.iPeopleList.addAll(iPeopleList)
                onItemCheckStateChange()
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == OrgFrameWorkSearchActivity.Request_Code_Search_FrameWork_City) {
            if (data != null) {
                nodeList.clear()
                nodeList.addAll(iTreeManager.getChildNodes(this.parentNode))
                val iPeopleList = data.getSerializableExtra("iPeopleList") as List<NodeInfo>
                this.iPeopleList.clear()
                this.iPeopleList.addAll(iPeopleList)
                onItemCheckStateChange()
            }
        }
    }

}
