/*
 * Lets the user choose an invoice for one entry of an order list passed in through the intent,
 * showing saved invoices filtered by kind. Internally the kind is an Int code: 1 personal
 * electronic, 2 enterprise electronic, 3 special, 4 personal paper, 5 enterprise paper.
 * initialized reads the intent, sets the default code and loads data. Tab and header clicks change
 * the code through setChoose(0) and setChoose(1), then fillData rebuilds the list and getData
 * fetches it. Choosing an item writes it into oldList[position] and posts the whole list on
 * EventBus, which is registered in initialized and unregistered in onDestroy.
 */
package com.belvabex.invoice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp

import com.google.gson.Gson
import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.orhanobut.logger.Logger
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.constant.UrlConstants
import com.belvabex.common.entity.LifeOrderInvoice
import com.belvabex.common.entity.OrderListInfo
import com.belvabex.common.event.EventUtils.InvoiceEvent
import com.belvabex.common.event.EventUtils.InvoiceEventEdit
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.UMAlertDialog
import com.belvabex.invoice.adapter.InvoiceAdapter
import com.belvabex.invoice.service.InvoiceService

import kotlinx.android.synthetic.main.activity_invoice_info.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

class InvoiceInfoActivity : BaseActivity() {

    /**
     * Replaced with a new instance on every fillData call.
     */
    lateinit var invoiceAdapter: InvoiceAdapter
    /**
     * Rows on screen; a fresh list is made by each fillData, and getData compares against it to
     * drop replies for an older list.
     */
    lateinit var mlist: ArrayList<LifeOrderInvoice>
    /**
     * Order entries from the intent; only the entry at position is changed, but the whole list is
     * posted back.
     */
    lateinit var oldList: ArrayList<OrderListInfo>
    /**
     * Current invoice kind code, 1 to 5; stays 0 when select matches no branch in dealHeadAndType.
     */
    private var type: Int = 0
    /**
     * kind_of_invoice extra plus one: 1 means personal (special tab disabled), 2 means enterprise.
     * A missing extra gives 0.
     */
    private var select = -1
    /**
     * Index into oldList used by every read and write; the -1 default makes oldList[position]
     * throw.
     */
    private var position = -1
    /**
     * Allowed material from the intent: "1" electronic only, "2" paper only, "3" both, "4" blocks
     * the page.
     */
    private var allowedInvoiceMaterial: String? = "1"

    /**
     * Adapter checkbox callback. Example: type 4 maps to Material 2, so the invoice is stored with
     * material "2" and an empty title becomes userName; special (type 3) leaves the title as it
     * is.
     */
    fun itemClickHandle(bean: LifeOrderInvoice) {
        val data = getTypeToNet(type)
        bean.invoiceMaterial = data["Material"].toString()
        if (TextUtils.isEmpty(bean.invoiceTitle)) {
            when (data["type"]) {
                1 -> bean.invoiceTitle = bean.userName
                2 -> bean.invoiceTitle = bean.companyName
            }
        }
        oldList[position].lifeOrderInvoice = bean
        //选择发票成功便传递消息
        val gson = Gson()
        Logger.e(gson.toJson(oldList))
        EventBus.getDefault().post(InvoiceEvent(oldList))
        finish()
    }

