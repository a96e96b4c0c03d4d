/*
 * Builds H5 page URLs from the configured public H5 host. Most templates contain %s placeholders
 * for String.format, usually filled in the order token, community id, user id, with a path id
 * first where the route has one.
 */
package com.belvabex.common.constant;

import com.belvabex.common.utils.AppUtils;

/**
 * Every field is computed when the class first loads, so AppUtils must already hold its config by
 * then.
 */
public class H5UrlConstant {
    //接口基础Url
    public static final String H5Base = AppUtils.getInstance().getConfig().h5PublicUrl + "/gzh/index.html";

    //活动列表界面
    public static final String ActiveList = H5Base + "#/activity?out=1&isApp=1&token=%s&defCommunity=%s&userId=%s";

    //我报名的活动
    public static final String MyApplyActive = H5Base + "#/mySignUp?out=1&isApp=1&token=%s&defCommunity=%s&userId=%s";

    //我的活动
    public static final String MyActive = H5Base + "#/myActivity?out=1&isApp=1&token=%s&defCommunity=%s&userId=%s";

    //活动验证
    public static final String ActiveCheck = H5Base + "#/oauth?out=1&isWX=1";

    //活动验证,填写真实姓名然后跳转到上一界面,跳转完成时在上一界面关闭
    public static final String ActiveCheckRedirect = H5Base + "#/oauth?out=1&isApp=1&token=%s&defCommunity=%s&userId=%s&businessParam=%s";
    /**
     * 支付URL
     */
    public static final String H5PayURL = AppUtils.getInstance().getH5PayUrl() ;

    //活动详情界面
    public static final String ActivityDetail = H5Base + "#/activityDetail/%s?out=1&isApp=1&token=%s&defCommunity=%s&userId=%s";

    //私店版
    public static final String SiDianBanInfoList = H5Base + "?token=%s&out=1#/infoList/%s";
    /**
     * As in the list route above, the token comes first and the item id second, the reverse of the
     * activity routes.
     */
    public static final String SiDianBanInfoDetail = H5Base + "?token=%s&out=1#/infoDetail/%s";
    //活动报名详情界面
    public static final String ActivityApplyDetail = H5Base + "#/signDetail/%s?out=1&isApp=1&token=%s&defCommunity=%s&userId=%s";

    //活动报名成员详情界面
    public static final String ActivityJoinMemberDetail = H5Base + "#/signUpPeople/%s?out=1&isApp=1&token=%s&defCommunity=%s&userId=%s";

    //发布活动界面
    public static final String ActivityPublish = H5Base + "#/pub_activity?out=1&isApp=1&token=%s&defCommunity=%s&userId=%s";

    //团购详情
    public static String SKU_STORE_DETAIL_URL = "/hybirdApp/index.html#/shopDetail/";

}
