/*
 * Runs a form for booking a shared vehicle: the user picks a work-order type from a radio grid,
 * start and end times, a destination and a head count, and types a reason and an optional detailed
 * address. Listeners set in initialized() copy each choice into private fields as the user makes
 * it. commint() checks those fields in a fixed order, builds a Form and sends it through
 * ShareCarApi.workOrder. On success a dialog is shown, and after 3 seconds restUI() empties the
 * fields and views. onDestroy cancels any reset that is still pending.
 */
package com.braberel.activity.application.sharecar

import android.app.Dialog
import android.graphics.Color
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp

import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.TimePickerView
import com.blankj.utilcode.util.KeyboardUtils
import com.braberel.R
import com.braberel.activity.application.sharecar.adapter.RadioRecycleAdapter
import com.braberel.activity.application.sharecar.itemDecoration.ApplyCarTypeItemDividerDecoration
import com.belvabex.common.view.MessageDialog
import com.selsatra.common.utlis.Toasts
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.view.TitleBar

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import retrofit2.Call

/**
 * The activity holds the form's state in its own fields rather than reading the views at submit
 * time; the detailed address is the one exception.
 */
class ApplyForShareCarActivity : BaseActivity() {

    /**
     * Set from the grid position in carType, so the numbering here matches the order of that list.
     */
    private var userType: Int = 0//工单类型：0=公出用车，1=车辆保养，2=送货用车
    private var userCarNum: String = ""//用车人数
    private var userStartTime: String = ""//用车开始时间
    private var userEndtTime: String = ""//用车结束时间
    private var address: Int = -1//目的地：-1=未选择，1=市区/洮北区，2=白城地区，3=白城地区以外
    private var remark: String = ""//备注

    /**
     * A picker index maps to a destination code by adding one, so index 0 gives code 1.
     */
    val addressList: MutableList<String> = mutableListOf("市区/洮北区", "白城地区", "白城地区以外")

    /**
     * The order of these labels decides the userType value sent to the server.
     */
    val carType: MutableList<String> = mutableListOf("公出用车", "车辆保养", "送货用车")

    override fun getLayoutId(): Int = R.layout.activity_apply_for_share_car

    /** 详细地址 */
    private var addressDetail: String = ""

    /**
     * The remark text from before the latest edit.
     */
    private var remarkBeforeEdit: CharSequence? = null

    private var addressDetailBeforeEdit: CharSequence? = null

    /**
     * Set only when a start time passes the not-in-the-past check. It is the default date for the
     * end picker and is compared with currendDated at submit. restUI does not clear it.
     */
    private var currstartDate: Date? = null

    /**
     * Set on every end-time selection, with no check at selection time. Ordering is enforced only
     * in commint.
     */
    private var currendDated: Date? = null

    /** 提交成功dialog */
    lateinit var sucessDialog: Dialog

    /**
     * This Handler() is bound to the looper of the thread that builds the activity. It is used
     * only for the delayed reset after a successful submit.
     */
    private val handler = Handler()

    lateinit var radioRecycleAdapter: RadioRecycleAdapter

    /**
     * A BaseActivity hook that wires every view listener. The form does nothing until this has
     * run, and radioRecycleAdapter is not initialized before it.
     */
    override fun initialized() {
        //操作类型
        findViewById<RecyclerView>(R.id.radio_rv).layoutManager = GridLayoutManager(mContext, 2)
        radioRecycleAdapter = RadioRecycleAdapter(mContext, carType)
        findViewById<RecyclerView>(R.id.radio_rv).adapter = radioRecycleAdapter
        findViewById<RecyclerView>(R.id.radio_rv).addItemDecoration(ApplyCarTypeItemDividerDecoration(mContext))

        findViewById<TitleBar>(R.id.mTitleBar).customStyleWithRightText(this, "公车申请", "申请记录") { v ->
            KeyboardUtils.hideSoftInput(v)
            ArouterUtils.startActivity("/uama_main/ApplyRecordActivity")//申请记录
        }

        // Both time rows share one picker. The argument selects which field the chosen time is
        // written to: 0 for the start, 1 for the end.
        findViewById<ConstraintLayout>(R.id.startTimeLayout).setOnClickListener {//开始时间
            showTimePicker(0)
        }

        findViewById<ConstraintLayout>(R.id.endTimeLayout).setOnClickListener {//结束时间
            showTimePicker(1)
        }

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            // Nothing closes on a single tap. The activity finishes only after the user confirms
            // in the double-confirm dialog.
            MessageDialog.ShowDoubleConfirmDialog(mContext, "取消", "是否确认取消申请？", object : MessageDialog.DialogDoubleConfirmClickListener {
                override fun confirm(type: Int) {
                    KeyboardUtils.hideSoftInput(it)
                    finish()
                }
            })
        }

