package com.hx.communityforhkyn.model.domain;

import java.util.List;

/**
 * 家庭成员信息的选项字典（personInfo/getInitCodeWordList）: the choices offered by the member
 * information screens.
 */
public class CodeWordDto {
    /**
     * 租赁关系
     */
    private List<String> lesseeRelationshipList;
    /**
     * 民族
     */
    private List<String> nationList;
    /**
     * 人房关系
     */
    private List<String> personRoomList;
    /**
     * 人员类型
     */
    private List<String> personTypeList;
    /**
     * 证件类型
     */
    private List<CardTypeVo> cardTypeVoList;

    public List<String> getLesseeRelationshipList() {
        return lesseeRelationshipList;
    }

    public List<String> getNationList() {
        return nationList;
    }

    public List<String> getPersonRoomList() {
        return personRoomList;
    }

    public List<String> getPersonTypeList() {
        return personTypeList;
    }

    public List<CardTypeVo> getCardTypeVoList() {
        return cardTypeVoList;
    }

    /**
     * 证件类型: the code the screens keep as cardType and the name they show (the same pair as
     * UserInfoDto cardType / cardTypeName).
     */
    public static class CardTypeVo {
        private String cardType;
        private String cardTypeName;

        public String getCardType() {
            return cardType;
        }

        public String getCardTypeName() {
            return cardTypeName;
        }
    }
}
