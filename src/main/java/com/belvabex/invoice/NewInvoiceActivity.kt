/*
 * Hosts a personal and an enterprise invoice form fragment in one container, switched by two tab
 * labels, and posts a submitted LifeOrderInvoice to the invoice service. Both fragments are added
 * once and get the launching intent's extras. Switching only shows one fragment and hides the
 * other, so neither is recreated. personalChecked records which tab is visible and keeps repeat
 * clicks from redoing the switch. submission builds a form map from the invoice's non-null fields
 * and enqueues addInvoice. On success or error it shows a toast, sets RESULT_OK and finishes.
 */
package com.belvabex.invoice

import android.app.Activity
import android.graphics.Color
import android.widget.TextView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.entity.LifeOrderInvoice
import com.belvabex.common.view.TitleBar
import com.belvabex.invoice.fragment.EnterpriseInvoiceFragment
import com.belvabex.invoice.fragment.PersonalInvoiceFragment
import com.belvabex.invoice.interfaces.NewInvoiceInterface
import com.belvabex.invoice.service.InvoiceService

import java.io.Serializable

import retrofit2.Call

class NewInvoiceActivity : BaseActivity(), NewInvoiceInterface {

    /**
     * Both fragment fields are assigned in initialized; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var enterpriseInvoiceFragment: EnterpriseInvoiceFragment
    private lateinit var personalInvoiceFragment: PersonalInvoiceFragment
    private lateinit var apiService: InvoiceService
    /**
     * Starts as true, but initialized overwrites it from the "isPersonal" extra before any click
     * can happen.
     */
    private var personalChecked: Boolean = true


    override fun getLayoutId(): Int {
        return R.layout.activity_invoice_with_title
    }

    /**
     * The fragments must be created and added before setPersonalCheck runs, because that method
     * shows and hides them.
     */
    override fun initialized() {
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.add_new_invoice_info)
        apiService = RetrofitManager.createService(InvoiceService::class.java)
        personalInvoiceFragment = PersonalInvoiceFragment()
        enterpriseInvoiceFragment = EnterpriseInvoiceFragment()
        personalInvoiceFragment.arguments = intent.extras
        enterpriseInvoiceFragment.arguments = intent.extras
        // Both fragments share R.id.container, so enterprise is hidden at once to leave only one
        // visible.
        supportFragmentManager.beginTransaction()
                .add(R.id.container, personalInvoiceFragment)
                .add(R.id.container, enterpriseInvoiceFragment)
                .hide(enterpriseInvoiceFragment)
                .commitAllowingStateLoss()
        // Without an "isPersonal" extra the default is false, so the enterprise tab is shown.
        setPersonalCheck(intent.getBooleanExtra("isPersonal", false))
        findViewById<TextView>(R.id.personal).setOnClickListener {
            // A click on the tab that is already selected is ignored, so no extra transaction is
            // committed.
            if (!personalChecked)
                setPersonalCheck(true)
        }
        findViewById<TextView>(R.id.enterprise).setOnClickListener {
            if (personalChecked)
                setPersonalCheck(false)
        }
    }

    /**
     * Stores the choice, gives the selected label the main-color background with white text and
     * the other the gray background with #333333 text, then shows the matching fragment. Both
     * branches set the same title.
     */
    private fun setPersonalCheck(isCheck: Boolean) {
        personalChecked = isCheck
        if (isCheck) {
            findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.add_new_invoice_info)
            findViewById<TextView>(R.id.personal).setBackgroundResource(R.drawable.common_main_color_180dp)
            findViewById<TextView>(R.id.personal).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.enterprise).setBackgroundResource(R.drawable.bg_cancel_gray_big)
            findViewById<TextView>(R.id.enterprise).setTextColor(Color.parseColor("#333333"))
            supportFragmentManager.beginTransaction()
                    .show(personalInvoiceFragment)
                    .hide(enterpriseInvoiceFragment)
                    .commitAllowingStateLoss()
        } else {
            findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.add_new_invoice_info)
            findViewById<TextView>(R.id.personal).setBackgroundResource(R.drawable.bg_cancel_gray_big)
            findViewById<TextView>(R.id.personal).setTextColor(Color.parseColor("#333333"))
            findViewById<TextView>(R.id.enterprise).setBackgroundResource(R.drawable.common_main_color_180dp)
            findViewById<TextView>(R.id.enterprise).setTextColor(Color.WHITE)
            supportFragmentManager.beginTransaction()
                    .show(enterpriseInvoiceFragment)
                    .hide(personalInvoiceFragment)
                    .commitAllowingStateLoss()
        }
    }

    /**
     * invoiceType is always put; every other field goes in only when non-null, so missing values
     * are left out of the request. For example, an invoice with only userName and userPhone set
     * yields a map of invoiceType, userName and userPhone.
     */
    override fun submission(bean: LifeOrderInvoice) {
        val map = HashMap<String, String>()
        map["invoiceType"] = bean.invoiceType
        if (bean.orderId != null) {
            // The order id is sent under the key "orgId".
            map["orgId"] = bean.orderId
        }
        if (bean.companyName != null) {
            map["companyName"] = bean.companyName
        }
        if (bean.taxpayerNumber != null) {
            map["taxpayerNumber"] = bean.taxpayerNumber
        }
        if (bean.registeredAddress != null) {
            map["registeredAddress"] = bean.registeredAddress
        }
        if (bean.registeredPhone != null) {
            map["registeredPhone"] = bean.registeredPhone
        }
        if (bean.bank != null) {
            map["bank"] = bean.bank
        }
        if (bean.bankAccount != null) {
            map["bankAccount"] = bean.bankAccount
        }
        if (bean.userName != null) {
            map["userName"] = bean.userName
        }
        if (bean.userPhone != null) {
            map["userPhone"] = bean.userPhone
        }
        if (bean.userEmail != null) {
            map["userEmail"] = bean.userEmail
        }
        if (bean.invoiceTitle != null) {
            map["invoiceTitle"] = bean.invoiceTitle
        }
        if (bean.userAddress != null) {
            map["userAddress"] = bean.userAddress
        }

        AdvancedRetrofitHelper.enqueue(this, apiService.addInvoice(map), object : SimpleRetrofitCallback<SimpleResp<String>>() {
            override fun onError(call: Call<SimpleResp<String>>?, errorCode: String?, msg: String?) {
                super.onError(call, errorCode, msg)
                // On error the entered invoice is put back into this activity's intent and
                // returned with RESULT_OK, so the caller still gets the data. The cast throws
                // ClassCastException if the object is not Serializable.
                intent.putExtra("bean", bean as Serializable)
                setResult(Activity.RESULT_OK, intent)
                ToastUtil.show(mContext, R.string.commit_fail)
                finish()
            }


            override fun onSuccess(call: Call<SimpleResp<String>>?, resp: SimpleResp<String>?) {
                super.onSuccess(call, resp)
                // On success no "bean" extra is added, so the caller can tell the two outcomes
                // apart by whether that extra is present.
                setResult(Activity.RESULT_OK)
                ToastUtil.show(mContext, R.string.commit_success)
                finish()
            }

        })
    }

}
