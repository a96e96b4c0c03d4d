package com.oblatix.sdk.videotalk;

public enum EvcErrorMessage {
    /**
     * 初始化通话对象 VideoCallWrap 失败
     */
    FAILED_TO_INIT_VIDEO_CALL_OBJECT(1),
    /**
     * 通话入口参数错误
     */
    INVALID_VIDEO_CALL_PARAM(2),
    /**
     * 从网络获取关键信息失败
     */
    FAILED_TO_GET_INFO_FROM_PLATFORM(3),

    /**
     * 缺失相机权限
     */
    LACK_OF_CAMERA_PERMISSION(20153,"may lack of camera permission"),
    /**
     * 缺失麦克风权限
     */
    LACK_OF_RECORD_AUDIO_PERMISSION(10152,"may lack of record audio permission"),

    CALL_BASE_FAILED_HAS_BEEN_ANSWERED(50017, "The call has been answered"),

    CALL_BASE_FAILED_THE_CALL_IS_BUSY_NOW(50103, "The call is busy now"),

    /**
     * Two constants may share a description but must keep distinct codes, because getMessage
     * matches on code alone.
     */
    CALL_BASE_FAILED_THE_CALL_IS_BUSY_NOW2(50106, "The call is busy now"),

    MULTI_CALL_FAILED_TO_GET_ROOM_INFO(300001,"Failed to get room information"),

    MULTI_CALL_FAILED_DEVICE_ENCRYPT(300002, "Device encrypted."),

    MULTI_CALL_FAILED_NETWORK_ERROR(50007, "Network disconnected."),

    MULTI_CALL_FAILED_NETWORK_ERROR2(50005, "Network disconnected."),
    
    MULTI_CALL_FAILED_PERMISSION_VERIFICATION_FAILED(50018, "Permission verification failed."),

    MULTI_CALL_FAILED_ROOM_NOT_EXIST(50035, "The room doesn't exist."),

    MULTI_CALL_FAILED_DEVICE_NOT_IN_ACCOUNT(120018, "The device is not in your account."),

    UNKNOWN(-1, "Unknown error."),
    ;
    public int origin;
    public int code;
    public String desc;
    /**
     * TODO reserved
     */
    public String solution;

    /**
     * Constants declared with only a number get a null desc and a null solution.
     */
    EvcErrorMessage(int origin) {
        this(origin,null);
    }

    EvcErrorMessage(int origin, String desc) {
        this(origin,desc,null);
    }

    EvcErrorMessage(int origin, String desc, String solution) {
        this.origin = origin;
        // code always equals origin here, unlike EvcNotifyMessage, which offsets its code.
        this.code = origin;
        this.desc = desc;
        this.solution = solution;
    }

    /**
     * Linear scan in declaration order returns the first constant whose code matches. Any code not
     * listed, including zero, maps to UNKNOWN, never null.
     */
    public static EvcErrorMessage getMessage(int code){
        for (EvcErrorMessage value : values()) {
            if (value.code == code){
                return value;
            }
        }
        return UNKNOWN;
    }
}
