/*
 * Binds city rows in a single-select list: the checked row's name is shown blue and the others
 * black. A tap clears `isCheck` on every item, sets it on the tapped one, redraws the whole list,
 * and only then passes the item to the listener.
 */
package com.belvabex.organization.mine.adapter

import android.content.Context
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.CityInfo

open class OrgCityItemAdapter(context: Context, mDatas: List<CityInfo>, val onCityAdapterItemClick: OnCityAdapterItemClick
) : RecycleCommonAdapter<CityInfo>(context, mDatas, R.layout.org_city_item) {
    override fun convert(helper: RecycleCommonViewHolder, item: CityInfo, position: Int) {
        helper.setText(R.id.tx_name, item.value)

        if(item.isCheck){
            helper.setTextColor(mContext,R.id.tx_name,R.color.common_color_blue)
        }else{
            helper.setTextColor(mContext,R.id.tx_name,R.color.common_color_font_black)
        }
        helper.setOnItemClickListener {
            // Mutates the items themselves, so the checked state stays in the caller's list and is
            // there when the adapter is rebuilt from that list.
            mDatas.forEach { it.isCheck=false }
            item.isCheck=true
            notifyDataSetChanged()
            onCityAdapterItemClick.onItemClick(item)
        }
    }
}
