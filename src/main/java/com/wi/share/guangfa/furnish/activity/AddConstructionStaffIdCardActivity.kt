/*
 * Collects a construction worker's avatar, both ID-card sides, name, ID number and mobile, then
 * submits them along one of several paths chosen by operationType. Data from the launch extras,
 * the owner-info call, the OCR scan and the three text fields all flows into one builder,
 * anAddStaffBody, which staff() builds and checks on submit. An ID scan comes back through
 * onActivityResult, is read by the Baidu OCR SDK, watermarked, compressed and handed to uploadImg.
 * The upload's success writes the server's image path into the builder. iDFaceUrl and
 * nationalEmblemOfIDCardUrl only drive the previews drawn by updateImage, so a preview can appear
 * before its upload finishes, and in edit modes the replaced ID images are gathered in deleteImgs.
 */
package com.wi.share.guangfa.furnish.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.text.Editable
import android.util.Log
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView

import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.imageuploader.UploadListener

import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.hx.communityforhkyn.model.Server
import com.hx.communityforhkyn.model.body.AddAppDecorationBody
import com.hx.communityforhkyn.model.body.AddStaffBody
import com.hx.communityforhkyn.model.domain.AddAppDecorationDto
import com.hx.communityforhkyn.model.domain.AppDecorationDetailDto
import com.hx.communityforhkyn.model.domain.StaffOwnerInfoDto
import com.hx.communityforhkyn.model.event.UpdatesEvent
import com.hx.communityforhkyn.model.manager.FurnishManager
import com.braberel.uamautil.common.ToastUtil
import com.orhanobut.logger.Logger
import com.ray.common.ui.activity.BaseActivity
import com.ray.common.ui.utils.MatchesHelper.isPhoneNumber
import com.selsatra.common.utlis.CollectionVerify.isEffective
import com.selsatra.common.utlis.Toasts
import com.belvabex.common.utils.FileUtil
import com.belvabex.common.utils.ImageUtil
import com.belvabex.common.utils.ImageUtils
import com.belvabex.common.utils.ocr.OCRUtils
import com.wi.share.guangfa.furnish.R
import com.wi.share.guangfa.furnish.helper.BaseTextWatcher
import com.wi.share.guangfa.furnish.helper.FileProviderAuthority.getAuthority
import com.wi.share.guangfa.furnish.helper.GlideEngine

import kotlinx.android.synthetic.main.activity_add_construction_staff_id_card.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.io.File

import uama.com.image.compress.ImageCompressFactory

/**
 * 施工人员身份证
 */
