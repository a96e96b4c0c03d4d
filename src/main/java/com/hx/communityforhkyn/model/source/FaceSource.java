/*
 * Exposes two face-related requests: the owner's face info, and the platform parameters for a
 * serial number. Each method passes its arguments unchanged to the HTTP service, which it fetches
 * from Server.I on every call.
 */
package com.hx.communityforhkyn.model.source;

import com.hx.communityforhkyn.model.Server;
import com.hx.communityforhkyn.model.domain.FaceDeviceDto;
import com.hx.communityforhkyn.model.domain.FaceInfoDto;
import com.selsatra.model.base.response.base.ApiDataResult;

import rx.Observable;

public class FaceSource {

    /**
     * 获取人脸信息
     *
     */
    public Observable<ApiDataResult<FaceInfoDto>> getOwnerFaceInfo() {
        return Server.I.getHttpService().getOwnerFaceInfo();
    }

    /**
     * 获取人脸平台参数
     *
     * @param serialNumber
     * @return
     */
    public Observable<ApiDataResult<FaceDeviceDto>> getParamBySerialNumber(String serialNumber) {
        return Server.I.getHttpService().getParamBySerialNumber(serialNumber);
    }
}
