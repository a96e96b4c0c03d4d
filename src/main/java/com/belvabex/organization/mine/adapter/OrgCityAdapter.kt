/*
 * Adds sticky section headers to the city list on top of the parent adapter's single-select rows.
 * Each row's `groupId` is its header id and its `groupName` is the header text. Under the
 * sticky-headers library, consecutive rows with equal ids share one header, so the data should be
 * ordered by group.
 */
package com.belvabex.organization.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.CityInfo

class OrgCityAdapter(context: Context, mDatas: List<CityInfo>,
                     onCityAdapterItemClick: OnCityAdapterItemClick) : OrgCityItemAdapter(context, mDatas, onCityAdapterItemClick), StickyRecyclerHeadersAdapter<OrgCityViewHolder> {

    override fun getHeaderId(position: Int) = mDatas[position].groupId


    override fun onCreateHeaderViewHolder(parent: ViewGroup) =
            OrgCityViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.org_house_head, parent, false)
            )


    override fun onBindHeaderViewHolder(holder: OrgCityViewHolder, position: Int) {
        holder.header.text = mDatas[position].groupName
    }
}
