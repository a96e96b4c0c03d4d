/*
 * Sends hex-encoded commands to a VC card and reads each response by its trailing status word,
 * plus two native MAC calls through ISoftCard. Most card helpers build a command string and pass
 * it to excuteCommand. That method hex-decodes the string, sends it with vc.command, and returns
 * the raw response only when its hex ends with SUC; callers then strip the last two bytes or take
 * a fixed prefix. One static flag, set through enableLog, gates every log line. getChallenge
 * chains getBalance and convertInt to turn the response payload into an int.
 */
package com.selratro.ccks.vcard.util;

import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.Hex;
import com.selratro.ccks.vcard.VC;
import com.selratro.ccks.vcard.enums.ReadFileEnums;
import com.selratro.ccks.vcard.jna.ISoftCard;
import com.selratro.jna.ptr.IntByReference;

import java.math.BigInteger;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SoftCardUtil {
    /**
     * Hex form of the success status word. It holds only digits, so the endsWith checks work
     * whether Hex.encodeHexStr emits upper- or lower-case letters.
     */
    public static final String SUC = "9000";

    private static Logger logger = LoggerFactory.getLogger(SoftCardUtil.class);

    /**
     * Native binding used only by excuteMac2 and softCardMac.
     */
    private static ISoftCard INSTANCE = ISoftCard.INSTANCE;

    /**
     * Static, so one setting covers every caller in the process. It starts false, so nothing is
     * logged until enableLog(true) is called.
     */
    private static boolean mEnable = false;

    public static void enableLog(boolean enable) {
        mEnable = enable;
    }

    public static byte[] getAid(VC vc) throws SecurityLibExecption {
        if (mEnable) {
            logger.info("选择aid开始");
        }
        // Fixed select command. The whole response, status bytes included, is returned; a
        // non-success status gives null, and exceptions from vc.command propagate.
        String avalStr = "00A4040008A000000632010105";
        Object obj = excuteCommand(avalStr, vc);
        if (mEnable) {
            logger.info("选择aid结束:{}", obj);
        }
        if (obj != null) {
            return (byte[]) obj;
        }
        return null;
    }

    public static boolean selectAid(VC vc, String aid) throws SecurityLibExecption {
        // The length byte is the AID's hex length halved, written as two hex digits; for example,
        // a 16-character AID gives "08". The result is true only when the response ends with the
        // success status.
        String cmd = "00A40400" + String.format("%02x", aid.length() / 2) + aid;
        Object obj = excuteCommand(cmd, vc);
        return obj != null;
    }

    public static byte[] getRandom(VC vc) {
        try {
            // Uses the vc.command(int, String) overload rather than excuteCommand. Any
            // SecurityLibExecption is caught and logged, so callers only ever see null on failure.
            byte[] senBuf = vc.command(4, "00840000");
            String senStr = Hex.encodeHexStr(senBuf);
            if (mEnable) {
                logger.info("获取随机数结果信息:{}", senStr);
            }
            if (senStr.endsWith(SUC)) {
                // Keeps the first four response bytes; for example, "1A2B3C4D9000" yields the
                // bytes 1A 2B 3C 4D.
                String random = senStr.substring(0, 8);
                byte[] randomByte = Hex.decodeHex(random.toCharArray());
                return randomByte;
            }
            return null;
        } catch (SecurityLibExecption ex) {
            if (mEnable) {
                logger.error("获取随机数异常:{}", ex.getMessage());
            }
            return null;
        }
    }

    public static int getChallenge(VC vc, String p1Value) throws SecurityLibExecption {
        // Throws SecurityLibExecption through convertInt when getBalance returns null, so callers
        // never get a sentinel int.
        byte[] balByte = getBalance(vc, p1Value);
        return convertInt(balByte);
    }

    private static int convertInt(byte[] balByte) throws SecurityLibExecption {
        if (balByte == null) {
            throw new SecurityLibExecption("balance query failed");
        }
        String byteStr = Hex.encodeHexStr(balByte);
        // Reads the payload as an unsigned big-endian number, and intValue keeps only the low 32
        // bits; for example, 00 00 01 F4 gives 500. An empty payload produces an empty string,
        // which BigInteger rejects with NumberFormatException.
        BigInteger bi = new BigInteger(byteStr, 16);
        return bi.intValue();
    }

    public static byte[] getBalance(VC vc, String p1Value) throws SecurityLibExecption {
        if (mEnable) {
            logger.info("查询余额开始:P1:{}", p1Value);
        }
        // p1Value is spliced in raw, so it must be valid hex that keeps the whole command an even
        // number of characters for Hex.decodeHex.
        String balanceCmd = "805C" + p1Value + "02";
        Object obj = excuteCommand(balanceCmd, vc);
        if (mEnable) {
            logger.info("查询余额结束");
        }
        if (obj != null) {
            String balanceStr = Hex.encodeHexStr((byte[]) obj);
            if (balanceStr.endsWith(SUC)) {
                // Drops the last four hex characters, which are the status word; for example,
                // "000001F49000" becomes "000001F4".
                String balance = balanceStr.substring(0, balanceStr.length() - 4);
                return Hex.decodeHex(balance.toCharArray());
            }
            return null;
        }
        return null;
    }

    public static int getChallenge(VC vc) throws SecurityLibExecption {
        byte[] balByte = getBalance(vc);
        return convertInt(balByte);
    }

    public static byte[] getBalance(VC vc) throws SecurityLibExecption {
        if (mEnable) {
            logger.info("查询余额开始");
        }
        // Same parsing as the P1 overload, but the command is fixed.
        String balanceCmd = "805C000204";
        Object obj = excuteCommand(balanceCmd, vc);
        if (mEnable) {
            logger.info("查询余额结束");
        }
        if (obj != null) {
            String balanceStr = Hex.encodeHexStr((byte[]) obj);
            if (balanceStr.endsWith(SUC)) {
                String balance = balanceStr.substring(0, balanceStr.length() - 4);
                return Hex.decodeHex(balance.toCharArray());
            }
            return null;
        }
        return null;
    }

    public static String tacInfo(String tradeDt, String tradeTm, String mac2, VC vc) throws SecurityLibExecption {
        if (mEnable) {
            logger.info("获取TAC开始:tradeDt={},tradeTm={},mac2={}", tradeDt, tradeTm, mac2);
        }
        // tradeDt, tradeTm and mac2 are concatenated as hex without any checks, so their combined
        // length must match what the fixed header declares.
        String rechStr = "805200000B" + tradeDt + tradeTm + mac2;
        Object obj = excuteCommand(rechStr, vc);
        if (mEnable) {
            logger.info("获取TAC结束:{}", obj);
        }
        if (obj != null) {
            byte[] tacByte = (byte[]) obj;
            String tac = Hex.encodeHexStr(tacByte);
            if (tac.endsWith(SUC)) {
                // Returns the first four response bytes as eight hex characters. The status word
                // and any later bytes are dropped.
                return tac.substring(0, 8);
            }
            return null;
        }
        return null;
    }

    public static String getCityCode(VC vc) throws SecurityLibExecption {
        // ReadFileEnums supplies the whole read command. Hex characters 12 to 15, that is response
        // bytes 6 and 7, are returned.
        String read17Str = readFileInfo(vc, ReadFileEnums.file17.getValue());
        if (read17Str == null) {
            return null;
        }
        return read17Str.substring(12, 16);
    }

    public static String getBrhId(VC vc) throws SecurityLibExecption {
        String read15Str = readFileInfo(vc, ReadFileEnums.file15.getValue());
        if (read15Str == null) {
            return null;
        }
        // Takes the first eight bytes, upper-cases them and removes every F anywhere in them; for
        // example, "12345678FFFFFFFF" becomes "12345678".
        return read15Str.substring(0, 16).toUpperCase().replace("F", "");
    }

    public static String readFileInfo(VC vc, String cmd) throws SecurityLibExecption {
        if (mEnable) {
            logger.info("读二进制文件开始");
        }
        // cmd must be a complete hex command. The returned hex keeps the trailing status word.
        byte[] read15Byte = (byte[]) excuteCommand(cmd, vc);
        if (mEnable) {
            logger.info("读二进制文件结束");
        }
        if (read15Byte != null) {
            return Hex.encodeHexStr(read15Byte);
        }
        return null;
    }

    /**
     * Shared path for most helpers here. It returns the raw byte[] typed as Object, so callers
     * cast it. A non-success status gives null, and a SecurityLibExecption from vc.command is not
     * caught.
     */
    public static Object excuteCommand(String cmd, VC vc) throws SecurityLibExecption {
        if (mEnable) {
            logger.info("处理指令入参:{}", cmd);
        }
        byte[] cmdBytes = Hex.decodeHex(cmd.toCharArray());
        byte[] cmdResult = vc.command(cmdBytes);
        String senStr = Hex.encodeHexStr(cmdResult);
        if (mEnable) {
            logger.info("处理指令结果:{}", senStr);
        }
        if (senStr.endsWith(SUC)) {
            return cmdResult;
        }
        return null;
    }

    /**
     * Decodes key from hex and passes it, with rec and the trade fields, to the native
     * softcard_load_mac2. The result is the hex of the produced bytes.
     */
    public static Object excuteMac2(String key, byte[] rec, String termianlNo, int tradeAmount, String tradeDt, VC vc) {
        byte[] keyBytes = Hex.decodeHex(key.toCharArray());
        // Fixed 512-byte output buffer. Only the length the native call reports through mac2Ref is
        // hex-encoded.
        byte mac2[] = new byte[512];
        // Starts out holding the buffer size, 512, and is read back after the call as the produced
        // length.
        IntByReference mac2Ref = new IntByReference(512);
        int mac2Result = INSTANCE.softcard_load_mac2(keyBytes,rec,rec.length,termianlNo,tradeAmount,tradeDt,mac2,mac2Ref.getPointer());
        // A non-zero return means failure and yields null.
        if (mac2Result != 0) {
            return null;
        }
        String senStr = Hex.encodeHexStr(Arrays.copyOf(mac2, mac2Ref.getValue()));
        if (mEnable) {
            logger.info("处理指令结果:{}", senStr);
        }
        return senStr;
    }

    /**
     * Boolean variant: step is used only in the log, and any SecurityLibExecption becomes false.
     */
    public static boolean excuteCommand(String step, String cmd,VC vc) {
        if (mEnable) {
            logger.info("指令设计step:{},处理指令参数cmd:{}", step, cmd);
        }
        try {
            byte[] cmdBytes = Hex.decodeHex(cmd.toCharArray());
            byte[] cmdResult = vc.command(cmdBytes);
            String senStr = Hex.encodeHexStr(cmdResult);
            if (mEnable) {
                logger.info("处理指令结果:{}", senStr);
            }
            // Accepts a response that either starts or ends with "9000", so a bare "9000" also
            // counts as success.
            return senStr.startsWith(SUC) ? true : senStr.endsWith(SUC);
        } catch (SecurityLibExecption ex) {
            if (mEnable) {
                logger.error("处理指令异常:{}", ex.getMessage());
            }
            return false;
        }
    }

    /**
     * Runs the native softcard_pboc_mac over dataBytes together with key and random into an 8-byte
     * buffer. It returns 16 upper-case hex characters, or null on a non-zero result or any
     * exception, including a NullPointerException from null dataBytes.
     */
    public static String softCardMac(byte[] key,byte[] random,byte[] dataBytes) {
        try {
            byte[] mac = new byte[8];
            int macResult = INSTANCE.softcard_pboc_mac(key, random, dataBytes, dataBytes.length, mac);
            if (mEnable) {
                logger.info("计算PBOC规范MAC返回结果:{}", macResult);
            }
            if (macResult != 0) {
                return null;
            }
            String macStr = Hex.encodeHexStr(mac).toUpperCase();
            if (mEnable) {
                logger.info("计算PBOC规范MAC结果:{}", macStr);
            }
            return macStr;
        } catch (Exception ex) {
            if (mEnable) {
                logger.error("计算PBOC规范MAC异常:{}", ex.getMessage());
            }
            return null;
        }
    }

    public static String tradeInfo(VC vc) throws SecurityLibExecption {
        if (mEnable) {
            logger.info("交易明细开始");
        }
        // Returns the full response hex, status included, or null. This differs from ccksTradeInfo
        // only in the fourth byte of the command.
        String read18cmd = "00B201C400";
        byte[] read18Byte = (byte[]) excuteCommand(read18cmd, vc);
        if (mEnable) {
            logger.info("交易明细结束");
        }
        if (read18Byte != null) {
            return Hex.encodeHexStr(read18Byte);
        }
        return null;
    }

    public static String ccksTradeInfo(VC vc) throws SecurityLibExecption {
        if (mEnable) {
            logger.info("交易明细开始");
        }
        String read18cmd = "00B2018400";
        byte[] read10Byte = (byte[]) excuteCommand(read18cmd, vc);
        if (mEnable) {
            logger.info("交易明细结束");
        }
        if (read10Byte != null) {
            return Hex.encodeHexStr(read10Byte);
        }
        return null;
    }

    /**
     * Unlike excuteCommand, returns the response whatever its status, so callers must check the
     * trailing two bytes themselves.
     */
    public static Object callCommand(String cmd, VC vc) throws SecurityLibExecption {
        if (mEnable) {
            logger.info("处理指令入参:{}", cmd);
        }
        byte[] cmdBytes = Hex.decodeHex(cmd.toCharArray());
        byte[] cmdResult = vc.command(cmdBytes);
        String senStr = Hex.encodeHexStr(cmdResult);
        if (mEnable) {
            logger.info("处理指令结果:{}", senStr);
        }
        return cmdResult;
    }
}
