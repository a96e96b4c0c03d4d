/*
 * Adds sticky group headers to the house list that OrgItemHouseAdapter draws. The sticky-headers
 * library calls getHeaderId for each position, and neighbouring rows with the same groupId share
 * one header. That header is inflated from org_house_head and shows the group name of the row it
 * sits over.
 */
package com.belvabex.organization.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.belvabex.common.entity.HouseInfo
import com.belvabex.organization.R

class OrgHouseAdapter(context: Context, mDatas: List<HouseInfo>) : OrgItemHouseAdapter(context, mDatas), StickyRecyclerHeadersAdapter<OrgHeaderViewHolder> {

    override fun getHeaderId(position: Int): Long {
        return mDatas[position].groupId
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): OrgHeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.org_house_head, parent, false)
        return OrgHeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: OrgHeaderViewHolder, position: Int) {
        holder.header.text = mDatas[position].groupName
    }
}
