/*
 * Shows the details of one stored lock key, found by the key id passed in the launching Intent:
 * card brand name, lock name, validity period, allowed time windows, count limit and the current
 * opening way. onCreate inflates the layout and then calls initIntent to load mKey, which must
 * come before initView because initView reads mKey throughout. All clicks go through onClick:
 * history, back, folding the time list behind a rotating arrow, choosing an opening way that is
 * saved and passed to LockKeyUpdateObervable, and a confirmation popup whose OK calls addShortcut
 * to put a launcher shortcut to LockLoadingActivity on the home screen.
 */
package com.selratro.locksdk.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.selratro.locksdk.R
import com.selratro.locksdk.constant.Constants
import com.selratro.locksdk.model.bean.dbbean.LockCardBean
import com.selratro.locksdk.model.bean.dbbean.LockKeyAllowTimeBean
import com.selratro.locksdk.model.bean.dbbean.LockKeyBean
import com.selratro.locksdk.model.bean.dbbean.UserInfo
import com.selratro.locksdk.utils.L
import com.selratro.locksdk.utils.SharedPreferencesHelper
import com.selratro.locksdk.view.DefaultButton
import com.selratro.locksdk.view.popu.ChangeWayPopuwindow
import com.selratro.locksdk.view.popu.LockShortcutTipPopuwindow
import com.selratro.locksdk.vo.CacheHelper
import com.selratro.locksdk.vo.LockKeyUpdateObervable

import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * The activity is the single click listener for the five views registered in initView and tells
 * them apart by view id.
 */
class LockDetailActivity : Activity() , View.OnClickListener {

    private lateinit var mKey: LockKeyBean      //用户持有的钥匙

    private lateinit var keyId: String

    private var popu: ChangeWayPopuwindow?=null         //开门方式弹框

    /**
     * Is 0 while the time list is folded and the arrow sits at 0°, and 1 while it is open at 90°;
     * it changes only in onAnimationEnd.
     */
    private var animateCount = 0

    /**当前选中开门方式*/
    private var mOpenWay = 0

    /**
     * Created on the first btnLD click and reused, so its OK listener is attached only once.
     */
    private var shortcutTip: LockShortcutTipPopuwindow?=null

