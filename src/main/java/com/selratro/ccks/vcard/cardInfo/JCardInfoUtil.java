/*
 * Reads card data through SoftCardUtil calls on a VC and packs it into response beans, answering
 * "0000" on success and "0001" when a card step yields null. initForLoad selects the application,
 * then getCardDataInfo and getInitInfo both write into one shared JRechCardInfoRes, so their
 * Object return only signals success. creditForLoad takes the caller's mac2, obtains a TAC and
 * refills card data and balances into a fresh result. getSellApplyInfo works apart from both,
 * slicing fields out of byte records held in a map.
 */
package com.selratro.ccks.vcard.cardInfo;

import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.Hex;
import com.selratro.ccks.vcard.VC;
import com.selratro.ccks.vcard.cardInfo.model.JRechCardInfoReq;
import com.selratro.ccks.vcard.cardInfo.model.JRechCardInfoRes;
import com.selratro.ccks.vcard.cardInfo.model.ResponseInfo;
import com.selratro.ccks.vcard.cardInfo.model.SellApplyCardInfo;
import com.selratro.ccks.vcard.enums.ReadFileEnums;
import com.selratro.ccks.vcard.util.HexUtil;
import com.selratro.ccks.vcard.util.SoftCardUtil;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JCardInfoUtil {

    private static Logger logger = LoggerFactory.getLogger(JCardInfoUtil.class);

    /**
     * 圈存初始化
     */
    public static ResponseInfo<JRechCardInfoRes> initForLoad(JRechCardInfoReq jrechReq, VC vc) throws SecurityLibExecption {
        JRechCardInfoRes jrech = new JRechCardInfoRes();
        //选择应用，获取卡信息
        byte[] choiceAppInfo = SoftCardUtil.getAid(vc);
        // A null from the application selection aborts before any file is read.
        if (choiceAppInfo == null) {
            return ResponseInfo.makeResInfo("0001", null);
        }
        Object cardDataObj = getCardDataInfo(vc, jrech);
        if (cardDataObj == null) {
            return ResponseInfo.makeResInfo("0001", null);
        }
        //圈存初始化
        Object iniInfo = getInitInfo(jrechReq.getTransAmount(), jrechReq.getTerminalNo(), vc, jrech);
        if (iniInfo == null) {
            return ResponseInfo.makeResInfo("0001", null);
        }
        jrech.setTransAmount(jrechReq.getTransAmount());
        jrech.setTerminalNo(jrechReq.getTerminalNo());
        jrech.setTransDate(jrechReq.getTransDate());
        jrech.setTransTime(jrechReq.getTransTime());
        // Request date and time must be non-null: a null date throws NullPointerException on
        // concat, and a null time throws inside concat.
        jrech.setTransDateTime(jrech.getTransDate().concat(jrech.getTransTime()));
        return ResponseInfo.makeResInfo("0000", jrech);
    }

    /**
     * 圈存计算
     *
     * @param mac2
     * @param vc
     * @return
     * @throws SecurityLibExecption
     */
    public static ResponseInfo<JRechCardInfoRes> creditForLoad(JRechCardInfoReq jrechReq, String mac2, String tradeNo, VC vc) throws SecurityLibExecption {
        JRechCardInfoRes jrech = new JRechCardInfoRes();
        //圈存计算
        String tac = SoftCardUtil.tacInfo(jrechReq.getTransDate(), jrechReq.getTransTime(), mac2, vc);
        if (tac == null) {
            return ResponseInfo.makeResInfo("0001", null);
        }
        jrech.setTac(tac);
        // The null result of getCardDataInfo is not checked here, so the response goes on with
        // whatever fields it managed to set.
        getCardDataInfo(vc, jrech);
        // The balance read with "03" goes to realBalance, apart from the "00" reading that
        // getCardDataInfo stored as avalBalance and beforeBalance.
        byte[] realBalByte = SoftCardUtil.getBalance(vc, "03");
        byte[] random = SoftCardUtil.getRandom(vc);
        jrech.setRandom(random);
        jrech.setRealBalance(realBalByte);
        // tradeNo arrives as a hex string and is decoded to bytes; a null tradeNo throws
        // NullPointerException here.
        jrech.setTradeNo(Hex.decodeHex(tradeNo.toCharArray()));
        jrech.setTransAmount(jrechReq.getTransAmount());
        jrech.setTerminalNo(jrechReq.getTerminalNo());
        jrech.setTransDate(jrechReq.getTransDate());
        jrech.setTransTime(jrechReq.getTransTime());
        jrech.setTransDateTime(jrech.getTransDate().concat(jrech.getTransTime()));
        return ResponseInfo.makeResInfo("0000", jrech);
    }

    /**
     * 获取圈存卡信息
     *
     * @param vc
     * @return
     * @throws SecurityLibExecption
     */
    private static Object getCardDataInfo(VC vc, JRechCardInfoRes jrech) throws SecurityLibExecption {
        String read15Str = SoftCardUtil.readFileInfo(vc, ReadFileEnums.file15.getValue());
        if (read15Str == null) {
            return null;
        }
        // Offsets count characters of the string returned by readFileInfo: brhId takes characters
        // 0-15 and cardSn 20-39, so a string shorter than 40 characters throws
        // StringIndexOutOfBoundsException.
        jrech.setBrhId(read15Str.substring(0, 16));
        jrech.setCardSn(read15Str.substring(20, 40));
        //读钱包，获钱包余额
        byte[] avalByte = SoftCardUtil.getBalance(vc, "00");
        if (avalByte == null) {
            return null;
        }
        jrech.setAvalBalance(avalByte);
        // One balance reading fills both the available and the before balance.
        jrech.setBeforeBalance(avalByte);
        jrech.setTransType("02");
        jrech.setAlgoFlag("01");
        //读文件17，获取城市编码
        String read17Str = SoftCardUtil.readFileInfo(vc, ReadFileEnums.file17.getValue());
        if (read17Str == null) {
            return null;
        }
        // File 17 must be at least 22 characters long: cityCode is characters 12-15 and cardType
        // 20-21.
        jrech.setCityCode(read17Str.substring(12, 16));
        jrech.setCardType(read17Str.substring(20, 22));
        return jrech;
    }

    /**
     * 圈存初始化过程
     *
     * @return
     * @throws SecurityLibExecption
     */
    private static Object getInitInfo(int amount, String terminalNo, VC vc, JRechCardInfoRes jrech) throws SecurityLibExecption {
        logger.info("圈存初始化开始");
        String amountStr = HexUtil.toHex(amount);
        // The command is a fixed hex prefix followed by the amount in hex from HexUtil.toHex and
        // then terminalNo exactly as passed in.
        String dataStr = "805000020B01" + amountStr + terminalNo;
        byte[] rec = (byte[]) SoftCardUtil.excuteCommand(dataStr, vc);
        if (rec == null) {
            return null;
        }
        // The reply is hex-encoded and sliced by character. Characters 0-7 (bytes 0-3) are
        // realBalance, 8-11 (bytes 4-5) tradeNo, 16-23 random and 24-31 mac1, while 12-15 are
        // skipped, so a reply under 16 bytes throws.
        String reDataStr = Hex.encodeHexStr(rec);
        String realBalance = reDataStr.substring(0, 8);
        String tradeNo = reDataStr.substring(8, 12);
        String random = reDataStr.substring(16, 24);
        String mac1 = reDataStr.substring(24, 32);
        jrech.setRealBalance(Hex.decodeHex(realBalance.toCharArray()));
        jrech.setRandom(Hex.decodeHex(random.toCharArray()));
        jrech.setTradeNo(Hex.decodeHex(tradeNo.toCharArray()));
        jrech.setMac1(Hex.decodeHex(mac1.toCharArray()));
        logger.info("圈存初始化结束");
        return jrech;
    }

    /**
     * 获取售卡申请接口所需的卡信息
     *
     * @param vc
     * @return
     */
    public static SellApplyCardInfo getSellApplyInfo(Map<String, byte[]> map, VC vc) {
        // A missing "B001" or "B003" key gives null and arraycopy throws NullPointerException;
        // B001 needs at least 28 bytes and B003 at least 11.
        byte[] dgiB001 = map.get("B001");
        byte[] brhIdBytes = new byte[8];
        System.arraycopy(dgiB001, 0, brhIdBytes, 0, 8);
        byte[] cardSnBytes = new byte[10];
        // Bytes 10-19 hold the card serial, matching characters 20-39 of the file 15 string read
        // in getCardDataInfo; bytes 8-9 are skipped.
        System.arraycopy(dgiB001, 10, cardSnBytes, 0, 10);
        byte[] startDateBytes = new byte[4];
        System.arraycopy(dgiB001, 20, startDateBytes, 0, 4);
        byte[] validDateBytes = new byte[4];
        System.arraycopy(dgiB001, 24, validDateBytes, 0, 4);

        byte[] dgiB003 = map.get("B003");
        byte[] cityCodeBytes = new byte[2];
        // Bytes 6-7 are BCD-decoded as the city code, matching characters 12-15 of the file 17
        // string.
        System.arraycopy(dgiB003, 6, cityCodeBytes, 0, 2);
        byte[] cardTypeBytes = new byte[1];
        System.arraycopy(dgiB003, 10, cardTypeBytes, 0, 1);

        SellApplyCardInfo bean = new SellApplyCardInfo();
        bean.setBrhId(HexUtil.bytesToHex(brhIdBytes));
        bean.setCityCode(HexUtil.bcdTostr(cityCodeBytes));
        bean.setCardSn(HexUtil.bytesToHex(cardSnBytes));
        bean.setCardType(HexUtil.bytesToHex(cardTypeBytes));
        bean.setTerminalNo("");
        bean.setStartDate(HexUtil.bcdTostr(startDateBytes));
        bean.setValidDate(HexUtil.bcdTostr(validDateBytes));
        // Each call fetches a new random from the card.
        bean.setRandom(HexUtil.bytesToHex(SoftCardUtil.getRandom(vc)));
        // The whole B001 record is also kept as hex in fileInfo.
        bean.setFileInfo(HexUtil.bytesToHex(dgiB001));
        return bean;
    }
}
