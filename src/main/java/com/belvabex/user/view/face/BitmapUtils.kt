/*
 * Helpers for face camera pictures. rotate and mirror draw the bitmap through a Matrix with
 * filtering on, and toByteArray encodes it as JPEG at quality 90.
 */
package com.belvabex.user.view.face

import android.graphics.Bitmap
import android.graphics.Matrix
import java.io.ByteArrayOutputStream

object BitmapUtils {

    fun rotate(bitmap: Bitmap, degree: Float): Bitmap {
        val matrix = Matrix()
        // createBitmap moves the rotated bounds back into view, so 90 degrees on a 640x480 bitmap
        // gives 480x640.
        matrix.postRotate(degree)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** Flips the picture left to right (what the front camera shows is mirrored). */
    fun mirror(bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        // Scaling x by -1 mirrors the picture across the vertical axis.
        matrix.postScale(-1f, 1f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun toByteArray(bitmap: Bitmap): ByteArray {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        return out.toByteArray()
    }
}
