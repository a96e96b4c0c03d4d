/*
 * Shows the renovation record named by the "decorationId" extra. It fills the header from the
 * first saved address, then loads the record detail and the deposit stage asynchronously through
 * FurnishManager. The four image grids (drawings, business license, certificates, other documents)
 * must be set up before the detail response arrives, because its callback fills their adapters.
 * The deposit stage then overwrites the status badge that address() preset. Tapping an image opens
 * a zoom viewer over all URLs in the same grid, and an UpdatesEvent closes the screen.
 */
package com.wi.share.guangfa.furnish.activity

import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.hx.communityforhkyn.model.domain.AppDecorationDetailDto
import com.hx.communityforhkyn.model.domain.DecorationFeeBean
import com.hx.communityforhkyn.model.event.UpdatesEvent
import com.hx.communityforhkyn.model.manager.FurnishManager
import com.liji.imagezoom.util.ImageZoom
import com.orhanobut.logger.Logger
import com.ray.common.ui.activity.BaseActivity
import com.ray.common.ui.utils.Dimension
import com.selsatra.common.utlis.CollectionVerify
import com.belvabex.common.entity.OwnerUserAddressBean
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.PreferenceUtils
import com.wi.share.guangfa.furnish.R
import com.wi.share.guangfa.furnish.adapter.DeductionImageAdapter
import com.wi.share.guangfa.furnish.helper.GridDividerItemDecoration
import kotlinx.android.synthetic.main.activity_decoration_information.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * ARouter opens this screen by this path string, so a change here must match every caller that
 * routes to it.
 */
@Route(path = "/guangfa_furnish/DecorationInformationActivity")
class DecorationInformationActivity : BaseActivity() {

    companion object {

        const val DecorationPersonal = 1;
        const val DecorationCompany = 2;

        /**
         * Key under which getBundleExtras reads the furnish type from the launch extras.
         */
        const val FurnishType = "FurnishType";
    }

