package com.braberel.domain;

import java.io.Serializable;

/**
 * A play-control command for a camera box: the command, the device and when it was issued.
 */
public class UamaBoxPlayerBean implements Serializable {
    private String cmd;
    private String deviceId;
    private long timestamp;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /** Sets the defaults of a new command: empty command and device, issued now. */

    public void init() {

    cmd = "";

    deviceId = "";

    timestamp = System.currentTimeMillis();

    }
}
