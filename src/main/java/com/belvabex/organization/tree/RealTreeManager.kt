/*
 * Keeps a tree of INode objects in a map shared by every manager instance, keyed by absolute path;
 * each node names its children by path and points to its parent by reference. Reads resolve
 * childNames through that map, so a node must be registered through addNodeInGroup or the
 * SystemNode constructor before its path is looked up. Selection changes flow two ways:
 * updateNodeChildren pushes a node's chooseState down to its descendants, and updateSuperNote
 * recounts chooseNumber and chooseState up the parent chain. The map stays filled until cleanTree
 * clears it.
 */
package com.belvabex.organization.tree

import java.util.ArrayList
import java.util.HashMap

/**
 * Description:获取树形结构管理对象
 * 数据方法封装
 * @see ITreeManager
 * @see INode
 */
class RealTreeManager : ITreeManager {

    companion object {
        var treeCaches: MutableMap<String, INode> = HashMap()
    }

    override fun getChildNodes(iNode: INode): List<INode> {
        return if (!iNode .isExits) {
            emptyList()
        } else {
            // Every child path must already be in treeCaches, because a missing entry throws a
            // NullPointerException from the !!.
            iNode.childNames.map { path ->
                treeCaches[path]!!
            }
        }
    }

    override fun getAllNodes(iNode: INode): List<INode> {
        return if (!iNode.isExits || !iNode.isGroup) {
            emptyList()
        } else {
            // Depth-first pre-order: the node comes first, then each child's whole subtree in
            // childNames order; only the starting node is checked for isGroup.
            getAllNodes(ArrayList(), iNode)
        }
    }

    private fun getAllNodes(iNodeList: MutableList<INode>,
                            iNode: INode): List<INode> {
        iNodeList.add(iNode)
        val nodeList = getChildNodes(iNode)
        if (nodeList.isNotEmpty()) {
            nodeList.forEach { nextInode ->
                getAllNodes(iNodeList, nextInode)
            }
        }
        return iNodeList
    }

    override fun getChildNodes(absolutePath: String): List<INode> {
        // Unknown paths and nodes without existence or children both yield an empty list; the
        // inner return leaves the function directly.
        return treeCaches[absolutePath]?.let { iNode ->
            return if (iNode.isExits && iNode.hasChildren) {
                getChildNodes(iNode)
            } else {
                ArrayList()
            }
        } ?: let {
            return ArrayList()
        }
    }

    override fun addNodeInGroup(path: String, tree: INode): Boolean {
        tree.absolutePath = path
        // Returns true only when a node was already stored under this path and has now been
        // replaced; a first registration returns false.
        return treeCaches.put(path, tree) != null
    }

    override fun updateNode(iNode: INode) {
        // The order matters: descendants take the new state first, then ancestors are recounted
        // from their now-current children.
        updateNodeChildren(iNode, false)
        updateNodeParent(iNode)
    }

    override fun updateNodeFrame(iNode: INode) {
        updateNodeChildren(iNode, true)
    }

    private fun updateNodeChildren(iNode: INode, isOnlyGroup: Boolean) {
        if (iNode.hasChildren || isOnlyGroup) {
            // A partial state (2) is not pushed down, so the children keep their own mixed states.
            if (iNode.chooseState == 2) return
            getChildNodes(iNode).forEach { childNote ->
                // 此时只更新组的状态
                if (isOnlyGroup) {
                    // In group-only mode every direct child takes the state, but recursion
                    // continues only into children whose nodeInfo reports child groups; a null
                    // parent state counts as 0.
                    childNote.chooseState = iNode.chooseState ?: 0
                    if (childNote.nodeInfo.hasChildGroup) {
                        updateNodeChildren(childNote, isOnlyGroup)
                    }
                } else {
                    // 此时更新所有用户
                    if (!isOnlyGroup) {
                        childNote.chooseState = iNode.chooseState ?: 0
                        if (childNote.hasChildren) {
                            // Example: with parent state 1 and a child group whose
                            // nodeInfo.childNumber is 5, the child's chooseNumber becomes 5; for
                            // any other state it becomes 0.
                            childNote.chooseNumber = when (iNode.chooseState ?: 0) {
                                1 -> childNote.nodeInfo.childNumber
                                else -> 0
                            }
                            updateNodeChildren(childNote, isOnlyGroup)
                        }
                    }
                }
            }
        }
    }

