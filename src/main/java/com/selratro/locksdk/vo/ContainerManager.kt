/*
 * Wraps the AndroidVCFactory container calls for one user and keeps the loaded Container and a
 * config byte array in singleton state. checkCfg loads cfg lazily through FileUtils, but only
 * initContainer and removeContainer call it. repairContainer and getRepairData therefore use
 * whatever cfg an earlier call of those two has loaded. addCard and getRepairData also need
 * container, which only initContainer sets. Every factory and decryption call uses
 * SDKUser.getUserSe() and Constants.CONTAINER_ID where an id is needed.
 */
package com.selratro.locksdk.vo

import android.content.Context
import android.util.Base64
import com.selratro.ccks.AndroidVCFactory
import com.selratro.ccks.enums.CkeysTypeEnum
import com.selratro.ccks.enums.EncTypeEnum
import com.selratro.ccks.exceptions.SecurityLibExecption
import com.selratro.ccks.vcard.Container
import com.selratro.ccks.vcard.VC
import com.selratro.locksdk.constant.Constants
import com.selratro.locksdk.utils.FileUtils
import com.selratro.locksdk.utils.L
import com.selratro.locksdk.utils.Util
import com.selratro.virtualcard.SDKUser

object ContainerManager {

    /**
     * Loaded once and then kept for the life of the process; no method here clears it.
     */
    private var cfg: ByteArray? = null
    var container: Container? = null
    var virtualCard: VC? = null

    fun initContainer(context: Context, userId: String): Boolean {
        L.i("init container userId: $userId")
        // Fills cfg before the factory call if it is still null.
        checkCfg(context)
        try {
            val sdkUser = CacheHelper.userSE
            // A null value is only logged and the method carries on. The container below is built
            // from SDKUser.getUserSe(), not from this cached value, which feeds only the log line.
            if (sdkUser == null) {
                L.e("user se is null")
            }
            L.d("ccksId ${sdkUser?.currentId}")
            // Replaces any earlier container. If SecurityLibExecption is thrown, container keeps
            // its old value and the method returns false.
            container = AndroidVCFactory.getContainer(cfg, SDKUser.getUserSe(), userId, Constants.CONTAINER_ID)
            return true
        } catch (e: SecurityLibExecption) {
            e.printStackTrace()
            return false
        }

    }

    fun addCard(cardId: String, vc: String): Boolean {
        // Returns false without decoding anything when no container is loaded or either string is
        // empty.
        if (container != null && cardId.isNotEmpty() && vc.isNotEmpty()) {
            try {
                // vc must be URL-safe Base64 with no padding and no line wraps, so it uses - and _
                // in place of + and /.
                val ori = Base64.decode(vc, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
                // The decoded bytes are decrypted with AES-192-CBC under key type CKEYS80. The
                // result is then stored in the container under cardId.
                val vcOrg = SDKUser.getUserSe().decData(0,
                        ori, CkeysTypeEnum.CKEYS80,
                        EncTypeEnum.AES_192_CBC);
                container!!.addFile(cardId, vcOrg)
                return true
            } catch (e: SecurityLibExecption) {
                e.printStackTrace()
                return false
            }

        }
        return false
    }

    /**
     * 根据服务端中保存的数据修复本地容器
     */
    fun repairContainer(restoreData: String, cUserId: String): Boolean {
        // Catches SecurityException and SecurityLibExecption, returning false for either.
        try {
            // restoreData is turned into bytes by Util.Base64Byte and handed to the factory for
            // cUserId. The container field itself is left unchanged.
            val data = Util.Base64Byte(restoreData)
            AndroidVCFactory.repairContainer(cfg, SDKUser.getUserSe(), cUserId, Constants.CONTAINER_ID, data)
            return true
        } catch (e: SecurityLibExecption) {
            e.printStackTrace()
            return false
        } catch (e: SecurityException) {
            e.printStackTrace()
            return false
        }

    }

    /**
     * Returns null when no container is loaded or when the factory throws SecurityLibExecption.
     * Otherwise it returns the factory's restore bytes for extUserId.
     */
    fun getRepairData(extUserId: String): ByteArray? {
        if (checkContainerNull()) {
            return null
        }
        try {
            return AndroidVCFactory.findContainerRestore(cfg, SDKUser.getUserSe(), extUserId, Constants.CONTAINER_ID)
        } catch (e: SecurityLibExecption) {
            e.printStackTrace()
        }
        return null

    }

    /**
     * Returns true once removal completes; library errors propagate to the caller.
     */
    fun removeContainer(context: Context, cUserId: String): Boolean {
        // Loads cfg first, so removal has it even if initContainer never ran in this process.
        checkCfg(context)
        // The container field is not cleared here, so addCard and getRepairData still see the old
        // reference afterwards.
        AndroidVCFactory.removeContainer(cfg, SDKUser.getUserSe(), cUserId, Constants.CONTAINER_ID)
        return true
    }

    private fun checkCfg(context: Context) {
        if (cfg == null) {
            cfg = FileUtils.getCfg(context)
        }
    }

    private fun checkContainerNull(): Boolean {
        return container == null
    }

    private fun checkVCNull(): Boolean {
        return virtualCard == null
    }
}
