/*
 * Shows an organization's structure tree one level at a time and lets the user create, rename,
 * move and delete structures on it. Rows come from FrameWorkModel's getOrgStructList, are wrapped
 * as INode children of the current parentNode and placed in nodeList, which the RecyclerView
 * adapter reads. Ticking a row's check icon toggles chooseState through iTreeManager, and
 * obSystemNode then redraws the title and the edit button from the chosen count. Each server call
 * shows a progress dialog, and the matching LiveData handler hides it. After any successful
 * change, operateSuccess discards the whole tree and reloads the root level.
 */
package com.belvabex.organization.framework

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.DividerItemDecoration
import com.belvabex.common.view.FusionTextView
import com.belvabex.common.view.LoadView
import com.belvabex.common.view.TitleBar
import com.belvabex.common.view.UMAlertDialog
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.StructInfo
import com.belvabex.organization.tree.iTreeManager
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.ITreeManager
import com.belvabex.organization.tree.SystemNode
import com.belvabex.organization.tree.createNode
import com.belvabex.organization.tree.getGroupList
import com.belvabex.organization.tree.getStructList

/**
 * Desc: 编辑架构页面
 */
class OrgEditFrameWorkActivity : OrganizationBaseActivity() {
    private lateinit var orgId: String
    private lateinit var orgName: String
    override fun getLayoutId(): Int = R.layout.org_edit_frame_activity
    /**
     * Root of the tree, named after the organization; operateSuccess replaces it with a fresh one
     * after every change.
     */
    private lateinit var systemNode: SystemNode
    /**
     * Level currently listed. New rows are attached under it, and new structures are created under
     * its id.
     */
    internal lateinit var parentNode: INode
    /**
     * Same list instance the adapter was built with, so goLevelNode refills it in place instead of
     * replacing it.
     */
    private val nodeList = mutableListOf<INode>()
    /**
     * Holds the last dialog shown, so that onError and operateSuccess can close it once a request
     * ends.
     */
    private var dialog: AlertDialog? = null
    private var orgTypeName:String = ""//组织类型名称
    private lateinit var frameWorkModel: FrameWorkModel//viewmodel
    /**
     * Set to true by operateSuccess after a successful insert, update, delete or move.
     */
    private var isChangeTree = false

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        // These extras are written by startOrgEditFrameWorkActivityForResult; orgType is also
        // passed on to the move page.
        orgId = intent.getStringExtra("orgId")
        orgName = intent.getStringExtra("orgName")
        val orgType = intent.getStringExtra("orgType")
        // Enum name inserted into the create/edit dialog titles and into the empty-name toast.
        orgTypeName = AppUtils.getOrgTypeEnum(orgType).name
        systemNode = SystemNode(orgName)
        parentNode = systemNode
        // The right-hand text exits the page directly; the left area and the back key go up one
        // level first, through onMoveBack.
        findViewById<TitleBar>(R.id.title_bar).customStyleWithRightText(this, orgName,getString(R.string.org_cancel)){ onGoBack() }
        findViewById<TitleBar>(R.id.title_bar).leftLayout.setOnClickListener { onMoveBack() }

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(DividerItemDecoration(this, 1,R.drawable.common_divide_line))
        findViewById<RecyclerView>(R.id.recycler_view).adapter = object : RecycleCommonAdapter<INode>(this,nodeList,R.layout.org_edit_frame_item){
            override fun convert(helper: RecycleCommonViewHolder, item: INode, position: Int) {
                helper.setText(R.id.tx_name,item.name)
                // A row opens its children only while it is not chosen (chooseState != 1), so
                // tapping a ticked row does nothing.
                helper.setOnItemClickListener { if (item.chooseState != 1) { parentNode = item; onGoNextItem() } }
                helper.setTextColor(mContext,R.id.tx_name, if (item.chooseState == 1) R.color.common_color_font_gray else R.color.common_color_font_black)
                val imgRight = helper.getView<ImageView>(R.id.img_right)
                val imgIcon = if (item.chooseState == 1) R.mipmap.checked_icon else R.mipmap.unchecked_icon
                imgRight.setImageResource(imgIcon)
                imgRight.setOnClickListener {
                    if (item.chooseState == 1){
                        item.chooseState = 0
                    }else{
                        item.chooseState = 1
                    }
                    // The node is updated in the tree manager first, so obSystemNode counts the
                    // new selection before the list is redrawn.
                    iTreeManager.updateNodeFrame(item) ; obSystemNode() ; notifyDataSetChanged()
                }
            }
        }