    override fun updateNodeParent(iNode: INode) {
        if (iNode.parent == null) return
        // The walk stops at a node with no parent or after recounting the parent of a system node.
        updateSuperNote(iNode)
        if (!iNode.isSystemNode) {
            updateNodeParent(iNode.parent!!)
        }
    }

    private fun updateSuperNote(currentNode: INode) {
        // 在具有child的情况下，才需要对选中的用户进行统计
        val parentNode = currentNode.parent!!
        val childList = parentNode.childNames
        // Recount from zero: group children add their own chooseNumber, non-group children add 1
        // only when chooseState is 1, and paths missing from the map are skipped.
        parentNode.chooseNumber = 0
        childList.forEach { path ->
            treeCaches[path]?.let { node ->
                val isGroup = node.isGroup
                if (isGroup) {
                    parentNode.chooseNumber = parentNode.chooseNumber + node.chooseNumber
                } else if (!isGroup && node.chooseState == 1) {
                    parentNode.chooseNumber = parentNode.chooseNumber + 1
                }
            }
        }
        // Example with childNumber 4: a count of 0 gives state 0, a count of 4 gives 1, and a
        // count of 1 to 3 gives 2; a count above 4 matches no branch and leaves the state
        // unchanged.
        when (parentNode.chooseNumber) {
            0 -> parentNode.chooseState = 0
            parentNode.nodeInfo.childNumber -> parentNode.chooseState = 1
            in 1..(parentNode.nodeInfo.childNumber - 1) -> parentNode
                    .chooseState = 2
        }
    }


    override fun getAllChooseNodes(iNode: INode): List<INode> {
        // A node with nothing counted as chosen or without children returns an empty list without
        // a walk.
        if (iNode.chooseNumber != 0 && iNode.hasChildren) {
            return getSelectNoteByNode(iNode, ArrayList(), ArrayList(), false)
        }
        return ArrayList()
    }

    private fun getSelectNoteByNode(iNode: INode, structList: MutableList<INode>,
                                    userList: MutableList<INode>,
                                    stillGo: Boolean = false): List<INode> {
        // Fully chosen groups (1) are added whole and not entered, partially chosen groups (2) are
        // entered, and unchosen groups (0) are entered only when stillGo is set; non-group
        // children are added when their state is 1.
        getChildNodes(iNode).forEach { childNode ->
            val isGroup = childNode.isGroup
            if (isGroup) {
                when (childNode.chooseState) {
                    0 -> {
                        // 0表示未选择,如果需要的话，再向下走
                        if (stillGo) {
                            getSelectNoteByNode(childNode, structList, userList, stillGo)
                        }
                    }
                    1 -> structList.add(childNode)
                    2 -> getSelectNoteByNode(childNode, structList, userList, stillGo)
                }
            } else if (!isGroup && childNode.chooseState == 1) {
                userList.add(childNode)
            }

        }
        // The recursive calls share structList and userList, so the outermost call's result holds
        // every group found, followed by every user found.
        val nodeList = ArrayList<INode>()
        nodeList.addAll(structList)
        nodeList.addAll(userList)
        return nodeList
    }

    override fun getAllChooseStructOnlyStrut(iNode: INode): List<INode> {
        val structList = ArrayList<INode>()
        val userList = ArrayList<INode>()
        // Passing stillGo as true also walks into unchosen groups, so chosen entries below an
        // unchosen group are still found.
        return getSelectNoteByNode(iNode, structList, userList, true)
    }

    override fun getParentNodeGroupList(iNode: INode): List<INode> {
        val nodeList = ArrayList<INode>()
        getParentNode(nodeList, iNode)
        return nodeList
    }

    private fun getParentNode(nodeList: MutableList<INode>, iNode: INode) {
        // 有 child 才是组
        if (iNode.hasChildren) {
            // Inserting at index 0 orders the result from the top-most ancestor down to the
            // starting node; nodes without children are left out.
            nodeList.add(0, iNode)
        }
        if (iNode.parent != null) {
            getParentNode(nodeList, iNode.parent!!)
        }
    }

    override fun cleanTree() {
        treeCaches.clear()
    }

    override fun removeChooseState(iNode: INode) {
        iNode.chooseNumber = 0
        iNode.chooseState = 0
        // Recurses only into groups, clearing every descendant that getChildNodes reaches.
        if (iNode.isGroup && getChildNodes(iNode).isNotEmpty()) {
            getChildNodes(iNode).forEach { childNode ->
                removeChooseState(childNode)
            }
        }
    }

}
