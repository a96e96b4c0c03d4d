/*
 * Shows the unlock history of the current user's card in a list that merges rows from the local
 * database with rows fetched from the server. loadData builds a local SQL query and a server
 * request from the same six search fields and zips the two results. Local rows are marked not
 * uploaded and server rows uploaded, then everything is merged into mList, sorted and handed to
 * the adapter. Each load passes through loadData, whether it is the first refresh, a new filter
 * set returned by LockScreenActivity, a retry tap or a load-more from the adapter, and every
 * subscription is held in mDisposables until onDestroy.
 */
package com.selratro.locksdk.ui

import android.app.Activity
import android.arch.persistence.db.SupportSQLiteQueryBuilder
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.selratro.locksdk.R
import com.selratro.locksdk.constant.Constants
import com.selratro.locksdk.model.adapter.OpenHistoryAdapter
import com.selratro.locksdk.model.bean.dbbean.LockCardBean
import com.selratro.locksdk.model.bean.dbbean.OpenHistoryBean
import com.selratro.locksdk.model.bean.dbbean.UserInfo
import com.selratro.locksdk.model.db.LockDataBase
import com.selratro.locksdk.model.http.request.OpenHistoryRequest
import com.selratro.locksdk.model.http.response.OpenHistoryResponse
import com.selratro.locksdk.utils.L
import com.selratro.locksdk.vo.CacheHelper
import com.selratro.locksdk.vo.RxUtil
import com.selratro.recycleradapter.BaseQuickAdapter
import com.selratro.smartlocker.model.http.RetrofitFactory

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Collections

class OpenHistoryActivity : Activity(), View.OnClickListener {

    /**
     * Request code for LockScreenActivity; onActivityResult accepts only results that carry it.
     */
    private val SEARCH_CODE = 1001
    //服务器请求所需的数据
    private var mList = ArrayList<OpenHistoryBean>()
    /**
     * Row offset sent to the server, not a page number. It is reset to 1 whenever the list is
     * reloaded from scratch.
     */
    private var currentPage = 1
    /**
     * Holds every load's subscription so that onDestroy can drop any that are still running.
     */
    private val mDisposables = CompositeDisposable()
    //本地和服务器数据合并所需要的数据
    private lateinit var mAdapter: OpenHistoryAdapter

    //用于搜索所需的数据
    private var searchUnLockType: String? = null
    /**
     * A null or empty value means the filter is off, both for the local query and for the server
     * request.
     */
    private var searchWords: String? = null
    private var searchStartDate: String? = null
    private var searchEndDate: String? = null
    private var searchStartTime: String? = null
    private var searchEndTime: String? = null

    /**
     * These drawables are used by the retry label. They are bound in initView before any load,
     * because the error consumer draws drawableError.
     */
    private lateinit var drawableRefreshing: Drawable
    private lateinit var drawableError: Drawable
    private lateinit var drawableNoData: Drawable

