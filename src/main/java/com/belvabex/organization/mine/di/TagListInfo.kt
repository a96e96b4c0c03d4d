/*
 * Serializable tag entry whose mutable `isChoose` flag records whether it is selected.
 */
package com.belvabex.organization.mine.di

import java.io.Serializable

data class TagListInfo(val id: String,
                   val name: String,
                   val orgName: String,
                   var isChoose: Boolean): Serializable
