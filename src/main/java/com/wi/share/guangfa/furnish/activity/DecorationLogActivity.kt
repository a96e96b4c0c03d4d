/*
 * Builds a renovation-management screen with three parts: a header naming the most recent saved
 * address, a deposit and refund section, and a paged progress log below it. initViewsAndEvents
 * sets up the title and then calls address(), initFeeRecycleView, initFeeData, initLogData and
 * initListener in that order. The fee adapter must exist before the fee response arrives, because
 * onNext passes rows to it. decorationFeeBean is filled by each fee response and read later by the
 * refund button's click handler. Pull-to-refresh and a successful refund application both reload
 * the fee section and the log.
 */
package com.wi.share.guangfa.furnish.activity

import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.hx.communityforhkyn.model.body.ApplyDepositBody
import com.hx.communityforhkyn.model.domain.DecorationFeeBean
import com.hx.communityforhkyn.model.domain.DecorationProgressDto
import com.hx.communityforhkyn.model.manager.FurnishManager
import com.orhanobut.logger.Logger
import com.ray.common.ui.activity.BaseLoadMoreActivity
import com.ray.common.ui.adapter.BaseLoadMoreRecyclerAdapter
import com.ray.common.ui.utils.BaseLoadMoreHelper
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.CommonUtils
import com.belvabex.common.utils.PreferenceUtils
import com.belvabex.common.utils.ToastUtils
import com.belvabex.common.view.MessageDialog
import com.wi.share.guangfa.furnish.R
import com.wi.share.guangfa.furnish.adapter.DecorationFeeAdapter
import com.wi.share.guangfa.furnish.adapter.DecorationLogProgressAdapter
import kotlinx.android.synthetic.main.activity_decoration_log.*
import rx.Observable

/**
 * 装修管家
 */
@Route(path = "/guangfa_furnish/DecorationLogActivity")
class DecorationLogActivity : BaseLoadMoreActivity<DecorationProgressDto>() {
    /**
     * Created in initLogData. scrollLoadMore and pullLoad dereference it with !!, so they depend
     * on initLogData having run first.
     */
    private var loadMoreHelper: BaseLoadMoreHelper<DecorationProgressDto>? = null

    lateinit var furnishManager: FurnishManager
    private var houseId : String? = null
    private var decorationId: String = ""
    /**
     * Null when no extras bundle is passed, and -1 when the bundle lacks the "FurnishType" key.
     */
    private var furnishType:Int ? = -1


    override fun getBundleExtras(extras: Bundle?) {
        super.getBundleExtras(extras)
        furnishType = extras?.getInt("FurnishType", -1)
        // With a null bundle the safe call yields null, and toString() turns that into the text
        // "null", so decorationId is never a Kotlin null.
        decorationId = extras?.getString("decorationId", "").toString()
        Logger.e(decorationId)
    }


    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_decoration_log
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        super.initViewsAndEvents(savedInstanceState)
        furnishManager = FurnishManager()

        setTitle("装修管家")

        val tvTitleRight = findViewById<TextView>(R.id.title_right_tv)