    /**
     * Starts with the 14-digit pattern used to parse startDt and endDt; initView replaces it with
     * the display pattern once both parse.
     */
    private var sdf = SimpleDateFormat("yyyyMMddHHmmss")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lock_activity_lock_detail2)
        initIntent()
        initView()
    }

    private fun initIntent() {
        keyId = intent.getStringExtra(KEY_KEY_ID)
        // The !! throws if no key with this id is stored, so callers must pass the id of a saved
        // key.
        mKey = LockKeyBean.queryByKeyId(this,keyId)!!
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        findViewById<TextView>(R.id.tvLockdetailHistory).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivLDBack).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlLDTimesContainer).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlLOHWay).setOnClickListener(this)
        findViewById<DefaultButton>(R.id.btnLD).isEnabled = true
        findViewById<DefaultButton>(R.id.btnLD).setOnClickListener(this)
        // Each !! here needs CacheHelper.extUserId to be set, a stored UserInfo for it, and a card
        // for its cUserId, or the screen crashes while opening.
        val extUserId = CacheHelper.extUserId!!
        val userInfo = UserInfo.queryUserInfoByExtUserId(this,extUserId)!!
        val card = LockCardBean.queryCardByUserId(this,userInfo.cUserId)
        findViewById<TextView>(R.id.tvLockDetailNo).text = card!!.brandName
        findViewById<TextView>(R.id.tvLockDetailName).text = mKey.lockName
        try {
            // Both values are parsed before sdf is swapped; if either fails, the catch leaves both
            // time fields unset and sdf keeps the parsing pattern.
            val startTime = sdf.parse(mKey.startDt)
            val endTime = sdf.parse(mKey.endDt)
            sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
            findViewById<TextView>(R.id.tvLDStartTime).text = sdf.format(startTime)

            // endDt is still parsed above even when it equals FOREVER_VALID, so that value must
            // also fit the 14-digit pattern or the start time stays blank.
            if (Constants.FOREVER_VALID == mKey.endDt) {
                findViewById<TextView>(R.id.tvLDEndTime).text = "永久有效"
            } else {
                findViewById<TextView>(R.id.tvLDEndTime).text = sdf.format(endTime)
            }
        }catch (e: ParseException) {
            e.printStackTrace()
        }


        // With no stored windows, one placeholder is shown whose startTm "2400" and endTm "0000"
        // render as 24：00-00：00.
        var times = LockKeyAllowTimeBean.queryByKeyId(this,mKey.keyId) as ArrayList<LockKeyAllowTimeBean>
        if (times.isEmpty()) {
            val lt = LockKeyAllowTimeBean(0,"2400",startTm = "2400",endTm = "0000")
            times.add(lt)
        }
        if (mKey.lockNum == LockKeyBean.NUM_NO_LIMIT) {
            findViewById<TextView>(R.id.tvLockDetailCount).text = "不限"
        }else {
            findViewById<TextView>(R.id.tvLockDetailCount).text = "${mKey.lockNum} 次"
        }

        /**去除重复数据*/
        val dis = ArrayList<LockKeyAllowTimeBean>()
        // Uses LockKeyAllowTimeBean.equals to drop repeats and keeps the first copy of each in its
        // original order.
        for (time in times) {
            if (!dis.contains(time)) dis.add(time)
        }
        times = dis

        // One params object, 100 pixels high, is shared by every row added below.
        val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,100)

        for (item in times) {
            val textView = TextView(this)
            // startTm and endTm must be at least four characters in HHmm form, for example "0830"
            // and "1730" give 08：30-17：30; a shorter string throws.
            textView.text = "${item.startTm.substring(0,2)}：${item.startTm.substring(2,4)}-${item.endTm.substring(0,2)}：${item.endTm.substring(2,4)}"
            textView.layoutParams = layoutParams
            textView.gravity = Gravity.CENTER
            findViewById<LinearLayout>(R.id.llLDTimesContainer).addView(textView)
        }

        // Shows the stored way first; the openType checks below may then overwrite the label and
        // mOpenWay without saving that to mKey.
        setOpenWay(mKey.openWay)

        if (Constants.TYPE_UNLOCK_SUPPORT_BLUETOOTH == mKey.openType) {       //仅蓝牙开关
            // Clearing clickability after setOnClickListener keeps the way row from opening the
            // popup when only one way is supported.
            findViewById<RelativeLayout>(R.id.rlLOHWay).isClickable = false
            setOpenWay(0)
        } else if (Constants.TYPE_UNLOCK_SUPPORT_PWD == mKey.openType) {     //仅密码开关
            findViewById<RelativeLayout>(R.id.rlLOHWay).isClickable = false
            setOpenWay(1)
        } else if (Constants.TYPE_UNLOCK_SUPPORT_ALL == mKey.openType || Constants.TYPE_UNLOCK_SUPPORT_BLUETOOTH_PWD == mKey.openType) {     //蓝牙密码都支持
            // Any other openType leaves the row clickable, as setOnClickListener made it.
            findViewById<RelativeLayout>(R.id.rlLOHWay).isClickable = true
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setOpenWay(way: Int) {
        // mOpenWay is stored even when way matches neither constant; the label then keeps its
        // previous text.
        mOpenWay = way
        if (way == Constants.OPEN_WAY_BLE) {
            findViewById<TextView>(R.id.tvLDDopenWay).text = "蓝牙"
        } else if (way == Constants.OPEN_WAY_PWD) {
            findViewById<TextView>(R.id.tvLDDopenWay).text = "密码"
        }
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        val id = v?.id
        

        if (id == R.id.tvLockdetailHistory) {
            val intent = Intent(this,OpenHistoryActivity::class.java)
            startActivity(intent)
        }else if(id == R.id.rlLDTimesContainer) {
            val end = if (animateCount == 0) 90f else 0f

            // Rotates from the arrow's current angle, 0° or 90° as given by animateCount, to the
            // other one.
            val objectAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivLockDetailTimeLabel), "rotation", (animateCount * 90).toFloat(), end)

            objectAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Checked before the increment: 0 means this animation opened the list, 1
                    // means it closed it.
                    if (animateCount % 2 == 0) {
                        findViewById<LinearLayout>(R.id.llLDTimesContainer).visibility = View.VISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.llLDTimesContainer).visibility = View.GONE
                    }
                    animateCount++
                    if (animateCount > 1) {
                        animateCount = 0
                    }
                }
            })

            objectAnimator.duration = 300
            // Starting this animator cancels any still running on the same arrow and rotation
            // property.
            objectAnimator.setAutoCancel(true)
            objectAnimator.start()
        }else if (id == R.id.ivLDBack) {
            onBackPressed()
        }else if (id == R.id.btnLD) {

            if (shortcutTip == null) {
                shortcutTip = LockShortcutTipPopuwindow(this)

                shortcutTip!!.setOnOkListener(object : LockShortcutTipPopuwindow.OnOkListener {
                    override fun ok() {
                        addShortcut()
                    }
                })
            }
            shortcutTip!!.showAtLocation(findViewById<LinearLayout>(R.id.llLDRootContainer), Gravity.CENTER, 0, 0)
        }else if (id == R.id.rlLOHWay) {
            if (popu == null) {
                popu = ChangeWayPopuwindow(this)

                popu!!.setOnItemClickListener(object : ChangeWayPopuwindow.OnItemClickListener {
                    override fun click(what: Int) {

                        // Saving before notifying means observers of LockKeyUpdateObervable get
                        // the key as it is now stored.
                        mOpenWay = what
                        mKey.openWay = mOpenWay
                        LockKeyBean.saveBean(this@LockDetailActivity,mKey)

                        setOpenWay(mKey.openWay)

                        //更新数据
                        LockKeyUpdateObervable.updateLockKey(mKey)
                    }
                })
            }
            popu!!.showAtLocation(findViewById<LinearLayout>(R.id.llLDRootContainer), Gravity.CENTER, 0, 0)
        }
    }

    private fun addShortcut() {

        // Launchers below API 26 take the legacy install broadcast; the "duplicate" extra asks
        // them not to add a second copy.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //8.0以下创建快捷方式
            val shortcut = Intent("com.android.launcher.action.INSTALL_SHORTCUT")


            // 快捷方式的标题
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, resources.getString(R.string.lock_string_sesame_open_the_door))
            // 不允许重复创建
            shortcut.putExtra("duplicate", false)

            //快捷方式的意图
            val shortcutIntent = Intent(Intent.ACTION_MAIN)
            shortcutIntent.setClassName(this, LockLoadingActivity::class.java.name)
            // Read from SharedPreferences with an empty default, so the shortcut still launches
            // LockLoadingActivity when no id was saved.
            val extUserId = SharedPreferencesHelper.getValueByKey(this,
                    Constants.KEY_EXT_USER_ID,"")
            shortcutIntent.putExtra(LockLoadingActivity.KEY_EXT_USER_ID,extUserId)
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent)

            //快捷方式的图标
            val iconRes = Intent.ShortcutIconResource.fromContext(this, R.drawable.lock_icon_lock3)

            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes)
            // 发送广播
            sendBroadcast(shortcut)
        }else {
            //8.0创建快捷方式
            val shortcutManager = getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
            // When the launcher cannot pin shortcuts, nothing is requested and only this log line
            // is written.
            val pinShortcutInfo: Boolean = shortcutManager.isRequestPinShortcutSupported

            L.i("启动器是否支持固定快捷方式: $pinShortcutInfo")

            if (pinShortcutInfo) {
                val shortcutInfoIntent = Intent(this, LockLoadingActivity::class.java)//快捷方式的意图
                shortcutInfoIntent.action = Intent.ACTION_VIEW
                val extUserId = SharedPreferencesHelper.getValueByKey(this,Constants.KEY_EXT_USER_ID,"")
                shortcutInfoIntent.putExtra(LockLoadingActivity.KEY_EXT_USER_ID,extUserId)

                // The fixed id "locksdk" makes every request from this screen name the same
                // shortcut, whichever key is open.
                val shortcutInfo = ShortcutInfo.Builder(this, "locksdk")
                        .setIcon(Icon.createWithResource(this, R.drawable.lock_icon_lock3))
                        .setShortLabel(resources.getString(R.string.lock_string_sesame_open_the_door))
                        .setLongLabel(resources.getString(R.string.lock_string_sesame_open_the_door))
                        .setIntent(shortcutInfoIntent)//与快捷方式关联的Intent
                        .build()

                //定义回调
                val shortcutCallbackIntent = PendingIntent.getBroadcast(this, 0, Intent(this, CallBackReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT)

                //固定快捷方式到桌面
                shortcutManager.requestPinShortcut(shortcutInfo, shortcutCallbackIntent.intentSender)
            }
        }

    }
    /**
     * Target of the PendingIntent passed to requestPinShortcut; when it runs it only writes a log
     * line.
     */
    inner class CallBackReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            L.i("onReceive: 固定快捷方式的回调")
        }
    }
    private fun requestShortcutPermission() {
    }

    companion object {
        val KEY_OPEN_WAY = "key_open_way"
        /**
         * Extra name under which callers pass the key id that initIntent reads.
         */
        val KEY_KEY_ID = "key_key_id"
    }
}
