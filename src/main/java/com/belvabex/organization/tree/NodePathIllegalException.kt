/*
 * Thrown by getNodeKey when a parent path or name is unusable.
 */
package com.belvabex.organization.tree

class NodePathIllegalException(var errorCode: String? = "node path Illegal，please check Your path", var errorMsg: Int? = 34) : RuntimeException()
