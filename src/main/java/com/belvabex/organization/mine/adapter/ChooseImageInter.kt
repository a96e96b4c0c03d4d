/*
 * Callback that hands a row's PhotoChoose and position to the host.
 */
package com.belvabex.organization.mine.adapter

import uama.hangzhou.image.photochoose.PhotoChoose

interface ChooseImageInter {
    fun chooseImage(photoChoose: PhotoChoose, position: Int)
}
