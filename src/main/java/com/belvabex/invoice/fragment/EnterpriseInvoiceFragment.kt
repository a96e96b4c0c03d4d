/*
 * Shows and checks an enterprise invoice form, then passes the filled LifeOrderInvoice to the
 * hosting activity through NewInvoiceInterface. onViewCreated fills the name and phone from the
 * current user, wires the submit button, reads the "isPaper" and "data" arguments and makes
 * several fields multi-line. When a "data" invoice is passed, fillData copies it into the form
 * over the user defaults. A valid paper invoice is submitted at once, while an electronic one
 * first needs a yes in the dialog from createDialog.
 */
package com.belvabex.invoice.fragment

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.braberel.R
import com.braberel.R.id as ViewId
import com.braberel.uamautil.common.ToastUtil
import com.braberel.utils.Utils
import com.belvabex.common.base.BaseFragment
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.entity.LifeOrderInvoice
import com.belvabex.common.view.FusionTextView
import com.belvabex.invoice.NewInvoiceActivity
import com.belvabex.invoice.ViewInvoiceInfoActivity
import com.belvabex.invoice.interfaces.NewInvoiceInterface

class EnterpriseInvoiceFragment : BaseFragment() {

    /**
     * Chooses between the paper and electronic rules at submit time; it stays false until
     * onViewCreated reads the "isPaper" argument, and a missing argument also gives false.
     */
    private var isPaper = false
    /**
     * Set in onViewCreated after the click listener is attached but before any click can happen,
     * so the listener can use it safely.
     */
    private lateinit var newInvoiceInterface: NewInvoiceInterface
    /**
     * Created fresh in each onViewCreated and reused across clicks; every submit overwrites its
     * form fields and invoiceType before validation, so values from a failed try never survive.
     */
    private lateinit var bean: LifeOrderInvoice

    public override fun getLayoutId() =  R.layout.fragment_enterprise_invoice

