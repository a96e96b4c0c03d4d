/*
 * Holds default state shared by node implementations: unchosen, readable, operable, visible,
 * non-system and without children.
 */
package com.belvabex.organization.tree

abstract class AbsNode : INode {

    override var absolutePath: String? = null
    override var childNames = mutableListOf<String>()
    override var hasChildren: Boolean = false //节点是否用"子节点"
    override var canRead: Boolean = true
    override var canOperator: Boolean = true
    override var chooseState = INode.Companion.CHOOSE_STATE_UNCHOOSE
    override var isHidden: Boolean = false
    override var isSystemNode: Boolean = false
    /**
     * True only when absolutePath is set and RealTreeManager.treeCaches returns a value for it.
     */
    override val isExits: Boolean
        get() = absolutePath != null && absolutePath?.let { RealTreeManager.treeCaches.get(it) } != null


}