    /**
     * initAdapter must run before initView, which assigns mAdapter to the RecyclerView, and both
     * must run before init starts the first load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lock_activity_open_history)
        initAdapter()
        initView()
        init()
    }

    private fun initView() {
        drawableRefreshing = resources.getDrawable(R.drawable.lock_icon_data_refreshing)
        drawableError = resources.getDrawable(R.drawable.lock_icon_data_error1)
        drawableNoData = resources.getDrawable(R.drawable.lock_icon_no_data)
        // setCompoundDrawables draws nothing for a drawable whose bounds are unset, so each one
        // gets its natural size here.
        drawableRefreshing.setBounds(0, 0, drawableRefreshing.minimumWidth, drawableRefreshing.minimumHeight)
        drawableError.setBounds(0, 0, drawableError.minimumWidth, drawableError.minimumHeight)
        drawableNoData.setBounds(0, 0, drawableNoData.minimumWidth, drawableNoData.minimumHeight)
        findViewById<ImageView>(R.id.ivOHBack).setOnClickListener(this)
        findViewById<TextView>(R.id.tvOHisScreen).setOnClickListener(this)
        findViewById<TextView>(R.id.tvLoadingState).setOnClickListener(this)
        val rcv = findViewById<RecyclerView>(R.id.rcvOHis)
        rcv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rcv.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        rcv.adapter = mAdapter
    }

    private fun initAdapter() {
        mAdapter = OpenHistoryAdapter()
        // The empty view and the load-more listener act on this RecyclerView, which initView sets
        // up again afterwards.
        mAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rcvOHis))
        mAdapter.emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null, false)
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // currentPage is sent as request.startNum, so it acts as a row offset, not a page
                // number: 1, then 16, 31, and so on. The step of 15 must stay in line with the
                // 15-row page size checked after each load.
                currentPage += 15
                loadData(true)
            }
        },findViewById<RecyclerView>(R.id.rcvOHis))
    }

    //第一次启动时刷新数据
    private fun init() {
        loadData(false)
    }

    /**
     * isLoadMore decides three things: whether the local query runs, whether a server error is
     * swallowed, and whether mList is cleared before the merge. If there is no cached user or
     * card, the loading container is hidden and nothing is loaded. The `!!` throws when
     * CacheHelper holds no extUserId.
     */
    private fun loadData(isLoadMore: Boolean) {
        //本地数据库数据
        val userInfo = UserInfo.queryUserInfoByExtUserId(this@OpenHistoryActivity, CacheHelper.extUserId!!)
        val card = if (userInfo == null) null else LockCardBean.queryCardByUserId(this@OpenHistoryActivity,userInfo.cUserId)
        if (card == null){
            findViewById<LinearLayout>(R.id.llLoadingStateContainer).visibility = View.GONE
            return
        }
        val localObservable = Observable
                .create(ObservableOnSubscribe<List<OpenHistoryBean>> { emitter ->
                    if (isLoadMore) {//上拉加载更多，只取服务器数据
                        // A load-more fetches only the next server page, because the local rows
                        // were already merged on the refresh.
                        emitter.onNext(ArrayList())
                    } else {
                        if (userInfo == null) {
                            // TODO 有id但是没查到对应的用户信息
                            emitter.onNext(ArrayList<OpenHistoryBean>())
                        } else {
                            //TODO 开始获取本地的数据
                            //拼接sql语句，查询值通过参数绑定传入
                            val sql = StringBuilder("cardId = ?")
                            // Each `?` appended below is matched by an arg added in the same
                            // order, so the two lists must stay in step.
                            val args = ArrayList<Any?>()
                            args.add(card.cardId)
                            //如果存在开始和结束时间
                            if (!TextUtils.isEmpty(searchStartTime) && !TextUtils.isEmpty(searchEndTime)) {
                                // Both sides are cast to int, so times compare by numeric value:
                                // for example 900 falls below 1000, although as text "900" sorts
                                // after "1000".
                                sql.append(" AND CAST(txnTm as int) BETWEEN cast(? as int) AND cast(? as int)")
                                args.add(searchStartTime)
                                args.add(searchEndTime)
                            }
                            //如果查询的有指定日期
                            if (!TextUtils.isEmpty(searchStartDate)) {
                                // With an end date the local rows are matched to the whole range;
                                // without one, only the start date is matched, and exactly.
                                if (!TextUtils.isEmpty(searchEndDate)) {
                                    sql.append(" and txnDt BETWEEN ? AND ?")
                                    args.add(searchStartDate)
                                    args.add(searchEndDate)
                                } else {
                                    sql.append(" and txnDt =  ?")
                                    args.add(searchStartDate)
                                }
                            }
                            //是否根据名称搜索
                            if (!TextUtils.isEmpty(searchWords)) {
                                // The same pattern matches either column, so the word counts as
                                // found anywhere inside a branch name or a lock name.
                                sql.append(" and (brhName LIKE ? OR lockName LIKE ?)")
                                args.add("%$searchWords%")
                                args.add("%$searchWords%")
                            }
                            //是否根据开门类型搜索
                            if (!TextUtils.isEmpty(searchUnLockType)) {
                                sql.append(" and unLockType = ?")
                                args.add(searchUnLockType)
                            } else
                                sql.append(" and unLockType in('${Constants.TYPE_UNLOCK_BLUETOOTH}','${Constants.TYPE_UNLOCK_PWD}')")
                            val query = SupportSQLiteQueryBuilder.builder("OpenHistoryBean").selection(sql.toString(), args.toTypedArray()).create()
                            val cursor = LockDataBase.getInstance(this@OpenHistoryActivity).query(query)
                            val beans = ArrayList<OpenHistoryBean>()
                            while (cursor.moveToNext()) {
                                // Columns are looked up by name, so the order of columns in the
                                // table does not matter. The stored int flag is read as true when
                                // it is nonzero.
                                val id = cursor.getInt(cursor.getColumnIndex("id"))
                                val cardId = cursor.getString(cursor.getColumnIndex("cardId"))
                                val termId = cursor.getString(cursor.getColumnIndex("termId"))
                                val resCd = cursor.getString(cursor.getColumnIndex("resCd"))
                                val unLockType = cursor.getString(cursor.getColumnIndex("unLockType"))
                                val lockName = cursor.getString(cursor.getColumnIndex("lockName"))
                                val txnDt = cursor.getString(cursor.getColumnIndex("txnDt"))
                                val txnTm = cursor.getString(cursor.getColumnIndex("txnTm"))
                                val brhName = cursor.getString(cursor.getColumnIndex("brhName"))
                                val uploaded = cursor.getInt(cursor.getColumnIndex("uploaded"))
                                val bean = OpenHistoryBean(id, cardId, termId, resCd, unLockType, lockName, txnDt, txnTm, brhName, uploaded != 0)
                                beans.add(bean)
                            }
                            cursor.close()
                            // The database is closed once the cursor is read, so every load
                            // reopens it through getInstance.
                            LockDataBase.close()
                            // Every local row is marked not uploaded, whatever its stored flag
                            // says, so the merge treats each one as a local copy.
                            for (bean in beans) {
                                bean.uploaded = false
                            }
                            emitter.onNext(beans)
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        //服务器数据
        val request = OpenHistoryRequest()
        // Only this one card is asked for, and the offset is the current value of currentPage.
        val cardIdList = ArrayList<String>()
        cardIdList.add(card.cardId)
        request.cardIdList = cardIdList
        request.startNum = currentPage
        if (!TextUtils.isEmpty(searchStartTime))
            request.startTxnTm = searchStartTime
        if (!TextUtils.isEmpty(searchEndTime))
            request.endTxnTm = searchEndTime
        if (!TextUtils.isEmpty(searchStartDate))
            request.startTxnDt = searchStartDate
        if (!TextUtils.isEmpty(searchEndDate))
            request.endTxnDt = searchEndDate
        if (!TextUtils.isEmpty(searchWords))
            request.searchName = searchWords
        if (!TextUtils.isEmpty(searchUnLockType))
            request.unLockType = searchUnLockType
        val serverObservable = RetrofitFactory.legionService.getOpenHistoryList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // On a refresh the server call falls back to an empty OpenHistoryResponse on error, so zip
        // still emits and a network failure shows only local rows; on a load-more the error reaches
        // the error consumer below, which also handles failures in the local query or the merge.
        mDisposables.add(Observable.zip(localObservable, serverObservable.onErrorReturn { e -> if (isLoadMore) throw e else OpenHistoryResponse() },
                BiFunction<List<OpenHistoryBean>, OpenHistoryResponse, List<OpenHistoryBean>> { openHistoryBeans, openHistoryResponse ->
                    val list = ArrayList<OpenHistoryBean>()
                    list.addAll(openHistoryBeans)
                    // The server puts the rows as JSON text in message, which is parsed a second
                    // time. When message is null, only the local rows pass on. Each parsed server
                    // row is marked uploaded so the merge can tell it from a local row.
                    if (null != openHistoryResponse.message) {
                        val lohb = Gson().fromJson(openHistoryResponse.message, OpenHistoryResponse::class.java)
                        for (bean in lohb.list)
                            bean.uploaded = true
                        list.addAll(lohb.list)
                    }
                    list
                })
                .compose(RxUtil.applySchedulers())
                .subscribe(Consumer<List<OpenHistoryBean>> {
                    L.i("open history")
                    // A successful load hides the loading and error state.
                    findViewById<LinearLayout>(R.id.llLoadingStateContainer).visibility = View.GONE
                    if (!isLoadMore)
                        mList.clear()  //下拉刷新的时候需要清空数据，否则数据会重复
                    // A record both stored locally and on the server is listed once, as the server's.
                    for (bean in it) {
                        // The match needs different uploaded flags. If a local row (uploaded
                        // false) has card A, term T, date D and time X, and a server row with
                        // those same keys arrives, the server row replaces it. A local row that
                        // arrives after its server twin is dropped. Two server rows with equal
                        // keys are both kept.
                        val same = mList.indexOfFirst { old -> old.uploaded != bean.uploaded && isSameRecord(old, bean) }
                        if (same < 0) mList.add(bean) else if (bean.uploaded) mList[same] = bean
                    }
                    // The sort order comes from OpenHistoryBean's own comparison, and the sort
                    // runs over the whole accumulated list, not only the new rows.
                    Collections.sort(mList)
                    mAdapter.replaceData(mList)
                    // The batch counted here is the merged one, so on a refresh the local rows
                    // count toward the 15 as well. Below 15, the adapter stops asking for more.
                    if (it.size < 15) {
                        mAdapter.loadMoreEnd()
                    } else {
                        mAdapter.loadMoreComplete()
                    }
                }, Consumer<Throwable> {
                    // The retry label is shown with the error icon and made clickable again.
                    // Tapping it goes through the tvLoadingState branch of onClick.
                    findViewById<LinearLayout>(R.id.llLoadingStateContainer).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvLoadingState).isClickable = true
                    findViewById<TextView>(R.id.tvLoadingState).setCompoundDrawables(null, drawableError, null, null)
                    findViewById<TextView>(R.id.tvLoadingState).text = Html.fromHtml(resources.getString(R.string.lock_string_data_refresh_failure_click_retry))
                    it.printStackTrace()
                    // loadMoreFail lets the adapter offer another load-more attempt; currentPage
                    // is rolled back, so that retry asks for the same offset again.
                    if (isLoadMore)
                        currentPage -= 15
                    mAdapter.loadMoreFail()
                }))
    }

    override fun onClick(v: View?) {
        // v is nullable, so a null view matches no branch and does nothing.
        when (v?.id) {
            R.id.ivOHBack -> {
                finish()
            }
            R.id.tvOHisScreen -> {
                // Only the filters that are set are passed on, so LockScreenActivity receives
                // exactly the active search.
                val intent = Intent(this, LockScreenActivity::class.java)
                if (!TextUtils.isEmpty(searchUnLockType))
                    intent.putExtra(LockScreenActivity.PARAM_KEY_UNLOCK_TYPE, searchUnLockType)
                if (!TextUtils.isEmpty(searchWords))
                    intent.putExtra(LockScreenActivity.PARAM_KEY_SEARCH_WORDS, searchWords)
                if (!TextUtils.isEmpty(searchStartDate))
                    intent.putExtra(LockScreenActivity.PARAM_KEY_START_UNLOCK_DT, searchStartDate)
                if (!TextUtils.isEmpty(searchEndDate))
                    intent.putExtra(LockScreenActivity.PARAM_KEY_END_UNLOCK_DT, searchEndDate)
                if (!TextUtils.isEmpty(searchStartTime))
                    intent.putExtra(LockScreenActivity.PARAM_KEY_START_UNLOCK_TM, searchStartTime)
                if (!TextUtils.isEmpty(searchEndTime))
                    intent.putExtra(LockScreenActivity.PARAM_KEY_END_UNLOCK_TM, searchEndTime)
                startActivityForResult(intent, SEARCH_CODE)
            }
            R.id.tvLoadingState -> {
                // The label is made unclickable while loading, so repeated taps cannot start extra
                // loads. The error consumer makes it clickable again.
                findViewById<TextView>(R.id.tvLoadingState).isClickable = false
                findViewById<TextView>(R.id.tvLoadingState).text = resources.getString(R.string.lock_string_loading_with_dot)
                findViewById<TextView>(R.id.tvLoadingState).setCompoundDrawables(null, drawableRefreshing, null, null)
                // A retry always reloads from the first offset, whatever the list had reached
                // before.
                currentPage = 1
                loadData(false)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled search or a missing result Intent leaves the filters and the list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == SEARCH_CODE && data != null) {
            // All six fields are overwritten. A key missing from the result becomes null, which
            // turns that filter off.
            searchUnLockType = data.getStringExtra(LockScreenActivity.PARAM_KEY_UNLOCK_TYPE)
            searchStartDate = data.getStringExtra(LockScreenActivity.PARAM_KEY_START_UNLOCK_DT)
            searchEndDate = data.getStringExtra(LockScreenActivity.PARAM_KEY_END_UNLOCK_DT)
            searchWords = data.getStringExtra(LockScreenActivity.PARAM_KEY_SEARCH_WORDS)
            searchStartTime = data.getStringExtra(LockScreenActivity.PARAM_KEY_START_UNLOCK_TM)
            searchEndTime = data.getStringExtra(LockScreenActivity.PARAM_KEY_END_UNLOCK_TM)
            currentPage = 1//上拉加载更多的请求起始页
            loadData(false)
        }
    }

    override fun onDestroy() {
        // clear disposes of pending loads, so their consumers do not touch views after the
        // activity has gone.
        mDisposables.clear()
        super.onDestroy()
    }

    /**
     * Two rows are the same record when card, terminal, date and time all match. The id and the
     * uploaded flag are not compared.
     */
    private fun isSameRecord(a: OpenHistoryBean, b: OpenHistoryBean): Boolean =
            a.cardId == b.cardId && a.termId == b.termId && a.txnDt == b.txnDt && a.txnTm == b.txnTm
}
