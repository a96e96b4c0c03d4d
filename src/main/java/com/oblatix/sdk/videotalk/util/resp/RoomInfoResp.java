package com.oblatix.sdk.videotalk.util.resp;

/**
 * The platform's answer about a multi-party call room: its result meta and the room.
 */
public class RoomInfoResp {
    public Meta meta;
    public RoomConferenceInfos conferenceInfos;

    public static class Meta {
        public int code;
        public String message;
    }

    public static class RoomConferenceInfos {
        public int roomId;
        public String vtmAddress;
    }
}
