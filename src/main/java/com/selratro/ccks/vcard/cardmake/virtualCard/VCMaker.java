/*
 * Turns a request into a virtual card. prepare fills a VcmakerInfo according to the request mode:
 * from a pipe-delimited card document, from a dp file read through DpFileUtil, or from a bin file
 * read through BinFileUtil. The write methods then pass that data and a VC to the instruction
 * classes and report success as a boolean. writeKeys runs writeADF and then writeCcksKeys,
 * stopping at the first failure. The .txt and .dp paths built from a card number are checked to
 * stay in their base directory before use.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard;

import com.selratro.ccks.codec.Base64;
import com.selratro.ccks.utils.StringUtils;
import com.selratro.ccks.vcard.VC;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.CardAppInfo;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.CardDocInfo;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.CardLevelInfo;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.DgiEntity;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.Ftdp;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.VcmakerInfo;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.VirtualCardReq;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.jl.Bin;
import com.selratro.ccks.vcard.cardmake.virtualCard.instruct.CcksInstruct;
import com.selratro.ccks.vcard.cardmake.virtualCard.instruct.Instruct;
import com.selratro.ccks.vcard.cardmake.virtualCard.instruct.TrafficInstruct;
import com.selratro.ccks.vcard.cardmake.virtualCard.instruct.TrafficJlInstruct;
import com.selratro.ccks.vcard.cardmake.virtualCard.ttx.BinFileUtil;
import com.selratro.ccks.vcard.util.HexUtil;

import java.io.FileNotFoundException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VCMaker {
    private static Logger logger = LoggerFactory.getLogger(VCMaker.class);
    /**
     * Text used as the consumption limit, recharge limit and maximum balance of every sub-account
     * read from a card document.
     */
    private static String amount = "500000";

    /**
     * Mode 0 reads only the card document, 1 only the dp file, 2 both, and 3 the bin file into a
     * byte map. Any other mode fills nothing but still records the mode. Only mode 3 can throw
     * FileNotFoundException.
     */
    public static VcmakerInfo prepare(VirtualCardReq vcReq) throws FileNotFoundException {
        VcmakerInfo vc = new VcmakerInfo();
        switch (vcReq.getMode()) {
            case "0":
                vc.setCardDocInfo(analyticCardDoc(vcReq.getCardDocData()));
                break;
            case "1":
                vc.setDgiList(getDpFileInfo(vcReq));
                break;
            case "2":
                vc.setDgiList(getDpFileInfo(vcReq));
                vc.setCardDocInfo(analyticCardDoc(vcReq.getCardDocData()));
                break;
            case "3":
                vc.setDgiMap(getBinFileInfo(vcReq));
                break;
            default:
                break;
        }
        vc.setMode(vcReq.getMode());
        return vc;
    }

    public static boolean writeMF(VC vc) {
        return Instruct.createMF(vc);
    }

    /**
     * Needs a dgi list from mode 1 or 2; the null list left by mode 0 or a failed read throws
     * NullPointerException inside getDigInfo. The product id falls back to "0000" when there is no
     * card document or it is empty, so mode 1 always sends "0000".
     */
    public static boolean writeADF(VcmakerInfo vcmakerInfo, VC vc) {
        Map<String, Object> digMap = DpFileUtil.getDigInfo(vcmakerInfo.getDgiList());
        digMap.put("tradeAmt", vcmakerInfo.getTradeAmt());
        String prdtId = "";
        if (vcmakerInfo.getCardDocInfo() != null) {
            prdtId = vcmakerInfo.getCardDocInfo().getCardLevelInfo().getPrdtId();
        }
        digMap.put("prdtId", StringUtils.isEmpty(prdtId) ? "0000" : prdtId);
        return TrafficInstruct.excJtAdf(digMap, vc);
    }

    public static boolean writeCcksKeys(VcmakerInfo vcmakerInfo, VC vc) {
        return CcksInstruct.excCccksAdf(vcmakerInfo, vc);
    }

    /**
     * Adds entries to the very map held by vcmakerInfo, which is null outside mode 3. Here prdtId
     * is the character bytes of "0000" from getBytes, not hex-decoded bytes.
     */
    public static boolean writeBinADF(VcmakerInfo vcmakerInfo, VC vc) {
        Map<String, byte[]> dgiMap = vcmakerInfo.getDgiMap();
        dgiMap.put("tradeAmt", HexUtil.intToByte(vcmakerInfo.getTradeAmt()));
        dgiMap.put("prdtId", "0000".getBytes());
        return TrafficJlInstruct.excJtJlAdf(dgiMap, vc);
    }

    public static boolean update15H(byte[] key, String cmdData, VC vc) {
        return TrafficJlInstruct.update15H(key, HexUtil.hexToBytes(cmdData), vc);
    }

    public static boolean writeKeys(VcmakerInfo vcmakerInfo, VC vc) {
        if (!writeADF(vcmakerInfo, vc)) {
            return false;
        }
        if (!writeCcksKeys(vcmakerInfo, vc)) {
            return false;
        }
        return true;
    }

    public static boolean finish(VC vc) {
        return Instruct.finish(vc);
    }

    public static boolean initBalance(int tradeAmt, VC vc) {
        return Instruct.initBalance(tradeAmt, vc);
    }

    /**
     * cardPath is joined to the card number without a separator, so it must end with one or act as
     * a file-name prefix. The file is deleted only after a successful read. null means the path
     * check failed or the file was missing or unreadable.
     */
    public static String getVcardFileInfo(String cardPath, String cardNo) {
        String filePath = cardPath + cardNo + ".txt";
        if (!isInBaseDir(cardPath, filePath)) {
            return null;
        }
        byte[] fileInfo = DpFileUtil.getFileByte(filePath);
        if (fileInfo == null) {
            return null;
        }
        BinFileUtil.deleteFile(filePath);
        return Base64.encodeBase64URLSafeString(fileInfo);
    }

    private static boolean isInBaseDir(String basePath, String filePath) {
        try {
            // Appending "_" and taking the parent gives the directory basePath points into, so
            // "/data/cards/" yields "/data/cards". A card number of "../x" gives "/data/x.txt",
            // whose parent "/data" differs, so it is rejected, and so is one naming a
            // subdirectory.
            Path baseDir = Paths.get(basePath + "_").toAbsolutePath().normalize().getParent();
            Path target = Paths.get(filePath).toAbsolutePath().normalize();
            return baseDir != null && baseDir.equals(target.getParent());
        } catch (InvalidPathException e) {
            return false;
        }
    }

    private static CardDocInfo analyticCardDoc(String cardDocData) {
        logger.info("解析卡档前数据长度:{}", cardDocData == null ? 0 : cardDocData.length());
        if (StringUtils.isEmpty(cardDocData)) {
            return null;
        }
        //---------------卡档数据-------------------------------------------------------------------//
        List<CardAppInfo> cardAppList = new ArrayList<>();
        // String.split drops trailing empty fields, so blank fields at the end can make the fixed
        // indexes throw ArrayIndexOutOfBoundsException. A non-numeric field 3 throws
        // NumberFormatException.
        int sno = Integer.parseInt(cardDocData.split("\\|")[3]);
        //卡内数据
        CardLevelInfo cardLevel = getCardLevelInfo(cardDocData);

        //每个子账户占14个字段
        for (int j = 0; j < sno; j++) {
            CardAppInfo cardApp = new CardAppInfo();
            // Sub-account j starts at index 12 + 14j. For j = 1 that gives aid 26, stdType 27, asn
            // 28, cityNo 31, startDt 34 and effEctDt 35.
            cardApp.setAid(cardDocData.split("\\|")[j * 14 + 12]);
            cardApp.setStdType(cardDocData.split("\\|")[j * 14 + 13]);
            String asn = cardDocData.split("\\|")[j * 14 + 14];
            // Keeps the last 16 characters; a shorter value throws
            // StringIndexOutOfBoundsException.
            asn = asn.substring(asn.length() - 16, asn.length());
            cardApp.setAsn(asn.substring(asn.length() - 16, asn.length()));
            cardApp.setCityNo(cardDocData.split("\\|")[j * 14 + 17]);
            cardApp.setStartDt(cardDocData.split("\\|")[j * 14 + 20]);
            cardApp.setEffEctDt(cardDocData.split("\\|")[j * 14 + 21]);
            cardApp.setHightConsumLmt(amount);
            cardApp.setHightRechLmt(amount);
            cardApp.setMaxBalance(amount);
            cardAppList.add(cardApp);
        }
        CardDocInfo cardDocInfo = new CardDocInfo();
        cardDocInfo.setCardLevelInfo(cardLevel);
        cardDocInfo.setCardAppList(cardAppList);
        logger.info("解析卡档后数据, 子账户数:{}", cardAppList.size());
        return cardDocInfo;
    }

    /**
     * Field 6 must hold a type and a number separated by a comma. Index 15 lies inside the first
     * sub-account's block (12 to 25), so prdtId comes from there.
     */
    private static CardLevelInfo getCardLevelInfo(String cardDocData) {
        CardLevelInfo cardLevel = new CardLevelInfo();
        cardLevel.setCardNo(cardDocData.split("\\|")[1]);
        cardLevel.setBrandId(cardDocData.split("\\|")[2]);
        cardLevel.setSno(Integer.parseInt(cardDocData.split("\\|")[3]));
        cardLevel.setBrhId(cardDocData.split("\\|")[4]);
        cardLevel.setCardName(cardDocData.split("\\|")[5]);
        String[] cardTypesNos = cardDocData.split("\\|")[6].split(",");
        cardLevel.setCardIdType(cardTypesNos[0]);
        cardLevel.setCardIdNo(cardTypesNos[1]);
        cardLevel.setCardKindType(cardDocData.split("\\|")[9]);
        cardLevel.setExtCustId(cardDocData.split("\\|")[10]);
        cardLevel.setDomainName(cardDocData.split("\\|")[11]);
        cardLevel.setPrdtId(cardDocData.split("\\|")[15]);
        return cardLevel;
    }

    /**
     * Only the EP section's DGI list is returned; EC, PPSE and PSE are parsed and decrypted but
     * dropped. null means the path check or the read failed.
     */
    private static List<DgiEntity> getDpFileInfo(VirtualCardReq vcReq) {
        String dpPath = vcReq.getDpFilePath() + vcReq.getCardNo() + ".dp";
        if (!isInBaseDir(vcReq.getDpFilePath(), dpPath)) {
            return null;
        }
        Ftdp ftdp = DpFileUtil.readDpFileData(dpPath, vcReq.getDpKey());
        logger.info("根据卡号、卡路径解析dp文件数据结果:{}", ftdp);
        if (ftdp != null) {
            List<DgiEntity> dgiList = ftdp.getBatchInfo().getCard().getEp().getDgis().getDgi();
            return dgiList;
        }
        return null;
    }

    /**
     * Puts the hex-decoded dp key under "TK" in the bin file's map before BinFileUtil.getKeyInfo
     * builds the result. Returns null when the bin file could not be read.
     */
    public static Map<String, byte[]> getBinFileInfo(VirtualCardReq vcReq) throws FileNotFoundException {
        Bin bin = BinFileUtil.readAndAnalysFile(vcReq.getDpFilePath(), vcReq.getCardNo());
        if (bin != null) {
            Map<String, byte[]> map = bin.getDgis();
            map.put("TK", HexUtil.hexToBytes(vcReq.getDpKey()));
            return getBinDgiMap(map);
        }
        logger.error("解析bin文件失败, 卡号: {}", vcReq.getCardNo());
        return null;
    }

    private static Map<String, byte[]> getBinDgiMap(Map<String, byte[]> allMap) {
        return BinFileUtil.getKeyInfo(allMap);
    }
}