    /**
     * Handles an edited invoice posted elsewhere; if it is the one already chosen for this entry,
     * it keeps the title and material set when it was chosen. Unlike itemClickHandle it does not
     * finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateInvoice(info: InvoiceEventEdit) {
        val curChooseInvoice = oldList[position].lifeOrderInvoice
        val bean = info.info
        if (curChooseInvoice != null && curChooseInvoice.id == bean.id) {
            bean.invoiceTitle = curChooseInvoice.invoiceTitle
            bean.invoiceMaterial = curChooseInvoice.invoiceMaterial
        }
        oldList[position].lifeOrderInvoice = bean
        EventBus.getDefault().post(InvoiceEvent(oldList))
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_invoice_info
    }

    override fun initialized() {
        // Registered before the early return below, so onDestroy always has something to
        // unregister.
        EventBus.getDefault().register(this)
        title_bar.setTitle(R.string.invoice_information_title)
        title_bar.rightTv.setText(R.string.invoice_rule)
        title_bar.leftLayout.setOnClickListener { onBackPressed() }
        title_bar.rightLayout.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", getString(R.string.invoice_rule))
            bundle.putString("url", StringUtils.getProtocolUrl(mContext, UrlConstants.INVOICE_PEOTOCOL, null))
            ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle)
        }

        apiService = RetrofitManager.createService(InvoiceService::class.java)
        getIntentData()
        // With "4" the page shows only the no-data state; no tab listeners are set and no request
        // is made.
        if ("4" == allowedInvoiceMaterial) {
            load_view.loadCompleteNoData(R.mipmap.no_data_invoice, "此订单不支持多种发票类型，\n请选择单个科目后重新提交订单")
            return
        }
        // Must run after getIntentData, because the defaults read select, allowedInvoiceMaterial and
        // oldList[position].
        setInvoiceTypeDefault()
        info_recyclerView.layoutManager = LinearLayoutManager(mContext)
        //电子发票
        electronic_invoice.setOnClickListener {
            setInvoiceTypeClick(TAB_INVOICE_NORMAL)
            onTabChange()
            fillData()
        }
        //专用发票
        special_invoice.setOnClickListener {
            setInvoiceTypeClick(TAB_INVOICE_SPECIAL)
            onTabChange()
            fillData()
        }
        //电子纸质
        electronic_invoice_paper.setOnClickListener {
            setInvoiceTypeClick(TAB_INVOICE_PAPER)
            onTabChange()
            fillData()
        }
        //电子纸质 个人
        title_personal.setOnClickListener {
            clickHeadType(true)
            onTabChange()
            fillData()
        }
        //电子纸质 企业
        title_enterprise.setOnClickListener {
            clickHeadType(false)
            onTabChange()
            fillData()
        }
        //新建按钮
        new_invoice.setOnClickListener {
            val intent = Intent()
            intent.setClass(mContext, NewInvoiceActivity::class.java)
            // Personal for types 1 and 4; the paper flag follows Material 2, i.e. types 4 and 5.
            val isPersonal = (type == PERSONAL_INVOICE) || (type == 4)
            intent.putExtra("isPersonal", isPersonal)
            val integer = getTypeToNet(type)["Material"]
            intent.putExtra("isPaper", integer == 2)
            startActivityForResult(intent, NewInvoiceRequest)

        }
    }

    private fun onTabChange() {}

    private fun getIntentData() {
        allowedInvoiceMaterial = intent.getStringExtra("invoiceMaterial")
        select = intent.getIntExtra("kind_of_invoice", -1)
        // Shifts the extra by one, e.g. 0 becomes 1 (personal) and 1 becomes 2 (enterprise).
        select++
        oldList = intent.getSerializableExtra("orderListInfos") as ArrayList<OrderListInfo>
        position = intent.getIntExtra("position", -1)
    }

    /**
     * Order matters: tab states, then head and default type from select, then a saved invoice
     * overrides the type, then tips and data use the final type.
     */
    private fun setInvoiceTypeDefault() {
        dealInvoiceIPS()
        dealHeadAndType()
        // 已有选中项
        dealHasChoose(getUseType())
        setTipsAndButton()
        fillData()
    }

    /**
     * Sets whether each material tab is selected, enabled or disabled; with "3" electronic starts
     * selected and paper enabled. Any other value leaves both material tabs untouched.
     */
    private fun dealInvoiceIPS() {
        when (allowedInvoiceMaterial) {
            "1" -> {
                setInvoiceTypeText(electronic_invoice, 1)
                setInvoiceTypeText(electronic_invoice_paper, -1)
            }
            "2" -> {
                setInvoiceTypeText(electronic_invoice, -1)
                setInvoiceTypeText(electronic_invoice_paper, 1)
            }
            "3" -> {
                setInvoiceTypeText(electronic_invoice, 1)
                setInvoiceTypeText(electronic_invoice_paper, 0)
            }
        }
        //select==1的是用不了专用发票的。
        setInvoiceTypeText(special_invoice, if (select == 1) -1 else 0)
    }

