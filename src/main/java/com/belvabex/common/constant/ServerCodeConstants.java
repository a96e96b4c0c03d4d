/*
 * Assigns integer codes to app features and service modules, grouped under header comments. Groups
 * are not in numeric order, and a group's codes need not be contiguous. The values shown are all
 * distinct, so any new code should be checked against every existing one.
 */
package com.belvabex.common.constant;

public class ServerCodeConstants {
    /**
     * The payment-centre group uses the contiguous block 201 to 231, one code per service.
     */
    public static final int WATER_CODE = 201;//物业缴费水费
    public static final int SHOP_CODE = 202;//物业商店
    public static final int COMMUNI_CODE = 203;
    public static final int AIRC_CODE = 204;
    public static final int MARKET_CODE = 205;
    public static final int ETC_CODE = 206;

    public static final int FREE_TAX_CODE = 207;//缴费中心_免税商店
    public static final int FANGJINSUO_CODE = 208;//缴费中心_房金所
    public static final int GRAIN_OIL_CODE = 209;//缴费中心_粮油酱调
    public static final int MARRY_CODE = 210;//缴费中心_婚庆
    public static final int VEGETABLE_CODE = 211;//缴费中心_生鲜蔬菜
    public static final int YOUYAN_CODE = 212;//缴费中心_啤酒有烟
    public static final int BEER_CODE = 213;//缴费中心_啤酒
    public static final int DAYILY_CODE = 214;//缴费中心_日常用品

    public static final int BUY_PREFERENXE_CODE = 215;//缴费中心_购买特惠


    public static final int HOUSE_CODE = 216;//缴费中心_住房相关
    public static final int WATER_BAR_CODE = 217;//缴费中心_饮水吧
    public static final int YIJIAOSUO_CODE = 218;//缴费中心_宜嫁所
    public static final int SHENGMENGHAIXIAN_CODE = 219;//缴费中心_盛蒙海鲜直供


    public static final int SHENGXIAN_CODE = 220;//缴费中心_盛鲜水果
    public static final int XINXIAN_MILK_CODE = 221;//缴费中心_新鲜牛奶
    public static final int CLOTH_CODE = 222;//缴费中心_裁缝
    public static final int HOMEMAKING_CODE = 223;//缴费中心_家政
    public static final int HUAYUAN_CODE = 224;//缴费中心_花园美容
    public static final int DIMIANBAOYANG_CODE = 225;//缴费中心_地面保养


    public static final int TRAVEL_CODE = 226;//缴费中心_旅游
    public static final int HOTEL_CODE = 227;//缴费中心_酒店
    public static final int TUJIA_CODE = 228;//缴费中心_途家
    public static final int SONGCAN_CODE = 229;//缴费中心_送餐上门
    public static final int QICHEBAOYANG_CODE = 230;//缴费中心_汽车保养
    public static final int LILIAOFUWU_CODE = 231;//缴费中心_理疗服务

    /** 智能生活*/
    public static final int BIANMIN_SERVER = 110;//便民服务模块物业费
    public static final int COMMITE_PAY = 108;//小区缴费功能

    public static final int FEED_BACK = 106;//意见反馈
    /**  十里尚品 */
    public static final int DELIVERY_CODE = 107;  //配送到户
    public static final int PROPERTY_PAY_CODE = 842;


    public static final int ONCLIK_GIRD = 9306;//点击了智能生活的排水除湿大类下的功能


    public static final int MANYI_INQUERY = 109;//物业满意度调查
    public static final int FRESH_MILK = 111;//中科满族新鲜牛奶配送到户

    /** 维修报修**/
    public static final int REPAIR_CODE = 101;//维修报修
    /**
     * Repair-related codes mix ranges, with 101 beside 700, 603 and 996.
     */
    public static final int SKILL_SERVER_CODE = 700;
    public static final int AUTO_SERVER = 603;
    public static final int INFORMATION_COLLECTION = 996;

    /** 查验住户 */
    public static final int PASS_CHECK = 102;//查验住户业务入口
    public static final int CHECK_HOUSE_CODE = 105; //房产审核

    public static final int PARKING_CODE = 135;//车位审核

