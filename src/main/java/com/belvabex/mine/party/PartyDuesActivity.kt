/*
 * Shows one month's party dues and lets the user move between months and start a payment order.
 * initialized wires the clicks and runs the first loadData. It also registers for ChangeDateEvent,
 * which loads another month the same way. updateUI turns each index response into views and into
 * the shared fields curDate, preDate, nextDate, shouldMinPayMoney and the two clickable flags,
 * which later taps read. goToPay checks the input against that minimum, posts an order and opens
 * checkout for a result; onActivityResult then shows success and reloads. The isLoading flag is
 * shared by both requests and blocks paying and month stepping while one is running.
 */
package com.belvabex.mine.party

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.alibaba.android.arouter.facade.annotation.Route
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.ProductUtils
import com.belvabex.mine.R
import com.belvabex.mine.party.service.ChangeDateEvent
import com.belvabex.mine.party.service.MoneyTextWatcher
import com.belvabex.mine.party.service.PartyDuesService
import com.belvabex.mine.party.service.PartyDuesUtils
import com.belvabex.mine.party.service.PartyIndexBean
import com.belvabex.mine.party.service.PartyOrderResult

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

@Route(path = "/uama_mine/PartyDuesActivity")
class PartyDuesActivity : BaseActivity() {

    /**
     * Set true when a request starts and cleared in onEnd; goToPay, preMonth and nextMonth return
     * at once while it is set, so such taps are dropped, not queued.
     */
    private var isLoading = false//正在加载
    /**
     * Set only by setNextBtnState, from whether the last index response had a last entry.
     */
    private var nextClickable = false//能否点击下个月
    private var preClickable = false//能否点击上个月
    /**
     * Parsed from middle.partyDues in updateUI, and 0.0 when that does not parse, so then any
     * input of zero or more passes goToPay.
     */
    private var shouldMinPayMoney = 0.0//期间应该最少缴纳的党费
    /**
     * Holds the parsed Double's toString, so input "50" is sent as "50.0"; onActivityResult reuses
     * it for the success screen.
     */
    private var mPayMoney = ""//党费缴纳金额
    /**
     * Taken from the response's payMonth, not from the requested date; it is sent as payMonth on
     * the order and reloaded after payment.
     */
    private var curDate = ""//当前月份
    private var preDate = ""//上个月
    private var nextDate = ""//下个月

    private val mService = RetrofitManager.createService(PartyDuesService::class.java)

    override fun getLayoutId(): Int {
        return R.layout.party_dues_activity
    }

    override fun initialized() {
        findViewById<ImageView>(R.id.back_view).setOnClickListener { this.onBackPressed() }
        findViewById<TextView>(R.id.tx_yesterday).setOnClickListener { preMonth() }
        findViewById<TextView>(R.id.tx_tomorrow).setOnClickListener { nextMonth() }
        findViewById<TextView>(R.id.mPayBtn).setOnClickListener { goToPay() }
        findViewById<RelativeLayout>(R.id.mCalendarView).setOnClickListener { ArouterUtils.startActivity("/uama_mine/PartyDuesCalendarActivity") }
        findViewById<TextView>(R.id.party_info).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("type", "15")
            ArouterUtils.startActivity("/uama_main/PartyProtocolActivity", bundle)
        }
        findViewById<TextView>(R.id.dues_record).setOnClickListener { ArouterUtils.startActivity("/uama_mine/PartyDuesRecordActivity") }

