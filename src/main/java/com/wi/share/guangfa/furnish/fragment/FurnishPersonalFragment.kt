/*
 * Collects a self-managed renovation application (construction company, start and end dates,
 * garbage clearance mode, and two image lists of construction drawings and other documents) into a
 * shared AddAppDecorationBody builder. onActivityCreated creates the builder with default modes
 * and wires the date, radio and image listeners; setUiData later fills both the views and the
 * builder from an existing detail record. Picking images flows through easyPhotosCreatePhoto, then
 * uploadImg, then the adapter, and drawingUrl strips the image host so the builder holds relative
 * paths. changeBackground reports to the host FillInformationActivity whether both dates are
 * filled, and getAddAppDecorationBody builds the final body, so both it and setUiData must run
 * only after onActivityCreated.
 */
package com.wi.share.guangfa.furnish.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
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
 * Use the [FurnishPersonalFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class FurnishPersonalFragment : BaseFragment(){

    /**
     * Adapter for the construction drawings grid, created in initRvPicList; its data list is what
     * drawingUrl reads, so it is the only source of the drawing paths put into the builder.
     */
    private lateinit var constructionDrawingsImageListAdapter: DecorationImageListAdapter
    private lateinit var otherInfoImageListAdapter: DecorationImageListAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_furnish_personal
    }

    override fun initViewsAndEvents(root: View?, savedInstanceState: Bundle?) {
    }
    /**
     * Created in onActivityCreated; every with* call below mutates this one builder, so calling
     * setUiData, the pickers or getAddAppDecorationBody before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var addAppDecorationBody: AddAppDecorationBody.AddAppDecorationBodyBuilder

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Logger.e("FurnishPersonalFragment_onActivityCreated")
        //默认施工方式
        addAppDecorationBody=AddAppDecorationBody.AddAppDecorationBodyBuilder.anAddAppDecorationBody()
        // Construction mode is fixed at 2 here and nothing else in this fragment changes it.
        addAppDecorationBody.withConstructionMode(2)

        val tvStartingTime: TextView? = mRoot?.findViewById(R.id.tvStartingTime)
        val tvEndTime: TextView? = mRoot?.findViewById(R.id.tvEndTime)
        // Kept as a field so the checked-change listener below stays attached to the same group.
        radioGroupGarbageRemoval=mRoot?.findViewById(R.id.radioGroupGarbageRemoval)
        //选择开始时间
        tvStartingTime?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                chooseDate(STARTING_TIME)
            }
        })

        //选择结束时间
        tvEndTime?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                chooseDate(END_TIME)
            }

        })

        // Default mode 1 pairs with the service center option; the listener maps
        // radioServiceCenter to 1 and any other checked id to 2.
        addAppDecorationBody.withTrashClearMode(1)
        radioGroupGarbageRemoval?.setOnCheckedChangeListener { group, checkedId ->
            Logger.e(checkedId.toString())
            if(checkedId==R.id.radioServiceCenter){
                //服务中心代清运
                addAppDecorationBody.withTrashClearMode(1)
            }else{
                //自行清理
                addAppDecorationBody.withTrashClearMode(2)
            }
        }

        // 初始化图片选择
        initRvPicList()
        // 初始化其他资料
        initOtherInfoPicList()

        // requireView throws IllegalStateException if the view is gone, so these lookups rely on
        // being called while the view exists.
        requireView().findViewById<TextView>(R.id.tv_add_pic).setOnClickListener(View.OnClickListener {
            easyPhotosCreatePhoto(CONSTRUCTION_DRAWINGS)
        })

        requireView().findViewById<TextView>(R.id.tv_add_pic_other_info).setOnClickListener {
            easyPhotosCreatePhoto(OTHER_INFO)
        }

    }



    private var radioGroupGarbageRemoval: RadioGroup?=null

    /**
     * 自行装修页面展示的数据
     */
    fun setUiData(appDecorationDetailDto: AppDecorationDetailDto?) {
        // A null detail leaves the views and the builder exactly as they were.
        if(appDecorationDetailDto!=null){
            val baseInfo = appDecorationDetailDto.baseInfo
            val constructionCompanyName = baseInfo.constructionCompanyName
            val text = requireView().findViewById<EditText>(R.id.etConstructionName)
            text?.setText(constructionCompanyName)
            addAppDecorationBody.withConstructionCompany(constructionCompanyName)

            requireView().findViewById<TextView>(R.id.tvStartingTime).text=baseInfo.beginDate
            addAppDecorationBody.withBeginDate(baseInfo.beginDate)
            requireView().findViewById<TextView>(R.id.tvEndTime).text=baseInfo.endDate
            addAppDecorationBody.withEndDate(baseInfo.endDate)
            val trashClearMode = baseInfo.trashClearMode
            // toInt throws NumberFormatException on a non-numeric mode string.
            addAppDecorationBody.withTrashClearMode(trashClearMode.toInt())
            // Only "2" selects self-cleaning, and any other value checks the service center
            // button. Checking a button can fire the group listener, so a stored "3" may be
            // overwritten with 1 once radioServiceCenter becomes checked.
            if(trashClearMode.equals("2")){
                requireView().findViewById<RadioButton>(R.id.radioSelfCleaning).isChecked=true
            }else{
                requireView().findViewById<RadioButton>(R.id.radioServiceCenter).isChecked=true
            }

            val dataInfo = appDecorationDetailDto.dataInfo
            val drawingUrl = dataInfo.drawingUrl
            constructionDrawingsImageListAdapter.setData(getPhotos(drawingUrl))
            // Paths are recomputed from the adapter rather than taken from drawingUrl directly, so
            // the builder always holds the host-stripped form of whatever the adapter shows.
            addAppDecorationBody.withDrawingUrl(drawingUrl(constructionDrawingsImageListAdapter))

            val otherDocumentUrl = dataInfo.otherDocumentUrl
            otherInfoImageListAdapter.setData(getPhotos(otherDocumentUrl))
            addAppDecorationBody.withOtherDocument(drawingUrl(otherInfoImageListAdapter))
            // Dates were just written to the text views, so the next-step state is refreshed.
            changeBackground()
        }
    }

    /**
     * 将图片List<String>格式转为List<Photo>
     */
    fun getPhotos(images:List<String>):List<Photo>?{
        val photos=ArrayList<Photo>()
        for (img in images){
            // Only the path argument is filled; the tap handlers later read item.path back from
            // these objects.
            val photo=Photo(null,img,0,0,0,0,0,null)
            photos.add(photo)
        }
        return photos
    }

    /**
     * 选择日期
     */
    fun chooseDate(type:Int){
        // Today's date, formatted yyyy-MM-dd, becomes the picker's initial selection, and the
        // allowed range runs from 1990 to the current year plus 50.
        val date = Calendar.getInstance(Locale.CHINA)
        val year = date.get(Calendar.YEAR)

        val currentDate =  SimpleDateFormat("yyyy-MM-dd")
        val currentDay = currentDate.format(date.getTime())
        val pickerPopWin = DatePickerPopWin1.Builder(mActivity) { year, month, day, dateDesc ->
            if (!TextUtils.isEmpty(dateDesc)) {
                // The callback ignores an empty dateDesc, so cancelling or an empty result changes
                // neither the text nor the builder.
                Log.i("demo", "dateDesc-->$dateDesc")
                // STARTING_TIME writes the begin date; any other type value is treated as the end
                // date.
                if(type==STARTING_TIME){
                    requireView().findViewById<TextView>(R.id.tvStartingTime).text=dateDesc
                    addAppDecorationBody.withBeginDate(dateDesc)
                }else{
                    addAppDecorationBody.withEndDate(dateDesc)
                    requireView().findViewById<TextView>(R.id.tvEndTime).text=dateDesc
                }
                changeBackground()
            }
        }.minYear(1990)
                .maxYear(year+50)
                .dateChose(currentDay)
                .textCancel("取消")
                .setDayLoopViewVisibility(View.VISIBLE)
                .textConfirm("确定")
                .build()
        pickerPopWin.showPopWin(mActivity)
    }


    /**
     * 施工图纸选择图片相关
     */
    private fun initRvPicList() {

        constructionDrawingsImageListAdapter = DecorationImageListAdapter(mActivity)

        // Both grids are configured the same way: a 16dp divider on each side, a span count equal
        // to the image cap so up to 4 images sit in one row, and a fixed size.
        requireView().findViewById<RecyclerView>(R.id.rvConstructionDrawings).isFocusable = false

        requireView().findViewById<RecyclerView>(R.id.rvConstructionDrawings).adapter =
                constructionDrawingsImageListAdapter

        requireView().findViewById<RecyclerView>(R.id.rvConstructionDrawings).addItemDecoration(GridDividerItemDecoration(mActivity, Dimension.dp2px(16f).toInt(),
                Dimension.dp2px(16f).toInt(), true))
        requireView().findViewById<RecyclerView>(R.id.rvConstructionDrawings).layoutManager = GridLayoutManager(mActivity, MAX_IMG_COUNT_CONSTRUCTION_DRAWINGS)
        requireView().findViewById<RecyclerView>(R.id.rvConstructionDrawings).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rvConstructionDrawings).adapter = constructionDrawingsImageListAdapter

        //item的点击事件。
        constructionDrawingsImageListAdapter.setOnItemClickListener { view, position ->
            if (position < constructionDrawingsImageListAdapter.data.size) {
                // Positions below the data size are real images, so all their paths are collected
                // and zoom opens at the tapped index; any position at or past the data size opens
                // the picker instead.
                val imgUrls = java.util.ArrayList<String>()
                for (item in constructionDrawingsImageListAdapter.data) {
                    imgUrls.add(item.path)
                }
                ImageZoom.show(mActivity, position, imgUrls)
            }
            else {
                easyPhotosCreatePhoto(CONSTRUCTION_DRAWINGS)
            }
        }

        // After a deletion there is room again, so the add button is re-enabled and the builder's
        // drawing paths are recomputed from the shortened list.
        constructionDrawingsImageListAdapter.setOnDelChangeListener {
            //删除图片后恢复添加按钮
            requireView().findViewById<TextView>(R.id.tv_add_pic).setTextColor(Color.parseColor("#FF6C00"))
            requireView().findViewById<TextView>(R.id.tv_add_pic).setEnabled(true)
            drawingUrl(constructionDrawingsImageListAdapter)
            addAppDecorationBody.withDrawingUrl(drawingUrl(constructionDrawingsImageListAdapter))
        }
    }

    /**
     * 施工图纸其他资料相关
     */
    private fun initOtherInfoPicList() {

        // Mirrors initRvPicList for the other-documents grid, writing to withOtherDocument instead
        // of withDrawingUrl.
        otherInfoImageListAdapter = DecorationImageListAdapter(mActivity)
        requireView().findViewById<RecyclerView>(R.id.rv_other_info).adapter =
                otherInfoImageListAdapter

        requireView().findViewById<RecyclerView>(R.id.rv_other_info).addItemDecoration(GridDividerItemDecoration(mActivity, Dimension.dp2px(16f).toInt(),
                Dimension.dp2px(16f).toInt(), true))

        requireView().findViewById<RecyclerView>(R.id.rv_other_info).isFocusable = false

        requireView().findViewById<RecyclerView>(R.id.rv_other_info).layoutManager = GridLayoutManager(mActivity, MAX_IMG_COUNT_OTHER_INFO)
        requireView().findViewById<RecyclerView>(R.id.rv_other_info).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_other_info).adapter = otherInfoImageListAdapter

        //item的点击事件。
        otherInfoImageListAdapter.setOnItemClickListener { view, position ->
            if (position < otherInfoImageListAdapter.data.size) {
                val imgUrls = java.util.ArrayList<String>()
                for (item in otherInfoImageListAdapter.data) {
                    imgUrls.add(item.path)
                }
                ImageZoom.show(mActivity, position, imgUrls)
            }
            else {
                easyPhotosCreatePhoto(OTHER_INFO)
            }
        }

        // Re-enables the add button and refreshes the other-document paths in the builder.
        otherInfoImageListAdapter.setOnDelChangeListener {
            //删除图片后恢复添加按钮
            requireView().findViewById<TextView>(R.id.tv_add_pic_other_info).setTextColor(Color.parseColor("#FF6C00"))
            requireView().findViewById<TextView>(R.id.tv_add_pic_other_info).setEnabled(true)
            addAppDecorationBody.withOtherDocument(drawingUrl(otherInfoImageListAdapter))
        }
    }


    /**
     * 上传图片
     *
     * 并且修改图片按钮背景颜色
     */

    private fun uploadImg(context:Context,paths:ArrayList<String>,uploadType:String,type:Int){
        // The loading indicator stays up until onSuccess or onError hides it.
        showLoading(true, "上传中...")
        LMImageUploader.upload(paths,uploadType,object :UploadListener{
            override fun onSuccess(imageUrls: String) {
                showLoading(false)
                // The response is parsed as a JSON array of strings; each one gets the image host
                // prefixed so the adapter can load it, and drawingUrl removes that prefix again.
                val images:List<String> =Gson().fromJson(imageUrls,object :TypeToken<List<String>>(){}.type)
                val photos=ArrayList<Photo>()
                for(image in images){
                    val photo=Photo(null,Server.I.urlImageHost+image,0,0,0,0,0,"gif")
                    photos.add(photo)
                }
                // type selects which adapter and builder field receive the uploaded photos; any
                // other value adds nothing.
                when(type){
                    CONSTRUCTION_DRAWINGS->{
                        constructionDrawingsImageListAdapter.addData(photos)
                        addAppDecorationBody.withDrawingUrl(drawingUrl(constructionDrawingsImageListAdapter))
                        changeAddPicBtnBg(constructionDrawingsImageListAdapter.data as List<Photo>,requireView().findViewById(R.id.tv_add_pic))
                    }
                    OTHER_INFO ->{
                        otherInfoImageListAdapter.addData(photos)
                        addAppDecorationBody.withOtherDocument(drawingUrl(otherInfoImageListAdapter))
                        changeAddPicBtnBg(otherInfoImageListAdapter.data as List<Photo>,requireView().findViewById<TextView>(R.id.tv_add_pic_other_info))
                    }
                }
                // Compressed temporary files are cleared on both success and error.
                ImageCompressFactory.clearCacheFiles(context)

                // This always re-applies the construction-drawing button state, whichever list was
                // uploaded. It uses the same rule as changeAddPicBtnBg: for example, 3 images
                // leave the button orange and enabled, and a fourth turns it pale and disables it.
                val photoList = constructionDrawingsImageListAdapter.data
                if (photoList.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.tv_add_pic).setTextColor(Color.parseColor("#FF6C00"))
                    requireView().findViewById<TextView>(R.id.tv_add_pic).setEnabled(true)
                }else{
                    if (photoList.size < 4) {
                        requireView().findViewById<TextView>(R.id.tv_add_pic).setTextColor(Color.parseColor("#FF6C00"))
                        requireView().findViewById<TextView>(R.id.tv_add_pic).setEnabled(true)
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_add_pic).setTextColor(Color.parseColor("#FFC398"))
                        requireView().findViewById<TextView>(R.id.tv_add_pic).setEnabled(false)
                    }
                }
            }

            // On failure the adapters and builder are left unchanged; only the cache, the loading
            // state and the error message are handled.
            override fun onError(errorCode: String, errorMessage: String) {
                ImageCompressFactory.clearCacheFiles(context)
                showLoading(false)
                Logger.e("$errorCode $errorMessage")
                showMsg(errorMessage)
            }
        })
    }

    /**
     * 去掉图片域名，得到相对路径列表
     */
    fun drawingUrl(mImageListAdapter:DecorationImageListAdapter):ArrayList<String>{
        // replace removes every occurrence of the host, so host H plus "img/a.jpg" becomes
        // "img/a.jpg", and a path that doesn't contain the host is kept as is.
        val datas = mImageListAdapter.data
        val relativePaths = ArrayList<String>()
        for(data in datas){
            val path = data.path
            val urlImageHost = Server.I.urlImageHost
            val relativePath = path.replace(urlImageHost, "")
            Logger.e(relativePath)
            relativePaths.add(relativePath)
        }
        return relativePaths
    }


    /**
     * Builds from the current builder state, which holds whatever the listeners and setUiData last
     * wrote.
     */
    fun getAddAppDecorationBody(): AddAppDecorationBody? {
        return addAppDecorationBody.build()
    }

    /**
     * Refreshes the host's next-step state whenever this fragment is shown or hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        changeBackground()
    }

    //改变下一步颜色
    fun changeBackground(){
        // Next is enabled only when both date texts are non-empty. The cast throws
        // ClassCastException if this fragment is hosted by any other activity.
        if(requireView().findViewById<TextView>(R.id.tvStartingTime).text.toString().length>0
            &&requireView().findViewById<TextView>(R.id.tvEndTime).text.toString().length>0){
            (mActivity as FillInformationActivity).setNextTextColor(true)
        }else{
            (mActivity as FillInformationActivity).setNextTextColor(false)
        }
    }



    /**
     *  easyPhotos第三方选照片
     */
    private fun easyPhotosCreatePhoto(type: Int) {
        // The selection limit is the remaining room in the chosen list: with 1 drawing already
        // added, 4 − 1 = 3 more can be picked. Any other type keeps the album's own default count.
        val createAlbum =
                EasyPhotos.createAlbum(mActivity, true, GlideEngine.getInstance())
        when(type){
            CONSTRUCTION_DRAWINGS ->{
                createAlbum.setCount(MAX_IMG_COUNT_CONSTRUCTION_DRAWINGS - constructionDrawingsImageListAdapter.data.size)
            }
            OTHER_INFO ->{
                createAlbum.setCount(MAX_IMG_COUNT_OTHER_INFO - otherInfoImageListAdapter.data.size)
            }
        }
        createAlbum
                .setFileProviderAuthority(FileProviderAuthority.getAuthority(mActivity))
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(object : SelectCallback() {
                    override fun onResult(
                            photos: java.util.ArrayList<Photo>?, paths: java.util.ArrayList<String>?, isOriginal: Boolean,
                    ) {
                        // Only the selected paths are uploaded, tagged "user", and type passes
                        // through so uploadImg knows which list to fill; null paths mean nothing
                        // is uploaded.
                        paths?.let { uploadImg(mActivity, it, "user", type) }
                        Logger.e(photos.toString())
                    }
                })
    }

    /**
     * 改变添加图片背景
     */
    private fun changeAddPicBtnBg(data:List<Photo>,textView: TextView){
        // Below 4 images the button stays orange and enabled; at 4 or more it turns pale and is
        // disabled, which matches the picker cap of 4.
        if (data.isEmpty()) {
            textView.setTextColor(Color.parseColor("#FF6C00"))
            textView.setEnabled(true)
        }else{
            if (data.size < 4) {
                textView.setTextColor(Color.parseColor("#FF6C00"))
                textView.setEnabled(true)
            } else {
                textView.setTextColor(Color.parseColor("#FFC398"))
                textView.setEnabled(false)
            }
        }
    }

    companion object {

        /**
         * Both lists are capped at 4, and the cap is used as the grid span count, in the picker's
         * remaining-count arithmetic, and in the button rule.
         */
        const val MAX_IMG_COUNT: Int = 4
        const val MAX_IMG_COUNT_CONSTRUCTION_DRAWINGS: Int = 4
        const val MAX_IMG_COUNT_OTHER_INFO: Int = 4

        /**
         * List type tags checked in the when blocks; they only need to differ from each other.
         */
        const val CONSTRUCTION_DRAWINGS: Int = 1
        const val OTHER_INFO: Int = 4
        /**
         * Tells chooseDate which text view and builder field the picked date goes to.
         */
        const val STARTING_TIME=1
        const val END_TIME=2

        /**
         * Stores the two strings in the arguments Bundle under the keys "param1" and "param2".
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                FurnishPersonalFragment().apply {
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }
}
