/*
 * View type ids for OrgFrameWorkAdapter's group and people rows.
 */
package com.belvabex.organization.framework.adapter

const val GroupType = 1
const val PeopleType = 2
