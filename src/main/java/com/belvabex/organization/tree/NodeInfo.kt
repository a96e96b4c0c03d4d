/*
 * Carries a node's data with defaults for every field; path, hasChildGroup and isAuth stay
 * mutable, and createNode overwrites path with the node key.
 */
package com.belvabex.organization.tree

import java.io.Serializable

data class NodeInfo(val name: String = "",
                    //群组
                    val childNumber: Int = 0,
                    val isGroup: Boolean = false,
                    val imgUrl: String = "",
                    val id: String = "0",
                    //人员
                    val identify: String = "",
                    val phoneNumber: String = "",
                    var hasChildGroup: Boolean = false,
                    var isAuth: Boolean = false,
                    var path: String = "",
                    val userId: String = "") : Serializable
