/*
 * Response that carries a list of CardType entries directly on a BaseLegionResponse. The getter
 * returns the stored list itself, which is null until set.
 */
package com.selratro.qw.greencitysdk.http.response.card;

import com.selratro.qw.greencitysdk.entity.CardType;
import com.selratro.qw.greencitysdk.http.BaseLegionResponse;

import java.util.List;

public class CardTypesResponse extends BaseLegionResponse {

    private List<CardType> cardList;

    public List<CardType> getCardList() {
        return cardList;
    }

    public void setCardList(List<CardType> cardList) {
        this.cardList = cardList;
    }
}
