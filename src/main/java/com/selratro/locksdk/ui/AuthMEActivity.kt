package com.selratro.locksdk.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.RadioGroup

import com.selratro.locksdk.R
import com.selratro.locksdk.base.BaseVMActivity
import com.selratro.locksdk.model.http.request.RequestCode
import com.selratro.locksdk.model.viewmodel.AuthViewModel
import com.selratro.locksdk.model.viewmodel.CCKSViewModel
import com.selratro.locksdk.model.viewmodel.ContainerViewModel
import com.selratro.locksdk.vo.CacheHelper
import com.selratro.locksdk.vo.LoadingVo
import kotlinx.android.synthetic.main.lock_activity_auth_me.*

class AuthMEActivity : BaseVMActivity<AuthViewModel>(), View.OnClickListener {
    companion object {
        /**
         * Key shared by setup, which writes the extra, and initIntent, which reads it back.
         */
        private var KEY_EXT_USER_ID = "key_ext_user_id"

        /**
         * Starts this screen with the external user id as an extra. initIntent expects that extra
         * to be present.
         */
        fun setup(context: Context, extUserId: String) {
            val intent = Intent(context, AuthMEActivity::class.java)
            intent.putExtra(KEY_EXT_USER_ID, extUserId)
            context.startActivity(intent)
        }
    }

    // mAccount and mCode stay null until the matching field's afterTextChanged runs. checkLimit
    // treats null as not submittable.
    private var mAccount: String? = null
    private var mCode: String? = null

    private lateinit var mExtUserId: String
    private lateinit var mCUserId: String
    // authType is set only by the radio group listener. If checking rdSetAccountMobile in initView
    // changes the checked button, that listener sets it before any request can be made.
    private lateinit var authType: String

    // sended becomes true after the first send-code result, whether it succeeded or failed, and is
    // never reset. A failed auth only re-enables the email send button once it is true.
    private var sended = false
    // isMobile records which send button was tapped last, so the SEND_CODE result starts the
    // countdown on, or re-enables, that same button.
    private var isMobile = true

    override fun layoutResId(): Int = R.layout.lock_activity_auth_me

    override fun provideVM(): Class<AuthViewModel> = AuthViewModel::class.java

    private lateinit var ccksViewModel: CCKSViewModel
    private lateinit var containerViewModel : ContainerViewModel