        findViewById<TextView>(R.id.title_view).setText(intent.getStringExtra("title"))
        // The first load is sent with curDate before any response has set it.
        loadData(curDate)
        EventBus.getDefault().register(this)
        findViewById<EditText>(R.id.mMoneyInput).addTextChangedListener(MoneyTextWatcher(findViewById<EditText>(R.id.mMoneyInput)))
    }

    //去支付
    private fun goToPay() {
        if (isLoading) {
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.mMoneyInput).text.toString())) {
            ToastUtil.show(this, "请输入金额")
            return
        } else {
            var inputValue: Double = 0.0
            // If the text does not parse, inputValue stays 0.0 and is then checked against the
            // minimum like any other amount.
            try {
                inputValue = findViewById<EditText>(R.id.mMoneyInput).text.toString().toDouble()
            } catch (e: NumberFormatException) {
            }

            // Example: with a minimum of 100.0, "80.5" shows the toast and stops, while "120" goes
            // on with mPayMoney "120.0".
            if (inputValue < shouldMinPayMoney) {
                ToastUtil.show(this, "所缴金额少于当月待缴党费")
                return
            }
            mPayMoney = inputValue.toString()
        }

        // Set only after validation, so rejected input leaves the flag clear.
        isLoading = true
        loading()

        //moneyType	金钱类型	String
        //orderMoneyReal	实付金额	String
        //payMonth	缴费月份	String
        val map = HashMap<String, String>()
        map.put("moneyType", "9")
        map.put("orderMoneyReal", mPayMoney)
        map.put("payMonth", curDate)
        AdvancedRetrofitHelper.enqueue(this, mService.addPartyDuesOrder(map), object : SimpleRetrofitCallback<SimpleResp<PartyOrderResult>>() {
            override fun onSuccess(call: Call<SimpleResp<PartyOrderResult>>?, resp: SimpleResp<PartyOrderResult>?) {
                super.onSuccess(call, resp)
                // With no data no checkout opens; onEnd still clears the flag and hides the
                // progress view.
                if (resp != null && resp.data != null) {
                    val bundle = Bundle()
                    bundle.putString("orderId", resp.data?.orderId)
                    bundle.putString("payBusiness", "partyDues")
                    bundle.putString("shouldPayMoney", mPayMoney)
                    bundle.putIntegerArrayList("onlinePayMethods", resp.data?.payType)
                    // Request code 0x3E9 must match the check in onActivityResult, or the result
                    // is ignored.
                    ArouterUtils.startActivityForResult("/uama_main/PartyCheckoutCounterActivity", bundle, mContext!! as Activity, 0x3E9)
                }
                isLoading = false
            }

            override fun onEnd(call: Call<SimpleResp<PartyOrderResult>>?) {
                super.onEnd(call)
                // Reset here as well as in onSuccess, so a response without data still unlocks the
                // screen.
                isLoading = false
                loadComplete()
            }
        })
    }

    //加载数据
    private fun loadData(date: String) {

        // loadData does not check the flag itself; preMonth and nextMonth check it before calling.
        isLoading = true
        loading()
        AdvancedRetrofitHelper.enqueue(this, mService.partyDuesIndex(date), object : SimpleRetrofitCallback<SimpleResp<PartyIndexBean>>() {
            override fun onSuccess(call: Call<SimpleResp<PartyIndexBean>>?, resp: SimpleResp<PartyIndexBean>?) {
                super.onSuccess(call, resp)
                if (resp != null && resp.data != null) {
                    // Without data, the views and the fields from the previous load stay as they
                    // were.
                    updateUI(resp.data!!)
                }
            }

            override fun onEnd(call: Call<SimpleResp<PartyIndexBean>>?) {
                super.onEnd(call)
                isLoading = false
                loadComplete()
            }
        })
    }

    private fun loading() {
        val progress = findViewById<RelativeLayout>(R.id.mProgressLayout)
        // The progress layout is looked up on each call and left alone if it is absent.
        if (progress != null)
            progress.visibility = View.VISIBLE
    }

    private fun loadComplete() {
        val progress = findViewById<RelativeLayout>(R.id.mProgressLayout)
        if (progress != null)
            progress.visibility = View.GONE
    }

    private fun updateUI(mData: PartyIndexBean) {
        //暂无信息
        val hasData = mData.middle != null && mData.isPartyDuesSetting

        findViewById<LinearLayout>(R.id.nullView).visibility = if (hasData) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.dues_record).visibility = if (hasData) View.VISIBLE else View.GONE
        if (!hasData) {
            // Setting a listener makes the empty view clickable, so it takes taps over the area it
            // covers.
            findViewById<LinearLayout>(R.id.nullView).setOnClickListener {}
            // Returning here keeps curDate, preDate, nextDate, the minimum and the button states
            // from the last load that had data.
            return
        }
        findViewById<TextView>(R.id.red_point).visibility = if (mData.isRedDotShow) View.VISIBLE else View.GONE
        val middle = mData.middle
        //设置金额
        findViewById<TextView>(R.id.price_view).text = ProductUtils.getPriceStyle(middle!!.partyDues, "")
        findViewById<TextView>(R.id.price_view2).text = ProductUtils.getPriceStyle(middle.orderMoney, "")
        val currentMonth = mData.currentMonth
        val payMonth: String = middle.payMonth
        // Only the four statuses below change the layouts; any other value leaves them as they
        // were.
        val status = PartyDuesUtils.getStatus(currentMonth, payMonth, middle.orderStatus, middle.isOverCollectionTime)
        when (status) {
            PartyDuesUtils.PAY_STATUS_PAYED -> {
                findViewById<LinearLayout>(R.id.un_pay_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.pay_layout).visibility = View.VISIBLE
                // A paid month shows the amount actually paid, orderMoneyReal, next to the order
                // amount.
                findViewById<TextView>(R.id.price_pay_view2).text = ProductUtils.getPriceStyle(middle.orderMoneyReal, "")
            }
            PartyDuesUtils.PAY_STATUS_PAST -> {
                findViewById<LinearLayout>(R.id.un_pay_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.pay_layout).visibility = View.GONE
                findViewById<TextView>(R.id.mPayBtn).text = "去补缴"
            }
            PartyDuesUtils.PAY_STATUS_CUR -> {
                findViewById<LinearLayout>(R.id.un_pay_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.pay_layout).visibility = View.GONE
                findViewById<TextView>(R.id.mPayBtn).text = "去缴费"
            }
            PartyDuesUtils.PAY_STATUS_WILL -> {
                findViewById<LinearLayout>(R.id.un_pay_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.pay_layout).visibility = View.GONE
                findViewById<TextView>(R.id.mPayBtn).text = "去预缴"
            }
        }
        // previous drives the previous-month button and last drives the next-month button.
        setPreBtnState(mData.previous != null)
        setNextBtnState(mData.last != null)

        curDate = middle.payMonth
        // nextDate and preDate are only overwritten when a neighbour exists; a stale value stays,
        // but its flag is false so it is not used.
        mData.last?.let { nextDate = it.payMonth }
        mData.previous?.let { preDate = it.payMonth }
        findViewById<TextView>(R.id.mDateView).text = PartyDuesUtils.getDateStr(curDate)
        // Example: partyDues "30.00" gives 30.0; an unparseable value gives 0.0.
        shouldMinPayMoney = try {
            middle.partyDues.toDouble()
        } catch (e: NumberFormatException) {
            0.0
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0x3E9) {
            // On success the same month is reloaded so the screen shows its new paid status.
            if (resultCode == Activity.RESULT_OK) {
                val bundle = Bundle()
                bundle.putString("REAL_PAY", mPayMoney)
                bundle.putBoolean("isPartyOrder", true)
                ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle)
                loadData(curDate)
            } else if (resultCode == 3 && data != null) {
                ToastUtil.show(mContext, data?.getStringExtra("errorMessage"))
            }
        }
    }

    /**
     * MAIN delivery keeps loadData and its view updates on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeDateEvent(event: ChangeDateEvent) {
        changeDate(event.date)
    }

    //选择月份改变
    private fun changeDate(date: String) {
        loadData(date)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initialized, so the destroyed screen gets no more events.
        EventBus.getDefault().unregister(this)
    }

    private fun preMonth() {
        // Both the neighbour flag and a clear isLoading are needed before the month changes.
        if (preClickable) {
            if (isLoading) {
                return
            }
            changeDate(preDate)
        } else {
            return
        }
    }

    private fun nextMonth() {
        if (nextClickable) {
            if (isLoading) {
                return
            }
            changeDate(nextDate)
        } else {
            return
        }
    }

    private fun setPreBtnState(clickable: Boolean) {
        // Dimming to 0.5 is only visual; the flag is what blocks the tap.
        findViewById<TextView>(R.id.tx_yesterday).alpha = if (clickable) 1.0f else 0.5f
        preClickable = clickable
    }

    private fun setNextBtnState(clickable: Boolean) {
        findViewById<TextView>(R.id.tx_tomorrow).alpha = if (clickable) 1.0f else 0.5f
        nextClickable = clickable
    }


}
