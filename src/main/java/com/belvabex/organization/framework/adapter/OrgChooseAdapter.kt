/*
 * Lists the chosen nodes, picking a group or people row layout from each NodeInfo's isGroup and
 * binding every row with the same InItemDelete callback. The list is read by reference, so after
 * the caller changes it the adapter must be notified to refresh.
 */
package com.belvabex.organization.framework.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belvabex.organization.R
import com.belvabex.organization.tree.NodeInfo

class OrgChooseAdapter(private val iNodeList: MutableList<NodeInfo>, private val inItemDelete: InItemDelete)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Groups map to ChooseGroupType and people to ChoosePeopleType; onCreateViewHolder and
     * onBindViewHolder switch on these same values.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = iNodeList[position]
        return when (bean.isGroup) {
            true -> ChooseGroupType
            false -> ChoosePeopleType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ChooseGroupType -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.org_choose_group_item, parent, false)
                ChooseGroupHolder(view)
            }
            ChoosePeopleType -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.org_choose_people_item, parent, false)
                ChoosePeopleHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.org_choose_group_item, parent, false)
                ChooseGroupHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return iNodeList.size
    }

    /**
     * The cast follows the holder's view type, which matches the holder class created for that
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            ChooseGroupType -> {
                val holder = holder as ChooseGroupHolder
                holder.bind(iNodeList[position], inItemDelete)
            }
            ChoosePeopleType -> {
                val holder = holder as ChoosePeopleHolder
                holder.bind(iNodeList[position], inItemDelete)
            }
        }
    }
}