    /**
     * Picks the default code from select and material, e.g. select 1 with "2" gives 4, select 2
     * with "1" gives ENTERPRISE_INVOICE. The personal head is hidden for enterprise.
     */
    private fun dealHeadAndType() {
        when (select) {
            1 -> {
                setInvoiceTypeText(title_personal, 1)
                setInvoiceTypeText(title_enterprise, 0)
                title_personal.visibility = View.VISIBLE
                type = if ("2" == allowedInvoiceMaterial) 4 else PERSONAL_INVOICE
            }
            2 -> {
                title_personal.visibility = View.GONE
                setInvoiceTypeText(title_enterprise, 1)
                type = if ("2" == allowedInvoiceMaterial) 5 else ENTERPRISE_INVOICE
            }
        }
    }

    /**
     * A negative code means no usable saved invoice, so the defaults stay; otherwise the old
     * default's buttons are unhighlighted before switching.
     */
    private fun dealHasChoose(updateType: Int) {
        if (updateType < 0) return
        setChoose(0)
        type = updateType
        setChoose(1)
    }

    /**
     * Styles the material tab and head button that make up the current code; special pairs with
     * the enterprise head. Codes outside 1 to 5 change nothing.
     */
    private fun setChoose(status: Int) {
        when (type) {
            PERSONAL_INVOICE -> {
                setDiffStatusBtn(electronic_invoice, status)
                setDiffStatusBtn(title_personal, status)
            }
            ENTERPRISE_INVOICE -> {
                setDiffStatusBtn(electronic_invoice, status)
                setDiffStatusBtn(title_enterprise, status)
            }
            SPECIAL_ENTERPRISE_INVOICE -> {
                setDiffStatusBtn(special_invoice, status)
                setDiffStatusBtn(title_enterprise, status)
            }
            4 -> {
                setDiffStatusBtn(electronic_invoice_paper, status)
                setDiffStatusBtn(title_personal, status)
            }
            5 -> {
                setDiffStatusBtn(electronic_invoice_paper, status)
                setDiffStatusBtn(title_enterprise, status)
            }
        }
    }

    /**
     * 设置发票类型
     * @param type 1 可用且选中；0 可用未选中；-1 不可用
     */
    private fun setInvoiceTypeText(textView: TextView, type: Int) {
        // Only -1 disables the view; 0 and 1 both leave it clickable.
        textView.isEnabled = type != -1
        setDiffStatusBtn(textView, type)
    }

    /**
     * 根据不同状态设置backgrounds和text
     * @param type 1 选中；0 未选中；-1 不可用
     */
    private fun setDiffStatusBtn(textView: TextView, type: Int) {
        // -1 and 0 share the gray background and differ only in text color.
        when (type) {
            -1 -> {
                textView.setTextColor(ContextCompat.getColor(this, R.color.product_cannot_buy))
                textView.setBackgroundResource(R.drawable.common_bg_oval_gray)
            }
            0 -> {
                textView.setTextColor(ContextCompat.getColor(this, R.color.font_color_black))
                textView.setBackgroundResource(R.drawable.common_bg_oval_gray)
            }
            1 -> {
                textView.setTextColor(ContextCompat.getColor(this, R.color.font_color_black))
                textView.setBackgroundResource(R.drawable.common_main_color_180dp)
            }
        }

    }