        // Each response LiveData is routed to exactly one handler below; every handler hides the
        // progress dialog.
        frameWorkModel = ViewModelProviders.of(this, viewModelFactory)[FrameWorkModel::class.java].apply {
            observe(insertResp, ::insertSuccess)
            observe(updateResp, ::updateSuccess)
            observe(deleteStructResp, ::deleteSuccess)
            observe(defaultError, ::onError)
            observe(structInfoList, ::onGetOrgStructList)
            observe(getListError, ::onGetOrgStructListError)
        }
        //获取初始列表
        ProgressDialogUtils.showProgress(this)
        // The first load asks for the children of the root node's id.
        frameWorkModel.getOrgStructList(orgId,parentNode.nodeInfo.id)

        //点击新建
        findViewById<FusionTextView>(R.id.tx_create).setOnClickListener { showDialogWithEdit() }
        //点击编辑
        findViewById<FusionTextView>(R.id.tx_update).setOnClickListener {
            // Editing renames only the first chosen structure. obSystemNode hides this button once
            // more than one is chosen.
            if (iTreeManager.getAllChooseStructOnlyStrut(systemNode).isEmpty()){ ToastUtil.show(mContext,R.string.org_choose_framework_limit) ; return@setOnClickListener }
            // The progress shown here is hidden by the edit dialog's cancel listener or by a
            // response handler.
            ProgressDialogUtils.showProgress(this)
            showDialogWithEdit(iTreeManager.getAllChooseStructOnlyStrut(systemNode)[0].nodeInfo.name)
        }
        //点击移动
        findViewById<FusionTextView>(R.id.tx_move).setOnClickListener {
            val destination = iTreeManager.getAllChooseStructOnlyStrut(systemNode).map { it.nodeInfo }
            if (destination.isEmpty()){ ToastUtil.show(mContext,R.string.org_choose_framework_limit); return@setOnClickListener }
            // Passes the chosen nodeInfos and the root. When the move page returns RESULT_OK,
            // onActivityResult reloads the tree.
            OrgMoveToActivity.startOrgMoveToActivityForResult(this,orgId, destination.toMutableList(),systemNode,true,orgType)
        }

