/*
 * Runs one Bluetooth unlock attempt for a stored lock key. It loads the key's Bluetooth record,
 * connects to the lock's MAC address and enables notifications. It then writes a random-number
 * request and, when that reply arrives, a signed open command. Replies come back through the
 * notify callback, and currentCmdType tells that callback which of the two commands it is
 * answering. Outcomes reported by the BLE callbacks, the setup checks or the view's timeout all go
 * through openResult, which acts only on the first one. A success updates the key's remaining
 * count and the history, while a failure either hands off to the password screen or shows the
 * result screen.
 */
package com.selratro.locksdk.ui

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.selratro.ccks.codec.Base64
import com.selratro.ccks.exceptions.SecurityLibExecption
import com.selratro.ccks.utils.Hex
import com.selratro.ccks.vcard.impl.VirtualCard
import com.selratro.locksdk.R
import com.selratro.locksdk.base.BaseActivity
import com.selratro.locksdk.constant.Constants
import com.selratro.locksdk.model.bean.dbbean.LockCardBean
import com.selratro.locksdk.model.bean.dbbean.LockElectronKeyBean
import com.selratro.locksdk.model.bean.dbbean.LockKeyBean
import com.selratro.locksdk.model.bean.dbbean.OpenHistoryBean
import com.selratro.locksdk.model.bean.dbbean.UserInfo
import com.selratro.locksdk.model.viewmodel.OpenCountViewModel
import com.selratro.locksdk.utils.L
import com.selratro.locksdk.view.LockOpeningView
import com.selratro.locksdk.vo.BleCommand
import com.selratro.locksdk.vo.CacheHelper
import com.selratro.locksdk.vo.ContainerManager
import com.selratro.locksdk.vo.LockKeyUpdateObervable
import com.selratro.locksdk.vo.OpenDoorState

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

class BleOpenDoorActivity : BaseActivity(), View.OnClickListener {

    private val TAG = "BleOpenDoorActivity"
    /**
     * Formats the current time for saveOpenHistory, which cuts the fourteen-character result into
     * a date part and a time part.
     */
    private val sdf2 = SimpleDateFormat("yyyyMMddHHmmss")

    /**
     * Selects how onCharacteristicChanged reads a reply. readRandom sets it to 1 before its write,
     * and openDoor sets it to 2 just before writing the open command, so the next reply is taken
     * as the lock's answer to that command.
     */
    private var currentCmdType = 1//当前执行的指令，1为读随机数，2位打开门锁指令

    private lateinit var keyId: String
    private lateinit var brhName: String
    private lateinit var lockName: String
    private lateinit var supportWay: String
    private lateinit var lockId: String

    private lateinit var pwdTermOfValidity: String
    private lateinit var termNO: String

    /**
     * The first electronic key of this keyId whose keyType is "1". init stops with E004 when it is
     * absent or has no MAC, so later code dereferences it with !!.
     */
    private var bleKeyBean: LockElectronKeyBean? = null

    private lateinit var openCountViewModel: OpenCountViewModel

    /**
     * Starts true. openResult flips it to false atomically, so only the first reported outcome is
     * acted on and any callbacks that arrive afterwards are only logged.
     */
    private val resultPending = AtomicBoolean(true)

    /**
     * Guards the phase-2 reply, so that when several notifications arrive after the open command
     * only the first is evaluated.
     */
    private var isOpened = false

    private lateinit var electronKeyBeans: List<LockElectronKeyBean>

    /**
     * Set only once notifications are enabled. releaseBle passes it to stopNotify, and it is still
     * null if the timeout or a destroy happens before that point.
     */
    private var currentBleDevice: BleDevice? = null

    /**
     * Loaded in init and used by openResult to decrement and save the remaining open count. It
     * stays null when no key matches keyId, and then the count update is skipped.
     */
    private var lockKeyBean: LockKeyBean? = null

