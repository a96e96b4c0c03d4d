/*
 * Writes the server address and port into a native talk parameter struct, either from explicit
 * values or from the ServerInfo that ServerInfoManager returns for a device serial. The lookup
 * methods catch and print any lookup exception and return false, so callers learn only whether the
 * struct was written.
 */
package com.oblatix.sdk.videotalk.util;

import android.text.TextUtils;

import com.oblatix.sdk.videotalk.bean.ServerInfo;
import com.oblatix.sdk.videotalk.common.ServerInfoManager;
import com.oblatix.videotalk.JNAApi;

import java.util.Arrays;

/**
 * 工具类
 */
public class OblatixCallUtils {

    /**
     * 设置服务器地址和端口
     */
    public static boolean getServerInfo(JNAApi.EZ_TALK_PARAM.ByReference init, String deviceSerial) {
        ServerInfo serverInfo = null;
        try {
            serverInfo = ServerInfoManager.getInstance().getServerInfo(deviceSerial);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (serverInfo != null) {
            // This delegates to setServerInfo, so a found entry with an empty domain or a
            // non-positive port still returns false.
            return setServerInfo(init, serverInfo.domain, serverInfo.port);
        }
        return false;
    }

    /**
     * 设置服务器地址和端口
     */
    public static boolean setServerInfoForChildWatch(JNAApi.EZ_TALK_PARAM.ByReference init, String deviceSerial) {

        ServerInfo serverInfo = null;
        try {
            // The lookup, error handling and result are the same as in getServerInfo.
            serverInfo = ServerInfoManager.getInstance().getServerInfo(deviceSerial);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (serverInfo != null) {
            return setServerInfo(init, serverInfo.domain, serverInfo.port);
        }

        return false;
    }

    /**
     * 设置服务器地址和端口
     *
     * @param domain 域名or ip地址
     */
    public static boolean setServerInfo(JNAApi.EZ_TALK_PARAM.ByReference init, String domain, int port) {
        if (!TextUtils.isEmpty(domain) && port > 0) {
            byte[] serverIpBytes = domain.getBytes();
            // The buffer is zeroed before copying, so bytes from a longer earlier address cannot
            // trail the new one; for example, writing "a.b" over "abcdef" leaves "a.b" followed by
            // zeros rather than "a.bdef".
            Arrays.fill(init.m_szStsAddr, (byte) 0);
            System.arraycopy(serverIpBytes, 0, init.m_szStsAddr, 0, serverIpBytes.length);
            // The port is set only after the address, and only when both inputs passed the check;
            // otherwise the struct is left unchanged.
            init.m_iStsPort = port;
            return true;
        }
        return false;
    }
}
