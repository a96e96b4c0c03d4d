/*
 * Holds one date string, set at construction and read-only afterwards.
 */
package com.belvabex.mine.party.service

class ChangeDateEvent(date: String) {
    val date: String = date
}
