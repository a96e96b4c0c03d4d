/*
 * Carries counts and head-image lists of authorized and unauthorized users for one name and
 * subCode; Serializable.
 */
package com.belvabex.organization.framework.di

import java.io.Serializable

data class AuthHardWareData(val authUserCount: String?, val authUserHeadImgs: List<String>?, val name: String?, val subCode: String?, val unauthUserCount: String?, val unauthUserHeadImgs: List<String>?): Serializable {

}
