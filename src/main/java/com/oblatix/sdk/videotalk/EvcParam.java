package com.oblatix.sdk.videotalk;

/**
 * Parameters of one video-talk start (call, answer, refuse, no answer); read by
 * OblatixVideoCall and EZBaseCall when they fill the native talk parameters.
 */
public class EvcParam {
    public EvcParamValueEnum.EvcOperationEnum operation;
    /** The call to answer or refuse; a CALL must carry a positive one. */
    public int roomId;
    /** Used with EvcAuthType.ROOM_PASSWORD. */
    public String password;
    public String serverIp;
    public int serverPort;
    public String otherId;
    /** Ezviz channels count from 1. */
    public int otherChannelId = 1;
    public String selfId;
    public EvcParamValueEnum.EvcClientType selfClientType;
    public EvcParamValueEnum.EvcClientType otherClientType;
    public EvcParamValueEnum.EvcStreamType streamType;
    /** Left null, the device's stream type is not sent. */
    public EvcParamValueEnum.EvcDevStreamType devStreamType;
    public EvcParamValueEnum.EvcAuthType authType = EvcParamValueEnum.EvcAuthType.DEVICE_TOKEN;
    /** false: the fixed test token is sent instead of fetching a stream token. */
    public boolean needToken = true;
    public boolean enableAudio = true;
    public boolean enableVideo = true;
}
