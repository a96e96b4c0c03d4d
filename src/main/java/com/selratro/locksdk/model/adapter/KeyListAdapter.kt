/*
 * Binds LockKeyBean items to door rows showing lock name, account role and key expiry, and marks
 * the open button tvItemDMOpen as a child click target of each row.
 */
package com.selratro.locksdk.model.adapter

import com.selratro.locksdk.R
import com.selratro.locksdk.constant.Constants
import com.selratro.locksdk.model.bean.dbbean.LockKeyBean
import com.selratro.recycleradapter.BaseQuickAdapter
import com.selratro.recycleradapter.BaseViewHolder

class KeyListAdapter(layoutResId: Int = R.layout.lock_item_door_main) : BaseQuickAdapter<LockKeyBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: LockKeyBean?) {
        // A null helper skips all binding, and any role other than TYPE_MANAGER shows as an
        // ordinary user. Unless endDt equals FOREVER_VALID, it is read as yyyyMMddHHmm, needs at
        // least 12 characters, and becomes yyyy/MM/dd  HH:mm.
        helper?.addOnClickListener(R.id.tvItemDMOpen)
                ?.setText(R.id.tvItemDMName, item?.lockName)
                ?.setText(R.id.tvItemType, if (LockKeyBean.TYPE_MANAGER == item?.accountRole) "管理员" else "普通用户")
                ?.setText(R.id.tvItemDMtime, if (Constants.FOREVER_VALID == item?.endDt) "有效期：永久有效" else ("有效期："
                        + item?.endDt?.substring(0, 4) + "/"
                        + item?.endDt?.substring(4, 6) + "/"
                        + item?.endDt?.substring(6, 8) + "  "
                        + item?.endDt?.substring(8, 10) + ":"
                        + item?.endDt?.substring(10, 12)))
    }

}
