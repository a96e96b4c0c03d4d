/*
 * Fixed list of door-opening outcomes, each carrying a numeric code, a short message and a detail
 * message read back through getters; the two success states use 999 and 998, the failures use 1
 * through 16.
 */
package com.selratro.locksdk.vo;

/**
 * 开门状态信息
 *
 */
public enum OpenDoorState {
    /**
     * Codes are unique across the constants, so getCode identifies a state, but messages are not
     * unique: E0012 and E0014 share the same short message.
     */
    S000(999, "成功", "成功"),
    S001(998,"门锁已经打开，请勿重复开门，","门已经是开着的状态，成功"),
    E001(1, "mac错误,无法连接蓝牙", "mac错误"),
    E002(2, "蓝牙连接失败，无法连接蓝牙", "蓝牙连接失败"),
    E003(3, "蓝牙连接中断", "蓝牙连接中断"),
    E004(4, "电子钥匙为空，无法开门", "电子钥匙为空，无法开门"),
    E005(5, "不支持蓝牙开门", "不支持蓝牙开门"),
    E006(6, "蓝牙开启notify失败", "蓝牙开启notify失败"),
    E007(7, "传输数据异常", "传输数据异常"),
    E008(8, "开门失败", "开门失败"),
    E009(9, "查询本地数据为空", "查询本地数据为空"),
    E0010(10, "签名发生异常", "签名发生异常"),
    E0011(11, "蓝牙写数据失败", "蓝牙写数据失败"),
    E0012(12, "设备不支持Ble", "设备不支持Ble"),
    E0013(13, "数据异常，蓝牙无法开门", "签名失败，无法开门"),
    E0014(14, "设备不支持Ble", "设备不支持Ble低功耗蓝牙"),
    E0015(15, "蓝牙未开启", "蓝牙未开启"),
    E0016(16, "数据异常，无法使用密码开门", "配置异常，无法开门");

    private int code;
    private String message;
    private String detailMessage;

    OpenDoorState(int code, String message, String detailMessage) {
        this.code = code;
        this.message = message;
        this.detailMessage = detailMessage;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetailMessage() {
        return detailMessage;
    }


}
