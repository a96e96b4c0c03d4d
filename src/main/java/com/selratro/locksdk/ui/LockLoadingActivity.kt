/*
 * Loading screen for an external user id: it asks for storage permission, initializes CCKS, and
 * then runs a chain of view-model steps until it opens the door, auth or new-device screen. Device
 * init comes first. On success, a locally stored cUserId leads to user init; without one, any-user
 * init runs, then checkAuth, then user init. User init success starts container init, and
 * container success opens DoorMainActivity. Each failure makes the tip text clickable and records
 * the failed step in retryStatus, so onClick reruns that step. toWhere carries the destination
 * chosen by the user-init paths to the container observer.
 */
package com.selratro.locksdk.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.text.Html
import android.view.Gravity
import android.view.View
import com.selratro.locksdk.R
import com.selratro.locksdk.base.BaseVMActivity
import com.selratro.locksdk.model.bean.dbbean.UserInfo
import com.selratro.locksdk.model.viewmodel.CCKSViewModel
import com.selratro.locksdk.model.viewmodel.ContainerViewModel
import com.selratro.locksdk.model.viewmodel.LoadingViewModel
import com.selratro.locksdk.utils.L
import com.selratro.locksdk.view.popu.TwoButtonPopuwindow
import com.selratro.locksdk.vo.CacheHelper
import com.selratro.virtualcard.CCKS
import kotlinx.android.synthetic.main.lock_activity_lock_loading.*

class LockLoadingActivity : BaseVMActivity<LoadingViewModel>(), View.OnClickListener {

    // Drives the staged CCKS init and reports each outcome through mTip and wapperLiveData.
    private lateinit var ccksViewModel: CCKSViewModel
    // Request code for the runtime permission dialog; 102 marks the return from the app settings
    // screen in onActivityResult.
    private val REQUEST_PERMISSION = 101
    private val REQUEST_ACTION_SETTING = 102
    // Built on the first denial and reused, so repeated denials show the same popup.
    private var tipPopuwindow: TwoButtonPopuwindow? = null
    // Filled either from the local UserInfo record or from a successful checkAuth, then passed to
    // container init and DoorMainActivity.
    private lateinit var cUserId: String
    private lateinit var extUserId: String
    // Retry keys; retryStatus holds one of them and onClick compares it by string equality.
    private val retryDevSE = "retryDevSE"
    private val retryAnySE = "retryAnySE"
    private val retryuserSE = "retryUserSE"
    private val retryContainer = "retryContainer"
    private val retryCheckAuth = "retryCheckAuth"
    private lateinit var containerViewMode: ContainerViewModel
    // Starts at the device step because deviceSEInit is the first call of the chain.
    private var retryStatus = retryDevSE
    private val toAuthPage = 1
    private val toHomePage = 2
    // Stays -1 until a user-init path sets toHomePage; the container observer navigates only when
    // this equals toHomePage.
    private var toWhere = -1

    companion object {
        val KEY_EXT_USER_ID = "key_ext_user_id"

        /**
         * Entry point; onCreate reads KEY_EXT_USER_ID into a non-null lateinit, so callers must
         * supply it.
         */
        fun setup(context: Context, extUserId: String) {
            val intent = Intent(context, LockLoadingActivity::class.java)
            intent.putExtra(KEY_EXT_USER_ID, extUserId)
            context.startActivity(intent)
        }
    }

    override fun layoutResId(): Int {
        return R.layout.lock_activity_lock_loading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extUserId = intent.getStringExtra(KEY_EXT_USER_ID)
        // Cached so that calls using CacheHelper.extUserId!! later in the chain find it set.
        CacheHelper.extUserId = extUserId
        // Wires the views before any step can fail, leaving the tip unclickable until a failure
        // branch enables it.
        initView()
        checkPermission()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun checkPermission() {
        val write = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (write != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_PERMISSION)
        } else {
            init()
        }
    }

