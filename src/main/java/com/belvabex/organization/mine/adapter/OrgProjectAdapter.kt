/*
 * Lists ProjectInfo rows with name, distance and address, colours the checked row's name blue, and
 * forwards taps to OnProjectItemClickListener.
 */
package com.belvabex.organization.mine.adapter

import android.content.Context

import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.entity.ProjectInfo
import com.belvabex.organization.R

class OrgProjectAdapter(val context: Context, val projectInfoList: List<ProjectInfo>, private val onProjectItemClickListener: OnProjectItemClickListener, private val needCheck: Boolean) : RecycleCommonAdapter<ProjectInfo>(context, projectInfoList, R.layout.org_project_item) {

    override fun convert(helper: RecycleCommonViewHolder, item: ProjectInfo, position: Int) {
        helper.setText(R.id.tx_name, item.communityName)
        helper.setText(R.id.tx_range, item.distance)
        helper.setText(R.id.tx_address, item.address)
        if (item.isCheck) {
            helper.setTextColor(context, R.id.tx_name, R.color.common_color_blue)
        } else if (!item.isCheck) {
            helper.setTextColor(context, R.id.tx_name, R.color.common_color_font_black)
        }

        // When needCheck is set, a tap clears isCheck on every project and sets it on the tapped
        // one, so at most one stays checked. The listener is called either way, and no notify call
        // is made here.
        helper.setOnItemClickListener({
            if (needCheck) {
                for (infoContent in projectInfoList) {
                    infoContent.isCheck = false
                }
                item.isCheck = true
            }
            onProjectItemClickListener.onItemClick(item)
        })
    }
}
