/*
 * Shows a paged list of users who can be authorized for one house, lets the user tick the ones not
 * yet authorized, and submits the ticked ids. initialized reads the org id and the house from the
 * intent, binds an adapter to userList, subscribes to four FrameWorkModel streams and requests
 * page 1. List responses arrive in getAuthHouseUserListSuccess, which replaces or extends
 * userList. Each row's tick is held in its AuthUserData.isChoose, so operator reads the selection
 * straight from userList. Leaving through back or the title bar's right text returns RESULT_OK to
 * the caller.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.AuthHouseData
import com.belvabex.organization.framework.di.AuthUserData
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OperatorAddAuthUser
import com.braberel.uamautil.common.ToastUtil
import kotlinx.android.synthetic.main.org_add_new_user_activity.*

class OrgAuthHouseAddActivity :OrganizationBaseActivity(){
    // Page number last reported by the server. Load-more asks for curPage + 1, while refresh and a
    // successful add reset it to 1.
    private var curPage = 1

    // The adapter shares this list, so it is changed in place and then redrawn.
    private val userList = mutableListOf<AuthUserData>()

    private lateinit var frameWorkModel: FrameWorkModel

    private lateinit var orgId: String

    private lateinit var authHouseData: AuthHouseData

    override fun getLayoutId(): Int {
        return R.layout.org_add_new_user_activity
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        orgId = intent.getStringExtra("orgId") ?: ""
        // The authHouse extra must be present, as startOrgAuthHouseAddActivityForResult puts it.
        authHouseData =  intent.getSerializableExtra("authHouse") as AuthHouseData
        tx_address.text = authHouseData.address
        title_bar.customStyleWithRightText(this,getString(R.string.org_add_new), getString(R.string.org_cancel)){
            setResult(Activity.RESULT_OK)
            finish()
        }
        // The left area is hidden, so the right text is the title bar's only exit.
        title_bar.leftLayout.gone()
        recycler_view.layoutManager = RefreshLinearLayoutManager(this)
        // Load-more stays off until a response reports isHasMore.
        recycler_view.setCanLoadMore(false)
        val adapter = object : RecycleCommonAdapter<AuthUserData>(this, userList, R.layout.org_auth_user_add_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: AuthUserData, position: Int) {
                // When isAuth is "0" the row shows the tick image. When it is "1" it shows
                // text_right instead. Any other value leaves both views as the recycled row had
                // them.
                when (item.isAuth) {
                    "0" -> {
                        helper.setViewVisible(R.id.text_right, false)
                        helper.setViewVisible(R.id.img_right, true)
                    }
                    "1" -> {
                        helper.setViewVisible(R.id.text_right, true)
                        helper.setViewVisible(R.id.img_right, false)
                    }
                }
                helper.setImageResource(R.id.img_right, if(item.isChoose) R.mipmap.checked_icon else R.mipmap.unchecked_icon)
                helper.setUamaImage(R.id.img_head, item.headPicName)
                helper.setText(R.id.tx_name, item.userName)
                helper.setText(R.id.tx_phone_number, StringUtils.phoneAsterisk(item.mobileNum))
                // Tapping an already authorized row does nothing. Any other tap flips isChoose and
                // redraws the whole list.
                helper.setOnItemClickListener {
                    if ("1" == item.isAuth)
                        return@setOnItemClickListener
                    item.isChoose = !item.isChoose
                    recycler_view.adapter?.notifyDataSetChanged()
                }
            }
        }
        recycler_view.adapter = adapter
        frameWorkModel = ViewModelProviders.of(this, viewModelFactory)[FrameWorkModel::class.java]
        observe(this, frameWorkModel.getNoHouseUserListResp, this::getAuthHouseUserListSuccess)
        observe(this,frameWorkModel.getListError,this::getUserInfoListError)
        observe(this, frameWorkModel.addAuthHouseUserResp, this::addSuccess)
        observe(this, frameWorkModel.defaultError, this::deleteError)

        // The dialog is closed by loadComplete or by the add handlers.
        ProgressDialogUtils.showProgress(this)
        frameWorkModel.getNoHouseUserList(orgId, authHouseData.houseId ?: "", curPage)

        recycler_view.setLoadDataListener { frameWorkModel.getNoHouseUserList(orgId, authHouseData.houseId ?: "", curPage + 1) }

        tx_add_new.setOnClickListener {
            operator()
        }
        //下拉刷新
        swipe_refresh.setOnRefreshListener {
            curPage = 1
            frameWorkModel.getNoHouseUserList(orgId, authHouseData.houseId ?: "", curPage)
        }
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        finish()
    }

    private fun operator(){
        val ids = mutableListOf<String>()
        // A user with a null id adds an empty string.
        userList.filter { it.isChoose }.mapTo(ids) { it.id ?: "" }
        if(ids.size == 0){
            ToastUtil.show(this,getString(R.string.org_limit_one_choose))
            return
        }
        frameWorkModel.addAuthHouseUserList(OperatorAddAuthUser(ids,orgId,authHouseData.houseId?:""))
    }

    fun getAuthHouseUserListSuccess(it: PagedBean<AuthUserData>?){
        loadComplete()
        it?.let {
            // The page comes from the response, not the request. For example, a load-more for page
            // 3 that returns curPage 3 appends, while a response with curPage 1 replaces the whole
            // list.
            curPage = it.pageResult.curPage
            recycler_view.setCanLoadMore(it.pageResult.isHasMore)
            if(curPage==1){
                userList.clear()
                userList.addAll(it.resultList)
            }else{
                userList.addAll(it.resultList)
            }
            recycler_view.notifyData()
        }

        // This check also runs when the response is null, so an empty list still shows the no-data
        // view.
        if (userList.isEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
    }

    // Handles failed list loads: it ends the loading UI and keeps the no-data view when nothing
    // has been loaded.
    fun getUserInfoListError(it: BaseResp?) {
        loadComplete()

        if (userList.isEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
        ToastUtil.show(this, it?.msg)
    }

    private fun loadComplete() {
        recycler_view.loadMoreComplete()
        load_view.loadComplete()
        swipe_refresh.isRefreshing = false
        ProgressDialogUtils.cancelProgress()
    }

    // Reloads page 1, so userList is replaced and every tick is cleared.
    fun addSuccess(it: BaseResp?) {
        ToastUtil.show(AppUtils.getAppContext(), getString(R.string.org_submit_success))
        ProgressDialogUtils.cancelProgress()
        curPage = 1
        frameWorkModel.getNoHouseUserList(orgId, authHouseData.houseId ?: "", curPage)
    }
    // Receives defaultError and only closes the dialog and shows the message.
    fun deleteError(it: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(this, it?.msg)
    }

    companion object {
        /**
         * Starts this screen with the extras that initialized reads, using RequestCode_Add for the
         * result.
         */
        fun startOrgAuthHouseAddActivityForResult(context: Activity, orgId: String, authHouse: AuthHouseData) {
            val intent = Intent(context, OrgAuthHouseAddActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("authHouse", authHouse)
            context.startActivityForResult(intent, RequestCode_Add)
        }

        /**
         * The caller matches this code in onActivityResult to recognise the RESULT_OK this screen
         * sets.
         */
        const val RequestCode_Add = 1009
    }


}
