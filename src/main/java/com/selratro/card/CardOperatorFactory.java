/*
 * Builds card handles over the native soft-card library from the same SE pair, CCKS id and file
 * paths. getCardSDK returns an initialized VirtualCard, or null when initialization throws.
 * getVisualCard wraps the inputs in a VcCardInterface and opens it, so a failed load surfaces as
 * the CardRuntimeException thrown by open.
 */
package com.selratro.card;

import com.selratro.card.exceptions.SoftCardException;
import com.selratro.ccks.SE;

public class CardOperatorFactory {
    public static VirtualCard getCardSDK( SE userSE,  SE attestSE,  String ccksID,  String cardPath,  String softkeyFilePath,  String logPath,int logLevel) {
        VirtualCard virtualCard=new VirtualCard();
        try {
            virtualCard.initialize(userSE, attestSE, ccksID, cardPath, softkeyFilePath, logPath,logLevel);
        } catch (SoftCardException e) {
            e.printStackTrace();
            return null;
        }
        return virtualCard;
    }
    /**
     * 获取带卡接口
     */
    public static VcCardInterface getVisualCard( SE userSE,  SE attestSE,  String ccksID,  String cardPath,  String softkeyFilePath,  String logPath,int logLevel){
        VcCardInterface cardOperator=new VcCardInterface(userSE,attestSE,ccksID,cardPath,softkeyFilePath,logPath,logLevel);
         cardOperator.open();
         return cardOperator;
    }

}
