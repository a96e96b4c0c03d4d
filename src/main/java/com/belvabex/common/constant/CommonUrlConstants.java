/*
 * Holds the relative request paths that the client joins to a server address, as plain string
 * constants with no logic. Two paths carry brace placeholders, {appId} and {id}, which must be
 * replaced before a request is sent. The two vote page paths start with a slash while the others
 * don't. The fitment path ends with one, so whatever follows it is appended without a separator.
 */
package com.belvabex.common.constant;

/**
 * 类描述：    url管理器
 */
public class CommonUrlConstants {
	//-----------------------------------oauth相关-----------------------------
	/**
	 * 获取Token API
	 */
	public static final String OAUTH_ACTION_GET_TOKEN = "oauth/code/{appId}";

	/**
	 * 服务浏览次数
	 */
	public static final String SERVER_SBUViewCnt = "server/subViewCnt";

	/**
	 * 我的快递
	 */
	public static final String MY_EXPRESS_BY_ID = "express/{id}";

	/**
	 * 根据id获取知文详情
	 */
	public static final String GET_KNOWLEDGE_DETAIL = "knowledgeInfo/getKnowledgeInfoDetail";

	/**
	 * 获取组织零钱和定金
	 */
	public static final String Org_Money = "treasure/getOrgMoney";

	/**
	 * 获取最新资讯详情
	 */
	public static final String QUERY_NEWS = "focusInfo/focusDetail";

	/**
	 * 获取当前用户所在组织的默认身份
	 **/
	public static final String getMyDefaultOrgOwnerAsset="ownerAsset/getMyDefaultOrgOwnerAsset";

	/**
	 * 根据编码获取小区信息
	 */
	public static final String getSubCommunityInfoByCode = "subCommunity/subCommunityInfoByCode";

	/**
	 * 获取默认地址
	 */
	public final static String getDefaultAddr = "order/getDefaultAddr";

	/**
	 * A fixed path with no placeholders; its last segment is literal text, not a value to fill in.
	 */
	public static final String OTHER_WEBSITE_INFO = "code/pageId";

	public static final String getAppVersion = "login/getAppVersion";

	//华数TV绑定
	public final static String HUA_SHUO_TV = "wasu/bind";
	/**
	 * 获取收货地址
	 */
	public static final String SHIPPING_ADDRESS = "shippingAddress/getShippingAddress";
	/**
	 * 访客信息
	 */
	public static final String VISITOR_INFO = "visitor/info";
	/**
	 * A single bare segment with no action part, unlike the cart-count path below it.
	 */
	public static final String addShoppingCart = "shoppingCart";

	/**
	 * 查询购物车中商品数量
	 */
	public static final String queryShoppingCartProductCount = "productCarts/getProductCartsCount";
	/**
	 * 获取投票地址
	 */
	public static final String kVoteWebUrlString= "/vote/paper.html";

	/**
	 * 获取投票结果地址
	 */
	public static final String kVoteResultWebUrlString= "/vote/result.html";

	/**
	 * 获取可视对讲预览
	 */
	public static final String GET_REAL_VIDEO_INTERCOM = "eagle/eye/getVisualIntercomPreview";

	/**
	 * 移除推送注册id
	 */
	public static final String RemoveJPushRegistration = "login/remove/registration";
	/**
	 * 上传推送注册id
	 */
	public static final String UploadJpushRegistrationID = "login/update/registrationId";

	/**
	 * 党建学习体验详情逻辑
	 */
	public static final String updatePartyBuildingInfoRead = "knowledgeInfo/updatePartyBuildingInfoRead";

	/**
	 * 是否有装修
	 */
	public static final String hasFitmentOrNot = "decoration/service/";



}
