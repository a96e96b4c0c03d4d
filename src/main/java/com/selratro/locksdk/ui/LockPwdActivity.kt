/*
 * Shows a time-based password for one lock key and builds a new one each validity period while the
 * screen is in front. onCreate reads the intent extras, loads the key record and resolves the
 * user's card id. onResume posts updatePwdRunnable on the handler. Each run finds the secret valid
 * right now, uses up one of the key's opens, shows the new password, writes an open-history record
 * and reschedules itself. onPause removes the runnable. init must have set cardId before the first
 * run, because saveOpenHistory asserts it is non-null.
 */
package com.selratro.locksdk.ui

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import com.selratro.locksdk.R
import com.selratro.locksdk.base.BaseActivity
import com.selratro.locksdk.constant.Constants
import com.selratro.locksdk.model.bean.dbbean.LockCardBean
import com.selratro.locksdk.model.bean.dbbean.LockKeyBean
import com.selratro.locksdk.model.bean.dbbean.LockSkeyBean
import com.selratro.locksdk.model.bean.dbbean.OpenHistoryBean
import com.selratro.locksdk.model.bean.dbbean.UserInfo
import com.selratro.locksdk.model.viewmodel.OpenCountViewModel
import com.selratro.locksdk.utils.L
import com.selratro.locksdk.utils.TOTP
import com.selratro.locksdk.vo.CacheHelper
import com.selratro.locksdk.vo.LockKeyUpdateObervable
import kotlinx.android.synthetic.main.lock_activity_lock_pwd.*

import java.text.SimpleDateFormat
import java.util.Date

class LockPwdActivity : BaseActivity(), View.OnClickListener {
    companion object {
        private val TAG = "LockPwdActivity"
        val KEY_PWD_TERM_OF_VALIDITY = "key_pwd_term_of_validity"
        val KEY_LOCK_ID = "key_lock_id"
        val KEY_KEY_ID = "key_key_id"
        val KEY_LOCK_NAME = "key_lock_name"
        val KEY_BRH_NAME = "key_brh_name"
        val KEY_SHOW_ERROR_TIP = "key_show_error_tip"
        val KEY_TEERM_NO = "key_term_id"

        /**
         * Puts every argument into an extra and starts this screen; pwdTermOfValidity is in
         * seconds, since the code divides it by 60 for the minutes label and multiplies it by 1000
         * for the repost delay.
         */
        fun setUp(context: Context, keyId: String, lockId: String, lockName: String, brhName: String, pwdTermOfValidity: Int, termNo:String, showErrorTip: Boolean = false) {
            val intent = Intent(context, LockPwdActivity::class.java)
            intent.putExtra(KEY_KEY_ID, keyId)
            intent.putExtra(KEY_LOCK_ID, lockId)
            intent.putExtra(KEY_BRH_NAME, brhName)
            intent.putExtra(KEY_LOCK_NAME, lockName)
            intent.putExtra(KEY_SHOW_ERROR_TIP, showErrorTip)
            intent.putExtra(KEY_PWD_TERM_OF_VALIDITY, pwdTermOfValidity)
            intent.putExtra(KEY_TEERM_NO, termNo)
            context.startActivity(intent)
        }
    }

    private var cardId : String? = null
    private var currentSkey :String ?= null
    private var lockKeyBean : LockKeyBean? = null
    private lateinit var openCountViewModel: OpenCountViewModel

    /**
     * 显示密码错误提示
     */
    private var showErrorTip = false

    /**
     * Formats the current time into the string that findSkeyInTime uses to select the secret for
     * keyId.
     */
    private val sdf : SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun layoutResId(): Int {
        return R.layout.lock_activity_lock_pwd
    }

    /**
     * 密码有效期
     */
    private var pwdTermOfValidity = -1

