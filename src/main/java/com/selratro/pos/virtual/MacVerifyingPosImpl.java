/*
 * Bridges the POS interface to a native softpos library reached through the static INSTANCE
 * binding. Each open variant takes the context pointer from one or two SE objects and the current
 * domain name, and passes them to a native container init call together with the stored standard's
 * value and the log and ID pack paths; a nonzero result becomes a SoftPosException. The card
 * methods decode a command from CardCheckInfo and call a native MAC or TAC function that fills a
 * 1024-byte buffer and reports the written length through an IntByReference. They then parse that
 * text as JSON into CardCheckResult, except calculateCCKSCardPurchaseMac1, which returns the text
 * as it is. close calls the native container close.
 */
package com.selratro.pos.virtual;

import com.alibaba.fastjson.JSON;
import com.selratro.ccks.SE;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.common.utils.ArrayUtils;
import com.selratro.jna.Pointer;
import com.selratro.jna.ptr.IntByReference;
import com.selratro.pos.INativePosUtil;
import com.selratro.pos.MacVerifyingPos;
import com.selratro.pos.entities.CardCheckInfo;
import com.selratro.pos.entities.CardCheckResult;
import com.selratro.pos.entities.enums.PosTerminalContains;
import com.selratro.pos.entities.enums.StandardsEnum;
import com.selratro.pos.exceptions.SoftPosException;
import com.selratro.pos.exceptions.SoftposRuntimeException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MacVerifyingPosImpl implements MacVerifyingPos {

    /**
     * Every instance calls through this one static field, and because it is public and not final,
     * assigning it redirects native calls for all instances.
     */
    public static INativePosUtil INSTANCE = INativePosUtil.INSTANCE;

    Logger logger  = LoggerFactory.getLogger(MacVerifyingPosImpl.class);

    /**
     * 使用的标准
     */
    private StandardsEnum standard;

    public MacVerifyingPosImpl(StandardsEnum standard) {
        this.standard = standard;
    }

    @Override
    public void open(SE se, PosTerminalContains prepareData,String IDPackPath,String logPath) throws SoftPosException {
        logger.debug("IDPackPath:{};logPath:{}",IDPackPath,logPath);
        byte[] dataIn = prepareData.prepareByteData();
        String domainName = se.getCurrentDomainName();
        logger.debug("se current domain:{}",domainName);
        Pointer ctx = null;
        try {
            ctx = se.getCtx();
        } catch (SecurityLibExecption securityLibExecption) {
            // Only the message survives: the cause is dropped and the code stays 0, which is how
            // this case differs from a native failure, whose code is nonzero.
            throw new SoftPosException(securityLibExecption.getMessage());
        }
        // Every string is passed with its byte count in the default charset. A null logPath or
        // IDPackPath throws NullPointerException here.
        int result = INSTANCE.softpos_container_open(ctx,standard.Value(),dataIn, dataIn.length,
                logPath, logPath.getBytes().length,
                domainName, domainName.getBytes().length
                ,IDPackPath, IDPackPath.getBytes().length);
        if (result != 0){
            // The native return value becomes the exception code, so toString shows it in hex.
            throw new SoftPosException("open pos failed",result);
        }
        logger.debug("Mac Verification open success!");
    }

    @Override
    public void open(SE se, String IDPackPath,String logPath) throws SoftPosException {
        logger.debug("IDPackPath:{},logPath:{}",IDPackPath,logPath);
        String domainName = se.getCurrentDomainName();
        Pointer ctx = null;
        try {
            ctx = se.getCtx();
        } catch (SecurityLibExecption securityLibExecption) {
            throw new SoftPosException(securityLibExecption.getMessage());
        }
        // Unlike the first open, this sends no prepared terminal data; only the standard, the
        // paths and the domain name reach the native init.
        int result = INSTANCE.softpos_container_initse(ctx, standard.Value(),
                logPath,logPath.getBytes().length,
                domainName, domainName.getBytes().length,
                IDPackPath, IDPackPath.getBytes().length);
        if (result != 0){
            throw new SoftPosException("open pos failed",result);
        }
    }

    @Override
    public void open(SE se1, SE se2,String IDPackPath,String logPath) throws SoftPosException {
        logger.debug("IDPackPath:{},logPath:{}",IDPackPath,logPath);
        // The domain name comes from se2 only, and se1 contributes just its context.
        String domainName = se2.getCurrentDomainName();
        Pointer ctx1, ctx2;
        try {
            ctx1 = se1.getCtx();
            ctx2 = se2.getCtx();
        } catch (SecurityLibExecption securityLibExecption) {
            throw new SoftPosException(securityLibExecption.getMessage());
        }
        // Both contexts go to an overload of the same native init, se1's first and then se2's.
        int result = INSTANCE.softpos_container_initse(ctx1, ctx2,
                standard.Value(),
                logPath,logPath.getBytes().length,
                domainName, domainName.getBytes().length,
                IDPackPath, IDPackPath.getBytes().length);
        if (result != 0){
            throw new SoftPosException("open pos failed",result);
        }
    }

    @Override
    public CardCheckResult checkCard(CardCheckInfo rechargeMacInfo) {
        return ccksCardRechargeMac(rechargeMacInfo);
    }

    @Override
    public CardCheckResult ccksCardRechargeMac(CardCheckInfo rechargeMacInfo) {
        logger.debug("rechargeMacInfo:{}", JSON.toJSONString(rechargeMacInfo));
        CardCheckResult ccr = new CardCheckResult();
        String command = rechargeMacInfo.decodeCmd();
        // The IntByReference starts at 1024, the buffer size, and after the call its value is read
        // back as the count of bytes to keep from the buffer.
        byte[] resultContainer = new byte[1024];
        IntByReference intByReference = new IntByReference(1024);
        int result = INSTANCE.softpos_ccks_load_mac(command, command.length(), resultContainer, intByReference.getPointer());
        ccr.setErrorCode(Integer.toHexString(result));
        if (result != 0){
            // The checked exception carrying the code is only logged; the caller gets an unchecked
            // SoftposRuntimeException whose message holds the code in decimal and whose code field
            // is 0.
            SoftPosException softPosException = new SoftPosException("ccks create Recharge mac failed",result);
            logger.error("ccks create Recharge mac failed",softPosException);
            throw new SoftposRuntimeException("Native bad Result Code:"+result);
        }
        int length = intByReference.getValue();
        byte[] resultByte = ArrayUtils.subarray(resultContainer, 0, length);
        // The bytes are decoded with the platform default charset before JSON parsing.
        String mac2 = new String(resultByte);
        return JSON.parseObject(mac2,CardCheckResult.class);
    }

    @Override
    public String calculateCCKSCardPurchaseMac1(CardCheckInfo purchaseMacInfo) throws SoftPosException {
        logger.debug("purchaseMacInfo:{}",JSON.toJSONString(purchaseMacInfo));
        String command = purchaseMacInfo.decodeCmd();
        byte[] resultContainer = new byte[1024];
        IntByReference intByReference = new IntByReference(1024);
        int result = INSTANCE.softpos_ccks_purchase_mac1(command, command.length(),
                resultContainer, intByReference.getPointer());
        if (result != 0){
            throw new SoftPosException("ccks create mac failed",result);
        }
        int length = intByReference.getValue();
        byte[] resultByte = ArrayUtils.subarray(resultContainer, 0, length);
        // The native text is returned unparsed, unlike in the other card methods.
        command = new String(resultByte);
        return command;
    }

    @Override
    public CardCheckResult checkCCKSCardPurchaseMac2(CardCheckInfo checkSign) throws SoftPosException {
        logger.debug("purchaseMacInfo:{}", JSON.toJSONString(checkSign));
        CardCheckResult ccr = new CardCheckResult();
        String command = checkSign.decodeCmd();
        byte[] resultContainer = new byte[1024];
        IntByReference intByReference = new IntByReference(1024);
        int result = INSTANCE.softpos_ccks_purchase_mac2(command, command.length(), resultContainer, intByReference.getPointer());
        ccr.setErrorCode(Integer.toHexString(result));
        if (result != 0){
            // Here the failure is thrown as the checked SoftPosException with the native code, not
            // logged and wrapped as in ccksCardRechargeMac.
            throw new SoftPosException("ccks create Purchase mac2 failed",result);
        }
        int length = intByReference.getValue();
        byte[] resultByte = ArrayUtils.subarray(resultContainer, 0, length);
        String mac2CheckedResult = new String(resultByte);
        return JSON.parseObject(mac2CheckedResult,CardCheckResult.class);
    }

    @Override
    public CardCheckResult checkCCKSCardPurchaseTac(String tac) throws SoftPosException {
        logger.debug("tac:{}",tac);
        byte[] resultContainer = new byte[1024];
        IntByReference intByReference = new IntByReference(1024);
        // The tac length is passed as its byte count in the default charset.
        int result = INSTANCE.softpos_ccks_check_tac(tac, tac.getBytes().length, resultContainer, intByReference.getPointer());
        if (result != 0){
            throw new SoftPosException("ccks create Purchase mac2 failed",result);
        }
        int length = intByReference.getValue();
        byte[] resultByte = ArrayUtils.subarray(resultContainer, 0, length);
        String tacResult = new String(resultByte);
        return JSON.parseObject(tacResult,CardCheckResult.class);
    }

    @Override
    public void setStandard(StandardsEnum standard) {
        // standard is read only by the open methods, so a change applies to the next open and not
        // to a container that is already open.
        this.standard = standard;
    }

    @Override
    public void close() {
        // No result is checked here, so close logs completion whatever the native call did.
        INSTANCE.softpos_container_close();
        logger.debug("Mac Verification close complete!");
    }
}
