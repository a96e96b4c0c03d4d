/*
 * Publishes launcher shortcuts from a list of IconBean on API 25 and above, and takes them away
 * again. Each shortcut opens com.belvabex.home.MainActivity with the bean serialized to JSON in
 * its extras. addShortcut builds one ShortcutInfo per bean on a background thread, then matches
 * the result against the dynamic and pinned shortcuts ShortcutManager already holds.
 * removeShortcut clears dynamic shortcuts and disables pinned ones.
 */
package com.belvabex.common.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.os.Build
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.belvabex.common.R
import com.belvabex.common.entity.IconBean

class ShortcutUtil {
    companion object {
        /**
         * These are the extra keys on every shortcut intent: a boolean marking a shortcut launch,
         * and the bean as a JSON string.
         */
        const val IS_SHORTCUT = "IS_SHORTCUT"
        const val ICON_BEAN="ICON_BEAN"

        fun addShortcut(mContext: Context, list: List<IconBean>) {
            if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.N_MR1){
                // The work runs off the calling thread because the Glide future below blocks until
                // the bitmap is ready.
                Thread {
                    var mShortcutManager = mContext.getSystemService<ShortcutManager>(ShortcutManager::class.java)
                    var shortcutList = mutableListOf<ShortcutInfo>()
                    var shortcutIdList = mutableListOf<String>()
                    list.forEach {
                        var intent = Intent(
                            mContext,
                            Class.forName("com.belvabex.home.MainActivity")
                        )
                        // ShortcutManager rejects shortcut intents that have no action, so
                        // ACTION_VIEW is set even though the target class is explicit.
                        intent.action = Intent.ACTION_VIEW
                        intent.putExtra(IS_SHORTCUT, true)
                        intent.putExtra(ICON_BEAN, Gson().toJson(it))
                        // The subCode string is the shortcut id. It is how the new list is matched
                        // with existing dynamic and pinned shortcuts further down.
                        shortcutIdList.add(it.subCode.toString())
                        val shortcutInfoBuilder = ShortcutInfo.Builder(mContext, it.subCode.toString())
                            .setShortLabel(it.customName)
                            .setLongLabel(it.customName)
                            .setIntent(intent)
                            .setDisabledMessage("快捷方式已失效")
                        try {
                            val options = RequestOptions().fitCenter()
                            // A non-null shortcutIcon wins; otherwise the bean's general iconUrl
                            // is loaded.
                            val iconUrl = it.shortcutIcon ?: it.iconUrl

                            // get() waits for a bitmap fitted into a 500x500 target. Any load
                            // failure throws, and the catch swaps in the bundled fallback icon.
                            val mBitmap = Glide.with(mContext)
                                .asBitmap()
                                .load(iconUrl)
                                .apply(options)
                                .into(500, 500)
                                .get()
                            shortcutInfoBuilder.setIcon(Icon.createWithBitmap(mBitmap))
                        } catch (e: Exception) {
                            shortcutInfoBuilder.setIcon(Icon.createWithResource(mContext, R.mipmap.icon_service_loading_fail))
                        }
                        val info = shortcutInfoBuilder.build()
                        shortcutList.add(info)
                    }
                    // With no dynamic shortcuts yet, pinned ones in the new list are re-enabled
                    // and the new list is added without reconciling ids.
                    if (mShortcutManager.getDynamicShortcuts().size == 0) {
                        mShortcutManager.enableShortcuts(mShortcutManager.pinnedShortcuts.map { it.id }.filter { shortcutIdList.contains(it) })
                        mShortcutManager.addDynamicShortcuts(shortcutList)
                    } else {
                        var existedShortcutIdList = mShortcutManager.getDynamicShortcuts().map { it.id }
                        // The app cannot remove pinned shortcuts, so it only toggles them. For
                        // example, pinned {a,b} and new ids {b,c} disable a, so it shows the
                        // disabled message, and re-enable b.
                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O&&mShortcutManager.isRequestPinShortcutSupported()) {
                            if (mShortcutManager.pinnedShortcuts.size > 0) {
                                //固定的快捷方式
                                val listDisable = mutableListOf<String>()
                                val listEnable = mutableListOf<String>()
                                for (pinnedShortcut in mShortcutManager.pinnedShortcuts) {
                                    if (!shortcutList.map { it.id }.contains(pinnedShortcut.id)) {
                                        listDisable.add(pinnedShortcut.id)
                                    } else {
                                        listEnable.add(pinnedShortcut.id)
                                    }
                                }
                                mShortcutManager.disableShortcuts(listDisable)
                                mShortcutManager.enableShortcuts(listEnable)
                            }
                        }
                        // For example, existing dynamic {a,b} and new ids {b,c} remove a. The add
                        // then inserts c and updates b, since it shares an id.
                        var removeList = existedShortcutIdList.filter {
                            !shortcutIdList.contains(it)
                        }
                        mShortcutManager.removeDynamicShortcuts(removeList)
                        mShortcutManager.addDynamicShortcuts(shortcutList)

                    }
                }.start()
            }
        }

        /**
         * Runs on the caller's thread. Dynamic shortcuts are removed outright, while pinned ones,
         * which the app cannot remove, are disabled.
         */
        fun removeShortcut(mContext: Context){
            if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.N_MR1){
                var mShortcutManager = mContext.getSystemService<ShortcutManager>(ShortcutManager::class.java)
                mShortcutManager.removeAllDynamicShortcuts()
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O&&mShortcutManager.isRequestPinShortcutSupported()) {
                    if(mShortcutManager.pinnedShortcuts.size>0){
                        mShortcutManager.disableShortcuts(mShortcutManager.pinnedShortcuts.map { it.id })
                    }
                }
            }

        }

    }

}
