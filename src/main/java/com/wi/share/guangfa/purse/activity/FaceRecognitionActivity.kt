/*
 * Runs a face-verification screen: the camera takes one photo, which is saved, previewed, and then
 * uploaded together with account data decoded from the intent. The `type` extra, read once in
 * initialized, decides what happens after a successful check. It may open a password screen,
 * return RESULT_OK to the caller, or build an account-opening request that createAccount encrypts
 * and submits. The photo path lives in picUrl, shared by savePic, the retry button and the confirm
 * button. onDestroy releases the camera, and two EventBus handlers close the screen when a
 * wallet-opened event or a PayPwdDto arrives.
 */
package com.wi.share.guangfa.purse.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.hardware.Camera
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hx.communityforhkyn.model.domain.AccountInformationDto
import com.hx.communityforhkyn.model.domain.AccountResultDto
import com.hx.communityforhkyn.model.domain.GFFaceResult
import com.hx.communityforhkyn.model.domain.PayPwdDto
import com.hx.communityforhkyn.model.manager.GfBankManager
import com.braberel.uamautil.common.ToastUtil
import com.orhanobut.logger.Logger
import com.ray.common.ui.activity.BaseActivity
import com.norvarix.guangfa.helper.GfSecretKey
import com.selsatra.model.base.utils.DESUtil
import com.selsatra.model.base.utils.DateFormats
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.PreferenceUtils
import com.belvabex.common.utils.Tool
import com.belvabex.user.R
import com.belvabex.user.view.face.BitmapUtils
import com.belvabex.user.view.face.CameraHelper
import com.belvabex.user.view.face.FileUtil
import com.belvabex.user.view.face.log
import com.belvabex.user.view.face.toast
import com.wi.share.guangfa.purse.entity.OpenWalletEvent
import com.wi.share.guangfa.purse.helper.RiskControlHelper
import com.wi.share.guangfa.purse.utils.ToastUtils

import java.io.File
import java.util.Calendar
import java.util.TimeZone

import kotlin.concurrent.thread

import kotlinx.android.synthetic.main.activity_face_recognition.*

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.buffer
import okio.sink

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException

import rx.Observer

/**
 * 人脸识别
 */
@Route(path = "/guangfa_purse/FaceRecognitionActivity")
class FaceRecognitionActivity : BaseActivity() {

