/*
 * Lets the user pick a project (community) from a paged list filtered by city and an optional tag.
 * The pick is either returned to the caller, or used to continue into a registration or
 * main-screen flow. On start it asks for location permission, behind a one-time consent dialog,
 * and the AMap client's first usable fix supplies the city adcode and coordinates for the first
 * searchCommunity request. City picks and search results from child screens come back through
 * onActivityResult. The view model's LiveData feeds updateNetInfo, requestError and getOrgType,
 * which fill projectInfoList (shared with the adapter) and all end in loadComplete; areaId,
 * longitude, latitude and curPage hold the current query so paging can repeat it.
 */
package com.belvabex.organization.mine

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.widget.TextView
import android.widget.Toast

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import cn.com.uama.retrofitmanager.bean.SimpleListResp

import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.entity.LocationInfo
import com.belvabex.common.entity.ProjectInfo
import com.belvabex.common.event.AutoLoginEvent
import com.belvabex.common.event.ChooseProjectEvent
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.PreferenceUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.ToastUtils
import com.belvabex.common.view.MessageDialog
import com.belvabex.common.view.TitleBar
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.adapter.OnProjectItemClickListener
import com.belvabex.organization.mine.adapter.OrgProjectAdapter
import com.belvabex.organization.mine.di.CityInfo
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgType

import kotlinx.android.synthetic.main.org_choose_project_activity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

@Route(path = "/uama_organization/OrgChooseProjectActivity")
class OrgChooseProjectActivity : OrganizationBaseActivity(), AMapLocationListener, OnProjectItemClickListener {

    /**
     * Tag id sent as tagId with every search; null is sent as an empty string.
     */
    private var orgTag: String? = null
    private lateinit var mineOrgViewModel: MineOrgViewModel
    /**
     * Backing list handed to OrgProjectAdapter; it is changed in place and then shown with
     * recycler_view.notifyData, so it must never be replaced by a new list.
     */
    private val projectInfoList = ArrayList<ProjectInfo>()
    /**
     * When true, the back key is swallowed and the title bar has no back button, so the user
     * cannot leave without choosing.
     */
    private var isChangeAccount = false
    /**
     * Decides in onItemClick between looking up the community's tags and returning the picked
     * project.
     */
    private var isRegisterOrg = false
    /**
     * Created only in requestLocation, so it stays null if permission is never granted; released
     * in onDestroy.
     */
    private var mLocationClient: AMapLocationClient? = null


    companion object {
        /**
         * Request code used by the launcher below; callers compare against it in their own
         * onActivityResult.
         */
        const val Request_Code_Project = 1011
        /**
         * Always sets needCheck to true so the adapter shows selection; an empty projectInfoId is
         * left out, so initialized keeps its empty default and nothing is pre-checked.
         */
        fun startOrgChooseProjectActivityForResult(activity: Activity, projectInfoId: String = "", orgTag: String? = null, isRegisterOrg: Boolean = false) {
            val bundle = Bundle()
            bundle.putBoolean("needCheck", true)
            if (orgTag != null) {
                bundle.putString("orgTag", orgTag)
            }
            if (projectInfoId.isNotEmpty()) {
                bundle.putString("projectInfoId", projectInfoId)
            }
            bundle.putBoolean("isRegisterOrg", isRegisterOrg)
            ArouterUtils.startActivityForResult("/uama_organization/OrgChooseProjectActivity", bundle, activity, Request_Code_Project)
        }
    }

    /**
     * Last page number reported by the server; load-more asks for curPage + 1, so after page 2
     * arrives the next request sends "3".
     */
    private var curPage = 1
    /**
     * Coordinates kept as strings; an empty value means searches are sent by area only.
     */
    private var longitude = ""
    private var latitude = ""
    /**
     * City adcode from the location fix or city code from the city chooser; while empty, the
     * search button does nothing.
     */
    private var areaId = ""
    /**
     * communityId of the project to show as already checked in each loaded page.
     */
    private var projectInfoId = ""

    /**
     * Community picked in register mode, kept until getOrgType routes with it.
     */
    private var communityId = ""
    private var communityName = ""
    /**
     * City name from the location fix, handed to the city chooser.
     */
    private var locationCity = ""

