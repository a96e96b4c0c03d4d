/*
 * Initializes a user's container and reports true or false through containerStatu. If
 * initialization fails and repair data exists, the data goes to the TSM restore service, and the
 * returned restore file is used to repair the container before one more init. With no repair data,
 * the container is removed and initialized again once. The repaired flag limits that
 * remove-and-retry path to one attempt per view model instance.
 */
package com.selratro.locksdk.model.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.content.Context

import com.selratro.locksdk.base.BaseViewModel
import com.selratro.locksdk.model.http.HttpTSMObserver
import com.selratro.locksdk.model.http.request.RestorePackRequest
import com.selratro.locksdk.model.http.response.RestoreContainerResponse
import com.selratro.locksdk.utils.L
import com.selratro.locksdk.utils.Util
import com.selratro.locksdk.vo.ContainerManager
import com.selratro.locksdk.vo.RxUtil
import com.selratro.smartlocker.model.http.RetrofitFactory

class ContainerViewModel : BaseViewModel() {

    /**
     * Carries the final outcome. It is true only when a ContainerManager.initContainer call
     * eventually returns true.
     */
    var containerStatu: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Set after the one remove-and-retry and never reset. A later init failure without repair data
     * in the same instance therefore posts false straight away.
     */
    private var repaired: Boolean = false


    /**
     * Sends the damaged data, Base64-encoded, to the TSM restore endpoint, then applies the
     * restore file that comes back.
     */
    private fun restorePck(context: Context, repairData: ByteArray, cUserId: String) {

        val restorePackRequest = RestorePackRequest()
        restorePackRequest.setCardFile(Util.Base64String(repairData))
        RetrofitFactory.tsmService.restoreContainer(restorePackRequest)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpTSMObserver<RestoreContainerResponse>() {
                    override fun onSuccess(t: RestoreContainerResponse) {
                        // A missing data body or an empty restore file ends the flow with false;
                        // nothing is retried locally.
                        if (t.getData() == null || t.getData().getRestoreFile().isNullOrEmpty()) {
                            containerStatu.value = false
                            return
                        }
                        val result = ContainerManager.repairContainer(t.getData().getRestoreFile(), cUserId)
                        if (result) {
                            // Calls ContainerManager directly rather than this.initContainer, so a
                            // failure here does not enter the repair logic again.
                            val initResult = ContainerManager.initContainer(context, cUserId);
                            containerStatu.value = initResult
                        } else {
                            containerStatu.value = false
                        }
                    }

                    override fun onFailure(t: RestoreContainerResponse) {
                        containerStatu.value = false
                    }

                    override fun onNetworkError(message: String) {
                        containerStatu.value = false
                    }

                })
    }

    fun initContainer(context: Context, cUserId: String) {
        val result = ContainerManager.initContainer(context, cUserId)
        if (result) {
            containerStatu.value = true
        } else {
            //容器初始化失败，判断是否有损坏数据，有损坏数据则执行恢复，没有损坏数据则尝试删除容器，重新初始化
            val repairData = ContainerManager.getRepairData(cUserId)
            // Both null and an empty array take the remove-and-retry branch.
            if (repairData != null && repairData.isNotEmpty()) {//执行恢复
                this.restorePck(context, repairData, cUserId)
            } else {//尝试删除，重新初始化
                if (!this.repaired) {//未修复过
                    //删除容器
                    L.i("remove container")
                    ContainerManager.removeContainer(context, cUserId)
                    // The flag is set before the recursive call. If the retry fails again, it ends
                    // with false instead of recursing without limit.
                    this.repaired = true
                    //尝试删除，重新初始化
                    this.initContainer(context, cUserId)
                } else {//失败，初始化失败
                    containerStatu.value = false
                }
            }
        }
    }

}
