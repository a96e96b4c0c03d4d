/*
 * Collects shared constants: server status codes, payment channel and business codes, order and
 * after-sale states, request codes, cache paths and paging defaults, plus one helper that builds
 * paging parameters. Most members are literals. Several fields are computed when the class is
 * first initialized, from the external storage directory and from AppUtils configuration, so that
 * configuration must be available before any such member is touched. A few fields are mutable
 * statics that act as process-wide state any caller can overwrite. Numbers often repeat across
 * groups, so a code only has meaning within its own group.
 */
package com.belvabex.common.constant;

import android.os.Environment;

import com.belvabex.common.utils.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：    常量类
 */
public class Constants {
    /**
     * A compile-time string constant, so its text is copied into each caller when compiled;
     * callers built against another value keep the old text until they are rebuilt.
     */
    public static final String VERSION = "2";
    public static final String MoneySymbol = "¥";
    public static final int IsRefresh = 0;//刷新
    public static final int IsLoadMore = 1;//加载更多
    public static final int IsDeposit = 1;//定金状态

    public static final int RESULT_OK_DETAIL = 105;
    public static final int RESULT_OK_LIST = 106;
    public static final int RESULT_OK_SIMPLE = 107;
    public static final String RESPONSE_MSG = "msg";
    public static final String RESPONSE_STATUS = "status";
    public static final String RESPONSE_DATA = "data";
    /**
     * Same text as STATUS_SUCCESS below, so a comparison against either accepts a status of "100".
     */
    public static final String REQUEST_SUCCESS = "100";



    /**
     * Equal to STATUS_SERVER_BUSINESS_FAIL, so both names test for the same "106" status.
     */
    public static final String REQUEST_ABNORMAL = "106";



    /**
     * Not final: a mutable static shared by the whole process, so a value set in one place stays
     * until some code overwrites it; it starts at 0 when the class loads.
     */
    public static int pass_check_from = 0;// 通行顺序选择，访客

    /**
     * Also mutable and process-wide; it starts false and nothing in this class resets it.
     */
    public static boolean expIsAgree = false;//是否同意同问询须知

    /**
     * getPagerParams always sends this as the page size, so every paged request built there asks
     * for 20 rows.
     */
    public final static int pageSize = 20;//默认分页条数
    public final static int history_limit_count = 10;//历史输入记录

    public static class ServerJumpConstant {
        public static final String SUB_TYPE_ONLINE = "2";
        public static final String SUB_TYPE_FUNCTION = "8";
        public static final String SUB_TYPE_EPMI = "11";
        public static final String SUB_TYPE_H5 = "7";
        public static final String SUB_TYPE_PRODUCR_TAG = "13";
    }

    /**
     * 缓存子文件夹1
     */
    public static final String CACHE_FILE_FIRST = "braberel";
    /**
     * 缓存子文件夹2
     */
    public static final String CACHE_FILE_SECOND = CACHE_FILE_FIRST + File.separator + "cache";
    /**
     * 用户头像存储路径
     */
    public static final String IMAGE_FILE_HEAD = "vhead.png";
    /**
     * A relative path built from the cache folders; where the separator is '/', it reads
     * braberel/cache/vhead.png, and it still needs a base directory before use.
     */
    public static final String IMAGE_FILE_LOCATION = Constants.CACHE_FILE_SECOND + File.separator + IMAGE_FILE_HEAD;//头像的相对路径

    /**
     * Ends with a separator so a file name can be appended directly, e.g. braberel/bill/ followed
     * by the name.
     */
    public final static String INVOICES_BILL_FILE = CACHE_FILE_FIRST + File.separator + "bill" +
            File.separator;

    /**
     * Lotusee sdk 的key
     */
    public static String LOTUSEE_APP_KEY = "";

    public static final String IMAGES = "com.braberel.universalimageloader.IMAGES";
    public static final String IMAGE_POSITION = "com.braberel.universalimageloader.IMAGE_POSITION";

    public static final String PAYMENT_KEY = "YOUR_PAYMENT_KEY";

    /**
     * Computed once at class initialization from Environment.getExternalStorageDirectory(), so a
     * later change of storage location in the same process isn't picked up; with '/' as the
     * separator it reads <storage>/braberel/lcapp/, with a trailing separator.
     */
    public static final String ALBUM_PATH = Environment.getExternalStorageDirectory()
            + File.separator
            + CACHE_FILE_FIRST
            + File.separator
            + "lcapp" + File.separator;