    /**
     * Holds the launch extra; -1 when the key is missing, and null when there are no extras at
     * all.
     */
    private var furnishType: Int? = -1;
    /**
     * The record id sent to both requests here and passed on, under the same key, to the
     * related-costs and progress screens.
     */
    private var decorationId: String = ""
    /**
     * Taken from the first saved address entry in address().
     */
    private var houseId: String? = null;
    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_decoration_information
    }

    override fun getBundleExtras(extras: Bundle?) {
        super.getBundleExtras(extras)
        // getInt falls back to -1 when the key is missing; the safe call leaves null when the
        // bundle itself is null.
        furnishType = extras?.getInt(FurnishType, -1);
        decorationId = extras?.getString("decorationId","").toString()
        Logger.e(decorationId)
    }

    override fun onTitleRightClick(v: View?) {
        super.onTitleRightClick(v)
        // The right title button opens the notice screen by route path, so no class reference to
        // that module is needed.
        ArouterUtils.startActivity("/uama_main/FitmentNoticeActivity")
    }

    /**
     * Order matters: the grids are built first, then the header. furnishManager is assigned before
     * the detail request and before initHeaderStatus, which both use it.
     */
    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        title = "装修资料"

        initConstructionDrawingsPicList()
        initBusinessLicenseImageListAdapterPicList()
        initCertificationsPicList()
        initOtherInfoPicList()

        // Fills the header from local data so it shows before any network response.
        address();

        furnishManager = FurnishManager();
        furnishManager.getAppDecorationDetail(decorationId)
                .subscribe(object : BaseObserver<AppDecorationDetailDto>(){
                    override fun onNext(t: AppDecorationDetailDto?) {
                        super.onNext(t)

                        val baseInfo = t?.baseInfo;
                        val dataInfo = t?.dataInfo;
                        val workerList = t?.workerList;
                        // A list of 3 workers shows "3人". A list that fails the check shows "0人".
                        if(CollectionVerify.isEffective(workerList)){
                            tvDecorator.text = workerList?.size.toString() + "人"
                        }else{
                            tvDecorator.text = "0人"
                        }

                        baseInfo?.let {
                            // A null mode becomes -1 before the comparison. Mode 1 shows the
                            // company label and the company rows. Mode 2 or null shows personal
                            // renovation and hides those rows.
                            tvDecorationMethod.text = if(it.constructionMode?:-1 == 1) "装修公司" else "个人装修";

                            if(it.constructionMode?:-1 == 1){
                                llDecorationName.visibility = View.VISIBLE;
                                llDecorator.visibility = View.VISIBLE
                                v.visibility = View.VISIBLE;
                            }else{
                                llDecorationName.visibility = View.GONE;
                                llDecorator.visibility = View.GONE
                                v.visibility = View.GONE;
                            }

                            tvDecorationName.text = it.constructionCompanyName
                            tvPlanStartTime.text = it.beginDate
                            tvPlanEndTime.text = it.endDate

                           // A value of "2" means the owner clears the waste and the fee row is
                           // hidden. Any other value, including null, shows the service-center
                           // option with a fee such as "150 元".
                           if(it.trashClearMode.equals("2")){
                               llClearanceFee.visibility = View.GONE;

                               tvGarbageRemovalMethod.text = "自行清运"
                           }else{
                               tvGarbageRemovalMethod.text = "委托服务中心"
                               tvClearanceFee.text = "${it.trashClearFee} 元"
                           }
                        }

                        // Each document section is made visible and filled only when its URL list
                        // passes the check; otherwise it is left as the layout defines it.
                        dataInfo?.let {
                            if(CollectionVerify.isEffective(it.businessLicense)){
                                llBusinessLicense.visibility = View.VISIBLE;
                                // getPhotos turns the URL strings into Photo items so the shared
                                // adapter can show them.
                                businessLicenseImageListAdapter.setData(getPhotos(it.businessLicense))
                            }

                            if(CollectionVerify.isEffective(it.drawingUrl)){
                                llConstructionDrawings.visibility = View.VISIBLE;
                                constructionDrawingsImageListAdapter.setData(getPhotos(it.drawingUrl))
                            }

                            if(CollectionVerify.isEffective(it.certifiate)){
                                llCertifications.visibility = View.VISIBLE;
                                certificationsImageListAdapter.setData(getPhotos(it.certifiate))
                            }

                            if(CollectionVerify.isEffective(it.otherDocumentUrl)){
                                llOtherInfo.visibility = View.VISIBLE;
                                otherInfoImageListAdapter.setData(getPhotos(it.otherDocumentUrl))
                            }
                        }
                    }
                })

        // Must run after furnishManager is assigned; otherwise the lateinit access throws
        // UninitializedPropertyAccessException.
        initHeaderStatus()

        //相关费用
        tvRelatedCosts.setOnClickListener {
            // The receiving screen reads the id under the same "decorationId" key.
            var bundle = Bundle()
            bundle.putString("decorationId", decorationId)
            readyGo(RelatedCostsActivity::class.java, bundle)
        }
        //装修进度
        tvRenovationProgress.setOnClickListener {
            var bundle = Bundle()
            bundle.putString("decorationId", decorationId)
            readyGo(RenovationProgressActivity::class.java, bundle)
        }
    }

    /**
     * Fetches the deposit detail and sets the status badge from its stage name. A null response
     * changes nothing.
     */
    fun initHeaderStatus(){
        furnishManager.getDepositDetail(decorationId).subscribe(
            object : BaseObserver<DecorationFeeBean>(){
                override fun onError(e: Throwable?) {
                    super.onError(e)
                }

                override fun onNext(t: DecorationFeeBean?) {
                    super.onNext(t)

                    // Logs the whole response as JSON.
                    Log.d("print-->", "onNext: " + Gson().toJson(t))
                    // 竣工验收阶段显示已装修，其余显示装修中
                    t?.let {
                        val stageName = it.stageName
                        Log.d("print-->", "onNext stageName: " + stageName)
                        // Only the exact stage "竣工验收" gives the green "已装修" badge. Every other
                        // stage, including a null stageName, gives the blue "装修中" badge.
                        if("竣工验收".equals(stageName)){
                            tvFurnishStatus.text = "已装修"

                            tvFurnishStatus.background = ContextCompat.getDrawable(
                                mContext, R.drawable.bkg_furnish_status_4);
                            tvFurnishStatus.setTextColor(Color.parseColor("#00c365"))
                        }else {

                            tvFurnishStatus.text = "装修中"

                            tvFurnishStatus.background = ContextCompat.getDrawable(
                                mContext, R.drawable.bkg_furnish_status_6);
                            tvFurnishStatus.setTextColor(Color.parseColor("#1677FF"))
                        }
                    }
                }
            }
        )
    }

    /**
     * Wraps each URL as a Photo whose path is the URL, with zero sizes and type "gif". An empty
     * input gives an empty list, and the result is never null. The click handlers read path back
     * to rebuild the URL list for the zoom viewer.
     */
    fun getPhotos(images:List<String>):List<Photo>?{
        var photos = ArrayList<Photo>()
        images.forEach {
            val photo = Photo(
                null,
                it,
                0L,
                0,
                0,
                0L,
                0L,
                "gif"
            )
            photos.add(photo)
        }
        return photos;
    }

    /**
     * Assigned only in initConstructionDrawingsPicList; reading it before that call throws.
     */
    lateinit var constructionDrawingsImageListAdapter: DeductionImageAdapter
    private fun initConstructionDrawingsPicList() {
        constructionDrawingsImageListAdapter = DeductionImageAdapter(mContext)
        rvConstructionDrawings.adapter = constructionDrawingsImageListAdapter;

        // Adds a 16dp gap both horizontally and vertically between cells.
        rvConstructionDrawings.addItemDecoration(
            GridDividerItemDecoration(
                mContext,
                Dimension.dp2px(16F).toInt(),
                Dimension.dp2px(16F).toInt(),
                true
            )
        )
        rvConstructionDrawings.isFocusable = false
        // Four images per row; a list of 6 URLs takes two rows (4 + 2).
        rvConstructionDrawings.layoutManager = GridLayoutManager(mContext, 4)
        rvConstructionDrawings.setHasFixedSize(true)
        rvConstructionDrawings.adapter = constructionDrawingsImageListAdapter
        // Builds the full URL list from the adapter data and opens the zoom viewer at the tapped
        // index. Taps at positions past the data size are ignored.
        constructionDrawingsImageListAdapter.setOnItemClickListener { view, position ->
            if (position < constructionDrawingsImageListAdapter.data.size) {
                val imgUrls: ArrayList<String> = ArrayList<String>()
                for (item in constructionDrawingsImageListAdapter.data) {
                    imgUrls.add(item.path)
                }
                ImageZoom.show(mContext, position, imgUrls)
            }
        }
        // Registers an empty delete listener, so a delete action on this read-only grid does
        // nothing here.
        constructionDrawingsImageListAdapter.setOnDelChangeListener { }
    }

    /**
     * Same setup and click handling as the drawings grid, fed by the businessLicense URLs.
     */
    lateinit var businessLicenseImageListAdapter: DeductionImageAdapter
    private fun initBusinessLicenseImageListAdapterPicList() {
        businessLicenseImageListAdapter = DeductionImageAdapter(mContext)
        rvBusinessLicense.adapter = businessLicenseImageListAdapter;

        rvBusinessLicense.addItemDecoration(
            GridDividerItemDecoration(
                mContext,
                Dimension.dp2px(16F).toInt(),
                Dimension.dp2px(16F).toInt(),
                true
            )
        )
        rvBusinessLicense.isFocusable = false
        rvBusinessLicense.layoutManager = GridLayoutManager(mContext, 4)
        rvBusinessLicense.setHasFixedSize(true)
        rvBusinessLicense.adapter = businessLicenseImageListAdapter
        businessLicenseImageListAdapter.setOnItemClickListener { view, position ->
            if (position < businessLicenseImageListAdapter.data.size) {
                val imgUrls: ArrayList<String> = ArrayList<String>()
                for (item in businessLicenseImageListAdapter.data) {
                    imgUrls.add(item.path)
                }
                ImageZoom.show(mContext, position, imgUrls)
            }
        }
        businessLicenseImageListAdapter.setOnDelChangeListener { }
    }

    /**
     * Same setup and click handling as the drawings grid, fed by the certifiate URLs.
     */
    lateinit var certificationsImageListAdapter: DeductionImageAdapter
    private fun initCertificationsPicList() {
        certificationsImageListAdapter = DeductionImageAdapter(mContext)
        rvCertifications.adapter = certificationsImageListAdapter;

        rvCertifications.addItemDecoration(
            GridDividerItemDecoration(
                mContext,
                Dimension.dp2px(16F).toInt(),
                Dimension.dp2px(16F).toInt(),
                true
            )
        )
        rvCertifications.isFocusable = false
        rvCertifications.layoutManager = GridLayoutManager(mContext, 4)
        rvCertifications.setHasFixedSize(true)
        rvCertifications.adapter = certificationsImageListAdapter
        certificationsImageListAdapter.setOnItemClickListener { view, position ->
            if (position < certificationsImageListAdapter.data.size) {
                val imgUrls: ArrayList<String> = ArrayList<String>()
                for (item in certificationsImageListAdapter.data) {
                    imgUrls.add(item.path)
                }
                ImageZoom.show(mContext, position, imgUrls)
            }
        }
        certificationsImageListAdapter.setOnDelChangeListener { }
    }

    /**
     * Same setup and click handling as the drawings grid, fed by the otherDocumentUrl URLs.
     */
    lateinit var otherInfoImageListAdapter: DeductionImageAdapter
    private fun initOtherInfoPicList() {
        otherInfoImageListAdapter = DeductionImageAdapter(mContext)
        rvOtherInfo.adapter = otherInfoImageListAdapter;

        rvOtherInfo.addItemDecoration(
            GridDividerItemDecoration(
                mContext,
                Dimension.dp2px(16F).toInt(),
                Dimension.dp2px(16F).toInt(),
                true
            )
        )
        rvOtherInfo.isFocusable = false
        rvOtherInfo.layoutManager = GridLayoutManager(mContext, 4)
        rvOtherInfo.setHasFixedSize(true)
        rvOtherInfo.adapter = otherInfoImageListAdapter
        otherInfoImageListAdapter.setOnItemClickListener { view, position ->
            if (position < otherInfoImageListAdapter.data.size) {
                val imgUrls: ArrayList<String> = ArrayList<String>()
                for (item in otherInfoImageListAdapter.data) {
                    imgUrls.add(item.path)
                }
                ImageZoom.show(mContext, position, imgUrls)
            }
        }
        otherInfoImageListAdapter.setOnDelChangeListener { }
    }

    /**
     * Uses the first entry of the stored address history as the default house. If the history is
     * null or empty, the header and houseId stay unchanged.
     */
    fun address(){
        val historyAddress: List<OwnerUserAddressBean>? =
            PreferenceUtils.getOrgAddressHistory()
        if (historyAddress != null && historyAddress.isNotEmpty()) {
            Logger.e(Gson().toJson(historyAddress));

            // 选择默认
            val defBean = historyAddress[0]
            houseId = defBean.houseId;
            tvName.text = defBean.orgName;
            tvAddress.text = defBean.detailAddr
            // Presets the badge to "装修中" in blue; initHeaderStatus replaces it once the stage is
            // known.
            tvFurnishStatus.text = "装修中"

            tvFurnishStatus.setBackgroundDrawable(resources.getDrawable(R.drawable.bkg_furnish_status_6))
            tvFurnishStatus.setTextColor(Color.parseColor("#1677FF"));

        }
    }

    /**
     * Created in initViewsAndEvents and reused by initHeaderStatus.
     */
    private lateinit var furnishManager : FurnishManager;

    /**
     * Runs on the main thread. Any UpdatesEvent closes the screen, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updatesEvent(updatesEvent: UpdatesEvent) {
        finish()
    }
}
