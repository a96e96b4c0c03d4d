/*
 * Shows the user's lock keys in a list and lets them open a door from it, with the screen driven
 * by the status values that DoorMainViewModel publishes through its liveData. onCreate reads the
 * external user id, sets up the observers, adapter and views, fills the drawer header from the
 * cached user record, and starts the loading chain by asking for the default card number. Each
 * status that comes back decides what the list area shows and which step a tap on the error text
 * retries. Door opening is handed to OpenDoorViewModel, with a Bluetooth check for keys that are
 * not password keys. The activity also watches LockKeyUpdateObervable to patch keys in place, and
 * stops watching in onDestroy.
 */
package com.selratro.locksdk.ui

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.Settings
import android.support.design.widget.NavigationView
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.widget.DrawerLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.arch.lifecycle.ViewModelProviders

import com.clj.fastble.BleManager
import com.selratro.locksdk.R
import com.selratro.locksdk.base.BaseVMActivity
import com.selratro.locksdk.constant.Constants
import com.selratro.locksdk.model.adapter.KeyListAdapter
import com.selratro.locksdk.model.bean.dbbean.LockKeyBean
import com.selratro.locksdk.model.bean.dbbean.UserInfo
import com.selratro.locksdk.model.viewmodel.DoorMainViewModel
import com.selratro.locksdk.model.viewmodel.OpenDoorViewModel
import com.selratro.locksdk.task.UnLockUploadService
import com.selratro.locksdk.view.popu.LockKeyRulePopuwindow
import com.selratro.locksdk.view.popu.TwoButtonPopuwindow
import com.selratro.locksdk.vo.CacheHelper
import com.selratro.locksdk.vo.LoadingVo
import com.selratro.locksdk.vo.LockKeyUpdateObervable
import com.selratro.locksdk.vo.LockShareP
import com.selratro.recycleradapter.BaseQuickAdapter
import com.selratro.recycleradapter.BaseViewHolder
import kotlinx.android.synthetic.main.lock_activity_door_main.*

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects
import java.util.Observable
import java.util.Observer

class DoorMainActivity : BaseVMActivity<DoorMainViewModel>(), View.OnClickListener, Observer {

    companion object {
        private const val KEY_C_USER_ID = "key_c_user_id"

        /**
         * Puts the id under KEY_C_USER_ID, which initIntent reads back in onCreate, so any launch
         * that skips this method must set that extra itself.
         */
        fun setup(context: Context, extUserId: String) {
            val intent = Intent(context, DoorMainActivity::class.java)
            intent.putExtra(KEY_C_USER_ID, extUserId)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in initVM, which onCreate runs before the adapter's click handlers can be reached.
     */
    lateinit var openDoorVM: OpenDoorViewModel

    /**
     * Matched in onRequestPermissionsResult to tell the camera request apart from other permission
     * results.
     */
    private val REQUEST_CODE_CAMARA = 110

    lateinit var cUserId: String
    /**
     * The activity's own copy of the keys; click positions index into it, so every branch that
     * changes the adapter data also refills or clears this list.
     */
    var mList: ArrayList<LockKeyBean> = ArrayList()
    lateinit private var mAdapter: KeyListAdapter

    /**
     * Holds the last status from liveData so a tap on tvLDMError can retry the step that failed;
     * onResume checks isInitialized because no status may have arrived yet.
     */
    lateinit private var mStatus: DoorMainViewModel.Status

    override fun layoutResId(): Int {
        return R.layout.lock_activity_door_main
    }

    /**
     * Formats the key update time to minute precision for the green tip bar in updateTime.
     */
    @SuppressLint("SimpleDateFormat")
    private var sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: initIntent must set cUserId before initCard uses it, and initAdapter must
        // create mAdapter before initView attaches it to the RecyclerView.
        initIntent()
        initVM()
        initAdapter()
        initView()
        initCard()
        // Passes the application context rather than the activity to start the upload service.
        startTask()
        // Registers for key change events; onDestroy removes this observer.
        LockKeyUpdateObervable.addObserver(this)
        IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        }
    }

    private fun startTask() {
        UnLockUploadService.startUpload(applicationContext)
    }