    /**
     * Repeats the folder name as literal text instead of using CACHE_FILE_FIRST, so renaming that
     * constant doesn't move this path; unlike ALBUM_PATH it has no trailing separator, so a file
     * name needs one added.
     */
    public static final String cropFilePath = Environment.getExternalStorageDirectory() + File.separator + "braberel"
            + File.separator + "crop";

    /**
     * GPS状态
     */
    public static String GPS_Is_Open = "GPS_Is_Open";

    /**
     * 定金状态
     */
    public static String Is_Other_Deposit = "1"; //他人定金
    /**
     * Mutable like Is_Other_Deposit; the strings "1" and "2" distinguish another person's deposit
     * from one's own.
     */
    public static String Is_Mine_Deposit = "2";//本人定金

    //二次确认姓名输入类型
    public static final String Input_Type_Name = "Input_Type_Name";
    public static final String Input_Type_Nick_Name = "Input_Type_Nick_Name";
    public static final String Input_Type_Car_Owner_Name = "Input_Type_Car_Owner_Name";
    //真名类型
    public static final String Input_Type_Real_Name = "Input_Type_Real_Name";
    public static final String Input_Type_Pass_Check_Name = "Input_Type_Pass_Check_Name";//通行顺序栏相关界面 业主
    public static final String Input_Type_Apply_Name = "Input_Type_Apply_Name";
    public static final int SET_PASSWORD_FROM_RECHARGE = 0;//充值界面
    public static final int SET_PASSWORD_FROM_ONLINEPAY = 1;
    public static final int SET_PASSWORD_FROM_REWARD = 2;
    public static final int SET_PASSWORD_FROM_ACCOUNT_MANAGER = 3;
    public static final int SET_PASSWORD_FROM_TENEMENTPAY = 4;

    /**
     * Negative, so it stays distinct from the 0 to 4 entry points above.
     */
    public static final int SET_PASSWORD_FROM_SETTING = -1;

    public static final int REQUEST_SIMPLE = 191;

    public static final String CHECKOUT_COUNTER_RESULT_PARAM_ERROR_MESSAGE = "errorMessage";

    /***************
     * 封装网络正确返回常量
     ***************/
    public static final String STATUS_SUCCESS = "100";//状态值正确
    /**
     * The 101 to 109 codes are three digits, while the permission sub-codes below extend "108"
     * with two more digits, so an equality check for "108" doesn't match "10801" or any other
     * sub-code.
     */
    public static final String STATUS_SERVER_FAIL = "101";//服务器错误
    public static final String STATUS_TOKEN_FAIL = "102";//Token错误
    public static final String STATUS_SERVER_BUSINESS_FAIL = "106";//服务上的业务错误
    public static final String STATUS_SIGN_FAIL = "107";//签名错误
    public static final String STATUS_NO_PERMISSION = "108";//无权限
    public static final String STATUS_NO_PERMISSION_HANDLE_CODE_JUST_DIALOG = "10800";//只显示 Dialog，无跳转。
    public static final String STATUS_NO_PERMISSION_HANDLE_CODE_BIND_ROOM = "10801";//您在当前地址没有业主身份，请绑定房屋之后获取业主身份。
    public static final String STATUS_NO_PERMISSION_HANDLE_CODE_LOGIN = "10802";//您在当前地址没有业主身份，请重新登录获取业主身份！
    public static final String STATUS_NO_PERMISSION_HANDLE_CODE_AUTHENTICATION = "10803";//您还未进行小区认证，认证后才可使用报事报修，是否现在认证？
    public static final String STATUS_NO_PERMISSION_HANDLE_CODE_BIND_ORG = "10804";//您在当前小区没有业主身份，请任意绑定一套房屋后获取业主身份
    public static final String STATUS_NO_PERMISSION_HANDLE_CODE_ROOM_CHANGED = "10805";//您当前所处房屋发生变动，请重新选择房屋。
    public static final String STATUS_NO_PERMISSION_HANDLE_CODE_ORG_CHANGED = "10806";//您当前所处组织发生变动，请重新选择。
    public static final String STATUS_APP_UPDATE = "109";//App需要升级