class AddConstructionStaffIdCardActivity : BaseActivity() {
    /**
     * Request code passed to OCRUtils.scanIdCard for both card sides; onActivityResult matches on
     * it and uses isClickFaceSide to tell which side came back.
     */
    private val OCR_CODE = 1
    /**
     * Read with getInt and a default of -1, so it is null only when the activity gets no extras at
     * all. Value 1 selects the lead titles, and the value is sent as the staff type through
     * toString, so null would become the text "null".
     */
    private var personType: Int? = -1
    /**
     * Chooses both the startup prefill and the submit path in staff(): 1 sends
     * addAppDecorationBody through addAppDecoration, 3 sends the built body to update, 4 sends
     * addAppDecorationBody to updateDecorationApp, and any other value sends the built body to
     * staff.
     */
    var operationType: Int? = -1
    var decorationId: String? = null
    /**
     * Handed in by the caller; modes 1 and 4 copy the checked fields into it before sending, and
     * when it is null those ?. writes do nothing.
     */
    private var addAppDecorationBody: AddAppDecorationBody? = null
    /**
     * When non-null, the screen edits an existing worker: its data fills the form, and in modes 3
     * and 4 its idCardImg entries are queued in deleteImgs as they are replaced.
     */
    var workerListDTO: AppDecorationDetailDto.WorkerListDTO? = null
    /**
     * Preview source for the front side, holding either a remote URL or a local watermarked file;
     * the value that is actually submitted lives in the builder.
     */
    var iDFaceUrl: String? = null
    var nationalEmblemOfIDCardUrl: String? = null
    /**
     * Set just before each scan starts so the result handler knows which side it is reading; a
     * later scan overwrites it.
     */
    var isClickFaceSide = false
    /**
     * The one builder that every input path writes into; it is created in initViewsAndEvents, so
     * reading it before then throws.
     */
    lateinit var anAddStaffBody: AddStaffBody.AddStaffBodyBuilder
    private lateinit var furnishManager: FurnishManager
    /**
     * Old ID image URLs to remove on the server, filled by uploadImg in edit modes and attached to
     * the builder after each change.
     */
    val deleteImgs: MutableList<String> = ArrayList()
    override fun getBundleExtras(extras: Bundle?) {
        super.getBundleExtras(extras)
        personType = extras?.getInt("PersonType", -1)
        operationType = extras?.getInt("OperationType", -1)
        // Falls back to an empty string when the key is missing.
        decorationId = extras?.getString("decorationId", "")
        addAppDecorationBody = extras?.getParcelable("AddAppDecorationBody")
        workerListDTO = extras?.getParcelable("WorkerListDTO")
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_add_construction_staff_id_card
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        tvApply.visibility = View.GONE
        furnishManager = FurnishManager()
        val constructionMode = addAppDecorationBody?.getConstructionMode()
        // Only mode 1 with construction mode 2 starts from the owner's own data, which is fetched
        // asynchronously by staffOwnerInfo().
        if (operationType == 1 && constructionMode == 2) {
            staffOwnerInfo()
        }
        title = if (personType == 1) "添加施工负责人" else "添加施工人员"
        // A fresh builder; type and decoration id are set once here, and later input never changes
        // them.
        anAddStaffBody = AddStaffBody.AddStaffBodyBuilder.anAddStaffBody()
        anAddStaffBody.withType(personType.toString())
        anAddStaffBody.withDecorationId(decorationId)
        // Edit path: the worker's stored values go into both the builder and the fields, and the
        // button text becomes save.
        if (workerListDTO != null) {
            title = if (personType == 1) "编辑施工负责人" else "编辑施工人员"
            tvApply.visibility = View.GONE
            tvAdd.text = "保存"
            anAddStaffBody.withId(workerListDTO!!.id)
            // The first idCardImg entry is taken as the front image and the second as the back.
            if (isEffective(workerListDTO!!.idCardImg)) {
                iDFaceUrl = workerListDTO!!.idCardImg[0];
                nationalEmblemOfIDCardUrl = workerListDTO!!.idCardImg[1];
            }
            anAddStaffBody.withName(workerListDTO!!.name)
            anAddStaffBody.withIdentityCard(workerListDTO!!.identityCard)
            anAddStaffBody.withMobile(workerListDTO!!.mobile)
            etIDNumber.setText(workerListDTO!!.identityCard)
            etName.setText(workerListDTO!!.name)
            etMobile.setText(workerListDTO!!.mobile)
            val options = RequestOptions().centerCrop()
            Glide.with(mContext).asBitmap().load(workerListDTO!!.headerImg).apply(options)
                    .into(object : BitmapImageViewTarget(ivAvatar) {
                        override fun setResource(resource: Bitmap?) {
                            val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.resources, resource)
                            circularBitmapDrawable.isCircular = true
                            ivAvatar.setImageDrawable(circularBitmapDrawable)
                        }
                    })
            // Keeps the avatar as a server-relative path by removing the image host prefix, the
            // same form uploadImg stores for a freshly uploaded avatar.
            anAddStaffBody.withHeaderImg(workerListDTO!!.headerImg.replace(Server.I.urlImageHost, ""))
            // Mode 4 also carries the worker id as staffId, which staff() later copies into
            // addAppDecorationBody.
            if (operationType == 4) {
                title = "更新施工负责人"
                anAddStaffBody.withStaffId(workerListDTO!!.id)
            }
            // Redraws both previews now that the URLs may have been set.
            updateImage()
        }
        ivIdFace.setOnClickListener {
            isClickFaceSide = true
            // The first true marks the front side; the result arrives in onActivityResult under
            // OCR_CODE.
            OCRUtils.scanIdCard(this@AddConstructionStaffIdCardActivity, true, true, OCR_CODE)
        }
        // Removing the front also clears name and ID number, because those are filled from the
        // front-side OCR. The setText("") calls trigger the text watchers, which write empty
        // strings back into the builder.
        ivIdFaceDel.setOnClickListener(View.OnClickListener {
            iDFaceUrl = null
            anAddStaffBody.withIdentityCardFrontImg(null)
            anAddStaffBody.withName(null)
            anAddStaffBody.withIdentityCard(null)
            etIDNumber.setText("")
            etName.setText("")
            updateImage()
        })
        ivNationalEmblemOfIDCard.setOnClickListener {
            isClickFaceSide = false
            OCRUtils.scanIdCard(this@AddConstructionStaffIdCardActivity, false, true, OCR_CODE)
        }
        ivNationalEmblemOfIDCardDel.setOnClickListener(View.OnClickListener {
            // Only the back image is cleared, since reading the back side fills no fields.
            nationalEmblemOfIDCardUrl = null
            anAddStaffBody.withIdentityCardBackImg(null)
            updateImage()
        })
        llAvatar.setOnClickListener(View.OnClickListener { easyPhotosCreatePhoto() })
        // tvApply is hidden on every path here, so tvAdd is the button in use; addType 1 keeps the
        // screen open after a plain add and 2 closes it.
        tvApply.setOnClickListener { staff(1) }
        tvAdd.setOnClickListener { staff(2) }
        // These watchers keep the builder in step with every edit, including the setText calls
        // made by prefill and OCR.
        etName.addTextChangedListener(object : BaseTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val name = s.toString()
                anAddStaffBody.withName(name)
            }
        })
        etIDNumber.addTextChangedListener(object : BaseTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val identityCard = s.toString()
                anAddStaffBody.withIdentityCard(identityCard)
            }
        })
        etMobile.addTextChangedListener(object : BaseTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val mobile = s.toString()
                anAddStaffBody.withMobile(mobile)
            }
        })
    }

    /**
     * Fills the builder, the fields and both preview URLs from the owner's record, and ignores a
     * null result.
     */
    private fun staffOwnerInfo() {
        furnishManager.staffOwnerInfo()
                .subscribe(object : BaseObserver<StaffOwnerInfoDto>() {
                    override fun onNext(staffOwnerInfo: StaffOwnerInfoDto?) {
                        super.onNext(staffOwnerInfo)
                        if (staffOwnerInfo != null) {
                            // headPicName is stored as it arrives, and the same value is loaded
                            // straight into Glide below without adding a host.
                            anAddStaffBody.withHeaderImg(staffOwnerInfo.headPicName)
                            anAddStaffBody.withName(staffOwnerInfo.userName)
                            anAddStaffBody.withIdentityCard(staffOwnerInfo.cardNum)
                            anAddStaffBody.withMobile(staffOwnerInfo.mobileNum)
                            anAddStaffBody.withIdentityCardBackImg(staffOwnerInfo.cardBackImg)
                            anAddStaffBody.withIdentityCardFrontImg(staffOwnerInfo.cardImg)
                            iDFaceUrl = staffOwnerInfo.cardImg
                            nationalEmblemOfIDCardUrl = staffOwnerInfo.cardBackImg
                            etIDNumber.setText(staffOwnerInfo.cardNum)
                            etName.setText(staffOwnerInfo.userName)
                            etMobile.setText(staffOwnerInfo.mobileNum)
                            val options = RequestOptions().centerCrop()
                            Glide.with(mContext).asBitmap().load(staffOwnerInfo.headPicName).apply(options)
                                    .into(object : BitmapImageViewTarget(ivAvatar) {
                                        override fun setResource(resource: Bitmap?) {
                                            val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.resources, resource)
                                            circularBitmapDrawable.isCircular = true
                                            ivAvatar.setImageDrawable(circularBitmapDrawable)
                                        }
                                    })
                            updateImage()
                        }
                    }
                })
    }

    /**
     * Checks the built body in a fixed order and stops at the first failure with a toast: front
     * image, back image, name, ID number, mobile, then phone format. It then sends by
     * operationType.
     */
    fun staff(addType: Int) {
        val build = anAddStaffBody.build()
        // Modes 3 and 4 skip the ID-image check. The check reads the uploaded paths in the
        // builder, not the previews, so a scanned side whose upload has not succeeded still counts
        // as missing.
        if (operationType != 3 && operationType != 4) {
            if (build.identityCardFrontImg.isNullOrBlank()) {
                Toasts.showToast(mContext, "请上传身份证")
                return
            }
            if (build.identityCardBackImg.isNullOrBlank()) {
                Toasts.showToast(mContext, "请上传身份证")
                return
            }
        }
        if (build.name.isNullOrBlank()) {
            Toasts.showToast(mContext, "请输入姓名")
            return
        }
        if (build.identityCard.isNullOrBlank()) {
            Toasts.showToast(mContext, "请输入身份证号码")
            return
        }
        if (build.mobile.isNullOrBlank()) {
            Toasts.showToast(mContext, "请输入手机号码")
            return
        }
        val phoneNumber = isPhoneNumber(build.mobile)
        Logger.e(phoneNumber.toString())
        // Only a mobile that isPhoneNumber accepts gets past here.
        if (!phoneNumber) {
            Toasts.showToast(mContext, "请输入正确的手机号码")
            return
        }
        // Mode 1 copies the values into the scene-charger and ID-image fields of
        // addAppDecorationBody. On success it opens AddConstructionStaffActivity with the id the
        // server returned.
        if (operationType == 1) {
            addAppDecorationBody?.setSceneChargerHeaderImg(build.headerImg)
            addAppDecorationBody?.setSceneChargerName(build.name)
            addAppDecorationBody?.sceneChargerIdentityCard = build.identityCard
            addAppDecorationBody?.sceneChargerMobile = build.mobile
            addAppDecorationBody?.setIdentityCardBackImg(build.identityCardBackImg)
            addAppDecorationBody?.setIdentityCardFrontImg(build.identityCardFrontImg)
            furnishManager.addAppDecoration(addAppDecorationBody)
                    .subscribe(object : BaseObserver<AddAppDecorationDto?>() {
                        override fun onNext(t: AddAppDecorationDto?) {
                            super.onNext(t)
                            val bundle = Bundle()
                            bundle.putString("decorationId", t?.id)
                            readyGo(AddConstructionStaffActivity::class.java, bundle)
                        }
                    })
        } else if (operationType == 3) {
            // Mode 3 sends the built body, which may carry deleteImgs; it closes on success and
            // shows the error message on failure.
            furnishManager.update(build)
                    .subscribe(object : BaseObserver<Boolean?>() {
                        override fun onNext(t: Boolean?) {
                            super.onNext(t)
                            Toasts.success(mContext, "修改成功")
                            finish()
                        }

                        override fun onError(e: Throwable?) {
                            Toasts.showToast(mContext, e?.message)
                        }
                    })
        } else if (operationType == 4) {
            // Mode 4 copies the values into the body's top-level fields and attaches the whole
            // deleteImgs list.
            addAppDecorationBody?.headerImg = build.headerImg
            addAppDecorationBody?.identityCard = build.identityCard
            addAppDecorationBody?.identityCardBackImg = build.identityCardBackImg
            addAppDecorationBody?.identityCardFrontImg = build.identityCardFrontImg
            addAppDecorationBody?.mobile = build.mobile
            addAppDecorationBody?.name = build.name
            addAppDecorationBody?.staffId = build.staffId
            addAppDecorationBody?.deleteImgs = deleteImgs
            Logger.e(Gson().toJson(addAppDecorationBody).toString())
            // Uses the decorationId from the extras and passes that same id on, not a value from
            // the response.
            furnishManager.updateDecorationApp(decorationId, addAppDecorationBody)
                    .subscribe(object : BaseObserver<Boolean?>() {
                        override fun onNext(t: Boolean?) {
                            super.onNext(t)
                            val bundle = Bundle()
                            bundle.putString("decorationId", decorationId)
                            readyGo(AddConstructionStaffActivity::class.java, bundle)
                        }
                    })
        } else {
            // Any other mode adds the worker, showing a success toast; only addType 2 closes the
            // screen afterwards.
            furnishManager.staff(build)
                    .subscribe(object : BaseObserver<Boolean?>() {
                        override fun onNext(t: Boolean?) {
                            super.onNext(t)
                            Toasts.success(mContext, "添加成功")
                            if (addType != 1) finish()
                        }
                    })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for OCR_CODE goes on; a cancelled scan changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == OCR_CODE) {
            try {
                val param = IDCardParams()
                // Recognition reads the image at the path FileUtil.getSaveFile returns, and the
                // same file is watermarked afterwards.
                val filePath = FileUtil.getSaveFile(mContext).absolutePath
                param.setImageFile(File(filePath))
                // The side string sent to OCR follows the button the user tapped.
                if (isClickFaceSide) {
                    param.setIdCardSide("front")
                } else {
                    param.idCardSide = "back"
                }
                param.setDetectDirection(true)
                param.setImageQuality(20)
                // Results come back through callbacks, so the toasts and field writes inside are
                // wrapped in runOnUiThread.
                OCR.getInstance(mContext).recognizeIDCard(param, object : OnResultListener<IDCardResult?> {
                    override fun onResult(result: IDCardResult?) {
                        Log.d("print-->", "onResult: $result")
                        // A direction of -1 is treated as no card found, and the user is asked to
                        // retry.
                        if (result!!.getDirection() == -1) {
                            ToastUtil.show(mContext, "未识别到身份证，请重试！")
                            return
                        }
                        val imageStatus = result.imageStatus
                        if (isClickFaceSide && imageStatus == "reversed_side") {
                            ToastUtil.show(mContext, "请上传身份人像面")
                            return
                        }
                        if (!isClickFaceSide && imageStatus == "reversed_side") {
                            ToastUtil.show(mContext, "请上传身份证国徽面")
                            return
                        }
                        // A usable result is watermarked with the ic_trans resource and saved
                        // under a name built from the current milliseconds.
                        try {
                            //加载图片
                            val resBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_trans)
                            val itemImg = filePath
                            val bitmap = ImageUtils.createWaterMaskBitmap(itemImg, resBitmap, 2)
                            //保存水印的文件
                            val fileName = "${System.currentTimeMillis()}.jpg"
                            // This filePath shadows the outer one and names the watermarked copy;
                            // the preview and the compressed upload both come from it.
                            val filePath = ImageUtil.saveAndGetFile(bitmap, fileName, mContext, false)
                            if (isClickFaceSide) {
                                // The front side is accepted only when OCR read an ID number. The
                                // compressed copy is then uploaded as type 2, the preview switches
                                // to the local file, and name and number go into the builder and
                                // fields.
                                val iDFaceFrontNotion = result.idNumber.words
                                if (iDFaceFrontNotion.isNullOrBlank()) {
                                    runOnUiThread { Toasts.showToast(mContext, "身份证人像面识别失败") }
                                } else {
                                    val images = arrayListOf<String>()
                                    // If compression returns null, the list stays empty and
                                    // uploadImg is still called with it.
                                    val newFile = ImageCompressFactory.getNewFile(mContext, filePath)
                                    if (newFile != null) {
                                        images.add(newFile.absolutePath)
                                    }
                                    uploadImg(mContext, images, "user", 2)
                                    iDFaceUrl = filePath
                                    updateImage()
                                    val name = result.name.words
                                    val idNumber = result.idNumber.words
                                    runOnUiThread {
                                        anAddStaffBody.withName(name)
                                        anAddStaffBody.withIdentityCard(idNumber)
                                        etName.setText(name)
                                        etIDNumber.setText(idNumber)
                                    }
                                }
                            } else {
                                // The back side is accepted only when OCR read the issuing
                                // authority; its compressed copy is uploaded as type 3.
                                val issueAuthority = result.issueAuthority.words
                                if (issueAuthority.isNullOrBlank()) {
                                    runOnUiThread { Toasts.showToast(mContext, "身份证国徽面识别失败") }
                                } else {
                                    val images = arrayListOf<String>()
                                    val newFile = ImageCompressFactory.getNewFile(mContext, filePath)
                                    if (newFile != null) {
                                        images.add(newFile.absolutePath)
                                    }
                                    uploadImg(mContext, images, "user", 3)
                                    nationalEmblemOfIDCardUrl = filePath
                                    updateImage()
                                }
                            }
                        } catch (e: Exception) {
                            // Failures in watermarking, saving, compressing or reading OCR fields
                            // all end here with a generic failure toast.
                            e.printStackTrace()
                            runOnUiThread { Toasts.showToast(mContext, "身份证识别失败") }
                        }
                    }

                    override fun onError(error: OCRError) {
                        Log.d("print", "onError: 调用失败")
                        runOnUiThread { Toasts.showToast(mContext, "身份证识别失败") }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                Toasts.showToast(mContext, "身份证识别失败")
            }
        }
    }

    private fun easyPhotosCreatePhoto() {
        // Opens the EasyPhotos picker for a single photo; the chosen path is uploaded as type 1,
        // the avatar.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority(getAuthority(mContext))
                .setCount(1)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(object : SelectCallback() {
                    override fun onResult(photos: ArrayList<Photo>?, paths: ArrayList<String>?, isOriginal: Boolean) {
                        if (isEffective(photos)) {
                            val photoPaths = arrayListOf<String>()
                            photos?.forEach {
                                photoPaths.add(it.path)
                            }
                            uploadImg(mContext, photoPaths, "user", 1)
                            Logger.e(photos.toString())
                        }
                    }
                })
    }

    /**
     * Shows a loading dialog, uploads the paths and, on success, parses the reply as a JSON list
     * of image paths and uses only its first entry. type decides the target: 1 avatar, 2 front, 3
     * back. The compressed-image cache is cleared on every outcome.
     */
    fun uploadImg(context: Context, paths: ArrayList<String>, uploadType: String, type: Int) {
        showLoading(true, "上传中...")
        LMImageUploader.upload(paths, uploadType, object : UploadListener {
            override fun onSuccess(imageUrls: String) {
                showLoading(false)
                // For example, a one-element reply gives images[0], which is stored without a
                // host; for the avatar the host is added only for display.
                val images = Gson().fromJson<List<String>>(imageUrls,
                        object : TypeToken<List<String>>() {}.type)
                Logger.e(images.toString())
                if (type == 1) {
                    val options = RequestOptions().centerCrop()
                    Glide.with(mContext).asBitmap().load(Server.I.urlImageHost + images.get(0)).apply(options)
                            .into(object : BitmapImageViewTarget(ivAvatar) {
                                override fun setResource(resource: Bitmap?) {
                                    val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.resources, resource)
                                    circularBitmapDrawable.isCircular = true
                                    ivAvatar.setImageDrawable(circularBitmapDrawable)
                                }
                            })
                    anAddStaffBody.withHeaderImg(images.get(0))
                } else if (type == 2) {
                    anAddStaffBody.withIdentityCardFrontImg(images.get(0))
                    Logger.e("11111111111111111111111$operationType")
                    if ((operationType == 3 || operationType == 4) && workerListDTO != null) {
                        // In edit modes (3 and 4), the old front image URL is queued for
                        // deletion at index 0, ahead of any entries. For example, [b] becomes
                        // [oldFront, b].
                        // This dereferences the worker's idCardImg. Modes 3 and 4 with a worker
                        // therefore need at least one ID image; otherwise this throws.
                        deleteImgs.add(0, workerListDTO!!.idCardImg.get(0))
                        Logger.e("deleteImgs：$deleteImgs")
                        Logger.e(Gson().toJson(deleteImgs))
                        anAddStaffBody.withDeleteImgs(deleteImgs)
                    } else {
                        // Outside edit modes nothing is queued for deletion; the cache is still
                        // cleared before returning, as on the normal path.
                        ImageCompressFactory.clearCacheFiles(context)
                        return
                    }
                } else if (type == 3) {
                    anAddStaffBody.withIdentityCardBackImg(images.get(0))
                    if ((operationType == 3 || operationType == 4) && workerListDTO != null) {
                        if (isEffective(deleteImgs)) {
                            // This mirrors the front-side branch. The old back URL goes to index
                            // 1, and the current first entry is kept at 0.
                            // For example, [a] becomes [a, oldBack].
                            var deleteImg0 = deleteImgs.get(0);
                            Logger.e("deleteImg0：$deleteImg0")
                            deleteImgs.add(1, workerListDTO!!.idCardImg.get(1))
                            Logger.e("deleteImgs：$deleteImgs")
                        } else {
                            // With an empty list the old back URL goes to index 0, so [] becomes
                            // [oldBack]. Each repeated upload inserts the same old URL again, so
                            // the list can hold duplicates.
                            deleteImgs.add(0, workerListDTO!!.idCardImg.get(1))
                            Logger.e("deleteImgs：$deleteImgs")
                        }
                        Logger.e(Gson().toJson(deleteImgs))
                        anAddStaffBody.withDeleteImgs(deleteImgs)
                    } else {
                        ImageCompressFactory.clearCacheFiles(context)
                        return
                    }
                }
                ImageCompressFactory.clearCacheFiles(context)
            }

            override fun onError(errorCode: String, errorMessage: String) {
                // The builder keeps its previous image path, so a failed upload leaves the earlier
                // value in place.
                ImageCompressFactory.clearCacheFiles(context)
                showLoading(false)
                Toasts.showToast(mContext, "上传失败：$errorMessage")
            }
        })
    }

    /**
     * Handles each side on its own: a blank URL hides the delete button and shows the placeholder
     * stretched with FIT_XY; otherwise Glide loads the URL or local path centre-cropped.
     */
    fun updateImage() {
        if (iDFaceUrl.isNullOrBlank()) {
            ivIdFaceDel.visibility = View.GONE
            ivIdFace.setImageResource(R.mipmap.ic_furnish_id_card_tx)
            ivIdFace.scaleType = ImageView.ScaleType.FIT_XY
        } else {
            ivIdFaceDel.visibility = View.VISIBLE
            ivIdFace.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(mContext).load(iDFaceUrl).into(ivIdFace)
        }
        if (nationalEmblemOfIDCardUrl.isNullOrBlank()) {
            ivNationalEmblemOfIDCardDel.visibility = View.GONE
            ivNationalEmblemOfIDCard.setImageResource(R.mipmap.ic_furnish_id_card_gh)
            ivNationalEmblemOfIDCard.scaleType = ImageView.ScaleType.FIT_XY
        } else {
            ivNationalEmblemOfIDCardDel.visibility = View.VISIBLE
            ivNationalEmblemOfIDCard.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(mContext).load(nationalEmblemOfIDCardUrl).into(ivNationalEmblemOfIDCard)
        }
    }

    /**
     * Closes the screen whenever an UpdatesEvent is delivered, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updatesEvent(updatesEvent: UpdatesEvent) {
        finish()
    }
}
