/*
 * Callback that receives the tree node of a clicked item.
 */
package com.belvabex.organization.framework.adapter

import com.belvabex.organization.tree.INode

interface InItemClickListener {
    fun onItemClick(iNode: INode)
}
