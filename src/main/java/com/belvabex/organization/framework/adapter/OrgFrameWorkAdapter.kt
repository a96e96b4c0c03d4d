/*
 * Lists organization tree nodes as group or people rows, chosen from each INode's isGroup. Both
 * holders get the same InOnItemCheck callback; the isEdit and isAuthorization flags are read at
 * bind time, so after changing them the caller must refresh the adapter for visible rows to
 * follow.
 */
package com.belvabex.organization.framework.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belvabex.organization.R
import com.belvabex.organization.tree.INode

class OrgFrameWorkAdapter(private val iNodeList: MutableList<INode>, private val inOnItemCheck: InOnItemCheck)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var isEdit = false
    /**
     * isAuthorization only reaches people rows; group rows use isEdit alone.
     */
    var isAuthorization = false

    override fun getItemViewType(position: Int): Int {
        val bean = iNodeList[position]
        return when (bean.isGroup) {
            true -> GroupType
            false -> PeopleType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            GroupType -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.org_frame_group_item, parent, false)
                GroupHolder(view, inOnItemCheck)
            }
            PeopleType -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.org_frame_people_item, parent, false)
                PeopleHolder(view, inOnItemCheck)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.org_frame_group_item, parent, false)
                GroupHolder(view, inOnItemCheck)
            }
        }
    }

    override fun getItemCount(): Int {
        return iNodeList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            GroupType -> {
                val holder = holder as GroupHolder
                holder.bind(iNodeList[position], isEdit)
            }
            PeopleType -> {
                val holder = holder as PeopleHolder
                // A person row gets a top margin only when the row above is a group, e.g. for
                // [group, group, person, person] only position 2 has it; position 0 has no row
                // above.
                if (position != 0) {
                    holder.setTopMarginVisible(iNodeList[position - 1].isGroup)
                } else {
                    holder.setTopMarginVisible(false)
                }
                holder.bind(iNodeList[position], isEdit, isAuthorization)
            }
        }
    }


}