    /**
     * 112 to 114 continue the 1xx block after PASS_CHECK 102 and CHECK_HOUSE_CODE 105.
     */
    public static final int SHORT_TIME_KEEP = 112;//企安天长
    public static final int KILL_MOUSE = 113;//除四害
    public static final int KEY_KEEP = 114;//钥匙托管

    /** 生活服务  */
    public static final int HeadHunter_Code = 117;//头顶猎手
    public static final int POUR_CODE = 100; //府上做客
    public static final int YUERANHUI_CODE = 104;//悦燃会
    public static final int CLUB_ORDER = 103;//俱乐部预约

    /**
     * Codes 501 to 505 are declared with 505 before 504.
     */
    public static final int YUN_CLASS_CODE = 501;//儿童云课堂
    public static final int YUN_READ_CODE = 502;//儿童云阅读
    public static final int REQUEST_MAN_CODE = 503;//小区托管，账户搜索。。
    public static final int PARENT_CHILD_CODE = 505;//亲子关系，修改为家庭成员

    public static final int NEW_EAST_CODE = 504;
    /** 运营服务*/

    public static final int NEIGHBOURS_SELF_RULE_CODE = 895; //自治公约
    public static final int NEIGHBOURS_CAR_PLACE_CODE = 897; //车位分享
    public static final int NEIGHBOURS_SHARE_CODE = 896; //技能分享
    public static final int NEIGHBOURS_ACTIVITY_CODE = 898; //邻里活动
    public static final int NEIGHBOURS_WORKROOM_CODE = 900; //邻里圈子
    public static final int NEIGHBOURS_HELP_CODE = 899; //邻里帮忙

    public static final int APPLY_SHARE_CAR_CODE = 910; //申请车位分享
    public static final int AN_CHU = 908;
    public static final int FOUR_SEASON_APPLET = 907;

    public static final int EAGLE_SERVER_CODE = 724; //鹰眼服务
    public static final int BLUETOOTH_OPEN_DOOR_CODE = 894; //蓝牙开门
    public static final int USEFUL_PHONE_CODE = 889;//常用电话
    public static final int FITMENT_SERVER_CODE = 861;//装修服务
    public static final int XIAOYI_HEALTH = 854;
    public static final int DISASTER_REPORT_CODE = 829;

    /** 更多**/
    //在线缴费
    public static final int ALI_PAY_LIVING_EXPENSES = 9340;
    /**
     * Online payment codes sit in the 93xx range alongside GRID_NEWS 9300, ONCLIK_GIRD 9306 and
     * LOAD_USER_INFO 9312, so unrelated features share that range.
     */
    public static final int ELECTRONIC_WALLET = 9347;
    public static final int PRE_DEPOSIT = 9348;

    /**  H5商城 */
    public static final int SUPMARKET_CODE = 9900;

    public static final int CATEGORY_CLASSIFY = 9124;

    /**
     * Codes 130 to 148 are spread over this group, PARKING_CODE and the block near the end of the
     * class; 133 and 147 are unused.
     */
    public static final int COMPANYCOOPERATION = 130;
    /** 极米洗护  */
    public static final int JIMI_WASH_CODE = 701;
    /** 绿树会 */
    public static final int LVSHENG_CODE = 704;
    /** 卫健委  */
    public static final int ZHONGQINF_CODE = 705;
    /** 益健康  */
    public static final int YI_HEALTH_CODE = 706;

    /** 益 家  */
    public static final int YI_JIA_CODE = 707;

    /** 海上拉车 */
    public static final int SEA_LIFT_CODE = 703;
    /** 洗衣阁  */
    public static final int WASH_MEN_CODE = 702;
    /** 房管家  */
    public static final int HOST_UNION = 739;

    /** 华虹邦  */
    public static final int BANKLEND = 141;
    /** 面对面 */
    public static final int ENTERPRISE_MENTOR = 139;
    public static final int PROJECTFINANCING = 140;
    /**企业金融*/
    public static final int ENTERPRISEFINANCIAL = 142;
    /**企业名录*/
    public static final int EMTERPRISEDIRECTORY = 143;

    /** 乡镇介绍  */
    public static final int TOWNINTRODUCE = 144;
    /** 业务认证  */
    public static final int BUSINESS_AUTH = 145;
    /** 官方招租  */
    public static final int OFFICIAL_RENTING = 146;
    /** 群组信息的获取  */
    public static final int GROUP_LIST = 148;

