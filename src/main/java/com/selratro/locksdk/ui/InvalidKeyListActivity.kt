/*
 * Lists the invalid keys on the current user's card, fetched from the remote service and appended
 * to a RecyclerView adapter. onCreate runs initView before init, because init may show the no-data
 * drawable right away and initView is where that drawable gets its bounds. init looks up the user
 * and card in local storage and calls requestData only when a card exists. requestData's observer
 * moves tvLoadingState between the no-data, error and loaded states. A tap on that text after an
 * error resends the request with the same page value.
 */
package com.selratro.locksdk.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.selratro.locksdk.R
import com.selratro.locksdk.base.BaseActivity
import com.selratro.locksdk.model.adapter.InvalidKeyAdapter
import com.selratro.locksdk.model.bean.dbbean.LockCardBean
import com.selratro.locksdk.model.bean.dbbean.UserInfo
import com.selratro.locksdk.model.http.HttpLegionObserver
import com.selratro.locksdk.model.http.request.RequestInvalidKeyList
import com.selratro.locksdk.model.http.response.ResponseInvalidKeyList
import com.selratro.locksdk.vo.CacheHelper
import com.selratro.locksdk.vo.RxUtil
import com.selratro.smartlocker.model.http.RetrofitFactory

class InvalidKeyListActivity : BaseActivity(), View.OnClickListener {
    /**
     * Page value sent with each request, starting at 1; each non-empty response adds 10, so the
     * second request sends 11.
     */
    private var startPage = 1
    /**
     * Assigned only in init when a card is found; requestData reads it, so calling requestData
     * before that assignment throws.
     */
    private lateinit var cardId: String
    private lateinit var mAdapter: InvalidKeyAdapter
    /**
     * Icons shown above tvLoadingState for the refreshing, error and empty states.
     */
    private lateinit var drawableRefreshing: Drawable
    private lateinit var drawableError: Drawable
    private lateinit var drawableNoData: Drawable

    companion object {

        /**
         * Starts this screen without extras; the user and card come from CacheHelper and local
         * storage instead.
         */
        fun setup(context: Context) {
            val intent = Intent(context, InvalidKeyListActivity::class.java)
            context.startActivity(intent)
        }
    }
    override fun layoutResId() = R.layout.lock_activity_invalid_key_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        init()
    }

    private fun init() {
        // Both !! assertions throw if no extUserId is cached or no local UserInfo matches it.
        val userInfo = UserInfo.queryUserInfoByExtUserId(this, CacheHelper.extUserId!!)!!
        // Nothing to load when the user has no card
        val card = LockCardBean.queryCardByUserId(this, userInfo.cUserId)
        if (card == null) {
            findViewById<TextView>(R.id.tvLoadingState).setCompoundDrawables(null, drawableNoData, null, null)
            findViewById<TextView>(R.id.tvLoadingState).text = resources.getString(R.string.lock_string_no_data)
            // Making the text unclickable keeps onClick from calling requestData while cardId is
            // still unset.
            findViewById<TextView>(R.id.tvLoadingState).isClickable = false
            return
        }
        cardId = card.cardId
        requestData()
    }

    private fun initView() {
        drawableRefreshing = resources.getDrawable(R.drawable.lock_icon_data_refreshing)
        drawableError = resources.getDrawable(R.drawable.lock_icon_data_error1)
        drawableNoData = resources.getDrawable(R.drawable.lock_icon_no_data)
        // setCompoundDrawables draws with each drawable's current bounds, so the bounds are set
        // here to the minimum size before any state is shown.
        drawableRefreshing.setBounds(0, 0, drawableRefreshing.minimumWidth, drawableRefreshing.minimumHeight)
        drawableError.setBounds(0, 0, drawableError.minimumWidth, drawableError.minimumHeight)
        drawableNoData.setBounds(0, 0, drawableNoData.minimumWidth, drawableNoData.minimumHeight)
        // The state text doubles as the retry button after a failed request.
        findViewById<TextView>(R.id.tvLoadingState).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivInvalidKeyBack).setOnClickListener(this)
        mAdapter = InvalidKeyAdapter()
        findViewById<RecyclerView>(R.id.rcvInvalidKeyList).apply {
            layoutManager = LinearLayoutManager(this@InvalidKeyListActivity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(this@InvalidKeyListActivity, LinearLayoutManager.VERTICAL))
            adapter = mAdapter
        }
    }

    /**
     * Sends a one-element card list with the page as a string, applies RxUtil's scheduler
     * transformer, and handles the result in one of four callbacks.
     */
    private fun requestData() {
        val list = ArrayList<String>()
        list.add(cardId)
        RetrofitFactory.legionService
                .getInvalidKeyList(RequestInvalidKeyList(list, startPage.toString()))
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpLegionObserver<ResponseInvalidKeyList>(ResponseInvalidKeyList::class.java) {
                    override fun onSuccess(t: ResponseInvalidKeyList) {
                        // A null or empty list counts as no data, and clicks are disabled so no
                        // retry is offered.
                        if (t.failureKeyAttrList == null || t.failureKeyAttrList.isEmpty()) {
                            findViewById<TextView>(R.id.tvLoadingState).setCompoundDrawables(null, drawableNoData, null, null)
                            findViewById<TextView>(R.id.tvLoadingState).text = resources.getString(R.string.lock_string_no_data)
                            findViewById<TextView>(R.id.tvLoadingState).isClickable = false
                        } else {
                            // For example, a first non-empty page moves startPage from 1 to 11;
                            // the loading container is then hidden so the list becomes visible.
                            startPage += 10
                            findViewById<LinearLayout>(R.id.llLoadingStateContainer).visibility = View.GONE
                            mAdapter.addData(t.failureKeyAttrList)
                        }
                    }

                    // Failure, network error and exception all show the same error icon and retry
                    // text, and the text stays clickable so a tap retries.
                    override fun onFailure(t: ResponseInvalidKeyList) {
                        findViewById<TextView>(R.id.tvLoadingState).setCompoundDrawables(null, drawableError, null, null)
                        findViewById<TextView>(R.id.tvLoadingState).text =
                                Html.fromHtml(resources.getString(R.string.lock_string_data_refresh_failure_click_retry))
                    }

                    override fun onNetworkError(message: String) {
                        findViewById<TextView>(R.id.tvLoadingState).setCompoundDrawables(null, drawableError, null, null)
                        findViewById<TextView>(R.id.tvLoadingState).text =
                                Html.fromHtml(resources.getString(R.string.lock_string_data_refresh_failure_click_retry))
                    }

                    override fun onException(e: Throwable) {
                        // Only this callback logs its cause before showing the error state.
                        e.printStackTrace()
                        findViewById<TextView>(R.id.tvLoadingState).setCompoundDrawables(null, drawableError, null, null)
                        findViewById<TextView>(R.id.tvLoadingState).text =
                                Html.fromHtml(resources.getString(R.string.lock_string_data_refresh_failure_click_retry))
                    }
                })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivInvalidKeyBack -> finish()
            R.id.tvLoadingState -> {
                // The refreshing icon is set with intrinsic bounds, so it needs none of the manual
                // bounds from initView.
                findViewById<TextView>(R.id.tvLoadingState).text = resources.getString(R.string.lock_string_loading_with_dot)
                findViewById<TextView>(R.id.tvLoadingState).setCompoundDrawablesWithIntrinsicBounds(null, drawableRefreshing, null, null)
                requestData()
            }
        }
    }
}
