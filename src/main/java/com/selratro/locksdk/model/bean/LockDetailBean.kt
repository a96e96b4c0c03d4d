/*
 * Holds one lock detail entry: a mutable id, display text and an icon.
 */
package com.selratro.locksdk.model.bean

data class LockDetailBean(var id: Int, val text: String, val icon: Int)