    override fun getLayoutId(): Int {
        return R.layout.org_choose_project_activity
    }

    override fun initMVP() {
        super.initMVP()
        getOrganizationComponent().inject(this)
    }

    /**
     * Returning true consumes the back key while changing account; every other key goes to the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (isChangeAccount && keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)

    }

    @SuppressLint("CheckResult")
    override fun initialized() {
        // Paired with unregister in onDestroy; the registration is what lets autoLogin receive
        // events.
        EventBus.getDefault().register(this)

        findViewById<TitleBar>(R.id.title_bar).customStyleWithLeft(this, getString(R.string.org_choose_project))
        orgTag = intent.getStringExtra("orgTag")
        isRegisterOrg = intent.getBooleanExtra("isRegisterOrg", false)
        isChangeAccount = intent.getBooleanExtra("isChangeAccount", false)

        if (isChangeAccount) {
            findViewById<TitleBar>(R.id.title_bar).setHasBack(false)
        }

        // The consent dialog appears until the user agrees once, after which the flag is stored
        // and later visits request permission directly. Rejecting sets both city labels to the
        // failure text, and no location is requested.
        if (!PreferenceUtils.getAgreePrivacyCommon("org_choose_location")) {
            MessageDialog.showCommonDialog(this, "权限申请提示", "我们将访问您的位置，为您快速定位到当前所在城市，便于您选择您所在城市的项目。如果您不同意，您只能自己选择城市。", "拒绝", "同意", 0, 0, object : MessageDialog.CommonDialogListener {
                override fun agree() {
                    PreferenceUtils.setAgreePrivacyCommon(true, "org_choose_location")
                    XXPermissions.with(this@OrgChooseProjectActivity)
                            .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            .request(object : OnPermissionCallback {
                                // all is false when only some of the two location permissions were
                                // granted; that is handled the same as a denial.
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    if (all) {
                                        requestLocation()
                                    } else {
                                        Toast.makeText(this@OrgChooseProjectActivity, "缺少相关权限，暂时无法使用此功能！您可以到系统设置中打开。", Toast.LENGTH_SHORT).show()
                                        findViewById<TextView>(R.id.tx_city).text = "定位失败"
                                        findViewById<TextView>(R.id.tx_location_city).text = "定位失败"
                                    }
                                }

                                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                    Log.e("print-->", "onDenied: 权限申请失败")
                                    Toast.makeText(this@OrgChooseProjectActivity, "缺少相关权限，暂时无法使用此功能！您可以到系统设置中打开。", Toast.LENGTH_SHORT).show()
                                    findViewById<TextView>(R.id.tx_city).text = "定位失败"
                                    findViewById<TextView>(R.id.tx_location_city).text = "定位失败"
                                }
                            })
                }

                override fun reject() {
                    findViewById<TextView>(R.id.tx_city).text = "定位失败"
                    findViewById<TextView>(R.id.tx_location_city).text = "定位失败"
                    ToastUtils.showTextToast(this@OrgChooseProjectActivity, "您拒绝了授权")
                }

            })
        } else {
            // Consent was given earlier, so permission is requested without the dialog.
            XXPermissions.with(this)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            if (all) {
                                requestLocation()
                            } else {
                                Toast.makeText(this@OrgChooseProjectActivity, "缺少相关权限，暂时无法使用此功能！您可以到系统设置中打开。", Toast.LENGTH_SHORT).show()
                                findViewById<TextView>(R.id.tx_city).text = "定位失败"
                                findViewById<TextView>(R.id.tx_location_city).text = "定位失败"
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            Log.e("print-->", "onDenied: 权限申请失败")
                            Toast.makeText(this@OrgChooseProjectActivity, "缺少相关权限，暂时无法使用此功能！您可以到系统设置中打开。", Toast.LENGTH_SHORT).show()
                            findViewById<TextView>(R.id.tx_city).text = "定位失败"
                            findViewById<TextView>(R.id.tx_location_city).text = "定位失败"
                        }
                    })


        }

        val mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
        observe(mineOrgViewModel.projectInfoPaged, ::updateNetInfo)
        observe(mineOrgViewModel.defaultError, ::requestError)
        observe(mineOrgViewModel.orgTypeList, ::getOrgType)
        // Stored in the field so that onLocationChanged, onItemClick and onActivityResult can call
        // the view model.
        this.mineOrgViewModel = mineOrgViewModel
        recycler_view.setLayoutManager(RefreshLinearLayoutManager(this))
        recycler_view.adapter = OrgProjectAdapter(this, projectInfoList, this, intent.getBooleanExtra("needCheck", false))
        // Load-more repeats the current query for the next page and adds coordinates only when
        // both are known, matching the first request of that query.
        recycler_view.setLoadDataListener {
            val page = (curPage + 1).toString()
            val orgType = orgTag?:""
            if(!TextUtils.isEmpty(latitude)&&!TextUtils.isEmpty(longitude)){
                mineOrgViewModel.searchCommunity(areaId = areaId, curPage = page, longitude = longitude, latitude = latitude, tagId = orgType)
            }else{
                mineOrgViewModel.searchCommunity(areaId = areaId, curPage = page, tagId = orgType)
            }
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("projectInfoId"))) {
            projectInfoId = intent.getStringExtra("projectInfoId")
        }

        // The city chooser receives the current areaId, the located city and the label now shown.
        tx_city.setOnClickListener{
            OrgChooseCityActivity.startOrgChooseCityActivityForResult(this@OrgChooseProjectActivity,areaId, locationCity, tx_city.text.toString())
        }

        // Search needs a known area, from either a location fix or a city pick.
        tx_search.setOnClickListener {
            if(areaId.isEmpty())
                return@setOnClickListener
            OrgSearchProjectActivity.startOrgSearchProjectActivityForResult(this@OrgChooseProjectActivity, longitude, latitude, areaId, orgTag)
        }

    }

    /**
     * Folds the tag ids into a bit mask: "1" sets bit 1 and "2" sets bit 2, and other ids are
     * ignored. For example, ["1","2"] gives 3, ["2","2"] gives 2 and ["5"] or null gives 0.
     * loadComplete runs first, which closes the progress dialog opened in onItemClick.
     */
    fun getOrgType(orgTypeListData: List<OrgType>?) {
        loadComplete()
        var typeNum = 0
        if (orgTypeListData != null) {
            for (typeStr in orgTypeListData) {
                if (typeStr.id == "1") {
                    typeNum = typeNum or 1
                } else if (typeStr.id == "2") {
                    typeNum = typeNum or 2
                }
            }
        }

        // Only 1 (staff) and 2 (single house) have a screen of their own; both tags or neither go
        // to the role chooser with the stored community.
        when (typeNum) {
            1 -> //工作人员账号
                OrgInfoStepFirstActivity.startMineOrgInfoActivity()
            2 -> //是业委会账号，选具体某个房号
                OrgChooseHouseSingleActivity.startOrgChooseHouseSingleActivity(this, communityId, communityName)
            0, 3 -> {
                val bundle = Bundle()
                bundle.putBoolean("isRegisterOrg", true)
                bundle.putString("communityId", communityId)
                bundle.putBoolean("BACK_CHOOSE_PROJECT", false)
                bundle.putString("communityName", communityName)
                ArouterUtils.startActivity("/uama_user/ChooseRoleActivity", bundle)
            }

        }

    }


