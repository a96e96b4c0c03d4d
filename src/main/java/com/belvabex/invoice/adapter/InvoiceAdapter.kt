/*
 * Binds each LifeOrderInvoice to an item_invoice_info row, showing a title, delivery address,
 * email, contact name and phone, with empty address or email shown as a gray placeholder. The
 * row's check icon mirrors the bean's isChecked flag. Tapping the icon runs checkLegal, whose
 * required field depends on isPaper, and only a passing bean is logged and handed to the
 * registered listener. Call setIsPaper before the user taps, because the flag is read at tap time.
 */
package com.belvabex.invoice.adapter

import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.orhanobut.logger.Logger
import com.belvabex.common.entity.LifeOrderInvoice

/**
 * 发票信息适配器
 *
 */
class InvoiceAdapter : BaseQuickAdapter<LifeOrderInvoice>(R.layout.item_invoice_info, null) {

    /**
     * True makes checkLegal require the address, false the email; starts false.
     */
    private var isPaper: Boolean = false
    /**
     * Optional; until set, taps that pass checkLegal reach no one.
     */
    private var invoiceCheckBoxCheckLinseter: InvoiceCheckBoxCheckLinseter? = null

    fun setInvoiceAdapterLinseter(invoiceCheckBoxCheckLinseter: InvoiceCheckBoxCheckLinseter) {
        this.invoiceCheckBoxCheckLinseter = invoiceCheckBoxCheckLinseter
    }

    fun setIsPaper(isPaper: Boolean) {
        this.isPaper = isPaper
    }

    /**
     * Both arguments are force-unwrapped, so a null holder or item throws.
     */
    override fun convert(holder: BaseViewHolder?, bean: LifeOrderInvoice?) {
        if ("1" == bean!!.getInvoiceType()) {
            holder!!.setText(R.id.title, bean.getInvoiceTitle())
        } else {
            holder!!.setText(R.id.title, bean.getCompanyName())
        }
        val txAddress = holder.getView<TextView>(R.id.address)
        val addressStr = String.format("%s%s", mContext.getString(R.string.delivery_address_colon),
                if (TextUtils.isEmpty(bean.getUserAddress())) mContext.getString(R.string.un_input) else bean.getUserAddress())
        // Emptiness is tested on the raw address, because the formatted string always carries the
        // label and is never empty.
        setEnableUnInput(txAddress, addressStr, TextUtils.isEmpty(bean.getUserAddress()))

        val email = holder.getView<TextView>(R.id.email)
        val emailStr = String.format("%s%s", mContext.getString(R.string.taker_email_colon),
                if (TextUtils.isEmpty(bean.getUserEmail())) mContext.getString(R.string.un_input) else bean.getUserEmail())
        setEnableUnInput(email, emailStr, TextUtils.isEmpty(bean.getUserEmail()))
        holder.setVisible(R.id.taker_people, true)
        // Type "3" hides the email row and also skips every check in checkLegal.
        holder.setVisible(R.id.email_layout, "3" != bean.getInvoiceType())
        holder.setText(R.id.get_name, bean.getUserName())
        holder.setText(R.id.phoneNum, bean.getUserPhone())
        // The adapter never changes isChecked, so the listener must update the bean and refresh
        // the list for the icon to change.
        holder.getView<ImageView>(R.id.item_invoice_info_cb).setImageResource(if (bean.isChecked) R.mipmap.checked_icon else R.mipmap.unchecked_icon)
        holder.getView<ImageView>(R.id.item_invoice_info_cb).setOnClickListener {
            if (checkLegal(bean)) {
                Logger.e(Gson().toJson(bean))
                invoiceCheckBoxCheckLinseter?.click(bean)
            }
        }
    }

    /**
     * 设置文本，未填写时显示灰色
     */
    private fun setEnableUnInput(textView: TextView, str: String, isEmpty: Boolean) {
        textView.text = str
        val color: Int = if (isEmpty) ContextCompat.getColor(mContext, R.color.font_color_gray)
        else ContextCompat.getColor(mContext, R.color.font_color_black)
        textView.setTextColor(color)
    }

    /**
     * Example: with isPaper true, a type "1" bean with an empty address shows a toast and returns
     * false.
     */
    private fun checkLegal(bean: LifeOrderInvoice): Boolean {

        if ("3" == bean.getInvoiceType()) {
            return true
        }
        if (isPaper) {
            if (TextUtils.isEmpty(bean.getUserAddress())) {
                ToastUtil.show(mContext, R.string.address_invoice_empty)
                return false
            }
        } else {
            if (TextUtils.isEmpty(bean.getUserEmail())) {
                ToastUtil.show(mContext, R.string.email_invoice_empty)
                return false
            }
        }
        return true
    }

    interface InvoiceCheckBoxCheckLinseter {
        fun click(bean: LifeOrderInvoice)
    }

}
