/*
 * Supplies a second, simpler header. Its circle and activity sections are clickable as a whole and
 * navigate to the neighbours screen and the activity list. The base fragment's visibility
 * callbacks show or hide those two sections.
 */
package com.belvabex.discover

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.braberel.R
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.discover.bean.DiscoverLastBean

class DiscoverStyle2Fragment : DiscoverFragment(){
    private lateinit var circleLayout :LinearLayout
    private lateinit var activityLayout: LinearLayout

    override fun getHeadLayoutId(): Int {
       return R.layout.fragment_discover_head2
    }

    /**
     * No RecyclerView is attached to activityAdapter here, so this header does not list the
     * activity items.
     */
    override fun childConfig() {
        var titleText = headView.findViewById<TextView>(R.id.townCircleTitle)
        titleText.text = getString(R.string.neighbours_title, getString(R.string.app_name))
        circleLayout = headView.findViewById(R.id.circleLayout)
        activityLayout = headView.findViewById(R.id.activityLayout)
        circleLayout.setOnClickListener {
            ArouterUtils.startActivity("/uama_neighbour/NeighboursActivity")
        }
        activityLayout.setOnClickListener {
            goActivityList()
        }
    }

    override fun activityLayoutVisible(visible: Boolean) {
        activityLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun circleLayoutVisible(visible: Boolean) {
        circleLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Ignores the discoverLast result, so this style shows no avatar or red point.
     */
    override fun showPoint(bean: DiscoverLastBean?) {
    }
}
