/*
 * Channel between the POS and a card, soft or NFC: searchCard emits the found card's info, APDUs
 * go through cmd synchronously or through cmdAsync as an Observable, and open, close, reset and
 * remove manage the connection.
 */
package com.selratro.pos.card.operator;

import com.selratro.pos.card.entity.CardInfo;
import com.selratro.pos.card.entity.CardOption;

import io.reactivex.Observable;

/**
 * Pos 与卡之间的通信载体（软卡、NFC 卡等）
 */
public interface CardInterface {
    CardInfo getCardInfo();

    void setCardOption(CardOption opt);

    CardOption getCardOption();

    /**
     * 寻卡，寻到后发出卡信息
     */
    Observable<CardInfo> searchCard();

    /**
     * 同步发送APDU，返回卡的响应
     */
    byte[] cmd(byte[] cmd);

    /**
     * 发送APDU，以Observable发出卡的响应
     */
    Observable<byte[]> cmdAsync(byte[] cmd);

    void open();

    void close();

    /**
     * 卡被移开
     */
    void remove();

    void reset();
}
