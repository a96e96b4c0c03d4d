/*
 * Holds the tx_org_head TextView of one inflated row so an adapter can set its text.
 */
package com.belvabex.organization.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.belvabex.organization.R

class OrgCityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val header: TextView = itemView.findViewById(R.id.tx_org_head)
}
