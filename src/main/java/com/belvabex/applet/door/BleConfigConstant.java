package com.belvabex.applet.door;

import com.belvabex.common.entity.BleDoorInfo;

/**
 * Texts of the Bluetooth door opening and the placeholder door shown while no door is in range.
 */
public class BleConfigConstant {

    public static final String NOT_DETECTED_DEVICE = "未检测到门禁设备";

    public static final String MANUAL_OPEN_BLUETOOTH = "请手动打开蓝牙";

    private BleConfigConstant() {
    }

    /**
     * A door entry that stands for "no door detected": its name is NOT_DETECTED_DEVICE and it has
     * no scan result, so it cannot be opened.
     */
    public static BleDoorInfo getNoDeviceItem() {
        BleDoorInfo bleDoorInfo = new BleDoorInfo();
        bleDoorInfo.setDoorName(NOT_DETECTED_DEVICE);
        return bleDoorInfo;
    }
}