    /**
     * 点击tab导致的类型更新
     */
    private fun setInvoiceTypeClick(tab: Int) {
        // An early return skips restyling, but the caller still calls fillData, so the list
        // reloads anyway. Example: type 2 with TAB_INVOICE_PAPER and select 2 becomes 5.
        when (tab) {
            TAB_INVOICE_NORMAL -> {
                if ((type == PERSONAL_INVOICE) || (type == ENTERPRISE_INVOICE)) return
                setChoose(0)
                // The new code follows select, not the head button currently highlighted.
                type = if (select == 1) PERSONAL_INVOICE else ENTERPRISE_INVOICE
            }
            TAB_INVOICE_PAPER -> {
                if ((type == 4) || (type == 5)) return
                setChoose(0)
                type = if (select != 1) 5 else 4
            }
            TAB_INVOICE_SPECIAL -> {
                if (type == SPECIAL_ENTERPRISE_INVOICE) return
                setChoose(0)
                type = SPECIAL_ENTERPRISE_INVOICE
            }
        }

        setChoose(1)
        setTipsAndButton()
    }

    /**
     * 判断点击header返回来的type是什么类型
     */
    private fun clickHeadType(isPerson: Boolean) {
        // Personal from 2 gives 1 and from 5 gives 4; from special nothing changes.
        if (isPerson) {
            if (type == PERSONAL_INVOICE) return
            //如果已经是纸质个人或者是专用发票,直接不变
            if ((type == 4) || (type == SPECIAL_ENTERPRISE_INVOICE)) return
            setChoose(0)
            // Any other code, 0 included, falls to the paper variant 4.
            type = if (type == ENTERPRISE_INVOICE) PERSONAL_INVOICE else 4
        } else {
            if ((type == ENTERPRISE_INVOICE) || (type == 5) || (type == SPECIAL_ENTERPRISE_INVOICE)) return
            setChoose(0)
            // From 1 gives 2, otherwise 5, e.g. 4 becomes 5.
            type = if (type == PERSONAL_INVOICE) ENTERPRISE_INVOICE else 5
        }
        setChoose(1)
        setTipsAndButton()
    }

    /**
     * 需要更新按钮的显示情况，以及小tips的显示情况
     */
    private fun setTipsAndButton() {
        //如果是special 只能显示tips，不能显示button
        if (type == SPECIAL_ENTERPRISE_INVOICE) {
            tips_tv.visible()
            new_invoice.gone()
        } else {
            tips_tv.gone()
            new_invoice.visible()
        }
    }

    /**
     * 解析成调用接口需要的类型和材质
     */
    private fun getTypeToNet(type: Int): Map<String, Int> {
        // Codes outside 1 to 5 give an empty map, so lookups return null and getData stops early.
        val netInfo = mutableMapOf<String, Int>()
        when (type) {
        //个人 电子
            PERSONAL_INVOICE -> {
                netInfo["type"] = 1
                netInfo["Material"] = 1
            }
        //企业 电子
            ENTERPRISE_INVOICE -> {
                netInfo["type"] = 2
                netInfo["Material"] = 1
            }
        //专用
            SPECIAL_ENTERPRISE_INVOICE -> {
                netInfo["type"] = 3
                netInfo["Material"] = 0
            }
        //个人 纸质
            4 -> {
                netInfo["type"] = 1
                netInfo["Material"] = 2
            }
        //企业 纸质
            5 -> {
                netInfo["type"] = 2
                netInfo["Material"] = 2
            }
        }
        return netInfo
    }

    /**
     * 返回从上个Activity带过来的选中的list中的materialtype
     * @return 对应初始化的type
     */
    private fun getUseType(): Int {
        // Example: invoiceType "2" with material "2" gives 5; "3" gives special whatever the
        // material, but the material must still be non-empty.
        val info = oldList[position].lifeOrderInvoice
        var invoiceType: Int = -1
        var invoiceTexture: String = ""
        var type: Int = -1
        if (info != null) {
            invoiceTexture = info.invoiceMaterial
            try {
                // A non-numeric invoiceType is caught and treated as no saved invoice.
                invoiceType = info.invoiceType.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                invoiceType = -1
            }
        }
        //如果任意有一为空就返回-1
        if ((invoiceType == -1) || (TextUtils.isEmpty(invoiceTexture))) return -1
        // Pairs not listed, such as type 1 with material "3", keep -1, so the defaults stay.
        when (invoiceType) {
            1 -> {
                when (invoiceTexture) {
                    "1" -> type = PERSONAL_INVOICE
                    "2" -> type = 4
                }
            }
            2 -> {
                when (invoiceTexture) {
                    "1" -> type = ENTERPRISE_INVOICE
                    "2" -> type = 5
                }
            }
            3 -> type = SPECIAL_ENTERPRISE_INVOICE
        }
        return type
    }


