/*
 * Collects a decoration application in one of two modes, personal or company, and hands the built
 * request to the next screen. The extras read in getBundleExtras choose the flow: when the UPDATES
 * value is 1, the screen loads an existing application by decorationId, checks the matching radio
 * button and fills that fragment. Both fragments are added once, and the RadioGroup listener then
 * only shows one and hides the other. The Next button builds a body from the checked mode's
 * fragment, adds user and address fields, checks the required fields and passes the body to
 * addAppDecoration.
 */
package com.wi.share.guangfa.furnish.activity

import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.google.gson.Gson
import com.hx.communityforhkyn.model.Server
import com.hx.communityforhkyn.model.body.AddAppDecorationBody
import com.hx.communityforhkyn.model.domain.AppDecorationDetailDto
import com.hx.communityforhkyn.model.event.UpdatesEvent
import com.hx.communityforhkyn.model.manager.FurnishManager
import com.orhanobut.logger.Logger
import com.ray.common.ui.activity.BaseActivity
import com.selsatra.common.utlis.CollectionVerify
import com.selsatra.common.utlis.Toasts
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.entity.OwnerUserAddressBean
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.PreferenceUtils
import com.wi.share.guangfa.furnish.R
import com.wi.share.guangfa.furnish.fragment.FurnishCompanyFragment
import com.wi.share.guangfa.furnish.fragment.FurnishPersonalFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FillInformationActivity : BaseActivity() {
    private lateinit var furnishManager: FurnishManager
    lateinit var personalFragment: Fragment
    lateinit var companyFragment: Fragment
    /**
     * Stays empty unless the extras carry a decorationId; it is sent on only in update mode.
     */
    private var decorationId: String = ""
    private var houseId: String = ""
    /**
     * Left uninitialized unless the loaded detail has at least one scene charger, so every read
     * must check isInitialized first.
     */
    lateinit var workerListDTO: AppDecorationDetailDto.WorkerListDTO

    /**
     * Holds -1 when the extra is absent; only the value 1 switches the screen into update mode,
     * and every other value behaves as a new application.
     */
    private var updates: Int = -1

    companion object {
        const val PersonalFurnish = 2
        const val CompanyFurnish = 1
        const val AppDecorationDetailDto = "AppDecorationDetailDto"
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_fill_information
    }

    /**
     * Runs before initViewsAndEvents reads updates and decorationId, so both already hold their
     * final values when the title and the detail request use them.
     */
    override fun getBundleExtras(extras: Bundle?) {
        super.getBundleExtras(extras)
        if (extras != null) {
            decorationId = extras.getString("decorationId","")
            houseId = extras.getString("houseId","")
            updates = extras.getInt("UPDATES",-1)
        }
    }

    /**
     * Fires from the right-hand title text set up in initViewsAndEvents and opens the notice
     * screen by its router path.
     */
    override fun onTitleRightClick(view: View?) {
        super.onTitleRightClick(view)
        ArouterUtils.startActivity("/uama_main/FitmentNoticeActivity")
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        furnishManager = FurnishManager()
        // For example, updates = 1 picks the update title and -1 picks the fill-in title.
        title = if (updates == 1) "更新资料" else "资料填写"
        val tvTitleRight = findViewById<TextView>(R.id.title_right_tv)
        initTitleRightText("装修须知")
        tvTitleRight.setTextColor(ContextCompat.getColor(mContext, R.color.common_divide_5e5e66))
        tvTitleRight.textSize = 16f
        Log.d("print-->", "initViewsAndEvents: $title")
        // updates == 1: editing an existing application, load its details first
        if (updates == 1) {
            // The loading indicator is shown before the request; nothing in this file hides it
            // again.
            showLoading(true)
            getAppDecorationDetail()
        }
        // After the activity is recreated, the fragment manager already holds restored fragments,
        // so they are looked up by type and reused, and new instances are made only when none is
        // found.
        personalFragment = supportFragmentManager.fragments.firstOrNull { it is FurnishPersonalFragment }
            ?: FurnishPersonalFragment.newInstance("", "")
        companyFragment = supportFragmentManager.fragments.firstOrNull { it is FurnishCompanyFragment }
            ?: FurnishCompanyFragment.newInstance("", "")

        // Each branch commits a hide and then a show as two separate transactions, and it closes
        // the soft keyboard so the keyboard of the hidden form does not stay open.
        this@FillInformationActivity.findViewById<RadioGroup>(R.id.radioGroupFurnish).setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.radioPersonal) {
                this@FillInformationActivity.transactionHideFragment(this@FillInformationActivity.companyFragment)
                this@FillInformationActivity.transactionShowFragment(this@FillInformationActivity.personalFragment)
                hideSoftInput(window.decorView)
            } else {
                this@FillInformationActivity.transactionHideFragment(this@FillInformationActivity.personalFragment)
                this@FillInformationActivity.transactionShowFragment(this@FillInformationActivity.companyFragment)
                hideSoftInput(window.decorView)
            }
        }
        // Adding only on a fresh start keeps restored fragments from being added a second time
        // into fragment_container. The company fragment is hidden right away, so personal is the
        // visible mode at first.
        if (savedInstanceState == null) {
        this@FillInformationActivity.transactionAddFragment(this@FillInformationActivity.personalFragment)
        this@FillInformationActivity.transactionAddFragment(this@FillInformationActivity.companyFragment)
        this@FillInformationActivity.transactionHideFragment(this@FillInformationActivity.companyFragment)
        this@FillInformationActivity.transactionShowFragment(this@FillInformationActivity.personalFragment)
        }

        findViewById<TextView>(R.id.tvNext).setOnClickListener {
            // Only the branch whose radio button is checked runs. Each branch returns from the
            // click listener at the first missing field and shows a toast for it.
            if (this@FillInformationActivity.findViewById<RadioButton>(R.id.radioPersonal).isChecked) {
                val addAppDecorationBody =
                    (this@FillInformationActivity.personalFragment as FurnishPersonalFragment).addAppDecorationBody.build()
                Log.d(
                    "print-->",
                    "initViewsAndEvents: " + "施工图纸：" + addAppDecorationBody?.drawingUrl
                )
                Log.d(
                    "print-->",
                    "initViewsAndEvents: " + "其他资料：" + addAppDecorationBody?.otherDocument
                )
                // The user and session fields are set after the fragment has built the body, so
                // they overwrite whatever the fragment supplied.
                addAppDecorationBody?.roomId = Server.I.defRoomId
                addAppDecorationBody?.userId = Server.I.id
                addAppDecorationBody?.userMobile = DataConstants.getCurrentUser().mobileNum
                addAppDecorationBody?.userName = DataConstants.getCurrentUser().realname
                val historyAddress = PreferenceUtils.getOrgAddressHistory()
                // houseId comes from the first saved address when that list has entries. Otherwise
                // it stays as the fragment built it, and the houseId extra is not used here.
                if (!historyAddress.isNullOrEmpty()) addAppDecorationBody?.houseId =
                    historyAddress[0].houseId
                Logger.e(Gson().toJson(addAppDecorationBody))

                val beginDate = addAppDecorationBody?.beginDate
                val endDate = addAppDecorationBody?.endDate

                if (beginDate.isNullOrBlank()) {
                    Toasts.showToast(mContext, "请选择计划开始时间");
                    return@setOnClickListener;
                }
                if (endDate.isNullOrBlank()) {
                    Toasts.showToast(mContext, "请选择计划结束时间");
                    return@setOnClickListener;
                }

                // decorationId is attached only in update mode, so a new application goes out
                // without one.
                if (updates == 1) addAppDecorationBody!!.decorationId = decorationId
                // A null body makes beginDate null, and the check above then returns, so this
                // non-null assertion only runs on a built body.
                addAppDecoration(addAppDecorationBody!!)
            }

            // The company branch checks more fields than the personal one, in this order:
            // construction company, begin date, end date, business license and certificate.
            if (this@FillInformationActivity.findViewById<RadioButton>(R.id.radioCompany).isChecked) {
                val addAppDecorationBody =
                    (this@FillInformationActivity.companyFragment as FurnishCompanyFragment).addAppDecorationBody.build()
                Log.d(
                    "print-->",
                    "initViewsAndEvents: " + "营业执照：" + addAppDecorationBody?.businessLicense
                )
                Log.d(
                    "print-->",
                    "initViewsAndEvents: " + "资质证书：" + addAppDecorationBody?.certificate
                )
                Log.d(
                    "print-->",
                    "initViewsAndEvents: " + "施工图纸：" + addAppDecorationBody?.drawingUrl
                )
                Log.d(
                    "print-->",
                    "initViewsAndEvents: " + "其他资料：" + addAppDecorationBody?.otherDocument
                )
                addAppDecorationBody?.roomId = Server.I.defRoomId
                addAppDecorationBody?.userId = Server.I.id
                addAppDecorationBody?.userMobile = DataConstants.getCurrentUser().mobileNum
                addAppDecorationBody?.userName = DataConstants.getCurrentUser().realname
                val historyAddress = PreferenceUtils.getOrgAddressHistory()
                if (!historyAddress.isNullOrEmpty()) addAppDecorationBody?.houseId =
                    historyAddress[0].houseId

                Logger.e(Gson().toJson(addAppDecorationBody))

                val beginDate = addAppDecorationBody?.beginDate
                val endDate = addAppDecorationBody?.endDate
                val constructionCompany = addAppDecorationBody?.constructionCompany
                val businessLicense = addAppDecorationBody?.businessLicense
                val certificate = addAppDecorationBody?.certificate

                if (constructionCompany.isNullOrBlank()) {
                    Toasts.showToast(mContext, "请输入施工单位");
                    return@setOnClickListener;
                }
                if (beginDate.isNullOrBlank()) {
                    Toasts.showToast(mContext, "请选择计划开始时间");
                    return@setOnClickListener;
                }
                if (endDate.isNullOrBlank()) {
                    Toasts.showToast(mContext, "请选择计划结束时间");
                    return@setOnClickListener;
                }
                if (businessLicense.isNullOrEmpty()) {
                    Toasts.showToast(mContext, "营业执照不能为空");
                    return@setOnClickListener;
                }
                if (certificate.isNullOrEmpty()) {
                    Toasts.showToast(mContext, "资质证书不能为空");
                    return@setOnClickListener;
                }

                if (updates == 1) addAppDecorationBody!!.decorationId = decorationId
                addAppDecoration(addAppDecorationBody!!)
            }
        }
        address()
    }

    /**
     * The detail decides the mode: constructionMode 1 checks the company button and fills the
     * company fragment, and any other value, such as 2 or 0, picks personal. Checking a button
     * inside the RadioGroup notifies the group's listener, once that listener is registered, which
     * swaps the visible fragment.
     */
    private fun getAppDecorationDetail() {
        furnishManager.getAppDecorationDetail(decorationId)
            .subscribe(object : BaseObserver<AppDecorationDetailDto?>() {
                override fun onNext(appDecorationDetailDto: AppDecorationDetailDto?) {
                    super.onNext(appDecorationDetailDto)
                    if (appDecorationDetailDto != null) {
                        val baseInfo = appDecorationDetailDto.baseInfo
                        // workerListDTO is set only when sceneChargerList has entries. If it stays
                        // unset, addAppDecoration leaves it out of the bundle during an update.
                        if (CollectionVerify.isEffective(appDecorationDetailDto.sceneChargerList)) workerListDTO =
                            appDecorationDetailDto.sceneChargerList[0]

                        if (baseInfo.constructionMode != 1) {
                            this@FillInformationActivity.findViewById<RadioButton>(R.id.radioPersonal).isChecked =
                                true
                            (this@FillInformationActivity.personalFragment as FurnishPersonalFragment).setUiData(
                                appDecorationDetailDto
                            )
                        } else {
                            this@FillInformationActivity.findViewById<RadioButton>(R.id.radioCompany).isChecked =
                                true
                            (this@FillInformationActivity.companyFragment as FurnishCompanyFragment).setUiData(
                                appDecorationDetailDto
                            )
                        }
                    }

                }
            })
    }

    /**
     * Both paths send PersonType 1 and the body. An update sends OperationType 4 with the
     * decorationId and waits for a result under request code 801, and a new application sends
     * OperationType 1 and opens the screen without a result.
     */
    fun addAppDecoration(addAppDecorationBody: AddAppDecorationBody) {
        if (updates == 1) {
            val bundle = Bundle()
            bundle.putInt("PersonType", 1)
            bundle.putInt("OperationType", 4)
            bundle.putString("decorationId", decorationId)
            if (::workerListDTO.isInitialized) bundle.putParcelable("WorkerListDTO", workerListDTO)
            bundle.putParcelable("AddAppDecorationBody", addAppDecorationBody)
            readyGoForResult(AddConstructionStaffIdCardActivity::class.java, 801, bundle)
        } else {
            Logger.e("添加");
            val bundle = Bundle()
            bundle.putInt("PersonType", 1)
            bundle.putInt("OperationType", 1)
            bundle.putParcelable("AddAppDecorationBody", addAppDecorationBody)
            readyGo(AddConstructionStaffIdCardActivity::class.java, bundle)
        }
    }

    /**
     * Fills the header from the first saved address only. The furnish status label gets fixed
     * text, background and color no matter what state the address has, and with no history the
     * header views are left as the layout sets them.
     */
    fun address() {
        val historyAddress = PreferenceUtils.getOrgAddressHistory()
        if (!historyAddress.isNullOrEmpty()) {
            Logger.e(Gson().toJson(historyAddress))
            val defaultAddress: OwnerUserAddressBean = historyAddress[0]
            this@FillInformationActivity.findViewById<TextView>(R.id.tvName)
                .setText(defaultAddress.orgName)
            this@FillInformationActivity.findViewById<TextView>(R.id.tvAddress)
                .setText(defaultAddress.detailAddr)
            this@FillInformationActivity.findViewById<TextView>(R.id.tvFurnishStatus)
                .setText("未装修")
            this@FillInformationActivity.findViewById<TextView>(R.id.tvFurnishStatus)
                .setBackgroundDrawable(resources.getDrawable(R.drawable.bkg_furnish_status_5))
            this@FillInformationActivity.findViewById<TextView>(R.id.tvFurnishStatus)
                .setTextColor(Color.parseColor("#FF6C00"))
        }

    }

    /**
     * Like the helpers below, this commits its own transaction and pushes it onto the back stack.
     */
    fun transactionReplaceFragment(fragment: Fragment) {
        var transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    fun transactionAddFragment(fragment: Fragment) {
        var transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    fun transactionHideFragment(fragment: Fragment) {
        var transaction = supportFragmentManager.beginTransaction()
        transaction.hide(fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    fun transactionShowFragment(fragment: Fragment) {
        var transaction = supportFragmentManager.beginTransaction()
        transaction.show(fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Each hide and show is pushed onto the back stack, so default back handling would undo those
     * steps one at a time. Finishing here closes the screen in one press.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Posting an UpdatesEvent to this subscriber closes the screen, and EventBus delivers it on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updatesEvent(updatesEvent: UpdatesEvent) {
        finish()
    }

    /**
     * Swaps the background of the Next button: true picks bkg_furnish_status_2 and false picks
     * bkg_furnish_status_1.
     */
    fun setNextTextColor(b: Boolean) {
        if (b) {
            findViewById<TextView>(R.id.tvNext)
                .background = ContextCompat.getDrawable(mContext, R.drawable.bkg_furnish_status_2)
        } else {
            findViewById<TextView>(R.id.tvNext)
                .background = ContextCompat.getDrawable(mContext, R.drawable.bkg_furnish_status_1)
        }
    }

}
