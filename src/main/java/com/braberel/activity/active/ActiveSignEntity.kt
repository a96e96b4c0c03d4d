/*
 * Holds the sign-in details that the screen renders, with the status codes kept as strings such as
 * "4".
 */
package com.braberel.activity.active

data class ActiveSignEntity(
        val activityAddress: String,
        val activityName: String,
        val activityStatus: String,
        val applicantUserName: String,
        val applicantUserPhoto: String,
        val joinUserName: List<String>,
        val signStatus: String,
        val startDate: String
)
