/*
 * Shows the common-questions list in an expandable list that starts empty and is filled once the
 * QA request emits. RichText's cache is set up when the views are built and released in onDestroy.
 * Group clicks toggle expansion by hand and child clicks are consumed.
 */
package com.wi.share.guangfa.purse.activity.account

import android.os.Bundle
import android.widget.ExpandableListView
import com.hx.communityforhkyn.model.domain.QADto
import com.hx.communityforhkyn.model.manager.GfBankManager
import com.ray.common.ui.activity.BaseActivity
import com.wi.share.guangfa.purse.R
import com.zzhoujay.richtext.RichText

class CommonProblemActivity : BaseActivity() {
    private val gfBankManager: GfBankManager by lazy { GfBankManager() }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_common_problem
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        // Paired with RichText.recycle() in onDestroy, so setup and release bracket this screen's
        // lifetime.
        RichText.initCacheDir(this)
        RichText.debugMode = true
        title = "常见问题"
        val commonProblemAdapter = CommonProblemAdapter(mContext)
        val elv: ExpandableListView = findViewById(R.id.elv)
        elv.setGroupIndicator(null)
        elv.setAdapter(commonProblemAdapter)
        elv.isFocusable = false
        // Returning true consumes the click so the default handling does not also toggle the
        // group; passing false to expandGroup opens it without animation.
        elv.setOnGroupClickListener { parent, v, groupPosition, id ->
            if (parent.isGroupExpanded(groupPosition)) {
                parent.collapseGroup(groupPosition)
            } else {
                parent.expandGroup(groupPosition, false)
            }
            true
        }

        // Child clicks only print the group position and return true, so nothing else reacts to
        // them.
        elv.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            System.out.print("groupPosition：$groupPosition")
            true
        }
        // The adapter stays empty until onNext delivers the list, which is handed to setList
        // unchanged, even when null.
        gfBankManager.gfGetQA()
                .subscribe(object : BaseActivity.BaseObserver<List<QADto>>() {
                    override fun onNext(list: List<QADto>?) {
                        super.onNext(list)
                        commonProblemAdapter.setList(list)
                    }
                })
    }


    override fun onDestroy() {
        super.onDestroy()
        RichText.recycle()
    }
}
