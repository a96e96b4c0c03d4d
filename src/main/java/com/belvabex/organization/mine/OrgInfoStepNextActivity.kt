/*
 * Lets the user fill in or edit an organization's extra attributes, then saves them and returns to
 * MineOrganizationActivity. The attribute list comes from the intent and is shared with the
 * RecyclerView adapter. Through the ChooseFileInter, ChooseImageInter and ChooseListInter
 * callbacks, the adapter asks this activity to pick a file, image or list value. The picked result
 * comes back in onActivityResult and is written into that same list. On submit, local files and
 * images are first uploaded on a thread pool. Only then is the list copied into the organization
 * and sent through MineOrgViewModel, whose LiveData results either navigate back or show the
 * error.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager

import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.imageuploader.UploadListener
import cn.com.uama.retrofitmanager.bean.BaseResp

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.braberel.uamautil.common.ToastUtil
import com.braberel.uamautil.permission.PermissionUtils
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.ContentUtil
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.adapter.ChooseFileInter
import com.belvabex.organization.mine.adapter.ChooseImageInter
import com.belvabex.organization.mine.adapter.ChooseListInter
import com.belvabex.organization.mine.adapter.OrgInfoStepAdapter
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgInputTypeEnum
import com.belvabex.organization.mine.di.OrgTypeOtherInfo
import com.belvabex.organization.mine.di.Organization
import com.belvabex.organization.mine.di.getTagType
import com.belvabex.organization.mine.di.isIllegal
import com.belvabex.organization.mine.di.needUploadFileOrImage
import com.belvabex.organization.mine.di.resetUploadStatus
import com.belvabex.organization.mine.di.whitUploadFileNumber
import com.yanzhenjie.permission.AndPermission

import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlinx.android.synthetic.main.org_info_step_next_activity.*

import uama.hangzhou.image.photochoose.PhotoChoose
import uama.hangzhou.image.util.CacheFileUtils

@Route(path = "/uama_organization/OrgInfoStepNextActivity")
class OrgInfoStepNextActivity : OrganizationBaseActivity() , ChooseFileInter, ChooseImageInter, ChooseListInter {

    /**
     * One list instance, shared with the adapter and changed in place by the picker results and
     * the upload callbacks; it is never replaced after initialized.
     */
    private lateinit var orgTypeOtherInfoList: MutableList<OrgTypeOtherInfo>
    lateinit var adapter: OrgInfoStepAdapter

    private lateinit var mineOrgViewModel: MineOrgViewModel
    /**
     * Item whose list-choice screen is open; written when the result for request code 101 arrives.
     */
    private var typeInfo: OrgTypeOtherInfo? = null
    lateinit var organization: Organization

    /**
     * Chooses how success is reported: a dialog when true, a toast when false.
     */
    private var hasAddressChange: Boolean = false
    private var photoChoose: PhotoChoose? = null

    /**
     * Index of the item that asked for a file; onActivityResult reads it as an index when request
     * code 345 returns.
     */
    private var chooseFilePosition :Int = -1

    /**
     * Each uploadable attribute gets its own task, so image and file uploads run at the same time.
     */
    private var executorService: ExecutorService = Executors.newCachedThreadPool()
    /**
     * Stays -1 until an image item is clicked; the image result is applied only once it is set.
     */
    private var photoClickItemPosition = -1


    override fun getLayoutId(): Int {
        return R.layout.org_info_step_next_activity
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {

        val isRegister = intent.getBooleanExtra("isRegister", false)
        // The "organization" extra must be present, or this cast fails.
        organization = intent.getSerializableExtra("organization") as Organization
        if (isRegister){
            title_bar.setTitle(R.string.org_register_org)
        }else{
            // The title is built from the enum name derived from the organization's tag type.
            title_bar.setTitle(String.format(getString(R.string.org_info), AppUtils.getOrgTypeEnum(organization.orgTagList.getTagType()).name))

        }
        // Attributes the organization already has replace the list passed in, so saved values win
        // over the empty template.
        orgTypeOtherInfoList = (intent.getSerializableExtra("orgTypeOtherInfoList") as List<OrgTypeOtherInfo>).toMutableList()
        if(organization.tagAttributeList.isNotEmpty()) {
            orgTypeOtherInfoList.clear()
            orgTypeOtherInfoList.addAll(organization.tagAttributeList)
        }
        hasAddressChange = intent.getBooleanExtra("hasAddressChange",false)
        recycler_view.layoutManager = LinearLayoutManager(this)
        // The activity is passed three times because it implements all three chooser callbacks.
        adapter = OrgInfoStepAdapter(orgTypeOtherInfoList,this,this,this)
        recycler_view.adapter = adapter

        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
        observe(mineOrgViewModel.updateOrgResp,::updateOrgSuccess)
        observe(mineOrgViewModel.defaultError,::updateFail)

        tx_submit.setOnClickListener{
            // Submission goes ahead only when isIllegal() returns true; the progress dialog stays
            // up until a success, failure or upload callback cancels it.
            if (orgTypeOtherInfoList.isIllegal()) {
                ProgressDialogUtils.showProgress(this@OrgInfoStepNextActivity)
                if (orgTypeOtherInfoList.needUploadFileOrImage()) {
                    uploadFile()
                } else {
                    uploadOrganization(orgTypeOtherInfoList)
                }
            }
        }

    }
    private fun uploadFile() {
        // Runs before any task is submitted, so the callbacks of this round work from the state it
        // sets.
        orgTypeOtherInfoList.resetUploadStatus()
        for (item: OrgTypeOtherInfo in orgTypeOtherInfoList) {
            when (item.getOrgInputTypeEnum()) {
                OrgInputTypeEnum.Image -> {
                    executorService.submit {
                        // Only items with picked images and an empty attributeValue are uploaded.
                        // A new pick clears attributeValue, so items already uploaded are skipped
                        // when the user resubmits.
                        if (item.imgPath.isNotEmpty() && item.attributeValue.isEmpty()) {
                            // Images that are already remote URLs are not uploaded again; only
                            // local paths are compressed and sent.
                            val uploadLocalPathList = item.imgPath.filter {
                                !CacheFileUtils.isHttpUrl(it)
                            }
                            LMImageUploader.compressAndUpload(
                                this, uploadLocalPathList, "user", object : UploadListener {
                                    override fun onSuccess(data: String) {
                                        val filePath = Gson().fromJson<MutableList<String>>(
                                            data,
                                            object : TypeToken<MutableList<String>>() {

                                            }.type
                                        )
                                        // The server returns the uploaded URLs as a JSON array,
                                        // and the remote paths are appended after them. Example:
                                        // imgPath [local a, http b] with a response of ["x"] is
                                        // stored as ["x","http b"].
                                        filePath.addAll(item.imgPath.filter { CacheFileUtils.isHttpUrl(it) })
                                        val dataStr = Gson().toJson(filePath)
                                        item.attributeValue = dataStr
                                        // Each success checks the whole list, so whichever upload
                                        // finishes last triggers the organization update.
                                        if (!orgTypeOtherInfoList.needUploadFileOrImage()) {
                                            uploadOrganization(
                                                orgTypeOtherInfoList
                                            )
                                        } else {
                                            // When other items are still pending, the dialog stays
                                            // up; it is dismissed without submitting only when
                                            // whitUploadFileNumber() reports zero.
                                            if (orgTypeOtherInfoList.whitUploadFileNumber() == 0) {
                                                ProgressDialogUtils.cancelProgress()
                                            }
                                        }
                                    }

                                    override fun onError(p0: String?, p1: String?) {
                                        // Marks the item as finished, even though it failed, so
                                        // that the pending count can reach zero.
                                        item.hasFileUploadResult = true
                                        ToastUtil.show(mContext, p0)
                                        if (orgTypeOtherInfoList.whitUploadFileNumber() == 0) {
                                            ProgressDialogUtils.cancelProgress()
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
                OrgInputTypeEnum.File -> {
                    executorService.submit {
                        if (item.filePath.isNotEmpty() && item.attributeValue.isEmpty()) {
                            val list = ArrayList<String>(1)
                            // The range 0..0 runs once, so the list holds exactly the one picked
                            // file path.
                            for (i in 0..0) {
                                list.add(item.filePath)
                            }
                            // Files are sent without compression, and the server response is
                            // stored as is, unlike images, which are re-encoded with remote URLs
                            // added.
                            LMImageUploader.upload(
                                list, "user", object : UploadListener {
                                    override fun onSuccess(data: String) {
                                        item.attributeValue = data
                                        if (!orgTypeOtherInfoList.needUploadFileOrImage()) {
                                            uploadOrganization(
                                                orgTypeOtherInfoList
                                            )
                                        } else {
                                            if (orgTypeOtherInfoList.whitUploadFileNumber() == 0) {
                                                ProgressDialogUtils.cancelProgress()
                                            }
                                        }
                                    }

                                    override fun onError(p0: String, p1: String) {
                                        item.hasFileUploadResult = true
                                        ToastUtil.show(mContext, p0)
                                        if (orgTypeOtherInfoList.whitUploadFileNumber() == 0) {
                                            ProgressDialogUtils.cancelProgress()
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Copies the edited attributes into the organization before the request. The result arrives
     * through the updateOrgResp or defaultError observers, not as a return value.
     */
    fun uploadOrganization(orgTypeOtherInfoList: MutableList<OrgTypeOtherInfo>) {
        organization.tagAttributeList.clear()
        organization.tagAttributeList.addAll(orgTypeOtherInfoList)
        mineOrgViewModel.updateOrgInfo(organization)
    }

    /**
     * Called through the updateOrgResp observer, so it runs after updateOrgInfo has finished.
     */
    private fun updateOrgSuccess(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        if (hasAddressChange) {
            // Navigation is tied to dismissal, so the user leaves only after closing the notice
            // that the change awaits review.
            val alert = AlertDialog.Builder(this).setTitle(R.string.org_submit_success).setMessage(getString(R.string.org_please_whit_audit)).setPositiveButton(R.string.org_know) { _, _ -> }.create()
            alert.setOnDismissListener { gotoOrgMain() }
            alert.show()
        } else if (!hasAddressChange) {
            ToastUtil.show(mContext,R.string.org_edit_success)
            gotoOrgMain()
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings back an existing MineOrganizationActivity and closes the
     * screens above it; finish() also closes this one.
     */
    private fun gotoOrgMain() {
        val intent = Intent(this,MineOrganizationActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    private fun updateFail(baseResp: BaseResp?) {
        ToastUtil.show(mContext,baseResp?.msg)
        ProgressDialogUtils.cancelProgress()
    }


    /**
     * The position is stored first because the picker result gives back only a URI, not the item
     * it belongs to.
     */
    override fun readFile(position : Int) {
        chooseFilePosition = position
        readFile();
    }

    /**
     * Only records the chooser; the adapter's PhotoChoose launches the picker, and its result
     * reaches it through onActivityResult.
     */
    override fun chooseImage(photoChoose: PhotoChoose,position: Int) {
        this.photoChoose = photoChoose
        this.photoClickItemPosition = position
    }

    /**
     * SingleChooseActivity answers with request code 101 and a "value" extra, which is handled in
     * onActivityResult.
     */
    override fun chooseList(item: OrgTypeOtherInfo) {
        this.typeInfo = item
        SingleChooseActivity.startActivityForResult(this,item)
    }

    private fun readFile(){
        // selectFile runs only when the storage read permission is granted; on denial nothing
        // happens.
        AndPermission.with(this).runtime().permission("android.permission.READ_EXTERNAL_STORAGE").onGranted {
            selectFile()
        }.start()

    }
    private fun selectFile(){
       PermissionUtils.checkExternalPermission(mContext,null){
           // GET_CONTENT with any MIME type and CATEGORY_OPENABLE lets any document provider
           // supply the file, shown through a chooser.
           val intent = Intent(Intent.ACTION_GET_CONTENT)
           intent.type = "*/*"//设置类型，这里是任意类型
           intent.addCategory(Intent.CATEGORY_OPENABLE)
           try {
               startActivityForResult(
                       Intent.createChooser(intent, getString(R.string.org_choose_file_upload)),
                       345)
           } catch (ex: android.content.ActivityNotFoundException) {
               // Shown when no app can handle the intent.
               ToastUtil.show(mContext,R.string.org_please_install_file_manager)
           }
       }
    }



    /**
     * Handles three kinds of result: request code 345 is a file, 101 is a list value, and every
     * result is also passed to photoChoose for image picks.
     */
    override fun onActivityResult(requestCode:Int, resultCode:Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 345) {
            if (data.data != null) {
                val uri = data.data
                val filePath = ContentUtil.getPath(this,uri)
                // Clearing the value makes uploadFile treat this item as needing upload again.
                orgTypeOtherInfoList[chooseFilePosition].attributeValue = ""
                orgTypeOtherInfoList[chooseFilePosition].filePath = filePath
                adapter.notifyDataSetChanged()
            }
        }

        if(resultCode == Activity.RESULT_OK && data != null && requestCode == 101){
            typeInfo?.attributeValue = data.getStringExtra("value")
            adapter.notifyDataSetChanged()
        }

        // Called for every result whatever its request code, so PhotoChoose must ignore results
        // that are not its own.
        photoChoose?.setImageList(requestCode, resultCode, data)
        if(!photoChoose?.chosenImageList.isEmpty() && photoClickItemPosition != -1){
            // Bounds check, so a stale position cannot index past the list.
            if (photoClickItemPosition < orgTypeOtherInfoList.size){
                orgTypeOtherInfoList[photoClickItemPosition].imgPath = photoChoose?.chosenImageList!!
                // Clearing the old uploaded value forces the new images to be uploaded on the next
                // submit.
                orgTypeOtherInfoList[photoClickItemPosition].attributeValue = ""
            }
        }
    }

    companion object{
        /**
         * The extra keys here must match those read in initialized. The list is cast to
         * Serializable, so it must be a serializable List such as the ArrayList default.
         */
        fun startOrgInfoStepNextActivityForResult(activity: Activity, organization: Organization, orgTypeOtherInfoList: List<OrgTypeOtherInfo> = ArrayList(), hasAddressChange: Boolean = false, isRegister: Boolean = false) {
            val intent = Intent(activity, OrgInfoStepNextActivity::class.java)
            intent.putExtra("orgTypeOtherInfoList", orgTypeOtherInfoList as java.io.Serializable)
            intent.putExtra("organization", organization)
            intent.putExtra("hasAddressChange", hasAddressChange)
            intent.putExtra("isRegister", isRegister)
            activity.startActivity(intent)
        }
    }

}
