/*
 * Concrete node that reads name, isGroup, allLeafCount, hasChildren and canOperator from nodeInfo;
 * values assigned to these are ignored.
 */
package com.belvabex.organization.tree

class RealNode :AbsNode(){
    override var parent: INode? = null
    override var allLeafCount:Int = 0
        get() = nodeInfo.childNumber
    override var hasChildren: Boolean = false
        get() = nodeInfo.isGroup && nodeInfo.childNumber > 0
    override var chooseNumber: Int = 0

    override var name: String = ""
        get() = nodeInfo.name

    override var canOperator: Boolean = true
        get() = !nodeInfo.isAuth

    override var isGroup: Boolean = false
        get() = nodeInfo.isGroup

    override var nodeInfo: NodeInfo = NodeInfo()

    /**
     * False only for a group whose children are all chosen, e.g. 3 of 3; an empty group stays
     * readable.
     */
    override var canRead: Boolean = true
        get() = !isGroup || chooseNumber != nodeInfo.childNumber || chooseNumber == 0
}
