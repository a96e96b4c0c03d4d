package com.selratro.locksdk.model.http.request

/**
 * ================================================
 * 描    述：开卡
 * ================================================
 */
class RequestOpenCard
