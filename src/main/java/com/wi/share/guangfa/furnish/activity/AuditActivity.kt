/*
 * Shows the review status of a decoration application for the user's most recently saved house,
 * with actions to revoke it, edit it or pay the deposit. On open, address() fills the header from
 * saved address history, then staffCheckInfo() loads check records through FurnishManager. It
 * hands the list to AuditAdapter and uses only the first record to set decorationId, earnestMoney,
 * the status badge and which buttons show. The click handlers read those fields at click time, so
 * their behaviour depends on the latest load. The screen closes itself when a PayEvent or
 * UpdatesEvent is posted on the EventBus.
 */
package com.wi.share.guangfa.furnish.activity

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.hx.communityforhkyn.model.domain.StaffCheckInfoDto
import com.hx.communityforhkyn.model.event.PayEvent
import com.hx.communityforhkyn.model.event.UpdatesEvent
import com.hx.communityforhkyn.model.manager.FurnishManager
import com.orhanobut.logger.Logger
import com.ray.common.dialogs.Dialogx
import com.ray.common.ui.activity.BaseActivity
import com.selsatra.common.utlis.CollectionVerify
import com.selsatra.common.utlis.Toasts
import com.belvabex.common.utils.PreferenceUtils
import com.wi.share.guangfa.furnish.R
import com.wi.share.guangfa.furnish.adapter.AuditAdapter
import android.support.v4.content.ContextCompat
import kotlinx.android.synthetic.main.activity_audit.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/guangfa_furnish/AuditActivity")
class AuditActivity : BaseActivity() {

    /**
     * Created in initViewsAndEvents before staffCheckInfo() runs; both network methods dereference
     * it.
     */
    private lateinit var furnishManager: FurnishManager
    /**
     * houseId is only set by address() when the saved address history is non-empty; otherwise it
     * stays empty.
     */
    private var houseId: String = ""
    /**
     * Must be assigned before staffCheckInfo() is called, because onNext passes the loaded list to
     * it.
     */
    lateinit var auditAdapter: AuditAdapter
    /**
     * Sent to FurnishPayActivity under the EarnestMoney key.
     */
    lateinit var earnestMoney: String

    /**
     * Starts empty and is taken from the first loaded record via toString(), so a null id on that
     * record becomes the text "null" rather than staying empty.
     */
    var decorationId = ""

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_audit
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        setTitle("资料审核")
        // Runs before the load so its default badge shows until a loaded check status replaces it;
        // it touches only views and preferences, not furnishManager.
        address()
        furnishManager = FurnishManager()
        auditAdapter = AuditAdapter(mContext)
        rvStatus.adapter = auditAdapter
        rvStatus.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // Runs after the manager and adapter exist, since both are used inside the subscription.
        staffCheckInfo()

        tvCancel.setOnClickListener {
            Dialogx.Builder(mContext)
                    .withTitle("撤销")
                    .withMessage("确认要撤销装修申请吗？")
                    .withNegativeText("取消").withNegativeListener { _, dialog -> dialog.dismiss() }
                    .withPositiveText("确定").withPositiveTextColor(Color.parseColor("#ff6c00"))
                    .withPositiveListener { _, dialog ->
                        dialog.dismiss()
                        // Uses whatever decorationId the last load set, which is empty if no
                        // record has arrived yet.
                        revokeDecoration(decorationId)
                    }
                    .build()
                    .show()
        }

