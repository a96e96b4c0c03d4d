/*
 * Builds the form for a personal invoice, prefilling it from the current user and, when the
 * arguments carry an existing invoice, from that invoice. The submit button copies the fields into
 * a new LifeOrderInvoice, checks them in order, and hands the bean to newInvoiceInterface. That
 * interface is the host activity, cast to one of two types depending on whether "data" was passed.
 * When isPaper is false, a confirmation dialog stands between validation and submission. isPaper
 * and newInvoiceInterface are assigned after the listener is set, which works because both are
 * read only when the button is clicked.
 */
package com.belvabex.invoice.fragment

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.braberel.utils.Utils
import com.belvabex.common.base.BaseFragment
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.entity.LifeOrderInvoice
import com.belvabex.common.view.FusionTextView
import com.belvabex.invoice.NewInvoiceActivity
import com.belvabex.invoice.ViewInvoiceInfoActivity
import com.belvabex.invoice.interfaces.NewInvoiceInterface
import kotlinx.android.synthetic.main.fragment_personal_invoice.*

class PersonalInvoiceFragment:BaseFragment() {

    // Read from the "isPaper" argument. It decides whether an email or a mailing address is
    // required and whether the confirmation dialog is shown.
    private var isPaper:Boolean = false
    private lateinit var newInvoiceInterface:NewInvoiceInterface
    // Rebuilt on every submit click. The dialog's confirm button sends the bean built by the
    // latest click, so it must be assigned before createDialog runs.
    lateinit var  bean :LifeOrderInvoice

    override fun getLayoutId(): Int {
        return R.layout.fragment_personal_invoice
    }

    override fun initialized() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The invoice title defaults to the owner's asset parts joined with no separator; a null
        // block name or unit adds nothing.
        if (DataConstants.getCurrentUser().ownerAsset != null) {
            var inputText: String = ""
            inputText += DataConstants.getCurrentUser().ownerAsset.communityName
            inputText += DataConstants.getCurrentUser().ownerAsset.blockName ?: ""
            inputText += DataConstants.getCurrentUser().ownerAsset.buildingNumber
            inputText += DataConstants.getCurrentUser().ownerAsset.unit ?: ""
            inputText += DataConstants.getCurrentUser().ownerAsset.room
            personal_invoice_name.setText(inputText)
        }

        if (!TextUtils.isEmpty(DataConstants.getCurrentUser().userName)) {
            edit_name.setText(DataConstants.getCurrentUser().userName)
        }

        if (!TextUtils.isEmpty(DataConstants.getCurrentUser().mobileNum)) {
            personal_invoice_phoneNum.setText(DataConstants.getCurrentUser().mobileNum)
        }


        personal_submit_btn.setOnClickListener {
            // The checks below run in order and stop at the first failure, so each click shows at
            // most one toast.
            bean =  LifeOrderInvoice()
            bean.userPhone = personal_invoice_phoneNum.text.toString()
            bean.userEmail = personal_invoice_email.text.toString()
            bean.invoiceTitle = personal_invoice_name.text.toString()
            bean.userAddress = edit_address.text.trim().toString()
            bean.userName = edit_name.text.toString()
            bean.invoiceType = "1"
            if (TextUtils.isEmpty(bean.invoiceTitle)) {
                ToastUtil.show(mContext, R.string.please_fill_in_invoice_title)
                return@setOnClickListener
            } else if (TextUtils.isEmpty(bean.userName)) {
                ToastUtil.show(mContext, getString(R.string.input_invoice_take_name))
                return@setOnClickListener
            } else if (TextUtils.isEmpty(bean.userPhone) || bean.userPhone.length != 11) {
                ToastUtil.show(mContext, R.string.please_input_11_digit_invoice_receiver_phone_number)
                return@setOnClickListener
            } else if (TextUtils.isEmpty(bean.userEmail) && !isPaper) {
                ToastUtil.show(mContext, "请完善收票人邮箱")
                return@setOnClickListener
            }  else if (TextUtils.isEmpty(bean.userAddress) && isPaper) {
                ToastUtil.show(mContext, "请完善邮寄地址")
                return@setOnClickListener
            } else if (!TextUtils.isEmpty(bean.userEmail) && !Utils.isEmail(bean.userEmail)) {
                ToastUtil.show(mContext, R.string.please_input_correct_invoice_receiver_email)
                return@setOnClickListener
            } else {
                if (isPaper){
                    newInvoiceInterface.submission(bean)
                } else {
                    createDialog()
                }
            }
        }

        // Without arguments, isPaper falls back to false.
        isPaper = arguments?.getBoolean("isPaper")?:false;

        // An invoice passed under "data" switches to editing: the host is cast to
        // ViewInvoiceInfoActivity, and the form is filled from that invoice, overwriting the user
        // defaults set above.
        if (arguments != null&&arguments!!.getSerializable("data") != null) {
            newInvoiceInterface = activity as ViewInvoiceInfoActivity
            fillData(arguments!!.get("data") as LifeOrderInvoice)
        } else {
            newInvoiceInterface = activity as NewInvoiceActivity
        }
        // The title and email fields become top-aligned multi-line inputs that wrap instead of
        // scrolling sideways.
        personal_invoice_name.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        personal_invoice_name.setGravity(Gravity.TOP)
        personal_invoice_name.setSingleLine(false)
        personal_invoice_name.setHorizontallyScrolling(false)
        personal_invoice_email.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        personal_invoice_email.setGravity(Gravity.TOP)
        personal_invoice_email.setSingleLine(false)
        personal_invoice_email.setHorizontallyScrolling(false)
    }

    // Each field is overwritten only when the stored value is non-empty, so otherwise the
    // current-user defaults stay. The phone and email labels start hidden and appear only with a
    // value, and the button is relabeled as save.
    private fun fillData(mBean: LifeOrderInvoice) {
        showPhoneTv.setVisibility(View.GONE)
        showEmailTv.setVisibility(View.GONE)
        if (mBean.getUserName() != null && !TextUtils.isEmpty(mBean.getUserName())) {
            edit_name.setText(mBean.getUserName())
        }
        if (mBean.getUserPhone() != null && !TextUtils.isEmpty(mBean.getUserPhone())) {
            showPhoneTv.setVisibility(View.VISIBLE)
            personal_invoice_phoneNum.setText(mBean.getUserPhone())
        }
        if (mBean.getUserEmail() != null && !TextUtils.isEmpty(mBean.getUserEmail())) {
            showEmailTv.setVisibility(View.VISIBLE)
            personal_invoice_email.setText(mBean.getUserEmail())
        }
        if (mBean.getUserAddress() != null && !TextUtils.isEmpty(mBean.getUserAddress())) {
            address_hint.setVisibility(View.VISIBLE)
            edit_address.setText(mBean.getUserAddress())
        }
        if (mBean.getInvoiceTitle() != null && !TextUtils.isEmpty(mBean.getInvoiceTitle())) {
            personal_invoice_name.setText(mBean.getInvoiceTitle())
        }
        personal_submit_btn.setText(R.string.save)
    }



    // Confirm submits bean; cancel only closes the dialog, and nothing is sent.
    private fun createDialog() {
        val builder = AlertDialog.Builder(mContext)
        builder.setMessage(R.string.confirm_e_invoice_info_hint)
        builder.setPositiveButton(R.string.common_confirm) { dialogInterface, i ->
            newInvoiceInterface.submission(bean)
        }
        builder.setNegativeButton(R.string.common_cancel) { dialogInterface, i -> dialogInterface.dismiss() }
        builder.create()
        builder.show()
    }
}