        findViewById<EditText>(R.id.et_inputRemark).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                remarkBeforeEdit = s!!
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The new text is checked, so it is cut to 200 characters as soon as the limit is
                // passed. setText re-enters this watcher, which is
                // why the counter below is read from the field rather than from s.
                if (s!!.length > 200) {
                    findViewById<EditText>(R.id.et_inputRemark).setText(s.toString().substring(0, 200))
                    findViewById<EditText>(R.id.et_inputRemark).setSelection(200)
                    Toasts.show(mContext, "输入字符不能超过200！")
                }
                // Runs on every edit, including the re-entrant call caused by truncation, so the
                // counter shows length/200.
                findViewById<TextView>(R.id.tv_inputNum).text = "${findViewById<EditText>(R.id.et_inputRemark).text.length}/${200}"
            }

            override fun afterTextChanged(s: Editable?) {
                remark = s.toString()
            }
        })

        findViewById<EditText>(R.id.ed_addressInfo).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                addressDetailBeforeEdit = s!!
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Same check as the remark field, with a limit of 50 characters;
                // setText here also re-enters the watcher.
                if (s!!.length > 50) {
                    findViewById<EditText>(R.id.ed_addressInfo).setText(s.toString().substring(0, 50))
                    findViewById<EditText>(R.id.ed_addressInfo).setSelection(50)
                    Toasts.show(mContext, "输入字符不能超过50！")
                }
            }

            override fun afterTextChanged(s: Editable?) {
                addressDetail = s.toString()
            }
        })
        // A scrolling movement method lets long text inside a fixed-height field be scrolled by
        // touch.
        findViewById<EditText>(R.id.ed_addressInfo).setMovementMethod(ScrollingMovementMethod.getInstance())
        findViewById<EditText>(R.id.et_inputRemark).setMovementMethod(ScrollingMovementMethod.getInstance())

        findViewById<EditText>(R.id.er_input_user_num).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Clearing the field also resets userCarNum.
                if (!TextUtils.isEmpty(s)) {
                    // The count is kept as raw text and is converted to an Int only when the form
                    // is submitted.
                    userCarNum = s.toString()
                } else {
                    userCarNum = ""
                }
            }
        })

        //操作类型
        radioRecycleAdapter.setOnItemClickListener { holder, position ->
            userType = position
        }

        findViewById<TextView>(R.id.tv_commit).setOnClickListener {//提交
            commint()
        }

        findViewById<ConstraintLayout>(R.id.addressLayout).setOnClickListener {
            showAdressPicker()
        }
    }

    /**
     * The picker starts at the current time for the start field. For the end field it starts at
     * currstartDate, or at the current time if none is set, plus one day. Its range runs from
     * January 1 of this year to December 31 two years later.
     */
    fun showTimePicker(type: Int) {
        KeyboardUtils.hideSoftInput(this)
        val startDate = Calendar.getInstance()
        val selectedDate: Calendar
        if (type == 0) {
            selectedDate = Calendar.getInstance()
        } else {
            selectedDate = Calendar.getInstance()
            if (currstartDate == null) {
                selectedDate.time = Date()
            } else {
                selectedDate.time = currstartDate!!
            }
            // This moves the end picker's default one day after the start. For example, a start
            // chosen for the 10th at 09:00 opens the end picker on the 11th at 09:00.
            selectedDate.add(Calendar.DATE, 1)
        }
        val endDate = Calendar.getInstance()
        // Only the date is changed, so the lower bound keeps the current time of day.
        startDate.set(startDate.get(Calendar.YEAR), Calendar.JANUARY, +1)
        endDate.set(endDate.get(Calendar.YEAR) + 2, Calendar.DECEMBER, 31)
        val timePickerView = TimePickerView.Builder(mContext, TimePickerView.OnTimeSelectListener { date, v ->
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
            if (type == 0) {//开始时间
                // The selection is compared with the device clock at the moment of confirming. An
                // earlier time leaves the previous start value untouched and only shows a toast.
                if (date.time >= System.currentTimeMillis()) {
                    currstartDate = date
                    userStartTime = format
                    findViewById<TextView>(R.id.tv_startTime).text = userStartTime
                    findViewById<TextView>(R.id.tv_startTime).setTextColor(Color.parseColor("#1B1C33"))
                } else {
                    Toasts.show(mContext, "开始时间不得早于当前网络时间")
                }
            } else {//结束时间
                currendDated = date
                userEndtTime = format
                findViewById<TextView>(R.id.tv_endTime).text = userEndtTime
                findViewById<TextView>(R.id.tv_endTime).setTextColor(Color.parseColor("#1B1C33"))
            }
        })
                .setType(booleanArrayOf(true, true, true, true, true, false))
                .setCancelColor(Color.parseColor("#8D8E9A"))
                .setSubmitColor(Color.parseColor("#FF571A"))
                .setSubCalSize(16)
                .setRangDate(startDate, endDate)
                .setTitleText("选择时间")
                .setTitleSize(12)
                .setTextColorCenter(Color.parseColor("#1B1C33"))
                .setTitleColor(Color.parseColor("#5E5E66"))
                .setDate(selectedDate)
                .build()
        timePickerView.show()
    }

    /**
     * A single-column destination picker. Only options1 is used; the other option indexes are
     * ignored.
     */
    fun showAdressPicker() {
        KeyboardUtils.hideSoftInput(this)
        val timePickerView1 = OptionsPickerView.Builder(mContext, OptionsPickerView.OnOptionsSelectListener { options1, options2, options3, v ->
            address = options1
            // This converts the zero-based index into the destination code from the field comment.
            // For example, picking the third entry (index 2) stores 3.
            address += 1
            findViewById<TextView>(R.id.tv_address).text = addressList[options1]
            findViewById<TextView>(R.id.tv_address).setTextColor(Color.parseColor("#1B1C33"))
        })
                .setCancelColor(Color.parseColor("#8D8E9A"))
                .setSubmitColor(Color.parseColor("#FF571A"))
                .setSubCalSize(16)
                .setTitleText("选择目的地")
                .setTitleSize(12)
                .setTextColorCenter(Color.parseColor("#1B1C33"))
                .setTitleColor(Color.parseColor("#5E5E66"))
                .build<String>()
        timePickerView1.show()
        // The list of choices is supplied after show(), as a separate step from building the
        // picker.
        timePickerView1.setPicker(addressList)
    }

    /**
     * Validation stops at the first failing check, shows one message and sends nothing. The
     * request is built only when every check passes.
     */
    private fun commint() {
        KeyboardUtils.hideSoftInput(this)
        when {
            TextUtils.isEmpty(userStartTime) -> Toasts.show(mContext, "请选择用车开始时间！")
            TextUtils.isEmpty(userEndtTime) -> Toasts.show(mContext, "请选择用车结束时间！")
            TextUtils.isEmpty(userCarNum) -> Toasts.show(mContext, "请输入用车人数！")
            // A destination is required only for work-order type 0. Other types may be submitted
            // with address still at -1.
            address == -1 && userType == 0 -> Toasts.show(mContext, "请选择目的地！")
            TextUtils.isEmpty(remark) -> Toasts.show(mContext, "请输入用车事由！")
            // Both dates are non-null here because the time strings checked above are set only
            // together with them. Equal times are rejected as well, so the end must be strictly
            // later.
            currendDated!!.time <= currstartDate!!.time -> Toast.makeText(mContext, "开始时间不能大于等于结束时间", Toast.LENGTH_SHORT).show()
            else ->
                //网络请求
                run {
                    // serviceType is always 1 here. detailAddr is read directly from the view
                    // instead of from addressDetail, and it may be empty.
                    val ff = Form()
                    // This converts the raw text collected from the head-count field.
                    ff.peopleNumber = userCarNum.toInt()
                    // This may be -1 when the work-order type does not require a destination.
                    ff.destination = address
                    ff.serviceType = 1
                    ff.reason = remark
                    ff.useStartDatetime = userStartTime
                    ff.useEndDatetime = userEndtTime
                    ff.workOrderType = userType
                    ff.detailAddr = findViewById<EditText>(R.id.ed_addressInfo).text.toString()
                    // The loading state is cleared in both onSuccess and onError.
                    showLoading()
                    AdvancedRetrofitHelper.enqueue(
                            this,
                            RetrofitManager.createService(ShareCarApi::class.java).workOrder(ff),
                            object : SimpleRetrofitCallback<BaseResp>() {
                                override fun onSuccess(call: Call<BaseResp>, resp: BaseResp) {
                                    super.onSuccess(call, resp)
                                    // The loading indicator is dismissed before the success dialog
                                    // appears.
                                    misLoading()
                                    sucessDialog = MessageDialog.ShowCommitSuccessDialog(mContext)
                                    // After a success, the form stays visible for 3 seconds behind
                                    // the dialog and is then cleared. Pending callbacks are
                                    // removed when the activity is destroyed.
                                    handler.postDelayed({
                                        sucessDialog.dismiss()
                                        // The radio grid is refreshed so that its display matches
                                        // userType, which is reset to 0 by restUI just below.
                                        radioRecycleAdapter.notifyItemChanged()
                                        restUI()
                                    }, 3000)
                                }

                                override fun onError(call: Call<BaseResp>, baseResp: BaseResp) {
                                    super.onError(call, baseResp)
                                    // On error only the loading state is cleared. Every entered
                                    // value stays in place so the user can submit again.
                                    misLoading()
                                }
                            }
                    )
                }
        }
    }

    /**
     * Returns every field to its empty state. The address field is cleared through setText, and
     * its watcher then empties addressDetail; the remark watcher empties remark the same way.
     */
    fun restUI() {
        findViewById<TextView>(R.id.tv_startTime).text = "请选择"
        findViewById<TextView>(R.id.tv_startTime).setTextColor(Color.parseColor("#B0B1B8"))
        findViewById<TextView>(R.id.tv_endTime).text = "请选择"
        findViewById<TextView>(R.id.tv_endTime).setTextColor(Color.parseColor("#B0B1B8"))
        // Clearing this field also empties userCarNum through its watcher; it is reset
        // explicitly below as well.
        findViewById<EditText>(R.id.er_input_user_num).setText("")
        findViewById<EditText>(R.id.ed_addressInfo).setText("")
        findViewById<EditText>(R.id.et_inputRemark).setText("")
        findViewById<TextView>(R.id.tv_address).text = "请选择"
        findViewById<TextView>(R.id.tv_address).setTextColor(Color.parseColor("#B0B1B8"))
        // Restores the destination row and its divider to visible.
        findViewById<ConstraintLayout>(R.id.addressLayout).visibility = View.VISIBLE
        findViewById<View>(R.id.addressLayoutLine).visibility = View.VISIBLE
        userType = 0
        userCarNum = ""
        userStartTime = ""
        userEndtTime = ""
        address = -1
        remark = ""
    }

    override fun onDestroy() {
        // Passing null removes every pending message and callback on this handler. This stops the
        // delayed reset from touching views after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * The request body passed to ShareCarApi.workOrder. Each field is filled in commint from the
     * activity state, and serviceType keeps its default of 1.
     */
    inner class Form {
        var destination: Int = 0
        var peopleNumber: Int = 0
        var workOrderType: Int = 0
        var serviceType: Int = 1
        var reason: String = ""
        var useEndDatetime: String = ""
        var useStartDatetime: String = ""
        var detailAddr: String = ""
    }
}
