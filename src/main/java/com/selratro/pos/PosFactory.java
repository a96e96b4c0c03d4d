package com.selratro.pos;

import com.selratro.ccks.SE;
import com.selratro.pos.card.operator.CardInterface;
import com.selratro.pos.card.operator.CommandSender;
import com.selratro.pos.entities.enums.PosTerminalContains;
import com.selratro.pos.entities.enums.StandardsEnum;
import com.selratro.pos.exceptions.SoftPosException;
import com.selratro.pos.virtual.MacVerifyingPosImpl;
import com.selratro.pos.virtual.PosOperatorImpl;
import com.selratro.pos.virtual.VisualPosImpl;

public class PosFactory {
    /**
     * @param standards   该pos硬件要使用的读卡标准
     * @param cardAction  提供给该Pos IO操作的底层实现
     * @param se          该pos携带的se
     * @param prepareData 终端信息
     * @param iDPath      IO操作所需的内部身份标识文件输出路径
     * @param logPath     使用该路径指明日志输出目录
     * @return 打开失败时返回null
     */
    @Deprecated
    public static IPosOperator getPos(StandardsEnum standards, CommandSender cardAction, SE se, PosTerminalContains prepareData, String iDPath, String logPath) {
        // Every factory method here follows one pattern: build the object, open it, and return
        // null if open throws SoftPosException. Callers must check for null, because the exception
        // is only printed and never rethrown.
        PosOperatorImpl value = new PosOperatorImpl(standards, cardAction);
        try {
            value.open(se, prepareData, iDPath, logPath);
        } catch (SoftPosException e) {
            e.printStackTrace();
            return null;
        }
        return value;
    }

    /**
     * 构造一个双读卡标准可用的Mac验证的Pos
     *
     * @param standards   要使用的默认读卡标准（当前从PBOC,QPBOC）
     * @param se          要使用的SE
     * @param prepareData
     * @param iDPath
     * @param logPath
     * @return
     */
    @Deprecated
    public static MacVerifyingPos getMacPos(StandardsEnum standards, SE se, PosTerminalContains prepareData, String iDPath, String logPath) {
        // This overload opens with prepareData. The non-deprecated overload below opens without
        // it.
        MacVerifyingPosImpl value = new MacVerifyingPosImpl(standards);
        try {
            value.open(se, prepareData, iDPath, logPath);
        } catch (SoftPosException e) {
            e.printStackTrace();
            return null;
        }
        return value;
    }

    /**
     * 构造一个双读卡标准可用的Mac验证的Pos
     *
     * @param standards 要使用的默认读卡标准(PBOC)
     * @param se        要使用的SE
     * @param iDPath
     * @param logPath
     * @return
     */
    public static MacVerifyingPos getMacPos(StandardsEnum standards, SE se, String iDPath, String logPath) {
        // This open takes one SE only, with no terminal data.
        MacVerifyingPosImpl value = new MacVerifyingPosImpl(standards);
        try {
            value.open(se, iDPath, logPath);
        } catch (SoftPosException e) {
            e.printStackTrace();
            return null;
        }
        return value;
    }
    /**
     * 构造一个双读卡标准可用的Mac验证的Pos
     * @param standards 要使用的默认读卡标准(PBOC)
     * @param se1   要使用的SE(pboc)
     * @param se2   要使用的SE(qpboc)
     * @param iDPath
     * @param logPath
     * @return
     */
    public static MacVerifyingPos getMacPos(StandardsEnum standards, SE se1, SE se2, String iDPath, String logPath) {
        // se1 and se2 are handed to open in this order, and the Javadoc marks them as the PBOC SE
        // and the QPBOC SE respectively. Swapping the arguments would give each standard the
        // other's SE.
        MacVerifyingPosImpl value = new MacVerifyingPosImpl(standards);
        try {
            value.open(se1, se2, iDPath, logPath);
        } catch (SoftPosException e) {
            e.printStackTrace();
            return null;
        }
        return value;
    }

    /**
     * 构造一个CardInterface用于连接硬卡Pos，并需要指定默认的读卡标准
     *
     * @param standards
     * @param cardInterface
     * @param se
     * @param prepareData
     * @param iDPath
     * @param logPath
     * @return
     */
    public static VisualPos getVirtualPos(StandardsEnum standards, CardInterface cardInterface, SE se, PosTerminalContains prepareData, String iDPath, String logPath) {
        VisualPos value = new VisualPosImpl(standards, cardInterface);
        try {
            value.open(se, prepareData, iDPath, logPath);
        } catch (SoftPosException e) {
            e.printStackTrace();
            return null;
        }
        return value;
    }

    /**
     * 构造一个CardInterface用于连接硬卡Pos，并需要指定默认的读卡标准
     *
     * @param standards
     * @param cardInterface
     * @param prepareData
     * @param logPath
     * @return
     */
    public static VisualPos getVirtualPos(StandardsEnum standards, CardInterface cardInterface, PosTerminalContains prepareData,String logPath) {
        // This open takes no SE and no id path, only terminal data and a log path.
        VisualPos value = new VisualPosImpl(standards, cardInterface);
        try {
            value.open(prepareData, logPath);
        } catch (SoftPosException e) {
            e.printStackTrace();
            return null;
        }
        return value;
    }
    /**
     * 构造一个CardInterface用于连接硬卡Pos
     *
     *
     * @param cardInterface
     * @param prepareData
     * @param logPath
     * @return
     */
    public static VisualPos getVirtualPos(CardInterface cardInterface, PosTerminalContains prepareData,String logPath) {
        // No standard is given here. VisualPosImpl's single-argument constructor decides the
        // default, and setStandard can change it later.
        VisualPos value = new VisualPosImpl(cardInterface);
        try {
            value.open(prepareData, logPath);
        } catch (SoftPosException e) {
            e.printStackTrace();
            return null;
        }
        return value;
    }
}
