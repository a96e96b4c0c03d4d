/*
 * Callback contract for submitting a search key or cancelling the search.
 */
package com.belvabex.organization.mine

/**
 * desc: 搜索监听
 */
interface InSearchListener {
    fun onSearch(searchKey: String)

    fun cancelSearch()
}
