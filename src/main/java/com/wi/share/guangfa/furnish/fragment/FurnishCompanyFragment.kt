/*
 * Collects a construction company's renovation details into a shared AddAppDecorationBody builder:
 * the company name, start and end dates, the trash-clearing mode and four photo groups. The host
 * FillInformationActivity later reads the result through getAddAppDecorationBody.
 * onActivityCreated must run first, because it creates the builder and the four
 * DecorationImageListAdapter instances that setUiData, the upload callback and every click handler
 * write to. Picked photos go to uploadImg, which prefixes the returned server paths with the image
 * host for display and adds them to the adapter chosen by a type code from 1 to 4. drawingUrl then
 * strips the host again before the paths reach the builder. Each edit to the name or the dates
 * calls changeBackground, which tells the host activity whether its next button may be enabled.
 */
package com.wi.share.guangfa.furnish.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.content.Context

import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.imageuploader.UploadListener

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.hx.communityforhkyn.model.Server
import com.hx.communityforhkyn.model.body.AddAppDecorationBody
import com.hx.communityforhkyn.model.domain.AppDecorationDetailDto
import com.liji.imagezoom.util.ImageZoom
import com.orhanobut.logger.Logger
import com.ray.common.ui.fragment.BaseFragment
import com.ray.common.ui.utils.Dimension
import com.belvabex.common.view.pick.popwindow.DatePickerPopWin1
import com.wi.share.guangfa.furnish.R
import com.wi.share.guangfa.furnish.activity.FillInformationActivity
import com.wi.share.guangfa.furnish.adapter.DecorationImageListAdapter
import com.wi.share.guangfa.furnish.helper.BaseTextWatcher
import com.wi.share.guangfa.furnish.helper.FileProviderAuthority
import com.wi.share.guangfa.furnish.helper.GlideEngine
import com.wi.share.guangfa.furnish.helper.GridDividerItemDecoration

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import uama.com.image.compress.ImageCompressFactory

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [FurnishCompanyFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FurnishCompanyFragment : BaseFragment() {

    /**
     * Kept as a field because the date-click handlers hide the keyboard from it and
     * changeBackground reads its text.
     */
    private var etConstructionName: EditText? = null
    private var radioGroupGarbageRemoval: RadioGroup? = null
    /**
     * Each adapter holds the Photo list of one group. They are lateinit and set only in
     * onActivityCreated, so touching them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var constructionDrawingsImageListAdapter: DecorationImageListAdapter
    private lateinit var businessLicenseImageListAdapter: DecorationImageListAdapter
    private lateinit var certificationsImageListAdapter: DecorationImageListAdapter
    private lateinit var otherInfoImageListAdapter: DecorationImageListAdapter
    /**
     * Shared builder that every input handler writes into as the user edits. It is lateinit, so
     * reaching it before onActivityCreated has run throws.
     */
    lateinit var addAppDecorationBody: AddAppDecorationBody.AddAppDecorationBodyBuilder

    /**
     * Re-evaluates the next button when the fragment is shown or hidden, so the host's button
     * follows this page's inputs; changeBackground needs the fragment's view to exist.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        changeBackground()
    }

    override fun getLayoutId(): Int = R.layout.fragment_furnish_company

    /**
     * Left empty; all view wiring happens in onActivityCreated, where the fragment's view already
     * exists for the view!! lookups.
     */
    override fun initViewsAndEvents(rootView: View?, savedInstanceState: Bundle?) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Creates a fresh builder each time this method runs, so any earlier builder state is
        // dropped; construction mode starts at 1.
        addAppDecorationBody = AddAppDecorationBody.AddAppDecorationBodyBuilder.anAddAppDecorationBody()
        addAppDecorationBody.withConstructionMode(1)

        // The start and end labels stay local here and are looked up again by id wherever they are
        // read or updated.
        val tvStartingTime: TextView? = mRoot?.findViewById(R.id.tvStartingTime)
        etConstructionName = mRoot?.findViewById(R.id.etConstructionName)
        radioGroupGarbageRemoval = mRoot?.findViewById(R.id.radioGroupGarbageRemoval)
        val tvEndTime: TextView? = mRoot?.findViewById(R.id.tvEndTime)
        // Hides the keyboard before the date popup opens. Type 1 writes the begin date and 2 the
        // end date, as chooseDate expects.
        tvStartingTime?.setOnClickListener {
            hideSoftInput(etConstructionName)
            chooseDate(1)
        }

        tvEndTime?.setOnClickListener {
            hideSoftInput(etConstructionName)
            chooseDate(2)
        }

        // The adapters must be created here, before the picker handlers and the delete hooks can
        // fire and before any setUiData call reaches them.
        initConstructionDrawingsPicList()
        initBusinessLicenseImageListAdapterPicList()
        initCertificationsPicList()
        initOtherInfoPicList()

        // Each change copies the whole text into the builder and re-checks the next button, so the
        // builder always holds the latest name.
        etConstructionName?.addTextChangedListener(object : BaseTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val constructionName = s.toString()
                Logger.e(constructionName)
                addAppDecorationBody.withConstructionCompany(constructionName)
                changeBackground()
            }
        })

        // The default of 1 matches the service-center button. The listener below writes 1 for that
        // button and 2 for any other checked id.
        addAppDecorationBody.withTrashClearMode(1)
        //垃圾清理
        radioGroupGarbageRemoval?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.radioServiceCenter) {
                addAppDecorationBody.withTrashClearMode(1)
            } else {
                addAppDecorationBody.withTrashClearMode(2)
            }
        }

        // The literal codes in these four handlers are the companion constants: 2 is business
        // license, 3 certifications, 1 construction drawings and 4 other information.
        view!!.findViewById<TextView>(R.id.tv_add_pic_business).setOnClickListener {
            easyPhotosCreatePhoto(2)
        }
        view!!.findViewById<TextView>(R.id.tv_add_pic_certifications).setOnClickListener {
            easyPhotosCreatePhoto(3)
        }
        view!!.findViewById<TextView>(R.id.tv_add_pic_construction).setOnClickListener {
            easyPhotosCreatePhoto(1)
        }
        view!!.findViewById<TextView>(R.id.tv_add_pic_other).setOnClickListener {
            easyPhotosCreatePhoto(4)
        }
    }

    /**
     * 设置下一步按钮状态
     */
    fun changeBackground() {
        // All four checks must pass: both date labels non-empty, and the name neither empty nor
        // equal to the fixed prompt string. The cast requires the host to be
        // FillInformationActivity, otherwise ClassCastException is thrown.
        if (view!!.findViewById<TextView>(R.id.tvStartingTime).text.toString().isNotEmpty() &&
                view!!.findViewById<TextView>(R.id.tvEndTime).text.toString().isNotEmpty() &&
                etConstructionName?.text.toString().isNotEmpty() &&
                etConstructionName?.text.toString() != "请输入施工单位") {
            (mActivity as FillInformationActivity).setNextTextColor(true)
        } else {
            (mActivity as FillInformationActivity).setNextTextColor(false)
        }
    }

    /**
     * 刷新界面
     */
    fun setUiData(appDecorationDetailDto: AppDecorationDetailDto?) {
        // A null detail leaves every field and the builder untouched.
        if (null != appDecorationDetailDto) {
            // 填充数据
            val baseInfo = appDecorationDetailDto.baseInfo
            // 施工单位
            val constructionCompanyName = baseInfo.constructionCompanyName
            // setText fires the text watcher from onActivityCreated, which also writes the name
            // into the builder and calls changeBackground.
            etConstructionName?.setText(constructionCompanyName)
            addAppDecorationBody.withConstructionCompany(constructionCompanyName)

            //开始时间
            view!!.findViewById<TextView>(R.id.tvStartingTime).text = baseInfo.beginDate
            addAppDecorationBody.withBeginDate(baseInfo.beginDate)

            //结束时间
            view!!.findViewById<TextView>(R.id.tvEndTime).text = baseInfo.endDate
            addAppDecorationBody.withEndDate(baseInfo.endDate)

            val trashClearMode = baseInfo.trashClearMode
            // toInt throws NumberFormatException if the stored mode is not numeric. Checking a
            // radio button below fires the group listener when the checked button changes, and
            // that listener writes the mode again as 1 or 2.
            addAppDecorationBody.withTrashClearMode(trashClearMode.toInt())
            //垃圾清理
            if (trashClearMode == "2") {
                view!!.findViewById<RadioButton>(R.id.radioSelfCleaning).isChecked = true
            } else {
                view!!.findViewById<RadioButton>(R.id.radioServiceCenter).isChecked = true
            }

            val dataInfo = appDecorationDetailDto.dataInfo

            // Each group list is force-unwrapped, so a null group in dataInfo throws
            // NullPointerException. An empty list yields an empty adapter.
            val businessLicense: List<String>? = dataInfo.businessLicense
            businessLicenseImageListAdapter.setData(getPhotos(businessLicense!!))
            // Server paths are displayed as given. drawingUrl strips the image host from any path
            // that contains it before the path reaches the builder.
            addAppDecorationBody.withBusinessLicense(drawingUrl(businessLicenseImageListAdapter))

            val certified: List<String>? = dataInfo.certifiate
            certificationsImageListAdapter.setData(getPhotos(certified!!))
            addAppDecorationBody.withCertificate(drawingUrl(certificationsImageListAdapter))

            val drawingUrl: List<String>? = dataInfo.drawingUrl
            constructionDrawingsImageListAdapter.setData(getPhotos(drawingUrl!!))
            addAppDecorationBody.withDrawingUrl(drawingUrl(constructionDrawingsImageListAdapter))

            val otherDocumentUrl: List<String>? = dataInfo.otherDocumentUrl
            otherInfoImageListAdapter.setData(getPhotos(otherDocumentUrl!!))
            addAppDecorationBody.withOtherDocument(drawingUrl(otherInfoImageListAdapter))

            // getPhotos always returns a non-null list, so the cast only narrows the nullable
            // type. Each add button is disabled once its group holds four or more photos.
            changeAddPicBtnBg(getPhotos(businessLicense) as List<Photo>, view!!.findViewById(R.id.tv_add_pic_business))
            changeAddPicBtnBg(getPhotos(certified) as List<Photo>, view!!.findViewById(R.id.tv_add_pic_certifications))
            changeAddPicBtnBg(getPhotos(drawingUrl) as List<Photo>, view!!.findViewById(R.id.tv_add_pic_construction))
            changeAddPicBtnBg(getPhotos(otherDocumentUrl) as List<Photo>, view!!.findViewById(R.id.tv_add_pic_other))

            changeBackground()
        }
    }

    /**
     * 截取图片url中的httphost
     */
    fun drawingUrl(mImageListAdapter: DecorationImageListAdapter): ArrayList<String> {
        // Example: with image host H, a photo path H + "upload/a.jpg" becomes "upload/a.jpg". A
        // path without H passes through unchanged, and every occurrence of H is removed, not only
        // a leading one.
        val datas: Collection<Photo> = mImageListAdapter.data
        val imgList: ArrayList<String> = arrayListOf()
        for (data in datas) {
            val path: String = data.path
            val urlImageHost: String = Server.I.getUrlImageHost()
            val servicePath: String = path.replace(urlImageHost, "")
            // The result keeps the adapter's order, so it lines up with what the grid shows.
            imgList.add(servicePath)
        }
        return imgList
    }


    /**
     * Reflects the builder's state at the time of the call. It needs onActivityCreated to have
     * run, because the builder is lateinit.
     */
    fun getAddAppDecorationBody(): AddAppDecorationBody? {
        return addAppDecorationBody.build()
    }

    /**
     * 初始化施工图图片list
     */
    private fun initConstructionDrawingsPicList() {
        // The four init methods share one pattern. Each sets up a four-column grid with 16dp
        // dividers, an item click that previews existing photos or opens the picker, and a delete
        // hook that re-enables the add button and resyncs the builder.
        constructionDrawingsImageListAdapter = DecorationImageListAdapter(mActivity)
        view!!.findViewById<RecyclerView>(R.id.rvConstructionDrawings).adapter = constructionDrawingsImageListAdapter
        view!!.findViewById<RecyclerView>(R.id.rvConstructionDrawings).addItemDecoration(GridDividerItemDecoration(mActivity, Dimension.dp2px(16f).toInt(), Dimension.dp2px(16f).toInt(), true))
        view!!.findViewById<RecyclerView>(R.id.rvConstructionDrawings).isFocusable = false
        val layoutManager = GridLayoutManager(mActivity, 4)
        view!!.findViewById<RecyclerView>(R.id.rvConstructionDrawings).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(R.id.rvConstructionDrawings).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.rvConstructionDrawings).adapter = constructionDrawingsImageListAdapter
        // A position inside the data opens ImageZoom at that index over all paths in order. Any
        // position at or past the data size opens the picker for this group.
        constructionDrawingsImageListAdapter.setOnItemClickListener { view, position ->
            if (position < constructionDrawingsImageListAdapter.data.size) {
                val imageList: Collection<Photo> = constructionDrawingsImageListAdapter.data
                val imgUrls = ArrayList<String>()
                for (image in imageList) {
                    imgUrls.add(image.path)
                }
                ImageZoom.show(mActivity, position, imgUrls)
            } else {
                easyPhotosCreatePhoto(CONSTRUCTION_DRAWINGS)
            }

        }
        // After a delete, the add button is re-enabled without checking the count, and the
        // builder's drawing list is rebuilt from the adapter's current data.
        constructionDrawingsImageListAdapter.setOnDelChangeListener(object : DecorationImageListAdapter.OnDelChangeListener {
            override fun onDelChangeClick() {
                view!!.findViewById<TextView>(R.id.tv_add_pic_construction).setTextColor(Color.parseColor("#FF6C00"))
                view!!.findViewById<TextView>(R.id.tv_add_pic_construction).isEnabled = true
                addAppDecorationBody.withDrawingUrl(drawingUrl(constructionDrawingsImageListAdapter))
            }
        })
    }

    /**
     * 初始化营业执照图片list
     */
    private fun initBusinessLicenseImageListAdapterPicList() {
        // Same layout and handlers as the construction drawings grid, wired to the business
        // license adapter, its add button and withBusinessLicense.
        businessLicenseImageListAdapter = DecorationImageListAdapter(mActivity)
        view!!.findViewById<RecyclerView>(R.id.rvBusinessLicense).adapter = businessLicenseImageListAdapter
        view!!.findViewById<RecyclerView>(R.id.rvBusinessLicense).addItemDecoration(GridDividerItemDecoration(mActivity, Dimension.dp2px(16f).toInt(), Dimension.dp2px(16f).toInt(), true))
        view!!.findViewById<RecyclerView>(R.id.rvBusinessLicense).isFocusable = false
        val layoutManager = GridLayoutManager(mActivity, 4)
        view!!.findViewById<RecyclerView>(R.id.rvBusinessLicense).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(R.id.rvBusinessLicense).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.rvBusinessLicense).adapter = businessLicenseImageListAdapter
        businessLicenseImageListAdapter.setOnItemClickListener { _, position ->
            if (position < businessLicenseImageListAdapter.data.size) {
                val imageList: Collection<Photo> = businessLicenseImageListAdapter.data
                val imgUrls = ArrayList<String>()
                for (image in imageList) {
                    imgUrls.add(image.path)
                }
                ImageZoom.show(mActivity, position, imgUrls)
            } else {
                easyPhotosCreatePhoto(BUSINESS_LICENSE)
            }
        }
        // Same effect as the object-expression delete listeners in the other init methods.
        businessLicenseImageListAdapter.setOnDelChangeListener {
            view!!.findViewById<TextView>(R.id.tv_add_pic_business).setTextColor(Color.parseColor("#FF6C00"))
            view!!.findViewById<TextView>(R.id.tv_add_pic_business).isEnabled = true
            addAppDecorationBody.withBusinessLicense(drawingUrl(businessLicenseImageListAdapter))
        }
    }

    /**
     * 初始化上岗证图片list
     */
    private fun initCertificationsPicList() {
        // Same pattern for certifications. Inside the item-click lambda the parameter named view
        // shadows the fragment's view, but the delete listener lies outside that lambda and uses
        // the fragment's view.
        certificationsImageListAdapter = DecorationImageListAdapter(mActivity)
        view!!.findViewById<RecyclerView>(R.id.rvCertifications).adapter = certificationsImageListAdapter
        view!!.findViewById<RecyclerView>(R.id.rvCertifications).addItemDecoration(GridDividerItemDecoration(mActivity, Dimension.dp2px(16f).toInt(), Dimension.dp2px(16f).toInt(), true))
        view!!.findViewById<RecyclerView>(R.id.rvCertifications).isFocusable = false
        val layoutManager = GridLayoutManager(mActivity, 4)
        view!!.findViewById<RecyclerView>(R.id.rvCertifications).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(R.id.rvCertifications).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.rvCertifications).adapter = certificationsImageListAdapter
        certificationsImageListAdapter.setOnItemClickListener { view, position ->
                    if (position < certificationsImageListAdapter.data.size) {
                        val imageList: Collection<Photo> = certificationsImageListAdapter.data
                        val imgUrls = ArrayList<String>()
                        for (image in imageList) {
                            imgUrls.add(image.path)
                        }
                        ImageZoom.show(mActivity, position, imgUrls)
                    } else {
                        easyPhotosCreatePhoto(CERTIFICATIONS)
                    }
                }
        certificationsImageListAdapter.setOnDelChangeListener(object : DecorationImageListAdapter.OnDelChangeListener {
            override fun onDelChangeClick() {
                view!!.findViewById<TextView>(R.id.tv_add_pic_certifications).setTextColor(Color.parseColor("#FF6C00"))
                view!!.findViewById<TextView>(R.id.tv_add_pic_certifications).isEnabled = true
                addAppDecorationBody.withCertificate(drawingUrl(certificationsImageListAdapter))
            }
        })
    }

    /**
     * 初始其他资料图片list
     */
    private fun initOtherInfoPicList() {
        // Same pattern for the other-information group, with the button tv_add_pic_other and
        // withOtherDocument.
        otherInfoImageListAdapter = DecorationImageListAdapter(mActivity)
        view!!.findViewById<RecyclerView>(R.id.rvOtherInfo).adapter = otherInfoImageListAdapter
        view!!.findViewById<RecyclerView>(R.id.rvOtherInfo).addItemDecoration(GridDividerItemDecoration(mActivity, Dimension.dp2px(16f).toInt(), Dimension.dp2px(16f).toInt(), true))
        view!!.findViewById<RecyclerView>(R.id.rvOtherInfo).isFocusable = false
        val layoutManager = GridLayoutManager(mActivity, 4)
        view!!.findViewById<RecyclerView>(R.id.rvOtherInfo).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(R.id.rvOtherInfo).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.rvOtherInfo).adapter = otherInfoImageListAdapter
        otherInfoImageListAdapter.setOnItemClickListener { view, position ->
                    if (position < otherInfoImageListAdapter.data.size) {
                        val imageList: Collection<Photo> = otherInfoImageListAdapter.data
                        val imgUrls = ArrayList<String>()
                        for (image in imageList) {
                            imgUrls.add(image.path)
                        }
                        ImageZoom.show(mActivity, position, imgUrls)
                    } else {
                        easyPhotosCreatePhoto(OTHER_INFO)
                    }
                }
        otherInfoImageListAdapter.setOnDelChangeListener(object : DecorationImageListAdapter.OnDelChangeListener {
            override fun onDelChangeClick() {
                view!!.findViewById<TextView>(R.id.tv_add_pic_other).setTextColor(Color.parseColor("#FF6C00"))
                view!!.findViewById<TextView>(R.id.tv_add_pic_other).isEnabled = true
                addAppDecorationBody.withOtherDocument(drawingUrl(otherInfoImageListAdapter))
            }
        })
    }

    /**
     * 回显处理图片list
     */
    fun getPhotos(images: List<String>): List<Photo>? {
        // Wraps each path in a Photo that has only the path set and zero or null in every other
        // field. An empty input gives an empty list, never null.
        val list: MutableList<Photo> = ArrayList()
        for (img in images) {
            val photo = Photo(null, img, 0L, 0, 0, 0L, 0L, null)
            list.add(photo)
        }
        return list
    }

    /*
    * 使用图片上传库
    * */
    private fun uploadImg(context: Context, paths: ArrayList<String>, uploadType: String?, type: Int) {
        // The loading indicator is cleared in both upload callbacks.
        showLoading(true, "上传中...")
        LMImageUploader.upload(paths, uploadType, object : UploadListener {
            override fun onSuccess(imageUrls: String) {
                showLoading(false)
                // The uploader reports its result as a JSON array of strings. Each element gets
                // the image host prefixed so the adapter can display it, and drawingUrl strips the
                // host again for the builder. Example: H + "a.jpg" is shown and "a.jpg" is stored.
                val images: List<String?> = Gson().fromJson(imageUrls, object : TypeToken<List<String>>() {}.type)
                val list: MutableList<Photo> = ArrayList()
                for (img in images) {
                    val photo = Photo(null, Server.I.urlImageHost + img, 0L, 0, 0, 0L, 0L, null)
                    list.add(photo)
                }
                // type picks the group. A value outside 1 to 4 discards the uploaded list, so the
                // callback only logs and clears the cache.
                when (type) {
                    CONSTRUCTION_DRAWINGS -> {
                        constructionDrawingsImageListAdapter.addData(list)
                        addAppDecorationBody.withDrawingUrl(drawingUrl(constructionDrawingsImageListAdapter))
                        // Re-checks the add button against the new total; at four or more photos
                        // it becomes disabled.
                        changeAddPicBtnBg(constructionDrawingsImageListAdapter.data as List<Photo>, view!!.findViewById(R.id.tv_add_pic_construction))
                    }
                    BUSINESS_LICENSE -> {
                        businessLicenseImageListAdapter.addData(list)
                        addAppDecorationBody.withBusinessLicense(drawingUrl(businessLicenseImageListAdapter))
                        changeAddPicBtnBg(businessLicenseImageListAdapter.data as List<Photo>, view!!.findViewById(R.id.tv_add_pic_business))
                    }
                    CERTIFICATIONS -> {
                        certificationsImageListAdapter.addData(list)
                        addAppDecorationBody.withCertificate(drawingUrl(certificationsImageListAdapter))
                        changeAddPicBtnBg(certificationsImageListAdapter.data as List<Photo>, view!!.findViewById(R.id.tv_add_pic_certifications))
                    }
                    OTHER_INFO -> {
                        otherInfoImageListAdapter.addData(list)
                        addAppDecorationBody.withOtherDocument(drawingUrl(otherInfoImageListAdapter))
                        changeAddPicBtnBg(otherInfoImageListAdapter.data as List<Photo>, view!!.findViewById(R.id.tv_add_pic_other))
                    }
                }
                Logger.e(images.toString())
                // The image-compression cache is cleared on both outcomes.
                ImageCompressFactory.clearCacheFiles(context)
            }

            // Only reports the failure; no adapter or builder state changes.
            override fun onError(errorCode: String, errorMessage: String) {
                ImageCompressFactory.clearCacheFiles(context)
                showLoading(false)
                Logger.e("upload error $errorCode: $errorMessage")
                showMsg("上传失败：$errorMessage")
            }
        })
    }

    /**
     * 打开图片选择器
     */
    private fun easyPhotosCreatePhoto(type: Int) {
        // The picker limit is the group's maximum minus the photos already present. For example,
        // with one drawing shown, up to three more can be picked. A type outside 1 to 4 sets no
        // limit here.
        val builder = EasyPhotos.createAlbum(mActivity, true, GlideEngine.getInstance())
                .also {
                    when (type) {
                        CONSTRUCTION_DRAWINGS -> it.setCount(MAX_IMG_COUNT_CONSTRUCTION_DRAWINGS - constructionDrawingsImageListAdapter.data.size)
                        BUSINESS_LICENSE -> it.setCount(MAX_IMG_COUNT_BUSINESS_LICENSE - businessLicenseImageListAdapter.data.size)
                        CERTIFICATIONS -> it.setCount(MAX_IMG_COUNT_CERTIFICATIONS - certificationsImageListAdapter.data.size)
                        OTHER_INFO -> it.setCount(MAX_IMG_COUNT_OTHER_INFO - otherInfoImageListAdapter.data.size)
                    }
                }
        // The puzzle and clean menus are turned off for this picker.
        builder.setFileProviderAuthority(FileProviderAuthority.getAuthority(mActivity))
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(object : SelectCallback() {
                    override fun onResult(photos: ArrayList<Photo>, paths: ArrayList<String>, isOriginal: Boolean) {
                        // Only the selected paths are uploaded, with upload type "user". type is
                        // carried through so the result lands in the same group that opened the
                        // picker.
                        uploadImg(mActivity, paths, "user", type)
                        Logger.e(photos.toString())
                    }
                })
    }

    /**
     * 选择日期
     *
     * @param type         （1：开始时间；2：结束时间）
     */
    @SuppressLint("SimpleDateFormat")
    fun chooseDate(type: Int) {
        // The picker spans 1990 to fifty years past the current year and opens on today's date,
        // formatted yyyy-MM-dd.
        val nowCalendar = Calendar.getInstance(Locale.CHINA)
        val nowYear = nowCalendar[Calendar.YEAR]
        //配置日期格式 包括年月日
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        //动态获取当前日期
        val currentDay = dateFormat.format(nowCalendar.time)
        val popWin = DatePickerPopWin1.Builder(mActivity
        ) { _, _, _, dateDesc ->
            if (!TextUtils.isEmpty(dateDesc)) {
                Log.i("demo", "dateDesc-->$dateDesc")
                if (type == 1) {
                    view!!.findViewById<TextView>(R.id.tvStartingTime).text = dateDesc
                    addAppDecorationBody.withBeginDate(dateDesc)
                } else {
                    addAppDecorationBody.withEndDate(dateDesc)
                    view!!.findViewById<TextView>(R.id.tvEndTime).text = dateDesc
                }
                changeBackground()
            }
        }
                .minYear(1990)
                .maxYear(nowYear + 50)
                .dateChose(currentDay)
                .textCancel("取消")
                .setDayLoopViewVisibility(0)
                .textConfirm("确定")
                .build()
        popWin.showPopWin(mActivity)
    }

    /**
     * Fewer than four photos, including none, keeps the button enabled in the darker color. Four
     * or more disables it in the lighter color. Example: three photos leave it enabled and four
     * disable it. The limit of four matches the MAX_IMG_COUNT constants.
     */
    private fun changeAddPicBtnBg(data: List<Photo>, view: TextView) {
        when {
            data.isEmpty() -> {
                view.setTextColor(Color.parseColor("#FF6C00"))
                view.isEnabled = true
            }
            data.size < 4 -> {
                view.setTextColor(Color.parseColor("#FF6C00"))
                view.isEnabled = true
            }
            else -> {
                view.setTextColor(Color.parseColor("#FFC398"))
                view.isEnabled = false
            }
        }
    }

    companion object {
        /**
         * Group type codes shared by the picker, the upload callback and the click handlers set up
         * in onActivityCreated.
         */
        const val CONSTRUCTION_DRAWINGS = 1
        const val BUSINESS_LICENSE = 2
        const val CERTIFICATIONS = 3
        const val OTHER_INFO = 4
        /**
         * Per-group photo limits. easyPhotosCreatePhoto subtracts the current count from these to
         * get the picker limit.
         */
        const val MAX_IMG_COUNT_CONSTRUCTION_DRAWINGS = 4
        const val MAX_IMG_COUNT_BUSINESS_LICENSE = 4
        const val MAX_IMG_COUNT_CERTIFICATIONS = 4
        const val MAX_IMG_COUNT_OTHER_INFO = 4

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment FurnishCompanyFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): FurnishCompanyFragment {
            // Stores both strings as fragment arguments under the keys param1 and param2.
            return FurnishCompanyFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
        }
    }
}