    // Only grantResults[0] is checked because one permission is requested; an empty array (dialog
    // cancelled) or a denial shows the tips popup.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == REQUEST_PERMISSION) {
                init()
            }
        } else {
            showTips()
        }
    }


    private fun initView() {
        tvLockLoadingTip.setOnClickListener(this)
        tvLockLoadingTip.isClickable = false
        ivLockLoadingBack.setOnClickListener(this)
    }

    // Offers two choices: finish the activity, or open this app's settings page and re-check on
    // return.
    private fun showTips() {
        if (tipPopuwindow == null) {
            tipPopuwindow = TwoButtonPopuwindow(this)
            tipPopuwindow!!.setTitle(getString(R.string.lock_string_tip))
            tipPopuwindow!!.setContent("存储权限被禁止，无法使用")
            tipPopuwindow!!.setOnTabClickListener(object : TwoButtonPopuwindow.OnTabClickListener {
                override fun nagativeClick() {
                    finish()
                }

                override fun positiveClick() {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.parse("package:" + packageName)
                    intent.data = uri
                    startActivityForResult(intent, REQUEST_ACTION_SETTING)
                }
            })
        }
        // Anchored to the root layout at offset 0,0 with no gravity.
        tipPopuwindow!!.showAtLocation(rlLoadingRoot, Gravity.NO_GRAVITY, 0, 0)
    }

    // resultCode is ignored; the permission is read again directly, because the settings screen
    // returns no useful result.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val write = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (requestCode == REQUEST_ACTION_SETTING) {
            if (write != PackageManager.PERMISSION_GRANTED) {
                showTips()
            } else {
                init()
            }
        } else {
            showTips()
        }
    }

    // Runs only once storage permission is granted, from checkPermission,
    // onRequestPermissionsResult or onActivityResult.
    private fun init() {
        initCCKS(this)
        initViewModel()
    }


    private fun initCCKS(context: Context) {
        CCKS.init(context, 4)
    }

    private fun initViewModel() {
        // Scoped to this activity through ViewModelProviders.of(this).
        ccksViewModel = ViewModelProviders.of(this).get(CCKSViewModel::class.java)
        ccksViewModel.mTip.observe(this, Observer { value ->
            showToast(value)
        })
        ccksViewModel.wapperLiveData.observe(this, Observer { value ->
            when (value?.status) {
                CCKSViewModel.CCKSSLoadingStatus.DEV_INIT_SUCCESS -> {
                    //dev success
                    val userInfo = UserInfo.queryUserInfoByExtUserId(this, extUserId)!!
                    cUserId = userInfo.cUserId
                    if (cUserId.isNullOrEmpty()) {
                        ccksViewModel.anyUserSEInit(this)
                    } else {
                        // Cached before userSEInit so later steps can read the bound id.
                        CacheHelper.cUserId = userInfo.cUserId
                        ccksViewModel.userSEInit(this, CacheHelper.extUserId!!)
                    }
                }
                CCKSViewModel.CCKSSLoadingStatus.DEV_INIT_FAILURE -> {
                    //dev failure
                    tvLockLoadingTip.text = Html.fromHtml(value.tipMessage)
                    tvLockLoadingTip.isClickable = true
                    retryStatus = retryDevSE
                }
                CCKSViewModel.CCKSSLoadingStatus.ANY_INIT_SUCCESS -> {
                    // The result arrives through mViewModel.liveData, observed below.
                    mViewModel.checkAuth(this, extUserId)
                }
                CCKSViewModel.CCKSSLoadingStatus.ANY_INIT_FAILURE -> {
                    tvLockLoadingTip.text = Html.fromHtml(resources.getString(R.string.lock_string_safe_kj_loading_failure_retry))
                    tvLockLoadingTip.isClickable = true
                    retryStatus = retryAnySE
                }
                CCKSViewModel.CCKSSLoadingStatus.USER_INIT_SUCCESS -> {
                    // Set before initContainer so that a true containerStatu opens
                    // DoorMainActivity.
                    toWhere = toHomePage
                    containerViewMode.initContainer(this, cUserId)
                }
                CCKSViewModel.CCKSSLoadingStatus.USER_INIT_FAILURE -> {
                    tvLockLoadingTip.text = Html.fromHtml(resources.getString(R.string.lock_string_safe_kj_loading_failure_retry))
                    tvLockLoadingTip.isClickable = true
                    retryStatus = retryuserSE
                }
                // An unregistered user falls back to any-user init, which then leads to checkAuth.
                CCKSViewModel.CCKSSLoadingStatus.USER_NOT_REGIST -> {
                    ccksViewModel.anyUserSEInit(this)
                }
                CCKSViewModel.CCKSSLoadingStatus.NEW_DEVICE -> {
                    // The new-device flow takes over with the mobile from the status; this screen
                    // closes.
                    NewDeviceAuthActivity.setup(this, value.mobile!!)
                    finish()
                }
            }
        })

        // Starts the chain; every later step is triggered by a status observed above or below.
        ccksViewModel.deviceSEInit(this)


        containerViewMode = ViewModelProviders.of(this).get(ContainerViewModel::class.java)
        containerViewMode.containerStatu.observe(this, Observer { value ->
            if (value!!) {
                if (toWhere == toAuthPage) {

                } else if (toWhere == toHomePage) {
                    DoorMainActivity.setup(this, cUserId)
                    finish()
                }
            } else {
                tvLockLoadingTip.text = Html.fromHtml(resources.getString(R.string.lock_string_safe_kj_loading_failure_retry))
                tvLockLoadingTip.isClickable = true
                retryStatus = retryuserSE
            }

        })

        mViewModel.liveData.observe(this, Observer<LoadingViewModel.LoadingResult> { value ->
            when (value!!.status) {
                LoadingViewModel.Status.SUCCESS -> {
                    // On SUCCESS the server-provided cUserId replaces the local one, user init
                    // runs, and toWhere points home so container success opens the main screen.
                    cUserId = value.cUserId!!
                    L.i("extUserId : " + extUserId + " , cUserId : " + cUserId)
                    ccksViewModel.userSEInit(this, CacheHelper.extUserId!!)
                    toWhere = toHomePage
                }
                LoadingViewModel.Status.NOT_REGIST -> {
                    //跳转授权页面
                    AuthMEActivity.setup(this, extUserId)
                    finish()
                }
                LoadingViewModel.Status.NET_ERROR -> {
                    tvLockLoadingTip.text = Html.fromHtml(resources.getString(R.string.lock_string_net_error_retry))
                    tvLockLoadingTip.isClickable = true
                    retryStatus = retryCheckAuth
                }
                // Handled like NET_ERROR: same message, and a retry runs checkAuth again.
                LoadingViewModel.Status.FAILURE -> {
                    tvLockLoadingTip.text = Html.fromHtml(resources.getString(R.string.lock_string_net_error_retry))
                    tvLockLoadingTip.isClickable = true
                    retryStatus = retryCheckAuth
                }
                LoadingViewModel.Status.DATA_ERROR -> {
                    // The toast message is shown and the screen closes with no retry.
                    showToast("不存在的用户")
                    finish()
                }
            }
        })

    }

    // Names the LoadingViewModel class for the base activity; mViewModel's checkAuth and liveData
    // come from it.
    override fun provideVM(): Class<LoadingViewModel> {
        return LoadingViewModel::class.java
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvLockLoadingTip -> {
                // Disabled at once so a second tap cannot start the same step twice; the text and
                // grey colour show loading until a failure branch re-enables it.
                tvLockLoadingTip.isClickable = false
                tvLockLoadingTip.text = resources.getString(R.string.lock_string_loading_with_dot)
                tvLockLoadingTip.setTextColor(resources.getColor(R.color.lock_color_999999))
                // Reruns only the step recorded by the last failure branch.
                if (retryStatus == retryAnySE) {
                    ccksViewModel.anyUserSEInit(this)
                } else if (retryStatus == retryuserSE) {
                    ccksViewModel.userSEInit(this, CacheHelper.extUserId!!)
                } else if (retryStatus == retryDevSE) {
                    ccksViewModel.deviceSEInit(this)
                } else if (retryStatus == retryContainer) {
                    containerViewMode.initContainer(this, extUserId)
                } else if (retryStatus == retryCheckAuth) {
                    mViewModel.checkAuth(this, extUserId)
                }

            }
            // The back icon simply closes the screen, abandoning any step in progress.
            R.id.ivLockLoadingBack -> finish()
        }
    }
}
