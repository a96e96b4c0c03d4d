/*
 * Resolves the user's pass card, makes sure its card file is present, then loads the card's key
 * list and publishes every outcome through liveData as an X that carries a Status and, on success,
 * the keys. getDefaultCardNum is the entry point. It uses the card stored in the local database,
 * or asks the TSM service for a default card. If the server reports no card it hands over to
 * openCard, and if the card file is absent it hands over to getBackCard. openCard and getBackCard
 * continue to getKeyList only when ContainerManager.addCard returns true. getKeyList chooses
 * between the legion server and the local key tables, and a successful server fetch replaces all
 * four key tables before posting. CacheHelper.cardId is set before the key list is requested, and
 * params records the identifiers used along the way.
 */
package com.selratro.locksdk.model.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.content.Context

import com.selratro.locksdk.base.BaseViewModel
import com.selratro.locksdk.model.bean.dbbean.LockCardBean
import com.selratro.locksdk.model.bean.dbbean.LockElectronKeyBean
import com.selratro.locksdk.model.bean.dbbean.LockKeyAllowTimeBean
import com.selratro.locksdk.model.bean.dbbean.LockKeyBean
import com.selratro.locksdk.model.bean.dbbean.LockSkeyBean
import com.selratro.locksdk.model.bean.dbbean.UserInfo
import com.selratro.locksdk.model.http.HttpLegionObserver
import com.selratro.locksdk.model.http.HttpTSMObserver
import com.selratro.locksdk.model.http.request.NewBindCardRequest
import com.selratro.locksdk.model.http.request.PassCardNumRequest
import com.selratro.locksdk.model.http.request.RefindCardRequest
import com.selratro.locksdk.model.http.request.RequestKeyList
import com.selratro.locksdk.model.http.response.ContainerOpenCardResponse
import com.selratro.locksdk.model.http.response.PassCardNumResponse
import com.selratro.locksdk.model.http.response.ResponseGetBackCard
import com.selratro.locksdk.model.http.response.ResponseKeyList
import com.selratro.locksdk.utils.CardUtils
import com.selratro.locksdk.utils.L
import com.selratro.locksdk.vo.CacheHelper
import com.selratro.locksdk.vo.ContainerManager
import com.selratro.locksdk.vo.LoadingVo
import com.selratro.locksdk.vo.LockShareP
import com.selratro.locksdk.vo.RxUtil
import com.selratro.smartlocker.model.http.RetrofitFactory
import com.selratro.virtualcard.utils.NetworkUtils

class DoorMainViewModel : BaseViewModel() {
    /**
     * Every step of the flow reports here by replacing the value, so an observer sees only the
     * latest Status, whether it is an error from any stage or the final key list.
     */
    var liveData = MutableLiveData<X>()
    /**
     * Filled in as the flow proceeds: getDefaultCardNum sets cUserId, openCard sets brandId and
     * brhId, and getBackCard sets cardId.
     */
    var params = RequestParam()

