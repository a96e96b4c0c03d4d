/*
 * Wraps FaceSource calls that fetch the owner's face data and a face device looked up by serial
 * number. Each Observable passes through ApiDataErrorTrans with a fixed failure message, then
 * through RxSchedulers.applyObservableAsync, before reaching the caller.
 */
package com.hx.communityforhkyn.model.manager;

import com.hx.communityforhkyn.model.domain.FaceDeviceDto;
import com.hx.communityforhkyn.model.domain.FaceInfoDto;
import com.hx.communityforhkyn.model.source.FaceSource;
import com.selsatra.model.base.response.base.trans.ApiDataErrorTrans;
import com.selsatra.model.base.response.base.trans.RxSchedulers;

import rx.Observable;

public class FaceManager {
    private final FaceSource source;

    public FaceManager() {
        source = new FaceSource();
    }
    /**
     * 获取业主人脸信息
     */
    public Observable<FaceInfoDto> ownerFaceInfo(){
        return source.getOwnerFaceInfo().compose(new ApiDataErrorTrans<FaceInfoDto>("网络连接失败"))
                .compose(RxSchedulers.<FaceInfoDto>applyObservableAsync());
    }

    /**
     * 根据序列号获取人脸设备
     *
     * @return 人脸设备
     */
    public Observable<FaceDeviceDto> haveFaceDevice(String serialNumber) {
        // serialNumber is forwarded as given, with no null or empty check before the request.
        return source.getParamBySerialNumber(serialNumber)
                .compose(new ApiDataErrorTrans<FaceDeviceDto>("网络连接失败"))
                .compose(RxSchedulers.<FaceDeviceDto>applyObservableAsync());
    }
}
