/*
 * Response body listing invalid keys, each giving lock name, brhName and start date and time, with
 * all fields nullable.
 */
package com.selratro.locksdk.model.http.response

class ResponseInvalidKeyList(var failureKeyAttrList: List<InvalidKeyBean>) : BaseLegionResponse() {

    class InvalidKeyBean {
        var lockName: String? = null
        var brhName: String? = null
        var startDt: String? = null
        var startTm: String? = null
    }
}
