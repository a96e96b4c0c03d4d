/*
 * Shows a renovation's site lead and worker list, fetched by decoration id, and opens an ID-card
 * entry screen to add or edit people. The decoration id read from the extras goes into every
 * launch bundle and into the detail fetch. Any return carrying REQUEST_CODE_ADD triggers a fresh
 * fetch, so the list reflects edits. Leaving by the title back button, the system back key or the
 * submit button finishes the screen and then posts an UpdatesEvent.
 */
package com.wi.share.guangfa.furnish.activity

import android.graphics.Bitmap
import android.content.Intent
import android.os.Bundle
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.google.gson.Gson
import com.hx.communityforhkyn.model.domain.AppDecorationDetailDto
import com.hx.communityforhkyn.model.event.UpdatesEvent
import com.hx.communityforhkyn.model.manager.FurnishManager
import com.orhanobut.logger.Logger
import com.ray.common.ui.activity.BaseActivity
import com.selsatra.common.utlis.Toasts
import com.selsatra.model.base.event.ModelEventBus
import com.wi.share.guangfa.furnish.R
import com.wi.share.guangfa.furnish.adapter.StaffAdapter
import kotlinx.android.synthetic.main.activity_add_construction_staff.*

class AddConstructionStaffActivity : BaseActivity() {
    lateinit var staffAdapter: StaffAdapter
    // Starts empty and is passed on unchanged to every launched screen and to the detail fetch.
    private var decorationId: String = ""
    private lateinit var furnishManager: FurnishManager
    // Holds the first scene charger from the latest fetch, or null when that list is empty or
    // missing.
    var sceneCharger: AppDecorationDetailDto.WorkerListDTO? = null
    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_add_construction_staff
    }

    override fun getBundleExtras(extras: Bundle?) {
        super.getBundleExtras(extras)
        // When extras is null the safe call yields null, and toString() turns that into the text
        // "null", not an empty string.
        decorationId = extras?.getString(DecorationId, "").toString()
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        setTitle("资料填写")
        furnishManager = FurnishManager()
        staffAdapter = StaffAdapter(mContext)
        rvStaff.adapter = staffAdapter
        rvStaff.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        llAdd.setOnClickListener {
            val bundle = Bundle()
            // An add passes PersonType 3 with no OperationType. The row edit below also passes
            // OperationType 3 and the tapped item.
            bundle.putInt(PersonType, 3)
            bundle.putString(DecorationId, decorationId)
            readyGoForResult(AddConstructionStaffIdCardActivity::class.java, REQUEST_CODE_ADD, bundle)
        }
        // Edits reuse REQUEST_CODE_ADD, so returning from either an add or an edit refetches the
        // list.
        staffAdapter.setOnItemClickListener { view, position ->
            val item = staffAdapter.getItem(position)
            val bundle = Bundle()
            bundle.putInt(PersonType, 3)
            bundle.putInt(OperationType, 3)
            bundle.putString(DecorationId, decorationId)
            // The tapped row's DTO is parcelled under the literal key "WorkerListDTO", which the
            // launched screen must read back under that same key.
            bundle.putParcelable("WorkerListDTO", item)
            Logger.e("编辑之前的数据施工人员数据：" + Gson().toJson(item))
            readyGoForResult(AddConstructionStaffIdCardActivity::class.java, REQUEST_CODE_ADD, bundle)
        }
        llAddPersonInCharge.setOnClickListener {
            // The add flow opens only while the name still shows the placeholder, meaning no fetch
            // has filled in a lead.
            if (tvName.text.toString() == "去添加") {
                val bundle = Bundle()
                bundle.putInt(PersonType, 1)
                bundle.putString(DecorationId, decorationId)
                // This launch uses readyGo with no request code, so returning from it does not
                // trigger the onActivityResult refetch.
                readyGo(AddConstructionStaffIdCardActivity::class.java, bundle)
            } else {
                Toasts.showToast(mContext, "只能修改施工人员")
            }
        }
        tvApplyForRenovation.setOnClickListener {
            // Submitting sends nothing from this screen; it only shows a toast, closes and posts
            // the update event.
            Toasts.showToast(mContext, "提交成功")
            finish()
            ModelEventBus.post(UpdatesEvent())
        }
        getAppDecorationDetail()
    }

    override fun onTitleLeftClick(view: View?) {
        finish()
        ModelEventBus.post(UpdatesEvent())
    }

    override fun onBackPressed() {
        finish()
        ModelEventBus.post(UpdatesEvent())
    }

    // 根据装修id获取装修详情
    private fun getAppDecorationDetail() {
        furnishManager.getAppDecorationDetail(decorationId)
                .subscribe(object : BaseObserver<AppDecorationDetailDto>() {
                    override fun onNext(t: AppDecorationDetailDto?) {
                        super.onNext(t)
                        val sceneChargerList = t?.sceneChargerList
                        // Only the first scene charger is read; with none yet, the add placeholder
                        // is kept and only the worker list is shown.
                        sceneCharger = sceneChargerList?.firstOrNull()
                        if (sceneCharger == null) {
                            staffAdapter.setData(t?.workerList)
                            return
                        }
                        // The name and role labels are filled through the formart_string resource.
                        // The role uses the worker caption when the charger's type is 3 and the
                        // lead caption otherwise.
                        tvName.text = mContext.getString(R.string.formart_string, sceneChargerList?.get(0)?.name)
                        tvPrincipal.text = mContext.getString(R.string.formart_string, if (sceneChargerList?.get(0)?.type == 3) "施工人员" else "负责人")
                        //设置头像
                        val requestOptions = RequestOptions().centerCrop()
                        // The custom target replaces the loaded bitmap with a circular drawable
                        // instead of letting the view show the square image.
                        Glide.with(mContext).asBitmap().load(sceneChargerList?.get(0)?.headerImg).apply(requestOptions).into(object : BitmapImageViewTarget(ivAvatar as ImageView) {
                            override fun setResource(resource: Bitmap?) {
                                val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.resources, resource)
                                circularBitmapDrawable.isCircular = true
                                ivAvatar.setImageDrawable(circularBitmapDrawable)
                            }
                        })
                        // The worker list is set in both branches, here only after the lead header
                        // has been filled.
                        staffAdapter.setData(t?.workerList)
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode and data are ignored, so any return for this code refetches, including a
        // cancelled one.
        if (REQUEST_CODE_ADD == requestCode) {
            getAppDecorationDetail()
        }
    }

    companion object {
        const val REQUEST_CODE_ADD = 0x321
        const val HouseId = "houseId"
        const val PersonType = "PersonType"
        const val OperationType = "OperationType"
        const val DecorationId = "decorationId"
    }
}
