/*
 * Ties the camera to the SurfaceView's life. surfaceCreated opens a camera if none is held and
 * starts the preview, and surfaceDestroyed releases it. Opening prefers mCameraFacing and falls
 * back to the back camera. It sets up frame and face callbacks that forward to the one CallBack
 * set by addCallBack. takePic blocks overlapping shots through isTaking and restarts the preview
 * after each one.
 */
package com.belvabex.user.view.face

import android.app.Activity
import android.graphics.RectF
import android.hardware.Camera
import android.view.SurfaceHolder
import android.view.SurfaceView

/**
 * Opens the camera (the front one when there is one) onto the SurfaceView, and hands the preview
 * frames, the faces it detects and the pictures taken to the CallBack.
 */
class CameraHelper(private val activity: Activity, private val surfaceView: SurfaceView) {

    interface CallBack {
        fun onPreviewFrame(data: ByteArray?)
        fun onFaceDetect(faces: ArrayList<RectF>)
        fun onTakePic(data: ByteArray?)
    }

    private var mCamera: Camera? = null
    private var mCallBack: CallBack? = null
    /**
     * Public so the caller can choose a side before the surface exists. openCamera changes it to
     * CAMERA_FACING_BACK when no camera faces the chosen way.
     */
    var mCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT
    private var isTaking = false

    init {
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // Reopens only when no camera is held. The preview is started on every new surface
                // because it is bound to the holder.
                if (mCamera == null) {
                    openCamera()
                }
                startPreview()
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                releaseCamera()
            }
        })
    }

    fun addCallBack(callBack: CallBack) {
        mCallBack = callBack
    }

    private fun openCamera() {
        if (!hasCamera(mCameraFacing)) {
            mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK
        }
        // Camera.open throws a RuntimeException when the camera is busy or denied. mCamera then
        // stays null, each later ?. call does nothing, and takePic reports null.
        mCamera = try {
            Camera.open(mCameraFacing)
        } catch (e: RuntimeException) {
            log("打开相机失败: " + e.message)
            null
        }
        // Rotates only the on-screen preview; the frame data and the picture bytes keep the
        // sensor's orientation.
        mCamera?.setDisplayOrientation(90)
        mCamera?.setPreviewCallback { data, _ -> mCallBack?.onPreviewFrame(data) }
        mCamera?.setFaceDetectionListener { faces, _ ->
            val rects = ArrayList<RectF>()
            // Camera.Face rects use the driver's -1000..1000 coordinate space, not view pixels, so
            // receivers must map them.
            faces?.forEach { rects.add(RectF(it.rect)) }
            mCallBack?.onFaceDetect(rects)
        }
    }

    private fun hasCamera(facing: Int): Boolean {
        val info = Camera.CameraInfo()
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, info)
            if (info.facing == facing) {
                return true
            }
        }
        return false
    }

    private fun startPreview() {
        try {
            mCamera?.setPreviewDisplay(surfaceView.holder)
            mCamera?.startPreview()
            // Face detection starts only when the parameters report at least one detectable face,
            // since startFaceDetection rejects cameras without support.
            if ((mCamera?.parameters?.maxNumDetectedFaces ?: 0) > 0) {
                mCamera?.startFaceDetection()
            }
        } catch (e: Exception) {
            log("相机预览失败: " + e.message)
        }
    }

    /** Takes a picture; the JPEG goes to CallBack.onTakePic (null when the camera is not open). */
    fun takePic() {
        val camera = mCamera
        if (camera == null) {
            mCallBack?.onTakePic(null)
            return
        }
        // While a shot is in progress, further calls return without calling back.
        if (isTaking) {
            return
        }
        isTaking = true
        // Taking a picture stops the preview, so the preview is restarted before the JPEG bytes
        // are handed on.
        camera.takePicture(null, null) { data, cam ->
            isTaking = false
            startPreview()
            mCallBack?.onTakePic(data)
        }
    }

    fun releaseCamera() {
        // The frame callback is removed before release so no frame reaches mCallBack from a
        // released camera.
        mCamera?.setPreviewCallback(null)
        mCamera?.stopPreview()
        mCamera?.release()
        mCamera = null
        isTaking = false
    }
}
