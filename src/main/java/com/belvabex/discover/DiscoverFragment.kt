/*
 * Drives a discover screen from three requests, and leaves the header layout and how its sections
 * are shown to subclasses. onActivityCreated sets up the message list and adds an inflated header
 * to its adapter. It then calls childConfig so the subclass can find its header views, and finally
 * loadData fires all three requests. getDiscover feeds the activity list and section visibility,
 * getDiscoverLast feeds showPoint, and getInfoData pages the message list through curPage. The
 * fragment registers with EventBus in onCreate and unregisters in onDestroy, and clears
 * disposables in onDestroyView.
 */
package com.belvabex.discover

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.braberel.R
import com.belvabex.common.base.BaseFragment
import com.belvabex.common.entity.MyActivityInfo
import com.belvabex.common.event.EventUtils
import com.belvabex.common.kotlin.extension.trans
import com.belvabex.common.rx.ErrorHandler
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.discover.adapter.ActivityAdapter
import com.belvabex.discover.adapter.DiscoverMsgAdapter
import com.belvabex.discover.api.DiscoverService
import com.belvabex.discover.bean.DiscoverBean
import com.belvabex.discover.bean.DiscoverLastBean
import com.belvabex.life.home.finance.entity.RuleBean
import com.belvabex.life.services.LifeService

import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

abstract class DiscoverFragment : BaseFragment() {
    private val api: DiscoverService by lazy {
        RetrofitManager.createService(DiscoverService::class.java)
    }
    /**
     * Set in onActivityCreated just before childConfig runs; because it is lateinit, reading it
     * earlier throws.
     */
    lateinit var headView: View
    private val msgList = mutableListOf<RuleBean>()
    private val msgAdapter: DiscoverMsgAdapter by lazy {
        DiscoverMsgAdapter(context, msgList)
    }

    private val actList= mutableListOf<MyActivityInfo>()
    /**
     * actList holds at most one item, because showActivityList clears it before adding the single
     * socialActivityInfo.
     */
    val activityAdapter: ActivityAdapter by lazy {
        ActivityAdapter(context, actList)
    }