    companion object {
        private val KEY_PARAM_CARD_ID = "key_param_card_id"
        private val KEY_PARAM_LOCK_ID = "key_param_lock_id"
        private val KEY_PARAM_BRH_NAME = "key_param_brh_name"
        private val KEY_PARAM_LOCK_NAME = "key_param_lock_name"
        private val KEY_PARAM_KEY_ID = "key_param_key_id"
        private val KEY_PARAM_UNLOCK_TYPE = "key_param_unlock_type"
        private val KEY_PWD_TERM_OF_VALIDITY = "key_pwd_term_of_validity"
        private val KEY_TEERM_NO = "key_term_id"

        /**
         * Starts this screen with the lock and key details as string extras. initIntent reads them
         * back with the same keys, so a key renamed in one place must be renamed in the other.
         */
        fun setup(context: Context, keyId: String, brhName: String, lockName: String, lockId: String, supportWay: String, pwdTermOfValidity: String, termNo: String) {
            val intent = Intent(context, BleOpenDoorActivity::class.java)
            intent.putExtra(KEY_PARAM_KEY_ID, keyId)
            intent.putExtra(KEY_PARAM_BRH_NAME, brhName)
            intent.putExtra(KEY_PARAM_LOCK_NAME, lockName)
            intent.putExtra(KEY_PARAM_LOCK_ID, lockId)
            intent.putExtra(KEY_PARAM_UNLOCK_TYPE, supportWay)
            intent.putExtra(KEY_PWD_TERM_OF_VALIDITY, pwdTermOfValidity)
            intent.putExtra(KEY_TEERM_NO, termNo)
            context.startActivity(intent)
        }
    }

    /**
     * Order matters: the view model and the intent fields must exist before initView, because
     * initView calls init, which starts the connection and may call openResult at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        L.i(TAG, "onCreate")
        initVM()
        initIntent()
        initView()
    }

    private fun initVM() {
        openCountViewModel = ViewModelProviders.of(this).get(OpenCountViewModel::class.java)
    }

    private fun initIntent() {
        keyId = intent.getStringExtra(KEY_PARAM_KEY_ID)
        brhName = intent.getStringExtra(KEY_PARAM_BRH_NAME)
        lockName = intent.getStringExtra(KEY_PARAM_LOCK_NAME)
        supportWay = intent.getStringExtra(KEY_PARAM_UNLOCK_TYPE)
        lockId = intent.getStringExtra(KEY_PARAM_LOCK_ID)
        supportWay = intent.getStringExtra(KEY_PARAM_UNLOCK_TYPE)
        pwdTermOfValidity = intent.getStringExtra(KEY_PWD_TERM_OF_VALIDITY)
        termNO = intent.getStringExtra(KEY_TEERM_NO)
    }

    override fun layoutResId(): Int {
        return R.layout.lock_activity_ble_open_door
    }

    /**
     * Besides binding the views, this starts the countdown and then the whole BLE flow through
     * init. When the countdown expires, the BLE link is released first and then E008 is reported;
     * if a result was already reported, that call does nothing.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.ivLBleOpenBack).setOnClickListener(this)
        val tvOpenTitle = findViewById<TextView>(R.id.tvLBleOpenTitle)
        tvOpenTitle.text = lockName
        val receiver = findViewById<LockOpeningView>(R.id.lockOpenView)
        receiver.setMTime(6)
        receiver.startCD()
        receiver.setOnTimeOutListener(object : LockOpeningView.OnTimeOutListener {
            override fun timeOut() {
                releaseBle()
                openResult(OpenDoorState.E008)
            }

        })
        init()
    }

    override fun onPostResume() {
        super.onPostResume()
        L.i(TAG, "onPostResume")
    }

    /**
     * Chooses the key record and its lock MAC, then starts the connection. The psamId label is
     * filled only when the key row exists.
     */
    private fun init() {
        lockKeyBean = LockKeyBean.queryByKeyId(this, keyId)
        if (lockKeyBean != null) {
            val tvLBODNo = findViewById<TextView>(R.id.tvLBODNo)
            tvLBODNo.text = lockKeyBean?.psamId
        }
        electronKeyBeans = LockElectronKeyBean.queryBeanByKeyId(this, keyId)
        L.i(TAG, "current key support :" + supportWay)
        for (b in electronKeyBeans) {
            if ("1" == b.keyType) {
                bleKeyBean = b
                break
            }
        }
        if (bleKeyBean == null || bleKeyBean?.lockMacAddr.isNullOrBlank()) {
            openResult(OpenDoorState.E004)
            return
        }
        active(bleKeyBean?.lockMacAddr)
    }

