package com.belvabex.common.entity

import java.io.Serializable

/**
 * One charge subject of a payment with the houses it is billed to; subjectTotalMoney is summed
 * up on the client from the bills of its houses.
 */
data class SubjectEntity(
        val subjectName: String?,
        val houseList: MutableList<HouseEntity>,
        var subjectTotalMoney: Double = 0.0
) : Serializable
