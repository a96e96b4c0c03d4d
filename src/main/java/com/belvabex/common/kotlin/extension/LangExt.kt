package com.belvabex.common.kotlin.extension

/** True for null or "" (no characters). */
fun CharSequence?.isEmpty(): Boolean = this == null || this.length == 0

/** True for null or a collection without elements. */
fun Collection<*>?.isEmpty(): Boolean = this == null || this.size == 0

/** True for null, and for empty text or an empty collection. */
fun Any?.isOEmpty(): Boolean = when (this) {
    null -> true
    is CharSequence -> this.length == 0
    is Collection<*> -> this.size == 0
    else -> false
}

/** True for null, and for empty text or an empty collection. */
@JvmName("isOEmptyOf")
fun isOEmpty(any: Any?): Boolean = any.isOEmpty()

/** The last part of a file path or URL ("" for none). */
fun getFileName(path: String?): String {
    if (path == null || path.length == 0) return ""
    val end = path.substringBefore('?')
    return end.substring(end.lastIndexOf('/') + 1)
}