    private fun fillData() {
        // Each call builds a new adapter and row list, so earlier rows and in-flight replies are
        // detached.
        invoiceAdapter = InvoiceAdapter()
        invoiceAdapter.setInvoiceAdapterLinseter(object : InvoiceAdapter.InvoiceCheckBoxCheckLinseter {
            override fun click(bean: LifeOrderInvoice) {
                itemClickHandle(bean)
            }

        })
        val info = getTypeToNet(type)
        invoiceAdapter.setIsPaper(info["Material"] == 2)
        mlist = arrayListOf<LifeOrderInvoice>()
        info_recyclerView.adapter = invoiceAdapter
        invoiceAdapter.setNewData(mlist)
        // Opens a view page for the tapped invoice; isEditChoose marks it as this entry's chosen
        // invoice. A RESULT_OK reply reloads through onActivityResult.
        invoiceAdapter.setOnRecyclerViewItemClickListener { _, i ->
            val intent = Intent()
            val data = getTypeToNet(type)
            intent.putExtra("type", data["type"])
            intent.putExtra("isPaper", data["Material"] == 2)
            if (oldList[position].lifeOrderInvoice != null && oldList[position].lifeOrderInvoice.id != null) {
                val id = oldList[position].lifeOrderInvoice.id
                if (id == mlist[i].id) {
                    intent.putExtra("isEditChoose", true)
                }
            }
            intent.putExtra("invoice", mlist[i])
            val invoiceType = mlist[i].invoiceType
            // invoiceType 3 is special and uses its own view page.
            if (invoiceType.toInt() == 3) {
                intent.setClass(mContext, ViewSpecialInvoiceActivity::class.java)
            } else {
                intent.setClass(mContext, ViewInvoiceInfoActivity::class.java)
            }
            startActivityForResult(intent, NewInvoiceRequest)
        }
        getData(type)
    }

    private fun getData(inType: Int) {
        // Only special requests send the org id as well as the user id.
        val data = getTypeToNet(inType)
        val type = data["type"] ?: return
        val materialType = data["Material"] ?: -1
        val requestList = mlist
        val call = if (type != 3)
            apiService.getInvoiceList(type, DataConstants.getCurrentUser().userId)
        else
            apiService.getInvoiceList(type, DataConstants.getCurrentUser().userId, DataConstants.getOrgId())
        AdvancedRetrofitHelper.enqueue(this, call, object : SimpleRetrofitCallback<SimpleListResp<LifeOrderInvoice>>() {
            override fun onSuccess(call: Call<SimpleListResp<LifeOrderInvoice>>?, resp: SimpleListResp<LifeOrderInvoice>?) {
                super.onSuccess(call, resp)
                // Drops a reply whose list was replaced by a later fillData, e.g. after a fast tab
                // switch, so rows from another kind are not added.
                if (requestList !== mlist) return
                //专用发票，状态不为2的需要删除
                if (resp!!.data != null && resp.data.isNotEmpty() && type == 3) {
                    val status = resp.data[0].status
                    if (status != "2")
                        resp.data.clear()
                }

                if (resp.data != null && !resp.data.isEmpty()) {
                    invoice_empty_layout.visibility = View.GONE
                    info_recyclerView.visibility = View.VISIBLE
                    mlist.addAll(resp.data)
                    //比较mlist和oldList，如果有选中的就把checked设置true
                    for (i in oldList.indices) {
                        if (i != position) continue
                        for (o in mlist.indices) {
                            if (oldList[i].lifeOrderInvoice != null) {
                                val isCurrentTab = materialType.toString() == oldList[i].lifeOrderInvoice.invoiceMaterial
                                mlist[o].isChecked = oldList[i].lifeOrderInvoice.id == mlist[o].id && isCurrentTab
                            } else {
                                mlist[o].isChecked = false
                            }
                        }
                    }
                    invoiceAdapter.notifyDataSetChanged()
                } else {
                    invoice_empty_layout.visibility = View.VISIBLE
                    info_recyclerView.visibility = View.GONE
                    // Tips are hidden in the empty state, including on the special tab.
                    tips_tv.visibility = View.GONE
                    if (type == 3) {
                        invoice_empty_img.setBackgroundResource(R.mipmap.no_data_invoice)
                        invoice_empty_tips.gravity = Gravity.LEFT
                        invoice_empty_tips.text = getString(R.string.temporarily_no_usable_invoice_info_contact_org_admin_hint)
                    } else {
                        invoice_empty_img.setBackgroundResource(R.mipmap.no_data_invoice)
                        invoice_empty_tips.gravity = Gravity.CENTER_HORIZONTAL
                        invoice_empty_tips.text = getString(R.string.temporarily_no_usable_invoice_info)
                    }
                }
            }

            override fun onError(call: Call<SimpleListResp<LifeOrderInvoice>>?, errorCode: String?, msg: String?) {
                super.onError(call, errorCode, msg)
                ToastUtil.show(mContext, msg)
            }
        })
    }


