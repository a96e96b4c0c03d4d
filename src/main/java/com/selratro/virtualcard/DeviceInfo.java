package com.selratro.virtualcard;

/**
 * A device the user has logged in on, as listed by queryDeviceInfo; deviceId is what
 * disableDevice takes.
 */
public class DeviceInfo {

    private String deviceId;
    private String deviceName;

    public String getDeviceId() {
        return deviceId;
    }

    public DeviceInfo setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public DeviceInfo setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }
}