    /***************
     * 支付状态
     ***************/
    public static final String PAY_STATUS_FAIL = "0";
    public static final String PAY_STATUS_SUCCESS = "1";
    public static final String PAY_STATUS_CONFIRMING = "2";

    public static final int FROM_FITMENT = 0;//来自装修
    public static final int FROM_SMRT_DOOR = 1;//来自智能门禁
    /**
     * A regular expression, not literal text: the Java string is \$#\$, which as a regex matches
     * the three characters $#$. For example, "A$#$B".split(ADDRESS_SEPARATOR) yields [A, B]; used
     * as literal join text it would insert the backslashes.
     */
    public static final String ADDRESS_SEPARATOR = "\\$#\\$";//地址分隔符

    /**
     * 开始拍照
     */
    public static final int THIRD_H5_TAKE_PHOTO = 201;
    /**
     * 选择图片
     */
    public static final int THIRD_H5_CHOOSE_IMAGE = 202;
    /**
     * 开始拍照
     */
    public static final int H5_TAKE_PHOTO = 203;
    /**
     * 选择图片
     */
    public static final int H5_CHOOSE_IMAGE = 204;
    /**
     * 四川人行
     */
    public static final int FOUR_TAKE_PHOTO = 998;
    /**
     * 四川人行 选择相册
     */
    public static final int FOUR_SELECT_IMAGE = 999;

    /**
     * 小票打印
     */
    public static int CHAR_HEIGHT = 55;


    //获取查询页的请求参数,pagesize固定为20
    public static Map<String, String> getPagerParams(int page) {
        // A new map is built on each call, so a caller can add its own keys without affecting
        // other requests.
        Map<String, String> params = new HashMap<>();
        // The page number goes in unchecked and as text: page 3 gives curPage=3 with pageSize=20,
        // and 0 or negative values pass through unchanged.
        params.put("curPage", page + "");
        params.put("pageSize", pageSize + "");
        return params;
    }


    /**
     * ON_LINE shares the value 9 with GF below, so these codes can only be told apart within their
     * own field.
     */
    public static final int ON_LINE = 9;//线上支付
    public static final int OFF_LINE = 0;//线下支付 充值定金服务费均可以用

    /**
     * Several of these int codes share their digits with the string codes in PayMoneyNewType, e.g.
     * 1, 2, 5, 6, 11 and 22.
     */
    public static final int ON_LINE_ALIPAY = 1;//支付宝支付
    public static final int ON_LINE_UNI = 2;//银联支付
    public static final int ON_LINE_WEIXIN_ABC = 3;//微信农行支付
    public static final int ON_LINE_WALLET = 5;//余额支付
    public static final int ON_LINE_TONGLIAN = 6;//同联支付
    public static final int ON_LINE_NHZY = 7;//农行智医

    public static final int ON_LINE_GF = 22;//广发支付
    public static final int ON_LINE_HZF = 23;//华住汇支付

    /**
     * pos机支付
     */
    public static final int ON_LINE_POS = 11;

    /**
     * 微信支付
     * 公众号支付
     */
    public static final int ON_LINE_WEIXIN = 12;

    /**
     * 微信支付
     * 微信支付
     */
    public static final int ON_LINE_WEIXIN_WECHATPAY = 13;

    /**
     * 微信支付
     * H5微信支付
     */
    public static final int ON_LINE_WEIXIN_H5_WECHATPAY = 14;

    /**
     * 对公转账
     */
    public static final int ON_LINE_PUBLIC_TRANSFER = 15;

    public static final int ON_LINE_RECHARGE_CARD = 10;//充值卡支付

    //广发相关
    public static final int GF = 9;
    /**
     * 41 to 43 and 51 are distinct within this group, while GF itself is 9, the same as ON_LINE.
     */
    public static final int GF_ZD = 41;
    public static final int GF_YC = 42;
    public static final int GF_XH = 43;
    public static final int GF_OPEN = 51;


    public static final int ORDER_PAY = 0;//待支付
    public static final int ORDER_UNRECIEVE = 1;//待接单
    public static final int ORDER_RECIEVE = 2;//待确认
    public static final int ORDER_DEAL = 3;//处理中
    public static final int ORDER_COMPLETE = 4;//待评价
    public static final int ORDER_CLOSE = 5;//已关闭
    public static final int ORDER_WAIT_DEAL = 6;//配送中

