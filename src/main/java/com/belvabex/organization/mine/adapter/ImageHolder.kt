/*
 * Holds the views of an image-attribute row: label, required marker and a photo grid driven by one
 * PhotoChoose built once per holder. `bind` refreshes the label, marker and grid contents;
 * `setItemClick` routes grid taps to a ChooseImageInter along with this holder's PhotoChoose and a
 * given position.
 */
package com.belvabex.organization.mine.adapter

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.TextView
import com.belvabex.common.kotlin.extension.dealVisible
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.OrgTypeOtherInfo
import android.support.v7.widget.RecyclerView
import uama.hangzhou.image.photochoose.PhotoChoose
import uama.hangzhou.image.widget.MyGridView

class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tx_input: TextView
    private val tx_must: TextView
    private val myGridView: MyGridView
    private val photoChoose: PhotoChoose
    fun bind(otherType: OrgTypeOtherInfo) {
        tx_input.text = otherType.attributeName
        tx_must.dealVisible("1" == otherType.required)
        // An empty imgPath still resets the grid, so a recycled holder shows only this row's images.
        photoChoose.setChooseImageList(otherType.imgPath)
        if (!otherType.imgPath.isEmpty()) {
            Log.i("ImageHolder", otherType.imgPath.toString())
        }
    }

    /**
     * The position is captured when this is called, so it must be called again on each bind, or a
     * recycled holder reports an old position.
     */
    fun setItemClick(chooseImageInter: ChooseImageInter, position: Int) {
        photoChoose.setItemClickListener { chooseImageInter.chooseImage(photoChoose, position) }
    }

    init {
        tx_input = itemView.findViewById(R.id.tx_input)
        tx_must = itemView.findViewById(R.id.tx_must)
        myGridView = itemView.findViewById(R.id.grid_view_publish_photo)
        // The cast requires the grid to be inflated with an Activity context; any other context
        // throws ClassCastException here.
        photoChoose = PhotoChoose(myGridView.context as Activity, myGridView, 9, 3)
    }
}
