/*
 * Supplies the first header layout for the discover screen. childConfig finds the header's
 * activity list, avatar, red point and two sections, and wires their navigation clicks. Afterwards
 * the base fragment's callbacks toggle those sections and the red point. Every view field is
 * lateinit, so childConfig must run before any callback.
 */
package com.belvabex.discover

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.braberel.R
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.view.UamaImageView
import com.belvabex.discover.bean.DiscoverLastBean

class DiscoverStyle1Fragment : DiscoverFragment(){
    private lateinit var recyclerActivityList :RecyclerView
    private lateinit var latestUserImg :UamaImageView
    private lateinit var redPointView : ImageView
    private lateinit var circleLayout : RelativeLayout
    private lateinit var activityLayout : LinearLayout

    override fun getHeadLayoutId(): Int {
       return R.layout.fragment_discover_head
    }

    override fun childConfig() {
        // This list uses the base class's activityAdapter, so the updates made in showActivityList
        // appear here.
        recyclerActivityList = headView.findViewById(R.id.recycle_activity_list)
        recyclerActivityList.layoutManager = LinearLayoutManager(context)
        recyclerActivityList.adapter = activityAdapter
        latestUserImg = headView.findViewById(R.id.latestUserImg)
        redPointView = headView.findViewById(R.id.redPoint)
        var titleText = headView.findViewById<TextView>(R.id.townCircleTitle)
        // Fills the neighbours_title format with the app name.
        titleText.text = getString(R.string.neighbours_title, getString(R.string.app_name))
        circleLayout = headView.findViewById(R.id.circle_layout)
        activityLayout = headView.findViewById(R.id.activity_layout)
        var goNeighboursBtn = headView.findViewById<RelativeLayout>(R.id.goNeighboursBtn)
        // The header has separate buttons for the neighbours screen, the activity list and the
        // message list.
        goNeighboursBtn.setOnClickListener{ _->ArouterUtils.startActivity("/uama_neighbour/NeighboursActivity") }
        var activityListBtn = headView.findViewById<LinearLayout>(R.id.activityListBtn)
        activityListBtn.setOnClickListener{ _ ->
            goActivityList()
        }
        var msgListBtn = headView.findViewById<LinearLayout>(R.id.msgListBtn)
        msgListBtn.setOnClickListener{ _ ->
            goMsgList()
        }
    }

    override fun activityLayoutVisible(visible: Boolean) {
         activityLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun circleLayoutVisible(visible: Boolean) {
         circleLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A null bean leaves the avatar and red point as they were. A null picUrl is replaced by an
     * empty string before setImage, and the red point shows only when redPoint equals 1.
     */
    override fun showPoint(bean: DiscoverLastBean?) {
        bean?.let {
            latestUserImg.setImage(if(it.picUrl != null) it.picUrl else "")
            redPointView.visibility = if (it.redPoint == 1) View.VISIBLE else View.GONE
        }
    }
}
