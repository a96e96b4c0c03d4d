/*
 * Pairs each approval state with its string code: waiting is "0", passed is "1" and not passed is
 * "2".
 */
package com.belvabex.organization.mine.di

/**
 * desc: 审批状态
 */
enum class OrgApproveStatusEnum(val type: String) {
    //审批中、已通过、未通过
    WhitApprove("0"),
    PassApprove("1"),
    UnPassApprove("2")
}
