package com.belvabex.organization.tree

/**
 * The tree manager the organization screens share. All managers read the same
 * RealTreeManager.treeCaches, so one instance is enough.
 */
val iTreeManager: ITreeManager = RealTreeManager()

/**
 * The group (structure) nodes among these nodes, in their order.
 */
fun List<INode>.getGroupList(): List<INode> {
    return filter { it.isGroup }
}

/**
 * The person nodes among these nodes, in their order.
 */
fun List<INode>.getUserListByNodeList(): List<INode> {
    return filter { !it.isGroup }
}

/**
 * Ids of the structures among these nodes, as the backend takes them (structIdLists).
 */
fun List<INode>.getStructList(): List<String> {
    return filter { it.isGroup }.map { it.nodeInfo.id }
}

/**
 * Ids of the structures among these node infos.
 */
fun List<NodeInfo>.getNodeInfoStructList(): List<String> {
    return filter { it.isGroup }.map { it.id }
}

/**
 * Ids of the people (their structUserId) among these node infos.
 */
fun List<NodeInfo>.getNodeInfoUserList(): List<String> {
    return filter { !it.isGroup }.map { it.id }
}
