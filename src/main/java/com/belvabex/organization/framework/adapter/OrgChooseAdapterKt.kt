/*
 * View type ids OrgChooseAdapter uses for group and people rows.
 */
package com.belvabex.organization.framework.adapter

const val ChooseGroupType = 1
const val ChoosePeopleType = 2
