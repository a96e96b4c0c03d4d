/*
 * Runs a one-shot capture. onResume opens the camera and builds the full-screen preview and the
 * shutter button. The shutter takes a JPEG, and savePicture writes it to a timestamped file in the
 * cache directory, then finishes with that file as the result. camera and preview are set only
 * between onResume and onPause, which stops and releases them, so leaving the screen frees the
 * camera and coming back reopens it.
 */
package com.belvabex.camera

import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import java.io.File
import java.io.FileOutputStream

/**
 * The camera [UamaCamera.start] opens: a full-screen preview with a shutter button; the picture
 * taken is written to a file that is returned under [UamaCamera.EXTRA_IMAGE_FILE].
 */
class UamaCameraActivity : Activity() {

    private var camera: Camera? = null
    private var preview: UamaCameraPreview? = null
    private lateinit var container: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        container = FrameLayout(this)
        setContentView(container)
    }

    override fun onResume() {
        super.onResume()
        // Camera.open() returns null when the device has no back-facing camera and throws when the
        // camera cannot be opened; both cases end as null here.
        val opened = try {
            Camera.open()
        } catch (e: Exception) {
            UamaCamera.log("打开相机发生异常：${e.message}")
            null
        }
        if (opened == null) {
            // No camera to use: the caller gets a cancelled result.
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        camera = opened
        val view = UamaCameraPreview(this, opened)
        preview = view
        // Clears the preview and shutter of an earlier resume, so views do not pile up after a
        // pause and resume.
        container.removeAllViews()
        container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val shutter = Button(this)
        shutter.text = "●"
        shutter.setOnClickListener { takePicture() }
        container.addView(shutter, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
    }

    private fun takePicture() {
        // Does nothing once onPause has released the camera.
        val opened = camera ?: return
        preview?.cancelAutoFocus()
        try {
            // Only the JPEG callback is passed; the shutter and raw callbacks are null.
            // savePicture runs later, after takePicture has returned.
            opened.takePicture(null, null, Camera.PictureCallback { data, _ -> savePicture(data) })
        } catch (e: Exception) {
            UamaCamera.log("拍照发生异常：${e.message}")
        }
    }

    private fun savePicture(data: ByteArray?) {
        if (data == null) {
            return
        }
        // Falls back to the internal cache directory when external storage is unavailable and
        // externalCacheDir is null.
        val dir = externalCacheDir ?: cacheDir
        // Example: a millisecond time of 123456 gives uama_camera_123456.jpg.
        val file = File(dir, "uama_camera_" + System.currentTimeMillis() + ".jpg")
        try {
            // use closes the stream even when write throws.
            FileOutputStream(file).use { it.write(data) }
        } catch (e: Exception) {
            UamaCamera.log("保存图片发生异常：${e.message}")
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        setResult(RESULT_OK, Intent().putExtra(UamaCamera.EXTRA_IMAGE_FILE, file))
        finish()
    }

    override fun onPause() {
        super.onPause()
        preview?.stopPreview()
        // Release lets other apps take the camera, and nulling it makes the shutter do nothing
        // until the next onResume.
        camera?.release()
        camera = null
        preview = null
    }
}
