/*
 * Ties a list of CardAppInfo entries to one CardLevelInfo; the list is stored as the very instance
 * passed in, so later changes by the caller show through getCardAppList.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

import java.util.List;

public class CardDocInfo {
    private List<CardAppInfo> cardAppList;
    private CardLevelInfo cardLevelInfo;

    public List<CardAppInfo> getCardAppList() {
        return cardAppList;
    }

    public void setCardAppList(List<CardAppInfo> cardAppList) {
        this.cardAppList = cardAppList;
    }

    public CardLevelInfo getCardLevelInfo() {
        return cardLevelInfo;
    }

    public void setCardLevelInfo(CardLevelInfo cardLevelInfo) {
        this.cardLevelInfo = cardLevelInfo;
    }
}