    /**
     * 获取默认通行证卡号
     */
    fun getDefaultCardNum(context: Context, cUserId: String) {
        params.cUserId = cUserId
        val lockCardBean = LockCardBean.queryCardByUserId(context, cUserId)
        // A missing row and a blank cardId are handled alike: both go to the server for the
        // default card instead of using local data.
        if (lockCardBean == null || lockCardBean.cardId.isBlank()) {
            val requestPassCard = PassCardNumRequest()
            RetrofitFactory.tsmService.getDefaultPasscardId(requestPassCard).compose(RxUtil.applySchedulers()).subscribe(object : HttpTSMObserver<PassCardNumResponse>() {
                override fun onSuccess(t: PassCardNumResponse) {
                    // The aid, brandId and brhId must all be non-empty before the card is saved
                    // locally; otherwise the flow stops with ERROR_DEFAULT_CARD_NUM.
                    if (t?.data != null && !t.data.aid.isNullOrEmpty() && !t.data.brandId.isNullOrEmpty() && !t.data.brhId.isNullOrEmpty()) {
                        CacheHelper.cardId = t.data.cardId

                        val cardBean = LockCardBean(0, t.data.cardId, cUserId, t.data.aid, t.data.brandName, t.data.brhId)
                        LockCardBean.save(context, cardBean)

                        // When the card file already exists the keys are loaded without forcing a
                        // refresh. Otherwise the card data is fetched again, and getBackCard then
                        // forces a server refresh.
                        if (CardUtils.existCardFile(t.data.cardId)) {
                            getKeyList(context, cardBean.cardId, false)
                        } else {
                            getBackCard(context, cardBean.cardId)
                        }
                    } else {
                        L.i("get default card of data is null")
                        liveData.value = X(Status.ERROR_DEFAULT_CARD_NUM)
                    }
                }

                override fun onFailure(t: PassCardNumResponse) {
                    if (t?.retCode == "C046") {//没有通行证 先开卡
                        if (t.data != null && !t.data.brandId.isNullOrEmpty() && !t.data.brhId.isNullOrEmpty()) {
                            // The brandId and brhId for the new card come from the failure
                            // response itself, and the phone comes from CacheHelper.account.
                            openCard(context, cUserId, t.data.brandId, t.data.brhId, CacheHelper.account)
                        } else {
                            L.i("get default card of data is null")
                            liveData.value = X(Status.ERROR_DEFAULT_CARD_NUM)
                        }
                    } else {
                        // Any other failure code ends the flow and shows the server message.
                        liveData.value = X(Status.ERROR_DEFAULT_CARD_NUM)
                        showToast(t?.message)
                    }
                }

                override fun onNetworkError(message: String) {
                    liveData.value = X(Status.ERROR_DEFAULT_CARD_NUM)
                    showToast(message)
                }

                override fun onException(e: Throwable) {
                    super.onException(e)
                    liveData.value = X(Status.ERROR_DEFAULT_CARD_NUM)
                }
            })
        } else {
            CacheHelper.cardId = lockCardBean.cardId
            val exist = CardUtils.existCardFile(lockCardBean.cardId)
            if (exist) {
                // On this local path vcGetSuccess is set only when the card file is found. The
                // missing-file branch sets it later, in getBackCard, and only if addCard succeeds.
                CacheHelper.vcGetSuccess = true
                getKeyList(context, lockCardBean.cardId, false)
            } else {
                // The user's container is removed and initialised again before the card is
                // fetched, so getBackCard's addCard writes into a freshly set-up container.
                ContainerManager.removeContainer(context, cUserId)
                ContainerManager.initContainer(context, cUserId)
                getBackCard(context, lockCardBean.cardId)
            }
        }
    }

