/*
 * Shows the deduction detail for one decoration: the id arrives through the launching bundle, a
 * FurnishManager request fetches the deduction record, and the total plus the per-item list are
 * written into the layout. getBundleExtras has to run before initViewsAndEvents, because initData
 * reads decorationId when it subscribes. The RecyclerView and its adapter are built before the
 * request starts, so onNext can hand the list straight to the adapter.
 */
package com.wi.share.guangfa.furnish.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.hx.communityforhkyn.model.domain.DeductionDetailBean
import com.hx.communityforhkyn.model.manager.FurnishManager
import com.orhanobut.logger.Logger
import com.ray.common.ui.activity.BaseActivity
import com.belvabex.common.utils.CommonUtils
import com.wi.share.guangfa.furnish.R
import com.wi.share.guangfa.furnish.adapter.DeductionDetailAdapter
import kotlinx.android.synthetic.main.activity_deduction_detail.*

/**
 * 类描述: 扣款详情
 */
@Route(path = "/guangfa_furnish/DeductionDetailActivity")
class DeductionDetailActivity : BaseActivity() {

    private var furnishType: Int?  =-1//装修类型
    private var decorationId: String = ""//装修id

    override fun getBundleExtras(extras: Bundle?) {
        super.getBundleExtras(extras)
        // Falls back to -1 when the key is absent, and the safe call leaves furnishType null when
        // extras itself is null.
        furnishType = extras?.getInt("FurnishType", -1)
        // With null extras the safe call gives null, and toString turns that into the text "null",
        // so decorationId is always a non-null String.
        decorationId = extras?.getString("decorationId", "").toString()
        Logger.e(decorationId)
    }

    override fun getContentViewLayoutID(): Int = R.layout.activity_deduction_detail
    private lateinit var furnishManager: FurnishManager
    lateinit var deductionDetailAdapter: DeductionDetailAdapter

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        setTitle("扣款详情")
        furnishManager = FurnishManager()
        initRecyclerView()
        initData()
    }

    private fun initRecyclerView() {
        recycler_view.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
        deductionDetailAdapter = DeductionDetailAdapter(mContext)
        recycler_view.adapter = deductionDetailAdapter
        recycler_view.isFocusable = false
    }

    private fun initData() {
        furnishManager.getBrokenDetail(decorationId).subscribe(object :BaseObserver<DeductionDetailBean>(){
            override fun onError(e: Throwable?) {
                super.onError(e)
            }

            override fun onNext(t: DeductionDetailBean?) {
                super.onNext(t)
                Log.d("print-->","onNext: "+ Gson().toJson(t))
                if(t == null)return
                //扣减总金额
                tv_amount.text = "￥${t.totalAmount}"
                val brokenDetail = t.brokenDetail
                // An empty detail list hides view and stops here, leaving the total amount already
                // written above.
                if(CommonUtils.isEmpty(brokenDetail)){
                    view.visibility = View.GONE
                    return
                }
                view.visibility = View.VISIBLE
                deductionDetailAdapter.setData(brokenDetail)
            }
        })
    }
}
