/*
 * Extension helpers for an organization registration form: they validate its steps, turn address
 * and tag lists into submit beans, track pending uploads of extra attribute fields, split
 * addresses by status, and group city entries by initial letter. Each validation helper shows a
 * toast for the first failed check and returns false. Address lists pass through getValidList or
 * getInValidList, which filter them and set header flags, then through transToOrgInfoAddressList.
 * City helpers run in order: setFirstStr fills groupName, setCityGroupInfo numbers the groups, and
 * getPositionForSection finds where a section starts.
 */
package com.belvabex.organization.mine.di

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.OwnerUserAddressBean
import com.belvabex.common.utils.AppUtils
import com.belvabex.organization.R
import net.sourceforge.pinyin4j.PinyinHelper
import java.io.File
import java.util.Locale

/**
 * Decimal multiplier for attributeLength in isIllegal: an attributeLength of 5 allows files up to
 * 5,000,000 bytes.
 */
const val M_KB = 1000 * 1000

/**
 * Checks run in the order name, address, tag, and only the first failure shows a toast.
 */
fun Organization.checkFirstStep(): Boolean {
    if (orgName.isNullOrEmpty()) {
        ToastUtil.show(AppUtils.context, AppUtils.getStrByResId(R.string.org_input_name_hint))
        return false
    }
    if (addressList.isEmpty()) {
        ToastUtil.show(AppUtils.context, AppUtils.getStrByResId(R.string.org_address_type_hint))
        return false
    }
    if (orgTagList.isEmpty()) {
        ToastUtil.show(AppUtils.context, AppUtils.getStrByResId(R.string.org_company_type_hint))
        return false
    }
    return true
}

/**
 * Each source entry becomes one submit bean that keeps its communityId and the ids of its houses,
 * in the same order. An empty list gives an empty result.
 */
fun List<OrgInfoAddress>.transToSubmitAddressList(): MutableList<OrgInfoAddressSubmitBean> {
    val orgList: ArrayList<OrgInfoAddressSubmitBean> = ArrayList()
    forEach {
        val subAddress = OrgInfoAddressSubmitBean(it.communityId)
       subAddress.houseList.addAll(it.houseList.map { house -> house.houseId })
        orgList.add(subAddress)
    }
    return orgList
}

fun List<ChildOrgType>.transToSubmit(): List<ChildOrgTypeSubmit> {
    return map {
        ChildOrgTypeSubmit(it.twoTagId,it.twoTagName)
    }
}

/**
 * 获取最后一个当前的申请记录位置
 */
fun List<Organization>.getLastCurrentOrg(): Int {
    // The loop keeps overwriting index, so the result is the position of the last entry marked
    // currentOrg, or -1 when no entry is marked.
    var index = -1
    forEach {
        if (it.currentOrg) {
            index = indexOf(it)
        }
    }
    return index
}

/**
 * 获取去重后的一级类型 id 列表
 */
fun Organization.getTypeIdList(): List<String> {
    // First-seen order is kept. Tags with oneTagIds A, B, A give [A, B].
    val typeIdList = ArrayList<String>()
    if (orgTagList.isNotEmpty()) {
        orgTagList.forEach {
            if (!typeIdList.contains(it.oneTagId)) {
                typeIdList.add(it.oneTagId)
            }
        }
    }
    return typeIdList
}

fun Organization.getOrgApproveStatusEnum(): OrgApproveStatusEnum {
    // Any code other than "0", "1" or "2", null included, falls back to the pending status.
    return when(this.approveStatus) {
        "0" -> OrgApproveStatusEnum.WhitApprove
        "1" -> OrgApproveStatusEnum.PassApprove
        "2" -> OrgApproveStatusEnum.UnPassApprove
        else -> {
            // 默认待审批
            OrgApproveStatusEnum.WhitApprove
        }
    }

}

/**
 * 获取审核状态的中文文字
 */
fun Organization.getOrgApproveStatusStr(): String {
    return when(this.getOrgApproveStatusEnum()) {
        OrgApproveStatusEnum.WhitApprove -> AppUtils.getStrByResId(R.string.org_audit)
        // An approved organization shows no status label.
        OrgApproveStatusEnum.PassApprove -> ""
        OrgApproveStatusEnum.UnPassApprove -> {
            AppUtils.getStrByResId(R.string.org_un_pass)
        }
    }
}

/**
 * 获取其他申请当前选中的位置
 */
fun List<Organization>.getOtherPosition(): Int {
    // Returns the index just after the last currentOrg entry. An empty list gives -1, no marked
    // entry gives 0, and a marked entry at index 2 gives 3.
    if (isEmpty()) {
        return -1
    }
    var poi = -1
    forEach {
        if (it.currentOrg) {
            poi = indexOf(it)
        }
    }
    return poi + 1
}

fun List<ChildOrgType>.getShowTag(): String {
    if (isEmpty()) {
        return ""
    }
    // Only the first entry's first-level tag is shown, so the list is treated as sharing one
    // first-level tag.
    return get(0).oneTagName
}

