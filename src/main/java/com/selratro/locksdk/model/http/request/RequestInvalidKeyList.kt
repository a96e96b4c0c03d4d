package com.selratro.locksdk.model.http.request

import java.util.ArrayList

/**
 * ================================================
 * 描    述：获取失效的钥匙列表
 * ================================================
 */
data class RequestInvalidKeyList(
    val cardId:ArrayList<String>,
    val startNum:String,
    val endNum:String="10"
)
