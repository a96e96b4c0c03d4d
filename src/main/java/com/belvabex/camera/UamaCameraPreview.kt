/*
 * Shows a live Camera preview on a SurfaceView and keeps refocusing it. Every surface size or
 * format change stops and restarts the preview. startPreview begins a focus loop only in auto or
 * macro mode: each autoFocus result reposts autoFocusRunnable, and cancelAutoFocus ends the loop.
 * Every Camera call catches its exceptions and only logs them, and only when UamaCamera.logEnabled
 * is set.
 */
package com.belvabex.camera

import android.content.Context
import android.hardware.Camera
import android.view.SurfaceHolder
import android.view.SurfaceView

/**
 * The view only uses mCamera; it never opens or releases it.
 */
class UamaCameraPreview(context: Context, private val mCamera: Camera) : SurfaceView(context), SurfaceHolder.Callback {

    // 对焦回调
    private val autoFocusCallback: Camera.AutoFocusCallback = Camera.AutoFocusCallback { success: Boolean, _: Camera? ->
        // 对焦成功后两秒再次对焦，失败则500毫秒后重试
        if (success) postDelayed(autoFocusRunnable, 2000) else postDelayed(autoFocusRunnable, 500)
    }
    /**
     * Together with autoFocusCallback this forms the focus loop: each run starts one autoFocus,
     * and its result posts this runnable again until cancelAutoFocus removes it.
     */
    private val autoFocusRunnable: Runnable = Runnable {
        try {
            mCamera.autoFocus(autoFocusCallback)
        } catch (e: Exception) {
            UamaCamera.log("自动对焦发生异常: ${e.message}")
        }
    }

    /**
     * 初始化holder，注册surface回调
     */
    init {
        // After registration, surfaceChanged drives the preview, so nothing starts until the
        // surface has a size.
        holder.addCallback(this)
    }

    /**
     * 停止预览
     */
    fun stopPreview() {
        UamaCamera.log("**********停止预览开始**********")
        // 停止一直对焦
        cancelAutoFocus()
        // 停止预览
        try {
            // cancelAutoFocus runs first, so the loop has no queued run left that would call
            // autoFocus on a stopped preview.
            mCamera.stopPreview()
            UamaCamera.log("停止预览成功")
        } catch (e: Exception) {
            UamaCamera.log("停止预览发生异常：${e.message}")
        }
        UamaCamera.log("**********停止预览结束**********")
    }

    /**
     * 取消自动对焦
     */
    fun cancelAutoFocus() {
        // 停止对焦操作
        removeCallbacks(autoFocusRunnable)
        try {
            mCamera.cancelAutoFocus()
            UamaCamera.log("取消自动对焦成功")
        } catch (e: Exception) {
            UamaCamera.log("取消自动对焦发生异常：${e.message}")
        }
    }

    /**
     * 开始预览
     */
    fun startPreview() {
        // 开始预览
        try {
            // The holder is attached before startPreview. If either call throws, the focus step
            // below still runs.
            mCamera.setPreviewDisplay(holder)
            mCamera.startPreview()
        } catch (e: Exception) {
            UamaCamera.log("启动预览发生异常：${e.message}")
        }
        // 自动对焦
        val parameters = runCatching { mCamera.parameters }.getOrNull()
        try {
            // Only FOCUS_MODE_AUTO or FOCUS_MODE_MACRO starts the loop; any other mode gets no
            // autoFocus calls.
            if (parameters?.focusMode == Camera.Parameters.FOCUS_MODE_AUTO
                    || parameters?.focusMode == Camera.Parameters.FOCUS_MODE_MACRO) mCamera.autoFocus(autoFocusCallback)
        } catch (e: Exception) {
            UamaCamera.log("首次自动对焦发生异常：${e.message}")
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
        UamaCamera.log("surface changed")
        // With no surface there is nothing to draw into, so the preview is left as it is.
        if (holder?.surface == null) {
            return
        }
        // Stopping first removes any queued focus run, so the restart does not leave two focus
        // loops running.
        stopPreview()
        startPreview()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder?) {
        UamaCamera.log("surface destroyed")
    }

    override fun surfaceCreated(holder: SurfaceHolder?) {
        UamaCamera.log("surface created")
    }

}
