// Stand-in for the Ezviz video-talk SDK's native JNA API (the native talk library is not served by any registry and
// cannot run here). Only the talk parameter block the app fills is kept; there is no native memory behind it.
package com.oblatix.videotalk;

public class JNAApi {

    public static class EZ_TALK_PARAM {
        public int m_iCltRole;
        public int m_iRoomId;
        public int m_iCltType;
        public int m_iOtherCltType;
        public int m_iStreamType;
        public int m_iDevStreamType;
        public int m_iAuthType;
        public int m_iChanel;
        public int m_iReason;
        public int m_iType;
        public int m_iAudio;
        public int m_iVideo;
        public int m_iMaxBitrate;
        public int m_iMinBitrate;
        public int m_iStsPort;
        public int m_szIsNpq;
        public byte[] m_szStsAddr = new byte[128];
        public byte[] m_szAuthToken = new byte[1024];
        public byte[] m_szOterId = new byte[64];
        public byte[] m_szSelfId = new byte[64];
        public byte[] m_szFilePath = new byte[256];

        /** No native memory to write to. */
        public void write() {
        }

        public static class ByReference extends EZ_TALK_PARAM {
        }
    }
}