    /**
     * Turns a twelve-character MAC without separators into colon form before connecting. For
     * example, "A1B2C3D4E5F6" becomes "A1:B2:C3:D4:E5:F6": five pairs are taken from offsets 0, 2,
     * 4, 6 and 8, and the last two characters are appended.
     */
    private fun active(mac: String?) {
        val trimmedMac = mac?.trim { it <= ' ' }

        var mac = ""

        for (i in 0..9 step 2) {
            val pair = trimmedMac?.substring(i, i + 2)
            mac = mac + pair + ":"
        }
        mac += trimmedMac?.substring(trimmedMac.length - 2)

        // The Android check accepts only upper-case hex digits in this colon form, so a lower-case
        // stored address is reported as E001 and no connection is attempted.
        val macValid = BluetoothAdapter.checkBluetoothAddress(mac)
        if (!macValid) {
            openResult(OpenDoorState.E001)
            return
        }
        BleManager.getInstance().connect(mac, object : BleGattCallback() {
            override fun onStartConnect() {

            }

            override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                L.i(TAG, "connect failure : " + exception.toString())
                openResult(OpenDoorState.E002)
            }

            override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {
                L.i(TAG, "connect success ")
                setupNotify(bleDevice!!)
            }

            // Only an unexpected disconnect counts as the E003 failure. The disconnects triggered
            // by releaseBle are active ones and are ignored here.
            override fun onDisConnected(isActiveDisConnected: Boolean, device: BleDevice?, gatt: BluetoothGatt?, status: Int) {
                L.i(TAG, "disconnect 。。。 status = $status,isActiveDisConnected = $isActiveDisConnected")
                if (!isActiveDisConnected) {
                    openResult(OpenDoorState.E003)
                }
            }

        })
    }

    /**
     * Notifications are enabled on the same service and characteristic that write() uses, before
     * any command is sent, so the lock's replies reach onCharacteristicChanged. The first command
     * goes out only after onNotifySuccess.
     */
    private fun setupNotify(bleDevice: BleDevice) {
        BleManager.getInstance().notify(bleDevice, "F000FFF0-0451-4000-B000-000000000000", "F000FFF1-0451-4000-B000-000000000000",
                object : BleNotifyCallback() {
                    override fun onNotifySuccess() {
                        L.i(TAG, "onNotifySuccess")
                        currentBleDevice = bleDevice
                        readRandom(bleDevice)
                    }

                    override fun onNotifyFailure(exception: BleException?) {
                        L.i(TAG, "onNotifyFailure => " + exception!!.description)
                        openResult(OpenDoorState.E006)
                    }

                    // Works on the reply as a hex string and decides by its last four hex digits.
                    // During phase 1, a reply ending in "9001" is reported as S001 without sending
                    // the open command, one ending in "9000" continues, and anything else is E008.
                    // During phase 2, "9000" means S000 and anything else E008.
                    override fun onCharacteristicChanged(data: ByteArray?) {
                        if (data != null) {
                            //收到了返回啦
                            val receiveData = Hex.encodeHexStr(data)
                            try {
                                L.i(TAG, "the command result : ${receiveData.substring(receiveData.length - 4, receiveData.length)}")
                            } catch (e: Exception) {
                            }

                            L.d(TAG, "收到蓝牙发送的信息 ：" + receiveData)
                            if (currentCmdType == 1) {
                                if (receiveData.endsWith("9001")) {
                                    openResult(OpenDoorState.S001)
                                    return
                                } else if (!receiveData.endsWith("9000")) {
                                    //未知情况
                                    openResult(OpenDoorState.E008)
                                    return
                                }

                                // The first eight bytes of the phase-1 reply are the random value
                                // that is included in the signed content of the open command.
                                val random = ByteArray(8)
                                System.arraycopy(data, 0, random, 0, 8)
                                openDoor(bleDevice, bleKeyBean!!.orgData, bleKeyBean!!.signData, random)

                            } else if (currentCmdType == 2) {
                                if (!isOpened) {
                                    isOpened = true
                                    if (!receiveData.endsWith("9000")) {
                                        //开门失败
                                        openResult(OpenDoorState.E008)
                                    } else {
                                        //开门成功
                                        openResult(OpenDoorState.S000)
                                    }
                                }
                            }
                        } else {
                            //无信息
                            L.w(TAG, "收到蓝牙信息，但是数据为空")
                            openResult(OpenDoorState.E007)
                        }

                    }
                })
    }

    private fun readRandom(bleDevice: BleDevice) {
        currentCmdType = 1
        L.i(TAG, "read random......")
        write(bleDevice, BleCommand.CMD_READ_RANDOM)
    }

    //开门指令
    private fun openDoor(bleDevice: BleDevice, orgData: String, signData: String, random: ByteArray) {
        // Builds and sends the open command. The virtual card signs the hex form of org + sign +
        // random, but the random itself is not put into the transmitted payload. The payload is
        // org, a ccksId length byte, ccksId, sign, a cardId length byte, cardId bytes and the user
        // signature, and the command is the head, one payload-length byte and the payload.
        val head = BleCommand.CMD_OPEN_DOOR_HEAD

        val org = Base64.decodeBase64(orgData)
        val sign = Base64.decodeBase64(signData)

        var data = org + sign + random

        val vc = ContainerManager.virtualCard

        try {
            L.d(TAG, "open door command : " + Hex.encodeHexStr(data))
            val userSign: ByteArray? = VirtualCard.signWithVC(vc, Hex.encodeHexStr(data))
            if (userSign == null) {
                openResult(OpenDoorState.E0013)
                return
            }

            // Both !! here throw rather than report a state when no extUserId is cached or no user
            // row exists. Only SecurityLibExecption is caught below.
            val userInfo = UserInfo.queryUserInfoByExtUserId(this, CacheHelper.extUserId!!)!!

            val bean = LockCardBean.queryCardByUserId(this, userInfo.cUserId)
            if (null == bean) {
                L.w(TAG, "本地数据异常")
                openResult(OpenDoorState.E009)
                return

            }
            // The card identifier sent to the lock is the card's cardId followed by its aid,
            // written as the string's bytes.
            val cardId = bean.cardId + bean.aid

            // Counts bytes in the hex string: for example, a ccksId "0A0B0C" has 6 characters, so
            // its length byte is "03".
            var length = String.format("%02x", bleKeyBean!!.ccksId!!.length / 2)
            data = org + Hex.decodeHex(length) + Hex.decodeHex(bleKeyBean!!.ccksId) + sign + Hex.decodeHex(String.format("%02x", cardId.length)) + cardId.toByteArray() + userSign

            length = String.format("%02x", data.size)
            val command = head + Hex.decodeHex(length) + data

            L.d(TAG, "开锁指令 ： " + Hex.encodeHexStr(command))

            // Set before the write so that the reply to this command is judged as the open result
            // and not as a random.
            currentCmdType = 2

            write(bleDevice, command)
        } catch (e: SecurityLibExecption) {
            e.printStackTrace()
            openResult(OpenDoorState.E0010)
        }
    }

    /**
     * Writes to the same characteristic that is used for notifications, passing true for FastBle's
     * split flag, so current and total in onWriteSuccess count the packets written. A failed write
     * reports E0011; success only logs, because the outcome comes from the notification.
     */
    private fun write(bleDevice: BleDevice, cmd: ByteArray) {
        BleManager.getInstance().write(bleDevice, "F000FFF0-0451-4000-B000-000000000000", "F000FFF1-0451-4000-B000-000000000000", cmd, true,
                object : BleWriteCallback() {

                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                        L.d(TAG, "onWriteSuccess  -->  current : $current--- total : $total -- justWrite : ${Hex.encodeHexStr(justWrite)}")
                    }

                    override fun onWriteFailure(exception: BleException?) {
                        L.i(TAG, "onWriteFailure --> " + exception.toString())
                        openResult(OpenDoorState.E0011)
                    }
                })
    }

    /**
     * Concatenates the arrays in the order given; for example, [1,2] and [3] give [1,2,3].
     */
    private fun byteMergerAll(vararg values: ByteArray): ByteArray {
        var lengthByte = 0
        for (i in values) {
            lengthByte += i.size
        }
        val allByte = ByteArray(lengthByte)
        var countLength = 0
        for (b in values) {
            System.arraycopy(b, 0, allByte, countLength, b.size)
            countLength += b.size
        }
        return allByte
    }

    /**
     * The state is logged even when the call is ignored, so duplicate callbacks still appear in
     * the log.
     */
    private fun openResult(state: OpenDoorState) {
        L.i(TAG, "state : ${state.code} -- ${state.detailMessage}")

        if (!resultPending.compareAndSet(true, false)) {
            return
        }

        val unLockState: String
        if (state == OpenDoorState.S000 || state == OpenDoorState.S001) {
            unLockState = Constants.STATE_UNLOCK_SUCCESS

            // Each success takes one from lockNum but never lets it drop below NUM_NO_LIMIT. The
            // server is asked to record the count only when it reaches exactly 0, and the key is
            // saved and then broadcast to observers.
            lockKeyBean?.let {
                it.lockNum -= 1
                if (it.lockNum < LockKeyBean.NUM_NO_LIMIT) {
                    it.lockNum = LockKeyBean.NUM_NO_LIMIT
                }
                if (it.lockNum == 0) {
                    openCountViewModel.openCount(it.keyId)
                }
                LockKeyBean.saveBean(this, it)
                LockKeyUpdateObervable.updateLockKey(it)
            }
        } else {
            unLockState = Constants.STATE_UNLOCK_FALURE
            // When this key also allows password unlocking, a Bluetooth failure goes to
            // LockPwdActivity and returns early, so no failure history is saved and no result
            // screen is shown.
            if (supportWay == Constants.TYPE_UNLOCK_SUPPORT_ALL
                    || supportWay == Constants.TYPE_UNLOCK_SUPPORT_BLUETOOTH_PWD) {
                //                跳转到密码开锁界面
                L.i(TAG, "open door failure with ble, go to pwd ")
                LockPwdActivity.setUp(this, keyId, lockId, brhName, brhName, pwdTermOfValidity.toInt(), termNO, true)
                finish()
                return
            }

        }

        // Reached for every success and for any failure that has no password fallback; the history
        // is written before the result screen opens.
        saveOpenHistory(unLockState)

        OpenResultActivity.newInstance(this, lockName, state.code, state.message)
        finish()
    }

    /**
     * Records one Bluetooth unlock in the local history for the current user's card.
     */
    private fun saveOpenHistory(state: String) {
        val userInfo = UserInfo.queryUserInfoByExtUserId(this, CacheHelper.extUserId!!)!!
        // The cached extUserId and its user row are required here (!!), while a missing card only
        // skips the save.
        val bean = LockCardBean.queryCardByUserId(this, userInfo.cUserId) ?: return

        val currentDate = sdf2.format(Date(System.currentTimeMillis()))

        // The date is split from "yyyyMMddHHmmss", for example "20240102153000" becomes "20240102"
        // and "153000". Without a card for the user no history is saved.
        val openHistoryBean = OpenHistoryBean(0, bean.cardId, lockId, state, Constants.TYPE_UNLOCK_BLUETOOTH, lockName, currentDate.substring(0, 8), currentDate.substring(8), brhName, false)

        OpenHistoryBean.save(this, openHistoryBean)
    }

    /**
     * Leaving through the back icon reports no result and saves no history; onDestroy still
     * releases the BLE link.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivLBleOpenBack -> finish()
        }
    }

    /**
     * Each exit path passes through here, so the connection and notification are released even
     * after a success or a password hand-off.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseBle()
    }

    override fun onBackPressed() {
        // back navigation is disabled on this screen
    }

    /**
     * Notifications are stopped first, then all devices are disconnected and the BleManager is
     * destroyed. An active disconnect does not trigger E003.
     */
    private fun releaseBle() {
        BleManager.getInstance().stopNotify(currentBleDevice, "F000FFF0-0451-4000-B000-000000000000", "F000FFF1-0451-4000-B000-000000000000")
        BleManager.getInstance().disconnectAllDevice()
        BleManager.getInstance().destroy()
    }
}