    /**
     * Account data decoded from the gf_data JSON. It supplies the name and ID number for the face
     * upload and every field of both account-opening requests.
     */
    lateinit var accInfo:AccountInformationDto
    /**
     * Selects the follow-up action after a successful face check. It stays -1 when the intent has
     * no "type" extra, which lands in the final else branch.
     */
    private var type = -1
    private lateinit var gf_data : String

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_face_recognition
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        initialized()
    }

    private lateinit var mLocationClient: AMapLocationClient
    lateinit var mCameraHelper: CameraHelper
    /**
     * Absolute path of the saved photo. An empty value means no photo is ready, and the confirm
     * button then does nothing.
     */
    var picUrl: String = ""
    /**
     * Sets up the screen in a fixed order: read the intent extras, size the preview, attach the
     * camera callback, then wire the three buttons. The camera helper must exist before the
     * take-photo button can be used.
     */
    fun initialized(){
        setTitle("人脸认证")

        type = intent.getIntExtra("type", -1);
        gf_data = intent.getStringExtra("gf_data")
        Log.i("demo","gf_data length-->"+gf_data.length)
        // Decoding is skipped for an empty string, so accInfo is only set when the extra carries
        // JSON.
        if(!TextUtils.isEmpty(gf_data)) {
            var gson = Gson()
            accInfo = gson.fromJson(gf_data,AccountInformationDto::class.java)
        }

        val deviceWidth = windowManager.defaultDisplay.width
        // The preview and the overlay icon are both made into a square as wide as the display. For
        // a 1080-pixel display both become 1080×1080, and the icon is centred with the fixed
        // margins below.
        surfaceView.resize(deviceWidth, deviceWidth)
        val layoutParams = FrameLayout.LayoutParams(deviceWidth, deviceWidth, Gravity.CENTER)
        layoutParams.topMargin = 45
        layoutParams.leftMargin = 44
        layoutParams.rightMargin = 44
        iv_icon.layoutParams = layoutParams
        mCameraHelper = CameraHelper(this, surfaceView)
        mCameraHelper.addCallBack(object : CameraHelper.CallBack {
            override fun onPreviewFrame(data: ByteArray?) {
            }

            override fun onFaceDetect(faces: ArrayList<RectF>) {

            }

            // Only the captured photo matters here. Preview frames and face rectangles are
            // ignored.
            override fun onTakePic(data: ByteArray?) {
                savePic(data)
            }
        })

        rl_takphoto.setOnClickListener {
            // Double taps in quick succession are dropped, so a second capture is not started
            // before the first is handled.
            if(!Tool.isFastDoubleClick()){
                mCameraHelper.takePic()
            }
        }

        // Retry deletes the previous photo file, clears picUrl and switches back to the capture
        // layout, so a stale path is never uploaded.
        tv_try.setOnClickListener {
            rl_resultLayout.visibility = View.GONE
            rl_takeLayout.visibility = View.VISIBLE
            com.belvabex.common.utils.FileUtil.deleteFile(picUrl)
            picUrl = ""
        }

        tv_sure.setOnClickListener {
            if(TextUtils.isEmpty(picUrl)){
                return@setOnClickListener
            }

            //流水号：时间加六位随机数
            val ca = Calendar.getInstance()
            ca.timeZone = TimeZone.getTimeZone("GMT+8:00")
            val dateStr = DateFormats.getTimeStr(ca.time, DateFormats.SIGN_UP_TIME_FORMAT)
            // Math.random() is in [0, 1), so ss is in [100000, 1000000) and its integer part has
            // six digits. For example, 0.5 gives 5.5 × 100000 = 550000.0, and splitting at "."
            // keeps "550000", which is appended to the formatted date.
            val ss = (1 + Math.random() * 9) * 100000
            val accidentTo = dateStr + "" + ss.toString().split(".")[0]
            Logger.e("To 长度：${accidentTo.length}" )

            val cover = RequestBody.create(MediaType.parse("image/*"), File(picUrl))
            val params = mutableMapOf<String, RequestBody>()
            // The map key closes the name's quote and appends a filename attribute, so wherever
            // the key is written into a part header, the upload also carries the photo's file
            // name.
            params["faceImage\"; filename=\"" +  File(picUrl).name + "\""] = cover
            showLoading(true)
            GfBankManager()
                .submitNewFaceRecognize("120", accInfo.idCardDto.name, accInfo.idCardDto.idNumber,"10100","770","10011",accidentTo ,if(type==0) "1" else "0" ,params)
                .subscribe(object : Observer<GFFaceResult> {
                    override fun onNext(t: GFFaceResult?) {
                        showLoading(false)
                        Logger.e(t.toString())
                        Logger.e("type:$type")
                        // Only errorCode "0000" counts as a passed face check. Any other code, or
                        // a null result, shows the server's message.
                        if(t?.errorCode == "0000"){
                            if (type ==0){
                                ArouterUtils.startActivity("/guangfa_purse/SetTransactionPasswordActivity")
                            }
                            else if (type==1){
                                //提交到后台注册
                                Logger.e("提交到后台注册了")
                                // Type 1 builds the full account-opening request with occupation,
                                // address and ID-image data.
                                submitCreateAccount()

                               }
                            else if(type==4){
                                //展示开通三类卡
                                Logger.e("开通三类卡")
                                // Type 4 builds the shorter request with accountOpenType 3.
                                bank3Card()

                            }
                            else if(type==2){
                                ArouterUtils.startActivity("/guangfa_purse/SetUpPaymentPasswordActivity")
                                // The PayPwdDto event is posted so that any screen subscribed to
                                // it, including this one through passwordChange, can close.
                                EventBus.getDefault().post(PayPwdDto())
                                finish()
                            }
                            else if(type==3){
                                var bundle = Bundle()
                                val intent = Intent()
                                intent.putExtras(bundle)
                                // Types 3 and 6 hand an empty result back to the caller that
                                // started this screen for a result.
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                            else if(type==5){
                                var bundle = Bundle()
                                bundle.putInt("type",type)
                                // Type 5 passes its type on to the payment-password screen and
                                // does not finish this activity.
                                ArouterUtils.startActivity("/guangfa_purse/SetUpPaymentPasswordActivity",bundle)

                            }
                            else if (type == 6){
                                var bundle = Bundle()
                                showMsg("场管预定")
                                val intent = Intent()
                                intent.putExtras(bundle)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                            else {
                                ToastUtils.showTextToast(mContext,t?.message)
                            }
                        } else {
                            ToastUtils.showTextToast(mContext,t?.message)
                        }
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        showLoading(false)
                        ToastUtils.showTextToast(mContext,e?.message)
                    }
                })
        }

    }

    private fun requestLocation() {
        try {
            mLocationClient = AMapLocationClient(applicationContext)
            //设置定位监听
            mLocationClient.setLocationListener(object : AMapLocationListener {
                override fun onLocationChanged(location: AMapLocation?) {
                    Log.d("print-->", "FaceRecognitionActivity onLocationChanged: ")
                    if (null != location) {
                        val lat = location.latitude
                        val lng = location.longitude
                        Logger.e("纬度：$lat 经度：$lng")
                    }
                }
            })
            //初始化AMapLocationClientOption对象
            val mLocationOption = AMapLocationClientOption()
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            mLocationOption.setNeedAddress(true)
            mLocationOption.isOnceLocation = false
            mLocationOption.isWifiScan = true
            mLocationOption.isMockEnable = false
            mLocationOption.setInterval(2000L)
            mLocationOption.isNeedAddress = true
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption)
            //启动定位
            mLocationClient.startLocation()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds the accountOpenType 3 request. cardType is 2 when the bound card's type is "贷记卡" and
     * 1 otherwise. cvn2 and expired are only added for type 2. Any exception shows a toast and
     * returns before anything is submitted.
     */
    internal fun bank3Card(){

        var params = org.json.JSONObject()
        try {
            params.put("mobileNo", accInfo.bindCardDto.mobileNumber)
            params.put("certNo", accInfo.idCardDto.idNumber)
            params.put("bindingCardNo", accInfo.bindCardDto.bindCardNo)
            params.put("cardType", if (accInfo.bindCardDto.cardType == "贷记卡") 2 else 1);   //1：借记卡；2：贷记卡
            if (accInfo.bindCardDto.cardType == "贷记卡") {
                params.put("cvn2", accInfo.bindCardDto.cvn2)
                params.put("expired", accInfo.bindCardDto.expired)
            }
            params.put("accountOpenType", 3);   //开通类型
            params.put("custName", accInfo.idCardDto.name)
            params.put("smsCode", accInfo.bindCardDto.msgCode)
            params.put("orgQryId", accInfo.bindCardDto.msgCodeCheckId)    //存储 短信验证码 返回参数
            params.put("deviceType", 1)

            // 风险控制数据
            val riskControl = RiskControlHelper.getRiskControl()
            Logger.e(riskControl.toString())
            // Every risk-control key is copied in as a string value. A key with the same name as a
            // field above replaces that field.
            riskControl.keys().forEach { key ->
                params.put(key, riskControl.get(key).toString())
            }

        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showTextToast(mContext, e.message)
            return
        }

        createAccount(params.toString())
    }

      /**
       * Builds the accountOpenType 2 request from the card, ID, occupation, region and ID-image
       * sections of accInfo, and always includes cvn2 and expired. sex is only added when the ID
       * number is non-empty.
       */
      internal fun submitCreateAccount() {
        val params = org.json.JSONObject()
        try {
            params.put("mobileNo", accInfo.bindCardDto.mobileNumber)
            params.put("certNo", accInfo.idCardDto.idNumber)
            params.put("bindingCardNo", accInfo.bindCardDto.bindCardNo)
            if(accInfo.bindCardDto.cardType =="贷记卡"){
                params.put("cardType", 2)
            }
            else{
                params.put("cardType", 1)
            }
            params.put("cvn2", accInfo.bindCardDto.cvn2)
            params.put("expired", accInfo.bindCardDto.expired)
            params.put("accountOpenType", 2)   //开通类型
            params.put("custName", accInfo.idCardDto.name)
            params.put("career",accInfo.professionDto.codeParent)
            params.put("secondOccupation",accInfo.professionDto.codeChild)
            params.put("validStart",accInfo.idCardDto.signDate)
            params.put("address", accInfo.regionDto.address)
            params.put("province", accInfo.regionDto.province.regionCode)
            params.put("city", accInfo.regionDto.city.regionName)
            params.put("cnty",accInfo.regionDto.region.regionName)
            params.put("imageDataNo", accInfo.idCardImageDto.imageDataNo)
            val idNumber = accInfo.idCardDto.idNumber
            if (!TextUtils.isEmpty(idNumber)) {
                params.put("sex", judgeGender(idNumber))
            }
            params.put("smsCode", accInfo.bindCardDto.msgCode)
            params.put("orgQryId", accInfo.bindCardDto.msgCodeCheckId)    //存储 短信验证码 返回参数
            params.put("isOCR", "1")
            params.put("certValidPeriod", accInfo.idCardDto.expiryDate)

            params.put("channelFlowType", "1")
            params.put("imageSourceId", "1")
            params.put("cardImg", PreferenceUtils.getReverseImageUrl());//反面图片路径
            params.put("cardBackImg", PreferenceUtils.getFrontImageUrl()); //正面图片路径

        }
        catch (e : JSONException){
            e.printStackTrace()
        }
        Logger.e("submitCreateAccount")
        createAccount(params.toString())
    }
    /**
     * Encrypts the request JSON with DES using the key from GfSecretKey, then submits it. Success
     * needs errorCode "0000" or "0" and merchantNum "770". It then opens the result screen with
     * certNo and stype 1, posts OpenWalletEvent and closes this screen. Every other response shows
     * errorMsg.
     */
    fun createAccount(data :String){
        Logger.e("####")
        val gfBankManager = GfBankManager()
        val secretKey = GfSecretKey.getSecretKey(mContext)
        showLoading(true)
        gfBankManager.submitCreateAccount(DESUtil.encrypt(secretKey, data))
                .subscribe(object : BaseActivity.BaseObserver<AccountResultDto>() {

                    override fun onNext(t: AccountResultDto) {
                        super.onNext(t)
                        Logger.e(t.toString())

                        if (t!=null && (t.errorCode =="0000" || t.errorCode=="0")) {
                            if (t!=null&&t.merchantNum =="770"){
                                Logger.e("-----成功了--------")
                                var bundle = Bundle()
                                bundle.putString("certNo",accInfo.idCardDto.idNumber)
                                bundle.putInt("stype",1)
                                ArouterUtils.startActivity("/guangfa_purse/DealResultActivity",bundle)
                                EventBus.getDefault().post(OpenWalletEvent())
                                finish()
                            }
                            else{

                                    Logger.e("-----失败了--------")
                                    ToastUtil.show(mContext,t.errorMsg)

                            }
                        } else {
                            Logger.e("-----失败了--------")

                            ToastUtil.show(mContext,t.errorMsg)
                        }
                    }

                    override fun onCompleted() {
                        super.onCompleted()
                        // The loading indicator shown before the request is hidden here, after a
                        // completed call.
                        showLoading(false)

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        val message = e.message
                        Logger.e(message.toString())

                    }
                })
    }
/**
 * Reads one parity digit: the second-to-last character of an 18-character ID number, otherwise the
 * last character. An odd digit gives "1" and an even digit gives "2". For example, an 18-character
 * number ending in "37" reads '3', which is odd, so it returns "1".
 */
fun judgeGender(idNumber:String):String?{
    var judgeNumber = 1
    if(idNumber.length==18){
        judgeNumber = Integer.parseInt(idNumber[idNumber.length-2].toString())
    }
    else{
        judgeNumber = Integer.parseInt(idNumber[idNumber.length-1].toString())
    }

    var sex:String=""
    if(judgeNumber%2==1){
        sex = "1"  //男
    }
    else{
        sex = "2"  // 女
    }
    return sex
}
    /**
     * 保存图片并显示
     */
    private fun savePic(data: ByteArray?) {
        // Decoding, rotating and writing the image run on a worker thread. Only the view changes
        // and toasts go back to the UI thread.
        thread {
            try {
                val startTime = System.currentTimeMillis()
                val picFile = FileUtil.createCameraFile()
                if (picFile != null && data != null) {
                    val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                    // Front-camera frames are rotated 270° and then mirrored, while back-camera
                    // frames are rotated 90°, so the saved photo appears upright.
                    val newBitmap = if(mCameraHelper.mCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT){
                        BitmapUtils.mirror(BitmapUtils.rotate(bitmap, 270f))
                    }else{
                        BitmapUtils.rotate(bitmap, 90f)
                    }
                    // The bitmap is re-encoded through BitmapUtils.toByteArray and written with an
                    // okio buffered sink. close() flushes the bytes to the file before the path is
                    // published.
                    picFile.sink().buffer()
                            .write(BitmapUtils.toByteArray(newBitmap))
                            .close()
                    runOnUiThread {
                        // picUrl is set on the UI thread before the result layout appears, so the
                        // confirm button sees the new path.
                        picUrl = picFile.absolutePath
                        if(!TextUtils.isEmpty(picFile.absolutePath)) {

                            rl_resultLayout.visibility = View.VISIBLE
                            rl_takeLayout.visibility = View.GONE
                            Glide.with(this).load(picFile.absolutePath).into(iv_takeResult)
                        }

                        log("图片已保存! 耗时：" + (System.currentTimeMillis() - startTime) + "    路径：  " + picFile.absolutePath)
                    }
                } else {
                    // Reached when the camera file cannot be created or no image data arrived. No
                    // path is stored, so confirm stays inert.
                    runOnUiThread { toast(this@FaceRecognitionActivity, "保存图片失败！") }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread { toast(this@FaceRecognitionActivity, "保存图片失败！+" + e.message) }
            }

        }

    }

    override fun onDestroy() {
        // The camera is released before the superclass teardown, so it is not held after the
        // activity is destroyed.
        mCameraHelper.releaseCamera()
        super.onDestroy()
    }

    /**
     * Closes this screen on the main thread when an OpenWalletEvent is posted, including the one
     * createAccount posts after a successful opening.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenWalletEvent(event: OpenWalletEvent?) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun passwordChange(event: PayPwdDto?) {
        finish()
    }
}
