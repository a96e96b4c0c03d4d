/*
 * An Android screen that lists the users authorized on one house of an organization. In edit mode
 * they can be selected for bulk deletion or a move; otherwise tapping a row calls them. The
 * organization id, its name and the house record come in as intent extras. FrameWorkModel loads
 * and deletes users and reports back through observed callbacks. Selection is stored in each
 * entry's isChoose flag and mirrored by chooseNumber and isChooseAll, which every toggle must keep
 * in step before setChooseInfo redraws the header.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.PhoneUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.AuthHouseData
import com.belvabex.organization.framework.di.AuthUserData
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OperatorAuthUser
import com.belvabex.organization.framework.di.UserInfo
import kotlinx.android.synthetic.main.org_auth_house_manager_activity.*

class OrgHouseAuthManagerActivity : OrganizationBaseActivity() {
    private lateinit var orgId: String
    private lateinit var orgName: String
    private lateinit var frameWorkModel: FrameWorkModel
    private lateinit var authHouseData: AuthHouseData
    // Switches rows between call mode and selection mode; the adapter reads it on every bind, so a
    // change only shows after a notify.
    var inEdit = false
    val userList: MutableList<AuthUserData> = mutableListOf()
    // Kept by hand rather than recounted from userList, so every path that flips isChoose must
    // also adjust this count.
    var chooseNumber = 0
    var isChooseAll = false

    override fun getLayoutId(): Int {
        return R.layout.org_auth_house_manager_activity
    }

    override fun initMVP() {
        super.initMVP()
        getOrganizationComponent().inject(this)
    }

    override fun initialized() {
        orgId = intent.getStringExtra("orgId") ?: ""
        orgName = intent.getStringExtra("orgName") ?: ""
        authHouseData = intent.getSerializableExtra("authHouse") as AuthHouseData
        tx_address.text = authHouseData.address
        tx_link_number.text = String.format(getString(R.string.org_house_link_number), authHouseData.userCount)
        // The right title text toggles edit mode; dealOperatorChange then swaps the bottom bar,
        // the label and the select-all icon.
        title_bar.customStyleWithRightText(this, orgName, getString(R.string.org_edit)) {
            inEdit = !inEdit
            dealOperatorChange()
        }
        // Sets the initial non-edit layout; the adapter is not attached yet, so its notify does
        // nothing here.
        dealOperatorChange()
        image.setOnClickListener {
            // Select-all acts only in edit mode with a non-empty list. It forces every flag to the
            // new state and sets the count to match, for example 5 users gives 5, or 0 when
            // cleared.
            if (userList.isNotEmpty() && inEdit) {
                isChooseAll = !isChooseAll
                userList.forEach { it.isChoose = isChooseAll }
                recycler_view.adapter?.notifyDataSetChanged()
                chooseNumber = if (isChooseAll) {
                    userList.size
                } else {
                    0
                }
                setChooseInfo()
            }
        }
        recycler_view.layoutManager = LinearLayoutManager(this)
        // The adapter holds userList itself, so clearing and refilling it in place and then
        // notifying is how rows get updated.
        recycler_view.adapter = object : RecycleCommonAdapter<AuthUserData>(this, userList, R.layout.org_choose_people_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: AuthUserData, position: Int) {
                helper.setViewVisible(R.id.img_right, inEdit)
                helper.setImageResource(R.id.img_right, if (item.isChoose) R.mipmap.checked_icon else R.mipmap.unchecked_icon)
                helper.setUamaImage(R.id.img_head, item.headPicName)
                helper.setText(R.id.tx_name, item.userName)
                helper.setText(R.id.tx_phone_number, StringUtils.phoneAsterisk(item.mobileNum))
                helper.setOnItemClickListener {
                    if (inEdit) {
                        item.isChoose = !item.isChoose
                        recycler_view.adapter?.notifyDataSetChanged()
                        //判断是否全选
                        if (item.isChoose) {
                            // With 3 users and 2 already chosen, checking the third makes the
                            // count 3, which equals the size, so select-all turns on.
                            chooseNumber++
                            if (chooseNumber == userList.size) {
                                isChooseAll = true
                            } else {
                                isChooseAll = false
                            }
                        } else {
                            // Unchecking from 3 of 3 gives 2, which is below the size, so the
                            // select-all icon clears.
                            chooseNumber--
                            if (chooseNumber == userList.size) {
                                isChooseAll = true
                            } else {
                                isChooseAll = false
                            }
                        }
                        setChooseInfo()
                    } else {
                        // Outside edit mode a tap places a call to that user.
                        PhoneUtils(this@OrgHouseAuthManagerActivity).makeCall(item.userName, item.mobileNum)
                    }
                }
            }

        }
        // Observers are registered before the first request so its reply is not missed; the field
        // is set just after.
        val frameWorkModel = ViewModelProviders.of(this, getViewModelFactory()).get(FrameWorkModel::class.java)
        observe(frameWorkModel.authHouseUserList, this::getAuthHouseUserListSuccess)
        observe(frameWorkModel.getListError, this::getUserInfoListError)
        observe(frameWorkModel.deleteAuthHouseUserResp, this::deleteSuccess)
        observe(frameWorkModel.defaultError, this::deleteError)
        this.frameWorkModel = frameWorkModel
        // Dismissed by either getAuthHouseUserListSuccess or getUserInfoListError.
        ProgressDialogUtils.showProgress(this)
        frameWorkModel.getAuthHouseUser(orgId, authHouseData.houseId ?: "")
        tx_search.setOnClickListener {
            // The search screen gets UserInfo copies carrying the current choose flags; its
            // returned list replaces userList in onActivityResult.
            val list = mutableListOf<UserInfo>()
            userList.forEach {
                list.add(UserInfo(it.headPicName ?: "",
                        it.mobileNum ?: "",
                        it.assetId ?: "",
                        it.assetId ?: "",
                        it.userName ?: "",
                        it.isChoose))
            }
            OrgAuthVerifySearchActivity.startOrgAuthVerifySearchActivityForResult(this, list, inEdit)
        }
        tx_move_to.setOnClickListener {
            operator("move")
        }
        tx_add_new.setOnClickListener {
            OrgAuthHouseAddActivity.startOrgAuthHouseAddActivityForResult(this, orgId, authHouseData)
        }
        tx_delete.setOnClickListener {
            // Deleting needs at least one selected user; otherwise only a toast is shown.
            if (chooseNumber == 0) {
                ToastUtil.show(this, getString(R.string.org_limit_one_choose))
                return@setOnClickListener
            }
            AlertDialog.Builder(this).setTitle(String.format(getString(R.string.org_sure_delete_some_people, chooseNumber.toString())))
                    .setPositiveButton(getString(R.string.org_sure)) { dialog, which ->
                        ProgressDialogUtils.showProgress(this)
                        // Ids of the selected users; a null assetId is sent as an empty string.
                        val list = userList.filter { it.isChoose }.map { it.assetId ?: "" }
                        frameWorkModel.deleteAuthHouseUser(OperatorAuthUser(list, orgId))
                    }
                    .setNegativeButton(getString(R.string.org_cancel)) { _, _ -> }
                    .create().show()
        }
    }

    private fun operator(type: String) {
        if (chooseNumber == 0) {
            ToastUtil.show(this, getString(R.string.org_limit_one_choose))
            return
        }
        val data = arrayListOf<String>()
        // Collects the selected ids into an ArrayList for the target screen, which receives the
        // type, here "move", and the house id. Its OK result triggers a reload.
        data.addAll(userList.filter { it.isChoose }.map { it.assetId ?: "" })
        OrgHouseAuthToActivity.startOrgHouseAuthToActivity(this, orgId, orgName, data, type, authHouseData.houseId ?: "")
    }

    // A null or empty reply leaves the list empty. The selection counters are not touched here;
    // operatorSuccess resets them.
    internal fun getAuthHouseUserListSuccess(authHouseUserList: List<AuthUserData>?) {
        ProgressDialogUtils.cancelProgress()
        userList.clear()
        if (authHouseUserList != null && !authHouseUserList.isEmpty()) {
            userList.addAll(authHouseUserList)
        }
        recycler_view.adapter?.notifyDataSetChanged()
    }

    internal fun getUserInfoListError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(this, baseResp?.msg)
    }

    // The progress dialog opened for the delete stays up until the reload started by
    // operatorSuccess answers.
    internal fun deleteSuccess(baseResp: BaseResp?) {
        ToastUtil.show(AppUtils.getAppContext(), getString(R.string.org_has_deleted))
        operatorSuccess()
    }

    // The counters and header are reset at once while the reload runs asynchronously; the rows
    // change when getAuthHouseUserListSuccess fires.
    private fun operatorSuccess() {
        frameWorkModel.getAuthHouseUser(orgId, authHouseData.houseId ?: "")
        isChooseAll = false
        chooseNumber = 0
        setChooseInfo()
    }

    internal fun deleteError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(this, baseResp?.msg)
    }

    private fun dealOperatorChange() {
        if (inEdit) {
            bottom_layout.visible()
            tx_add_new.gone()
            title_bar.rightTv.text = getString(R.string.org_cancel)
            image.visible()
        } else {
            bottom_layout.gone()
            tx_add_new.visible()
            title_bar.rightTv.text = getString(R.string.org_edit)
            image.gone()
        }
        // Rebinding shows or hides the check mark on every row to match inEdit.
        recycler_view.adapter?.notifyDataSetChanged()
    }

    internal fun setChooseInfo() {
        image.setImageResource(if (isChooseAll) R.mipmap.checked_icon else R.mipmap.unchecked_icon)
        // Draws the header from the two counters, so callers must update those first.
        tx_has_choose.text = String.format(getString(R.string.org_has_choose_some), chooseNumber.toString())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from the copy/move and add screens mean the users changed elsewhere. The list is
        // reloaded and the selection counters are reset.
        if (resultCode == Activity.RESULT_OK && (requestCode == OrgHouseAuthToActivity.Code_OrgHouseAuthToActivity_Result ||
                    requestCode == OrgAuthHouseAddActivity.RequestCode_Add)) {
            operatorSuccess()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == OrgAuthVerifySearchActivity.Request_Code_OrgAuthSearch && data != null) {
            // The search screen returns the whole list with its choose flags, which replaces the
            // current one.
            val datas = data.getSerializableExtra("iPeopleList") as ArrayList<UserInfo>?
            if (datas != null) {
                userList.clear()
                // The count is rebuilt during the mapping below instead of being carried over.
                chooseNumber = 0
                userList.addAll(datas.map {
                    if (it.isChoose) {
                        chooseNumber++
                    }
                    AuthUserData(it.userName, it.mobileNum, it.iconUrl, it.structUserId, it.isChoose)
                })
                recycler_view.adapter?.notifyDataSetChanged()
                // For example, 4 of 4 chosen gives true; an empty list gives 0 == 0, which the
                // second test excludes.
                isChooseAll = (chooseNumber == userList.size) && chooseNumber != 0
                setChooseInfo()
            }
        }
    }

    companion object {
        /**
         * Launcher that packs the three extras read in initialized; the house record must be
         * Serializable to travel in the intent.
         */
        fun startOrgHouseAuthManagerActivity(context: Activity, orgId: String, orgName: String, authHouse: AuthHouseData) {
            val intent = Intent(context, OrgHouseAuthManagerActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            intent.putExtra("authHouse", authHouse)
            context.startActivity(intent)
        }
    }

}
