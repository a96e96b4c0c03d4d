/*
 * Shows a read-only copy of a special invoice record passed as a Serializable LifeOrderInvoice
 * under the "invoice" extra. Its nine fields are copied into text views under a fixed title.
 */
package com.belvabex.invoice

import com.braberel.R
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.entity.LifeOrderInvoice

import kotlinx.android.synthetic.main.activity_view_special_invoice.*

class ViewSpecialInvoiceActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_view_special_invoice
    }

    override fun initialized() {
        title_bar.setTitle(R.string.value_added_invoice_information)
        // The cast is to a non-null type, so a missing extra or an object of another type throws
        // here.
        val bean = intent.getSerializableExtra("invoice") as LifeOrderInvoice
        special_enterprise_name.text = bean.companyName
        special_enterprise_recognitionNumber.text = bean.taxpayerNumber
        special_enterprise_address.text = bean.registeredAddress
        special_enterprise_phoneNum.text = bean.registeredPhone
        special_enterprise_ticketOpeningBank.text = bean.bank
        special_enterprise_bankAccount.text = bean.bankAccount
        special_enterprise_peopleName.text = bean.userName
        special_enterprise_peoplePhoneNum.text = bean.userPhone
        special_enterprise_peopleAddress.text = bean.userAddress
    }
}
