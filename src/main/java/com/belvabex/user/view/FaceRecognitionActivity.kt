/*
 * Screen that shows a square camera preview, takes a photo on tap, and writes it to a file on a
 * background thread after rotating it, and also mirroring it for the front camera. After saving,
 * it switches to a result view: retry deletes the file and returns to capture, and confirm returns
 * the path under "url" with result code 112. picUrl links the two views and is written only on the
 * UI thread once the file is saved.
 */
package com.belvabex.user.view

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.hardware.Camera
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.utils.FileUtil
import com.belvabex.common.utils.Tool
import com.belvabex.user.R
import com.belvabex.user.view.face.BitmapUtils
import com.belvabex.user.view.face.CameraHelper
import com.belvabex.user.view.face.log
import com.belvabex.user.view.face.toast
import kotlinx.android.synthetic.main.activity_face_recognition.*
import kotlin.concurrent.thread
import okio.buffer
import okio.sink

/**
 * 人脸识别页面
 */
class FaceRecognitionActivity : BaseActivity() {

    var picUrl = ""

    override fun getLayoutId(): Int = R.layout.activity_face_recognition

    override fun initialized() {
        // The preview and the overlay icon both use the display width for width and height, so
        // they form a square.
        val width = windowManager.defaultDisplay.width
        surfaceView.resize(width, width)

        val layoutParams = FrameLayout.LayoutParams(width, width, Gravity.CENTER)
        layoutParams.topMargin = 45
        layoutParams.leftMargin = 44
        layoutParams.rightMargin = 44
        iv_icon.layoutParams = layoutParams

        // mCameraHelper is lateinit, so onDestroy depends on this assignment having already run.
        mCameraHelper = CameraHelper(this, surfaceView)
        mCameraHelper.addCallBack(object : CameraHelper.CallBack {
            override fun onFaceDetect(faces: ArrayList<RectF>) {}
            override fun onTakePic(data: ByteArray?) {
                savePic(data)
            }
            override fun onPreviewFrame(data: ByteArray?) {}
        })

        rl_takphoto.setOnClickListener {
            // Rapid repeated taps are ignored, so a double tap starts only one capture.
            if (!Tool.isFastDoubleClick()) {
                mCameraHelper.takePic()
            }
        }
        tv_try.setOnClickListener {
            rl_resultLayout.visibility = View.GONE
            rl_takeLayout.visibility = View.VISIBLE
            FileUtil.deleteFile(picUrl)
            picUrl = ""
        }
        tv_sure.setOnClickListener {
            // Confirm does nothing until a photo has been saved and picUrl is set.
            if (!TextUtils.isEmpty(picUrl)) {
                val intent = Intent()
                intent.putExtra("url",picUrl)
                setResult(112, intent)
                finish()
            }

        }
        iv_back.setOnClickListener {
            finish()
        }
    }

    lateinit var mCameraHelper: CameraHelper

    private fun savePic(data: ByteArray?) {
        thread {
            try {
                val temp = System.currentTimeMillis()
                val picFile = com.belvabex.user.view.face.FileUtil.createCameraFile()
                if (null != picFile && null != data) {
                    val rawBitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                    // Front-camera frames are rotated by 270 degrees and then mirrored; frames
                    // from any other camera are rotated by 90 degrees.
                    val resultBitmap = if (mCameraHelper.mCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        BitmapUtils.mirror(BitmapUtils.rotate(rawBitmap, 270f))
                    } else {
                        BitmapUtils.rotate(rawBitmap, 90f)
                    }
                    // use closes the buffered sink even when the write throws.
                    picFile.sink().buffer().use { it.write(BitmapUtils.toByteArray(resultBitmap)) }

                    // Views and picUrl change only on the UI thread, never on the worker thread
                    // that wrote the file.
                    this.runOnUiThread {
                        picUrl = picFile.absolutePath
                        if (!TextUtils.isEmpty(picFile.absolutePath)) {
                            rl_resultLayout.visibility = View.VISIBLE
                            rl_takeLayout.visibility = View.GONE
                            Glide.with(this).load(picFile.absolutePath).into(iv_takeResult)
                        }
                        log("图片已保存! 耗时：${System.currentTimeMillis() - temp}    路径：  ${picFile.absolutePath}")
                    }
                } else {
                    // Reached when no file could be created or the camera delivered no data.
                    this.runOnUiThread { toast(this, "保存图片失败！") }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure while decoding, transforming or writing reports its message in a
                // toast on the UI thread.
                this.runOnUiThread {
                    toast(this,"保存图片失败！+" + e.message)
                }
            }

        }
    }

    /**
     * 销毁
     */
    override fun onDestroy() {
        // The camera is released before the base class finishes its own teardown.
        mCameraHelper.releaseCamera()
        super.onDestroy()
    }

}
