/*
 * Adapts a loaded VC to CardInterface, so card code can drive it like a physical card. cmd passes
 * each command straight to vc.command and rethrows the library's exception as a
 * CardRuntimeException that keeps its message and code. cmdAsync defers that same call until
 * subscription, and close closes the VC. searchCard emits the single CardInfo built in the
 * constructor.
 */
package com.selratro.qw.greencitysdk.utils;

import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.vcard.VC;
import com.selratro.pos.card.entity.CardInfo;
import com.selratro.pos.card.entity.CardOption;
import com.selratro.pos.card.exception.CardRuntimeException;
import com.selratro.pos.card.operator.CardInterface;

import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * 以已加载的虚拟卡（VC）作为 VisualPos 的通信载体：卡始终"在场"，指令直接交给 VC 执行。
 */
public class NfcVirtualCard implements CardInterface {
    private final VC vc;
    private final CardInfo cardInfo = new CardInfo();
    private CardOption cardOption;

    public NfcVirtualCard(VC vc) {
        this.vc = vc;
        // Set once here. Every getter and searchCard hands out this same object, so callers always
        // see the virtual flag.
        cardInfo.setVirtualCard(true);
    }

    @Override
    public CardInfo getCardInfo() {
        return cardInfo;
    }

    @Override
    public void setCardOption(CardOption opt) {
        this.cardOption = opt;
    }

    @Override
    public CardOption getCardOption() {
        return cardOption;
    }

    @Override
    public Observable<CardInfo> searchCard() {
        // Emits at once, because there is no card to wait for.
        return Observable.just(cardInfo);
    }

    @Override
    public byte[] cmd(byte[] cmd) {
        try {
            return vc.command(cmd);
        } catch (SecurityLibExecption e) {
            throw new CardRuntimeException(e.getMessage(), e.getCode());
        }
    }

    @Override
    public Observable<byte[]> cmdAsync(final byte[] cmd) {
        // fromCallable runs cmd only when subscribed, on whatever scheduler the subscriber
        // chooses; a CardRuntimeException thrown by cmd reaches the subscriber as onError.
        return Observable.fromCallable(new Callable<byte[]>() {
            @Override
            public byte[] call() {
                return NfcVirtualCard.this.cmd(cmd);
            }
        });
    }

    @Override
    public void open() {
        // The VC is loaded before this wrapper is built, so there is nothing to open.
    }

    @Override
    public void close() {
        try {
            vc.close();
        } catch (IOException e) {
            // An IOException carries no code, so only its message is passed on.
            throw new CardRuntimeException(e.getMessage());
        }
    }

    @Override
    public void remove() {
    }

    @Override
    public void reset() {
    }
}
