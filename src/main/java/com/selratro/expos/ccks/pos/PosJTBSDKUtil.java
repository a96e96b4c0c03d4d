/*
 * Drives a native soft-POS library, reached through INSTANCE, for transit-card top-ups, purchases,
 * balance and file reads, and trade-log access. init packs the terminal settings into one byte
 * buffer and opens the native container, and close_pos closes it, so both bracket every card
 * operation. Each public operation runs doCommand, a step loop. Each native step returns a type
 * that says what to supply next: a card APDU response, an amount, a fixed byte string, or a reply
 * from the HandlerDataListener. The loop stops on success, on an error type, on an NFC failure, or
 * once the step count passes the bound that loadStep reports.
 */
package com.selratro.expos.ccks.pos;

import android.nfc.tech.IsoDep;
import android.util.Base64;
import android.util.Log;

import com.selratro.common.utils.ByteUtil;
import com.selratro.expos.ccks.card.CardSDKUtil;
import com.selratro.pos.exceptions.SoftPosException;
import com.selratro.jna.ptr.IntByReference;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description Pos交通部SDK工具类
 */
@Deprecated
public class PosJTBSDKUtil {

    /**
     * Every native call in this class goes through this one shared static handle, so init, the
     * command methods and close_pos all act on the same native container.
     */
    public static IPosJTBSDKUtil INSTANCE = IPosJTBSDKUtil.INSTANCE;

    /**
     * Called for step types 9, 14 and 15 with the JSON from makeCmdJson. The bytes of the returned
     * string become the next input to the native step, so the listener must return a non-null
     * string. Only doRecharage, doPurchase and checkCardInfo supply a listener; the other entry
     * points pass null.
     */
    public interface HandlerDataListener {
        String onResult(String cmd);
    }

    /**
     * Buffer layout: byte 0 holds the pay type index, then the city code bytes with no length
     * prefix, then a term code length byte and its bytes, then a card code length byte and its
     * bytes, then a 2-byte blanklist count, then 4 bytes per blanklist city. Each city string must
     * be exactly 4 bytes long, or the copy misaligns or runs short. Any non-zero native result
     * becomes a SoftPosException.
     */
    public static int init(PayTypeEnum payTypeEnum, String cityCode, String termCode, String cardCode, List<String> cityBlankList) throws SoftPosException {
        int result;
        StringBuilder sb = new StringBuilder();
        for (String city : cityBlankList) {
            sb.append(city);
        }
        String blankCities = sb.toString();
        // Lengths are taken in bytes from getBytes() with the default charset, not in chars,
        // because the buffer holds bytes.
        long cityCodeLen = cityCode.getBytes().length;
        long termCodeLen = termCode.getBytes().length;
        long cardCodeLen = cardCode.getBytes().length;
        long blankCityCount = cityBlankList.size();
        // Example: city "1000" (4), term "12345678" (8), card "AB" (2), 3 blanklist cities gives
        // 4+1+8+2+12+2+2 = 31 bytes. The term and card code length bytes are counted only by the
        // trailing "+ 2 + 2", so the final 2 bytes stay zero.
        final long ret_len = cityCodeLen + 1 + termCodeLen + cardCodeLen + +blankCityCount * 4 + 2 + 2;

        byte[] ret = new byte[(int) ret_len];
        ret[0] = payTypeEnum.getIndex();
        System.arraycopy(cityCode.getBytes(), 0, ret, 1, (int) cityCodeLen);
        int index = 1 + (int) cityCodeLen;
        // The byte cast wraps lengths above 255, so a 256-byte term code would be recorded as 0.
        ret[index] = (byte) termCodeLen;
        index += 1;
        System.arraycopy(termCode.getBytes(), 0, ret, index, (int) termCodeLen);
        index += (int) termCodeLen;
        ret[index] = (byte) cardCodeLen;
        index += 1;
        System.arraycopy(cardCode.getBytes(), 0, ret, index, (int) cardCodeLen);
        index += (int) cardCodeLen;

        ByteUtil.putShort(ret, (short) blankCityCount, index);
        index += 2;

        // The joined city string is cut into count*4 bytes. With 3 cities, 12 bytes are copied. If
        // the joined string is shorter than that, arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(blankCities.getBytes(), 0, ret, index, (int) blankCityCount * 4);
        System.out.println(ByteUtil.ByteArrayToHexString(ret));

        // ret.length equals ret_len, including the two trailing zero bytes.
        result = INSTANCE.softpos_container_open_jtb(ret, ret.length);
        if (result != 0) {
            throw new SoftPosException("初始化softcard失败 return" + result);
        }
        // Reached only after a successful open, so the version query runs against an open
        // container.
        Log.i("XWF", "pos sdk version-----" + INSTANCE.softpos_version_jtb());
        return result;
    }

