/*
 * Collects the relative endpoint paths of the tsm/sdk server API as string constants, one per
 * operation, each with a comment naming its purpose. Every path starts without a slash, so
 * standard URL resolution, as Retrofit uses, places it under the path of the base URL rather than
 * at the host root. For example, a base URL ending in /api/ combined with URL_LOGIN resolves to
 * .../api/tsm/sdk/user/login. A base URL without a trailing slash would lose its last segment in
 * that resolution.
 */
package com.selratro.virtualcard.http;

/**
 * Holds constants only and is never instantiated by the shown code. The second path segment groups
 * the endpoints: user and device accounts under user, apply and device, cards under vcard,
 * certificates under vcert and ccks, and payment, QR code, order and refund calls under their own
 * segments.
 */
public class HttpAccessConstant {
    //注册及激活
    public static final String URL_USER_REGIST = "tsm/sdk/apply/retrieve/user";
    //登录
    public static final String URL_LOGIN = "tsm/sdk/user/login";
    //安装未绑定户号的设备查询
    public static final String URL_NEW_DEVICE = "tsm/sdk/user/newDeviceLogin";
    //为未绑定的户号强制分配SE证书
    public static final String URL_ANY_SE = "tsm/sdk/other/apply/anySe";
    //请求业务平台公钥
    public static final String URL_GET_SERVER_CCKSID = "tsm/sdk/server/getServerCcksId";
    //查询设备信息
    public static final String URL_QUERY_DEVICE_INFO = "tsm/sdk/user/deviceInfo/query";
    //注销设备
    public static final String URL_DISABLE_DEVICE = "tsm/sdk/user/deviceInfo/disabled";
    //个人实名认证
    public static final String URL_IDENTITY_AUTH = "tsm/sdk/identity/auth";
    //本人手机号鉴权
    public static final String URL_AUTH = "tsm/sdk/user/phone/auth";
    //更新个人信息
    public static final String URL_UPDATE_USERINFO = "tsm/sdk/user/updateUserInfo";
    //用户消息记录查询
    public static final String URL_USER_MSGLOG = "tsm/sdk/user/msglog";
    //查询卡信息
    public static final String URL_GET_CARD_INFO = "tsm/sdk/vcard/findVcardInfo";
    //查询卡列表
    public static final String URL_GET_CARD_LIST = "tsm/sdk/vcard/getVcardInfoList";
    //领取电子卡
    public static final String URL_APPLY_ELECTRONVCARD = "tsm/sdk/vcert/apply";
    //领取一类电子卡
    public static final String URL_APPLY_CARD = "tsm/sdk/vcard/apply";
    //电子证书上传签名
    public static final String URL_VCERT_SIGN = "tsm/sdk/vcert/sign";
    //获回卡
    public static final String URL_GET_BACK_CARD = "tsm/sdk/vcard/getBackVcardInfo";
    //电子证书获回
    public static final String URL_GET_BACK_ELECTRONVCARD = "tsm/sdk/vcert/getback";
    //电子证书查询
    public static final String URL_QUERY_CERT_INFO = "tsm/sdk/vcert/info";
    //电子证书列表查询
    public static final String URL_QUERY_CERT_LIST = "tsm/sdk/vcert/list";
    //证书类型CCKS列表查询
    public static final String URL_CERT_TYPE_CCKS = "tsm/sdk/ccks/list";
    //生成扫码PS的二维码
    public static final String URL_SCAM_MER_PAYMENT = "tsm/sdk/payment/list";
    //b扫c商户初始化
    public static final String URL_SCAN_MER_INIT = "tsm/sdk/qrcode/psScanMerInit";
    //b扫c，支付码生成
    public static final String URL_PAY_QR_CREATE = "tsm/sdk/trans/personal/qrcode";
    //订单查询
    public static final String URL_QUERY_ORDER_INFO = "tsm/sdk/order/info";
    //退款码生成
    public static final String URL_REFUND_QRCODE = "tsm/sdk/refund/qrCode";
    // 设备注册
    public static final String URL_APP_REGIST = "tsm/sdk/device/registDeviceInfo";
}