    companion object {
        /**
         * Same request code for creating and for viewing an invoice, so both reload the list on
         * RESULT_OK.
         */
        const val NewInvoiceRequest = 9
        const val TAB_INVOICE_NORMAL = 0
        const val TAB_INVOICE_PAPER = 1
        const val TAB_INVOICE_SPECIAL = 2

        const val INVOICE_TYPE_KEY = "type"
        const val INVOICE_Material_KEY = "Material"

        /**
         * Paper codes 4 and 5 have no constants and appear as literals.
         */
        const val PERSONAL_INVOICE = 1 //个人电子发票 用的电子和个人
        const val ENTERPRISE_INVOICE = 2//企业电子发票 用的电子和企业
        const val SPECIAL_ENTERPRISE_INVOICE = 3
    }

    private lateinit var apiService: InvoiceService

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads for the current type, so a new invoice shows only if it matches the current tab.
        if (Activity.RESULT_OK == resultCode && requestCode == NewInvoiceRequest) {
            fillData()
        }
    }

    /**
     * Electronic ("1") needs an email and paper ("2") needs an address before leaving; otherwise a
     * confirm dialog appears. Other materials, or no invoice, finish without posting, since each
     * choice was posted when it was made.
     */
    override fun onBackPressed() {
        val bean = oldList[position].lifeOrderInvoice
        if (bean != null) {
            val invoiceMaterial = bean.invoiceMaterial
            if (invoiceMaterial == "1") {
                if (TextUtils.isEmpty(bean.userEmail)) {
                    showUnCompleteDialog("补充收票邮箱后才可使用，确认返回吗？点击返回则返回确认订单页，并不显示此发票信息，点击取消就停留在选择发票信息页")
                    return
                }
            } else if (invoiceMaterial == "2")
                if (TextUtils.isEmpty(bean.userAddress)) {
                    showUnCompleteDialog("补充邮寄地址后才可使用，确认返回吗？点击返回则返回确认订单页，并不显示此发票信息，点击取消就停留在选择发票信息页")
                    return
                }
        }
        finish()


    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration at the start of initialized.
        EventBus.getDefault().unregister(this)
    }

    private fun showUnCompleteDialog(msg: String) {
        UMAlertDialog.UMBuilder(this).setNegativeButtonStr("取消").setPositiveButton("返回", { _, _ ->
            oldList[position].lifeOrderInvoice = null
            EventBus.getDefault().post(InvoiceEvent(oldList))
            finish()
        }).setMessage(msg).create().show()
    }

}
