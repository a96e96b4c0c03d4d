/*
 * Response type of IUserService.queryDeviceInfo, with BaseResponse parameterised by the nested
 * QueryDeviceInfo, whose only content is a list of DeviceInfo entries.
 */
package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.DeviceInfo;
import com.selratro.virtualcard.http.BaseResponse;

import java.util.List;

public class QueryDeviceInfoResponse extends BaseResponse<QueryDeviceInfoResponse.QueryDeviceInfo> {

    public static class QueryDeviceInfo {
        private List<DeviceInfo> deviceList;

        public List<DeviceInfo> getDeviceList() {
            return deviceList;
        }

        public QueryDeviceInfo setDeviceList(List<DeviceInfo> deviceList) {
            this.deviceList = deviceList;
            return this;
        }
    }
}
