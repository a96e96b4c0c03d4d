/*
 * Builds node keys by appending ConnectNameId, the id, NodeKeySplit and the name to the parent's
 * path, so each key nests its ancestors' keys.
 */
package com.belvabex.organization.tree

import com.belvabex.common.kotlin.extension.isOEmpty

val NodeKeySplit = "/~*"

val ConnectNameId = "^^^_!"


fun getNodeKey(path: String, id: String, iParentNode: INode): String {
    // Rejects a parent without a path, and a name containing NodeKeySplit, which splitServicePath
    // would otherwise cut apart.
    if (isOEmpty(iParentNode.absolutePath)) throw NodePathIllegalException()
    if (path.contains(NodeKeySplit)) throw NodePathIllegalException()

    return getAbsolutePath(path, id, iParentNode.absolutePath!!)
}


fun getAbsolutePath(layerPath: String, layerId: String, parentPath: String): String {
    return "$parentPath$ConnectNameId$layerId$NodeKeySplit$layerPath"
}

fun getAbsolutePath(pathList: List<String>): String {
    if (pathList.isEmpty()) throw NullPointerException()
    for (item in pathList) {

    }

    return ""
}

fun splitServicePath(path: String): List<String> {
    return path.split(NodeKeySplit)
}