    /**
     * Shares 5 with ORDER_CLOSE, so the meaning depends on whether a business type or an order
     * state is being compared.
     */
    public static final int ORDER_BUSINESS_TYPE_GROUP = 5;//拼团业务类型

    /**
     * Group-buy states start at 101, so they don't overlap the 0 to 6 order states above.
     */
    public static final int ORDER_WAIT_GROUP = 101;//待拼团
    public static final int ORDER_HAS_GROUP = 102;//拼团成功
    public static final int ORDER_HAS_NOT_GROUP = 103;//拼团失败

    public static final int Shopper_Cancel = 3;//商家取消

    public static final int COLLECT_INFORMATION = 6;//信息采集

    public static final int BLE_OPEN_DOOR = 7;//蓝牙开门



    public static final int POUR_UNRECIEVE = 0;//待接单
    public static final int POUR_RECIEVE = 1;//待确认
    public static final int POUR_DEAL = 2;//处理中
    public static final int POUR_COMPLETE = 3;//待评价


    public static final int NEIGHBOUR_PUBLIC = 0;//公开
    public static final int NEIGHBOUR_PRIVATE = 1;//私密
    /**
     * Same value as NEIGHBOUR_PRIVATE; Java rejects two case labels with one value in a single
     * switch, so the two only separate meanings when read from different fields.
     */
    public static final int NEIGHBOUR_FLEA = 1;//闲置
    public static final int NEIGHBOUR_HOUSE = 3;//房产信息
    public static final int NEIGHBOUR_ACTIVE = 2;//活动处的当前发布活动
    public static final int NEIGHBOUR_HELP = 5;//邻里相助
    public static final int NEIGHBOUR_THINGS = 4;//物品丢失
    public static final int NEIGHBOUR_ACTIVITY = 6;//活动处的活动列表
    public static final int NEIGHBOUR_WORKROOM = 7;//工作室
    public static final int NEIGHBOUR_MU_NEIGHBOUR = 8;//业务风采
    public static final int NEIGHBOUR_RED = 9;//小红车
    public static final int NEIGHBOUR_BLACK = 10;//小黑板

    //通知类型
    public static final int NOTICE_SYS = 1;
    public static final int NOTICE_SERVER = 2;
    public static final int NOTICE_DELIVERY = 4;
    public static final int NOTICE_ACTIVE = 5;
    public static final int NOTICE_SERVER_NOTICE = 6;
    public static final int NOTICE_PUBLIC_NOTICE = 7;

    public static final int EXCHANGE_UNRECIEVE = 1;
    public static final int EXCHANGE_RECIEVE = 2;
    public static final int EXCHANGE_DEAL = 3;


    /**
     * 未申请退货
     */
    public static final int Customer_Not_Apply = 0;
    /**
     * 待审核
     */
    public static final int Customer_Waiting = 1;
    /**
     * 退货中
     */
    public static final int Customer_Return_Good = 2;
    /**
     * 待收货
     */
    public static final int Customer_Waiting_Receive = 3;
    /**
     * 待退款
     */
    public static final int Customer_Waiting_Refund = 4;
    /**
     * 退款完成
     */
    public static final int Customer_Refund_Complete = 5;
    /**
     * 用户取消
     */
    public static final int Customer_Cancel_By_user = 6;
    /**
     * 交易关闭
     */
    public static final int Customer_Closed = 7;



    /**
     * A mutable process-wide value that starts at 0.
     */
    public static int SUBTOPICTYPE = 0;




    public static final int BILL_TYPE_RECHARGE = 1;//充值
    public static final int BILL_TYPE_SPEND = 2;//消费
    public static final int BILL_TYPE_REFUND = 3;//退款
    public static final int BILL_TYPE_REWARD = 4;//系统打赏
    public static final int BILL_TYPE_WITHDRAW = 5;//提现成功
    public static final int BILL_TYPE_INCOME = 6;//活动与收益
    public static final int WATCHER_SPEAKING = 8;//围观发言
    public static final int ADD_PASS = 1;
    public static final int ADD_REFUSE = 2;
    public static final int ADD_WAIT = 0;

    public static final int ENTER_TIEM = 1;//外来车辆进入场内时
    public static final int OTHER_TIME = 0;//外来车辆进入，场内