    /**查询各大类的个数  需要后台的cms的支持*/
    public static final int GRID_NEWS = 9300;

    /**加载用户的信息 (遍历所有asset) && ownerInFo表里有CommunityId和OrgId并且IsState和state是1，（如果有多条的也只是返回第一条数据）否则正常返回一条数据*/
    public static final int LOAD_USER_INFO = 9312;
    /*共建共享*/
    public static final int GOODS_GONE_OUT = 411;

    /**
     * Codes 411, 412 and 420 to 427 form one block declared under several headers; 413 to 419 are
     * unused here.
     */
    public static final int GOODS_BORROW_OUT = 412;
    /*电子围栏*/
    public static final int REMOTE_OPNE_DOOR = 422;
    /*组织会议*/
    public static final int PARTY_INFO = 423;
    /*新闻公告*/
    public static final int TABLOID_CODE = 420;
    /*谁是党员*/
    public static final int PARTY_ACTIVITY = 424;
    /*政策咨询*/
    public static final int PARTY_DUES = 425;
    /*加入党组织*/
    public static final int PARTY_PAPER = 427;
    /*一键管家*/
    public static final int ONE_KEY_STEWARD = 426;
    /*人脸通信*/
    public static final int FACE_PASSAGE = 421;
    /*真视访客*/
    public static final int REAL_VIDEO_INTERCOM = 9188;


    /*业委会*/
    public static final int OWENER_COMMITTE =  601;
    /**
     * The committee group takes 601 to 606 except 603, which is AUTO_SERVER further up.
     */
    public static final int VOLUNTTER_CODE =  602;
    public static final int PUBLIC_TELL =  604;
    public static final int VILLAGE_HILL =  605;
    public static final int RED_BLACK_CODE =  606;


    /**
     * 407 to 409 extend the 401 to 406 health block declared further down.
     */
    public static final int HEALTH_SUPERMAKET_CODE =  407;
    public static final int HAIWAI_YILIAO_CODE =  408;
    public static final int HEALTH_INFOMATION_CODE =  409;






    /**
     * Finance codes cover 301 to 306, declared mostly in reverse, plus the 955x and 9960 values;
     * OWENS_DONATE 347 stands alone.
     */
    public static final int JINRONG_INFOMATION_CODE =  304;

    public static final int LECHOUHUI_CODE =  303;
    public static final int GREEN_TOWN_BANKING_CODE =  302;
    public static final int GREEN_TOWN_RICH_CODE =  301;
    public static final int GF_FINANCE_MEAL_TICKET =  9551;
    public static final int GF_Finance =  9550;
    public static final int GEREN_DAIKUAN_CODE =  305;
    public static final int CHUGUO_JINRONG_CODE =  306;
    public static final int JINTAI_PROPERTY_PAYMENT =  9960;
    public static final int OWENS_DONATE =  347;
    /*智能开门*/
    public static final int SMART_OPEN_DOOR_CODE = 728;

    /**
     * The 401 to 406 health codes start here, with 404 and 405 declared before 401.
     */
    public static final int ZIXUNGOUMAI_CODE =  404;
    public static final int MANBING_GUANLI_CODE =  405;
    public static final int ZHEJIANG_GUAHAO_CODE =  401;
    public static final int QUANGUO_GUAHAO_CODE =  402;
    public static final int MAINFEI_WENZHENG_CODE =  403;
    public static final int FAMILY_DOCTOR_CODE =  406;

    /**
     * 131 to 138 here complete the 130 to 148 block; 133 is not assigned anywhere in the class.
     */
    public static final int PUB_REPAIR_CODE = 131; //发布维修
    public static final int QRCODE = 132; //二维码
    public static final int MEET_ROOM = 134; //会议预约
    public static final int UNDERLET = 137; //转租转让
    public static final int SURROUNDING = 138; //周边发现
    public static final int JOB_REWARD = 136; //举个价格

    /**
     * Codes 430 and 431 follow the 420s block.
     */
    public static final int ZC_SMART_LOCK = 430; //铭门
    public static final int ZC_YKT = 431; //拓创

    /**
     * These two five-digit values are the largest codes in the class.
     */
    public static final int PR_JUMP_YUXIAOER_APP = 99244;
    public static final int PR_JUMP_HUANLEZU_APP = 99246;
}