    private fun initView() {
        // The drawer cannot be swiped open; it opens only from the ivDMUserInfo click.
        drawerLayoutLockMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        ivLDMBack.setOnClickListener(this)
        tvDMTip.setOnClickListener(this)
        ivDMScan.setOnClickListener(this)
        drawableRefreshing = resources.getDrawable(R.drawable.lock_icon_data_refreshing)
        drawableError = resources.getDrawable(R.drawable.lock_icon_data_error1)
        drawableNoData = resources.getDrawable(R.drawable.lock_icon_no_data)
        // setCompoundDrawables draws each icon at its current bounds, so without these setBounds
        // calls the icons would have zero size.
        drawableRefreshing.setBounds(0, 0, drawableRefreshing.minimumWidth, drawableRefreshing.minimumHeight)
        drawableError.setBounds(0, 0, drawableError.minimumWidth, drawableError.minimumHeight)
        drawableNoData.setBounds(0, 0, drawableNoData.minimumWidth, drawableNoData.minimumHeight)
        drawableTNomal = resources.getDrawable(R.drawable.lock_icon_mark_white)
        drawableTOver = resources.getDrawable(R.drawable.lock_icon_warn_white)
        drawableTNomal.setBounds(0, 0, drawableTNomal.minimumWidth, drawableTNomal.minimumHeight)
        drawableTOver.setBounds(0, 0, drawableTOver.minimumWidth, drawableTOver.minimumHeight)

        // Starts in the waiting state and is not clickable; only an error status makes it a retry
        // button.
        tvLDMError.text = Html.fromHtml(resources.getString(R.string.lock_string_data_refresh_please_wait))
        tvLDMError.setOnClickListener(this)
        tvLDMError.isClickable = false
        ivDMUserInfo.setOnClickListener(this)
        recyclerviewDM.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerviewDM.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        recyclerviewDM.adapter = mAdapter
        // menu
        nvDM.setNavigationItemSelectedListener(object : NavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(it: MenuItem): Boolean {
                selectMenuItem(it)
                return true
            }
        })
        // Pull to refresh stays off until a key list load succeeds, since onRefresh dereferences
        // CacheHelper.cardId with !!; both success branches turn it on.
        refreshLDM.setEnabled(false)
        refreshLDM.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Passes true here, while the retry in onClick passes false for the same call.
                mViewModel.getKeyList(this@DoorMainActivity, CacheHelper.cardId!!, true)
            }
        })
    }

    private fun selectMenuItem(menuItem: MenuItem) {
        val itemId = menuItem.itemId
        if (itemId == R.id.menu_my_key) {
            var cardId = CacheHelper.cardId
            // Without a card id the method returns early, which also skips closeDrawers, so the
            // drawer stays open.
            if (cardId.isNullOrEmpty()) {
                return
            }
            MyKeyListActivity.setup(this, CacheHelper.cardId!!)
        } else if (itemId == R.id.menu_open_history) {
            var intent = Intent(this, OpenHistoryActivity::class.java)
            startActivity(intent)
        } else if (itemId == R.id.menu_use_explain) {
            var title = resources.getString(R.string.lock_string_use_explain)
            // Opens the usage explanation page in WebActivity with the localized title and a path
            // taken from Constants.URL_USE_EXPLAIN.
            WebActivity.setup(this, title, "http://ftp.lockvendor.example/" + Constants.URL_USE_EXPLAIN)
        } else if (itemId == R.id.menu_about_us) {
            AboutUsActivity.setup(this)
        }
        // Reached by every branch except the early return above.
        drawerLayoutLockMain.closeDrawers()
    }

    private fun initAdapter() {
        mAdapter = KeyListAdapter()
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                var intent = Intent(this@DoorMainActivity, LockDetailActivity::class.java)
                // The position indexes mList, which depends on mList holding the same items as the
                // adapter.
                intent.putExtra(LockDetailActivity.KEY_KEY_ID, mList[position].keyId)
                startActivity(intent)
            }
        })
        mAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                when (view.id) {
                    R.id.tvItemDMOpen -> {
                        // Password keys go straight to the pre-open check; all other open ways
                        // first need Bluetooth to be on.
                        if (mList[position].openWay == LockKeyBean.OPEN_WAY_PWD) {
                            openDoorVM.openDoorPreValid(this@DoorMainActivity, mList[position], cUserId)
                        } else {
                            if (!BleManager.getInstance().isBlueEnable) {
                                // The prompt is built once on first need and reused; its positive
                                // button opens the system Bluetooth settings.
                                if (bleCheckPopu == null) {
                                    bleCheckPopu = TwoButtonPopuwindow(this@DoorMainActivity)
                                    bleCheckPopu!!.setContent("请先开启手机蓝牙")
                                    bleCheckPopu!!.setOnTabClickListener(object : TwoButtonPopuwindow.OnTabClickListener {
                                        override fun nagativeClick() {
                                        }

                                        override fun positiveClick() {
                                            var intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                                            startActivity(intent)
                                        }

                                    })
                                }
                                bleCheckPopu!!.showAtLocation(drawerLayoutLockMain, Gravity.CENTER, 0, 0)
                            } else {
                                // Same call as the password branch, reached only once Bluetooth is
                                // on.
                                openDoorVM.openDoorPreValid(this@DoorMainActivity, mList[position], cUserId)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Created lazily on the first open tap while Bluetooth is off.
     */
    var bleCheckPopu: TwoButtonPopuwindow? = null

    private fun initVM() {
        // HIDE also stops the pull to refresh spinner, so one signal ends both kinds of loading
        // indicator.
        mViewModel.mLoading.observe(this, android.arch.lifecycle.Observer {
            when (it) {
                LoadingVo.HIDE -> {
                    refreshLDM.isRefreshing = false
                    hideLoading()
                }
                LoadingVo.DIALOG_SHOW -> {
                    showLoading()
                }
                LoadingVo.REFRESH_SHOW -> {
                    refreshLDM.isRefreshing = true
                }
                else -> {
                }
            }
        })
        mViewModel.mTip.observe(this, android.arch.lifecycle.Observer {
            showToast(it)
        })
        mViewModel.liveData.observe(this, android.arch.lifecycle.Observer {
            // Stored before branching so onClick knows which step to retry; the !! makes a null
            // value throw.
            mStatus = it!!.status
            when (it.status) {
                // The four error statuses share the same display: a clickable retry message with
                // the error icon, and the list hidden.
                DoorMainViewModel.Status.ERROR_DEFAULT_CARD_NUM -> {
                    tvLDMError.isClickable = true
                    tvLDMError.setCompoundDrawables(null, drawableError, null, null)
                    tvLDMError.text = Html.fromHtml(resources.getString(R.string.lock_string_data_refresh_failure_click_retry))
                    recyclerviewDM.visibility = View.GONE
                    tvLDMError.visibility = View.VISIBLE
                }

                DoorMainViewModel.Status.ERROR_GET_BACK_CARD -> {
                    tvLDMError.isClickable = true
                    tvLDMError.setCompoundDrawables(null, drawableError, null, null)
                    tvLDMError.text = Html.fromHtml(resources.getString(R.string.lock_string_data_refresh_failure_click_retry))
                    recyclerviewDM.visibility = View.GONE
                    tvLDMError.visibility = View.VISIBLE
                }
                DoorMainViewModel.Status.ERROR_OPEN_CARD -> {
                    tvLDMError.isClickable = true
                    tvLDMError.setCompoundDrawables(null, drawableError, null, null)
                    tvLDMError.text = Html.fromHtml(resources.getString(R.string.lock_string_data_refresh_failure_click_retry))
                    recyclerviewDM.visibility = View.GONE
                    tvLDMError.visibility = View.VISIBLE
                }
                DoorMainViewModel.Status.ERROR_GET_KEY_LIST -> {
                    tvLDMError.isClickable = true
                    tvLDMError.setCompoundDrawables(null, drawableError, null, null)
                    tvLDMError.text = Html.fromHtml(resources.getString(R.string.lock_string_data_refresh_failure_click_retry))
                    recyclerviewDM.visibility = View.GONE
                    tvLDMError.visibility = View.VISIBLE
                }
                // Copies keyList, which must be non-null here, into mList and then the adapter,
                // and refreshes the tip bar with the stored update time.
                DoorMainViewModel.Status.SUCCESS_GET_KEY_LIST -> {
                    refreshLDM.setEnabled(true)
                    recyclerviewDM.visibility = View.VISIBLE
                    tvLDMError.visibility = View.GONE
                    refreshLDM.isRefreshing = false
                    mList.clear()
                    mList.addAll(it.keyList!!)
                    mAdapter.replaceData(mList)
                    updateTime()
                }
                // An empty result hides the tip bar and the list, shows a non-clickable no-keys
                // message, and clears mList so no stale position can be clicked.
                DoorMainViewModel.Status.SUCCESS_GET_KEY_LIST_NO_DATE -> {
                    refreshLDM.setEnabled(true)
                    tvDMTip.visibility = View.GONE
                    recyclerviewDM.visibility = View.GONE
                    tvLDMError.visibility = View.VISIBLE
                    tvLDMError.isClickable = false
                    tvLDMError.setCompoundDrawables(null, drawableNoData, null, null)
                    tvLDMError.text = resources.getString(R.string.lock_string_no_key_tip)
                    mList.clear()
                    mAdapter.setNewData(mList)
                }
                DoorMainViewModel.Status.TIME_OVER -> {
                    // onResume shows the same warning again while mStatus stays TIME_OVER.
                    timeOver()
                }
            }
        })
        // 开门 vm
        openDoorVM = ViewModelProviders.of(this).get(OpenDoorViewModel::class.java)
        openDoorVM.liveData.observe(this, android.arch.lifecycle.Observer {

        })
        // The door-open loading dialog shows its own message; values other than HIDE and
        // DIALOG_SHOW are ignored.
        openDoorVM.mLoading.observe(this, android.arch.lifecycle.Observer {
            when (it) {
                LoadingVo.HIDE -> {
                    hideLoading()
                }
                LoadingVo.DIALOG_SHOW -> {
                    showLoading("蓝牙开启中")
                }
                else -> {
                }
            }
        })
        openDoorVM.mTip.observe(this, android.arch.lifecycle.Observer {
            showToast(it)
        })
    }

    private fun initIntent() {
        // The extra must be present, as setup puts it there, because cUserId is a non-null String.
        cUserId = intent.getStringExtra(KEY_C_USER_ID)
    }

    /**
     * Loaded and given bounds in initView; the status observers, onClick and the tip bar methods
     * swap them in.
     */
    lateinit private var drawableRefreshing: Drawable
    lateinit private var drawableError: Drawable
    lateinit private var drawableNoData: Drawable
    lateinit private var drawableTNomal: Drawable
    lateinit private var drawableTOver: Drawable

    private fun initCard() {
        val extUserId = CacheHelper.extUserId
        // Both the cached extUserId and a stored UserInfo for it are required; either being null
        // throws during onCreate.
        var userInfo = UserInfo.queryUserInfoByExtUserId(this, extUserId!!)!!
        var headerView = nvDM.getHeaderView(0)
        headerView.findViewById<TextView>(R.id.tvHeaderUserName).text = userInfo.nickName
        headerView.findViewById<TextView>(R.id.tvHeaderUserAccount).text = userInfo.account
        // Starts the loading chain; its results arrive through the liveData observer set up in
        // initVM.
        mViewModel.getDefaultCardNum(this, cUserId)
    }

    override fun provideVM(): Class<DoorMainViewModel> {
        return DoorMainViewModel::class.java
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivLDMBack -> {
                finish()
            }
            R.id.tvLDMError -> {
                // Returns to the waiting look and turns off clicks, so repeat taps cannot start
                // another retry until a new error status turns them back on.
                tvLDMError.isClickable = false
                tvLDMError.setCompoundDrawables(null, drawableRefreshing, null, null)
                tvLDMError.text = Html.fromHtml(resources.getString(R.string.lock_string_data_refresh_please_wait))
                // Each error retries only its own step: for example, ERROR_GET_KEY_LIST calls
                // getKeyList again with the card id already cached.
                when (mStatus) {
                    DoorMainViewModel.Status.ERROR_DEFAULT_CARD_NUM -> {
                        mViewModel.getDefaultCardNum(this, cUserId)
                    }

                    DoorMainViewModel.Status.ERROR_GET_BACK_CARD -> {
                        mViewModel.getBackCard(this, CacheHelper.cardId!!)
                    }
                    DoorMainViewModel.Status.ERROR_OPEN_CARD -> {
                        // Reuses the ids kept in mViewModel.params from the failed attempt; each
                        // is dereferenced with !!.
                        mViewModel.openCard(this, mViewModel.params.cUserId!!, mViewModel.params.brandId!!, mViewModel.params.brhId!!, CacheHelper.account)
                    }
                    DoorMainViewModel.Status.ERROR_GET_KEY_LIST -> {
                        mViewModel.getKeyList(this, CacheHelper.cardId!!, false)
                    }
                }
            }

            R.id.ivDMUserInfo -> {
                drawerLayoutLockMain.openDrawer(Gravity.LEFT)
            }
            R.id.tvDMTip -> {
                // Built once and reused on later taps.
                if (tipPopu == null)
                    tipPopu = LockKeyRulePopuwindow(this)
                tipPopu!!.showAtLocation(drawerLayoutLockMain, Gravity.CENTER, 0, 0)
            }
            R.id.ivDMScan -> {
                // Checked on every tap: if granted the scan page opens at once, otherwise the
                // result comes back through onRequestPermissionsResult.
                var check = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                if (check != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, arrayOf<String>(Manifest.permission.CAMERA), REQUEST_CODE_CAMARA)
                } else {
                    toScanPage()
                }
            }
        }
    }

    var tipPopu: LockKeyRulePopuwindow? = null

    private fun toScanPage() {
        LockScanActivity.setup(this)
    }

    override fun onResume() {
        super.onResume()
        // Short-circuit order matters: mStatus is read only after isInitialized confirms a status
        // has arrived.
        if (::mStatus.isInitialized && mStatus == DoorMainViewModel.Status.TIME_OVER) {
            timeOver()
        } else {
            updateTime()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LockKeyUpdateObervable.deleteObserver(this)
    }

    /**
     * Shows the green tip only when a card id exists and the list is non-empty; otherwise the tip
     * bar is left as it was.
     */
    private fun updateTime() {
        val cardId = CacheHelper.cardId
        if (!cardId.isNullOrBlank()) {
            if (mList.isNotEmpty()) {
                // The stored value is parsed with toLong as epoch milliseconds; a non-numeric
                // string would throw NumberFormatException.
                var udt = LockShareP.getKeyUpdateTime(this, CacheHelper.cardId!!)
                var updatedAt = sdf.format(Date(udt.toLong()))
                tvDMTip.visibility = View.VISIBLE
                tvDMTip.setBackgroundColor(resources.getColor(R.color.lock_color_26d454))
                tvDMTip.setCompoundDrawables(drawableTNomal, null, null, null)
                tvDMTip.text = Html.fromHtml(String.format(resources.getString(R.string.lock_string_key_updated), updatedAt))
            }
        }
    }

    /**
     * The orange warning version of the tip bar, used for the TIME_OVER status.
     */
    private fun timeOver() {
        tvDMTip.visibility = View.VISIBLE
        tvDMTip.setBackgroundColor(resources.getColor(R.color.lock_color_ff5e25))
        tvDMTip.setCompoundDrawables(drawableTOver, null, null, null)
        tvDMTip.text = Html.fromHtml(resources.getString(R.string.lock_string_key_invalid_tip))
    }

    /**
     * Finds the first key whose keyId matches, using null-safe Objects.equals; it copies lockNum
     * and openWay, redraws the list and stops. Arguments that are not LockKeyBean, or ids not in
     * mList, change nothing.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (arg is LockKeyBean) {
            for (i in 0 until mList.size) {
                if (Objects.equals(mList[i].keyId, arg.keyId)) {
                    mList[i].lockNum = arg.lockNum
                    mList[i].openWay = arg.openWay
                    mAdapter.notifyDataSetChanged()
                    return
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE_CAMARA) {
            // An empty result array, as from a cancelled request, does nothing; only the first
            // entry is read because a single permission was requested.
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    toScanPage()
                else
                    showToast("请前往设置中打开相机权限")
            }
        }
    }

    private var bleEnabled = false

    private var bleCheckThread: Thread? = null
}
