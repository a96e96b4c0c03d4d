/*
 * Callback that receives the ProjectInfo item the user tapped.
 */
package com.belvabex.organization.mine.adapter

import com.belvabex.common.entity.ProjectInfo

interface OnProjectItemClickListener {
    fun onItemClick(item: ProjectInfo)
}
