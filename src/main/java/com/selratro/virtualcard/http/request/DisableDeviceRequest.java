/*
 * Request body for IUserService.disableDevice that lists the device identifiers to disable; the
 * setter keeps the given list reference itself and returns this.
 */
package com.selratro.virtualcard.http.request;

import java.util.List;

public class DisableDeviceRequest {

    private List<String> deviceIds;

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public DisableDeviceRequest setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
        return this;
    }
}
