/*
 * Callback that asks the host to read a file for a row position.
 */
package com.belvabex.organization.mine.adapter

interface ChooseFileInter {
    fun readFile(position: Int)
}
