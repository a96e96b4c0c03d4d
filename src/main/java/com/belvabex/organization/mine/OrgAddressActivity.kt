/*
 * Lets the user edit an address made of one community and a list of houses, then returns the
 * edited OrgInfoAddress to the caller as the activity result. The companion starter packs the
 * extras and picks the request code. initialized reads those extras, fills the two text views and
 * wires the clicks that open the project and house pickers. onActivityResult writes each picker's
 * answer into the shared orgInfoAddress. The house picker only opens once a communityId is set,
 * and picking a different community empties the house list.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.ProjectInfo
import com.belvabex.common.entity.getShowStr
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.OrgInfoAddress
import kotlinx.android.synthetic.main.org_mine_address_activity.*

/**
 * 编辑地址
 */
@Route(path = "/uama_organization/OrgAddressActivity")
class OrgAddressActivity : OrganizationBaseActivity() {

    // Read from the "orgTag" extra (null when absent) and only passed on to the project picker.
    private var orgTag: String? = null

    override fun getLayoutId(): Int = R.layout.org_mine_address_activity

    // The one mutable address that every handler edits; initialized replaces null with a new
    // OrgInfoAddress, so the later !! uses depend on initialized having run first.
    private var orgInfoAddress: OrgInfoAddress? = null


    override fun initialized() {
        orgInfoAddress = intent.getSerializableExtra("orgInfoAddress") as OrgInfoAddress?
        val isUpdateInfo = intent.getBooleanExtra("isUpdateInfo", false) //修改地址时，不能更改小区
        val isRegister = intent.getBooleanExtra("isRegister", false) //注册界面中的业委会地址
        orgTag = intent.getStringExtra("orgTag")

        // A passed-in address pre-fills both text views; without one, an empty address is created
        // so the handlers below never see null.
        if (orgInfoAddress != null) {
            tx_choose_project.text = orgInfoAddress!!.communityName
            tx_choose_house.text = orgInfoAddress!!.getHouseShowStr()
        } else {
            orgInfoAddress = OrgInfoAddress()
        }

        title_bar.customStyleWithRightText(this, getString(R.string.org_edit_address), getString(R.string.org_sure) ) {
            // Confirm needs both a non-empty communityName and at least one house; with a
            // community but no houses, the choose-address toast shows and the screen stays open.
            if (!TextUtils.isEmpty(orgInfoAddress!!.communityName) && !orgInfoAddress!!.houseList.isEmpty()) {
                val intent = Intent()
                intent.putExtra("orgInfoAddress", orgInfoAddress)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                ToastUtil.show(mContext, getString(R.string.org_choose_address))
            }
        }

        // This only greys the text; the project click handler below is what stops the community
        // from being changed.
        if (isUpdateInfo) {
            // 修改按钮跳转过来的限制提示
            tx_choose_project.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_gray))
        }

        // 如果是注册界面的业委会地址过来的，需要默认添加当前的 小区
        if (isRegister) {
            // The current community is filled in only when both global values are non-empty and
            // the address has neither id nor name yet, so an address passed in by the caller is
            // not overwritten.
            if (DataConstants.getCommunityId()!!.isNotEmpty() && DataConstants.getCommunityName()!!.isNotEmpty()) {
                if (orgInfoAddress!!.communityId.isEmpty() && orgInfoAddress!!.communityName.isEmpty()) {
                    tx_choose_project.text = DataConstants.getCommunityName()
                    orgInfoAddress!!.communityId = DataConstants.getCommunityId()
                    orgInfoAddress!!.communityName = DataConstants.getCommunityName()
                }
            }
        }

        tx_choose_project.setOnClickListener {
            if (isUpdateInfo) {
                // 不能改变小区
            } else {
                // The existing communityId is passed to the picker when there is one; otherwise
                // the call is made without it.
                if (TextUtils.isEmpty(orgInfoAddress!!.communityId)) {
                    OrgChooseProjectActivity.startOrgChooseProjectActivityForResult(this, orgTag = orgTag)
                } else {
                    OrgChooseProjectActivity.startOrgChooseProjectActivityForResult(this, orgInfoAddress!!.communityId, orgTag)
                }
            }
        }

        tx_choose_house.setOnClickListener {
            // Houses depend on the community, so this shows a toast and stops until a communityId
            // exists.
            if (TextUtils.isEmpty(orgInfoAddress!!.communityId)) {
                ToastUtil.show(mContext, getString(R.string.org_choose_project_above))
                return@setOnClickListener
            }


            // The current houses are passed only when the list is non-empty.
            if (orgInfoAddress!!.houseList.isEmpty()) {
                OrgChooseHouseActivity.startOrgChooseHouseActivityForResult(this,
                        orgInfoAddress!!.communityId)
            } else {
                OrgChooseHouseActivity.startOrgChooseHouseActivityForResult(this,
                        orgInfoAddress!!.communityId, orgInfoAddress!!.houseList)
            }


        }
    }

    companion object {

        /**
         * Update mode starts with Request_Code_Fragment (1012) and every other mode with
         * Request_Code (1011), so the caller can tell which flow returned.
         */
        const val Request_Code = 1011
        const val Request_Code_Fragment = 1012

        fun startOrgAddressActivityForResult(activity: Activity, orgInfoAddress: OrgInfoAddress? = null, isUpdateInfo: Boolean = false, isRegister: Boolean = false, orgTag: String? = null) {
            val intent = Intent(activity, OrgAddressActivity::class.java)
            intent.putExtra("isUpdateInfo", isUpdateInfo)
            intent.putExtra("isRegister", isRegister)
            // A null address or tag is left out of the intent, so initialized reads it back as
            // null.
            if (orgInfoAddress != null) {
                intent.putExtra("orgInfoAddress", orgInfoAddress)
            }
            if (orgTag != null) {
                intent.putExtra("orgTag", orgTag)
            }
            if (isUpdateInfo) {
                activity.startActivityForResult(intent, Request_Code_Fragment)
            } else {
                activity.startActivityForResult(intent, Request_Code)
            }
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == OrgChooseProjectActivity.Request_Code_Project) {
            if (data != null) {
                val intentProjectInfo = data.getSerializableExtra("projectInfo") as ProjectInfo
                // Two ids count as the same community if they are the same reference (including
                // both null) or equal non-null strings; in that case nothing changes and the
                // chosen houses are kept.
                if (intentProjectInfo.communityId === orgInfoAddress!!.communityId ||
                        (intentProjectInfo.communityId != null && intentProjectInfo.communityId == orgInfoAddress!!.communityId)) {
                    // 如果和之前的小区一样，则不改变
                } else {
                    tx_choose_project.text = intentProjectInfo.communityName
                    orgInfoAddress!!.communityId = intentProjectInfo.communityId
                    orgInfoAddress!!.communityName = intentProjectInfo.communityName

                    // 选择了新的小区，清空原小区选中的房屋
                    orgInfoAddress!!.houseList.clear()
                    tx_choose_house.text = orgInfoAddress!!.getHouseShowStr()
                }
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == OrgChooseHouseActivity.Request_Code_House) {
            if (data != null) {
                // The picker's result replaces the whole house list rather than adding to it.
                val houseInfoList = data.getSerializableExtra("infoList") as List<HouseInfo>
                orgInfoAddress!!.houseList.clear()
                orgInfoAddress!!.houseList.addAll(houseInfoList)
                tx_choose_house.text = houseInfoList.getShowStr()
            }
        }
    }



}
