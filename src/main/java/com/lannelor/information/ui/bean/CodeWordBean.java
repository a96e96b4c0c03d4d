package com.lannelor.information.ui.bean;

import java.util.List;

/**
 * 选项字典（personInfo/getInitCodeWordList）
 */
public class CodeWordBean {

    private List<String> lesseeRelationshipList;
    private List<String> nationList;
    private List<String> personRoomList;
    private List<String> personTypeList;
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
     * 证件类型: the code kept as cardType and the name shown.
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
