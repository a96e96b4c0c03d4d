package com.oblatix.sdk.videotalk.bean;

/**
 * The stream server a call goes to; the fields are filled from the platform's streamServerConfig
 * by name.
 */
public class ServerInfo {
    public String domain;
    public int port;
}