    /**
     * 获取交易卡需要循环步骤数
     */
    private static int loadStep(int tradeNo) {
        // The 20 given here is overwritten with 0 two lines down. Step 0 asks the load operator
        // for the loop count, not for a card step.
        IntByReference pose_ret_len = new IntByReference(20);
        byte[] pose_ret = new byte[100];
        pose_ret_len.setValue(0);
        // The trade number goes in as its 4-byte form from ByteUtil.intToBytes. The 100-byte
        // buffer receives the parsed reply.
        INSTANCE.jtb_softpos_load_operator(pose_ret_len.getPointer(), ByteUtil.intToBytes(tradeNo), 4, pose_ret);
        OutBean outBean = CardUtil.parseCardCmd(pose_ret);
        return outBean.getLoopNum();
    }

    /**
     * Runs one native step. The current step number goes in through the shared int pointer, and
     * the native call writes back the step to run next. The operator is chosen by comparing
     * payment-way indexes with equals. Any way not listed, such as a plain query, falls through to
     * softpos_query_operator.
     */
    private static OutBean executeStep(int currentStep, byte[] authCMDSendCard,
                                       PaymentWayEnum paymentWayEnum) {
        IntByReference pose_ret_len = new IntByReference(20);
        byte[] pose_ret = new byte[1024];
        pose_ret_len.setValue(currentStep);

        if (paymentWayEnum.getIndex().equals(PaymentWayEnum.RECHARGE.getIndex())) {
            INSTANCE.jtb_softpos_load_operator(pose_ret_len.getPointer(), authCMDSendCard, authCMDSendCard.length, pose_ret);
        } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.PURCHASE.getIndex())) {
            INSTANCE.jtb_softpos_purchase_operator(pose_ret_len.getPointer(), authCMDSendCard, authCMDSendCard.length, pose_ret);
        } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_BALANCE.getIndex())) {
            INSTANCE.jtb_softpos_get_balance(pose_ret_len.getPointer(), authCMDSendCard, authCMDSendCard.length, pose_ret);
        } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.CHECK_CARD_INFO.getIndex())) {
            INSTANCE.softpos_check_card(pose_ret_len.getPointer(), authCMDSendCard, authCMDSendCard.length, pose_ret);
        } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_INFO_15.getIndex())) {
            INSTANCE.softpos_query_0X15(pose_ret_len.getPointer(), authCMDSendCard, authCMDSendCard.length, pose_ret);
        } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_INFO_16.getIndex())) {
            INSTANCE.softpos_query_0X16(pose_ret_len.getPointer(), authCMDSendCard, authCMDSendCard.length, pose_ret);
        } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_INFO.getIndex())) {
            INSTANCE.softpos_query_0X19(pose_ret_len.getPointer(), authCMDSendCard, authCMDSendCard.length, pose_ret);
        } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.CHECK_CARD_AID.getIndex())) {
            INSTANCE.softpos_check_aid_exist(pose_ret_len.getPointer(), authCMDSendCard, authCMDSendCard.length, pose_ret);
        } else {
            INSTANCE.softpos_query_operator(pose_ret_len.getPointer(), authCMDSendCard, authCMDSendCard.length, pose_ret);
        }

        OutBean outBean = CardUtil.parseCardCmd(pose_ret);
        // The step is read back after the native call, so the caller continues from the step the
        // library chose rather than simply adding one.
        outBean.setCurrentStep(pose_ret_len.getValue());
        return outBean;
    }

    /**
     * The native call fills up to 4096 bytes and reports the used length through log_len. Only
     * that many bytes are parsed, and the parsed entries are copied into a new LinkedList.
     */
    public static List<TradeLogVo> readTradeLog() {
        List<TradeLogVo> totalList = new LinkedList<>();
        IntByReference log_len = new IntByReference(20);
        byte[] log_ret = new byte[4096];
        log_len.setValue(0);
        INSTANCE.softpos_get_TradeList(log_len.getPointer(), log_ret);
        int len = log_len.getValue();
        System.out.println(len + "----------------");
        List<TradeLogVo> list = CardUtil.parseLog(log_ret, len);
        totalList.addAll(list);
        return totalList;
    }

    public static void ensureUploadSuccess() {
        INSTANCE.softpos_get_trade_success();
    }

    /**
     * doRecharage, doPurchase and the query methods below differ only in the payment way passed
     * on. Operations that do not move money pass an amount of 0.
     */
    public static ResultBean doRecharage(int amount, IsoDep isoDep, HandlerDataListener handlerDataListener) throws Exception {
        return doCommand(PaymentWayEnum.RECHARGE, amount, isoDep, handlerDataListener);
    }

    public static ResultBean doPurchase(int amount, IsoDep isoDep, HandlerDataListener handlerDataListener) throws Exception {
        return doCommand(PaymentWayEnum.PURCHASE, amount, isoDep, handlerDataListener);
    }

    public static ResultBean checkCardInfo(IsoDep isoDep, HandlerDataListener handlerDataListener) throws Exception {
        return doCommand(PaymentWayEnum.CHECK_CARD_INFO, 0, isoDep, handlerDataListener);
    }

    public static ResultBean queryCardInfo(IsoDep isoDep) throws Exception {
        return doCommand(PaymentWayEnum.POS_GET_INFO, 0, isoDep, null);
    }

    public static ResultBean queryCardInfo15(IsoDep isoDep) throws Exception {
        return doCommand(PaymentWayEnum.POS_GET_INFO_15, 0, isoDep, null);
    }

    public static ResultBean queryCardInfo16(IsoDep isoDep) throws Exception {
        return doCommand(PaymentWayEnum.POS_GET_INFO_16, 0, isoDep, null);
    }

    public static ResultBean queryCardBalance(IsoDep isoDep) throws Exception {
        return doCommand(PaymentWayEnum.POS_GET_BALANCE, 0, isoDep, null);
    }

    /**
     * The AID is selected natively before the loop runs. The result is true only when the loop
     * ends on type 3. The successful flag is not used here, because doCommand does not set it for
     * CHECK_CARD_AID.
     */
    public static boolean checkHasAid(String aid, IsoDep isoDep) throws Exception {
        selectApplication(aid);
        return doCommand(PaymentWayEnum.CHECK_CARD_AID, 0, isoDep, null).getType() == 3;
    }

    /**
     * Produces {"type":<type>,"cmd":<Base64 without line breaks>}. For type 9 and bytes 0x01 0x02,
     * the output is {"type":9,"cmd":"AQI="}. A JSONException is only printed, so the string
     * returned may lack fields.
     */
    public static String makeCmdJson(int type, byte[] initCMDSendCard) {
        System.out.println(new String(initCMDSendCard));
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("cmd", Base64.encodeToString(initCMDSendCard, Base64.NO_WRAP));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * in starts as 1024 zero bytes and then always carries the output of the previous step into
     * the next one. With loadStep returning 3, steps are executed while currentStep is at most 4.
     * Unrecognised types leave in unchanged and the loop continues. Exceptions other than
     * IOException from the card exchange propagate to the caller.
     */
    private static ResultBean doCommand(PaymentWayEnum paymentWayEnum, int amount, IsoDep isoDep, HandlerDataListener handlerDataListener) throws Exception {
        ResultBean resultBean = new ResultBean();
        int loadStep;
        try {
            loadStep = loadStep(12345678);
            int currentStep = 1;
            byte[] in = new byte[1024];
            int retCode = 0;
            boolean flag = false;
            while (true) {
                System.out.println(currentStep + "---------currentStep");
                if (currentStep <= (loadStep + 1)) {
                    OutBean outBean = executeStep(currentStep, in, paymentWayEnum);
                    currentStep = outBean.getCurrentStep();
                    byte type = outBean.getType();
                    System.out.println(currentStep + "---------next Step    type ----" + type);
                    resultBean.setType(type);
                    resultBean.setCurrentStep(currentStep);
                    // Type 1 forwards the native command to the card and feeds the card's response
                    // back. When isoDep is null, the exchange goes through CardSDKUtil instead of
                    // NFC.
                    if (type == 1) {      /** 发送指令到卡片，取回卡片响应*/
                        try {
                            byte[] initCMDSendCard = outBean.getCmdSendToCard();
                            byte[] result;
                            if (isoDep == null) {
                                result = CardSDKUtil.cardCommand(initCMDSendCard);
                            } else {
                                result = (isoDep.transceive(initCMDSendCard));
                            }

                            in = result;

                        } catch (IOException e) {
                            e.printStackTrace();
                            // An NFC exchange failure ends the loop with code 34, the index of
                            // NFC_CONTACT_FAILED parsed to an int.
                            retCode = Integer.parseInt(RetCodeEnum.NFC_CONTACT_FAILED.getIndex());
                            break;
                        }

                    } else if (type == 2) {
                        // Type 2 is the error exit. The loop count field carries the error code,
                        // which becomes retCode.
                        retCode = outBean.getLoopNum();
                        break;
                    } else if (type == 3) {     /** 返回成功*/

                        if (paymentWayEnum.getIndex().equals(PaymentWayEnum.RECHARGE.getIndex())) {
                            int balance = ByteUtil.bytesToInt(outBean.getBalance(), 0);
                            byte[] carNumber = new byte[8];
                            // Card number: the 8 bytes at offsets 7 to 14 of the native output,
                            // printed as 16 upper-case hex characters.
                            System.arraycopy(outBean.getCmdSendToCard(), 7, carNumber, 0, 8);
                            String cardNumber = ByteArrayToHexString(carNumber);
                            flag = true;
                            resultBean.setBalance(balance);
                            resultBean.setCardNumber(cardNumber);
                            resultBean.setTradeLogVo(CardUtil.getCurrentTradeInfo(outBean.getCmdSendToCard()));
                        } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.PURCHASE.getIndex())) {
                            int balance = ByteUtil.bytesToInt(outBean.getBalance(), 0);
                            byte[] carNumber = new byte[8];
                            System.arraycopy(outBean.getCmdSendToCard(), 7, carNumber, 0, 8);
                            String cardNumber = ByteArrayToHexString(carNumber);
                            flag = true;
                            resultBean.setBalance(balance);
                            resultBean.setCardNumber(cardNumber);
                            resultBean.setTradeLogVo(CardUtil.getCurrentTradeInfo(outBean.getCmdSendToCard()));
                        } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_BALANCE.getIndex())) {
                            int balance = ByteUtil.bytesToInt(outBean.getBalance(), 0);
                            resultBean.setBalance(balance);
                            flag = true;
                        } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_INFO.getIndex())) {
                            CardFile19 cardFile19 = new CardFile19();
                            cardFile19.parse(outBean.getCmdSendToCard());
                            resultBean.setCardFile19(cardFile19);
                            resultBean.setCardNumber(cardFile19.getCardNumber());
                            flag = true;
                        } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_INFO_15.getIndex())) {
                            // 0x15
                            CardFile15 cardFile15 = new CardFile15();
                            cardFile15.parse(outBean.getCmdSendToCard());
                            resultBean.setCardFile15(cardFile15);
                            flag = true;
                        } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_INFO_16.getIndex())) {
                            // 0x16
                            CardFile16 cardFile16 = new CardFile16();
                            cardFile16.parse(outBean.getCmdSendToCard());
                            resultBean.setCardFile16(cardFile16);
                            flag = true;
                        }
                        // Type 3 always ends the loop. For CHECK_CARD_INFO and CHECK_CARD_AID,
                        // flag stays false even though the type is 3.
                        break;
                    } else if (type == 4) {

                        in = "123456".getBytes();
                    } else if (type == 5) {

                        ByteUtil.bytesToInt(outBean.getBalance(), 0);
                    } else if (type == 6) {

                        ByteUtil.bytesToInt(outBean.getBalance(), 0);
                    } else if (type == 7) {   /** 请求 金额 */

                        in = ByteUtil.intToBytes(amount);
                    } else if (type == 9) {

                        System.out.println("type 9 充值 验卡 ----" + type);
                        String JSON = makeCmdJson(type, outBean.getCmdSendToCard());
                        // Types 9, 14 and 15 hand the native command to the listener as JSON and
                        // block until it returns the reply.
                        String cmd = handlerDataListener.onResult(JSON);
                        in = cmd.getBytes();
                    } else if (type == 14) {

                        System.out.println("type 14 消费----" + type);
                        String JSON = makeCmdJson(type, outBean.getCmdSendToCard());
                        String cmd = handlerDataListener.onResult(JSON);
                        in = cmd.getBytes();
                    } else if (type == 15) {

                        System.out.println("type 15 消费 mac2----" + type);
                        String JSON = makeCmdJson(type, outBean.getCmdSendToCard());
                        String cmd = handlerDataListener.onResult(JSON);
                        in = cmd.getBytes();
                    }
                } else {
                    // The loop also ends once the native step passes loadStep + 1. In that case
                    // flag keeps its earlier value.
                    break;
                }
            }
            // retCode stays 0 unless a type 2 step or an NFC failure set it.
            resultBean.setSuccessful(flag);
            resultBean.setRetCode(retCode);
        } catch (Exception e) {
            throw e;
        }
        return resultBean;
    }

    /**
     * 关闭Pos SDK
     */
    public static void close_pos() {
        // Closes the container that init opened. Commands need another init after this call.
        INSTANCE.softpos_container_close_jtb();
    }

    /**
     * Two upper-case hex characters per byte. For example, {0x0A, (byte) 0xFF} gives "0AFF", and
     * an empty array gives "".
     */
    private static String ByteArrayToHexString(byte[] bytes) {
        final char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] hexChars = new char[bytes.length * 2]; // 每个字节用两个字符才能表示，所以字符数组的长度是字节数组长度的两倍
        for (int j = 0; j < bytes.length; j++) {
            // 将字节转换为无符号整数
            int v = bytes[j] & 0xFF;
            // 计算字节的高四位
            hexChars[j * 2] = hexArray[v >>> 4];
            // 计算字节的低四位
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * 选择应用
     */
    private static void selectApplication(String AID) {
        // The AID string's own bytes are passed as they are, with no hex decoding. "A000" is sent
        // as four character bytes.
        INSTANCE.softpos_select_application(AID.getBytes(), AID.getBytes().length);
    }

}
