/*
 * Shows one combined list of chosen entries. The first part is the chosen nodes under the cached
 * tree root named by the "path" extra. The second part is extra contact entries passed in the
 * intent, which are not in the tree. Deleting an entry either resets a cached tree node or drops a
 * contact, and clearing resets everything. After either, the list and the title count are rebuilt.
 * initialized must run first, because it sets systemNode and the adapter that onItemDelete uses.
 * On back, only the remaining contacts are returned; tree changes go through iTreeManager.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.belvabex.common.view.TitleBar
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.adapter.InItemDelete
import com.belvabex.organization.framework.adapter.OrgChooseAdapter
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.NodeInfo
import com.belvabex.organization.tree.RealTreeManager
import com.belvabex.organization.tree.iTreeManager
import java.io.Serializable

/**
 * 管理已选择人员模块 Activity
 */
class OrgChooseActivity : OrganizationBaseActivity(), InItemDelete {

    /**
     * Replaced with a new filtered list on delete, so other code must read this field rather than
     * keep a reference to the old list.
     */
    private var iPeopleList: MutableList<NodeInfo> = mutableListOf()//不从树结构获取的用于保存添加的联系人对象

    /**
     * Shared with the adapter, so it is only cleared and refilled in place, never reassigned.
     */
    private lateinit var iNodeList: MutableList<NodeInfo>

    private lateinit var systemNode: INode //已选择对象
    /**
     * Set by any clear or delete; decides whether onBackPressed returns a result.
     */
    private var isChanged: Boolean = false

    private lateinit var adapter: OrgChooseAdapter

    override fun getLayoutId(): Int {
        return R.layout.org_choose_activity
    }

    override fun initialized() {

        /**
         * 从缓存中取出对象赋值
         */
        systemNode = RealTreeManager.treeCaches[intent.getStringExtra("path")]!! as INode

        /**
         * 将节点对象转化为联系人对象
         */
        iNodeList = iTreeManager.getAllChooseNodes(systemNode).map{it.nodeInfo}.toMutableList()

        // The starter always puts this extra, defaulting to an empty list.
        iPeopleList.addAll(intent.getSerializableExtra("iPeopleList") as List<NodeInfo>)

        iNodeList.addAll(iPeopleList)

        /**
         * 刷新titleBar数据
         */
        val bar = findViewById<TitleBar>(R.id.title_bar)

        bar.customStyleWithRightText(this,
                String.format(getString(R.string.org_has_choose_some),
                        systemNode.chooseNumber + iPeopleList.size),
                getString(R.string.org_clear)) text@{
            // The count is tree choices plus contacts, e.g. 3 + 2 shows 5; at 0, Clear does
            // nothing.
            if (systemNode.chooseNumber + iPeopleList.size == 0) return@text
            AlertDialog.Builder(this)
                    .setTitle(getString(R.string.org_clear_choose_member))
                    .setPositiveButton(getString(R.string.org_sure)) { _, _ ->
                        iTreeManager.removeChooseState(systemNode)
                        // Both lists are emptied so the adapter shows nothing and the title drops
                        // to the tree count after removeChooseState.
                        iNodeList.clear()
                        iPeopleList.clear()
                        adapter.notifyDataSetChanged()
                        findViewById<TitleBar>(R.id.title_bar).titleTv.text =
                                String.format(getString(R.string.org_has_choose_some),
                                        systemNode.chooseNumber + iPeopleList.size)
                        isChanged = true
                    }
                    .setNegativeButton(getString(R.string.org_cancel)) { _, _ -> }
                    .create().show()
        }

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                LinearLayoutManager(this)

        adapter = OrgChooseAdapter(iNodeList, this)

        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        findViewById<TitleBar>(R.id.title_bar).leftLayout.setOnClickListener { onBackPressed() }

    }

    companion object {
        /**
         * Callers match this code in onActivityResult.
         */
        const val Request_Code: Int = 1011
        fun startOrgChooseActivityForResult(activity: Activity,
                                            path: String,
                                            iPeopleList: MutableList<NodeInfo> = mutableListOf()) {
            val intent = Intent(activity, OrgChooseActivity::class.java)
            intent.run {
                putExtra("path", path)
                putExtra("iPeopleList", iPeopleList as Serializable)
                activity.startActivityForResult(this, Request_Code)
            }
        }

    }

    override fun onItemDelete(nodeInfo: NodeInfo) {
        // A path found in the tree cache means a tree node, which is unchosen and saved through
        // updateNode. Otherwise the entry is a contact and is removed by id.
        RealTreeManager.treeCaches[nodeInfo.path].also {
            if (it != null) {
                it.chooseState = 0
                it.chooseNumber = 0
                iTreeManager.updateNode(it)
            } else {//联系人对象
                iPeopleList =
                        iPeopleList.filter { item -> item.id != nodeInfo.id }.toMutableList()
                //更新联系人对象集合
            }
        }

        // Rebuilt in the same order as initialized: tree nodes first, then contacts.
        iNodeList.clear()
        iNodeList.addAll(
                iTreeManager.getAllChooseNodes(systemNode).map { it.nodeInfo })
        iNodeList.addAll(iPeopleList)
        adapter.notifyDataSetChanged()
        findViewById<TitleBar>(R.id.title_bar).titleTv.text = String.format(
                getString(R.string.org_has_choose_some),
                systemNode.chooseNumber + iPeopleList.size)
        isChanged = true
    }

    override fun onBackPressed() {
        if (isChanged) {
            val intent = Intent()
            // Only contacts are returned; the caller sees tree choices through the shared cache.
            intent.putExtra("iPeopleList", iPeopleList as Serializable)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }
}
