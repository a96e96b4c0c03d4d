/*
 * onGoNextItem receives a tapped node; onItemCheckStateChange signals a toggled check.
 */
package com.belvabex.organization.framework.adapter

import com.belvabex.organization.tree.INode

interface InOnItemCheck {
    fun onGoNextItem(iNode: INode)
    fun onItemCheckStateChange()
}
