/*
 * Collects the first step of registering a new organization or editing an existing one: logo,
 * name, type and address. When started with an orgId, it loads the organization through
 * MineOrgViewModel and fills the views. Otherwise it starts empty in register mode. Picker
 * screens, the image cropper (via EventBus) and the logo upload all write into one shared
 * Organization object. Next either opens OrgInfoStepNextActivity at once, when tag attributes are
 * already present, or first loads the attributes through the view model, whose result reaches
 * goStepNext; the EventBus registration made in initialized is undone in onDestroy.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.imageuploader.UploadListener
import cn.com.uama.retrofitmanager.bean.BaseResp

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.activity.CropImageEvent
import com.belvabex.common.kotlin.extension.dealVisible
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.CollectionUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.SelectImageUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.ChildOrgType
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgAddress
import com.belvabex.organization.mine.di.OrgInfoAddress
import com.belvabex.organization.mine.di.OrgTypeOtherInfo
import com.belvabex.organization.mine.di.Organization
import com.belvabex.organization.mine.di.checkFirstStep
import com.belvabex.organization.mine.di.getRegisterShowTag
import com.belvabex.organization.mine.di.getTagType
import com.belvabex.organization.mine.di.getTypeIdList
import com.belvabex.organization.mine.di.initNetValue
import com.belvabex.organization.mine.di.transToOrgInfoAddressList

import kotlinx.android.synthetic.main.org_mine_info_activity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import uama.hangzhou.image.album.Matisse

@Route(path = "/uama_organization/OrgInfoStepFirstActivity")
class OrgInfoStepFirstActivity : OrganizationBaseActivity() {

    /**
     * Null means register mode; set from the intent extra that startMineOrgInfoActivity only adds
     * when an id is given.
     */
    private var orgId: String? = null
    /**
     * Replaced as a whole by getOrganizationSuccess, so the click handlers always read the most
     * recently loaded instance rather than a captured one.
     */
    private lateinit var organization: Organization

    /**
     * Once set to true it is never reset, and it is passed to the next step as hasAddressChange.
     */
    private var isChangeAddress = false
    private var isRegister = false
    /**
     * Addresses returned by MineOrgAddressActivity in edit mode. An empty list means the addresses
     * were not changed; a non-empty list replaces organization.addressList before the next step
     * opens.
     */
    private var orgAddressList = mutableListOf<OrgAddress>()

    private lateinit var mineOrgViewModel: MineOrgViewModel

    companion object {
        /**
         * With a null orgId no extra is added, so intent.getStringExtra("orgId") returns null and
         * the screen opens in register mode.
         */
        fun startMineOrgInfoActivity(orgId: String? = null) {
            if (orgId != null) {
                val bundle = Bundle()
                bundle.putSerializable("orgId", orgId)
                ArouterUtils.startActivity("/uama_organization/OrgInfoStepFirstActivity", bundle)
            } else {
                ArouterUtils.startActivity("/uama_organization/OrgInfoStepFirstActivity")
            }
        }
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.org_mine_info_activity
    }

    override fun initialized() {
        // The observers are attached before updateOrg starts the fetch, so the loaded organization
        // and any errors reach the handlers below.
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java).apply {
            observe(orgTypeOtherInfoList, ::goStepNext)
            observe(defaultError, ::getOtherInfoError)
            observe(organizationInfo, ::getOrganizationSuccess)
        }

        orgId = intent.getStringExtra("orgId")
        // An empty placeholder that the click handlers can read before the fetch completes; in
        // register mode it stays the working object throughout.
        organization = Organization()
        if (orgId != null) {
            updateOrg()
        } else {
            registerOrg()
        }

        // Needed to receive the CropImageEvent produced by the crop screen, which onDataSynEvent
        // handles.
        EventBus.getDefault().register(this)

        img_next.setOnClickListener {
            // The logo is checked before the name is read, so a missing logo stops the step even
            // when the other fields are filled.
            if (TextUtils.isEmpty(organization.orgLogo)) {
                ToastUtil.show(mContext, R.string.org_set_logo)
                return@setOnClickListener
            }
            organization.orgName = edit_company.text.toString().trim()
            // Continues only when checkFirstStep passes on the organization, after the trimmed
            // name has been stored.
            if (organization.checkFirstStep()) {
                // 不需要调取组织属性接口的参数（那些没有变化，可以直接跳转到第二步）
                if (organization.tagAttributeList.isNotEmpty()) {
                    if (orgAddressList.isNotEmpty()) { // 组织地址有更改
                        isChangeAddress = true
                        organization.addressList.clear()
                        organization.addressList.addAll(orgAddressList.transToOrgInfoAddressList())
                    }
                    OrgInfoStepNextActivity.startOrgInfoStepNextActivityForResult(this, organization, hasAddressChange = isChangeAddress, isRegister = isRegister)
                } else {// 需要调用组织属性接口
                    ProgressDialogUtils.showProgress(this)
                    // The request is asynchronous; the progress dialog is dismissed in goStepNext
                    // on success or in getOtherInfoError on failure.
                    mineOrgViewModel.getOrgTagAttribute(organization.getTypeIdList())
                }
            }
        }

        tx_choose_type.setOnClickListener {
            // Community ids for the type picker. In register mode they come from the chosen
            // address, and at least one address is required first. In edit mode they come from
            // orgAddressList when addresses were changed, or else from the loaded addresses.
            val communityIdList = arrayListOf<String>()
            if (isRegister) {
                if (organization.addressList.isEmpty()) {
                    ToastUtil.show(mContext, R.string.org_choose_address_before)
                    return@setOnClickListener
                }
                communityIdList.addAll(organization.addressList.map { it.communityId })
            } else {
                if (orgAddressList.isEmpty()) {// 组织地址没变
                    communityIdList.addAll(organization.addressList.map { it.communityId })
                } else {// 组织地址有更改过
                    communityIdList.addAll(orgAddressList.map { it.communityId })
                }
            }
            if (organization.orgTagList.isNotEmpty()) {
                OrgTypeActivity.startOrgTypeActivity(organization.orgTagList, this, communityIdList)
            } else {
                OrgTypeActivity.startOrgTypeActivity(activity = this, communityIdList = communityIdList)
            }
        }

        tx_choose_address.setOnClickListener {
            // Register mode opens OrgAddressActivity, passing the first address when one exists.
            // Edit mode needs the first tag's oneTagId, so an empty tag list only shows an error
            // toast.
            if (isRegister) {
                if (organization.addressList.isEmpty()) {
                    OrgAddressActivity.startOrgAddressActivityForResult(this, isRegister = true)
                } else {
                    OrgAddressActivity.startOrgAddressActivityForResult(this, organization.addressList[0], isRegister = true)
                }
            } else {
                if (organization.orgTagList.isEmpty()) {
                    ToastUtil.show(mContext, R.string.org_data_error)
                    return@setOnClickListener
                }
                MineOrgAddressActivity.startOrgChooseHouseActivityForResult(this, organization.id, orgAddressList, organization.orgTagList[0].oneTagId)
            }
        }

        tx_head.setOnClickListener {
            // Request code 1943 is matched in onActivityResult, which sends the first picked image
            // on to the crop screen.
            SelectImageUtils.goToChooseImageInActivity(this, 1, false, 1943)
        }

        tx_update_org_super_manager.setOnClickListener {
            // The returned "showStr" extra is shown in tx_update_org_super_manager when this
            // screen gets the result back.
            OrgVerifyPhoneActivity.startOrgVerifyPhoneActivityForResult(this, organization.id)
        }
    }

    private fun registerOrg() {
        title_bar.customStyleWithLeft(this, getString(R.string.org_register_org))
        dealManagerVisible(false)
        isRegister = true
    }

    private fun updateOrg() {
        title_bar.customStyleWithLeft(this, getString(R.string.org_info))
        dealManagerVisible(true)
        isRegister = false
        ProgressDialogUtils.showProgress(this)
        // Only called when orgId is non-null, which is what the !! relies on.
        mineOrgViewModel.getOrgInfoById(orgId!!)
    }

    /**
     * 跳转到下一步
     */
    fun goStepNext(orgTypeOtherInfoList: List<OrgTypeOtherInfo>?) {
        ProgressDialogUtils.cancelProgress()
        // When the list passes the isEmpty check, changed edit-mode addresses are copied in just
        // as in the Next handler, and the fetched attributes travel with the organization.
        if (!orgTypeOtherInfoList.isEmpty()) {
            if (orgAddressList.isNotEmpty()) { // 组织地址有更改
                organization.addressList.clear()
                organization.addressList.addAll(orgAddressList.transToOrgInfoAddressList())
                isChangeAddress = true
            }
            OrgInfoStepNextActivity.startOrgInfoStepNextActivityForResult(this, organization, orgTypeOtherInfoList!!, isChangeAddress, isRegister)
        }
    }

    /**
     * 获取其它资料失败
     */
    fun getOtherInfoError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        // The message is read with a null-safe call, so a null response passes null to the toast.
        ToastUtil.show(mContext, baseResp?.msg)
    }

    /**
     * 获取组织信息成功
     */
    fun getOrganizationSuccess(organizationInfo: Organization?) {
        ProgressDialogUtils.cancelProgress()
        organizationInfo?.let {
            // initNetValue runs on the fetched attribute list before that organization becomes the
            // working one.
            organizationInfo.tagAttributeList.initNetValue()
            organization = it
            // The same org_info string is used as a format here, filled with the type name from
            // the tag list; updateOrg shows it unformatted while loading.
            val orgTypeName = AppUtils.getOrgTypeEnum(it.orgTagList.getTagType()).getName()
            title_bar.customStyleWithLeft(this, String.format(getString(R.string.org_info), orgTypeName))
            setHaveViewInfo()
        }

    }

    private fun setHaveViewInfo() {
        // 组织头像
        img_head.setImage(organization.orgLogo)
        // 组织名称
        edit_company.setText(organization.orgName)
        // Puts the cursor after the loaded name so editing continues at its end.
        edit_company.setSelection(organization.orgName.length)
        // 组织类型
        tx_choose_type.text = organization.orgTagList.getRegisterShowTag()
        // 组织地址
        if (organization.addressList.isNotEmpty()) {
            // The address label only changes when at least one address exists; otherwise it keeps
            // its layout text.
            tx_choose_address.text = getString(R.string.org_click_to_look)
        }
        // 超级管理员
        tx_update_org_super_manager.text = organization.managerName
    }

    private fun dealManagerVisible(isShow: Boolean) {
        // The super manager row is shown only when editing, because registerOrg passes false and
        // updateOrg passes true.
        dealVisible(tx_org_super_manager, isShow)
        dealVisible(tx_update_org_super_manager, isShow)
        dealVisible(line_org_super_manager, isShow)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataSynEvent(cropImageEvent: CropImageEvent?) {
        // The cropped file is compressed and uploaded. onSuccess parses the response as a JSON
        // array of strings and stores the first entry as orgLogo.
        cropImageEvent?.let {
            ProgressDialogUtils.showProgress(this)
            LMImageUploader.compressAndUpload(this, arrayListOf(cropImageEvent.path), "user", object : UploadListener {
                override fun onSuccess(str: String) {
                    ProgressDialogUtils.cancelProgress()
                    // The preview shows the local cropped file. When the parsed list is empty,
                    // orgLogo is left as it was, so the logo check on Next can still block.
                    img_head.setLocalfileImage(cropImageEvent.path)
                    val filePathList = Gson().fromJson<List<String>>(str, object : TypeToken<List<String>>() {

                    }.type)
                    if (filePathList.isNotEmpty()) {
                        organization.orgLogo = filePathList[0]
                    }
                }

                override fun onError(errorMsg: String, errorDetails: String) {
                    ProgressDialogUtils.cancelProgress()
                    ToastUtil.show(mContext, errorMsg)
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Type picker result. An empty selection is ignored and leaves the current tags and
        // attributes as they are.
        if (resultCode == Activity.RESULT_OK && requestCode == OrgTypeActivity.REQUEST_CODE && data != null) {
            val childOrgTypeList = data.getSerializableExtra("childOrgTypeList") as MutableList<ChildOrgType>
            if (childOrgTypeList.isNotEmpty()) {
                // 选择的类型的id集合
                val listOld = organization.orgTagList.map { it.oneTagId }.toSet()
                val listNew = childOrgTypeList.map { it.oneTagId }.toSet()
                if (listOld.size != listNew.size) {
                    // 如果类型集合变换了（数量），组织属性就得清空
                    organization.tagAttributeList.clear()
                }
                for (str in listNew) {
                    if (!listOld.contains(str)) {
                        // 新的跟旧的不一样，组织属性就得清空
                        organization.tagAttributeList.clear()
                    }
                }
                // 组织类型有值
                organization.orgTagList = childOrgTypeList
                // 设置组织类型的显示值
                tx_choose_type.text = organization.orgTagList.getRegisterShowTag()
            }
        } else if (requestCode == 1943) {
            // 选择图片
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Only the first picked path goes to the crop screen; the cropped result comes
                // back as a CropImageEvent, not as an activity result.
                val images = Matisse.obtainPathResult(data)
                if (CollectionUtils.hasData(images)) {
                    val bundle = Bundle()
                    bundle.putSerializable("PATH", images[0])
                    ArouterUtils.startActivity("/uama_common/ImageCropActivity", bundle)
                }
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == OrgAddressActivity.Request_Code && data != null) {

            val orgInfoAddress = data.getSerializableExtra("orgInfoAddress") as OrgInfoAddress
            // 项目是否改变
            val projectIsChange = if(organization.addressList.isNotEmpty()) {
                organization.addressList[0].communityId != orgInfoAddress.communityId
            }else{
                true
            }
            organization.addressList.clear()
            organization.addressList.add(orgInfoAddress)
            // 组织地址变换
            isChangeAddress = true
            tx_choose_address.text = getString(R.string.org_click_to_look)
            // 如果是注册组织以及项目改变的情况，则清空组织类型
            if (isRegister && projectIsChange) {
                organization.orgTagList = arrayListOf()
                organization.tagAttributeList.clear()
                tx_choose_type.text = ""
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == MineOrgAddressActivity.Request_MineOrgAddressActivity && data != null) {

            // Only the list is replaced here; it is applied to organization.addressList when
            // moving to the next step, and the address label is not updated.
            orgAddressList = (data.getSerializableExtra("orgAddressList") as List<OrgAddress>).toMutableList()

        } else if (resultCode == Activity.RESULT_OK && requestCode == OrgVerifyPhoneActivity.Request_Code_Verify && data != null) {
            // The text returned by OrgVerifyPhoneActivity replaces the manager name on display
            // only; organization.managerName is not changed.
            val showStr = data.getStringExtra("showStr")
            tx_update_org_super_manager.text = showStr
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in initialized, so events stop being delivered to this screen
        // once it is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