    /**
     * The user defaults are written before fillData runs, so a passed invoice replaces them only
     * where its own field is non-empty; an empty userName in "data" leaves the current user's name
     * in place.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bean = LifeOrderInvoice()
        if (!TextUtils.isEmpty(DataConstants.getCurrentUser().userName)) requireView().findViewById<EditText>(ViewId.edit_name).setText(DataConstants.getCurrentUser().userName)
        if (!TextUtils.isEmpty(DataConstants.getCurrentUser().mobileNum)) requireView().findViewById<EditText>(ViewId.enterprise_phoneNum).setText(DataConstants.getCurrentUser().mobileNum)
        // Only the first failing check shows a message. For example, with isPaper false and no
        // email, the email-missing toast appears; with isPaper true, the same empty email passes,
        // and the address check runs instead.
        requireView().findViewById<FusionTextView>(ViewId.enterprise_submit_btn).setOnClickListener {
            bean.userName = requireView().findViewById<EditText>(ViewId.edit_name).text.toString()
            bean.userPhone = requireView().findViewById<EditText>(ViewId.enterprise_phoneNum).text.toString()
            bean.userEmail = requireView().findViewById<EditText>(ViewId.enterprise_email).text.toString()
            // Only the address and the second read of the name are trimmed, so a name of only
            // spaces counts as empty, but a company name of spaces does not.
            bean.userAddress = requireView().findViewById<EditText>(ViewId.edit_address).text.trim().toString()
            bean.companyName = requireView().findViewById<EditText>(ViewId.enterprise_enterpriseName).text.toString()
            bean.taxpayerNumber = requireView().findViewById<EditText>(ViewId.enterprise_recognitionNumber).text.toString()
            bean.registeredAddress = requireView().findViewById<EditText>(ViewId.enterprise_address).text.toString()
            bean.registeredPhone = requireView().findViewById<EditText>(ViewId.enterprise_enterprisePhoneNum).text.toString()
            bean.bankAccount = requireView().findViewById<EditText>(ViewId.enterprise_bankAccount).text.toString()
            bean.bank = requireView().findViewById<EditText>(ViewId.enterprise_ticketOpeningBank).text.toString()
            // The invoice title is always the same text as the company name field.
            bean.invoiceTitle = requireView().findViewById<EditText>(ViewId.enterprise_enterpriseName).text.toString()
            bean.userName = requireView().findViewById<EditText>(ViewId.edit_name).text.trim().toString()
            // Every invoice built here has the fixed type "2".
            bean.invoiceType = "2"
            if (TextUtils.isEmpty(bean.companyName)) {
                ToastUtil.show(mContext, R.string.please_input_company_name)
            } else if (TextUtils.isEmpty(bean.taxpayerNumber)) {
                ToastUtil.show(mContext, R.string.input_taxpayer_registration_number_tips)
            } else if (TextUtils.isEmpty(bean.userName)) {
                ToastUtil.show(mContext, R.string.input_invoice_take_name)
            } else if (bean.userPhone.length!=11||TextUtils.isEmpty(bean.userPhone)) {
                ToastUtil.show(mContext, R.string.please_input_11_digit_invoice_receiver_phone_number)
            } else if (TextUtils.isEmpty(bean.userEmail) && !isPaper) {
                ToastUtil.show(mContext, "请完善收票人邮箱")
            } else if (TextUtils.isEmpty(bean.userAddress) && isPaper) {
                ToastUtil.show(mContext, "请完善邮寄地址")
            } else if (!TextUtils.isEmpty(bean.userEmail) && !Utils.isEmail(bean.userEmail)) {
                ToastUtil.show(mContext, getString(R.string.please_input_correct_invoice_receiver_email))
            } else {
                // Paper invoices are passed on at once, while electronic ones wait for a yes in
                // the confirmation dialog.
                if (isPaper) {
                    newInvoiceInterface.submission(bean)
                } else {
                    createDialog()
                }
            }
        }
        // The listener above reads isPaper only when clicked, so setting it here, after the
        // listener was attached, still holds for every submit.
        isPaper = arguments?.getBoolean("isPaper") ?: false
        // A passed invoice means the form edits an existing one, hosted by
        // ViewInvoiceInfoActivity; with no invoice the host is taken to be NewInvoiceActivity.
        // Either cast fails if a different activity hosts the fragment.
        if (arguments?.getSerializable("data") != null) {
            newInvoiceInterface = activity as ViewInvoiceInfoActivity
            fillData(arguments!!["data"] as LifeOrderInvoice)
        } else {
            newInvoiceInterface = activity as NewInvoiceActivity
        }
        // 0x00020000 makes the fields multi-line text inputs
        requireView().findViewById<EditText>(ViewId.enterprise_enterpriseName).inputType = 0x00020000
        requireView().findViewById<EditText>(ViewId.enterprise_enterpriseName).gravity = Gravity.TOP
        requireView().findViewById<EditText>(ViewId.enterprise_enterpriseName).isSingleLine = false
        requireView().findViewById<EditText>(ViewId.enterprise_enterpriseName).setHorizontallyScrolling(false)
        requireView().findViewById<EditText>(ViewId.enterprise_address).inputType = 0x00020000
        requireView().findViewById<EditText>(ViewId.enterprise_address).gravity = Gravity.TOP
        requireView().findViewById<EditText>(ViewId.enterprise_address).isSingleLine = false
        requireView().findViewById<EditText>(ViewId.enterprise_address).setHorizontallyScrolling(false)
        requireView().findViewById<EditText>(ViewId.enterprise_bankAccount).inputType = 0x00020000
        requireView().findViewById<EditText>(ViewId.enterprise_bankAccount).gravity = Gravity.TOP
        requireView().findViewById<EditText>(ViewId.enterprise_bankAccount).isSingleLine = false
        requireView().findViewById<EditText>(ViewId.enterprise_bankAccount).setHorizontallyScrolling(false)
        requireView().findViewById<EditText>(ViewId.enterprise_recognitionNumber).inputType = 0x00020000
        requireView().findViewById<EditText>(ViewId.enterprise_recognitionNumber).gravity = Gravity.TOP
        requireView().findViewById<EditText>(ViewId.enterprise_recognitionNumber).isSingleLine = false
        requireView().findViewById<EditText>(ViewId.enterprise_recognitionNumber).setHorizontallyScrolling(false)
        requireView().findViewById<EditText>(ViewId.enterprise_ticketOpeningBank).inputType = 0x00020000
        requireView().findViewById<EditText>(ViewId.enterprise_ticketOpeningBank).gravity = Gravity.TOP
        requireView().findViewById<EditText>(ViewId.enterprise_ticketOpeningBank).isSingleLine = false
        requireView().findViewById<EditText>(ViewId.enterprise_ticketOpeningBank).setHorizontallyScrolling(false)
        requireView().findViewById<EditText>(ViewId.enterprise_email).inputType = 0x00020000
        requireView().findViewById<EditText>(ViewId.enterprise_email).gravity = Gravity.TOP
        requireView().findViewById<EditText>(ViewId.enterprise_email).isSingleLine = false
        requireView().findViewById<EditText>(ViewId.enterprise_email).setHorizontallyScrolling(false)
    }

    /**
     * Has no work to do; all view setup happens in onViewCreated, where the view is ready for
     * requireView.
     */
    override fun initialized() {

    }

