/*
 * Runs a QR scanner screen whose camera starts in onStart, stops in onStop and is released in
 * onDestroy. Decoded results are only logged, and scanning restarts right away. A light button
 * appears when the camera reports darkness. The light field tracks the flashlight state that the
 * button toggles.
 */
package com.selratro.locksdk.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.bingoogolapple.qrcode.core.QRCodeView

import com.selratro.locksdk.R
import com.selratro.locksdk.base.BaseActivity
import com.selratro.locksdk.utils.L
import kotlinx.android.synthetic.main.activity_lock_scan.*

class   LockScanActivity : BaseActivity(), View.OnClickListener, QRCodeView.Delegate {

    override fun layoutResId(): Int {
        return R.layout.activity_lock_scan
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ivLScanBack.setOnClickListener(this)
        tvLockLight.setOnClickListener(this)
        lockScanView.setDelegate(this)
    }

    override fun onStart() {
        super.onStart()
        // Opens the camera, then starts decoding with the scan frame drawn.
        lockScanView.startCamera()
        lockScanView.startSpotAndShowRect()
    }

    override fun onStop() {
        // Stops the camera before the superclass call, so it is released when the screen goes to
        // the background.
        lockScanView.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        lockScanView.onDestroy()
        super.onDestroy()
    }

    override fun onPostResume() {
        super.onPostResume()

    }


    /**
     * 开启关闭手电筒
     */
    private var light = false

    override fun onScanQRCodeSuccess(result: String?) {
        L.d(TAG, "result : " + result)
        // Starts spotting again so that scanning continues after each decoded result.
        lockScanView.startSpot()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        // While the flashlight is on, brightness changes are ignored, so the button stays visible
        // for turning it off.
        if (light) {
            return
        }

        if (isDark) {
            tvLockLight.visibility = View.VISIBLE
        } else {
            tvLockLight.visibility = View.GONE
        }
    }

    override fun onScanQRCodeOpenCameraError() {
        showToast("打开相机失败")
        finish()
    }

    /**
     * view click
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ivLScanBack ->{
                finish()
            }
            R.id.tvLockLight ->{
                // light still holds the old state here, so the branch acts on it and the flag is
                // flipped afterwards.
                if (light) {
                    lockScanView.closeFlashlight()
                    tvLockLight.text = "轻触照亮"
                } else {
                    lockScanView.openFlashlight()
                    tvLockLight.text = "轻触关闭"
                }

                light = !light
            }
        }
    }

    override fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }



    private val TAG = "LockScanActivity"

    companion object {

        fun setup(context: Context) {
            val intent = Intent(context, LockScanActivity::class.java)
            context.startActivity(intent)
        }


    }

}
