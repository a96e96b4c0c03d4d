/*
 * Callback that passes a tapped attribute row to the host.
 */
package com.belvabex.organization.mine.adapter

import com.belvabex.organization.mine.di.OrgTypeOtherInfo

interface ChooseListInter {
    fun chooseList(item: OrgTypeOtherInfo)
}
