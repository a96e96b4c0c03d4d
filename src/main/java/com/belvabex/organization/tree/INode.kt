/*
 * Defines a serializable tree node: a path key, a list of child paths, a parent link, a NodeInfo
 * payload and the selection fields that tree managers work with.
 */
package com.belvabex.organization.tree

import java.io.Serializable

interface INode : Serializable {
    var absolutePath: String?

    /**
     * 当前节点的全部叶子节点数
     * 只有群组才能使用
     */
    var allLeafCount: Int

    /**
     * 节点是否在缓存中
     */
    val isExits : Boolean
    /**
     * 节点是否能读取,群组内人员全部选中不显示
     */
    var canRead: Boolean
    /**
     * 节点是否 可操作
     */
    var canOperator: Boolean
    /**
     * Count of chosen children. RealNode compares it with NodeInfo.childNumber to decide canRead,
     * and createNode presets it to childNumber for a group under a chosen parent.
     */
    var chooseNumber: Int

    /**
     * 选中状态 0未选中 1选中 2是其父文件夹的强制选中,不可以取消
     */
    var chooseState: Int
    /**
     * 当前节点是否为群ID所属节点
     */
    var isGroup: Boolean
    /**
     * 是否为隐藏节点
     */
    var isHidden: Boolean
    /**
     * 是否为系统节点 系统节点由程序控制,无法添加和删除
     */
    var isSystemNode: Boolean

    /**
     * 节点中心数据
     */
    var nodeInfo: NodeInfo
    /**
     * 子节点名称
     */
    var childNames: MutableList<String>
    /**
     * 是否有子文件夹,只计算群类型
     */
    var hasChildren: Boolean
    /**
     * 父节点
     */
    var parent: INode?
    var name: String

    companion object {

        /**
         * Allowed values of chooseState.
         */
        const val CHOOSE_STATE_UNCHOOSE = 0
        const val CHOOSE_STATE_CHOOSE = 1
        /**
         * 父文件夹已选中 强制选中,不可以取消
         */
        const val CHOOSE_STATE_HAS = 2
    }


}
