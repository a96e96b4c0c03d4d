package com.oblatix.sdk.videotalk;

public final class EvcParamValueEnum {
    public enum EvcClientType{
        OTHER(0),
        CHILD_WATCH(1),
        /**
         * Codes are sparse (2 is unused), so ordinal() does not equal code.
         */
        ANDROID_PHONE(3),
        MEETING_DEVICE(111),
        MEETING_APP(115),
        ;
        public int code;

        EvcClientType(int code) {
            this.code = code;
        }
    }
    public enum EvcAuthType{
        DEVICE_TOKEN(5),
        ROOM_PASSWORD(22),
        ;
        public int code;

        EvcAuthType(int code) {
            this.code = code;
        }
    }
    public enum EvcStreamType{
        VIDEO_TALK(0),
        AUDIO_TALK(1),
        MEETING_TALK(2),
        ;

        public int code;

        EvcStreamType(int code) {
            this.code = code;
        }
    }
    /**
     * Codes start at 1, unlike the other enums here, which start at 0.
     */
    public enum EvcDevStreamType{
        MAIN_STREAM(1),
        SUB_STREAM(2);

        public int code;

        EvcDevStreamType(int code){
            this.code = code;
        }
    }
    public enum EvcOperationEnum{
        CALL(0),
        ANSWER(1),
        REFUSE(2),
        /**
         * REFUSE and NONE_ANSWER share code 2, so looking up 2 by code always returns REFUSE.
         */
        NONE_ANSWER(2),
        ;

        public int code;

        EvcOperationEnum(int code){
            this.code = code;
        }

        /**
         * Returns the first constant with a matching code. Unmatched codes fall back to CALL
         * rather than null.
         */
        public static EvcOperationEnum getOperationByCode(int code){
            for (EvcOperationEnum operationEnum : values()) {
                if (operationEnum.code == code){
                    return operationEnum;
                }
            }
            return CALL;
        }
    }
}
