/*
 * Provides static entry points that start native logging once, then either repair container pack
 * data through the native ISoftCard binding or hand off to virtual card creation, loading and card
 * operation helpers. The repair, create and load methods each call startLog first. Only the first
 * such call sets the log path and level, and later calls ignore theirs. The repair methods read
 * the current id from the given SE and pass it along with its length. The byte[] variant frees the
 * native buffer it receives.
 */
package com.selratro.ccks.vcard;

import com.selratro.ccks.CCKSLogLevel;
import com.selratro.ccks.SE;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.vcard.cardInfo.JCardInfoUtil;
import com.selratro.ccks.vcard.cardInfo.JPurchaseInfoUtil;
import com.selratro.ccks.vcard.cardInfo.model.JRechCardInfoReq;
import com.selratro.ccks.vcard.cardInfo.model.JRechCardInfoRes;
import com.selratro.ccks.vcard.cardInfo.model.ResponseInfo;
import com.selratro.ccks.vcard.cardmake.virtualCard.VirtualCardMakeUtil;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.VirtualCardReq;
import com.selratro.ccks.vcard.impl.VirtualCard;
import com.selratro.ccks.vcard.jna.ISoftCard;
import com.selratro.jna.Pointer;
import com.selratro.jna.ptr.IntByReference;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class VCFactory {
    private static ISoftCard sc = ISoftCard.INSTANCE;
    /**
     * Guards startLog so the native log is started at most once while this class is loaded, even
     * when threads race.
     */
    private static AtomicBoolean logInited = new AtomicBoolean(false);

    private static void startLog(String logPath, int logLevel) {
        // The flag is flipped before the log starts, so a concurrent caller may go on before
        // softcard_start_log has returned.
        if (logInited.compareAndSet(false, true)) {
            File f = new File(logPath);
            Path p;
            // An existing directory gets a fixed vc.log file inside it. Because the directory
            // already exists, mkdirs has nothing to create here.
            if (f.isDirectory()) {
                f.mkdirs();
                p = Paths.get(logPath, "vc.log");
            }
            else {
                // Otherwise the path is treated as a file name and its parent directories are
                // created. With the "" path from the short overloads, getParentFile is null and an
                // empty log path is passed on.
                if (f.getParentFile() != null)
                f.getParentFile().mkdirs();
                p = Paths.get(logPath);
            }
            sc.softcard_start_log(p.toString(), logLevel);
        }
    }



    /**
     * 修补打包方法
     *
     * @param se   安全实例
     * @param data 待修补的打包内容
     * @return 修补好的字节内容数据
     */
    public static byte[] repairedPack(SE se, byte[] data) throws SecurityLibExecption {
        // Passes an empty log path and the INFO level. These matter only if no earlier call has
        // started the log.
        return repairedPack(se, data, "", CCKSLogLevel.INFO.getLevel());
    }

    /**
     * 修补打包方法
     *
     * @param se   安全实例
     * @param data 待修补的打包内容
     * @return 修补好的字节内容数据
     */
    public static byte[] repairedPack(SE se, byte[] data, String logPath, int logLevel) throws SecurityLibExecption {
        startLog(logPath, logLevel);
        IntByReference size = new IntByReference(0);
        Pointer repairedData = sc.container_repair(se.getCtx(), se.getCurrentId(), se.getCurrentId().
                length(), 0, data, data.length, size.getPointer());
        // A null pointer and a zero size both count as failure. A non-null buffer with zero size
        // is still released before the exception is thrown.
        if (repairedData == null || size.getValue() == 0) {
            if (repairedData != null) {
                sc.container_release_repair(repairedData);
            }
            throw new SecurityLibExecption("repair data failed.", -1);
        }
        // The bytes are copied into a Java array before the native buffer is released, so the
        // returned array stays valid afterwards.
        byte[] bytes = repairedData.getByteArray(0L, size.getValue());
        sc.container_release_repair(repairedData);
        return bytes;
    }

    /**
     * 修补打包方法
     *
     * @param se   安全实例
     * @param data 待修补的打包内容
     * @return 修补好的字节内容数据
     */
    public static String repairedPackArray(SE se, byte[] data) throws SecurityLibExecption {
        return repairedPackArray(se, data, "", CCKSLogLevel.INFO.getLevel());
    }

    /**
     * 修补打包方法
     *
     * @param se   安全实例
     * @param data 待修补的打包内容
     * @return 修补好的字节内容数据
     */
    public static String repairedPackArray(SE se, byte[] data, String logPath, int logLevel) throws SecurityLibExecption {
        startLog(logPath, logLevel);
        IntByReference size = new IntByReference(0);
        String repairedData = sc.container_repair_ex(se.getCtx(), se.getCurrentId(), se.getCurrentId().
                length(), 0, data, data.length, size.getPointer());
        // The extended repair returns a String directly. A null result throws, and the literal
        // "[]" is mapped to null, so callers must treat null as no data.
        if (repairedData == null) {
            throw new SecurityLibExecption("repair data failed.", -1);
        }
        if (repairedData.equals("[]")) {
            //返回空
            return null;
        }
        return repairedData;
    }


    /**
     * 创建虚拟卡
     *
     * @param logPath   日志文件路径
     * @param logLevel  日志等级
     * @param path      路径
     * @param pathParts 安卓路径
     */
    public static VC createVC(String logPath, int logLevel, String path, String... pathParts) throws SecurityLibExecption {
        startLog(logPath, logLevel);
        // path and pathParts go unchanged to VirtualCard.create. loadVCFile differs only in
        // calling VirtualCard.load.
        return VirtualCard.create(path, pathParts);
    }

    /**
     *  加载已有的虚拟卡
     *
     * @param logPath   日志文件路径
     * @param logLevel  日志等级
     * @param path      路径
     * @param pathParts 安卓路径
     */
    public static VC loadVCFile(String logPath, int logLevel, String path, String... pathParts) throws SecurityLibExecption {
        startLog(logPath, logLevel);
        return VirtualCard.load(path, pathParts);
    }

    /**
     * This delegate and those below do not call startLog. They pass the request and VC straight to
     * the helper utilities.
     */
    public static ResponseInfo<JRechCardInfoRes> initForLoad(JRechCardInfoReq jrechReq, VC vc) throws SecurityLibExecption {
        return JCardInfoUtil.initForLoad(jrechReq, vc);
    }
    public static ResponseInfo<JRechCardInfoRes> creditForLoad(JRechCardInfoReq jrechReq, String mac2, String tradeNo, VC vc) throws SecurityLibExecption {
        return JCardInfoUtil.creditForLoad(jrechReq, mac2, tradeNo, vc);
    }

    public static Map<String, String> openCard(VirtualCardReq vcReq, VC vc) throws Exception {
        return VirtualCardMakeUtil.openCard(vcReq, vc);
    }

    public static byte[] excCommand(byte[] apdu, VC vc) throws SecurityLibExecption {
        return JPurchaseInfoUtil.excCommand(apdu, vc);
    }

    public static byte[] continueCommand(byte[] apdu, VC vc) throws SecurityLibExecption {
        return JPurchaseInfoUtil.continueCommand(apdu, vc);
    }
}
