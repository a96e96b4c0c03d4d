/*
 * Builds a form of OrgTypeOtherInfo fields and picks a row layout for each field's input type.
 * getItemViewType maps each item's OrgInputTypeEnum to one of the view-type constants,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it and wires its
 * button to the callback for that type. Text rows write edits straight back into the list items.
 * Image, file and list rows pass the tap to the image, file and list choose interfaces.
 */
package com.belvabex.organization.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.belvabex.organization.R
import com.belvabex.organization.mine.di.OrgInputTypeEnum
import com.belvabex.organization.mine.di.OrgTypeOtherInfo

class OrgInfoStepAdapter(private val orgTypeOtherInfoList: List<OrgTypeOtherInfo>,
                         private val chooseFileInter: ChooseFileInter,
                         private val chooseImageInter: ChooseImageInter,
                         private val chooseListInter: ChooseListInter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            Text_Type -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.org_step_two_text_item, parent, false)
                TextHolder(view)
            }
            Image_Type -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.org_step_two_image_item, parent, false)
                ImageHolder(view)
            }
            File_Type -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.org_step_two_file_item, parent, false)
                FileHolder(view)
            }
            List_Type -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.org_step_two_list_item, parent, false)
                ListHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.org_step_two_text_item, parent, false)
                TextHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return orgTypeOtherInfoList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Keeps each bound holder out of reuse, so the text watcher that TextHolder.bind attaches
        // stays tied to the one item it was bound with.
        holder.setIsRecyclable(false)
        when (holder.itemViewType) {
            Text_Type -> (holder as TextHolder).bind(orgTypeOtherInfoList[position])
            Image_Type -> {
                (holder as ImageHolder).bind(orgTypeOtherInfoList[position])
                holder.setItemClick(chooseImageInter, position)
            }
            File_Type -> {
                (holder as FileHolder).bind(orgTypeOtherInfoList[position])
                // The position is captured at bind time, so readFile receives the row index as it
                // was when the row was bound.
                holder.tx_file_choose.setOnClickListener { chooseFileInter.readFile(position) }
            }
            List_Type -> {
                (holder as ListHolder).bind(orgTypeOtherInfoList[position])
                holder.tx_file_choose.setOnClickListener { chooseListInter.chooseList(orgTypeOtherInfoList[position]) }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it must cover every OrgInputTypeEnum value.
        return when (orgTypeOtherInfoList[position].getOrgInputTypeEnum()) {
            OrgInputTypeEnum.Text -> Text_Type
            OrgInputTypeEnum.Image -> Image_Type
            OrgInputTypeEnum.File -> File_Type
            OrgInputTypeEnum.List -> List_Type
        }
    }
}
