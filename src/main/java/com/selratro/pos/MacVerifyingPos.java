/*
 * Contract of the POS side that works with the encryption machine: one of the open overloads
 * starts it, then checkCard and the recharge and purchase calls turn CardCheckInfo requests into
 * answers, and close ends it. The purchase methods cover MAC1, the MAC2 check and the TAC check,
 * which the PBOC purchase flow runs in that order.
 */
package com.selratro.pos;

import com.selratro.ccks.SE;
import com.selratro.pos.entities.CardCheckInfo;
import com.selratro.pos.entities.CardCheckResult;
import com.selratro.pos.entities.enums.PosTerminalContains;
import com.selratro.pos.entities.enums.StandardsEnum;
import com.selratro.pos.exceptions.SoftPosException;

/**
 * 加密机侧的Pos：为圈存、消费计算和校验 MAC/TAC
 */
public interface MacVerifyingPos {
    void open(SE se, PosTerminalContains prepareData, String IDPackPath, String logPath) throws SoftPosException;

    void open(SE se, String IDPackPath, String logPath) throws SoftPosException;

    /**
     * @param se1 PBOC 使用的SE
     * @param se2 QPBOC 使用的SE
     */
    void open(SE se1, SE se2, String IDPackPath, String logPath) throws SoftPosException;

    CardCheckResult checkCard(CardCheckInfo rechargeMacInfo);

    CardCheckResult ccksCardRechargeMac(CardCheckInfo rechargeMacInfo);

    /**
     * Returns MAC1 as a plain string, while the check methods wrap their answer in a
     * CardCheckResult.
     */
    String calculateCCKSCardPurchaseMac1(CardCheckInfo purchaseMacInfo) throws SoftPosException;

    CardCheckResult checkCCKSCardPurchaseMac2(CardCheckInfo checkSign) throws SoftPosException;

    CardCheckResult checkCCKSCardPurchaseTac(String tac) throws SoftPosException;

    void setStandard(StandardsEnum standard);

    void close();
}
