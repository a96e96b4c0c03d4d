package com.selratro.locksdk.model.http.request

/**
 * ================================================
 * 描    述：钥匙的开门数
 * ================================================
 */
data class RequestOpenCount(
    val keyId:String
)
