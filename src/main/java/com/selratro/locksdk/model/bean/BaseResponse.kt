/*
 * Base for request response beans; each subclass decides what counts as success.
 */
package com.selratro.locksdk.model.bean

/**
 *Description: 请求返回的基类Bean
 */
abstract class BaseResponse {

    abstract fun isSuccess(): Boolean
}
