/*
 * Groups an asset id, an organization id and a sub code into one value.
 */
package com.belvabex.organization.framework.di

data class OperatorHardWareAuth(val assetId: String,
                                val orgId: String,
                                val subCode: String)
