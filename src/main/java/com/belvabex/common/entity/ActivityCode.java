/*
 * Integer codes that name screens and features, grouped in separate numeric ranges: a 30000s
 * block, a 20000s block, small codes near 100, a 700 to 800 block, and single values such as 9347,
 * 20100, 25002, 40000, 50000 and 51000. All values shown are distinct. Nothing enforces that, so a
 * new code has to be checked by hand against every constant here.
 */
package com.belvabex.common.entity;

/**
 * Each member is a static final int compile-time constant, so Java inlines it into the classes
 * that read it; changing a value means recompiling all of them.
 */
public class ActivityCode {

    /**
     * CODE_PROFILESETTING through CODE_GOODS_OUT run from 30000 to 30035 without gaps, one value
     * per constant.
     */
    public static final int CODE_PROFILESETTING = 30000;
    public static final int CODE_LABEL = 30001;//标签
    public static final int CODE_SETLOGINPASSWORD = 30002;//设置登录密码
    public static final int CODE_SETPAYPASSWORD = 30003;//设置支付密码
    public static final int CODE_ORDERLIST = 30004;//已购订单列表
    public static final int CODE_ORDERDETAIL = 30005;//订单详情页
    public static final int CODE_EXPRESSLIST = 30006;
    public static final int CODE_EXPRESSDETAIL = 30007;
    public static final int CODE_VISITORSLIST = 30008;
    public static final int CODE_VISITORDETAIL = 30009;
    public static final int CODE_INTERACTIONLIST = 30010;
    public static final int CODE_ACTIVITYQRCODE = 30011;
    public static final int CODE_ADDRESSLIST = 30012;
    public static final int CODE_ADDCOMMUNITYADDRESS = 30013;
    public static final int CODE_EDIT_ADDRESS = 30014;
    public static final int CODE_EXPRESSADDRESSLIST = 30015;
    public static final int CODE_ADDEXPRESSADDRESS = 30016;
    public static final int CODE_EDIT_RECEIVER_ADDRESS = 30017;
    public static final int CODE_BILLLIST = 30018;
    public static final int CODE_BILLDETAIL = 30019;
    public static final int CODE_WALLET = 30020;
    public static final int CODE_CHARGE = 30021;
    public static final int CODE_POINT = 30022;
    public static final int CODE_REDPACKET = 30023;
    public static final int CODE_MYWORKROOM = 30024;
    public static final int CODE_SETTING = 30025;
    public static final int CODE_INVITEFRIENDS = 30026;
    public static final int CODE_FEEDBACK = 30027;
    public static final int CODE_ABOUTUS = 30028;
    public static final int CODE_HELP = 30029;
    public static final int CODE_INVOICE_DETAIL = 30030;
    public static final int CODE_H5_ACTIVITY = 30031;
    public static final int CODE_THINGS_GONE_OUT_RECORD = 30032;//物品带出列表
    public static final int CODE_THINGS_BORROW_HAS_RECIEVE_RECORD = 30033;//已接收
    public static final int CODE_THINGS_BORROW_WAIT_RECIEVE_RECORD = 30034;//待接收
    public static final int CODE_GOODS_OUT = 30035; // 物品带出
    /**
     * Uses 20036, a value in the 20000 range, although it sits with the 30000 codes. A new code
     * after CODE_PARTY_INFO (20033) has to skip 20036 to stay unique.
     */
    public static final int CODE_THINGS_GONE_OUT_DETAIL = 20036;
    //模块
    public static final int CODE_STORE_MAIN = 20000;//店铺主页
    /**
     * CODE_STORE_MAIN through CODE_PARTY_INFO cover 20000 to 20033 in order with no gaps.
     */
    public static final int CODE_PRODUCT = 20001;//产品
    public static final int CODE_SPECIALSUBJECT = 20002;//专题
    public static final int CODE_STATUTEDETAIL = 20003;//规约
    public static final int CODE_VOTEDETAIL = 20004;//投票
    public static final int CODE_POSTDETAIL = 20005;//帖子
    public static final int CODE_NEIGHBOURLINESS = 20006;//邻里
    public static final int CODE_WORKROOM = 20007;//工作间
    public static final int CODE_ACTIVITYDETAIL = 20008;//活动
    public static final int CODE_QUESTIONNAIREDETAIL = 20009;//问卷调查
    public static final int CODE_BANNERDETAIL = 20010;//bannel
    public static final int CODE_NEWSDETAIL = 20011;//新闻
    public static final int CODE_INFOMATIONDETAIL = 20012;//资讯
    public static final int CODE_NOTIFICATIONDETAIL = 20013;//通知
    public static final int CODE_IMSESSIONDETAIL = 20014;//会话消息
    public static final int CODE_QRCODE = 20015;//二维码
    public static final int CODE_RECORDDETAIL = 20016;//农贸市场记录详情
    public static final int CODE_AFTERSALESORDERDETAIL = 20017;//售后订单详情
    public static final int CODE_RECOMMENDPRODUCTLIST = 20018;//推荐店铺列表
    public static final int CODE_SECKILLLIST = 20019;//秒杀星期列表
    public static final int CODE_DECORATIONRECORD = 20020;//申请装修记录
    public static final int CODE_PATROL = 20021;//巡逻详情---无此页面，页面取20020
    public static final int CODE_COMMUNITYVOTEDETAIL = 20022;//选举投票
    public static final int CODE_VISITORINVITEAGAIN = 20023;//再次访客邀请(申请)
    public static final int CODE_ACTIVE_DEYAILE = 20024;//活动
    public static final int CODE_EXPQRCODE = 20025;
    public static final int CODE_SUGESSTER_DETAIL = 20026;// 建议征集-发起人
    public static final int CODE_MU_MEMBERS = 20027;
    public static final int CODE_LIFE_MAIN = 20028;// 生活汇主页
    public static final int CODE_JIFEN_GOODS = 20029;//积分商城

