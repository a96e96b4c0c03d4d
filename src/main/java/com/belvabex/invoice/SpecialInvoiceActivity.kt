/*
 * Lets the user enter and submit special invoice details (invoice type 3) for the organization
 * given by the "orgId" extra, prefilling the form when the server already holds a record.
 * initialized() creates the service, then fillData() fetches existing type-3 invoices. If one
 * comes back, its values fill the form, its audit status is shown, and invoiceId and isEdit are
 * set. The submit button checks nine fields in order and copies them into bean and a parameter
 * map. It then calls upData() with the stored id when isEdit is true, otherwise putData(). Because
 * isEdit is only set by the async prefill, a tap before that callback returns takes the add path.
 */
package com.belvabex.invoice

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.constant.UrlConstants
import com.belvabex.common.entity.LifeOrderInvoice
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.invoice.service.InvoiceService

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_special_invoice_with_title_bar.*

import retrofit2.Call

class SpecialInvoiceActivity : BaseActivity(){

    override fun getLayoutId(): Int {
        return R.layout.activity_special_invoice_with_title_bar
    }

    /**
     * Must be assigned before fillData() runs, since the prefill request uses it; being lateinit,
     * reading it earlier throws.
     */
    private lateinit var apiService: InvoiceService
    //已有发票信息时为true，提交时走修改接口
    private var isEdit: Boolean = false
    /**
     * Id of the prefetched record, sent as "id" only on the update path; it stays empty when
     * nothing was loaded.
     */
    private var invoiceId = ""
    /**
     * Read from extras with "" as the default when the key is missing; sent both in the list query
     * and in every submission.
     */
    private var orgId = ""
    /**
     * Collects the validated form values. The prefill callback declares its own local bean, so
     * fetched data reaches this field only through the text fields.
     */
    private lateinit var bean: LifeOrderInvoice

