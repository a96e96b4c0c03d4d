/*
 * Binds each HouseInfo row with its address and a check icon, and toggles selection when the row
 * is tapped.
 */
package com.belvabex.organization.mine.adapter

import android.content.Context

import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.entity.HouseInfo
import com.belvabex.organization.R

open class OrgItemHouseAdapter(context: Context, mDatas: List<HouseInfo>) : RecycleCommonAdapter<HouseInfo>(context, mDatas, R.layout.org_house_item) {

    override fun convert(helper: RecycleCommonViewHolder, item: HouseInfo, position: Int) {
        helper.setText(R.id.tx_name, item.houseAddress)

        if (item.isCheck) {
            helper.setImageResource(R.id.img_check, R.mipmap.checked_icon)
        } else {
            helper.setImageResource(R.id.img_check, R.mipmap.unchecked_icon)
        }
        // Flips the item's flag and redraws every row so the icon follows; several houses can be
        // checked at once.
        helper.setOnItemClickListener({
            item.isCheck=!item.isCheck
            notifyDataSetChanged()
        })
        // Shows the divider on the last row, or when the next row has the same groupId. For
        // example, groupIds 1,1,2 give shown, hidden, shown.
        helper.setViewVisible(R.id.view_line, position == mDatas.size - 1 || mDatas[position + 1].groupId == item.groupId)

    }
}
