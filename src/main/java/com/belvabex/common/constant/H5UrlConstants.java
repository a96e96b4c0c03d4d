/*
 * Builds hybrid H5 route URLs under the configured h5BaseUrl, which is read once when the class
 * loads.
 */
package com.belvabex.common.constant;

import com.belvabex.common.utils.AppUtils;

public class H5UrlConstants {
    //接口基础Url
    public static final String BaseUrl = AppUtils.getInstance().getConfig().h5BaseUrl;

    /**
     * Every route hangs off this prefix: with h5BaseUrl B, AROUND is B/hybridH5/#/around, and
     * concat and + give the same result.
     */
    public static final String H5Base = BaseUrl.concat("/hybridH5/");

    public static final String AROUND = H5Base.concat("#/around");

    //房屋管理
    public static final String RENT = H5Base.concat("#/rent");

    //工作详情界面
    public static final String JobDetail = H5Base.concat("middle.html");

    //添加简历
    public static final String Add_Resume = H5Base.concat("#/resume");

    //隐私协议
    public static final String PRIVATE = H5Base.concat("#/protocol");

    //地图详情页面
    public static final String map = H5Base + "#/map";

    public static final String base = H5Base + "#/base";

    public static final String location = H5Base + "#/location";

    //物业公司
    public static final String company = H5Base + "#/company";

    //物业人员详情页面
    public static final String contact = H5Base + "#/contact";

}
