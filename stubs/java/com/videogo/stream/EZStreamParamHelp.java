// Stand-in for the EZVIZ Open SDK (not served by any registry): prepares the stream client's parameters for
// one device channel. The device and camera details come from the EZVIZ cloud, which cannot be reached from
// this build, so each step ends in a BaseException and no InitParam is produced.
package com.videogo.stream;

import com.ez.stream.InitParam;
import com.videogo.exception.BaseException;

public class EZStreamParamHelp {
    /** Network error: the EZVIZ cloud is not reachable. */
    private static final int ERROR_NETWORK = 400001;

    private final String deviceSerial;
    private final int cameraNo;

    public EZStreamParamHelp(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    /** Loads the device's stream parameters from the cloud. */
    public void readyParamInfo() throws BaseException {
        throw notReachable();
    }

    /** Assembles the play address and proxy info from the loaded parameters. */
    public void updateCameraInfoEx() throws BaseException {
        throw notReachable();
    }

    /** @param type 0 = preview, 2 = playback */
    protected InitParam getInitParam(int type) throws BaseException {
        throw notReachable();
    }

    private BaseException notReachable() {
        return new BaseException("EZVIZ cloud not reachable: no device info for " + deviceSerial + "(" + cameraNo + ")",
                ERROR_NETWORK);
    }
}