fun List<ChildOrgType>.getTagType(): String {
    if (isEmpty()) {
        return ""
    }
    return get(0).oneTagId
}

fun List<ChildOrgType>.getRegisterShowTag(): String {
    // Two entries give "A-x、B-y".
    return joinToString(separator = "、", transform = { "${it.oneTagName}-${it.twoTagName}" })
}

fun List<OrgType>.canChooseAble(childOrgType: ChildOrgType): Boolean {
    // Returns false when any checked child under any type has a different oneTagId. Checked
    // children therefore all share the first-level tag of the first one chosen.
    val hasChecked = any { orgType ->
        orgType.list.any { childOrg ->
            childOrg.isCheck && childOrg.oneTagId != childOrgType.oneTagId
        }
    }
    return !hasChecked
}

/**
 * 处理选中的子类型
 */
fun List<ChildOrgType>.doChildOrgType(childOrgType: ChildOrgType): Boolean {
    // any stops at the first entry whose twoTagId matches and marks it checked. The result says
    // whether such an entry was found.
    return any {
        if (childOrgType.twoTagId == it.twoTagId) {
            it.isCheck = true
            true
        } else  false

    }
}

fun List<OrgTypeOtherInfo>.initNetValue() {
    forEach {
        it.initData()
    }
}

/**
 * 获取待上传文件的大小，文件不存在时返回 -1
 */
fun OrgTypeOtherInfo.getUploadFileLength(): Long {
    // Returns -1 for an empty path, a missing file or a directory, so the size check in isIllegal
    // never rejects these.
    if (!filePath.isNullOrEmpty() && File(filePath).exists() && File(filePath).isFile) {
        return File(filePath).length()
    }
    return -1
}

/**
 * 判断是否有其他不合格的
 */
fun List<OrgTypeOtherInfo>.isIllegal(): Boolean {
    // any is inline, so each early "return false" leaves isIllegal itself. The lambda otherwise
    // yields false, which makes the result true only when every field passes. Any failure returns
    // false after its toast.
    return !any {
        // 必填但是值不填的情况
        if (it.attributeValue.isNullOrEmpty() && "1" == it.required) {
            // A required Text or List field with no value fails at once. A required Image or File
            // field fails only when no local image or file has been picked either, because a
            // picked one is still waiting to upload.
            when (it.getOrgInputTypeEnum()) {
                OrgInputTypeEnum.Text -> {
                    ToastUtil.show(AppUtils.context, String.format(AppUtils.getStrByResId(R.string.org_input), it.attributeName))
                    return false
                }
                OrgInputTypeEnum.Image -> {
                    if (it.imgPath.isEmpty()) {
                        ToastUtil.show(AppUtils.context, String.format(AppUtils.getStrByResId(R.string.org_upload), it.attributeName))
                        return false
                    }
                }
                OrgInputTypeEnum.File -> {
                    if (it.filePath.isNullOrEmpty()) {
                        ToastUtil.show(AppUtils.context, String.format(AppUtils.getStrByResId(R.string.org_upload), it.attributeName))
                        return false
                    }
                }
                OrgInputTypeEnum.List -> {
                    ToastUtil.show(AppUtils.context, String.format(AppUtils.getStrByResId(R.string.org_list), it.attributeName))
                    return false
                }
                else -> {

                }
            }
        }

        // 文件大小不合格
        if (it.getOrgInputTypeEnum() == OrgInputTypeEnum.File && it.getUploadFileLength() > it.attributeLength * M_KB) {
            ToastUtil.show(AppUtils.context, String.format(AppUtils.getStrByResId(R.string.org_size_out), it.attributeName))
            return false
        }
        false

    }
}

/**
 * 判断是否有文件或者图需要上传 （没有value值）
 */
fun List<OrgTypeOtherInfo>.needUploadFileOrImage(): Boolean {
    // True when any image or file field has a local selection but no value yet, meaning an upload
    // is still needed.
    return any {
        when (it.getOrgInputTypeEnum()) {
            OrgInputTypeEnum.Image -> {
                it.attributeValue.isNullOrEmpty() && !it.imgPath.isEmpty()
            }
            OrgInputTypeEnum.File -> {
                it.attributeValue.isNullOrEmpty() && it.filePath.isNullOrEmpty().not()
            }
            else -> {
                false
            }
        }
    }
}

/**
 * 获取没有返回地址并且没有上传结果的图片和文件个数
 */
fun List<OrgTypeOtherInfo>.whitUploadFileNumber(): Int {
    // Counts the same pending fields as needUploadFileOrImage, minus those already flagged with
    // hasFileUploadResult. It reaches zero once every pending upload has reported a result.
    var number = 0
    forEach {
        when (it.getOrgInputTypeEnum()) {
            OrgInputTypeEnum.Image -> {
                if (it.attributeValue.isNullOrEmpty() && !it.imgPath.isEmpty() && !it.hasFileUploadResult) {
                    number ++
                }
            }
            OrgInputTypeEnum.File -> {
                if (it.attributeValue.isNullOrEmpty() && it.filePath.isNullOrEmpty().not() && !it.hasFileUploadResult) {
                    number ++
                }
            }
            else -> {
            }
        }
    }
    return number
}