        tv_modify_info.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("decorationId", decorationId)
            bundle.putString("houseId", houseId)
            // Passes the Updates key with value 1 so FillInformationActivity gets the same id pair
            // plus this marker.
            bundle.putInt(Updates, 1)
            readyGo(FillInformationActivity::class.java, bundle)
        }

        tv_earnest_money.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("houseId", houseId)
            // With no decoration loaded yet, the button reloads the records instead of opening
            // payment.
            if (decorationId.isNullOrBlank()) {
                staffCheckInfo()
            } else {
                bundle.putString(EarnestMoney, earnestMoney)
                bundle.putString("decorationId", decorationId)
                readyGo(FurnishPayActivity::class.java, bundle)
            }
        }
    }

    /**
     * Shows the loading state, then subscribes to the check-info request. An empty or null list
     * still reaches the adapter, but it leaves decorationId, earnestMoney and the badge as they
     * were.
     */
    private fun staffCheckInfo() {
        showLoading(true)
        furnishManager.staffCheckInfo()
                .subscribe(object : BaseObserver<List<StaffCheckInfoDto>>() {
                    override fun onNext(t: List<StaffCheckInfoDto>?) {
                        super.onNext(t)
                        auditAdapter.setData(t)
                        if (CollectionVerify.isEffective(t)) {
                            val staffCheckInfoDto = t?.get(0)
                            decorationId = staffCheckInfoDto?.decorationId.toString()
                            // earnestMoney is lateinit and is only assigned here, when the list is
                            // non-empty; the deposit button reads it only once decorationId is set.
                            earnestMoney = staffCheckInfoDto?.earnestMoney.toString()
                            // The amount panel is hidden first, so status 0 is the only case that
                            // shows it.
                            layout_amount.visibility = View.GONE
                            // Status label, colours and available actions per check status
                            when (staffCheckInfoDto?.checkStatus) {
                                // Approved is the only status that shows the deposit button. For
                                // example, earnestMoney 500 and sumMoney 2000 display as "￥500"
                                // and "￥2000".
                                0 -> {
                                    tvFurnishStatus.setText("审核通过")
                                    tvFurnishStatus.setTextColor(Color.parseColor("#00c365"))
                                    tvFurnishStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bkg_furnish_status_4))
                                    tvCancel.visibility = View.GONE
                                    tv_modify_info.visibility = View.GONE
                                    tv_earnest_money.visibility = View.VISIBLE
                                    layout_amount.visibility = View.VISIBLE
                                    tv_manage_amount.setText("￥" + staffCheckInfoDto?.earnestMoney.toString())
                                    tv_total_amount.setText("￥" + staffCheckInfoDto?.sumMoney.toString())
                                }
                                // Rejected: the applicant can only edit, with revoke and deposit
                                // hidden.
                                1 -> {
                                    tvFurnishStatus.setText("审核未通过")
                                    tvFurnishStatus.setTextColor(Color.parseColor("#FF4040"))
                                    tvFurnishStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bkg_furnish_status_7))
                                    tvCancel.visibility = View.GONE
                                    tv_modify_info.visibility = View.VISIBLE
                                    tv_earnest_money.visibility = View.GONE
                                }
                                // Statuses 2 and 3 are the only ones where revoking is offered.
                                2 -> {
                                    tvFurnishStatus.setText("审核中")
                                    tvFurnishStatus.setTextColor(Color.parseColor("#FF5309"))
                                    tvFurnishStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bkg_furnish_status_5))
                                    tvCancel.visibility = View.VISIBLE
                                    tv_modify_info.visibility = View.VISIBLE
                                    tv_earnest_money.visibility = View.GONE
                                }
                                3 -> {
                                    tvFurnishStatus.setText("待查验")
                                    tvFurnishStatus.setTextColor(Color.parseColor("#FF4040"))
                                    tvFurnishStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bkg_furnish_status_7))
                                    tvCancel.visibility = View.VISIBLE
                                    tv_modify_info.visibility = View.VISIBLE
                                    tv_earnest_money.visibility = View.GONE
                                }
                                // Statuses 4 and 5 match status 1 in which buttons they show and
                                // differ only in badge text, colour and background.
                                4 -> {
                                    tvFurnishStatus.setText("资料核查中")
                                    tvFurnishStatus.setTextColor(Color.parseColor("#5E5F66"))
                                    tvFurnishStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bkg_furnish_status_8))
                                    tvCancel.visibility = View.GONE
                                    tv_modify_info.visibility = View.VISIBLE
                                    tv_earnest_money.visibility = View.GONE
                                }
                                5 -> {
                                    tvFurnishStatus.setText("查验未通过")
                                    tvFurnishStatus.setTextColor(Color.parseColor("#FF4040"))
                                    tvFurnishStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bkg_furnish_status_7))
                                    tvCancel.visibility = View.GONE
                                    tv_modify_info.visibility = View.VISIBLE
                                    tv_earnest_money.visibility = View.GONE
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Called only from the confirm dialog's positive button, with the decorationId current at that
     * moment.
     */
    private fun revokeDecoration(id: String) {
        showLoading(true, "撤销装修申请中...")
        furnishManager.revokeDecoration(id)
                .subscribe(object : BaseActivity.BaseObserver<Boolean>() {
                    override fun onNext(t: Boolean?) {
                        super.onNext(t)
                        // The screen closes only when the server confirms the revoke.
                        if (t == true) {
                            finish()
                            Toasts.success(mContext, "撤销成功")
                        } else {
                            // On false or null the screen stays open, so the user can retry.
                            Toasts.showToast(mContext, "撤销失败")
                        }
                    }
                })
    }

    /**
     * Reads only the first entry of the saved history. If that is empty or null, the header views,
     * badge and houseId keep their defaults.
     */
    fun address() {
        var historyAddress = PreferenceUtils.getOrgAddressHistory()
        if (!historyAddress.isNullOrEmpty()) {
            Logger.e(Gson().toJson(historyAddress))
            // This houseId is what both the edit and deposit screens receive.
            houseId = historyAddress[0].houseId
            tvName.setText(historyAddress[0].orgName)
            tvAddress.setText(historyAddress[0].detailAddr)
            // Sets a default badge with the same background as status 2; staffCheckInfo() may
            // overwrite it.
            tvFurnishStatus.setText("未装修")
            tvFurnishStatus.setBackgroundDrawable(resources.getDrawable(R.drawable.bkg_furnish_status_5))
            tvFurnishStatus.setTextColor(Color.parseColor("#FF6C00"))
        }
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payEvent(payEvent: PayEvent) {
        finish()
    }

    /**
     * Any UpdatesEvent closes this screen, whatever its contents, as the handler ignores the
     * event's fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updatesEvent(updatesEvent: UpdatesEvent) {
        finish()
    }

    /**
     * Bundle keys shared with the screens this activity launches.
     */
    companion object {
        const val EarnestMoney = "earnestMoney"

        const val Updates = "UPDATES"
    }

}
