/*
 * Hosts NeighboursMainFragment as the content of its container, adding it in one transaction when
 * the activity initializes.
 */
package com.belvabex.neighbours.main

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvabex.common.base.BaseActivity
import com.belvabex.neighbours.R

/**
 * 周边生活
 */
@Route(path = "/uama_neighbour/NeighboursActivity")
class NeighboursActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_neighbours
    }

    override fun initialized() {
        val fragment = NeighboursMainFragment()
        val fragTransaction = supportFragmentManager.beginTransaction()
        fragTransaction.add(R.id.container, fragment)
        // commit is asynchronous, so the fragment attaches after initialized returns.
        fragTransaction.show(fragment).commit()
    }
}
