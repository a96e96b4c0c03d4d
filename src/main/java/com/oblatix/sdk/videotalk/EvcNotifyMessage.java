package com.oblatix.sdk.videotalk;

/**
 * 通话 SDK 的通知信息
 */
public enum EvcNotifyMessage {
    UNKNOWN(-1)
    ;

    public int origin;
    public int code;
    public String desc;

    EvcNotifyMessage(int origin){
        this(origin, null);
    }

    EvcNotifyMessage(int origin,String  desc){
        this.origin = origin;
        // Offset keeps notify codes apart from raw values. For example, UNKNOWN's origin of -1
        // gives code 79999999.
        this.code = 80000000 + origin;
        this.desc = desc;
    }


}
