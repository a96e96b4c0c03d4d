// Stand-in for Huawei HMS ScanKit (not served by any registry): decode result callback of RemoteView.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