    override fun initialized() {
        title_bar.setTitle(R.string.org_ticket_qua)
        // The right icon opens the rules page in the shared web activity, with a URL built from
        // the "otherCommunityId" extra.
        title_bar.customStyleWithRight(R.drawable.attention_icon_group, View.OnClickListener {
            val bundle = Bundle()
            bundle.putString("title", getString(R.string.value_added_invoices_rule))
            bundle.putString("url", StringUtils.getProtocolUrl(mContext, UrlConstants.SPECIAL_INVOICE_PEOTOCOL, intent.getStringExtra("otherCommunityId")))
            ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle)
        })
        apiService = RetrofitManager.createService(InvoiceService::class.java)
        bean = LifeOrderInvoice()
        val bundle = intent.extras
        // With no extras, neither the prefill nor the submit listener is set up, so the button
        // does nothing.
        if (bundle != null) {
            orgId = bundle.getString("orgId", "")
            fillData()
            submission_btn.setOnClickListener {
                // A new map is built on each tap, so values from an earlier failed attempt never
                // leak into the next one.
                val paramMap = HashMap<String, String>()
                //发票类型 3-专票
                paramMap["invoiceType"] = "3"
                paramMap["orgId"] = orgId

                // Each check stores a non-empty field on bean, or shows a toast and returns from
                // the listener, so only the first missing field in form order is reported.
                // TextUtils.isEmpty does not trim, so a field holding only " " passes.
                if (!TextUtils.isEmpty(special_enterprise_name.text.toString())) bean.companyName = special_enterprise_name.text.toString() else {
                    ToastUtil.show(mContext, R.string.please_input_company_name)
                    return@setOnClickListener
                }

                if (!TextUtils.isEmpty(special_enterprise_recognitionNumber.text.toString())) bean.taxpayerNumber = special_enterprise_recognitionNumber.text.toString() else {
                    ToastUtil.show(mContext, R.string.input_taxpayer_registration_number_tips)
                    return@setOnClickListener
                }

                if (!TextUtils.isEmpty(special_enterprise_address.text.toString())) bean.registeredAddress = special_enterprise_address.text.toString() else {
                    ToastUtil.show(mContext, R.string.please_fill_in_enterprise_address)
                    return@setOnClickListener
                }

                if (!TextUtils.isEmpty(special_enterprise_phoneNum.text.toString())) bean.registeredPhone = special_enterprise_phoneNum.text.toString() else {
                    ToastUtil.show(mContext, R.string.please_fill_in_enterprise_registration_phone)
                    return@setOnClickListener
                }

                if (!TextUtils.isEmpty(special_enterprise_ticketOpeningBank.text.toString())) bean.bank = special_enterprise_ticketOpeningBank.text.toString() else {
                    ToastUtil.show(mContext, R.string.please_fill_in_enterprise_registration_bank)
                    return@setOnClickListener
                }

                if (!TextUtils.isEmpty(special_enterprise_bankAccount.text.toString())) bean.bankAccount = special_enterprise_bankAccount.text.toString() else {
                    ToastUtil.show(mContext, R.string.please_fill_in_bank_account)
                    return@setOnClickListener
                }

                if (!TextUtils.isEmpty(special_enterprise_peopleName.text.toString())) bean.userName = special_enterprise_peopleName.text.toString() else {
                    ToastUtil.show(mContext, R.string.please_fill_in_invoice_receiver_name)
                    return@setOnClickListener
                }

                if (!TextUtils.isEmpty(special_enterprise_peoplePhoneNum.text.toString())) bean.userPhone = special_enterprise_peoplePhoneNum.text.toString() else {
                    ToastUtil.show(mContext, R.string.please_fill_in_invoice_receiver_phone)
                    return@setOnClickListener
                }

                if (!TextUtils.isEmpty(special_enterprise_peopleAddress.text.toString())) bean.userAddress = special_enterprise_peopleAddress.text.toString() else {
                    ToastUtil.show(mContext, R.string.please_input_mailing_address)
                    return@setOnClickListener
                }
                // These are reached only after all nine checks pass, so every value sent is
                // non-empty.
                paramMap["companyName"] = bean.companyName
                paramMap["taxpayerNumber"] = bean.taxpayerNumber
                paramMap["registeredAddress"] = bean.registeredAddress
                paramMap["registeredPhone"] = bean.registeredPhone
                paramMap["bank"] = bean.bank
                paramMap["bankAccount"] = bean.bankAccount
                paramMap["userName"] = bean.userName
                paramMap["userPhone"] = bean.userPhone
                paramMap["userAddress"] = bean.userAddress
                // For example, a loaded record with status "0" leaves isEdit true, so the map
                // gains "id" and goes to upData(). Status "1", or no record at all, sends it to
                // putData() without an id.
                if (isEdit) {
                    paramMap["id"] = invoiceId
                    upData(paramMap)
                } else {
                    putData(paramMap)
                }
            }
        }
        // Seven fields are made multi-line, top-aligned and wrapping. The two phone fields are
        // left with their layout settings.
        special_enterprise_name.inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE
        special_enterprise_name.gravity = Gravity.TOP
        special_enterprise_name.setSingleLine(false)
        special_enterprise_name.setHorizontallyScrolling(false)
        special_enterprise_recognitionNumber.inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE
        special_enterprise_recognitionNumber.gravity = Gravity.TOP
        special_enterprise_recognitionNumber.setSingleLine(false)
        special_enterprise_recognitionNumber.setHorizontallyScrolling(false)
        special_enterprise_address.inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE
        special_enterprise_address.gravity = Gravity.TOP
        special_enterprise_address.setSingleLine(false)
        special_enterprise_address.setHorizontallyScrolling(false)
        special_enterprise_ticketOpeningBank.inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE
        special_enterprise_ticketOpeningBank.gravity = Gravity.TOP
        special_enterprise_ticketOpeningBank.setSingleLine(false)
        special_enterprise_ticketOpeningBank.setHorizontallyScrolling(false)
        special_enterprise_bankAccount.inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE
        special_enterprise_bankAccount.gravity = Gravity.TOP
        special_enterprise_bankAccount.setSingleLine(false)
        special_enterprise_bankAccount.setHorizontallyScrolling(false)
        special_enterprise_peopleName.inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE
        special_enterprise_peopleName.gravity = Gravity.TOP
        special_enterprise_peopleName.setSingleLine(false)
        special_enterprise_peopleName.setHorizontallyScrolling(false)
        special_enterprise_peopleAddress.inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE
        special_enterprise_peopleAddress.gravity = Gravity.TOP
        special_enterprise_peopleAddress.setSingleLine(false)
        special_enterprise_peopleAddress.setHorizontallyScrolling(false)
    }

    /**
     * Asks for type-3 invoices for orgId and uses only the first element of a non-empty list. A
     * null or empty list hides the status row and leaves the screen in add mode.
     */
    private fun fillData() {
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getSpecialInvoiceList(3, orgId), object : SimpleRetrofitCallback<SimpleListResp<LifeOrderInvoice>>() {
            override fun onSuccess(call: Call<SimpleListResp<LifeOrderInvoice>>?, resp: SimpleListResp<LifeOrderInvoice>?) {
                super.onSuccess(call, resp)
                // resp is force-unwrapped, so a null body reaching onSuccess throws here.
                if (resp!!.data != null && resp.data.size > 0) {
                    closeKeyboard()
                    val bean = resp.data[0]
                    special_enterprise_name.setText(bean.companyName)
                    special_enterprise_recognitionNumber.setText(bean.taxpayerNumber)
                    special_enterprise_address.setText(bean.registeredAddress)
                    special_enterprise_phoneNum.setText(bean.registeredPhone)
                    special_enterprise_ticketOpeningBank.setText(bean.bank)
                    special_enterprise_bankAccount.setText(bean.bankAccount)
                    special_enterprise_peopleName.setText(bean.userName)
                    special_enterprise_peoplePhoneNum.setText(bean.userPhone)
                    special_enterprise_peopleAddress.setText(bean.userAddress)
                    // The status row is shown for any loaded record, even if its status matches no
                    // branch below.
                    audit_status_layout.visibility = View.VISIBLE
                    invoiceId = bean.id
                    // Edit mode is the default once a record exists; only the "1" branch below
                    // turns it off.
                    isEdit = true
                    submission_btn.text = getString(R.string.org_alter)
                    // "0" shows R.string.org_audit in black and "2" shows
                    // R.string.adapter_has_passed in green; both keep edit mode. "1" shows
                    // R.string.org_un_pass in red, resets isEdit and relabels the button, so a
                    // resubmission goes to addInvoice without an id. Any other value leaves the
                    // status text as laid out.
                    when (bean.status) {
                        "0" -> {
                            audit_status.text = getString(R.string.org_audit)
                            audit_status.setTextColor(resources.getColor(R.color.font_color_black))
                        }
                        "1" -> {
                            audit_status.text = getString(R.string.org_un_pass)
                            audit_status.setTextColor(resources.getColor(R.color.red))
                            isEdit = false
                            submission_btn.text = getString(R.string.resubmit)
                        }
                        "2" -> {
                            audit_status.text = getString(R.string.adapter_has_passed)
                            audit_status.setTextColor(resources.getColor(R.color.green))
                        }
                    }
                } else
                    audit_status_layout.visibility = View.GONE
            }
        })
    }

    /**
     * Sends a new record. On success it shows a toast and closes the screen. On error it shows the
     * server message and stays open, keeping the form contents for a retry.
     */
    private fun putData(paramMap: HashMap<String, String>) {
        AdvancedRetrofitHelper.enqueue(
                mContext, apiService.addInvoice(paramMap), object : SimpleRetrofitCallback<SimpleResp<String>>() {
            override fun onSuccess(call: Call<SimpleResp<String>>?, resp: SimpleResp<String>?) {
                super.onSuccess(call, resp)
                ToastUtil.show(mContext, R.string.commit_success)
                finish()
            }

            override fun onError(call: Call<SimpleResp<String>>?, errorCode: String?, msg: String?) {
                super.onError(call, errorCode, msg)
                ToastUtil.show(mContext, msg)
            }
        })
    }

    /**
     * Sends a change to the record whose "id" was put in the map. Success and error handling
     * mirror putData().
     */
    private fun upData(paramMap: HashMap<String, String>) {
        AdvancedRetrofitHelper.enqueue(mContext, apiService.upDataInvoice(paramMap), object : SimpleRetrofitCallback<SimpleResp<String>>() {
            override fun onSuccess(call: Call<SimpleResp<String>>?, resp: SimpleResp<String>?) {
                super.onSuccess(call, resp)
                ToastUtil.show(mContext, R.string.commit_success)
                finish()
            }

            override fun onError(call: Call<SimpleResp<String>>?, errorCode: String?, msg: String?) {
                super.onError(call, errorCode, msg)
                ToastUtil.show(mContext, msg)
            }
        })
    }

    /**
     * Hides the soft keyboard whenever the screen loses the foreground.
     */
    override fun onPause() {
        super.onPause()
        closeKeyboard()
    }
}
