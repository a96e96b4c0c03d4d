package com.belvabex.discover

import com.braberel.R
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.view.TitleBar
import com.belvabex.neighbours.main.active.NewActivityFragment

/**
 * Hosts NewActivityFragment under the activity-history title.
 */
class ActivityActivity : BaseActivity() {


  override fun getLayoutId(): Int {
    return R.layout.activity_new_activity
  }

  override fun initialized() {
    findViewById<TitleBar>(R.id.activityTitle).customStyleWithLeft(this, getString(R.string.activity_history))
    var newActivityFragment = NewActivityFragment.newInstance()

    // add runs only when the container is empty, since a recreated activity already has the
    // restored fragment instance in the container.
    if (supportFragmentManager.findFragmentById(R.id.container) == null) {
      supportFragmentManager.beginTransaction()
          .add(R.id.container, newActivityFragment)
          .show(newActivityFragment)
          .commit()
    }
  }
}