    private var brhName = ""
    private var lockName = ""
    private var keyId = ""
    private var lockId = ""
    private var termNo = ""
    /**
     * Created along with the activity, so it runs on that thread's looper; updatePwdRunnable is
     * posted to it and removed from it.
     */
    private var handler : Handler = Handler()
    private var pwd = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initVM()
        initIntent()
        initView()
        init()
    }

    private fun initVM() {
        openCountViewModel = ViewModelProviders.of(this).get(OpenCountViewModel::class.java)
    }

    private fun initView() {
        ivLockPwdBack.setOnClickListener (this)
    }

    private fun initIntent() {
        brhName = intent.getStringExtra(KEY_BRH_NAME)
        lockName = intent.getStringExtra(KEY_LOCK_NAME)
        keyId = intent.getStringExtra(KEY_KEY_ID)
        lockId = intent.getStringExtra(KEY_LOCK_ID)
        pwdTermOfValidity = intent.getIntExtra(KEY_PWD_TERM_OF_VALIDITY, -1)
        showErrorTip = intent.getBooleanExtra(KEY_SHOW_ERROR_TIP, false)
        termNo = intent.getStringExtra(KEY_TEERM_NO)
        // May be null, in which case the runnable skips all open-count handling.
        lockKeyBean = LockKeyBean.queryByKeyId(this, keyId)
    }

    private fun init() {
        if (keyId.isBlank()) {
            showToast("数据异常")
            return
        }

        // -1 is the default read in initIntent, so it means the validity extra was never supplied.
        if (pwdTermOfValidity == -1) {
            showToast("密码数据异常，无法生成密码")
            finish()
            return
        }

        if (showErrorTip) {
            tvLockPWDErrorTip.visibility = View.VISIBLE
        }

        tvLockPWDTitle.text = lockName
        // Integer division rounds down: 300 seconds shows 5 minutes, and 90 seconds shows 1.
        tvLockPwdTOV.text = "密码有效期${pwdTermOfValidity / 60}分钟，到期将自动刷新"

        // Follows the chain ext user id, then user info, then card, to get cardId, which every
        // later saveOpenHistory call needs.
        val extUserId = CacheHelper.extUserId!!
        val userInfo = UserInfo.queryUserInfoByExtUserId(this, extUserId)!!
        val card = LockCardBean.queryCardByUserId(this, userInfo.cUserId)
        cardId = card!!.cardId

        tvLPwdNo.text = termNo
    }
    /**
     * Every run, whether from onResume or a self-repost, counts as one open.
     */
    private val updatePwdRunnable =  object : Runnable {
        override fun run() {

            currentSkey = findSkey()
            L.d(TAG, "skey : " +currentSkey)
            if (currentSkey.isNullOrEmpty()) {
                showToast("请刷新，更新您的钥匙")
                finish()
                return
            }


            lockKeyBean?.let {
                // A count of 0 means no opens are left, so the screen closes before any password
                // is shown.
                if (it.lockNum == 0) {
                    showToast("开门次数已用尽，无法开门")
                    finish()
                    return
                }

                // A count already equal to NUM_NO_LIMIT drops one below it and is raised straight
                // back, so an unlimited key never changes.
                it.lockNum -= 1
                if (it.lockNum < LockKeyBean.NUM_NO_LIMIT) {
                    it.lockNum = LockKeyBean.NUM_NO_LIMIT
                }
                // The use that reaches exactly 0 reports the key to the server. For example, 1
                // becomes 0 here and is uploaded, and the next run stops at the check above.
                if (it.lockNum == 0) {
                    //网络上传
                    openCountViewModel.openCount(it.keyId)
                }
                LockKeyBean.saveBean(this@LockPwdActivity, it)
                //发送更新广播
                LockKeyUpdateObervable.updateLockKey(it)
            }

            // The secret and the validity period in seconds produce the password, which is shown
            // in lockEtPIV.
            pwd = TOTP.generateTOTP(currentSkey, pwdTermOfValidity.toLong()).apply {
                lockEtPIV.setText(this)
            }

            saveOpenHistory()
            // Reposts after one period, for example 300 seconds gives 300000 ms, so the password
            // and the count refresh together.
            handler.postDelayed(this, (pwdTermOfValidity * 1000).toLong())
        }
    }
    /**
     * 查找当前时间有效的密钥
     */
    private fun findSkey() : String? {
        // Returns the secret whose record findSkeyInTime returns for keyId and this moment, or
        // null when there is none.
        val currentDate = Date()
        val currentTime = sdf.format(currentDate)
        var skeyBean = LockSkeyBean.findSkeyInTime(this, keyId, currentTime)
        if (skeyBean != null) {
            return skeyBean!!.skey
        } else {
            return null
        }
    }

    /**
     * Its 14 characters split at index 8 into a yyyyMMdd date and an HHmmss time for the history
     * record.
     */
    private val sdf2 = SimpleDateFormat("yyyyMMddHHmmss")

    private fun saveOpenHistory() {
        val currentTimeMillis = System.currentTimeMillis()
        val timeStr = sdf2.format(Date(currentTimeMillis))
        // Records a successful password unlock with id 0, tied to the card, lock and branch names.
        val openHistoryBean = OpenHistoryBean(
                0,
                cardId!!,
                lockId,
                Constants.STATE_UNLOCK_SUCCESS,
                Constants.TYPE_UNLOCK_PWD,
                lockName,
                timeStr.substring(0, 8),
                timeStr.substring(8),
                brhName)
        OpenHistoryBean.save(this, openHistoryBean)
    }

    /**
     * view top click
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.ivLockPwdBack) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs at once, so each return to the foreground shows a fresh password and uses one more
        // open.
        handler.post(updatePwdRunnable)
    }

    override fun onPause() {
        super.onPause()
        // Stops the rescheduling, so no passwords are built and no opens are used while the screen
        // is hidden.
        handler.removeCallbacks(updatePwdRunnable)
    }
}
