/*
 * Shows the outcome of a door-open attempt for a named lock, which newInstance passes in as a
 * status code, a message and the lock name. initView reads those extras and sets the lock name as
 * the title. It then picks the success or failure texts and icon by comparing the code with
 * OpenDoorState.S000 and S001. The back button closes the screen.
 */
package com.selratro.locksdk.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.selratro.locksdk.R
import com.selratro.locksdk.vo.OpenDoorState
import kotlinx.android.synthetic.main.lock_activity_open_result.*

class OpenResultActivity : Activity(), View.OnClickListener {
    companion object {

        private const val KEY_MESSAGE = "key_message"
        private const val KEY_STATE = "key_state"
        private const val KEY_LOCK_NAME = "key_lock_name"
        /**
         * This returns nothing and starts the activity directly, packing the code, message and
         * lock name as extras.
         */
        fun newInstance(context: Context, lockName: String, code: Int, message: String) {
            val intent = Intent(context, OpenResultActivity::class.java)
            intent.putExtra(KEY_STATE, code)
            intent.putExtra(KEY_MESSAGE, message)
            intent.putExtra(KEY_LOCK_NAME, lockName)
            context.startActivity(intent)
        }
    }

    private var message: String? = null
    private var code: Int = 0
    private var lockName: String? = null

    private lateinit var drawableSuccess: Drawable
    private lateinit var drawableFailed: Drawable


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lock_activity_open_result)
        initView()
    }

    private fun initView() {
        // get params
        message = intent.getStringExtra(KEY_MESSAGE)
        // A missing extra yields -1, which is handled like any code other than the two success
        // codes.
        code = intent.getIntExtra(KEY_STATE, -1)
        lockName = intent.getStringExtra(KEY_LOCK_NAME)

        // bind button
        ivORBack.setOnClickListener(this)

        // on show
        drawableSuccess = resources.getDrawable(R.drawable.lock_icon_success, null)
        drawableFailed = resources.getDrawable(R.drawable.lock_icon_error, null)
        tvORTitle.text = lockName
        // Only the S000 and S001 codes count as success; any other code shows the failure texts
        // and the error icon.
        if (OpenDoorState.S000.code == code || OpenDoorState.S001.code == code) {
            tvOROpenTip.text = resources.getString(R.string.lock_string_safe_close_the_door)
            tvOROpenState.text = resources.getString(R.string.lock_string_open_door_success)
            ivORState.background = drawableSuccess
        } else {
            // The failure tip is a fixed literal, not a string resource, so it stays the same for
            // every locale.
            tvOROpenTip.text = "没有开锁权限，或权限已过期"
            tvOROpenState.text = resources.getString(R.string.lock_string_open_door_failure)
            ivORState.background = drawableFailed
        }
    }

    // Only the back icon is handled, and it simply finishes the activity.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivORBack -> {
                finish()
            }
        }
    }
}
