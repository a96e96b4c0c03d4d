/*
 * Checks whether a lock key may be used now and, if so, opens the screen that performs the unlock.
 * openDoorPreValid runs its checks in a fixed order: remaining uses, validity window, presence of
 * electronic key data, then allowed daily time slots. It stops at the first failure with a toast.
 * For Bluetooth keys it makes sure ContainerManager holds a container, loads the key's virtual
 * card into ContainerManager.virtualCard and sends a select command built from the user's card
 * aid. BleOpenDoorActivity is launched only when the reply ends in 9000. Other keys go directly to
 * LockPwdActivity with the card's brand name.
 */
package com.selratro.locksdk.model.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.text.TextUtils
import com.selratro.ccks.AndroidVCFactory
import com.selratro.ccks.utils.Hex
import com.selratro.locksdk.base.BaseViewModel
import com.selratro.locksdk.model.bean.dbbean.LockCardBean
import com.selratro.locksdk.model.bean.dbbean.LockKeyBean
import com.selratro.locksdk.model.bean.dbbean.UserInfo
import com.selratro.locksdk.ui.BleOpenDoorActivity
import com.selratro.locksdk.ui.LockPwdActivity
import com.selratro.locksdk.utils.CalendarUtil
import com.selratro.locksdk.utils.L
import com.selratro.locksdk.vo.CacheHelper
import com.selratro.locksdk.vo.ContainerManager
import com.selratro.locksdk.vo.SmartDoorUtil
import com.selratro.virtualcard.SDKUser
import java.util.Date

class OpenDoorViewModel : BaseViewModel() {
    var liveData = MutableLiveData<OpenDoorResult>()

    fun openDoorPreValid(context: Context, keyBean: LockKeyBean,cUserId: String){
        val endDate = keyBean.endDt
        val startDate = keyBean.startDt
        //判断开门次数是否已用尽
        if (keyBean.lockNum == 0) {
            showToast("开门次数已用尽，无法开门")
            return
        }
        // 检测 有效期
        val isValid = SmartDoorUtil.isCurrentBetween(Date(System.currentTimeMillis()), startDate, endDate, "yyyyMMddHHmmss")
        if (!isValid) {
            showToast("钥匙已过期，请联系管理员")
            return
        }

        val electronKeys = keyBean.electronKeys
        if (electronKeys == null || electronKeys.size == 0) {
            showToast("钥匙数据异常，请尝试刷新")
            return
        }
        //获得钥匙
        val electronKey = electronKeys[0]
        val allowTimeList = electronKey.allowTimeList
        // 开锁时间段判断
        if (allowTimeList != null && allowTimeList.size > 0) {
            var isHasSuitableIntervals = false
            val allowTimeBean_size = allowTimeList.size
            // The loop stops at the first slot containing the current time, and both ends are
            // inclusive: 093000 matches 080000..180000.
            for (j in 0 until allowTimeBean_size) {
                //返回时分秒
                val currentTime = CalendarUtil.getCurrentTime("HHmmss")
                // Integer.valueOf drops leading zeros ("093000" becomes 93000), so the numeric
                // comparison still follows clock order because all values use HHmmss.
                val currentTime_int = Integer.valueOf(currentTime)
                val strat_int = Integer.valueOf(allowTimeList[j].startTm)
                val end_int = Integer.valueOf(allowTimeList[j].endTm)
                if (currentTime_int in strat_int..end_int) {
                    isHasSuitableIntervals = true
                    break
                }
            }
            if (!isHasSuitableIntervals) {  // 此时间段不能开门
                showToast("此时间段不能开门")
                return  // !!! 需返回
            }
        }
        //判断蓝牙开门钥匙还是密码开门钥匙,并传参数
        if (keyBean.openWay == LockKeyBean.OPEN_WAY_BLE) {   // 蓝牙开通
            var container = ContainerManager.container
            // The container is created on demand from the cUserId of the user stored for
            // CacheHelper.extUserId. If initContainer fails, the null check below ends the
            // attempt.
            if (container == null) {
                val userInfo = UserInfo.queryUserInfoByExtUserId(context, CacheHelper.extUserId!!)!!
                val isSuccess = ContainerManager.initContainer(context, userInfo.cUserId)
                if(isSuccess){
                    container = ContainerManager.container
                }
            }
            if (container == null) {
                L.w("container is null")
                showToast("数据异常")
                return
            }
            try{
                //加载虚拟卡
                val vc = AndroidVCFactory.loadVC(container, SDKUser.getUserSe(), keyBean.cardId, null)
                // The loaded card is kept in ContainerManager as shared state, next to the
                // container.
                ContainerManager.virtualCard = vc
                val userInfo = UserInfo.queryUserInfoByExtUserId(context, CacheHelper.extUserId!!)!!
                // The card is looked up by the stored user's cUserId, not by the cUserId
                // parameter.
                val cardDB = LockCardBean.queryCardByUserId(context, userInfo.cUserId)
                val aid = cardDB!!.aid
                if (aid == null || TextUtils.isEmpty(aid)) {
                    L.w("aid is null")
                    showToast("数据异常")
                    return
                }
                // The aid is hex, so its byte length is half its character count. For example,
                // "A000000151" gives 5, formatted as "05", and the command becomes
                // "00A4040005A000000151".
                val aid_size = aid.length / 2
                var selectCmd = "00A40400%s%s"
                val aid_size_str = String.format("%02x", aid_size)
                selectCmd = String.format(selectCmd, aid_size_str, aid)
                val selectCmd_byte = Hex.decodeHex(selectCmd.toCharArray())
                val android_send = vc.command(selectCmd_byte)
                val selectCmd_result = Hex.encodeHexStr(android_send)
                if (selectCmd_result != null && selectCmd_result.endsWith("9000")) {// 发送成功  进入连接界面
                    BleOpenDoorActivity.setup(context, keyBean.keyId, keyBean.lockName, keyBean.lockName, keyBean.termId, keyBean.openType, keyBean.termMacc, keyBean.psamId)
                } else {
                    showToast("数据异常")
                    L.w("select aid failure......")
                }
            }catch (e:SecurityException){
                e.printStackTrace()
                showToast("数据异常")
            }
        } else {
            // 传入指定参数
            val dbCard = LockCardBean.queryCardByUserId(context, cUserId)
            // termMacc is converted with toInt before it is passed, and the brand name comes from
            // the card stored for the cUserId argument.
            LockPwdActivity.setUp(context, keyBean.keyId, keyBean.termId, keyBean.lockName, dbCard?.brandName!!, keyBean.termMacc.toInt(), keyBean.psamId)
        }
    }

    enum class Status{
        SUCCESS, OVERTIME, TIME_LIMIT, INVALID_KEY, FAILURE
    }

    inner class OpenDoorResult(status: Status)
}
