/*
 * Adapts VirtualCard to the point-of-sale CardInterface. The constructor only stores the SE pair,
 * id and paths and creates an uninitialized VirtualCard. open loads the native card and marks it
 * READY, cmd and cmdAsync forward raw commands to it, and close frees it. The card standard is
 * kept separately and must be set before it is read.
 */
package com.selratro.card;

import com.selratro.card.exceptions.SoftCardException;
import com.selratro.ccks.SE;
import com.selratro.common.utils.ByteUtil;
import com.selratro.pos.card.entity.CardInfo;
import com.selratro.pos.card.entity.CardOption;
import com.selratro.pos.card.exception.CardRuntimeException;
import com.selratro.pos.card.operator.CardInterface;
import com.selratro.pos.entities.enums.CardState;
import com.selratro.pos.entities.enums.StandardsEnum;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 软卡接口实现
 */

public class VcCardInterface implements CardInterface {
    public static final String VIRUAL_CARD_SDK_VERSION="1.0.1";
    private StandardsEnum cardStandard; // 卡标准
    /**
     * Info is flagged as a virtual card at construction and returned unchanged by getCardInfo and
     * searchCard.
     */
    private Logger logger = LoggerFactory.getLogger(VcCardInterface.class);
    private CardInfo cardInfo = new CardInfo();
    final  SE userSE;
    final  SE attestSE;
    final  String ccksID;
    final  String cardPath;
    final  String softkeyFilePath;
    final  String logPath;
    final  int logLevel;
    /**
     * OFFLINE after construction, READY after a successful open, OPEN_FAILURE when open throws,
     * CLOSED after close.
     */
    private  CardState cardState;
    /**
     * Loaded with the stored parameters only when open runs.
     */
    private VirtualCard virtualCard;
    public VcCardInterface( SE userSE,  SE attestSE,  String ccksID,  String cardPath, String softkeyFilePath, String logPath,int logLevel){
        // Logs the configuration at debug level; the SE objects are not included.
        logger.debug("ccksID:{}; cardPath:{}; softkeyFilePath:{}; logPath:{};",ccksID, cardPath ,softkeyFilePath, logPath);
        this.userSE=userSE;
        this.attestSE=attestSE;
        this.ccksID=ccksID;
        this.cardPath=cardPath;
        this.softkeyFilePath=softkeyFilePath;
        this.logPath=logPath;
        this.logLevel=logLevel;

        cardState =CardState.OFFLINE;
        virtualCard=new VirtualCard();
        cardInfo.setVirtualCard(true);
    }
    @Override
    public CardInfo getCardInfo() {
        return cardInfo;
    }

    @Override
    public void setCardOption(CardOption opt) {
        //使用默认opt，不作任何配置
    }

    @Override
    public CardOption getCardOption() {
        // No option is stored, so this is always null.
        return null;
    }

    @Override
    public Observable<CardInfo> searchCard() {
        // Emits the current info once without probing any hardware.
        return Observable.just(getCardInfo());
    }

    @Override
    public byte[] cmd(byte[] cmd){
        logger.debug("command to card:{}", ByteUtil.printHexString(cmd));
        // cardState is not checked here; a VirtualCard that was closed rejects the command itself.
        return virtualCard.cardCommand(cmd);
    }

    @Override
    public Observable<byte[]> cmdAsync(final byte[] cmd) {
        // The command runs on subscription, so a failure is delivered as an error.
        return Observable.fromCallable(new Callable<byte[]>() {
            @Override
            public byte[] call() {
                return VcCardInterface.this.cmd(cmd);
            }
        });
    }

    @Override
    public void open(){
        try {
            // Native initialization comes first so reset marks the card READY only after loading
            // succeeds.
            virtualCard.initialize(userSE,attestSE,ccksID,cardPath,softkeyFilePath,logPath,logLevel);
            reset();
        } catch (SoftCardException e) {
            e.printStackTrace();
            logger.error("打开卡错误",e);
            // A failed load leaves OPEN_FAILURE and is rethrown as the unchecked
            // CardRuntimeException, keeping the exception's code.
            cardState =CardState.OPEN_FAILURE;
            throw new CardRuntimeException(e.getMessage(),e.getCode());
        }
    }

    @Override
    public void close() {
        // VirtualCard frees its context at most once, so repeated close calls are harmless; the
        // state is set to CLOSED on each call.
        virtualCard.closeCard();
        cardState =CardState.CLOSED;

    }

    @Override
    public void remove() {

    }




    @Override
    public void reset() {
        // Whatever the previous state, the card ends up READY.
        cardState =cardState.equals(CardState.READY)?cardState:CardState.READY;
    }

    public StandardsEnum getCardStandard() {
        // Throws until setCardStandard has been called with a non-null value.
        if(this.cardStandard==null){
            throw new CardRuntimeException("未知卡类型");
        }
        return cardStandard;
    }
    public void setCardStandard(StandardsEnum cardStandard){
        this.cardStandard=cardStandard;
    }

}
