/*
 * Callback receiving the NodeInfo of a tapped choose-list row.
 */
package com.belvabex.organization.framework.adapter

import com.belvabex.organization.tree.NodeInfo

interface InItemDelete {
    fun onItemDelete(nodeInfo: NodeInfo)
}
