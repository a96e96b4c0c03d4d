/*
 * Sends each APDU to the card through SoftCardUtil.callCommand, choosing a path from its hex
 * header. The two purchase paths read the balance before sending and, when the reply ends "9000"
 * and a PurshaeNotify is set, read the trade record and balance again to build a TradeInfo that
 * goes to that listener. A continue command answered with "9000" triggers the ContinueNotify
 * instead. The listeners and the logging flag are static, so every caller shares them, and nothing
 * is built or reported while a listener is unset.
 */
package com.selratro.ccks.vcard.cardInfo;

import com.alibaba.fastjson.JSONObject;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.Hex;
import com.selratro.ccks.vcard.VC;
import com.selratro.ccks.vcard.cardInfo.model.JPurchaseInfoRes;
import com.selratro.ccks.vcard.cardInfo.model.ResponseInfo;
import com.selratro.ccks.vcard.cardInfo.model.RouteInfo;
import com.selratro.ccks.vcard.cardInfo.model.TradeInfo;
import com.selratro.ccks.vcard.constant.APDUConsts;
import com.selratro.ccks.vcard.util.HexUtil;
import com.selratro.ccks.vcard.util.SoftCardUtil;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JPurchaseInfoUtil {
    private static Logger logger = LoggerFactory.getLogger(JPurchaseInfoUtil.class);

    /**
     * Gates all logging in this class; it starts off, so nothing is logged until enableLog(true).
     */
    private static boolean mEnable = false;

    public static void enableLog(boolean enable){
        mEnable = enable;
    }

    /**
     * 消费流程处理
     */
    public static byte[] excCommand(byte apdu[], VC vc) throws SecurityLibExecption {
        // Either returns the card's reply unchanged, or returns null if callCommand gave null.
        byte[] response;
        String apduStr = Hex.encodeHexStr(apdu);
        if(mEnable){
            logger.info("apduStr={}", apduStr);
        }
        // Headers are compared as hex: the first 8 characters are the first 4 APDU bytes, and the
        // first 4 characters the first 2 bytes; an APDU shorter than 4 bytes throws here.
        String apdus = apduStr.substring(0, 8);
        String apduCon = apduStr.substring(0, 4);
        // The init purchase command is passed through and returned at once, with no balance read
        // and no notification.
        if (apdus.equalsIgnoreCase(APDUConsts.initPurchaseApdu)) {
            response = (byte[]) SoftCardUtil.callCommand(apduStr, vc);
            if(mEnable) {
                logger.info("初始化消费结果:{}", response == null ? "" : Hex.encodeHexStr(response));
            }
            return response;
        }
        int balanceBefor;
        //城市码消费
        if (apdus.equalsIgnoreCase(APDUConsts.purchaseApdu)) {
            //城市码获取余额消费之前
            balanceBefor = SoftCardUtil.getChallenge(vc, "00");
            response = (byte[]) SoftCardUtil.callCommand(apduStr, vc);
            String r = response != null ? Hex.encodeHexStr(response) : "";
            if(mEnable) {
                logger.info("消费结果:{}", r);
            }
            // The listener is called synchronously, before the card's reply is returned to the
            // caller.
            getPurchaseInfo(apduStr, r, vc, balanceBefor);
        //CCKS码消费
        } else if (apdus.equalsIgnoreCase(APDUConsts.purchaseApduCcks)) {
            //CCKS码获取余额消费之前
            balanceBefor = SoftCardUtil.getChallenge(vc);
            response = (byte[]) SoftCardUtil.callCommand(apduStr, vc);
            String r = response != null ? Hex.encodeHexStr(response) : "";
            if(mEnable) {
                logger.info("消费结果:{}", r);
            }
            getCcksPurchaseInfo(apduStr, r, vc, balanceBefor);
        } else if (apduCon.equalsIgnoreCase(APDUConsts.purchaseContinue)) {
            response = (byte[]) SoftCardUtil.callCommand(apduStr, vc);
            String r = response != null ? Hex.encodeHexStr(response) : "";
            if(mEnable) {
                logger.info("防拔结果:{}", r);
            }
            doContinueNotify(r);
        } else {
            // Any other command passes straight through to the card without notification.
            response = (byte[]) SoftCardUtil.callCommand(apduStr, vc);
            if(mEnable) {
                logger.info("结果:{}", response == null ? "" : Hex.encodeHexStr(response));
            }
        }
        return response;
    }

    /**
     * 消费流程处理
     */
    public static byte[] continueCommand(byte apdu[], VC vc) throws SecurityLibExecption {
        byte[] response;
        String apduStr = Hex.encodeHexStr(apdu);
        if(mEnable){
            logger.info("apduStr={}", apduStr);
        }
        // Unlike excCommand, both purchase headers return null here without reaching the card. The
        // init purchase header is not matched and falls to the pass-through branch.
        String apdus = apduStr.substring(0, 8);
        String apduCon = apduStr.substring(0, 4);

        //城市码消费
        if (apdus.equalsIgnoreCase(APDUConsts.purchaseApdu)) {
            return null;
        //CCKS码消费
        } else if (apdus.equalsIgnoreCase(APDUConsts.purchaseApduCcks)) {
            return null;
        } else if (apduCon.equalsIgnoreCase(APDUConsts.purchaseContinue)) {
            response = (byte[]) SoftCardUtil.callCommand(apduStr, vc);
            String r = response != null ? Hex.encodeHexStr(response) : "";
            if(mEnable) {
                logger.info("防拔结果:{}", r);
            }
            doContinueNotify(r);
        } else {
            response = (byte[]) SoftCardUtil.callCommand(apduStr, vc);
            if(mEnable) {
                logger.info("结果:{}", response == null ? "" : Hex.encodeHexStr(response));
            }
        }
        return response;
    }

    private static void doContinueNotify(String r){
        // Only a reply whose status ends "9000" reaches the continue listener; an empty string
        // from a null reply does not.
        if(r == null || !r.endsWith("9000")){
            return;
        }
        if(continueNotify != null){
            continueNotify.done();
        }
    }

    /**
     * 获取消费信息
     *
     * @param apdu
     * @param resultStr
     * @param vc
     * @param balanceBefor
     * @throws SecurityLibExecption
     */
    public static void getPurchaseInfo(String apdu, String resultStr, VC vc, final int balanceBefor) throws SecurityLibExecption {
        String tac;
        String termTradeSn;
        if (resultStr == null) {
            return;
        }
        // With no listener set, the method returns before any further card reads are made.
        if(!resultStr.endsWith("9000") || notify == null){
            return;
        }
        // The TAC is the first 8 hex characters (4 bytes) of the reply. The terminal trade serial
        // is APDU characters 10-17, meaning bytes 5-8 of the command.
        tac = resultStr.substring(0, 8);
        termTradeSn = apdu.substring(10, 18);
        // If purchase throws SecurityLibExecption, this empty ResponseInfo is what the listener
        // receives.
        ResponseInfo<JPurchaseInfoRes> jPurchInfo = new ResponseInfo<>();
        try {

            jPurchInfo = purchase(tac, vc, termTradeSn, balanceBefor);
        } catch (SecurityLibExecption e) {
            if(mEnable) {
                logger.error("获取消费信息发生异常:{}", e.getMessage());
            }
        }
        if(mEnable) {
            logger.info("消费信息结果:{}", JSONObject.toJSONString(jPurchInfo));
        }
        notify.done(jPurchInfo);
    }

    /**
     * 获取消费信息
     *
     * @param apdu
     * @param resultStr
     * @param vc
     * @param balanceBefor
     * @throws SecurityLibExecption
     */
    public static void getCcksPurchaseInfo(String apdu, String resultStr, VC vc, final int balanceBefor) throws SecurityLibExecption {
        String tac;
        String termTradeSn;
        if (resultStr == null) {
            return;
        }
        if(!resultStr.endsWith("9000") || notify == null){
            return;
        }
        tac = resultStr.substring(0, 8);
        termTradeSn = apdu.substring(10, 18);
        ResponseInfo<JPurchaseInfoRes> jPurchInfo = new ResponseInfo<>();
        try {

            // Same flow as getPurchaseInfo, but the trade record comes through ccksPurchase.
            jPurchInfo = ccksPurchase(tac, vc, termTradeSn, balanceBefor);
        } catch (SecurityLibExecption e) {
            if(mEnable) {
                logger.error("获取消费信息发生异常:{}", e.getMessage());
            }
        }
        if(mEnable) {
            logger.info("消费信息结果:{}", JSONObject.toJSONString(jPurchInfo));
        }
        notify.done(jPurchInfo);
    }

    /**
     * 城市码消费
     *
     * @param vc
     * @return
     */
    public static ResponseInfo<JPurchaseInfoRes> purchase(String tac, VC vc, String termTradeSn, final int balanceBefor) throws SecurityLibExecption {
        //加入routInfo
        RouteInfo routeInfo = joinRouteInfo();
        //加入tradeInfo
        Object tradeInfoObj = joinTradeInfo(vc, termTradeSn, tac, balanceBefor);
        // A missing trade record gives a "0001" response with no data.
        if (tradeInfoObj == null) {
            return ResponseInfo.makeResInfo("0001");
        }
        // The map from joinTradeInfo holds a TradeInfo under "tradeInfo" and the trade number
        // string under "tradeNo".
        Map<String, Object> tradeInfoMap = (HashMap<String, Object>) tradeInfoObj;
        TradeInfo tradeInfo = (TradeInfo) tradeInfoMap.get("tradeInfo");
        String tradeNo = (String) tradeInfoMap.get("tradeNo");
        JPurchaseInfoRes purch = new JPurchaseInfoRes();
        purch.setRouteInfo(routeInfo);
        purch.setTradeInfo(tradeInfo);
        purch.setTradeNo(tradeNo);
        return ResponseInfo.makeResInfo("0000", purch);
    }

    /**
     * CCKS码消费
     *
     * @param vc
     * @return
     */
    public static ResponseInfo<JPurchaseInfoRes> ccksPurchase(String tac, VC vc, String termTradeSn, final int balanceBefor) throws SecurityLibExecption {
        //加入routInfo
        RouteInfo routeInfo = joinRouteInfo();
        //加入tradeInfo
        Object tradeInfoObj = joinCcksTradeInfo(vc, termTradeSn, tac, balanceBefor);
        if (tradeInfoObj == null) {
            return ResponseInfo.makeResInfo("0001");
        }
        // The same map layout as in purchase, filled by joinCcksTradeInfo.
        Map<String, Object> tradeInfoMap = (HashMap<String, Object>) tradeInfoObj;
        TradeInfo tradeInfo = (TradeInfo) tradeInfoMap.get("tradeInfo");
        String tradeNo = (String) tradeInfoMap.get("tradeNo");
        JPurchaseInfoRes purch = new JPurchaseInfoRes();
        purch.setRouteInfo(routeInfo);
        purch.setTradeInfo(tradeInfo);
        purch.setTradeNo(tradeNo);
        return ResponseInfo.makeResInfo("0000", purch);
    }

    /**
     * 封装卡片基本信息
     *
     * @return
     */
    private static RouteInfo joinRouteInfo() {
        // Every route carries the fixed aid from APDUConsts, empty city code and card number, and
        // ifCsc "03".
        RouteInfo routeInfo = new RouteInfo();
        routeInfo.setAid(APDUConsts.aid);
        routeInfo.setCityCode("");
        routeInfo.setCardNo("");
        routeInfo.setIfCsc("03");
        return routeInfo;
    }

    /**
     * 封装交易返回信息
     *
     * @return
     */
    private static Object joinTradeInfo(VC vc, String termTradeSn, String tac, final int balanceBefor) throws SecurityLibExecption {
        // tradeStr is sliced by character, so it must be at least 46 characters long. Characters
        // 0-3 are the trade number, 10-17 the amount, 18-19 the type, 20-31 the terminal, 32-39
        // the date and 40-45 the time; characters 4-9 are skipped.
        String tradeStr = SoftCardUtil.tradeInfo(vc);
        if (tradeStr == null) {
            return null;
        }
        //读钱包，获钱包余额
        int balance = SoftCardUtil.getChallenge(vc, "00");
        //交易序号
        String tradeNo = tradeStr.substring(0, 4);
        //交易金额
        String tradeAmt = tradeStr.substring(10, 18);
        //交易类型标识
        String tradeType = tradeStr.substring(18, 20);
        //终端机编号
        String terminalNo = tradeStr.substring(20, 32);
        //交易日期
        String tradeDt = tradeStr.substring(32, 40);
        //交易时间
        String tradeTm = tradeStr.substring(40, 46);
        // The 8 hex amount characters are turned into an int through HexUtil.hexToInt.
        int tradeMoney = HexUtil.hexToInt(tradeAmt);
        Map<String, Object> map = new HashMap<>();
        TradeInfo tradeInfo = new TradeInfo();
        // brhId and card_sn are always left empty; balance is the post-purchase reading taken
        // above.
        tradeInfo.setBrhId("");
        tradeInfo.setBalance_befor_purchase(balanceBefor);
        tradeInfo.setTac(tac);
        tradeInfo.setCard_sn("");
        tradeInfo.setBalance(balance);
        tradeInfo.setCard_trade_money(tradeMoney);
        tradeInfo.setCard_trade_type(tradeType);
        tradeInfo.setTerm_no(terminalNo);
        tradeInfo.setTerm_trade_sn(termTradeSn);
        tradeInfo.setTrade_date(tradeDt);
        tradeInfo.setTrade_time(tradeTm);
        map.put("tradeInfo", tradeInfo);
        map.put("tradeNo", tradeNo);
        return map;
    }

    /**
     * 封装交易返回信息CCKS码
     *
     * @return
     */
    private static Object joinCcksTradeInfo(VC vc, String termTradeSn, String tac, final int balanceBefor) throws SecurityLibExecption {
        // Reads the trade record with ccksTradeInfo and the balance with the single-argument
        // getChallenge; the slicing offsets are the same as in joinTradeInfo.
        String tradeStr = SoftCardUtil.ccksTradeInfo(vc);
        if (tradeStr == null) {
            return null;
        }
        //读钱包，获钱包余额
        int balance = SoftCardUtil.getChallenge(vc);
        //交易序号
        String tradeNo = tradeStr.substring(0, 4);
        //交易金额
        String tradeAmt = tradeStr.substring(10, 18);
        //交易类型标识
        String tradeType = tradeStr.substring(18, 20);
        //终端机编号
        String terminalNo = tradeStr.substring(20, 32);
        //交易日期
        String tradeDt = tradeStr.substring(32, 40);
        //交易时间
        String tradeTm = tradeStr.substring(40, 46);
        int tradeMoney = HexUtil.hexToInt(tradeAmt);
        Map<String, Object> map = new HashMap<>();
        TradeInfo tradeInfo = new TradeInfo();
        tradeInfo.setBrhId("");
        tradeInfo.setBalance_befor_purchase(balanceBefor);
        tradeInfo.setTac(tac);
        tradeInfo.setCard_sn("");
        tradeInfo.setBalance(balance);
        tradeInfo.setCard_trade_money(tradeMoney);
        tradeInfo.setCard_trade_type(tradeType);
        tradeInfo.setTerm_no(terminalNo);
        tradeInfo.setTerm_trade_sn(termTradeSn);
        tradeInfo.setTrade_date(tradeDt);
        tradeInfo.setTrade_time(tradeTm);
        map.put("tradeInfo", tradeInfo);
        map.put("tradeNo", tradeNo);
        return map;
    }

    /**
     * Public and static, so setting it replaces the listener for every caller; while it is null,
     * no purchase info is built.
     */
    public static PurshaeNotify notify;

    /**
     * Called with no data only when a continue reply ends "9000"; null means no callback.
     */
    public static ContinueNotify continueNotify;

    public static PurshaeNotify getNotify() {
        return notify;
    }

    public static void setNotify(PurshaeNotify notify) {
        JPurchaseInfoUtil.notify = notify;
    }

    public static void setOnContinueNotify(ContinueNotify notify){
        continueNotify = notify;
    }

    /**
     * done receives "0000" with route and trade info, "0001" without data when the trade record is
     * missing, or an empty ResponseInfo if building it threw.
     */
    public interface PurshaeNotify {
        public void done(ResponseInfo<JPurchaseInfoRes> info);
    }

    public interface ContinueNotify {
        public void done();
    }
}
