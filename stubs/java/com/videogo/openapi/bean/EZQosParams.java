// Stand-in for the EZVIZ Open SDK (not served by any registry): QoS server settings for a voice talk, a plain holder.
package com.videogo.openapi.bean;

public class EZQosParams {
    public int iQosTakPort;
    public String szQosTaklIP;
    public int iQosTalkVersion;
    public int qosRepTimeout;
}
