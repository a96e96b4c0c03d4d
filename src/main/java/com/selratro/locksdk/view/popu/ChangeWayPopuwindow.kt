/*
 * Inflates a popup that lets the user pick a way to open the lock and reports that choice. The
 * constructor inflates the layout, makes it the popup content, then binds click handling to this
 * object. onClick maps the Bluetooth or password view to its Constants value, stores it in
 * openWay, passes it to the registered listener and then dismisses. Cancel only dismisses.
 */
package com.selratro.locksdk.view.popu

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.selratro.locksdk.R
import com.selratro.locksdk.constant.Constants

class ChangeWayPopuwindow : BasePopuwindow, View.OnClickListener {

    private lateinit var tvCWCancel: TextView //取消
    private lateinit var tvCWOk: TextView //确认
    private lateinit var tvCWBle: TextView //蓝牙开门
    private lateinit var tvCWPwd: TextView //密码开门

    /**
     * Stays -1 until a way is picked, and is set just before each listener call.
     */
    private var openWay: Int = -1
    private var onItemClickListener :OnItemClickListener ?= null
    fun setOnItemClickListener(listener: OnItemClickListener?) { onItemClickListener = listener }

    constructor(context: Activity) : super(context) {
        val view = LayoutInflater.from(context).inflate(R.layout.lock_change_way_layout, null, false)
        contentView = view
        initView(view)
    }
    private fun initView(view: View) {
        tvCWCancel = view.findViewById(R.id.tvCWCancel)
        tvCWOk = view.findViewById(R.id.tvCWOk)
        tvCWCancel.setOnClickListener(this)
        tvCWOk.setOnClickListener(this)
        tvCWBle = view.findViewById(R.id.tvCWBle)
        tvCWPwd = view.findViewById(R.id.tvCWPwd)
        tvCWBle.setOnClickListener(this)
        tvCWPwd.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        when(v?.id){
            R.id.tvCWCancel->{
                dismiss()
            }
            R.id.tvCWBle->{
                openWay = Constants.OPEN_WAY_BLE
                // The listener runs before dismiss. With no listener set, the choice is stored but
                // nobody is told, and the popup still closes.
                onItemClickListener?.click(openWay)
                dismiss()
            }
            R.id.tvCWPwd->{
                openWay = Constants.OPEN_WAY_PWD
                onItemClickListener?.click(openWay)
                dismiss()
            }
        }
    }

    /**
     * click receives Constants.OPEN_WAY_BLE or Constants.OPEN_WAY_PWD from this popup.
     */
    interface OnItemClickListener{
        fun click(what:Int)
    }
}