    /**
     * Called by the adapter on a tap and by onActivityResult with a project chosen in the search
     * screen.
     */
    override fun onItemClick(item: ProjectInfo) {
        recycler_view.notifyData()
        // Register mode: the progress dialog stays up until getOrgType or requestError calls
        // loadComplete.
        if (isRegisterOrg) {
            ProgressDialogUtils.showProgress(this)
            communityId = item.communityId
            communityName = item.communityName
            // The tag request takes a list; here it holds just the chosen community id.
            val areaCodeList = ArrayList<String>(1)
            for (i in 0..0) {
                areaCodeList.add(communityId)
            }
            mineOrgViewModel.getOrgTagList(areaCodeList)
        } else {
            // Otherwise the project is always set as the OK result, and a plain caller without
            // NOT_ORG gets it as soon as this screen finishes.
            val intent = Intent()
            intent.putExtra("projectInfo", item)
            setResult(Activity.RESULT_OK, intent)
            if (!getIntent().getBooleanExtra("NOT_ORG", false)) {
                finish()
            } else {
                // With NOT_ORG, the community and its location are saved as the current choice
                // before moving on.
                PreferenceUtils.setCommunityId(item.communityId)
                PreferenceUtils.setCommunityName(item.communityName)
                val locationInfo = LocationInfo()
                locationInfo.latitude = item.latitude
                locationInfo.longitude = item.longitude
                locationInfo.areaCode = item.areaCode
                DataConstants.setLocationInfoHistory(locationInfo)
                // Without REGISTER, the main screen restarts as a fresh task, and
                // ChooseProjectEvent tells other subscribers the project changed.
                if (!getIntent().getBooleanExtra("REGISTER", false)) {
                    ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    EventBus.getDefault().post(ChooseProjectEvent())
                    finish()
                } else {
                    // With REGISTER, the next screen receives the user and the community, and
                    // which screen it is depends on the community's tags fetched below.
                    val bundle = Bundle()
                    bundle.putString("userId", getIntent().getStringExtra("userId"))
                    bundle.putString("communityId", item.communityId)
                    bundle.putString("communityName", item.communityName)
                    bundle.putBoolean("isComplete", getIntent().getBooleanExtra("isComplete", false))
                    AdvancedRetrofitHelper.enqueue(mContext,
                            RetrofitManager.createService(OrgUserService::class.java).getCommunityTagList(item.communityId),
                            object : SimpleRetrofitCallback<SimpleListResp<TagBean>>() {
                                override fun onSuccess(call: Call<SimpleListResp<TagBean>>?, resp: SimpleListResp<TagBean>?) {
                                    super.onSuccess(call, resp)
                                    // A null or empty tag list means the community cannot be
                                    // joined, so the user stays here with a toast.
                                    if (resp?.data == null || resp.data!!.isEmpty()) {
                                        ToastUtil.show(mContext, R.string.org_no_project_other_choose)
                                        return
                                    }

                                    // Two or more tags go to the role chooser. A single tag with
                                    // id "1" leads to the company chooser and id "2" to the house
                                    // chooser; any other single id opens nothing.
                                    if (resp.data!!.size > 1) {
                                        ArouterUtils.startActivity("/uama_user/ChooseRoleActivity", bundle)
                                    } else if (resp.data!!.get(0) != null) {
                                        if ("1" == resp.data!!.get(0).id) {
                                            ArouterUtils.startActivity("/uama_user/ChooseCompanyActivity", bundle)
                                        } else if ("2" == resp.data!!.get(0).id) {
                                            ArouterUtils.startActivity("/uama_organization/OrgChooseHouseSingleActivity", bundle)
                                        }
                                    }


                                }
                            })

                }
            }

        }


    }

