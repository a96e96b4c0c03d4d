/*
 * Holds the relative endpoint paths for the "mine" module as static final strings, so ApiService
 * can use them inside Retrofit annotations, which accept only compile-time constants. None of the
 * paths starts with a slash, so Retrofit resolves each one against the path of the configured base
 * URL. Several paths share a prefix, and each prefix groups related server operations.
 */
package com.belvabex.mine.api;

/**
 * Has only constants, so nothing needs an instance. A renamed constant must also be renamed in
 * every annotation that refers to it.
 */
public class ApiConstants {

	/**
	 * 我的连接
	 */
	public static final String Mine_Treasure_home = "treasure/treasureHome"; //宝库首页
    /**
     * ApiService.getUserInfo and ApiService.queryInfo both call this path and read the same
     * response into two different classes.
     */
    public static final String Mine_Get_User_Home = "home/getUserHome";//获取用户信息
    public static final String Mine_Get_Order_Count = "order/getOrderCount";//获取订单数量

    /**
     * The update and read paths for the user's base profile share the perfectOwner prefix with the
     * group below.
     */
    public static final String UpdateUserBaseData = "perfectOwner/updateBaseInfo";//完善用户信息
    public static final String GetUserBaseData = "perfectOwner/getBaseInfo";//获取用户信息

    //运营宝——兑换宝贝
    public static final String getWaSuList = "wasu/list";//获取我的tvbox路径
    public static final String updateStbName = "wasu/updateStbName";//更改tvbox昵称路径

    /**
     * These paths cover reading, adding, updating and deleting the car, family member, storeroom
     * and work records of the perfectOwner area, plus lookups of industries and countries.
     */
    public static final String getIndustry = "perfectOwner/getIndustry";
    public static final String getCountry = "perfectOwner/getCountry";
    public static final String getCarInfo = "perfectOwner/getCarInfo";
    public static final String getFamilyInfo = "perfectOwner/getFamilyInfo";
    public static final String getStoreroomInfo = "perfectOwner/getStoreroomInfo";
    public static final String updateCarInfo = "perfectOwner/updateCarInfo";
    public static final String updateFamilyInfo = "perfectOwner/updateFamilyInfo";
    public static final String updateStoreroomInfo = "perfectOwner/updateStoreroomInfo";
    public static final String addCarInfo = "perfectOwner/addCarInfo";
    public static final String addFamilyInfo = "perfectOwner/addFamilyInfo";
    public static final String addStoreroomInfo = "perfectOwner/addStoreroomInfo";
    public static final String deleteCarInfo = "perfectOwner/deleteCarInfo";
    public static final String deleteFamilyInfo = "perfectOwner/deleteFamilyInfo";
    public static final String deleteStoreroomInfo = "perfectOwner/deleteStoreroomInfo";
    public static final String getWorkInfo = "perfectOwner/getWorkInfo";
    public static final String updateWorkInfo = "perfectOwner/updateWorkInfo";

	//获取账余额
    public static final String MoneyIncome = "treasure/getMoneyIncome";
	//兑换支付宝
	public static final String ToCashAlipay = "treasure/aliWithdraw";

    //我 - 我的积分
    public static final String My_Score = "login/userIntLog";

    //积分说明
    public static final String Integral_Explain = "integral/integralExplain";

    //宝库充值红包
	public static final String GET_RED_PACKETS_BY_RECHARGEID = "treasureShu/getRedPacketsByPayInfoId";//得到充值的某条记录

    //我的车辆
    public static final String ownerCar = "ownerCar/";

	/**
	 * The organisation invoice list takes an orgId query value, while the path on the next line
	 * lists the user's own invoices without one.
	 */
	public static final String getMyOrgInvoiceList = "orderInvoice/getOrgOrderInvoiceList";
	public static final String getMyOrderInvoiceList = "orderInvoice/getMyOrderInvoiceList";//我的社区消费开发票
}
