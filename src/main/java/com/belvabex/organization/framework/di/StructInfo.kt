/*
 * Describes one structure node by id, name, path and user count, with a drillDown flag.
 */
package com.belvabex.organization.framework.di

import com.belvabex.organization.tree.NodeInfo

data class StructInfo(val drillDown: Boolean = false,
                      val structId: String,
                      val structName: String,
                      val structPath: String,
                      val userCount: Int = 0) {
    /**
     * Builds a NodeInfo from name, user count and id, passing true and an empty string; drillDown
     * and structPath are dropped.
     */
    fun transToNodeInfo(): NodeInfo {
        return NodeInfo(structName, userCount, true, "", structId)
    }
}
