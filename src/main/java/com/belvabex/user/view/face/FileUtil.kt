package com.belvabex.user.view.face

import com.belvabex.common.utils.AppUtils
import java.io.File

object FileUtil {

    /** A new file for a picture taken, in the app's cache folder; null when it can't be made. */
    fun createCameraFile(): File? {
        val dir = File(AppUtils.getAppContext().cacheDir, "camera")
        if (!dir.exists() && !dir.mkdirs()) {
            return null
        }
        return File(dir, "face_" + System.currentTimeMillis() + ".jpg")
    }
}
