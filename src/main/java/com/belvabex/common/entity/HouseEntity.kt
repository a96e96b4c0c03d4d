/*
 * Serializable house with its address, its id and a mutable list of BillEntity bills.
 */
package com.belvabex.common.entity

import java.io.Serializable

data class HouseEntity(
        val houseAddRess: String?,
        val houseId: String?,
        val billList: MutableList<BillEntity>
) : Serializable
