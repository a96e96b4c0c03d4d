/*
 * Older POS contract with one call, open, which starts the native POS for a security element using
 * terminal data, an ID-pack path and a log path.
 */
package com.selratro.pos;

import com.selratro.ccks.SE;
import com.selratro.pos.entities.enums.PosTerminalContains;
import com.selratro.pos.exceptions.SoftPosException;

/**
 * 旧版Pos操作接口：卡的IO由构造时给出的 CommandSender 完成
 */
@Deprecated
public interface IPosOperator {
    void open(SE se, PosTerminalContains prepareData, String iDPath, String logPath) throws SoftPosException;
}
