package com.selratro.ccks.vcard;

/**
 * 通用卡信息接口
 *
 */
public interface CardInfo {

    /**
     * 获取城市编号
     *
     * @return
     */
    String getCityNum();

    /**
     * 获取机构编号
     *
     * @return
     */
    String getOrgNum();

    /**
     * 协议分类
     * 待定
     * 1：14/15/个锁/cpu卡
     * 2：SatbCard
     * 3：SatbCardTyped
     *
     * @return
     */
    int getProtocolType();

    /**
     * 获取JSON形式的卡数据 见 CredentialableCard、SimpleCard
     *
     * @return
     */
    String toJson();
}
