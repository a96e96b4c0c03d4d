/*
 * Binds one payment record row: the real amount paid, formatted through ProductUtils, its month,
 * status text and organization name, plus a year header shown only when dealData flagged the
 * record.
 */
package com.belvabex.mine.party

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belvabex.common.utils.ProductUtils
import com.belvabex.mine.R
import com.belvabex.mine.party.service.PartyDuesUtils
import com.belvabex.mine.party.service.PartyRecordBean

internal class PartyRecordAdapter(layoutResId: Int, data: ArrayList<PartyRecordBean>) : BaseQuickAdapter<PartyRecordBean>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: PartyRecordBean?) {
        if (item == null) {
            return
        }

        // The year text is set on every bind, and only its visibility follows isHasTitle, so a
        // recycled row never keeps a header it no longer needs.
        helper.setText(R.id.price_view, ProductUtils.getPriceStyle(item.orderMoneyReal, ""))
                .setText(R.id.date_view, PartyDuesUtils.getMonth(item.payMonth) + "月")
                .setText(R.id.state_view, item.orderStatusStr)
                .setText(R.id.year_view, PartyDuesUtils.getYear(item.payMonth))
                .setVisible(R.id.year_view, item.isHasTitle)
                .setText(R.id.org_view, item.partyOrgName)
    }
}