        //点击删除
        findViewById<FusionTextView>(R.id.tx_delete).setOnClickListener {
            if (iTreeManager.getAllChooseStructOnlyStrut(systemNode).isEmpty()){ ToastUtil.show(mContext,R.string.org_choose_framework_limit) ; return@setOnClickListener }

            // If any chosen structure has childNumber > 0, confirming opens only an explanation
            // dialog and no delete request is sent.
            val showTips = iTreeManager.getAllChooseStructOnlyStrut(systemNode).any { it.nodeInfo.childNumber>0 }//判断有没有有人员的架构
            val structList = iTreeManager.getAllChooseStructOnlyStrut(systemNode).getStructList()

            // The title shows how many structures are chosen, for example 3 for three ticked rows.
            dialog = UMAlertDialog.UMBuilder(this)
                    .setNegativeButtonStr(R.string.org_cancel)
                    .setPositiveButton(R.string.org_sure, DialogInterface.OnClickListener { _, _ ->
                        if (showTips){
                            UMAlertDialog.UMBuilder(this)//提示
                                    .setTitle(R.string.org_remove_then_delete)
                                    .setPositiveButton(R.string.org_know, DialogInterface.OnClickListener { _, _ -> })
                                    .create().show()
                        }else{
                            ProgressDialogUtils.showProgress(this@OrgEditFrameWorkActivity)
                            frameWorkModel.deleteStruct(orgId,structList)
                        }
                    }).setTitle(String.format(getString(R.string.org_choose_delete_sure), structList.size))
                    .create()
            dialog?.show()
        }
    }

    /**
     * Back navigates up the tree instead of closing the page at once.
     */
    override fun onBackPressed() {
        onMoveBack()
    }

    private fun onMoveBack() {
        // Going up reuses onGoNextItem. Because the parent was already loaded, its children
        // normally come from the tree cache rather than the network.
        if (!parentNode.isSystemNode && parentNode.parent != null) { parentNode = parentNode.parent!!; onGoNextItem() ; return }
        onGoBack()
    }

    private fun onGoBack() {
        // RESULT_OK is returned on every exit, whether or not anything changed.
        setResult(Activity.RESULT_OK); finish()
    }

    /**
     * Called whenever the selection or the level changes. With 0 chosen the title shows the
     * current level's name; with 1 it shows the count and edit stays usable; with 2 or more edit
     * is hidden and made unclickable.
     */
    internal fun obSystemNode() {
        val number = iTreeManager.getAllChooseStructOnlyStrut(systemNode).size
        when {
            number == 0 -> {
                findViewById<TitleBar>(R.id.title_bar).titleTv.text = parentNode.name//处理title
                findViewById<FusionTextView>(R.id.tx_update).visible()//底部编辑按钮
                findViewById<FusionTextView>(R.id.tx_update).isClickable = true
            }
            number == 1 -> {
                findViewById<TitleBar>(R.id.title_bar).titleTv.text = String.format(getString(R.string.org_choose_some), number)//更新title
                findViewById<FusionTextView>(R.id.tx_update).visible()//底部编辑按钮
                findViewById<FusionTextView>(R.id.tx_update).isClickable = true
            }
            else -> {
                findViewById<TitleBar>(R.id.title_bar).titleTv.text = String.format(getString(R.string.org_choose_some), number)//更新title
                findViewById<FusionTextView>(R.id.tx_update).gone()//底部编辑按钮
                findViewById<FusionTextView>(R.id.tx_update).isClickable = false
            }
        }
    }

    //新建修改弹窗
    @SuppressLint("InflateParams")
    private fun showDialogWithEdit(name: String = "") {
        // An empty name means create mode; a non-empty name means the first chosen structure is
        // being renamed.
        val view = LayoutInflater.from(this).inflate(R.layout.org_edit_alert_layout, null)
        val edit = view.findViewById<EditText>(R.id.edit)
        edit.setText(name)//修改时显示原名称
        edit.setSelection(name.length)

        //弹窗dialog
        dialog = AlertDialog.Builder(this)
                .setTitle(String.format(if (TextUtils.isEmpty(name)) getString(R.string.org_create_framework) else getString(R.string.org_edit_framework),orgTypeName))
                .setNegativeButton(R.string.org_cancel) { _, _ -> dialog?.cancel() }
                .setOnCancelListener { ProgressDialogUtils.cancelProgress() }
                .setPositiveButton(R.string.org_sure) { _, _ ->
                    val newName = edit.text.trim().toString()
                    // The input is trimmed, so an all-space name counts as empty and only shows
                    // the toast. AlertDialog still dismisses after a button handler runs.
                    if (TextUtils.isEmpty(name)) {
                        //新建时
                        if (TextUtils.isEmpty(newName)){ ToastUtil.show(mContext,String.format(getString(R.string.org_input_frame_name),orgTypeName))
                        } else { ProgressDialogUtils.showProgress(this); frameWorkModel.insertStruct(orgId,newName,parentNode.nodeInfo.id) }
                    } else {
                        //修改时 name!=""
                        if (TextUtils.isEmpty(newName)){ ToastUtil.show(mContext,String.format(getString(R.string.org_input_frame_name),orgTypeName))
                        } else { ProgressDialogUtils.showProgress(this); frameWorkModel.updateStruct(orgId,newName,iTreeManager.getAllChooseStructOnlyStrut(systemNode)[0].nodeInfo.id) }
                    }
                }
                .setView(view).create()
        dialog?.show()
    }

    //新建成功
    internal fun insertSuccess(baseResp: BaseResp?) { ProgressDialogUtils.cancelProgress(); ToastUtil.show(mContext,R.string.org_create_success)
        //刷新列表，类似拿删除成功的数据重新获取内容
        operateSuccess()
    }
    //修改成功
    internal fun updateSuccess(baseResp: BaseResp?) { ProgressDialogUtils.cancelProgress(); ToastUtil.show(mContext,R.string.org_edit_success)
        //刷新列表，类似拿删除成功的数据重新获取内容
        operateSuccess()
    }
    //删除成功
    internal fun deleteSuccess(baseResp: BaseResp?) { ProgressDialogUtils.cancelProgress(); ToastUtil.show(mContext,R.string.org_delete_success)
        //刷新列表，类似拿删除成功的数据重新获取内容
        operateSuccess()
    }

    //错误处理
    internal fun onError(baseResp: BaseResp?){ ProgressDialogUtils.cancelProgress(); dialog?.cancel(); ToastUtil.show(mContext,baseResp?.msg)}

    //获取列表
    internal fun onGetOrgStructList(structInfoList: List<StructInfo>?){ ProgressDialogUtils.cancelProgress()
        // An empty result still goes through goLevelNode, so the no-data view and the title are
        // updated.
        if (structInfoList.isEmpty()){ goLevelNode(ArrayList()) ; return }
        // Nodes are created under parentNode as it is when the response arrives, so parentNode
        // must still be the level that was requested.
        goLevelNode(structInfoList!!.map { createNode(parentNode, it.transToNodeInfo()) })
    }
    /**
     * On failure the current level is shown as empty with the server's message.
     */
    internal fun onGetOrgStructListError(baseResp: BaseResp?){ ProgressDialogUtils.cancelProgress(); ToastUtil.show(mContext,baseResp?.msg); goLevelNode(ArrayList()) }

    /**
     * 点击下一步
     */
    internal fun onGoNextItem() {
        // A level with no known child names is fetched from the server and marked hasChildGroup
        // first; otherwise its cached children from iTreeManager are shown, filtered by
        // getGroupList.
        when {
            //不存在的时候
            parentNode.childNames.isEmpty() -> {
                ProgressDialogUtils.showProgress(this)
                parentNode.nodeInfo.hasChildGroup = true
                frameWorkModel.getOrgStructList(orgId,parentNode.nodeInfo.id)
            }
            //已经存在的时候
            parentNode.childNames.isNotEmpty() -> goLevelNode(iTreeManager.getChildNodes(parentNode).getGroupList())
        }
    }

    /**
     * 下一步列表
     */
    private fun goLevelNode(groupList: List<INode>) {
        // The adapter is notified both before and after nodeList is replaced.
        findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
        nodeList.clear(); nodeList.addAll(groupList)
        findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
        if (nodeList.isEmpty()) {
            findViewById<LoadView>(R.id.load_view).loadCompleteNoData(getString(R.string.org_no_data))
        } else {
            findViewById<LoadView>(R.id.load_view).loadComplete()
        }
        // The title and buttons are refreshed after every level change, including empty ones.
        obSystemNode()//更新标题及底部按钮
    }

    /**
     * 操作成功后更新最新列表
     */
    private fun operateSuccess() {
        // Reset order matters: the tree manager is cleared and a new root is created before the
        // reload, so the reloaded rows attach to the new root and the old selection is gone.
        ProgressDialogUtils.cancelProgress()
        iTreeManager.cleanTree()//清除管理
        systemNode = SystemNode(orgName)//初始化
        parentNode = systemNode//初始化
        frameWorkModel.getOrgStructList(orgId,parentNode.nodeInfo.id)//获取初始化数据
        dialog?.cancel()//关闭show着的弹窗
        obSystemNode()//处理tips及底部按钮显示
        isChangeTree = true
    }

    companion object {
        /**
         * onActivityResult in the calling page compares requestCode against this value.
         */
        const val Request_OrgEditFrameWork_Code = 1092//编辑架构页面的返回值

        /**
         * 开启新页面：编辑架构页面
         */
        fun startOrgEditFrameWorkActivityForResult(context: Activity, orgId: String, orgName: String, orgType: String) {
            context.startActivityForResult(Intent(context, OrgEditFrameWorkActivity::class.java).apply {
                putExtra("orgId",orgId)//组织id
                putExtra("orgName",orgName)//组织名称
                putExtra("orgType",orgType)
            },Request_OrgEditFrameWork_Code)
        }
    }

    /**
     * Only a successful return from the move page triggers a full reload; other results leave the
     * current level unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == OrgMoveToActivity.RequestCode){
            //从移动页面返回过来，刷新当前列表数据
            operateSuccess()
        }
    }
}
