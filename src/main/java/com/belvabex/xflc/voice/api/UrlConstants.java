/*
 * Relative endpoint paths that the voice API interface plugs into Retrofit request annotations.
 */
package com.belvabex.xflc.voice.api;

public interface UrlConstants {

    String COMMIT_VOICE_WORK_ORDER = "order/insertVoiceOrderInfo"; // 提交语音工单

    //获取服务类型（语音助手）
    String QUERY_VOICE_SERVICE = "server/querySubTypeCode"; // 获取服务类型（语音助手）
}
