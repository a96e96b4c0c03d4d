// Stand-in for Huawei HMS ScanKit (not served by any registry): tells when the flashlight button should show.
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