    public static final int FITMENT_QRCODE_USEFUL = 1;//装修二维码使用中
    public static final int FITMENT_QRCODE_LOSE = 2;//装修二维码授权已到期
    public static final int FITMENT_QRCODE_CANCEL = 3;//用户手动解除已授权装修二维码



    public static final int WORK_ROOM_TAG = 3;//兼容党建

    public static final int USER_SAVE_PROTOCOL = 4;//代存车
    public static final int EXP_PROTOCOL_TAG = 2;//快递代置业主知晓重要说明
    public static final int Eagle_Eye_PROTOCOL = 5;//鹰眼协议



    public static final int can_invoices = 1;
    public static final int cannot_invoices = 0;


    /**
     * Values repeat here (1, 2, 3 and 4 each have two names) because, as the trailing notes say,
     * they belong to different status fields: an apply status and a task status. Compare each
     * field only against its own names.
     */
    public static final int IS_Un_Reward_Submit = 0;//未发起认领申请或者未提交 信息
    public static final int IS_Rewarding = 1;//正在打赏中
    public static final int IS_Apply_Without_Scheme = 1;//已报名 无方案
    public static final int IS_Have_Reward_Apply = 2;//已获得打赏
    public static final int IS_Apply_With_Scheme = 2;//已报名 有方案 待定金支付
    public static final int IS_Except = 3;//码农异常
    public static final int IS_Un_Except = 4;//码农取消
    public static final int IS_Reward_End = 5;//已支付尾款
    public static final int IS_Reward_Give_Money_End = 6;//搁浅交易
    public static final int IS_Has_Apply_Scheme = 3;//已报名 有方案 待定金支付 报名状态
    public static final int IS_Has_Reward_Money = 4;//已获得雇主定金 任务状态
    public static final int IS_Cancel = 7;//本人取消


    /**
     * 实名认证 审核中
     */
    public static final int REAL_NAME_CHECKING = 0;

    /**
     * 实名认证 通过
     */
    public static final int REAL_NAME_ALREADY = 1;

    /**
     * 实名认证 不通过
     */
    public static final int REAL_NAME_NOT_THROUGH = 2;

    /**
     * 实名认证 未申请
     */
    public static final int REAL_NAME_NOT_APPLY = 3;


    public static final int FITMENT_NORMAL = 1;//装修正常
    public static final int FITMENT_ABNORMAL = 2;//装修异常

    public static final int FITMENT_TEAM_LEADER = 1;//装修工人组长
    public static final int FITMENT_UNIT_LEADER = 2;//装修组长
    public static final int FITMENT_WORKER = 3;//装修工人


    /**
     * String forms, unlike the int pair ON_LINE=9 and OFF_LINE=0; here offline is "1", online "2",
     * and "3" means both.
     */
    public static final String PAY_ONLINE = "2";//线上支付
    public static final String PAY_OFFLINE = "1";//线下支付
    public static final String PAY_ONLINE_AND_OFFLINE = "3";//线上线下支付

    public static class PayBusinessType {
        public static final String ESTATES = "chargeOrder";//物业费
        public static final String CAR_PARKING = "carParking";//车位费
        public static final String GROUP_ORDER = "groupOrder";//拼团订单
        public static final String PARKING_FEE = "parkingFee";//临时车费
        public static final String RESERVATION = "reservation";//场馆预约
        public static final String PARTY = "partyDues";//党费
        public static final String PRODUCT = "product";//商品
    }

    /**
     * 新的在线支付推送的支付类型
     */
    public static class PayBusinessNewType {
        /**
         * A separate scheme of strings "1" to "13", distinct from the named PayBusinessType values
         * above, so a value from one scheme won't equal any value in the other.
         */
        public static final String CHARGE = "1";//收费管理成功
        public static final String BUSINESS = "2";//扫堂商收费成功
        public static final String BUTLER = "3";//管家账单收费成功
        public static final String SHARE_PARKING = "4";//共享车位租赁成功
        public static final String GROUP_ORDER = "5";//拼团订单
        public static final String ACTIVTY = "6";//名人成长活动
        public static final String TEMP_PARKING = "7";//临时车缴费成功
        public static final String RESERVATION = "8";//场馆预约
        public static final String APPLY_CAR_PLACE = "9";//车位申请
        public static final String COMMUNITY_RECRUIT = "10";//小区招聘
        public static final String COMMUNITY_PAYMENT = "11";//小区收费
        public static final String COMMUNITY_PREPAY = "12";//电费预付
        public static final String PARTY = "13";//党费收缴
    }

