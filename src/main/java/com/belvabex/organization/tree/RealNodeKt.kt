/*
 * Creates a child node, caches it in RealTreeManager.treeCaches under its key and appends that key
 * to the parent's childNames.
 */
@file:JvmName("RealNodeKt")

package com.belvabex.organization.tree

fun createNode(parent: INode, treeInfo: NodeInfo): INode {
    val node = RealNode()
    node.parent = parent
    node.nodeInfo = treeInfo
    node.absolutePath = getNodeKey(treeInfo.name, treeInfo.id, parent)
    node.nodeInfo.path = getNodeKey(treeInfo.name, treeInfo.id, parent)
    // A chosen parent's state passes down; a group child also marks all its children chosen.
    if (parent.chooseState == INode.CHOOSE_STATE_CHOOSE) {
        node.chooseState = INode.CHOOSE_STATE_CHOOSE
        if (treeInfo.isGroup) {
            node.chooseNumber = treeInfo.childNumber
        }
    }

    RealTreeManager.treeCaches[node.absolutePath!!] = node
    parent.childNames.add(node.absolutePath!!)

    return node
}
