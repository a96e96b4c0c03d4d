/*
 * Verifies a new device with an SMS code for a mobile number passed in the start intent, then
 * moves on to DoorMainActivity. setup is the entry point that puts the number into the intent;
 * onCreate reads it, masks it for display, starts the resend countdown and wires two view models.
 * Tapping Next sends the typed code through CCKSViewModel.changeDevice, and tapping get-code
 * reruns userSEInit. The CCKS status LiveData either shows a toast or asks ContainerViewModel to
 * initialise the container, and a true container result opens the door screen and closes this one.
 */
package com.selratro.locksdk.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.selratro.locksdk.R
import com.selratro.locksdk.base.BaseActivity
import com.selratro.locksdk.model.viewmodel.CCKSViewModel
import com.selratro.locksdk.model.viewmodel.ContainerViewModel
import com.selratro.locksdk.utils.L
import com.selratro.locksdk.vo.CacheHelper
import kotlinx.android.synthetic.main.activity_new_device_auth.*

class NewDeviceAuthActivity : BaseActivity(), View.OnClickListener {

    companion object {

        private const val KEY_MOBILE = "key_mobile"

        /**
         * This is the way to start the screen with KEY_MOBILE set; initIntent stores that extra in
         * a non-null property, so the number must be present.
         */
        fun setup(context: Context, mobile: String) {
            val intent = Intent(context, NewDeviceAuthActivity::class.java)
            intent.putExtra(KEY_MOBILE, mobile)
            context.startActivity(intent)
        }
    }

    override fun layoutResId(): Int {
        return R.layout.activity_new_device_auth
    }

    private lateinit var mobile: String
    private var isRequestCode = false

    private lateinit var ccksViewModel: CCKSViewModel
    private lateinit var containerViewModel: ContainerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initIntent must come before initView, because initView reads mobile.
        initIntent()
        initView()
        initVM()
    }

    private fun initIntent() {
        mobile = intent.getStringExtra(KEY_MOBILE)
    }

    private fun initView() {
        ivDABack.setOnClickListener(this)
        btnDANext.setOnClickListener(this)
        btnDAGetCode.setOnClickListener(this)
        // An 11-character number keeps its first 3 and last 4 characters, so 13812345678 shows as
        // 138****5678; any other length is shown unmasked.
        if (mobile.length == 11) {
            tvDAMobile.text = "${mobile.substring(0, 3)}****${mobile.substring(mobile.length - 4, mobile.length)}"
        } else {
            tvDAMobile.text = mobile
        }
        // The countdown starts as soon as the screen opens, and it starts again when a NEW_DEVICE
        // status reports a resent code.
        btnDAGetCode.startCountDown()
    }

    private fun initVM() {
        ccksViewModel = ViewModelProviders.of(this).get(CCKSViewModel::class.java)
        // A null value gives a null status, and it matches no branch; any status not listed here
        // is also ignored.
        ccksViewModel.wapperLiveData.observe(this, Observer {
            when (it?.status) {
                CCKSViewModel.CCKSSLoadingStatus.USER_INIT_FAILURE -> {
                    hideLoading()
                    showToast("安全认证失败")
                }
                CCKSViewModel.CCKSSLoadingStatus.USER_INIT_SUCCESS -> {
                    // Both success statuses lead to container initialisation, and
                    // CacheHelper.cUserId must be non-null here or the !! throws.
                    containerViewModel.initContainer(this, CacheHelper.cUserId!!)
                }
                CCKSViewModel.CCKSSLoadingStatus.NEW_DEVICE -> {
                    showToast("短信验证码发送成功")
                    btnDAGetCode.startCountDown()
                }
                CCKSViewModel.CCKSSLoadingStatus.NEW_DEVICE_AUTH_FAILURE -> {
                    showToast(it?.tipMessage)
                    hideLoading()
                }
                CCKSViewModel.CCKSSLoadingStatus.NEW_DEVICE_AUTH_SUCCESS -> {
                    containerViewModel.initContainer(this, CacheHelper.cUserId!!)
                }
            }
        })
        // The CCKS observer above reads this field only when a status arrives, and LiveData
        // delivers only once the activity is started, which is after onCreate has assigned it.
        containerViewModel = ViewModelProviders.of(this).get(ContainerViewModel::class.java)
        containerViewModel.containerStatu.observe(this, Observer {
            // A null value throws on !!. True opens DoorMainActivity and finishes this screen.
            // False only hides loading and logs, so the user stays here and can retry.
            if (it!!) {
                hideLoading()
                DoorMainActivity.setup(this, CacheHelper.cUserId!!)
                finish()
            } else {
                hideLoading()
                L.w("container init failure")
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivDABack -> {
                finish()
            }
            R.id.btnDANext -> {
                isRequestCode = false
                val code = etDACode.text.toString()
                // Entries shorter than 6 characters are rejected before loading is shown; entries
                // of 6 or more are sent unchanged.
                if (code.isEmpty() || code.length < 6) {
                    showToast("请输入6位验证码")
                    return
                }
                showLoading()
                ccksViewModel.changeDevice(code)
            }
            R.id.btnDAGetCode -> {
                isRequestCode = true
                // Resending reruns userSEInit with CacheHelper.extUserId, which must be non-null
                // at this point.
                ccksViewModel.userSEInit(this, CacheHelper.extUserId!!)
            }
        }
    }
}
