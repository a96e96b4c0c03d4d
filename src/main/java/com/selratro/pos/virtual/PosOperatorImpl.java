/*
 * Legacy IPosOperator that opens the native POS container. open gathers the terminal data bytes,
 * the SE's current domain name and its native context, then passes them with the standard's byte
 * code and the log and ID paths to softpos_container_open.
 */
package com.selratro.pos.virtual;

import com.selratro.ccks.SE;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.jna.Pointer;
import com.selratro.pos.INativePosUtil;
import com.selratro.pos.IPosOperator;
import com.selratro.pos.card.operator.CommandSender;
import com.selratro.pos.entities.enums.PosTerminalContains;
import com.selratro.pos.entities.enums.StandardsEnum;
import com.selratro.pos.exceptions.SoftPosException;

/**
 * 旧版Pos实现，打开方式与 VisualPosImpl 相同
 */
@Deprecated
public final class PosOperatorImpl implements IPosOperator {
    private static INativePosUtil INSTANCE = INativePosUtil.INSTANCE;

    private StandardsEnum standard;
    private CommandSender cardAction;

    public PosOperatorImpl(StandardsEnum standard, CommandSender cardAction) {
        this.standard = standard;
        this.cardAction = cardAction;
    }

    @Override
    public void open(SE se, PosTerminalContains prepareData, String iDPath, String logPath) throws SoftPosException {
        byte[] dataIn = prepareData.prepareByteData();
        String domainName = se.getCurrentDomainName();
        Pointer ctx;
        try {
            // getCtx's checked SecurityLibExecption becomes a SoftPosException that keeps only the
            // message.
            ctx = se.getCtx();
        } catch (SecurityLibExecption securityLibExecption) {
            throw new SoftPosException(securityLibExecption.getMessage());
        }
        // Each string goes with its byte length in the platform default charset because the native
        // call takes explicit lengths; a null path or domain name throws NullPointerException
        // here.
        int result = INSTANCE.softpos_container_open(ctx, standard.Value(), dataIn, dataIn.length, logPath, logPath.getBytes().length, domainName, domainName.getBytes().length, iDPath, iDPath.getBytes().length);
        // Any non-zero native result is an error and becomes the exception's code.
        if (result != 0) throw new SoftPosException("open pos failed", result);
    }
}