    /**
     * 支付方式 （新）
     */
    public static class PayMoneyNewType {
        /**
         * Not in numeric order and with gaps, but each code appears once in this class, so a
         * lookup by value finds a single entry.
         */
        public static final String ALI = "1";//支付宝
        public static final String UNION = "2";//银联
        public static final String ABC_WX = "3";//农行微信
        public static final String CMB_PAY = "4";//招行支付
        public static final String ABC_PAY = "7";//农行支付
        public static final String WECHAT = "12";//微信支付
        public static final String BALANCE = "5";//余额
        public static final String FREE = "100";//免费
        public static final String TONGLIAN = "6";//同联
        public static final String ALI_BUTLER = "20";//蚂蚁管家费
        public static final String GFBANK = "22";//广发银行
        public static final String UNION_ALI = "21";//智联福利 联合支付：线上支付同时支持返余额和返现金
        public static final String POS = "11";//POS接口
        public static final String WECHAT_OFFICIAL_ACCOUNT = "13";//微信支付
        public static final String WECHAT_WEB_PAY = "14";//H5微信支付
        public static final String PUBLIC_TRANSFER = "15";//对公转账
    }

    /**
     * Android's Activity.RESULT_OK is -1 and RESULT_CANCELED is 0, so these values of 1 to 3 don't
     * coincide with either when returned as activity results.
     */
    public static class CheckoutCounterActivityResult {
        public static final int RESULT_PAY_LATER = 1;

        public static final int RESULT_PAY_CONFIRMING = 2;//已下单，但是未支付或者支付结果确认中

        public static final int RESULT_PAY_FAILED = 3;//支付失败
    }

    //拼团参数
    public static final String order_type_form = "0";//服务订单
    public static final String order_type_goods = "1";//商品订单
    public static class ProductBuyType {
        public static final int TYPE_SINGLE_BUY = 0;//单独购买
        public static final int TYPE_GIVE_BUY = 1;//赠送
        public static final int TYPE_OPEN_GROUP_BUY = 2;//开团
        public static final int TYPE_APPLY_GROUP_BUY = 3;//参团
    }

    public static class PageTypeConstant {
        public static final int TYPE_SERVICE = 1;
        public static final int TYPE_SELFRULE = 2;
        public static final int TYPE_VOTE_DETAIL = 3;
        public static final int TYPE_SATISFACTION_DETAIL = 4;
        public static final int TYPE_NEIGHBORACTIVITY = 5;//邻里活动列表
        public static final int TYPE_WORKROOM = 6;
        public static final int TYPE_NEIGHBORGROUP = 7;//邻里公共群
        public static final int TYPE_BUSTAG = 8;
        public static final int TYPE_PRODUCTTAG = 9;
        public static final int TYPE_NEIGHBORTAG = 10;
        public static final int TYPE_STOREHOMEPAGE = 11;
        public static final int TYPE_GOODSDETAIL = 12;
        public static final int TYPE_PROMOTIONDETAIL = 13;
        public static final int TYPE_TIE = 14;


    }

    public final static String cancelApplyForm = "1";//取消申请单
    public final static String returnGoods = "2";//取消商品退货



    public final static int cancelApplyFormType = 1;
    public final static int returnGoodsType = 2;//退货单

    /**
     * Not a compile-time constant: it is read from AppUtils configuration during class
     * initialization. The first access to a field like this runs
     * AppUtils.getInstance().getConfig(), and the value then stays fixed for the life of the
     * process.
     */
    public static final String VERSION_TYPE = AppUtils.getInstance().getConfig().versionType;

    /**
     * Read at the same initialization step, from the config's requestComm field.
     */
    public static final String REQUEST_COMM = AppUtils.getInstance().getConfig().requestComm;

    /**
     * Taken from the config's communityCode field at class initialization.
     */
    public static final String companyCode = AppUtils.getInstance().getConfig().communityCode;
    public static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";
    /**
     * Bound at class initialization from the config's sha_key field, like the other config reads
     * above.
     */
    public static final String KEY = AppUtils.getInstance().getConfig().sha_key;

}