/**
 * 重置图片上传状态
 */
fun List<OrgTypeOtherInfo>.resetUploadStatus() {
    // Clearing the flag makes whitUploadFileNumber count every pending field again for a new
    // upload round.
    forEach {
        it.hasFileUploadResult = false
    }
}


/**
 * needShowProject is true on the first row and on each row whose communityId differs from the row
 * before it. Communities A, A, B give true, false, true.
 */
fun List<OrgAddress>.setTagShow() {
    forEach {
        val index = indexOf(it)
        if (index == 0) {
            it.needShowProject = true
        } else {
            val previous = get(index-1)
            it.needShowProject = previous.communityId != it.communityId
        }
    }
}

// 可管理的地址
fun List<OrgAddress>.getValidList(): MutableList<OrgAddress> {
    return ArrayList<OrgAddress>().apply {
        this@getValidList.forEach {
            // Status codes "1" and "2" go to the unmanageable list and everything else stays here,
            // so the two functions split the input between them.
            if ("1" != it.addressStatusCode && "2" != it.addressStatusCode) {
                add(it)
            }
        }
    }.apply {
        // Header flags are recomputed on the filtered list, because filtering changes each row's
        // neighbor.
        setTagShow()
    }
}

// 不可管理的地址
fun List<OrgAddress>.getInValidList(): MutableList<OrgAddress> {
    return ArrayList<OrgAddress>().apply {
        this@getInValidList.forEach {
            if ("1" == it.addressStatusCode || "2" == it.addressStatusCode) {
                add(it)
            }
        }
    }.apply {
        setTagShow()
    }
}

/**
 * 转换为组织提交地址
 * 必须保证同一个项目的不同房屋合并为一条记录
 */
fun List<OrgAddress>.transToOrgInfoAddress(): OrgInfoAddress {
    // The community comes from the first entry, so every entry is expected to share one community.
    // An empty list gives a default OrgInfoAddress.
    if (isEmpty()) {
        return OrgInfoAddress()
    }
    val houseInfoList = ArrayList<HouseInfo>()
    forEach {
        // An isDefault of "1" maps to true, and any other value maps to false.
        houseInfoList.add(HouseInfo(houseAddress = it.houseName, houseId = it.houseId, isDefault = it.isDefault == "1", communityName = it.communityName))
    }
    return OrgInfoAddress(get(0).communityId, get(0).communityName, houseInfoList)
}

/**
 * 转换多个小区
 */
fun List<OrgAddress>.transToOrgInfoAddressList(): List<OrgInfoAddress> {
    val orgInfoAddressList = ArrayList<OrgInfoAddress>()
    // groupBy keeps communities in first-appearance order and merges rows of one community even
    // when they are not adjacent.
    groupBy { it.communityId }.forEach {
        orgInfoAddressList.add(it.value.transToOrgInfoAddress())
    }
    return orgInfoAddressList
}

/**
 * 转换为用户地址
 */
fun OrgAddress.transToOwnerUserAddressBean(orgId: String, orgName: String): OwnerUserAddressBean {
    return OwnerUserAddressBean(
            communityId = communityId,
            detailAddr = houseName,
            orgId = orgId,
            orgName = orgName,
            communityName = communityName,
            houseId = houseId
    )
}

fun List<CityInfo>.setFirstStr() {
    forEach {
        if (it.value.isEmpty()) {
            it.groupName = ""
        } else {
            // "长" is special-cased so it lands under C instead of whatever its first pinyin
            // reading would give.
            if("长" == it.value.first().toString()) {
                it.groupName = "C"
            } else {
                // pinyin4j returns null for characters that are not Chinese. Such entries keep
                // their previous groupName, and initials outside A–Z become "#".
                val sortString = PinyinHelper.toHanyuPinyinStringArray(it.value.first())
                if (sortString != null && sortString.isNotEmpty() && sortString[0].isNotEmpty()) {
                    val tempStr = sortString[0].substring(0, 1).toUpperCase(Locale.US)
                    it.groupName = if (tempStr.matches("[A-Z]".toRegex())) tempStr else "#"
                }
            }
        }
    }
}

/**
 * groupId goes up each time groupName differs from the previous row. Names A, A, B, A give ids 1,
 * 1, 2, 3, so each letter gets a single id only when the list is sorted by groupName.
 */
fun List<CityInfo>.setCityGroupInfo() {
    if (isNotEmpty()) {
        var groupName = ""
        var groupId = 0L
        forEach {houseInfo ->
            if (groupName != houseInfo.groupName) {
                groupName = houseInfo.groupName
                groupId ++
            }
            houseInfo.groupId = groupId
        }
    }
}

/**
 * Returns the index of the first row in the section, or -1 when the section is absent.
 */
fun List<CityInfo>.getPositionForSection(section: String): Int {
    forEach {
        if (it.groupName == section) {
            return indexOf(it)
        }
    }
    return -1
}
