/*
 * Holds one organization-certification attribute: its metadata, a raw attributeValue string, and
 * the image or file paths parsed from that string. Call initData after attributeValue is set. It
 * gets the input kind from getOrgInputTypeEnum and, for Image or File kinds, parses attributeValue
 * as a JSON list of strings into imgPath or filePath.
 */
package com.belvabex.organization.mine.di

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

/**
 * 自定义的 组织认证类型相关数据
 */
data class OrgTypeOtherInfo(
        /**
         * 类型属性长度
         */
        val attributeLength: Long = 0,
        /**
         * 类型属性名称
         */
        val attributeName: String = "",

        val id: String = "0",

        val tagId: String = "",

        /**
         * 是否必填
         */
        val required: String = "0",
        /**
         * 输入类型，对应 OrgInputTypeEnum 的 type
         */
        val inputType: String = "1",

        var attributeValue: String = "",

        /**
         * 图片路径 集合
         */
        var imgPath: ArrayList<String> = arrayListOf(),

        /**
         * 文件 路径
         */
        var filePath: String = "",

        /**
         * 是否已有文件上传结果
         */
        var hasFileUploadResult: Boolean = false,


        val attributeValueId: String = "0",

        val attributeSource: String = ""

) : Serializable {


    /**
     * Any inputType code that matches none of the four falls back to Text.
     */
    fun getOrgInputTypeEnum(): OrgInputTypeEnum = when (inputType) {
        OrgInputTypeEnum.Text.type -> OrgInputTypeEnum.Text
        OrgInputTypeEnum.Image.type -> OrgInputTypeEnum.Image
        OrgInputTypeEnum.File.type -> OrgInputTypeEnum.File
        OrgInputTypeEnum.List.type -> OrgInputTypeEnum.List
        else -> OrgInputTypeEnum.Text
    }

    fun initData() {
        initImagePath()
        initFilePath()
    }

    private fun initImagePath() {
        // For non-Image kinds or an empty value, imgPath is reset to an empty list, dropping any
        // paths it held.
        imgPath = if (!TextUtils.isEmpty(attributeValue) && getOrgInputTypeEnum() == OrgInputTypeEnum.Image) {
            // If attributeValue is not a valid JSON string list, Gson throws, and the exception
            // leaves initData.
            Gson().fromJson(attributeValue, object : TypeToken<List<String>>() {}.type)
        } else {
            arrayListOf()
        }
    }

    private fun initFilePath() {
        // Unlike imgPath, filePath keeps its old value when the kind isn't File or the value is
        // empty.
        if (!TextUtils.isEmpty(attributeValue) && getOrgInputTypeEnum() == OrgInputTypeEnum.File) {
            // For example, ["a.pdf","b.pdf"] gives filePath "a.pdf", and "[]" gives "".
            val list = Gson().fromJson<List<String>>(
                    attributeValue, object : TypeToken<List<String>>() {}.type)
            // only the first uploaded file is kept
            this.filePath = if (list.isNotEmpty()) list[0] else ""
        }
    }
}