    /**
     * Hides the phone and email labels first, then shows each label only when its value is
     * present, so the labels match the data. The address hint is only ever made visible here and
     * is never hidden. Fields whose value in mBean is empty keep the text they already had. The
     * submit button is relabelled to save, since this path edits an existing invoice.
     */
    private fun fillData(mBean: LifeOrderInvoice?) {
        requireView().findViewById<TextView>(ViewId.enterprise_showPhoneTv)!!.visibility = View.GONE
        requireView().findViewById<TextView>(ViewId.enterprise_showEmailTv)!!.visibility = View.GONE
        if (!TextUtils.isEmpty(mBean?.userPhone)) {
            requireView().findViewById<TextView>(ViewId.enterprise_showPhoneTv)!!.visibility = View.VISIBLE
            requireView().findViewById<EditText>(ViewId.enterprise_phoneNum).setText(mBean?.userPhone)
        }
        if (!TextUtils.isEmpty(mBean?.userEmail)) {
            requireView().findViewById<TextView>(ViewId.enterprise_showEmailTv)!!.visibility = View.VISIBLE
            requireView().findViewById<EditText>(ViewId.enterprise_email).setText(mBean?.userEmail)
        }
        if (!TextUtils.isEmpty(mBean?.userAddress)) {
            requireView().findViewById<TextView>(ViewId.address_hint)!!.visibility = View.VISIBLE
            requireView().findViewById<EditText>(ViewId.edit_address).setText(mBean?.userAddress)
        }
        if (!TextUtils.isEmpty(mBean?.companyName)) {
            requireView().findViewById<EditText>(ViewId.enterprise_enterpriseName).setText(mBean?.companyName)
        }
        if (!TextUtils.isEmpty(mBean?.taxpayerNumber)) {
            requireView().findViewById<EditText>(ViewId.enterprise_recognitionNumber).setText(mBean?.taxpayerNumber)
        }
        if (!TextUtils.isEmpty(mBean?.registeredAddress)) {
            requireView().findViewById<EditText>(ViewId.enterprise_address).setText(mBean?.registeredAddress)
        }
        if (!TextUtils.isEmpty(mBean?.registeredPhone)) {
            requireView().findViewById<EditText>(ViewId.enterprise_enterprisePhoneNum).setText(mBean?.registeredPhone)
        }
        if (!TextUtils.isEmpty(mBean?.bankAccount)) {
            requireView().findViewById<EditText>(ViewId.enterprise_bankAccount).setText(mBean?.bankAccount)
        }
        if (!TextUtils.isEmpty(mBean?.bank)) {
            requireView().findViewById<EditText>(ViewId.enterprise_ticketOpeningBank).setText(mBean?.bank)
        }
        if (!TextUtils.isEmpty(mBean?.userName)) {
            requireView().findViewById<EditText>(ViewId.edit_name).setText(mBean?.userName)
        }
        requireView().findViewById<FusionTextView>(ViewId.enterprise_submit_btn).setText(R.string.save)
    }

    /**
     * Asks the user to confirm the electronic invoice details; only the positive button sends the
     * shared bean to the host, as it stands after the last successful validation, and cancel just
     * closes the dialog with nothing sent.
     */
    private fun createDialog() {
        val builder = AlertDialog.Builder(mContext)
        builder.setMessage(R.string.confirm_e_invoice_info_hint)
        builder.setPositiveButton(R.string.common_confirm) { _, _ ->
            newInvoiceInterface.submission(bean)
        }
        builder.setNegativeButton(R.string.common_cancel) { dialog, _ -> dialog.dismiss() }
        builder.create()
        builder.show()
    }
}
