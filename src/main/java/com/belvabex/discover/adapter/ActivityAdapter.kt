/*
 * Binds each MyActivityInfo entry to a fragment_discover_activity_item row through
 * RecycleCommonAdapter: avatar and activity picture, user name, end tag, publish time, comment
 * count, title, join count, and formatted start time, place and fee strings. Nullable text fields
 * fall back to empty strings before binding. Tapping a row routes to the H5 activity list screen
 * with the row's activity id and the activity detail URL.
 */
package com.belvabex.discover.adapter

import android.content.Context
import android.os.Bundle

import com.braberel.R
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.constant.H5UrlConstant
import com.belvabex.common.entity.MyActivityInfo
import com.belvabex.common.utils.ArouterUtils

class ActivityAdapter(private val context: Context?, private val mDatas: List<MyActivityInfo>) : RecycleCommonAdapter<MyActivityInfo>(context, mDatas, R.layout.fragment_discover_activity_item) {

    /**
     * Called for each bound row; with a null holder or bean it returns before setting any view.
     */
    override fun convert(helper: RecycleCommonViewHolder?, bean: MyActivityInfo?, position: Int) {
        helper ?: return
        bean ?: return
        helper.setUamaImage(R.id.user_img, bean.userInfo?.headPicName ?: "")
        helper.setUamaImage(R.id.uiv_activity_item, bean.activityPicture ?: "")
        helper.setText(R.id.user_name, bean.userInfo?.userName ?: "")
        helper.setText(R.id.neighbour_activity_end_tag, bean.endTimeTag ?: "")
        helper.setText(R.id.publish_time, bean.intime)
        helper.setText(R.id.comment_count, bean.commentCount)
        helper.setText(R.id.neighbour_content, bean.activityName ?: "")
        // The string resource formats the start date into its template, so a null startDate still
        // shows the template text with an empty slot.
        helper.setText(R.id.neighbour_time, mContext.getString(R.string.neighbours_activity_start_time, bean.startDate ?: ""))
        helper.setText(R.id.neighbour_address, mContext.getString(R.string.neighbours_activity_place, bean.activityAddress ?: ""))
        helper.setText(R.id.tv_join, bean.applyUserCount ?: "")
        // The fee template takes two arguments, the "¥" sign and joinMoney, so a fee of "20" fills
        // both slots with "¥" and "20".
        helper.setText(R.id.neighbour_money, mContext.getString(R.string.neighbours_activity_fee, "¥", bean.joinMoney ?: ""))
        // The fee line shows only when joinType is 1, and the click listener is set on the value
        // this call returns.
        helper.setViewVisible(R.id.neighbour_money, bean.joinType == 1)
                .setOnItemClickListener {
                    val bundle = Bundle()
                    // The listener closes over this row's bean, so each row opens its own
                    // activityId; a null id is sent as an empty string.
                    bundle.putString("ActivityId", bean.activityId ?: "")
                    bundle.putString("URL", H5UrlConstant.ActivityDetail)
                    ArouterUtils.startActivity("/uama_neighbour/H5ActiveListActivity", bundle)
                }
    }

}
