/*
 * Error codes held as string constants. S-prefixed codes cover signature, SE loading, QR code,
 * identity auth, permission, missing library and network failures, while C012 and C013 cover
 * registration rejections.
 */
package com.selratro.virtualcard;

/**
 * Inside this package the simple name Error refers to this class rather than java.lang.Error.
 * Codes are plain strings, so the letter prefix and zero padding are part of each value, for
 * example S001.
 */
public class Error {
    /**
     * 签名验证错误
     */
    public static final String SIGN_NOT_MATCH = "S001";
    /**
     * 用户se加载失败
     */
    public static final String USER_LOAD_ERROR = "S002";
    /**
     * 设备se加载失败
     */
    public static final String DEVICE_LOAD_ERROR = "S003";
    /**
     * 二维码不匹配
     */
    public static final String QRCODE_NOT_MATCH = "S004";
    /**
     * 身份验证信息有误
     */
    public static final String ID_AUTH_ERROR = "S005";
    /**
     * 无会员卡
     */
    public static final String NO_VIRTUAL_CARD = "S006";
    /**
     * 没有权限（该用户是否在该设备激活过）
     */
    public static final String NO_PERMISSION = "S007";
    /**
     * sdk图形界面正在使用
     */
    public static final String SDK_IS_LOADING = "S008";
    /**
     * 用户Se为空
     */
    public static final String USER_SE_IS_NULL = "S009";
    /**
     * 没有找到SO包
     */
    public static final String NOT_FIND_SO = "S010";
    /**
     * 授权参数不能为空
     */
    public static final String AUTH_PARAM_IS_NULL = "S011";
    /**
     * 设备无网络
     */
    public static final String DEVICE_NO_NET = "S012";
    /**
     * 用户端无网络
     */
    public static final String USER_NO_NET = "S013";
    /**
     * VirtualCard无网络
     */
    public static final String VIRTUALCARD_NO_NET = "S014";
    /**
     * VirtualCert无网络
     */
    public static final String VIRTUALCERT_NO_NET = "S015";
    /**
     * SIGN 无网络
     */
    public static final String SIGN_NO_NET = "S016";
    /**
     * 注册时设备不通过
     */
    public static final String NEW_DEVICE = "C012";
    /**
     * 用户已经存在
     */
    public static final String USER_EXISTS = "C013";

}