        // initTitleRightText supplies the label, and the two lines after it restyle the same
        // title_right_tv view to a grey colour and 16sp.
        initTitleRightText("装修须知")
        tvTitleRight.setTextColor(ContextCompat.getColor(mContext, R.color.common_divide_5e5e66))
        tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        address()
        initFeeRecycleView()
        initFeeData()
        initLogData()
        initListener()
    }

    override fun onTitleRightClick(view: View?) {
        super.onTitleRightClick(view)

        ArouterUtils.startActivity("/uama_main/FitmentNoticeActivity")
    }

    // 地址加载
    fun address() {
        // Only the first history entry is used as the current house. If the list is null or empty,
        // the header views keep their layout defaults and houseId stays null.
        val list = PreferenceUtils.getOrgAddressHistory()
        if (list != null && list.isNotEmpty()) {
            Logger.e(Gson().toJson(list))
            val bean = list[0]
            houseId = bean.houseId
            findViewById<TextView>(R.id.tvName).text = bean.orgName
            findViewById<TextView>(R.id.tvAddress).text = bean.detailAddr

            // Starts as "in progress" (装修中) in blue. initFeeData may later switch it to finished
            // (已装修) in green.
            findViewById<TextView>(R.id.tvFurnishStatus).text = "装修中"
            findViewById<TextView>(R.id.tvFurnishStatus).setBackgroundDrawable(resources.getDrawable(R.drawable.bkg_furnish_status_6))
            findViewById<TextView>(R.id.tvFurnishStatus).setTextColor(Color.parseColor("#1677FF"))
        }
    }



    lateinit var decorationFeeAdapter: DecorationFeeAdapter
    lateinit var decorationFeeBean: DecorationFeeBean
    private fun initFeeRecycleView() {
        recycler_view_fee.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        decorationFeeAdapter = DecorationFeeAdapter(mContext)
        recycler_view_fee.adapter = decorationFeeAdapter
        recycler_view_fee.isFocusable = false
    }

    /**
     * Fetches deposit details for decorationId and rebuilds the fee section from them. onError
     * only defers to BaseObserver, so on failure the section keeps whatever it last showed.
     */
    fun initFeeData() {
        furnishManager
            .getDepositDetail(decorationId)
            .subscribe(object :BaseObserver<DecorationFeeBean>(){
            override fun onError(e: Throwable?) {
                super.onError(e)
            }

            override fun onNext(t: DecorationFeeBean?) {
                super.onNext(t)
                Log.d("print-->", "onNext: ${Gson().toJson(t)}")
                // A null body or an empty amountList hides the whole fee section instead of
                // showing an empty list.
                if (t == null) {
                    layout_decoration_fee.visibility = View.GONE
                } else {
                    decorationFeeBean = t
                    var list = t.amountList
                    if (CommonUtils.isEmpty(list)) {
                        layout_decoration_fee.visibility = View.GONE
                    } else {
                        layout_decoration_fee.visibility = View.VISIBLE
                        // For any refund state of 1 or above, a synthetic "退款状态" row is appended
                        // to the server's amount list. Its detail is mapped from 1 to 4, so a
                        // status of 5 adds the row with no detail set.
                        if (t.returnStatus>=1) {
                            val bean = DecorationFeeBean.AmountListBean()
                            bean.setTitle("退款状态")
                            when(t.returnStatus) {
                                1 -> bean.detail = "审核中"
                                2 -> bean.detail = "退款中"
                                3 -> bean.detail = "已审核"
                                4 -> bean.detail = "已退款"
                            }
                            list.add(bean)
                        }
                        decorationFeeAdapter.setData(list)
                        var stageName = t.stageName
                        Log.d("print-->", "onNext stageName: $stageName")
                        // Refund controls appear only at the completion-acceptance stage. Example
                        // with that stage: returnStatus 0 shows "申请退款" and the deposit; 1 hides
                        // the button while the request is under review; 3 shows "确认金额" with
                        // returnAmount and any fine; 2, 4 or any other value shows "退款详情".
                        if ("竣工验收" == stageName) {
                            tv_status.visibility = View.VISIBLE
                            when (t.returnStatus) {
                                0 -> { tv_status.text = "申请退款"
                                    tv_total_amount.text = "已付款 ${t.depositAmount}"
                                    tv_status.visibility = View.VISIBLE
                                }
                                1 -> {tv_status.text = "申请退款"
                                    tv_total_amount.text = "已付款 ${t.depositAmount}"
                                    tv_status.visibility = View.GONE
                                }
                                3 -> { tv_status.text = "确认金额"
                                    tv_total_amount.text = "已付款 ${t.returnAmount}"
                                    tv_status.visibility = View.VISIBLE
                                    // The deduction line appears only when fineAmount is
                                    // non-empty. Otherwise it is hidden so a stale value from an
                                    // earlier response does not remain.
                                    if (!CommonUtils.isEmpty(t.fineAmount)) {
                                        tv_return_amount.visibility = View.VISIBLE
                                        tv_return_amount.text = "扣款金额：${t.fineAmount}"
                                    } else {
                                        tv_return_amount.visibility = View.GONE
                                    }
                                }
                                else -> {  tv_status.text = "退款详情"
                                    tv_total_amount.text = "退款金额 ${t.returnAmount}"
                                    tv_status.visibility = View.VISIBLE
                                    if (!CommonUtils.isEmpty(t.fineAmount)) {
                                        tv_return_amount.visibility = View.VISIBLE
                                        tv_return_amount.text = "扣款金额：${t.fineAmount}"
                                    } else {
                                        tv_return_amount.visibility = View.GONE
                                    }
                                }
                            }
                            // Reaching this stage marks the header as finished in green,
                            // overriding the default set in address().
                            findViewById<TextView>(R.id.tvFurnishStatus).text = "已装修"
                            findViewById<TextView>(R.id.tvFurnishStatus).background = ContextCompat.getDrawable(mContext, R.drawable.bkg_furnish_status_4)
                            findViewById<TextView>(R.id.tvFurnishStatus).setTextColor(Color.parseColor("#00c365"))
                        } else {
                            // At every other stage the refund widgets are hidden and the header
                            // goes back to "in progress", so a refresh after a stage change resets
                            // it correctly.
                            tv_status.visibility = View.GONE
                            tv_return_amount.visibility = View.GONE
                            tv_total_amount.text = "已付款 ${t.depositAmount}"
                            findViewById<TextView>(R.id.tvFurnishStatus).text = "装修中"
                            findViewById<TextView>(R.id.tvFurnishStatus).background = ContextCompat.getDrawable(mContext, R.drawable.bkg_furnish_status_6)
                            findViewById<TextView>(R.id.tvFurnishStatus).setTextColor(Color.parseColor("#1677FF"))
                        }

                    }
                }
            }

        })
    }


    fun initLogData() {
        // Pages are loaded by the current asset's roomId, not by decorationId or houseId.
        loadMoreHelper = object : BaseLoadMoreHelper<DecorationProgressDto>(this, this) {
            override fun load(pageIndex: Int, pageSize: Int): Observable<out Collection<DecorationProgressDto>> {
                return furnishManager.decorationProgressList(DataConstants.getCurrentAssetBean().roomId,pageIndex, pageSize)
            }

        }
        // Starts from the first page. Later pages come through scrollLoadMore.
        loadMoreHelper!!.loadData()

        // Each call of initLogData registers one more scroll listener, and applyDeposit calls it
        // again after every successful submission.
        listRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Pull-to-refresh is enabled only when the list is empty or scrolled to its top.
                // For example, a first child whose top is -30 disables it, so dragging down
                // scrolls the list instead of refreshing it.
                refreshLayout.isEnabled =
                    recyclerView.childCount == 0 || recyclerView.getChildAt(0).top >= 0

            }
        })
    }


    /**
     * The base class takes this adapter to render progress entries for the helper's pages.
     */
    override fun getAdapter(): BaseLoadMoreRecyclerAdapter<DecorationProgressDto> {
        return DecorationLogProgressAdapter(mContext)
    }

    override fun scrollLoadMore() {
        loadMoreHelper!!.loadDataMore()
    }

    /**
     * Reloads both the fee section and the first log page, keeping the header status in step with
     * the log.
     */
    override fun pullLoad() {
        initFeeData()
        loadMoreHelper!!.loadData()
    }

    private fun initListener() {
        // Opens the information page for the same decorationId that came in through the extras.
        tv_view_info.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("decorationId",decorationId)
            ArouterUtils.startActivity("/guangfa_furnish/DecorationInformationActivity",bundle)
        }

        // Acts on the returnStatus from the last fee response. Statuses 0 and 1 ask for
        // confirmation and then submit a refund for the full depositAmount. Any other status opens
        // the refund detail page.
        tv_status.setOnClickListener{
            when(decorationFeeBean.returnStatus) {
                0 ->{
                    MessageDialog.showRefundDialog(mContext){
                        applyDeposit(decorationFeeBean.depositAmount,decorationId)
                    }
                }
                1 ->{
                    MessageDialog.showRefundDialog(mContext){
                        applyDeposit(decorationFeeBean.depositAmount,decorationId)
                    }
                }
                else -> {
                    val bundle = Bundle()
                    bundle.putString("decorationId",decorationId)
                    ArouterUtils.startActivity("/guangfa_furnish/RefundDetailActivity", bundle)
                }

            }
        }
    }

    /**
     * Submits the refund request. On success it shows a "submitted, awaiting review" toast and
     * reloads the fee section and the log, so the button and status reflect the new returnStatus.
     * onError only defers to BaseObserver.
     */
    private fun applyDeposit(amount:String,decorationId:String) {
        val depositBody = ApplyDepositBody()
        depositBody.setAmount(amount)
        depositBody.setDecorationId(decorationId)
        furnishManager.applyDeposit(depositBody).subscribe(object : BaseObserver<String>(){
            override fun onError(e: Throwable?) {
                super.onError(e)
            }

            override fun onNext(t: String?) {
                super.onNext(t)
                ToastUtils.showTextToast(mContext, "已提交，请耐心等待审核")
                initFeeData()
                initLogData()
            }
        })
    }



}