    /**
     * Element of the tag-list response; only id is read here.
     */
    data class TagBean(
        val id: String,
        val tagName: String
    )

    /**
     * When the caller passed isComplete, going back opens the main screen as a new task instead of
     * returning to the previous one.
     */
    override fun onBackPressed() {
        if (intent.getBooleanExtra("isComplete", false)) {
            ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Releases the location client only if requestLocation created one.
        mLocationClient?.onDestroy()
    }


    //只要持有eventbus的对象，必须要写onexit onenter分别 反注册 注册
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun autoLogin(event: AutoLoginEvent) {
        // Events whose isComplete is false are ignored.
        if (event.isComplete) {
            ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

    }

    /**
     * Page 1 replaces the list and later pages are appended. Each item is checked only when its
     * communityId equals projectInfoId. A null result adds nothing but still ends loading.
     */
    fun updateNetInfo(projectInfoPaged: PagedBean<ProjectInfo>?) {
        if (projectInfoPaged != null) {
            curPage = projectInfoPaged.pageResult.curPage
            // Once the server reports no more pages, the load-more listener stops firing.
            recycler_view.setCanLoadMore(projectInfoPaged.pageResult.isHasMore)

            for (info in projectInfoPaged.resultList) {
                info.isCheck = projectInfoId == info.communityId
            }
            if (curPage == 1) {
                this.projectInfoList.clear()
                this.projectInfoList.addAll(projectInfoPaged.resultList)
            } else {
                this.projectInfoList.addAll(projectInfoPaged.resultList)
            }
            recycler_view.notifyData()
        }
        loadComplete()
    }

    /**
     * Indicators stop first, so the user is not left with a spinner behind the toast.
     */
    fun requestError(baseResp: BaseResp?) {
        loadComplete()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    /**
     * Common end step for every response: it stops both loading views, shows the empty state only
     * when the list has no items, and closes any progress dialog.
     */
    private fun loadComplete() {
        recycler_view.loadMoreComplete()
        load_view.loadComplete()
        if (projectInfoList.isEmpty()) {
            load_view.loadCompleteNoDataDef()
        }
        ProgressDialogUtils.cancelProgress()
    }

    /**
     * Only a fix with errorCode 0 is used, and only while longitude is still empty, so the first
     * usable fix sets the query and later callbacks change nothing.
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        Log.d("print-->", "OrgChooseProjectActivity onLocationChanged: " + amapLocation?.address)
        if (amapLocation != null) {
            if (amapLocation.errorCode == 0 && TextUtils.isEmpty(longitude)) {
                // Both the city name and the adcode are needed, because one fills the label and
                // the other is the search area.
                if (amapLocation.city.isNotEmpty() && amapLocation.adCode.isNotEmpty()) {
                    locationCity = amapLocation.city
                    tx_location_city.text = locationCity
                    // The chosen-city label and the search are taken from the location only while
                    // the label is still blank, so a city the user has already picked stays in use.
                    if(TextUtils.isEmpty(tx_city.text.toString())){
                        tx_city.text = locationCity
                        ProgressDialogUtils.showProgress(this)
                        areaId = amapLocation.adCode
                        longitude = amapLocation.longitude.toString()
                        latitude = amapLocation.latitude.toString()
                        val orgType = orgTag?:""
                        mineOrgViewModel.searchCommunity(areaId = areaId, longitude = longitude, latitude = latitude, tagId = orgType)
                    }
                    // Location stops only after a usable fix; failed or incomplete callbacks leave
                    // the client running.
                    mLocationClient?.stopLocation()
                }
            }
        }
    }

    /**
     * Starts a single high-accuracy fix with address data; results arrive in onLocationChanged. If
     * setup throws, both labels show the failure text and no search starts.
     */
    fun requestLocation() {
        try {
            mLocationClient = AMapLocationClient(applicationContext)
            mLocationClient?.setLocationListener(this)
            val locationOption = AMapLocationClientOption()
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            locationOption.isNeedAddress = true
            // One fix per start, so the 2000 ms interval has no repeating effect here.
            locationOption.isOnceLocation = true
            locationOption.isWifiScan = true
            locationOption.isMockEnable = false
            locationOption.interval = 2000
            locationOption.isNeedAddress = true
            //给定位客户端对象设置定位参数
            mLocationClient?.setLocationOption(locationOption)
            //启动定位
            mLocationClient?.startLocation()
        } catch (e: Exception) {
            e.printStackTrace()
            findViewById<TextView>(R.id.tx_city).text = "定位失败"
            findViewById<TextView>(R.id.tx_location_city).text = "定位失败"
        }

    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A picked city replaces the area and clears the coordinates, which belonged to the
        // located city, so the new search and its load-more pages go by area only.
        if (requestCode == OrgChooseCityActivity.RequestCode_OrgCity && resultCode == Activity.RESULT_OK && data != null) {
            val serializableExtra = data.getSerializableExtra("cityInfo")
            if(serializableExtra!=null) {
                val cityInfo = serializableExtra as CityInfo
                tx_city.text = cityInfo.value
                areaId = cityInfo.code
                longitude = ""
                latitude = ""
                ProgressDialogUtils.showProgress(this)
                val orgTag = orgTag?:""
                mineOrgViewModel.searchCommunity(areaId = cityInfo.code, tagId = orgTag)
            }
        }
        // A project chosen in the search screen is handled exactly like a tap on a list item.
        if (requestCode == OrgSearchProjectActivity.Request_Code_Choose_Project && resultCode == Activity.RESULT_OK && data != null) {
            onItemClick(data.getSerializableExtra("projectInfo") as ProjectInfo)
        }
    }
}