    /**
     * The next page to request from getBlueberryList; when it is 1, the response replaces the list
     * instead of being appended.
     */
    var curPage = 1
    /**
     * Only getDiscover's subscription is added here, so that is the one cleared in onDestroyView.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initialized() {

    }

    override fun getLayoutId(): Int {
        return R.layout.butler_service_fragment
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        curPage = 1
        view!!.findViewById<RecyclerView>(R.id.mInfoRecyclerView).layoutManager = RefreshLinearLayoutManager(mContext)
        view!!.findViewById<RecyclerView>(R.id.mInfoRecyclerView).adapter = msgAdapter
        view!!.findViewById<RecyclerView>(R.id.mInfoRecyclerView).isFocusable = false
        // Inflated with a null parent, so any layout params on the header's root element are not
        // applied.
        headView = LayoutInflater.from(context).inflate(getHeadLayoutId(), null)
        msgAdapter.addHeaderView(headView)
        // 20 matches the page size getInfoData passes to getBlueberryList.
        msgAdapter.openLoadMore(20, true)
        msgAdapter.setOnLoadMoreListener {
            getInfoData()
        }
        // Pull to refresh reloads all three sources, and curPage is reset before getInfoData so
        // page 1 replaces the old list.
        view!!.findViewById<SwipeRefreshLayout>(R.id.mSwipeLayout).setOnRefreshListener {
            getDiscoverLast()
            getDiscover()
            curPage=1
            getInfoData()
        }
        // childConfig must run after headView is set and before loadData, so the subclass's views
        // exist before any response reaches the visibility callbacks or showPoint.
        childConfig()
        loadData()
    }

    abstract fun childConfig()

    /**
     * Runs on the main thread after an address change and reloads only the message list, starting
     * again from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeAddressSuccess(event: EventUtils.ChangeUserOrgAddress) {
        curPage = 1
        getInfoData()
    }

    private fun loadData() {
        // The spinner is turned off only in getDiscover's success or error callback.
        view!!.findViewById<SwipeRefreshLayout>(R.id.mSwipeLayout).setRefreshing(true)
        getDiscoverLast()
        getDiscover()
        curPage = 1
        getInfoData()
    }


    fun goActivityList() {
        ArouterUtils.startActivity("/uama_main/ActivityActivity")
    }

    fun goMsgList() {
        val bundle = Bundle()
        bundle.putString("type", "5")
        bundle.putString("title", getString(R.string.choiceness_infomation))
        ArouterUtils.startActivity("/uama_life/LifeBlueberryListActivity", bundle)
    }


    private fun getDiscover() {

        // Both the result and the error stop the refresh spinner; a successful result is passed to
        // showActivityList.
        disposables.add(api.discover.trans().subscribe({
            view!!.findViewById<SwipeRefreshLayout>(R.id.mSwipeLayout).isRefreshing = false
            showActivityList(it)
        }, object : ErrorConsumer() {
            override fun onError(baseResp: BaseResp?) {
                view!!.findViewById<SwipeRefreshLayout>(R.id.mSwipeLayout).isRefreshing = false
            }
        }))
    }

    fun getInfoData() {
        // Requests type "5", page curPage and 20 items per page, passing this fragment to
        // AdvancedRetrofitHelper together with the callback.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(LifeService::class.java).getBlueberryList("5", "", curPage, 20), object : SimpleRetrofitCallback<SimplePagedListResp<RuleBean>>() {
            override fun onSuccess(call: Call<SimplePagedListResp<RuleBean>>?, resp: SimplePagedListResp<RuleBean>?) {
                super.onSuccess(call, resp)
                resp?.let {
                    try {
                        // A response without resultList leaves curPage unchanged, so the next load
                        // requests the same page again.
                        if (it.data?.resultList != null) {
                            // Example: after a reset, curPage is 1, so page 1 replaces the data
                            // and curPage becomes 2. The next load-more then appends page 2 along
                            // with its hasMore flag, and curPage becomes 3.
                            if (curPage == 1) {
                                msgAdapter.setNewData(it.data.resultList)
                            } else {
                                msgAdapter.notifyDataChangedAfterLoadMore(it.data?.resultList, it.data.pageResult.isHasMore)
                            }
                            curPage++
                        }

                    } catch (e: Exception) {
                        // If the adapter update throws, the error is printed and curPage is not
                        // advanced.
                        e.printStackTrace()
                    }
                }
            }
        })
    }


    private fun getDiscoverLast() {
        api?.let {
            // The result goes to the subclass's showPoint, and any error goes to ErrorHandler.
            it.discoverLast.trans().subscribe({
                showPoint(it)
            }, ErrorHandler())
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible refreshes only the header data, not the message list; the null check
        // skips the calls while the fragment is detached.
        if (isVisibleToUser && context != null) {
            getDiscoverLast()
            getDiscover()
        }
    }

    /**
     * Does the same reload as pull to refresh but without turning on the spinner, and only while
     * attached.
     */
    fun refreshLast() {
        if (context != null) {
            getDiscoverLast()
            getDiscover()
            curPage = 1
            getInfoData()
        }
    }

    private fun showActivityList(bean: DiscoverBean?){
        // A null bean changes nothing. Otherwise the activity section is shown only when
        // socialActivityInfo exists, and the circle section only when isShow is non-null and true.
        if (bean != null) {
            if (bean?.socialActivityInfo != null) {
                actList.clear()
                actList.add(bean.socialActivityInfo)
                activityAdapter.notifyDataSetChanged()
            }
            activityLayoutVisible(bean?.socialActivityInfo != null)
            circleLayoutVisible(bean?.isShow !=null && bean.isShow)

        }
    }

    abstract fun activityLayoutVisible(visible:Boolean)

    abstract fun circleLayoutVisible(visible: Boolean)

    abstract fun getHeadLayoutId():Int

    /**
     * Receives the discoverLast result, which may be null.
     */
    abstract fun showPoint(bean:DiscoverLastBean?)
}