    /**
     * 新开卡
     */
    fun openCard(context: Context, cUserId: String, brandId: String, brh: String, account: String?) {
        val request = NewBindCardRequest()
        params.brandId = brandId
        params.brhId = brh
        request.brandId = brandId
        request.brhId = brh
        request.phone = account

        RetrofitFactory.tsmService.containerOpenCard(request)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpTSMObserver<ContainerOpenCardResponse>() {
                    override fun onSuccess(t: ContainerOpenCardResponse) {
                        val passCardId = t!!.data.cardId
                        val vc = t.data.cardInfo
                        CacheHelper.cardId = passCardId
                        // The card is saved to the database whatever addCard returns. After a
                        // failed add, a later getDefaultCardNum finds the saved row and takes the
                        // missing-file branch instead of opening a new card.
                        val result = ContainerManager.addCard(passCardId, vc)
                        val cardBean = LockCardBean(0, t.data.cardId, cUserId, t.data.aid, t.data.brandName, t.data.brhId)
                        LockCardBean.save(context, cardBean)
                        if (result) {
                            getKeyList(context, passCardId, false)
                        } else {
                            liveData.value = X(Status.ERROR_OPEN_CARD)
                        }
                    }

                    override fun onFailure(t: ContainerOpenCardResponse) {
                        liveData.value = X(Status.ERROR_OPEN_CARD)
                    }

                    override fun onNetworkError(message: String) {
                        liveData.value = X(Status.ERROR_OPEN_CARD)
                        showToast(message)
                    }

                    override fun onException(e: Throwable) {
                        super.onException(e)
                        liveData.value = X(Status.ERROR_OPEN_CARD)
                    }
                })
    }

    /**
     * 通行证寻卡
     */
    fun getBackCard(context: Context, passCardId: String) {
        val request = RefindCardRequest()
        params.cardId = passCardId
        request.cardId = passCardId
        RetrofitFactory.tsmService.getBackPassCard(request).compose(RxUtil.applySchedulers()).subscribe(object : HttpTSMObserver<ResponseGetBackCard>() {
            override fun onSuccess(t: ResponseGetBackCard) {
                // The passCardId argument, not the response's cardId, is used for addCard. The
                // key-list call below uses the response's cardId with refresh set to true.
                val result = ContainerManager.addCard(passCardId, t!!.data.cardInfo)
                if (result) {
                    CacheHelper.vcGetSuccess = true
                    getKeyList(context, t.data.cardId, true)
                } else {
                    liveData.value = X(Status.ERROR_GET_BACK_CARD)
                }
            }

            override fun onFailure(t: ResponseGetBackCard) {
                liveData.value = X(Status.ERROR_GET_BACK_CARD)
            }

            override fun onNetworkError(message: String) {
                liveData.value = X(Status.ERROR_GET_BACK_CARD)
                showToast(message)
            }

            override fun onException(e: Throwable) {
                liveData.value = X(Status.ERROR_GET_BACK_CARD)
            }
        })
    }

    /**
     * 获取权限列表
     */
    fun getKeyList(context: Context, cardId: String, refresh: Boolean) {
        // 判断是否有网络
        val hasNet = NetworkUtils.isNetworkAvailable(context)
        // Any refresh, or an available network, goes to the server. For example, with refresh
        // false, no network and three stored keys, the three are shown from the database. With no
        // stored keys the server is still tried.
        if (refresh || hasNet) {
            getKeyListFromServer(context, cardId)
        } else {
            val dbKeyList = getKeyListFromDB(context, cardId)
            if (dbKeyList.isNotEmpty()) {
                showKeyListToView(context, dbKeyList)
            } else {
                getKeyListFromServer(context, cardId)
            }
        }
    }

    private fun getKeyListFromServer(context: Context, cardId: String) {
        val request = RequestKeyList(cardId)
        // Needs CacheHelper.extUserId to be set and a matching UserInfo row to exist; otherwise
        // the non-null assertions throw before any request is made.
        val userInfo = UserInfo.queryUserInfoByExtUserId(context, CacheHelper.extUserId!!)!!
        request.account = userInfo.account
        RetrofitFactory.legionService.getKeyList(request).compose(RxUtil.applySchedulers()).subscribe(object : HttpLegionObserver<ResponseKeyList>(ResponseKeyList::class.java) {
            override fun onSuccess(t: ResponseKeyList) {
                // The update time is recorded on every successful response, including one with an
                // empty list.
                LockShareP.saveKeyUpdateTime(context, cardId, System.currentTimeMillis())
                mLoading.value = LoadingVo.HIDE
                if (t!!.keyList.isNullOrEmpty().not()) {
                    // All four key tables are cleared before saving, so keys from an earlier card
                    // or keys no longer returned do not survive into getKeyListFromDB.
                    LockKeyBean.deleteAll(context)
                    LockElectronKeyBean.deleteAll(context)
                    LockKeyAllowTimeBean.deleteAll(context)
                    LockSkeyBean.deleteAll(context)

                    for (lockKeyBean in t.keyList) {
                        // The key is stamped with the requested cardId so that queryByCardId finds
                        // it later on the offline path.
                        lockKeyBean.cardId = cardId
                        if (lockKeyBean.electronKeys != null && lockKeyBean.electronKeys!!.isNotEmpty()) {
                            LockElectronKeyBean.save(context, lockKeyBean.electronKeys!!)
                        }
                        for (electronKey in lockKeyBean.electronKeys.orEmpty()) {
                            if (electronKey.allowTimeList != null && electronKey.allowTimeList!!.isNotEmpty()) {
                                LockKeyAllowTimeBean.saveBeans(context, electronKey.allowTimeList!!)
                            }
                            if (electronKey.skeyList != null && electronKey.skeyList!!.isNotEmpty()) {
                                // Each skey takes its parent key's keyId, which is the id
                                // showKeyListToView queries by when it rebuilds the tree from the
                                // database.
                                electronKey.skeyList!!.forEach { skey -> skey.keyId = lockKeyBean.keyId }
                                LockSkeyBean.saveBeans(context, electronKey.skeyList!!)
                            }
                        }
                    }

                    LockKeyBean.saveBeans(context, t.keyList)

                    liveData.value = X(Status.SUCCESS_GET_KEY_LIST, t.keyList)
                } else {
                    // An empty or missing list is posted as SUCCESS_GET_KEY_LIST_NO_DATE, and the
                    // stored keys are then wiped so that the offline path shows nothing stale.
                    liveData.value = X(Status.SUCCESS_GET_KEY_LIST_NO_DATE)
                    LockKeyBean.deleteAll(context)
                    LockElectronKeyBean.deleteAll(context)
                    LockKeyAllowTimeBean.deleteAll(context)
                    LockSkeyBean.deleteAll(context)
                }
            }

            override fun onFailure(t: ResponseKeyList) {
                mLoading.value = LoadingVo.HIDE
                liveData.value = X(Status.ERROR_GET_KEY_LIST)
            }

            override fun onNetworkError(message: String) {
                mLoading.value = LoadingVo.HIDE
                // A network error falls back to the stored keys and posts SUCCESS_GET_KEY_LIST,
                // even when the database holds none and the list is empty.
                val dbKeyList = getKeyListFromDB(context, cardId)
                showKeyListToView(context, dbKeyList)
            }

            override fun onException(e: Throwable) {
                super.onException(e)
                mLoading.value = LoadingVo.HIDE
                liveData.value = X(Status.ERROR_GET_KEY_LIST)
            }
        })
    }

    private fun getKeyListFromDB(context: Context, cardId: String): MutableList<LockKeyBean> {
        return LockKeyBean.queryByCardId(context, cardId).toMutableList()
    }

    /**
     * Rebuilds the key, electron key, skey and allow-time tree from the separate tables and then
     * posts it. A null list returns without posting anything.
     */
    private fun showKeyListToView(context: Context, keyList: MutableList<LockKeyBean>?) {
        if (keyList == null) {
            return
        }
        for (item in keyList) {
            val electKeyList = LockElectronKeyBean.queryBeanByKeyId(context, item.keyId)
            item.electronKeys = electKeyList
            for (element in electKeyList) {
                // Skeys and allow times are looked up by the owning key's keyId, so every electron
                // key of one key receives the same lists.
                val skeys = LockSkeyBean.queryByKeyId(context, item.keyId)
                element.skeyList = skeys
                val times = LockKeyAllowTimeBean.queryByKeyId(context, item.keyId)
                element.allowTimeList = times
            }
        }
        liveData.value = X(Status.SUCCESS_GET_KEY_LIST, keyList)
    }

    /**
     * Pairs a Status with keys. keyList is set only for SUCCESS_GET_KEY_LIST and stays null for
     * every other status.
     */
    class X(var status: Status, var keyList: MutableList<LockKeyBean>? = null)

    enum class Status(){
        ERROR_DEFAULT_CARD_NUM, ERROR_OPEN_CARD, ERROR_GET_BACK_CARD, ERROR_GET_KEY_LIST, SUCCESS_GET_KEY_LIST_NO_DATE, SUCCESS_GET_KEY_LIST, TIME_OVER
    }

    /**
     * Holds the brand, branch, card and user identifiers gathered during the flow, all nullable
     * until the matching step runs.
     */
    class RequestParam(var brandId: String? = null, // 品牌
                       var brhId: String? = null, //机构ID
                       var cardId: String? = null,
                       var cUserId: String? = null)
}
