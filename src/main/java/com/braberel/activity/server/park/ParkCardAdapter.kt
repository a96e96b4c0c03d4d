/*
 * Binds one parking card per row of a recycler list, filling card number, area or port name, plate
 * list, time range and expiry tag from a ParkingData item. The card's status chooses black or gray
 * text and the closed-hint wording, canConnect chooses between the renew button and the hint, and
 * status plus days left decide whether the expiry tag turns red. Taps are only forwarded: the
 * renew button goes to the InParkContinue callback and a row tap to the optional InParkDetail
 * callback, both supplied by the host.
 */
package com.braberel.activity.server.park

import android.content.Context
import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.braberel.R
import com.braberel.activity.server.park.di.ParkStatusMenu
import com.braberel.activity.server.park.di.ParkingData
import com.braberel.activity.server.park.di.isParkArea
import com.braberel.activity.server.park.di.statusMenu
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder

/**
 * When inParkDetail is left at its null default, row taps do nothing.
 */
class ParkCardAdapter(val context: Context, parkingDataList: List<ParkingData>, itemLayout: Int, private val inParkContinue: InParkContinue,
                      private val inParkDetail: InParkDetail? = null
) : RecycleCommonAdapter<ParkingData>(context, parkingDataList, itemLayout) {
    /**
     * Runs on each bind, so every view it touches, click listeners included, is set again for the
     * item now at this position.
     */
    override fun convert(helper: RecycleCommonViewHolder, item: ParkingData, position: Int) {
        helper.setText(R.id.tx_card_number, String.format(context.getString(R.string.car_number), item.cardNum))
        // isParkArea picks the label pair: a zone name for park-area cards, a room name for
        // car-port cards.
        val isParkArea = item.isParkArea()
        if (isParkArea) {
            helper.setText(R.id.tx_area_icon, context.getString(R.string.park_area))
            helper.setText(R.id.tx_area, item.zoneName)
        } else {
            helper.setText(R.id.tx_area_icon, context.getString(R.string.car_port))
            helper.setText(R.id.tx_area, item.roomNumName)
        }
        // Only a non-null empty list shows the fixed prompt; a null list takes the else branch,
        // where the safe call passes null text.
        if (item.carNumList?.isEmpty() == true) {
            helper.setText(R.id.tx_car, "请添加新的车辆")
        } else {
            val carList = item.carNumList?.joinToString("、")
            helper.setText(R.id.tx_car, carList)
        }
        helper.setText(R.id.tx_time, item.timeSpace)
        // The renew button and the closed hint are shown in exactly opposite cases, decided by
        // canConnect alone.
        helper.setViewVisible(R.id.tx_next_buy, item.canConnect)
        helper.setViewVisible(R.id.tx_close_hint, !item.canConnect)
        // Hint text is set only for Close and UnOpen; for any other status this block leaves it as
        // it was.
        when (item.statusMenu) {
            ParkStatusMenu.Close -> helper.setText(R.id.tx_close_hint, context.getString(R.string.park_car_close_tips))
            ParkStatusMenu.UnOpen -> helper.setText(R.id.tx_close_hint, context.getString(R.string.car_port_pay_and_activate_card))
            else -> {
            }
        }
        // Normal cards use black text on all seven labels; every other status grays them out.
        when (item.statusMenu) {
            ParkStatusMenu.Normal -> {
                helper.setTextColor(context, R.id.tx_card_number, R.color.common_color_font_black)
                helper.setTextColor(context, R.id.tx_area, R.color.common_color_font_black)
                helper.setTextColor(context, R.id.tx_car, R.color.common_color_font_black)
                helper.setTextColor(context, R.id.tx_time, R.color.common_color_font_black)
                helper.setTextColor(context, R.id.tx_area_icon, R.color.common_color_font_black)
                helper.setTextColor(context, R.id.tx_car_icon, R.color.common_color_font_black)
                helper.setTextColor(context, R.id.tx_time_icon, R.color.common_color_font_black)
            }
            else -> {
                helper.setTextColor(context, R.id.tx_card_number, R.color.common_color_font_gray)
                helper.setTextColor(context, R.id.tx_area, R.color.common_color_font_gray)
                helper.setTextColor(context, R.id.tx_car, R.color.common_color_font_gray)
                helper.setTextColor(context, R.id.tx_time, R.color.common_color_font_gray)
                helper.setTextColor(context, R.id.tx_area_icon, R.color.common_color_font_gray)
                helper.setTextColor(context, R.id.tx_car_icon, R.color.common_color_font_gray)
                helper.setTextColor(context, R.id.tx_time_icon, R.color.common_color_font_gray)
            }
        }
        val txStatus = helper.getView(R.id.tx_expire) as TextView
        txStatus.text = item.timeTag
        // Red only for Normal cards with 1 to 7 days left, both ends included: 7 gives red, 8 or 0
        // gives gray, and a Close card with 3 days left stays gray.
        val showRedFont = item.expiredDays in 1..7 && item.statusMenu == ParkStatusMenu.Normal
        if (showRedFont) {
            txStatus.setTextColor(ContextCompat.getColor(context, R.color.common_color_red))
        } else {
            txStatus.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_gray))
        }
        val txContinue = helper.getView(R.id.tx_next_buy) as TextView
        txContinue.setOnClickListener {
            // isEmpty is null when the plate list is null, so neither branch runs and the tap is
            // ignored; an empty list gets a toast asking to add a plate first.
            val isEmpty = item.carNumList?.isEmpty()
            if (isEmpty == true) {
                ToastUtil.show(mContext, context.getString(R.string.card_no_car_edit_first))
            } else if (isEmpty == false) {
                inParkContinue.continuePark(item)
            }
        }
        helper.setOnItemClickListener {
            inParkDetail?.goParkDetail(item)
        }
    }
}
