package com.belvabex.camera

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import android.util.Log
import java.io.File

object UamaCamera {

    private const val TAG = "UamaCamera"

    /**
     * 是否开启日志
     */
    @JvmStatic
    var logEnabled = false

    /**
     * 需要获取的图片文件，返回时通过[Intent.getSerializableExtra]获取
     */
    const val EXTRA_IMAGE_FILE = "image_file"

    /**
     * 打印日志
     * @param message 日志内容
     */
    internal fun log(message: String) {
        // Debug output is written only when logEnabled is set.
        if (logEnabled) {
            Log.d(TAG, message)
        }
    }

    /**
     * 启动自定义相机
     * @param activity 页面
     * @param requestCode 请求码
     */
    @JvmStatic
    fun start(activity: Activity, requestCode: Int) {
        // The result image arrives in onActivityResult under EXTRA_IMAGE_FILE.
        val intent = Intent(activity, UamaCameraActivity::class.java)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * 启动自定义相机
     * @param fragment 碎片
     * @param requestCode 请求码
     */
    @JvmStatic
    fun start(fragment: Fragment, requestCode: Int) {
        // A fragment not attached to a context cannot start the camera, so the call is silently
        // skipped.
        val context = fragment.context
        if (context == null) return
        val intent = Intent(context, UamaCameraActivity::class.java)
        fragment.startActivityForResult(intent, requestCode)
    }

    /**
     * [start]方法里返回的图片文件
     * @param data 回调
     * @return 文件
     */
    @JvmStatic
    fun obtainImageFile(data: Intent): File? = data.getSerializableExtra(EXTRA_IMAGE_FILE) as File?

    /**
     * [start]方法里返回的图片地址
     * @param data 回调
     * @return 路径
     */
    @JvmStatic
    fun obtainImagePath(data: Intent): String? = obtainImageFile(data)?.absolutePath
}
