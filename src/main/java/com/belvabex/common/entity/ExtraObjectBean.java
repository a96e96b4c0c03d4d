/*
 * Carries the extra payload attached to a notice (a token, a signature string, a numeric message
 * type and a notice id) through plain get/set pairs, and is Serializable so it can be passed
 * around whole.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * 通知bean
 */

public class ExtraObjectBean implements Serializable {
    /**
     * A fixed serial version keeps serialized copies compatible between builds.
     */
    private static final long serialVersionUID = -1940081215608306482L;
    private String noToken; //生成签名串
    private String sign; //签名串
    private int sendType; //消息类型：1、系统消息 2、通知，3、更多
    private String noticeId; //通知id


    public String getNoToken() {
        return noToken;
    }

    public void setNoToken(String noToken) {
        this.noToken = noToken;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
