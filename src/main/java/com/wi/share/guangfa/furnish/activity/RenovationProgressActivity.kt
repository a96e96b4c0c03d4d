/*
 * Lists the decoration progress entries for the current asset's room in a paged list built on
 * BaseLoadMoreActivity. A BaseLoadMoreHelper wraps the FurnishManager request. The base class's
 * pull-to-refresh and scroll-to-end callbacks route to the helper's loadData and loadDataMore. A
 * scroll listener keeps pull-to-refresh enabled only while the list sits at its top.
 */
package com.wi.share.guangfa.furnish.activity

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.hx.communityforhkyn.model.domain.DecorationProgressDto
import com.hx.communityforhkyn.model.manager.FurnishManager
import com.ray.common.ui.activity.BaseLoadMoreActivity
import com.ray.common.ui.adapter.BaseLoadMoreRecyclerAdapter
import com.ray.common.ui.utils.BaseLoadMoreHelper
import com.belvabex.common.constant.DataConstants
import com.wi.share.guangfa.furnish.R
import com.wi.share.guangfa.furnish.adapter.RenovationProgressAdapter
import rx.Observable

@Route(path = "/guangfa_furnish/RenovationProgressActivity")
class RenovationProgressActivity : BaseLoadMoreActivity<DecorationProgressDto>() {
    private var loadMoreHelper: BaseLoadMoreHelper<DecorationProgressDto>? = null

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_renovation_progress
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        super.initViewsAndEvents(savedInstanceState)
        val furnishManager = FurnishManager()
        setTitle("装修进度")
        // The helper is built with this activity as both arguments and supplies the page index and
        // size to load. The room id is read from DataConstants inside load, so each page request
        // uses the current asset at that moment.
        loadMoreHelper=object: BaseLoadMoreHelper<DecorationProgressDto>(this, this){
            override fun load(pageIndex: Int, pageSize: Int): Observable<out MutableCollection<DecorationProgressDto>> {
                return furnishManager.decorationProgressList(DataConstants.getCurrentAssetBean().roomId,
                    pageIndex,pageSize)
            }
        }
        (loadMoreHelper as BaseLoadMoreHelper<DecorationProgressDto?>).loadData()
        listRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Refresh is enabled when the list is empty or when the first attached child's top
                // is at or below the list's top edge. For example, after scrolling down so that
                // child's top is -30, refresh stays disabled until the top returns to 0.
                if (0 == recyclerView.childCount || recyclerView.getChildAt(0).top >= 0) {
                    refreshLayout.isEnabled = true
                } else {
                    refreshLayout.isEnabled = false
                }
            }
        })
    }

    override fun getAdapter(): BaseLoadMoreRecyclerAdapter<DecorationProgressDto> {
        return RenovationProgressAdapter(mContext)
    }

    override fun scrollLoadMore() {
        (loadMoreHelper as BaseLoadMoreHelper<DecorationProgressDto?>).loadDataMore()
    }

    override fun pullLoad() {
        (loadMoreHelper as BaseLoadMoreHelper<DecorationProgressDto?>).loadData()
    }


}