    // initIntent runs before initView and initVM, so mExtUserId is set before any click can call
    // auth.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initIntent()
        initView()
        initVM()
    }

    private fun initIntent() {
        mExtUserId = intent.getStringExtra(KEY_EXT_USER_ID)
    }

    private fun initView() {

        btnAMENext.isEnabled = false
        btnAMENext.setOnClickListener(this)
        ivLAMEBack.setOnClickListener(this)
        btnSetAccountVCModile.setOnClickListener(this)
        btnSetAccountVCEmail.setOnClickListener(this)
        ivSetACCodeClear.setOnClickListener(this)
        ivSetACClear.setOnClickListener(this)
        rgSetAccount.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Switching channel clears both fields. Once the watchers below are attached, this
                // resets mAccount and mCode to empty and disables Next.
                etLockAMECode.setText("")
                etLockAMEAc.setText("")
                if (checkedId == R.id.rdSetAccountMobile) {//mobile
                    authType = RequestCode.TYPE_AUTH_MOBILE
                    tvSetAccountAc.text = "+ 86 "
                    etLockAMEAc.setInputType(InputType.TYPE_CLASS_PHONE)
                    // The mobile button gets 60 from setMSecond and the email branch gets 90. Only
                    // the button for the checked channel is shown.
                    btnSetAccountVCModile.setMSecond(60)
                    btnSetAccountVCEmail.setVisibility(View.INVISIBLE)
                    btnSetAccountVCModile.setVisibility(View.VISIBLE)
                    etLockAMEAc.setHint(R.string.lock_string_please_input_mobile)
                    checkLimit()
                } else if (checkedId == R.id.rdSetAccountEmail) {//email
                    authType = RequestCode.TYPE_AUTH_EMAIL
                    tvSetAccountAc.text = "邮箱号"
                    etLockAMEAc.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                    btnSetAccountVCEmail.setMSecond(90)
                    btnSetAccountVCModile.setVisibility(View.INVISIBLE)
                    btnSetAccountVCEmail.setVisibility(View.VISIBLE)
                    etLockAMEAc.setHint(R.string.lock_string_please_input_email)
                    checkLimit()
                }
            }
        })
        rdSetAccountMobile.isChecked = true
        // At this point both mAccount and mCode are still null, so this call leaves Next disabled.
        checkLimit()
        etLockAMEAc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Keeps mAccount in step with the field and re-evaluates whether Next may be enabled.
            override fun afterTextChanged(s: Editable?) {
                mAccount = s.toString()
                checkLimit()
            }
        })

        etLockAMECode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                mCode = s.toString()
                checkLimit()
            }
        })
    }

    // Observers chain the login. An AUTH success stores cUserId and calls userSEInit.
    // USER_INIT_SUCCESS then calls initContainer, and a true containerStatu opens
    // DoorMainActivity. Any failure along the way only hides the loading dialog.
    private fun initVM() {
        //ccks
        ccksViewModel = ViewModelProviders.of(this).get(CCKSViewModel::class.java)
        ccksViewModel.wapperLiveData.observe(this, Observer<CCKSViewModel.StasusWarpper?>() {
            when (it!!.status) {
                CCKSViewModel.CCKSSLoadingStatus.USER_INIT_SUCCESS -> {
                    // USER_INIT_SUCCESS can be delivered before a successful auth has set
                    // mCUserId, so container init is skipped until then.
                    if (::mCUserId.isInitialized) {
                        // containerViewModel is assigned later in initVM. LiveData delivers values
                        // only once the activity is started, after onCreate has finished, so it is
                        // set by the time this runs.
                        containerViewModel.initContainer(this,mCUserId)
                    }
                }
                CCKSViewModel.CCKSSLoadingStatus.USER_INIT_FAILURE -> {
                    hideLoading()
                }
            }
        })

        //auth
        mViewModel.mTip.observe(this, Observer<String>() {
            showToast(it)
        })

        mViewModel.mLoading.observe( this, Observer<LoadingVo?>(){
            when (it) {
                LoadingVo.HIDE -> {
                    hideLoading()
                }
                LoadingVo.DIALOG_SHOW -> {
                    showLoading()
                }
            }
        })

        mViewModel.liveData.observe(this, Observer<AuthViewModel.AuthWapper?>() {
            // x tells apart the result of the auth call and the result of the send-code call,
            // which share one LiveData.
            when (it!!.x) {
                AuthViewModel.X.AUTH -> {
                    if (it.success) {
                        mCUserId = it.cUserId!!
                       // The SE init uses CacheHelper.extUserId, not the mExtUserId taken from the
                       // intent.
                       ccksViewModel.userSEInit(this,CacheHelper.extUserId!!)
                    } else {
                        // On auth failure only the email send button is re-enabled, and only after
                        // some code has been sent.
                        if (sended) {
                            btnSetAccountVCEmail.setEnabled(true)
                        }
                    }
                }
                AuthViewModel.X.SEND_CODE -> {
                    sended = true
                    // On success the tapped button starts its countdown. On failure it is
                    // re-enabled so the user can retry.
                    if (it.success) {
                        if (isMobile) {
                            btnSetAccountVCModile.startCountDown()
                        } else {
                            btnSetAccountVCEmail.startCountDown()
                        }
                    } else {
                        if (isMobile) {
                            btnSetAccountVCModile.setEnabled(true)
                        } else {
                            btnSetAccountVCEmail.setEnabled(true)
                        }
                    }
                }
            }
        })
        // container
        containerViewModel = ViewModelProviders.of(this).get(ContainerViewModel::class.java)
        containerViewModel.containerStatu.observe(this, Observer<Boolean?>() {
            // True means the container is ready. The door screen opens with the cUserId from auth
            // and this screen closes.
            if (it!! ) {
                hideLoading()
                DoorMainActivity.setup(this, mCUserId)
                finish()
            } else {
                hideLoading()
            }
        })
    }

    private fun checkLimit() {
        // Both fields must be non-blank and the code must be exactly 6 characters. For example,
        // "12345" fails on length, and six spaces pass the length check but fail isNotBlank.
        val canSubmit = mAccount != null && mCode != null && mAccount!!.isNotBlank() && mCode!!.isNotBlank() && mCode!!.length == 6
        btnAMENext.isEnabled = canSubmit
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnAMENext -> {
                // Next is enabled only when checkLimit has seen both values non-null, and the !!
                // operators rely on that.
                mViewModel.auth(this, mExtUserId, mAccount!!, mCode!!, authType)
            }
            R.id.ivLAMEBack -> {
                finish()
            }
            R.id.btnSetAccountVCModile -> {
                isMobile = true
                // The button is disabled before the request to block repeat taps. It is re-enabled
                // below if the account is blank, or later if sending fails.
                btnSetAccountVCModile.setEnabled(false)
                requestCode()
            }
            R.id.btnSetAccountVCEmail -> {
                isMobile = false
                btnSetAccountVCEmail.setEnabled(false)
                requestCode()
            }
            R.id.ivSetACClear -> {
                etLockAMEAc.setText("")
            }
            R.id.ivSetACCodeClear -> {
                etLockAMECode.setText("")
            }
        }
    }

    private fun requestCode() {
        // The hint text follows the checked radio button, while the button to re-enable follows
        // isMobile.
        val tip = if (rdSetAccountMobile.isChecked) {
            resources.getString(R.string.lock_string_please_input_mobile)
        } else {
            resources.getString(R.string.lock_string_please_input_email)
        }
        if (mAccount == null || mAccount!!.isBlank()) {
            showToast(tip )
            if (isMobile) {
                btnSetAccountVCModile.setEnabled(true)
            } else {
                btnSetAccountVCEmail.setEnabled(true)
            }
            return
        }
        // Only the stored copy is trimmed. The field text is unchanged, so the next edit
        // overwrites it with the untrimmed text again.
        mAccount = mAccount!!.trim()
        // sendEmailCode is called for both channels, and authType tells which kind of code to
        // send.
        mViewModel.sendEmailCode(mAccount!!, authType)
    }
}
