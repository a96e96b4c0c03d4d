/*
 * Holds the home screen's data as Gson reads it: banner, community-news and newspaper lists of
 * FocusBean, the common-app icons, the card list, three page addresses and a flag for showing a
 * red packet. Each @SerializedName matches its field's name, so renaming a field keeps the JSON
 * key. Getters and setters only store and return references, and no list is copied. A key missing
 * from the JSON leaves its field null, or false for the flag.
 */
package com.belvabex.xflc.home;

import com.google.gson.annotations.SerializedName;
import com.belvabex.common.entity.CardInfo;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;

import java.util.List;

public class MainFramentInfo {
    /**
     * 首页通知
     */
    @SerializedName("homeFocusList")
    private List<FocusBean> homeFocusList;
    /**
     * 社区动态
     */
    @SerializedName("homeRunList")
    private List<FocusBean> homeRunList;
    /**
     * 报刊
     */
    @SerializedName("tabloidList")
    private List<FocusBean> tabloidList;
    /**
     * 常用应用
     */
    @SerializedName("appCommonInfoList")
    private List<IconBean> appCommonInfoList;

    /**
     * 健康之家地址
     */
    @SerializedName("healthHomeUrl")
    private String healthHomeUrl;
    /**
     * H5卡入口
     */
    @SerializedName("cardH5Url")
    private String cardH5Url;
    /**
     * 运营H5url
     */
    @SerializedName("operateH5Url")
    private String operateH5Url;
    /**
     * 卡片信息列表
     */
    @SerializedName("cardInfoList")
    private List<CardInfo> cardInfoList;
    /**
     * 是否需要弹红包
     */
    @SerializedName("popRedPacket")
    private boolean popRedPacket;

    public List<CardInfo> getCardInfoList() {
        return cardInfoList;
    }

    public void setCardInfoList(List<CardInfo> cardInfoList) {
        this.cardInfoList = cardInfoList;
    }

    /**
     * Named get rather than is; Gson reads the field directly, so the accessor name does not
     * affect parsing.
     */
    public boolean getPopRedPacket() {
        return popRedPacket;
    }

    public void setPopRedPacket(boolean popRedPacket) {
        this.popRedPacket = popRedPacket;
    }

    public String getOperateH5Url() {
        return operateH5Url;
    }

    public void setOperateH5Url(String operateH5Url) {
        this.operateH5Url = operateH5Url;
    }

    /**
     * Its key has the same name as the "cardH5Url" intent extra that HomeH5CardActivity reads.
     */
    public String getCardH5Url() {
        return cardH5Url;
    }

    public void setCardH5Url(String cardH5Url) {
        this.cardH5Url = cardH5Url;
    }

    public String getHealthHomeUrl() {
        return healthHomeUrl;
    }

    public void setHealthHomeUrl(String healthHomeUrl) {
        this.healthHomeUrl = healthHomeUrl;
    }

    public List<IconBean> getAppCommonInfoList() {
        return appCommonInfoList;
    }

    public void setAppCommonInfoList(List<IconBean> appCommonInfoList) {
        this.appCommonInfoList = appCommonInfoList;
    }

    public List<FocusBean> getHomeFocusList() {
        return homeFocusList;
    }

    public void setHomeFocusList(List<FocusBean> homeFocusList) {
        this.homeFocusList = homeFocusList;
    }

    public List<FocusBean> getHomeRunList() {
        return homeRunList;
    }

    public void setHomeRunList(List<FocusBean> homeRunList) {
        this.homeRunList = homeRunList;
    }

    public List<FocusBean> getTabloidList() {
        return tabloidList;
    }

    public void setTabloidList(List<FocusBean> tabloidList) {
        this.tabloidList = tabloidList;
    }

}
