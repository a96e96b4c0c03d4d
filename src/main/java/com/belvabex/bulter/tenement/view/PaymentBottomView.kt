/*
 * Builds the bottom bar of the property-fee payment screen. It inflates a layout, gets the host's
 * PaymentViewModel and redraws the check icon, total, selected-item count and pay button each time
 * bottomData changes. The ViewModel comes from ViewModelProviders for the host activity, so the
 * page shares that instance and updates the bar by setting bottomData. Taps are only passed on to
 * clickChooseListener and clickPayListener.
 */
package com.belvabex.bulter.tenement.view

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belvabex.bulter.tenement.R
import com.belvabex.bulter.tenement.bean.BottomPayViewData
import com.belvabex.bulter.tenement.bean.canPay
import com.belvabex.bulter.tenement.bean.parseInt
import com.belvabex.bulter.tenement.di.PaymentViewModel
import com.belvabex.common.utils.ProductUtils

/**
 * 缴物业费底部
 *
 */

class PaymentBottomView : LinearLayout {
    /**
     * Called with the check image view when it is tapped. When this is null, taps do nothing.
     */
    var clickChooseListener: OnClickListener? = null
    /**
     * Called when the pay button is tapped. It cannot fire while the observer keeps the button
     * disabled.
     */
    var clickPayListener: OnClickListener? = null
    /**
     * Holds the host-scoped ViewModel, or null when the context is not a FragmentActivity; in that
     * case the bar never observes data and keeps its layout defaults.
     */
    var provider: PaymentViewModel? = null

    /**
     * Each constructor calls init, so the bar is built the same way from code or from XML.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Listeners are attached at the end of this method and read the listener properties at
     * click time, so values assigned to them after construction are picked up.
     */
    fun init(context: Context) {
        // Inflated with no parent and then added as the only child at the end of init, so the
        // layout root's own layout params are not applied.
        val child = View.inflate(context, R.layout.butler_tenement_include_tenement, null)
        val checkButton = child.findViewById<ImageView>(R.id.img_check)
        val txNeedPay = child.findViewById<TextView>(R.id.tx_needPay)
        val txChooseChild = child.findViewById<TextView>(R.id.tx_chooseChild)
        val txGoPay = child.findViewById<TextView>(R.id.tx_goPay)
        provider = createPaymentViewModel(context)
        // If provider is null, the safe call skips both the cast and observe. Otherwise the
        // context must be a LifecycleOwner, and updates stop once that owner is destroyed.
        provider?.bottomData?.observe(context as LifecycleOwner, Observer<BottomPayViewData> {

            // Null data resets the bar to a zero total, zero items and a disabled pay button,
            // while the check icon is shown as checked.
            if (it == null) {
                checkButton.setImageResource(R.mipmap.checked_icon)
                txNeedPay.text = ProductUtils.getPriceStyle("0.00")
                txChooseChild.text = String.format(context.getString(R.string.butler_tenement_has_choose_split), 0)
                txGoPay.setBackgroundColor(Color.parseColor("#d8d8d8"))
                txGoPay.isEnabled = false
            } else {
                // isChooseAll selects the icon: true shows checked_icon and false shows
                // unchecked_icon.
                it.isChooseAll.let {
                    checkButton.setImageResource(when (it) {
                        true -> R.mipmap.checked_icon
                        false -> R.mipmap.unchecked_icon
                    })
                }
                txNeedPay.text = ProductUtils.getPriceStyle(it.chooseTotalMoney)
                // The count is formatted from chooseTotalItems.parseInt(); the null branch fills
                // the same slot with 0.
                txChooseChild.text = String.format(context.getString(R.string.butler_tenement_has_choose_split), it.chooseTotalItems.parseInt())

                // Only canPay() decides the button state: common_color_main and enabled, or the
                // fixed color and disabled.
                when (it.canPay()) {
                    true -> {
                        txGoPay.setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_main))
                        txGoPay.isEnabled = true
                    }
                    false -> {
                        txGoPay.setBackgroundColor(Color.parseColor("#d8d8d8"))
                        txGoPay.isEnabled = false
                    }
                }
            }
            // Asks for a redraw after every update, including the null reset.
            postInvalidate()
        })
        // Reads the current listener value on each click.
        txGoPay.setOnClickListener { v -> clickPayListener?.onClick(v) }
        checkButton.setOnClickListener { v -> clickChooseListener?.onClick(v) }
        addView(child)
    }

    companion object {
        /**
         * 创建viewModel
         */
        fun createPaymentViewModel(context: Context): PaymentViewModel? {
            // Only a FragmentActivity or a Fragment owner yields a ViewModel. ViewModelProviders
            // returns the existing instance for that owner, so repeated calls share it. Any other
            // context gives null.
            return when (context) {
                is FragmentActivity -> ViewModelProviders.of(context).get(PaymentViewModel::class.java)
                is Fragment -> ViewModelProviders.of(context).get(PaymentViewModel::class.java)
                else -> null
            }
        }


    }
}
