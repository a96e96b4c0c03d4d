package com.belvabex.organization.tree

/**
 * 增，删，改，查
 * 节点内容更新后 的 相关内部操作
 */
interface ITreeManager {
    /**
     * Takes the absolute path built by getNodeKey, which is also the treeCaches key.
     */
    fun getChildNodes(absolutePath: String): List<INode>

    fun getChildNodes(iNode: INode): List<INode>

    fun getParentNodeGroupList(iNode: INode): List<INode>

    fun getAllNodes(iNode: INode): List<INode>

    fun updateNode(iNode: INode)

    /**
     * 更新节点的 状态 选中,未选中.可操作,不可操作等
     */
    fun updateNodeFrame(iNode: INode)


    fun updateNodeParent(iNode: INode)

    /**
     * 节点是否为选中状态
     * 添加到 ParentGroup 里面
     *
     * @param tree
     */
    fun addNodeInGroup(path: String, tree: INode): Boolean

    /**
     * Returns chosen nodes beneath iNode; getAllChooseStructOnlyStrut returns structure only.
     */
    fun getAllChooseNodes(iNode: INode): List<INode>
    /**
     * 获取所有结构，只返回结构
     * @see [getAllChooseNodes]
     */
    fun getAllChooseStructOnlyStrut(iNode: INode) :List<INode>

    /**
     * 清除已选中的列表
     */
    fun cleanTree()

    /**
     * Clears the choose state for iNode; cleanTree clears the whole chosen list.
     */
    fun removeChooseState(iNode: INode)
}