    public static final int CODE_LIFE_MAIN_HOT = 20030; // 最热列表
    public static final int CODE_LIFE_MAIN_NEW = 20031; // 最新列表
    public static final int CODE_LIFE_MAIN_GROUP = 20032; // 组队列表
    // 党建活动
    public static final int CODE_PARTY_INFO = 20033; //党组织活动

    /**
     * The small codes here are neither consecutive nor sorted: 100, 101, 102, 106, 108, 110, 112
     * and 114 appear in a different order from their values.
     */
    public static final int CODE_CARETAKER = 112;//帮帮忙
    public static final int CODE_ADVICEPROBLEM = 106;//意见和问题
    public static final int CODE_COMMUNITYSERVICE = 110;//小区服务
    public static final int CODE_COMPLAINTPRAISE = 100;//投诉表扬
    public static final int CODE_REPAIR = 101;//报修
    public static final int CODE_VISITOR = 102;//访客
    public static final int CODE_KEYTRUSTEESHIP = 114;//钥匙临时托管
    public static final int CODE_PROPERTYFEEWEB = 108;//水电气缴费查询页面

    //2.0
    public static final int CODE_SUNSHINEPROPERTY = 808;//阳关物业
    /**
     * The 2.0 group spans 724 to 863 in no numeric order. Callers compare codes by value, so only
     * uniqueness matters, not declaration order.
     */
    public static final int CODE_COMMUNITYWIFI = 807;
    public static final int CODE_PUBLICWIFI = 816;
    public static final int CODE_PROPERTYFEE = 842;
    public static final int CODE_DAILYLIFEFEE = 838;
    public static final int CODE_DISASTERREPORT = 829;
    public static final int CODE_PARKING = 848;
    public static final int CODE_HOUSEKEEPING = 843;
    public static final int CODE_SMARTDOOR = 728;
    public static final int CODE_HAWKEYE = 724;
    public static final int CODE_CONVENIENTSERVICE = 789;
    public static final int CODE_DECORATION = 861;
    public static final int CODE_PARKSHARE = 863;

    /**
     * 20100 stands apart from the 20000 to 20033 block, which leaves room between them.
     */
    public static final int CODE_MEET_ORDER_DETAIL = 20100;

    // 定时赠送积分
    public static final int CODE_GF_PACKAGE_PRE_SAVE = 50000;
    /**
     * 9347 is unrelated in size to the 50000 code just above; the two are separate values that
     * share only the heading.
     */
    public static final int CODE_GF_PACKAGE = 9347;

    //网厅支付
    public static final int CODE_JINTAI_PROPERTY_PAYMENT = 51000;

    /**
     * 40000 is the only code in the 40000s.
     */
    public static final int CODE_OTHER_WEBSITE = 40000;

    /**
     * 25002 is the only code in the 25000s and sits between the 20000 and 30000 blocks.
     */
    public static final int CODE_RECOMMEND_SHOP = 25002;
}
