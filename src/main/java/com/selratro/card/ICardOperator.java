/*
 * Contract for a card driven through native calls: initialize loads it, cardCommand exchanges one
 * command buffer for a response, and closeCard releases it.
 */
package com.selratro.card;

import com.selratro.card.exceptions.SoftCardException;
import com.selratro.ccks.SE;
import com.selratro.pos.card.operator.CommandSender;

public interface ICardOperator extends CommandSender {
    void  initialize( SE userSE,  SE attestSE,  String ccksID,  String cardPath,  String softkeyFilePath,  String logPath,int logLevel) throws SoftCardException;
    void closeCard();
    byte[] cardCommand(byte[] cmd) throws SoftCardException;
}
