/*
 * Debug log under tag "face" and a short toast for the face screens.
 */
package com.belvabex.user.view.face

import android.content.Context
import android.util.Log
import android.widget.Toast

fun log(msg: String) {
    Log.d("face", msg)
}

fun toast(context: Context, msg: String) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}
