// Stand-in for the EZVIZ Open SDK (not served by any registry): low-level cloud API and player factory. The
// EZVIZ cloud cannot be reached from this build, so requests end in a BaseException.
package com.videogo.openapi;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.BaseInfo;
import com.videogo.openapi.bean.EZQosParams;
import com.videogo.openapi.model.ApiResponse;
import com.videogo.util.RestfulUtils;

public class EzvizAPI {
    private static final EzvizAPI INSTANCE = new EzvizAPI();

    private EzvizAPI() {
    }

    public static EzvizAPI getInstance() {
        return INSTANCE;
    }

    public Object get(String url, ApiResponse response) throws BaseException {
        return RestfulUtils.getInstance().get(url, new BaseInfo(), response, true);
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo, EZQosParams qosParams) {
        return new EZPlayer(deviceSerial, cameraNo, qosParams);
    }
}
