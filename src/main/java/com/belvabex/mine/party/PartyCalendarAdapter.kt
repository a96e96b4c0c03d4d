/*
 * Binds one row per calendar year: the row shows the year and a nested four-column grid of that
 * year's month entries, each labelled with its month and a pay-state badge. The adapter keeps the
 * calendar activity so that a tapped month can post a ChangeDateEvent carrying its payMonth on the
 * default EventBus and then close that activity. The rows themselves are the year groups built by
 * the activity's dealData.
 */
package com.belvabex.mine.party

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belvabex.mine.R
import com.belvabex.mine.party.service.ChangeDateEvent
import com.belvabex.mine.party.service.PartyBean
import com.belvabex.mine.party.service.PartyCalendarBean
import com.belvabex.mine.party.service.PartyDuesUtils
import org.greenrobot.eventbus.EventBus

internal class PartyCalendarAdapter(private val activity: PartyDuesCalendarActivity, layoutResId: Int, data: ArrayList<PartyCalendarBean>) : BaseQuickAdapter<PartyCalendarBean>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: PartyCalendarBean?) {
        // Null rows are skipped and leave the recycled row as it was.
        if (item == null) {
            return
        }
        helper.setText(R.id.mYearView, item.year)

        val mItemRecyclerView: RecyclerView = helper.getView(R.id.mItemRecyclerView)
        // A new layout manager and inner adapter are built on every bind, so a recycled row never
        // keeps the previous year's months. Both scroll directions are disabled so the grid does
        // not scroll on its own inside the outer vertical list.
        mItemRecyclerView.layoutManager = object : GridLayoutManager(mContext, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        val mItemAdapter = object : BaseQuickAdapter<PartyBean>(R.layout.party_dues_calendar_item_item, item.yearList) {
            override fun convert(helper: BaseViewHolder, childItem: PartyBean?) {
                if (childItem == null) {
                    return
                }
                helper.setText(R.id.mItemMonthView, PartyDuesUtils.getMonth(childItem.payMonth) + "月")
                val stateView: TextView = helper.getView(R.id.mStatus)
                // getStatus folds the current month, the paid month, the order status and the
                // collection-time flag into one of four constants, and each branch pairs a label
                // with a background: grey for paid, red for unpaid, orange for due and blue for
                // prepay.
                when (PartyDuesUtils.getStatus(childItem.currentMonth, childItem.payMonth, childItem.orderStatus, childItem.isOverCollectionTime)) {
                    PartyDuesUtils.PAY_STATUS_PAYED -> {
                        stateView.text = "已缴"
                        stateView.setBackgroundResource(R.drawable.party_grey_95dp)
                    }
                    PartyDuesUtils.PAY_STATUS_PAST -> {
                        stateView.text = "未缴"
                        stateView.setBackgroundResource(R.drawable.party_red_95dp)
                    }
                    PartyDuesUtils.PAY_STATUS_CUR -> {
                        stateView.text = "待缴"
                        stateView.setBackgroundResource(R.drawable.party_orange_95dp)
                    }
                    PartyDuesUtils.PAY_STATUS_WILL -> {
                        stateView.text = "预缴"
                        stateView.setBackgroundResource(R.drawable.party_blue_95dp)
                    }
                }
                val view: RelativeLayout = helper.getView(R.id.layout)
                // The chosen month goes back through the event bus to any registered subscriber,
                // not through a result intent, and the calendar closes right after posting.
                view.setOnClickListener(View.OnClickListener {
                    EventBus.getDefault().post(ChangeDateEvent(childItem.payMonth))
                    activity.finish()
                })
            }
        }
        mItemRecyclerView.adapter = mItemAdapter
    }

}
