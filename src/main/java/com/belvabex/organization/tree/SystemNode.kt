/*
 * Root group node that registers itself in RealTreeManager's shared map under its name when
 * constructed; its null parent ends upward walks.
 */
package com.belvabex.organization.tree

/**
 * Description:
 *
 * 系统用节点，作为树的根组节点，创建时以名称注册到树缓存中
 */
class SystemNode(sysName: String) : AbsNode() {

    init {
        RealTreeManager.treeCaches.put(sysName, this)
    }

    override var isSystemNode: Boolean = true

    override var isGroup: Boolean = true

    override var parent: INode? = null

    override var hasChildren: Boolean = true

    override var name: String = sysName

    override var nodeInfo: NodeInfo = NodeInfo(hasChildGroup = true)

    override var absolutePath: String? = sysName

    override var chooseNumber: Int = 0

    override var allLeafCount: Int = 0
}
