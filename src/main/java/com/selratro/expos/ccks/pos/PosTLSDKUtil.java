/*
 * Drives a native soft-POS library through stored-value card operations: recharge, purchase,
 * balance and file queries, card and AID checks, plus building authentication commands. init packs
 * terminal settings into one byte block and opens the native container, and close_pos closes it.
 * Each card operation first calls loadStep with a time seed, then calls executeStep repeatedly;
 * every native step returns an OutBean whose type byte says what to do next. For type 0x01 the
 * APDU goes to the card through one of four transports, and the card's reply becomes the next
 * step's input. Other types end the run, pass a command JSON out to the caller, or replace the
 * input. Every native call inside a step runs under the CCKSUtil.class lock, and the public static
 * synchronized entry points also hold the PosTLSDKUtil.class lock, which is taken first.
 */
package com.selratro.expos.ccks.pos;

import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.pelvivia.device.Device;
import com.pelvivia.sldemo.bean.CardDataRequest;
import com.pelvivia.sldemo.bean.CardDataResponse;
import com.calvotro.bleSdk.CalvotroReader;
import com.selratro.ccks.CCKSUtil;
import com.selratro.ccks.SE;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.ArrayUtils;
import com.selratro.common.utils.ByteUtil;
import com.selratro.expos.ccks.card.CardSDKUtil;
import com.selratro.pos.exceptions.SoftPosException;
import com.selratro.jna.ptr.IntByReference;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The flow holds no per-card state between calls: the step number and command JSON go back to the
 * caller inside ResultBean, and the caller passes them into the matching continuation method.
 */
@Deprecated
public class PosTLSDKUtil {

    /**
     * Handle to the native library that every native call in this class goes through, so they all
     * share its internal state. The native calls that drive card steps are made while holding the
     * CCKSUtil.class lock.
     */
    public static IPosTLSDKUtil INSTANCE = IPosTLSDKUtil.INSTANCE;


    public String evePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * SDK 初始化
     *
     * @param paySysIndex  应用序号
     * @param cityCode     城市码
     * @param terminalCode 终端号
     * @param SAMCode      SAM卡序号
     * @param cityBlankArr 城市码列表
     * @param pathEve      日志路径
     * @param wkpath       密钥文件路径
     * @return native 返回码，非 0 表示失败
     */
    public synchronized static int init(SE se, byte standards, PayTypeEnum paySysIndex, String cityCode, String terminalCode, String SAMCode, List<String> cityBlankArr,
                                        String pathEve, String pathConfig, String wkpath) {
        // Joins the city codes with no separator. Each code must be exactly 4 bytes long, because
        // the block below reserves and copies 4 bytes per entry; ["1000","2000"] becomes
        // "10002000".
        StringBuilder stringBuilder = new StringBuilder();
        for (String blankCode : cityBlankArr) {
            stringBuilder.append(blankCode);
        }
        String cityBlankString = stringBuilder.toString();
        // Lengths come from getBytes() in the platform default charset and are cast to a signed
        // byte, so each of these strings must be shorter than 128 bytes for its length byte to
        // match its content.
        byte cityCodeLen = (byte) cityCode.getBytes().length;
        byte terminalCodeLen = (byte) terminalCode.getBytes().length;
        byte SAMCodeLen = (byte) SAMCode.getBytes().length;

        // Entry count, written later as a 2-byte field that comes just before the 4-byte city
        // entries.
        short cityBlankCount = (short) cityBlankArr.size();
        // Block layout: app index (1), city code (no length byte), terminal length (1) and
        // terminal code, SAM length (1) and SAM code, count (2), then 4 bytes per city. A 4-byte
        // city code, 8-byte terminal code, 6-byte SAM code and 2 cities give 1+4+1+8+1+6+2+8 = 31
        // bytes.
        int dataLen = 1 + cityCodeLen + 1 + terminalCodeLen + 1 + SAMCodeLen + 2 + 4 * cityBlankCount;
        byte[] in = new byte[dataLen];
        int index = 0;
        // Byte 0 is the app index taken from the PayTypeEnum value.
        in[index] = paySysIndex.getIndex();
        index = index + 1;

        // The city code follows byte 0 directly. Unlike the terminal and SAM codes, it has no
        // length byte in front of it.
        System.arraycopy(cityCode.getBytes(), 0, in, index, cityCodeLen);

        index = index + cityCodeLen;
        // The terminal code is written as its length byte followed by its bytes. The SAM code
        // below uses the same format.
        in[index] = terminalCodeLen;
        index = index + 1;
        System.arraycopy(terminalCode.getBytes(), 0, in, index, terminalCodeLen);

        index = index + terminalCodeLen;
        in[index] = SAMCodeLen;
        index = index + 1;

        System.arraycopy(SAMCode.getBytes(), 0, in, index, SAMCodeLen);

        index = index + SAMCodeLen;
        // The city count goes into the next two bytes, and ByteUtil.putShort decides their byte
        // order.
        ByteUtil.putShort(in, cityBlankCount, index);

        index = index + 2;
        // Copies exactly 4 * count bytes of the joined string. If that string is shorter,
        // arraycopy throws IndexOutOfBoundsException before any native call is made.
        System.arraycopy(cityBlankString.getBytes(), 0, in, index, 4 * cityBlankCount);
        System.out.println(ByteUtil.ByteArrayToHexString(in));
        // Logs the native library version before the container is opened.
        Log.w("ccks", "current libsoftpos version is:" + INSTANCE.softpos_version());
        int ret = 0;
        // The native open takes the same CCKSUtil.class lock as loadStep, executeStep,
        // selectApplication and close_pos, so it never overlaps a running step.
        synchronized (CCKSUtil.class) {
            Log.w("ccks", "!!!!!!begin softpos init synchronized!!!!!!!!!");
            // The three path lengths passed are String.length() character counts. These match the
            // byte counts only when every character is a single byte.
            try {
                // If this call throws SecurityLibExecption, ret is set to -1 so the method reports
                // failure.
                ret = INSTANCE.softpos_container_open(se.getCtx(), standards, in, in.length, pathEve, pathEve.length(), pathConfig, pathConfig.length(), wkpath, wkpath.length());
            } catch (SecurityLibExecption securityLibExecption) {
                securityLibExecption.printStackTrace();
                ret = -1;
            }
            // A non-zero code is logged here and then still returned unchanged, so the caller has
            // to check the result itself.
            if (ret != 0) {
                Log.w("ccks", "初始化softcard失败 return" + ret);
            }
            Log.w("ccks", "!!!!!!end softpos init synchronized!!!!!!!!!");
        }
        // 0 means the container opened. Any other value is either the native library's own code or
        // -1 from the caught SecurityLibExecption.
        return ret;

    }

    /**
     * 圈存初始化
     * synchronized
     *
     * @param standards 公交还是地铁
     * @param mount     充值金额
     * @return
     */
    public synchronized static ResultBean doRecharageInitialize(byte standards, int mount, IsoDep mCalvotroReader, Device mNfcDevice, byte[] primaryAccount, CalvotroReader mCalvotroReader2) {
        // Starts a RECHARGE run from step 1. When standards is 1, the run stops at type 0x09 or
        // 0x0E, and the returned ResultBean carries the command JSON and currentStep that the
        // caller passes to doRecharage.
        ResultBean resultBean = doPurchaseIniCommand(standards, PaymentWayEnum.RECHARGE, mount, mCalvotroReader, mNfcDevice, primaryAccount, mCalvotroReader2);
        Log.w("ccks", "doRecharageInitialize state:" + resultBean.isSuccessful());
        return resultBean;
    }

    /**
     * 圈存
     * synchronized
     */
    public synchronized static ResultBean doRecharage(byte standards, String mac1, int currentStep, IsoDep mCalvotroReader, Device mNfcDevice, byte[] primaryAccount, CalvotroReader mCalvotroReader2) {
        // Resumes the RECHARGE run at the step the initialisation returned. The caller's mac1
        // string, as bytes, is the first input to the native library.
        ResultBean resultBean = doPurchaseCommand(standards, PaymentWayEnum.RECHARGE, mac1, currentStep, mCalvotroReader, mNfcDevice, primaryAccount, mCalvotroReader2);
        Log.w("ccks", "doRecharage state:" + resultBean.isSuccessful());
        return resultBean;
    }

    /**
     * 消费初始化
     * synchronized
     */
    public synchronized static ResultBean doPurchaseInitialize(byte standards, int mAmount, IsoDep mCalvotroReader) {
        // This variant uses only IsoDep, so no Device or CalvotroReader is involved.
        return doPurchaseIniCommand(standards, PaymentWayEnum.PURCHASE, mAmount, mCalvotroReader, null, null, null);
    }

    /**
     * Same run as the IsoDep-only overload, but with all four transports available. The Device
     * path also needs primaryAccount.
     */
    public synchronized static ResultBean doPurchaseInitialize(byte standards, int mAmount, IsoDep mCalvotroReader, Device mNfcDevice, byte[] primaryAccount, CalvotroReader mCalvotroReader2) {
        ResultBean resultBean = doPurchaseIniCommand(standards, PaymentWayEnum.PURCHASE, mAmount, mCalvotroReader, mNfcDevice, primaryAccount, mCalvotroReader2);
        Log.w("ccks", "doPurchaseIniCommand state:" + resultBean.isSuccessful());
        return resultBean;
    }

    /**
     * 消费
     * synchronized
     */
    public synchronized static ResultBean doPurchase(byte standards, String mac1, int currentStep, IsoDep mCalvotroReader) {
        // Continues a PURCHASE run over IsoDep only. The other transports are passed as null, so
        // an APDU step uses IsoDep when one is given and otherwise falls back to CardSDKUtil.
        return doPurchaseCommand(standards, PaymentWayEnum.PURCHASE, mac1, currentStep, mCalvotroReader, null, null, null);
    }

    /**
     * Purchase continuation that can use any of the four transports. It returns once type 0x0E or
     * 0x0F is reached, or when the run ends.
     */
    public synchronized static ResultBean doPurchase(byte standards, String mac1, int currentStep, IsoDep mCalvotroReader, Device mNfcDevice, byte[] primaryAccount, CalvotroReader mCalvotroReader2) {
        ResultBean resultBean = doPurchaseCommand(standards, PaymentWayEnum.PURCHASE, mac1, currentStep, mCalvotroReader, mNfcDevice, primaryAccount, mCalvotroReader2);
        Log.w("ccks", "doPurchaseIniCommand state:" + resultBean.isSuccessful());
        return resultBean;
    }

    /**
     * 消費命令
     */
    private static ResultBean doPurchaseIniCommand(byte standards, PaymentWayEnum paymentWayEnum, int mAmount, IsoDep mCalvotroReader, Device mNfcDevice, byte[] primaryAccount, CalvotroReader mCalvotroReader2) {
        // Set to true only by a recognised type 0x03 result or by a type 0x09 or 0x0E step. Every
        // exit path copies it into the ResultBean.
        boolean result = false;
        // Stays 0 unless a transport IOException or a type 0x02 step sets it.
        int retCode = 0;
        ResultBean resultBean = new ResultBean();
        try {


            // Pattern mmssSSS turns 10:34:56.789 into "3456789". Times ten, that is 34567890, and
            // the largest possible value is 59599990, so it always fits in an int.
            SimpleDateFormat sdf = new SimpleDateFormat("mmssSSS");
            Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
            String transTimeFormat = sdf.format(curDate);// 交易时间
            // This value is the 4-byte time seed that loadStep passes to the native library to set
            // up the transaction.
            String transTime = String.valueOf(Integer.valueOf(transTimeFormat) * 10);
            // 第一步 加载交易
            loadStep(standards, Integer.valueOf(transTime));
            //指定第几步
            int currentStep = 1;
            // Step 1 gets a zero-filled 1024-byte input, because there is no card reply yet.
            byte[] in = new byte[1024];
            // No step limit applies here: the loop exits only by break or return. The native
            // library must eventually return type 0x01 with an IO failure, or type 0x02, 0x03, or
            // 0x09/0x0E when standards is 1.
            while (true) {
                OutBean outBean = executeStep(standards, currentStep, in, paymentWayEnum);
                // The next step number comes from the native library through signSize. It is not
                // simply the current step plus one.
                currentStep = outBean.getCurrentStep();
                byte typeApp = outBean.getType();
                resultBean.setType(typeApp);
                resultBean.setCurrentStep(currentStep);
                Log.w("ccks", "current step:" + currentStep + "&type:" + typeApp);
                // Type 0x01: getCmdSendToCard holds a raw command APDU to send to the card. The
                // card's reply becomes the next input.
                if (typeApp == 0x01) {
                    try {
                        byte[] apduInput = outBean.getCmdSendToCard();
                        //ic的长度被发送的长度
                        int intLoc = Integer.parseInt(String.format("%02X", apduInput[4]), 16);
                        //发送ic的参数
                        byte cid = 0;
                        byte[] machineRegion;
                        // The fifth byte is read as Lc, and the String.format round-trip treats it
                        // as unsigned, so 0x80 gives 128. A bare 5-byte APDU with a non-zero fifth
                        // byte has no body, so no data is copied.
                        if (intLoc == 0 || apduInput.length > 5) {
                            cid = apduInput[4];

                            //进行拼接
                            machineRegion = new byte[intLoc];
                            // Copies Lc body bytes from offset 5. If the APDU is shorter than 5 +
                            // Lc, arraycopy throws a runtime exception, which the outer catch
                            // turns into UNKNOWN_ERROR_FAILED.
                            System.arraycopy(apduInput, 5, machineRegion, 0, intLoc);

                        } else {

                            machineRegion = new byte[0];
                        }
                        byte[] cardDataResponseResult = null;
                        // Transport priority is as follows: an IsoDep, when given, is always used.
                        // Without one, the Device is tried next, then the CalvotroReader, and
                        // finally CardSDKUtil.
                        if (mCalvotroReader == null) {
                            // Device path: the APDU is split into its fields and sent as a
                            // CardDataRequest, together with primaryAccount.
                            if (mNfcDevice != null) {
                                Log.d("CCKS", "send_apdu=" + ByteUtil.ByteArrayToHexString(apduInput) + "currentStep:" + currentStep + "type:" + typeApp);
                                //进行判断，如若发送的ic卡的长度加上发送的apdu的长度如果总和小于6哪就判断le是不是有,如果有那么对应的apdu的倒数最后一位就是le的值
                                byte le = 0x00;
                                // When the APDU is exactly header plus body, Le is 0. Otherwise
                                // the last byte is Le: for 00 B0 95 00 1E, intLoc is 30, 5 != 35,
                                // so le = 0x1E, and for 00 A4 04 00 02 3F 00 00, 7 != 8, so le =
                                // 0x00.
                                if (apduInput.length == intLoc + 5) {
                                    Log.d("CCKS", "equals");
                                    le = 0x00;
                                } else {
                                    Log.d("CCKS", "no equals");
                                    le = apduInput[apduInput.length - 1];
                                }
                                //发送apdu进行交互，
                                CardDataRequest cardDataRequest = new CardDataRequest((byte) 0, apduInput[0], apduInput[1], apduInput[2], apduInput[3],
                                        cid,
                                        machineRegion,
                                        le);
                                Log.d("CCKS", " |ic的长度：" + intLoc +
                                        " |cid：" + String.format("%02X", cardDataRequest.getCid()) +
                                        " |cls：" + String.format("%02X", cardDataRequest.getCls()) +
                                        " |ins：" + String.format("%02X", cardDataRequest.getIns()) +
                                        " |p1：" + String.format("%02X", cardDataRequest.getP1()) +
                                        " |p2：" + String.format("%02X", cardDataRequest.getP2()) +
                                        " |lc：" + String.format("%02X", cardDataRequest.getLc()) +
                                        " |data：" + ByteUtil.ByteArrayToHexString(cardDataRequest.getData()) +
                                        " |le：" + String.format("%02X", cardDataRequest.getLe()));
                                // This call blocks until the device returns a response or null.
                                CardDataResponse cardDataResponse = mNfcDevice.cardDataInteraction(primaryAccount, cardDataRequest);
                                // A null response ends the run at once with NFC_DEVICE_FAILED. No
                                // further native step runs, so the caller must start again from
                                // initialisation.
                                if (cardDataResponse == null) {
                                    //交互失败 nfc打开错误，终止后续操作，重新来过
                                    Log.w("CCKS", "cardDataResponse is  null");
                                    int retCodeMy = Integer.parseInt(RetCodeEnum.NFC_DEVICE_FAILED.getIndex());
                                    resultBean.setSuccessful(result);
                                    resultBean.setRetCode(retCodeMy);
                                    return resultBean;
                                } else {
                                    Log.d("CCKS", "cardDataResponse data response=" + ByteUtil.ByteArrayToHexString(cardDataResponse.getData()));
                                    Log.d("CCKS", "cardDataResponse swa response=" + String.format("%02X", cardDataResponse.getSwa()));
                                    Log.d("CCKS", "cardDataResponse swb response=" + String.format("%02X", cardDataResponse.getSwb()));
                                    //拼接值
                                    byte[] getData = cardDataResponse.getData();
                                    byte[] getDataswa = new byte[2];
                                    getDataswa[0] = cardDataResponse.getSwa();
                                    getDataswa[1] = cardDataResponse.getSwb();
                                    byte[] result1 = pinJie1(getData, getDataswa);
                                    Log.d("CCKS", "getData response=" + ByteUtil.ByteArrayToHexString(getData));
                                    Log.d("CCKS", "getDataswa response=" + ByteUtil.ByteArrayToHexString(getDataswa));
                                    Log.d("CCKS", "result response=" + ByteUtil.ByteArrayToHexString(result1));
                                    cardDataResponseResult = result1;
                                }
                            } else {
                                if (mCalvotroReader2 != null) {
                                    // CalvotroReader path, used only when there is neither an
                                    // IsoDep nor a Device. The literal 4000L is passed to it as a
                                    // timeout argument.
                                    cardDataResponseResult = mCalvotroReader2.requestRfmSentApduCmd(apduInput, 4000L);
                                } else {

                                    // Last fallback when all three transports are null:
                                    // CardSDKUtil sends the APDU itself.
                                    cardDataResponseResult = CardSDKUtil.cardCommand(apduInput);
                                }
                            }
                        } else {
                            // IsoDep.transceive returns the response data with the two status
                            // bytes at the end, which is the layout the next step expects.
                            cardDataResponseResult = mCalvotroReader.transceive(apduInput);
                            Log.w("CCKS", "isoDep.transceive result=" + cardDataResponseResult);
                        }


                        in = cardDataResponseResult;
                    } catch (IOException ex) {
                        // A TagLostException is rethrown so the outer handler returns
                        // NFC_CONTACT_FAILED at once. Any other IOException records the same code
                        // and breaks out, ending with successful set to false.
                        Log.e("CCKS", Log.getStackTraceString(ex));
                        ex.printStackTrace();
                        if (ex instanceof TagLostException) {//交互过程中，掉电了或者手机标签丢失
                            throw (TagLostException) ex;
                        }
                        retCode = Integer.parseInt(RetCodeEnum.NFC_CONTACT_FAILED.getIndex());
                        break;
                    }
                } else if (typeApp == 0x02) {
                    // loopNum 当前步骤循环次数，作为返回码结束流程
                    int loopNum = outBean.getLoopNum();
                    // Type 0x02 ends the run. The loop count from OutBean becomes the return code,
                    // and successful is forced to false.
                    retCode = loopNum;
                    resultBean.setRetCode(retCode);
                    resultBean.setSuccessful(false);
                    break;
                } else if (typeApp == 0x03) {
                    // Type 0x03 is the final result. How it is read depends on which operation
                    // started the run. CHECK_CARD_AID matches no branch, so result stays false
                    // while the type stays 0x03.
                    if (paymentWayEnum.getIndex().equals(PaymentWayEnum.RECHARGE.getIndex())) {//圈存初始化的操作
                        // The balance is the int that ByteUtil.bytesToInt reads from the start of
                        // getBalance(); its byte order is ByteUtil's.
                        int balanceNum = ByteUtil.bytesToInt(outBean.getBalance(), 0);
                        byte[] ques4 = new byte[8];
                        // The card number is bytes 7 to 14 of the result payload, written as 16
                        // uppercase hex characters. A payload shorter than 15 bytes throws here,
                        // and the run ends with UNKNOWN_ERROR_FAILED.
                        System.arraycopy(outBean.getCmdSendToCard(), 7, ques4, 0, 8);//7字节是市民交通卡识别码
                        String ques41 = ByteArrayToHexString(ques4);
                        result = true;
                        resultBean.setBalance(balanceNum);
                        resultBean.setCardNumber(ques41);
                        // The trade record is parsed from the whole result payload, the same bytes
                        // the card number was cut from.
                        resultBean.setTradeLogVo(CardUtil.getCurrentTradeInfo(outBean.getCmdSendToCard()));
                    } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.PURCHASE.getIndex())) {//消费初始化的时候
                        int balanceCount = ByteUtil.bytesToInt(outBean.getBalance(), 0);
                        byte[] ques4 = new byte[8];
                        System.arraycopy(outBean.getCmdSendToCard(), 7, ques4, 0, 8);//7字节是市民交通卡识别码
                        String ques41 = ByteArrayToHexString(ques4);
                        //进行封装balance
                        result = true;
                        resultBean.setBalance(balanceCount);
                        resultBean.setCardNumber(ques41);
                        resultBean.setTradeLogVo(CardUtil.getCurrentTradeInfo(outBean.getCmdSendToCard()));
                    } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_BALANCE.getIndex())) {
                        // A balance query reads only the balance. Card number and trade record are
                        // left unset.
                        int balancseCount = ByteUtil.bytesToInt(outBean.getBalance(), 0);
                        //设置balance
                        resultBean.setBalance(balancseCount);
                        result = true;
                    } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_INFO.getIndex())) {//获取查看19文件的操作
                        // The payload is parsed as file 0x19, and the card number is taken from
                        // the parsed file, not from fixed offsets.
                        CardFile19 cardFile19 = new CardFile19();
                        cardFile19.parse(outBean.getCmdSendToCard());
                        resultBean.setCardFile19(cardFile19);
                        resultBean.setCardNumber(cardFile19.getCardNumber());
                        result = true;
                    } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_INFO_15.getIndex())) {
                        //获取查看15文件的操作
                        CardFile15 cardFile15 = new CardFile15();
                        cardFile15.parse(outBean.getCmdSendToCard());
                        resultBean.setCardFile15(cardFile15);
                        result = true;
                    } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_INFO_16.getIndex())) {
                        CardFile16 cardFile16 = new CardFile16();
                        cardFile16.parse(outBean.getCmdSendToCard());
                        resultBean.setCardFile16(cardFile16);
                        result = true;
                    } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.CHECK_CARD_INFO.getIndex())) {
                        // A card check only marks success. It leaves balance, card number and file
                        // fields empty.
                        result = true;
                    }
                    // Even when successful is set here, retCode keeps whatever value it had
                    // before.
                    resultBean.setSuccessful(result);
                    break;
                } else if (typeApp == 0x04) {//密码验证
                    in = "123456".getBytes();
                } else if (typeApp == 0x05) {//extend authentication
                    ByteUtil.bytesToInt(outBean.getBalance(), 0);

                } else if (typeApp == 0x06) {//internal authentication
                    ByteUtil.bytesToInt(outBean.getBalance(), 0);

                } else if (typeApp == 0x07) {//init for load
                    in = ByteUtil.intToBytes(mAmount);
                } else if (typeApp == 0x09) {//圈存信息写卡
                    // Type 0x09: the command goes out as JSON. With standards 1 the caller
                    // receives it, together with the step to resume at. With any other standards
                    // the loop keeps running, and the next step gets the same input as this one.
                    Log.d("ccks", "type 9 充值 验卡 ----" + typeApp);
                    String json = makeCmdJson(typeApp, outBean.getCmdSendToCard());
                    result = true;
                    resultBean.setCmd(json);
                    resultBean.setCurrentStep(outBean.getCurrentStep());
                    resultBean.setSuccessful(result);
                    if (1 == standards) {
                        Log.d("ccks", "type is 9 && standards is : " + standards);
                        return resultBean;
                    }
                } else if (typeApp == 0x0E) {//验证MAC1
                    // Type 0x0E: with standards 1 this returns the JSON and the resume step. The
                    // caller then passes mac1 and that step to doPurchase or doRecharage.
                    Log.d("ccks", "type 14 消费----" + typeApp);
                    String json = makeCmdJson(typeApp, outBean.getCmdSendToCard());
                    result = true;
                    resultBean.setCmd(json);
                    resultBean.setCurrentStep(outBean.getCurrentStep());
                    resultBean.setSuccessful(result);
                    if (1 == standards) {
                        Log.d("ccks", "type is 14 && standards is : " + standards);
                        return resultBean;
                    }
                } else if (typeApp == 0x0F) {//验证MAC2
                    // Type 0x0F: the JSON built here is only logged. The loop keeps running with
                    // its input unchanged.
                    Log.d("ccks", "type 15 消费 mac2----" + typeApp);
                    makeCmdJson(typeApp, outBean.getCmdSendToCard());
                }
            }
            // Reached only through a break, after an IO failure, a type 0x02 step or a type 0x03
            // result.
            resultBean.setSuccessful(result);
            resultBean.setRetCode(retCode);
            Log.w("ccks", "get first !!!!!!retcode is:  "+resultBean.getRetCode());
            return resultBean;
        } catch (TagLostException e) {

            // A lost tag keeps any success already recorded in result, but the return code becomes
            // NFC_CONTACT_FAILED.
            int retCodeMy = Integer.parseInt(RetCodeEnum.NFC_CONTACT_FAILED.getIndex());
            resultBean.setSuccessful(result);
            resultBean.setRetCode(retCodeMy);
            Log.w("ccks", "TagLostException:  "+resultBean.getRetCode());
            return resultBean;
        } catch (Exception e) {
            // Any other exception lands here: native call failures, runtime errors from array
            // copies or parsing, and enum index parse errors. The run ends with
            // UNKNOWN_ERROR_FAILED.
            resultBean.setSuccessful(result);
            int retCodeMy = Integer.parseInt(RetCodeEnum.UNKNOWN_ERROR_FAILED.getIndex());
            resultBean.setRetCode(retCodeMy);
            Log.w("ccks", "get exception!!!!!!retcode is:  "+resultBean.getRetCode());
            e.printStackTrace();
            return resultBean;
        }
    }

    /**
     * 消费命令
     */
    private static ResultBean doPurchaseCommand(byte standards, PaymentWayEnum paymentWayEnum, String mac1, int currentStep, IsoDep mCalvotroReader, Device mNfcDevice, byte[] primaryAccount, CalvotroReader mCalvotroReader2) {
        // Second half of a paused run. No loadStep call is made, so the native library must still
        // hold the state left by the matching initialisation.
        boolean result = false;
        int retCode = 0;
        ResultBean resultBean = new ResultBean();
        // Success starts as false. Only a type 0x03 result or a type 0x0F step sets it to true.
        resultBean.setSuccessful(result);
        //指定第几步
        byte[] in = mac1.getBytes();

        // Each pass runs one step. The try sits inside the loop, so any exception returns straight
        // away instead of retrying.
        while (true) {
            try {
                // The first pass sends the caller's mac1 bytes at the caller's step. Later passes
                // send card replies or emptied input.
                OutBean outBean = executeStep(standards, currentStep, in, paymentWayEnum);
                currentStep = outBean.getCurrentStep();
                byte typeApp = outBean.getType();
                resultBean.setType(typeApp);
                resultBean.setCurrentStep(currentStep);
                Log.w("ccks", "current step:" + currentStep + "&type:" + typeApp);


                // Same APDU forwarding and Le rules as in doPurchaseIniCommand.
                if (typeApp == 0x01) {
                    try {
                        byte[] apduInput = outBean.getCmdSendToCard();
                        //ic的长度被发送的长度
                        int intLoc = Integer.parseInt(String.format("%02X", apduInput[4]), 16);
                        //发送ic的参数
                        byte cid = 0;
                        byte[] machineRegion;
                        if (intLoc == 0 || apduInput.length > 5) {
                            cid = apduInput[4];

                            //进行拼接
                            machineRegion = new byte[intLoc];
                            System.arraycopy(apduInput, 5, machineRegion, 0, intLoc);

                        } else {

                            machineRegion = new byte[0];
                        }
                        byte[] cardDataResponseResult = null;
                        if (mCalvotroReader == null) {
                            if (mNfcDevice != null) {
                                Log.d("CCKS", "send_apdu=" + ByteUtil.ByteArrayToHexString(apduInput) + "currentStep:" + currentStep + "type:" + typeApp);
                                //进行判断，如若发送的ic卡的长度加上发送的apdu的长度如果总和小于6哪就判断le是不是有,如果有那么对应的apdu的倒数最后一位就是le的值
                                byte le = 0x00;
                                if (apduInput.length == intLoc + 5) {
                                    Log.d("CCKS", "equals");
                                    le = 0x00;
                                } else {
                                    Log.d("CCKS", "no equals");
                                    le = apduInput[apduInput.length - 1];
                                }
                                //发送apdu进行交互，
                                CardDataRequest cardDataRequest = new CardDataRequest((byte) 0, apduInput[0], apduInput[1], apduInput[2], apduInput[3],
                                        cid,
                                        machineRegion,
                                        le);
                                Log.d("CCKS", " |ic的长度：" + intLoc +
                                        " |cid：" + String.format("%02X", cardDataRequest.getCid()) +
                                        " |cls：" + String.format("%02X", cardDataRequest.getCls()) +
                                        " |ins：" + String.format("%02X", cardDataRequest.getIns()) +
                                        " |p1：" + String.format("%02X", cardDataRequest.getP1()) +
                                        " |p2：" + String.format("%02X", cardDataRequest.getP2()) +
                                        " |lc：" + String.format("%02X", cardDataRequest.getLc()) +
                                        " |data：" + ByteUtil.ByteArrayToHexString(cardDataRequest.getData()) +
                                        " |le：" + String.format("%02X", cardDataRequest.getLe()));
                                CardDataResponse cardDataResponse = mNfcDevice.cardDataInteraction(primaryAccount, cardDataRequest);
                                if (cardDataResponse == null) {
                                    //交互失败 nfc打开错误，终止后续操作，重新来过
                                    Log.w("CCKS", "cardDataResponse is  null");
                                    int retCodeMy = Integer.parseInt(RetCodeEnum.NFC_DEVICE_FAILED.getIndex());
                                    resultBean.setSuccessful(result);
                                    resultBean.setRetCode(retCodeMy);
                                    return resultBean;
                                } else {
                                    Log.d("CCKS", "cardDataResponse data response=" + ByteUtil.ByteArrayToHexString(cardDataResponse.getData()));
                                    Log.d("CCKS", "cardDataResponse swa response=" + String.format("%02X", cardDataResponse.getSwa()));
                                    Log.d("CCKS", "cardDataResponse swb response=" + String.format("%02X", cardDataResponse.getSwb()));
                                    //拼接值
                                    byte[] getData = cardDataResponse.getData();
                                    byte[] getDataswa = new byte[2];
                                    getDataswa[0] = cardDataResponse.getSwa();
                                    getDataswa[1] = cardDataResponse.getSwb();
                                    byte[] result1 = pinJie1(getData, getDataswa);
                                    Log.d("CCKS", "getData response=" + ByteUtil.ByteArrayToHexString(getData));
                                    Log.d("CCKS", "getDataswa response=" + ByteUtil.ByteArrayToHexString(getDataswa));
                                    Log.d("CCKS", "result response=" + ByteUtil.ByteArrayToHexString(result1));
                                    cardDataResponseResult = result1;
                                }
                            } else {
                                if (mCalvotroReader2 != null) {
                                    cardDataResponseResult = mCalvotroReader2.requestRfmSentApduCmd(apduInput, 4000L);
                                } else {
                                    cardDataResponseResult = CardSDKUtil.cardCommand(apduInput);
                                }
                            }
                        } else {
                            cardDataResponseResult = mCalvotroReader.transceive(apduInput);
                            Log.w("CCKS", "isoDep.transceive result=" + cardDataResponseResult);
                        }


                        in = cardDataResponseResult;
                        // The card reply is handed straight to the next native step.
                        continue;
                    } catch (IOException ex) {
                        Log.e("CCKS", Log.getStackTraceString(ex));
                        ex.printStackTrace();
                        // A lost tag goes to the handler below, which returns NFC_CONTACT_FAILED.
                        if (ex instanceof TagLostException) {//交互过程中，掉电了或者手机标签丢失
                            throw (TagLostException) ex;
                        }
                        // Any other IOException falls through to the shared return at the end of
                        // the loop body. That return reports NFC_CONTACT_FAILED with successful
                        // false.
                        retCode = Integer.parseInt(RetCodeEnum.NFC_CONTACT_FAILED.getIndex());
                    }
                } else if (typeApp == 0x02) {
                    // loopNum 当前步骤循环次数，作为返回码结束流程
                    int loopNum = outBean.getLoopNum();
                    // Type 0x02 falls through to the shared return, with the loop count as the
                    // return code.
                    retCode = loopNum;
                    resultBean.setRetCode(retCode);
                    resultBean.setSuccessful(false);
                } else if (typeApp == 0x03) {
                    // Same per-operation parsing of the final result as in the initialisation
                    // path.
                    if (paymentWayEnum.getIndex().equals(PaymentWayEnum.RECHARGE.getIndex())) {//圈存初始化的操作
                        int balanceNum = ByteUtil.bytesToInt(outBean.getBalance(), 0);
                        byte[] ques4 = new byte[8];
                        System.arraycopy(outBean.getCmdSendToCard(), 7, ques4, 0, 8);//7字节是市民交通卡识别码
                        String ques41 = ByteArrayToHexString(ques4);
                        result = true;
                        resultBean.setBalance(balanceNum);
                        resultBean.setCardNumber(ques41);
                        resultBean.setTradeLogVo(CardUtil.getCurrentTradeInfo(outBean.getCmdSendToCard()));
                    } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.PURCHASE.getIndex())) {//消费初始化的时候
                        int balanceCount = ByteUtil.bytesToInt(outBean.getBalance(), 0);
                        byte[] ques4 = new byte[8];
                        System.arraycopy(outBean.getCmdSendToCard(), 7, ques4, 0, 8);//7字节是市民交通卡识别码
                        String ques41 = ByteArrayToHexString(ques4);
                        //进行封装balance
                        result = true;
                        resultBean.setBalance(balanceCount);
                        resultBean.setCardNumber(ques41);
                        resultBean.setTradeLogVo(CardUtil.getCurrentTradeInfo(outBean.getCmdSendToCard()));
                    } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_BALANCE.getIndex())) {
                        int balancseCount = ByteUtil.bytesToInt(outBean.getBalance(), 0);
                        //设置balance
                        resultBean.setBalance(balancseCount);
                        result = true;
                    } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_INFO.getIndex())) {//获取查看19文件的操作
                        CardFile19 cardFile19 = new CardFile19();
                        cardFile19.parse(outBean.getCmdSendToCard());
                        resultBean.setCardFile19(cardFile19);
                        resultBean.setCardNumber(cardFile19.getCardNumber());
                        result = true;
                    } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_INFO_15.getIndex())) {
                        //获取查看15文件的操作
                        CardFile15 cardFile15 = new CardFile15();
                        cardFile15.parse(outBean.getCmdSendToCard());
                        resultBean.setCardFile15(cardFile15);
                        result = true;
                    } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_INFO_16.getIndex())) {
                        CardFile16 cardFile16 = new CardFile16();
                        cardFile16.parse(outBean.getCmdSendToCard());
                        resultBean.setCardFile16(cardFile16);
                        result = true;
                    } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.CHECK_CARD_INFO.getIndex())) {
                        result = true;
                    }
                    // Falls through to the shared return, which reports result and the current
                    // retCode.
                    resultBean.setSuccessful(result);
                } else {
                    // Steps that are neither 0x01, 0x02 nor 0x03 do not end the run, except 0x0E
                    // and 0x0F. The loop goes on with updated or unchanged input.
                    if (typeApp == 0x04) {
                        //密码验证
                        in = "123456".getBytes();
                    } else if (typeApp == 0x05) {//extend authentication
                        ByteUtil.bytesToInt(outBean.getBalance(), 0);

                    } else if (typeApp == 0x06) {//internal authentication
                        ByteUtil.bytesToInt(outBean.getBalance(), 0);

                    } else if (typeApp == 0x09) {//圈存信息写卡
                        // Type 0x09 here builds its JSON without passing it on, and the next step
                        // gets an empty input.
                        System.out.println("type 9 充值 验卡 ----" + typeApp);
                        makeCmdJson(typeApp, outBean.getCmdSendToCard());
                        in = new byte[0];
                    } else if (typeApp == 0x0E) {//验证MAC1
                        // Type 0x0E pauses the run again. It returns the command JSON and resume
                        // step with successful still false, so the caller makes another
                        // continuation call.
                        String json = makeCmdJson(typeApp, outBean.getCmdSendToCard());
                        resultBean.setCmd(json);
                        resultBean.setCurrentStep(outBean.getCurrentStep());
                        return resultBean;
                    } else if (typeApp == 0x0F) {//验证MAC2
                        // Type 0x0F is the closing step. Balance, card number and trade record
                        // come from the native result, and successful is set to true.
                        String json = makeCmdJson(typeApp, outBean.getCmdSendToCard());
                        int balanceCountResult = ByteUtil.bytesToInt(outBean.getBalance(), 0);
                        byte[] ques4 = new byte[8];
                        // Here the card number is cut from the trade log bytes at offset 7, not
                        // from the command payload.
                        System.arraycopy(outBean.getTradeLogVo(), 7, ques4, 0, 8);//7字节是市民交通卡识别码
                        String ques41 = ByteArrayToHexString(ques4);

                        result = true;

                        resultBean.setBalance(balanceCountResult);
                        resultBean.setCardNumber(ques41);
                        resultBean.setTradeLogVo(CardUtil.getCurrentTradeInfo(outBean.getTradeLogVo()));

                        resultBean.setCmd(json);
                        resultBean.setCurrentStep(outBean.getCurrentStep());

                        resultBean.setSuccessful(result);
                        Log.i("ccks", "final step!!!  trade log :" + resultBean.getTradeLogVo());
                        return resultBean;
                    }
                    // Returns to the top of the loop for another native step.
                    continue;
                }
                // Shared exit for a transport IOException, a type 0x02 step and a type 0x03
                // result.
                resultBean.setSuccessful(result);
                resultBean.setRetCode(retCode);
                Log.w("ccks", "get first !!!!!!retcode is:  "+resultBean.getRetCode());
                return resultBean;
            } catch (TagLostException e) {

                // A lost tag ends the continuation with NFC_CONTACT_FAILED, whatever step it was
                // on.
                int retCodeMy = Integer.parseInt(RetCodeEnum.NFC_CONTACT_FAILED.getIndex());
                resultBean.setSuccessful(result);
                resultBean.setRetCode(retCodeMy);
                Log.w("ccks", "TagLostException:  "+resultBean.getRetCode());
                return resultBean;
            } catch (Exception e) {
                // Any other failure, such as a native call failure or a runtime error from an
                // array copy or parse, returns UNKNOWN_ERROR_FAILED.
                resultBean.setSuccessful(result);
                int retCodeMy = Integer.parseInt(RetCodeEnum.UNKNOWN_ERROR_FAILED.getIndex());
                resultBean.setRetCode(retCodeMy);
                Log.w("ccks", "get exception!!!!!!retcode is:  "+resultBean.getRetCode());
                e.printStackTrace();
                return resultBean;
            }
        }
    }

    /**
     * 连接nfc的方法
     * synchronized
     */
    private synchronized static CardDataResponse connectNFC(byte[] apduInput, int intLoc, byte le, byte cid, byte[] machineRegion, final Device mNfcDevice, byte[] primaryAccount) {
        // Builds the same CardDataRequest as the inline Device paths and uses the same Le rule: 0
        // when the APDU is exactly header plus body, otherwise its last byte.
        byte leLoac = 0x00;
        if (apduInput.length == intLoc + 5) {
            Log.d("CCKS", "equals");
            leLoac = 0x00;
        } else {
            Log.d("CCKS", "no equals");
            leLoac = apduInput[apduInput.length - 1];
        }
        CardDataRequest cardDataRequest = new CardDataRequest((byte) 0, apduInput[0], apduInput[1], apduInput[2], apduInput[3],
                cid,
                machineRegion,
                leLoac);
        Log.d("CCKS", " |ic的长度：" + intLoc +
                " |cid：" + String.format("%02X", cardDataRequest.getCid()) +
                " |cls：" + String.format("%02X", cardDataRequest.getCls()) +
                " |ins：" + String.format("%02X", cardDataRequest.getIns()) +
                " |p1：" + String.format("%02X", cardDataRequest.getP1()) +
                " |p2：" + String.format("%02X", cardDataRequest.getP2()) +
                " |lc：" + String.format("%02X", cardDataRequest.getLc()) +
                " |data：" + ByteUtil.ByteArrayToHexString(cardDataRequest.getData()) +
                " |le：" + String.format("%02X", cardDataRequest.getLe()));
        // Returns the device response, which may be null. The caller decides how to treat a null.
        return mNfcDevice.cardDataInteraction(primaryAccount, cardDataRequest);
    }


    /**
     * 检查卡片信息
     * synchronized
     */
    public synchronized static ResultBean checkCardInfoInit(byte standards, IsoDep mCalvotroReader, Device mNfcDevice, byte[] primaryAccount, CalvotroReader mCalvotroReader2) {
        // Starts a CHECK_CARD_INFO run. If it completes, only successful and type are filled in.
        return doPurchaseIniCommand(standards, PaymentWayEnum.CHECK_CARD_INFO, 0, mCalvotroReader, mNfcDevice, primaryAccount, mCalvotroReader2);
    }


    /**
     * 检查卡片信息
     * synchronized
     */
    public synchronized static ResultBean checkCardInfo(byte standards, String mac1, int currentStep, IsoDep mCalvotroReader, Device mNfcDevice, byte[] primaryAccount, CalvotroReader mCalvotroReader2) {
        // Resumes a CHECK_CARD_INFO run at the caller's step, with mac1 as the first input.
        return doPurchaseCommand(standards, PaymentWayEnum.CHECK_CARD_INFO, mac1, currentStep, mCalvotroReader, mNfcDevice, primaryAccount, mCalvotroReader2);
    }


    /**
     * ic卡查询19文件
     * synchronized
     */
    public synchronized static ResultBean queryCardInfo(byte standards, IsoDep mCalvotroReader) {
        // The IsoDep-only overloads run through doCommand, which caps the number of steps at the
        // native step count plus one. Device and listener are both null.
        return doCommand(standards, PaymentWayEnum.POS_GET_INFO, 0, mCalvotroReader, null, null, null);
    }

    public synchronized static ResultBean queryCardInfo(byte standards, IsoDep mCalvotroReader, Device mNfcDevice, byte[] primaryAccount, CalvotroReader mCalvotroReader2) {
        // The multi-transport overload uses doPurchaseIniCommand instead. It has no step limit,
        // and the file 0x19 data comes back in cardFile19.
        return doPurchaseIniCommand(standards, PaymentWayEnum.POS_GET_INFO, 0, mCalvotroReader, mNfcDevice, primaryAccount, mCalvotroReader2);
    }


    /**
     * ic卡查询15文件
     * synchronized
     */
    public synchronized static ResultBean queryCardInfo15(byte standards, IsoDep mCalvotroReader) {
        // File 0x15 query over IsoDep, through the step-limited doCommand loop.
        return doCommand(standards, PaymentWayEnum.POS_GET_INFO_15, 0, mCalvotroReader, null, null, null);
    }

    public synchronized static ResultBean queryCardInfo15(byte standards, IsoDep mCalvotroReader, Device mNfcDevice, byte[] primaryAccount, CalvotroReader mCalvotroReader2) {
        // File 0x15 query that can use any of the four transports.
        return doPurchaseIniCommand(standards, PaymentWayEnum.POS_GET_INFO_15, 0, mCalvotroReader, mNfcDevice, primaryAccount, mCalvotroReader2);
    }

    /**
     * ic卡查询16文件
     * synchronized
     */
    public synchronized static ResultBean queryCardInfo16(byte standards, IsoDep mCalvotroReader) {
        // File 0x16 query over IsoDep, through doCommand.
        return doCommand(standards, PaymentWayEnum.POS_GET_INFO_16, 0, mCalvotroReader, null, null, null);
    }

    public synchronized static ResultBean queryCardInfo16(byte standards, IsoDep mCalvotroReader, Device mNfcDevice, byte[] primaryAccount, CalvotroReader mCalvotroReader2) {
        // File 0x16 query that can use any of the four transports.
        return doPurchaseIniCommand(standards, PaymentWayEnum.POS_GET_INFO_16, 0, mCalvotroReader, mNfcDevice, primaryAccount, mCalvotroReader2);
    }


    /**
     * ic卡查询余额
     * synchronized
     */
    public synchronized static ResultBean queryCardBalance(byte standards, IsoDep mCalvotroReader) {
        // Balance query over IsoDep. The balance is read from the type 0x03 result.
        return doCommand(standards, PaymentWayEnum.POS_GET_BALANCE, 0, mCalvotroReader, null, null, null);
    }

    public synchronized static ResultBean queryCardBalance(byte standards, IsoDep mCalvotroReader, Device mNfcDevice, byte[] primaryAccount, CalvotroReader mCalvotroReabder2) {
        // Balance query that can use any of the four transports.
        return doPurchaseIniCommand(standards, PaymentWayEnum.POS_GET_BALANCE, 0, mCalvotroReader, mNfcDevice, primaryAccount, mCalvotroReabder2);
    }


    /**
     * 检查钱包是否存在
     * synchronized
     */
    public synchronized static boolean checkHasAid(byte standards, String aid, IsoDep mCalvotroReader) {
        // The AID must be selected in the native library before the CHECK_CARD_AID run, so the
        // check applies to that AID.
        selectApplication(standards, aid);
        ResultBean resultBean = doCommand(standards, PaymentWayEnum.CHECK_CARD_AID, 0, mCalvotroReader, null, null, null);
        // Success is judged by the last step type, not by isSuccessful. Neither loop sets
        // successful for CHECK_CARD_AID, but both record type 0x03 when the run finishes.
        if (resultBean.getType() == 0x03) {
            return true;
        } else {
            return false;
        }


    }

    /**
     * 检查钱包是否存在
     */
    public synchronized static boolean checkHasAid(byte standards, String aid, IsoDep mCalvotroReader, Device mNfcDevice, byte[] primaryAccount, CalvotroReader mCalvotroReader2) {
        // Same select-then-check order, with all four transports available.
        selectApplication(standards, aid);
        ResultBean resultBean = doPurchaseIniCommand(standards, PaymentWayEnum.CHECK_CARD_AID, 0, mCalvotroReader, mNfcDevice, primaryAccount, mCalvotroReader2);
        if (resultBean.getType() == 0x03) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 将消息进行封装
     */
    public synchronized static String makeCmdJson(int type, byte[] cmd) {
        // The log decodes the command bytes as text in the default charset. The JSON itself
        // carries them as Base64.
        Log.w("ccks", "CMD Json:" + new String(cmd));
        // Builds {"type":n,"cmd":base64} with no line wrapping, so type 14 with bytes 01 02
        // becomes {"type":14,"cmd":"AQI="}.
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            object.put("cmd", Base64.encodeToString(cmd, Base64.NO_WRAP));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If put fails, the object is returned as it stands, possibly without the cmd field.
        return object.toString();
    }

    /**
     * Takes the class lock and then the CCKSUtil.class lock, in the same order init uses. That way
     * closing never runs while a native step is in progress.
     */
    public synchronized static void close_pos() {
        synchronized (CCKSUtil.class) {
            Log.w("ccks", "!!!!!!begin softpos close_pos synchronized!!!!!!!!!");
            INSTANCE.softpos_container_close();
            Log.w("ccks", "!!!!!!end softpos close_pos synchronized!!!!!!!!!");
        }

    }


    /**
     * 加载步骤
     *
     * @param standards 用来区分交通卡的功能
     * @param transTime 交易时间
     * @return 总步骤数
     */
    private static int loadStep(byte standards, int transTime) {
        // signSize is a pointer the native library writes through. It is reset to 0 before the
        // call, so the load operation starts at step 0.
        IntByReference signSize = new IntByReference(20);
        // 100 bytes is enough room for the parsed load result.
        byte out[] = new byte[100];
        signSize.setValue(0);
        synchronized (CCKSUtil.class) {
            // The native library receives the time seed as 4 bytes from ByteUtil.intToBytes. This
            // call always uses the load operator, whatever the operation.
            INSTANCE.softpos_load_operator(standards, signSize.getPointer(), ByteUtil.intToBytes(transTime), 4, out);
        }
        OutBean outBean = CardUtil.parseCardCmd(out);
        // The loop count becomes the step limit in doCommand. doPurchaseIniCommand ignores it.
        return outBean.getLoopNum();
    }

    /**
     * 执行步骤
     *
     * @param standards   用来区分交通卡的功能
     * @param currentStep 标记当前步骤
     * @param in          上个读卡response数据
     * @return
     */
    private static OutBean executeStep(byte standards, int currentStep, byte[] in, PaymentWayEnum paymentWayEnum) {
        // 传入当前步骤，执行后返回下一步骤
        IntByReference signSize = new IntByReference(20);
        // Each step writes up to 1024 bytes, which CardUtil.parseCardCmd decodes into an OutBean.
        byte out[] = new byte[1024];
        // signSize carries the step number both ways: the current step goes in, and the native
        // library writes back the step to run next.
        signSize.setValue(currentStep);
        synchronized (CCKSUtil.class) {
            Log.w("ccks", "!!!!!!begin softpos outbean executestep synchronized!!!!!!!!!");
            // Chooses the native operator by comparing enum index strings, so each run calls the
            // same operator on every step.
            if (paymentWayEnum.getIndex().equals(PaymentWayEnum.RECHARGE.getIndex())) {
                INSTANCE.softpos_load_operator(standards, signSize.getPointer(), in, in.length,
                        out);
            } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.PURCHASE.getIndex())) {
                INSTANCE.softpos_purchase_operator(standards, signSize.getPointer(), in, in.length,
                        out);

            } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_BALANCE.getIndex())) {
                INSTANCE.softpos_get_balance(standards, signSize.getPointer(), in, in.length,
                        out);

            } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.CHECK_CARD_INFO.getIndex())) {
                INSTANCE.softpos_check_card(standards, signSize.getPointer(), in, in.length,
                        out);

            } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_INFO_15.getIndex())) {
                INSTANCE.softpos_query_0X15(standards, signSize.getPointer(), in, in.length,
                        out);

            } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_INFO_16.getIndex())) {
                INSTANCE.softpos_query_0X16(standards, signSize.getPointer(), in, in.length,
                        out);

            } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_INFO.getIndex())) {
                INSTANCE.softpos_query_0X19(standards, signSize.getPointer(), in, in.length,
                        out);

            } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.CHECK_CARD_AID.getIndex())) {
                INSTANCE.softpos_check_aid_exist(standards, signSize.getPointer(), in, in.length,
                        out);

            } else {
                // Any other operation makes no native call, and out stays all zeros. It is still
                // parsed below, and signSize still holds the step that was passed in.
                Log.w("ccks", "!!!!!!kai said this step will not appear!!!!!!!!!");
            }
            Log.w("ccks", "!!!!!!end softpos outbean executestep synchronized!!!!!!!!!");
        }
        // Parsing happens outside the lock, since out is local to this call.
        OutBean outBean = CardUtil.parseCardCmd(out);
        // The OutBean gets the step number the native library wrote back, and the loops continue
        // from there.
        outBean.setCurrentStep(signSize.getValue());
        return outBean;
    }

    /**
     * 拼接两个数据
     */
    private static byte[] pinJie2(byte[] data1, byte[] data2) {
        // Returns a new array of data1 followed by data2. Neither input is changed.
        byte[] result = new byte[data1.length + data2.length];
        System.arraycopy(data1, 0, result, 0, data1.length);
        System.arraycopy(data2, 0, result, data1.length, data2.length);
        return result;
    }

    private static byte[] pinJie1(byte[] data1, byte[] data2) {
        // Used to append SW1 SW2 to a Device response. {0x6F,0x10} plus {0x90,0x00} gives 6F 10 90
        // 00.
        byte[] result = new byte[data1.length + data2.length];
        System.arraycopy(data1, 0, result, 0, data1.length);
        System.arraycopy(data2, 0, result, data1.length, data2.length);
        return result;
    }

    private static byte[] pinJie2(byte[] data1, byte data2) {
        // Returns a new array of data1 with one byte appended.
        byte[] result = new byte[data1.length + 1];
        System.arraycopy(data1, 0, result, 0, data1.length);
        result[data1.length] = data2;
        return result;
    }

    /**
     * 消费 命令
     *
     * @param handlerDataListener 需要终端处理的命令交给它处理
     */
    private static ResultBean doCommand(byte standards, PaymentWayEnum paymentWayEnum, int mAmount, IsoDep mCalvotroReader, Device mNfcDevice, byte[] primaryAccount, HandlerDataListener handlerDataListener) {
        // Same step loop as doPurchaseIniCommand, with two differences: it stops after the native
        // step count, and steps 0x09, 0x0E and 0x0F are answered through the listener instead of
        // returning.
        Log.w("ccks", "its the first time : docommand!!!!");
        boolean result = false;
        int retCode = 0;
        ResultBean resultBean = new ResultBean();
        try {

            // 第一步 加载交易
            SimpleDateFormat sdf = new SimpleDateFormat("mmssSSS");
            Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
            String transTimeFormat = sdf.format(curDate);// 交易时间
            String transTime = String.valueOf(Integer.valueOf(transTimeFormat) * 10);
            // The loop count from the load step caps the number of steps the loop will run.
            int msgcnt = loadStep(standards, Integer.valueOf(transTime));
            //指定第几步
            int currentStep = 1;
            byte[] in = new byte[1024];
            // With a loop count of 5, steps up to 6 run. If the native step number passes the cap,
            // the loop ends with retCode 0 and the current result flag.
            while (currentStep <= msgcnt + 1) {
                OutBean outBean = executeStep(standards, currentStep, in, paymentWayEnum);
                currentStep = outBean.getCurrentStep();
                byte typeApp = outBean.getType();//指令类型：01-CAPDU、02-重试、03-交易结果、04-PIN校验、05-ExtAuth、06-InAuth、07-InLoadAuth、09-更新圈存数据
                resultBean.setType(typeApp);
                resultBean.setCurrentStep(currentStep);
                Log.w("ccks", "current step:" + currentStep + "&type:" + typeApp);
                if (typeApp == 0x01) {
                    try {
                        byte[] apduInput = outBean.getCmdSendToCard();
                        //ic的长度被发送的长度
                        int intLoc = Integer.parseInt(String.format("%02X", apduInput[4]), 16);
                        //发送ic的参数
                        byte cid = 0;
                        byte[] machineRegion;
                        if (intLoc == 0 || apduInput.length > 5) {
                            cid = apduInput[4];

                            //进行拼接
                            machineRegion = new byte[intLoc];
                            System.arraycopy(apduInput, 5, machineRegion, 0, intLoc);

                        } else {

                            machineRegion = new byte[0];
                        }
                        byte[] cardDataResponseResult = null;
                        if (mCalvotroReader == null) {
                            if (mNfcDevice != null) {
                                Log.d("CCKS", "send_apdu=" + ByteUtil.ByteArrayToHexString(apduInput) + "currentStep:" + currentStep + "type:" + typeApp);
                                //进行判断，如若发送的ic卡的长度加上发送的apdu的长度如果总和小于6哪就判断le是不是有,如果有那么对应的apdu的倒数最后一位就是le的值
                                byte le = 0x00;
                                if (apduInput.length == intLoc + 5) {
                                    Log.d("CCKS", "equals");
                                    le = 0x00;
                                } else {
                                    Log.d("CCKS", "no equals");
                                    le = apduInput[apduInput.length - 1];
                                }
                                //发送apdu进行交互，
                                CardDataRequest cardDataRequest = new CardDataRequest((byte) 0, apduInput[0], apduInput[1], apduInput[2], apduInput[3],
                                        cid,
                                        machineRegion,
                                        le);
                                Log.d("CCKS", " |ic的长度：" + intLoc +
                                        " |cid：" + String.format("%02X", cardDataRequest.getCid()) +
                                        " |cls：" + String.format("%02X", cardDataRequest.getCls()) +
                                        " |ins：" + String.format("%02X", cardDataRequest.getIns()) +
                                        " |p1：" + String.format("%02X", cardDataRequest.getP1()) +
                                        " |p2：" + String.format("%02X", cardDataRequest.getP2()) +
                                        " |lc：" + String.format("%02X", cardDataRequest.getLc()) +
                                        " |data：" + ByteUtil.ByteArrayToHexString(cardDataRequest.getData()) +
                                        " |le：" + String.format("%02X", cardDataRequest.getLe()));
                                CardDataResponse cardDataResponse = mNfcDevice.cardDataInteraction(primaryAccount, cardDataRequest);
                                if (cardDataResponse == null) {
                                    //交互失败 nfc打开错误，终止后续操作，重新来过
                                    Log.w("CCKS", "cardDataResponse is  null");
                                    int retCodeMy = Integer.parseInt(RetCodeEnum.NFC_DEVICE_FAILED.getIndex());
                                    resultBean.setSuccessful(result);
                                    resultBean.setRetCode(retCodeMy);
                                    return resultBean;
                                } else {
                                    Log.d("CCKS", "cardDataResponse data response=" + ByteUtil.ByteArrayToHexString(cardDataResponse.getData()));
                                    Log.d("CCKS", "cardDataResponse swa response=" + String.format("%02X", cardDataResponse.getSwa()));
                                    Log.d("CCKS", "cardDataResponse swb response=" + String.format("%02X", cardDataResponse.getSwb()));
                                    //拼接值
                                    byte[] getData = cardDataResponse.getData();
                                    byte[] getDataswa = new byte[2];
                                    getDataswa[0] = cardDataResponse.getSwa();
                                    getDataswa[1] = cardDataResponse.getSwb();
                                    byte[] result1 = pinJie1(getData, getDataswa);
                                    Log.d("CCKS", "getData response=" + ByteUtil.ByteArrayToHexString(getData));
                                    Log.d("CCKS", "getDataswa response=" + ByteUtil.ByteArrayToHexString(getDataswa));
                                    Log.d("CCKS", "result response=" + ByteUtil.ByteArrayToHexString(result1));
                                    cardDataResponseResult = result1;
                                }
                            } else {
                                // This loop has no CalvotroReader option. Without an IsoDep or
                                // Device, the APDU goes to CardSDKUtil.
                                cardDataResponseResult = CardSDKUtil.cardCommand(apduInput);
                            }
                        } else {
                            cardDataResponseResult = mCalvotroReader.transceive(apduInput);
                            Log.w("CCKS", "isoDep.transceive result=" + cardDataResponseResult);
                        }


                        in = cardDataResponseResult;
                    } catch (IOException ex) {
                        Log.e("CCKS", Log.getStackTraceString(ex));
                        ex.printStackTrace();
                        if (ex instanceof TagLostException) {//交互过程中，掉电了或者手机标签丢失
                            throw (TagLostException) ex;
                        }
                        retCode = Integer.parseInt(RetCodeEnum.NFC_CONTACT_FAILED.getIndex());
                        // Break goes to the code after the loop, which reports NFC_CONTACT_FAILED
                        // with successful false.
                        break;
                    }
                } else if (typeApp == 0x02) {
                    // loopNum 当前步骤循环次数，作为返回码结束流程
                    int loopNum = outBean.getLoopNum();
                    retCode = loopNum;
                    // Unlike the other loops, this branch leaves resultBean untouched. The code
                    // after the loop copies the loop count into retCode.
                    break;
                } else if (typeApp == 0x03) {
                    if (paymentWayEnum.getIndex().equals(PaymentWayEnum.RECHARGE.getIndex())) {//圈存初始化的操作
                        int balanceNum = ByteUtil.bytesToInt(outBean.getBalance(), 0);
                        byte[] ques4 = new byte[8];
                        System.arraycopy(outBean.getCmdSendToCard(), 7, ques4, 0, 8);//7字节是市民交通卡识别码
                        String ques41 = ByteArrayToHexString(ques4);
                        result = true;
                        resultBean.setBalance(balanceNum);
                        resultBean.setCardNumber(ques41);
                        resultBean.setTradeLogVo(CardUtil.getCurrentTradeInfo(outBean.getCmdSendToCard()));
                    } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.PURCHASE.getIndex())) {//消费初始化的时候
                        int balanceCount = ByteUtil.bytesToInt(outBean.getBalance(), 0);
                        byte[] ques4 = new byte[8];
                        System.arraycopy(outBean.getCmdSendToCard(), 7, ques4, 0, 8);//7字节是市民交通卡识别码
                        String ques41 = ByteArrayToHexString(ques4);
                        //进行封装balance
                        result = true;
                        resultBean.setBalance(balanceCount);
                        resultBean.setCardNumber(ques41);
                        resultBean.setTradeLogVo(CardUtil.getCurrentTradeInfo(outBean.getCmdSendToCard()));
                    } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_BALANCE.getIndex())) {
                        int balancseCount = ByteUtil.bytesToInt(outBean.getBalance(), 0);
                        //设置balance
                        resultBean.setBalance(balancseCount);
                        result = true;
                    } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_INFO.getIndex())) {//获取查看19文件的操作
                        CardFile19 cardFile19 = new CardFile19();
                        cardFile19.parse(outBean.getCmdSendToCard());
                        resultBean.setCardFile19(cardFile19);
                        resultBean.setCardNumber(cardFile19.getCardNumber());
                        result = true;
                    } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_INFO_15.getIndex())) {
                        //获取查看15文件的操作
                        CardFile15 cardFile15 = new CardFile15();
                        cardFile15.parse(outBean.getCmdSendToCard());
                        resultBean.setCardFile15(cardFile15);
                        result = true;
                    } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.POS_GET_INFO_16.getIndex())) {
                        CardFile16 cardFile16 = new CardFile16();
                        cardFile16.parse(outBean.getCmdSendToCard());
                        resultBean.setCardFile16(cardFile16);
                        result = true;
                    } else if (paymentWayEnum.getIndex().equals(PaymentWayEnum.CHECK_CARD_INFO.getIndex())) {
                        result = true;
                    }
                    // Every type 0x03 result ends the loop, whether or not any operation branch
                    // matched.
                    break;
                } else if (typeApp == 0x04) {//密码验证
                    in = "123456".getBytes();
                } else if (typeApp == 0x05) {//extend authentication
                    ByteUtil.bytesToInt(outBean.getBalance(), 0);

                } else if (typeApp == 0x06) {//internal authentication
                    ByteUtil.bytesToInt(outBean.getBalance(), 0);

                } else if (typeApp == 0x07) {//init for load
                    in = ByteUtil.intToBytes(mAmount);
                } else if (typeApp == 0x09) {//圈存信息写卡
                    // Type 0x09: the listener gets the command JSON. Its reply string, converted
                    // to bytes, becomes the next step's input.
                    System.out.println("type 9 充值 验卡 ----" + typeApp);
                    String json = makeCmdJson(typeApp, outBean.getCmdSendToCard());
                    in = handlerDataListener.onResult(json).getBytes();
                } else if (typeApp == 0x0E) {//验证MAC1
                    // Type 0x0E: the listener's reply, for example the MAC, is fed back without
                    // leaving the loop.
                    System.out.println("type 14 消费----" + typeApp);
                    String json = makeCmdJson(typeApp, outBean.getCmdSendToCard());
                    in = handlerDataListener.onResult(json).getBytes();
                } else if (typeApp == 0x0F) {//验证MAC2
                    // Type 0x0F also goes through the listener, and its reply becomes the next
                    // step's input.
                    System.out.println("type 15 消费 mac2----" + typeApp);
                    String json = makeCmdJson(typeApp, outBean.getCmdSendToCard());
                    in = handlerDataListener.onResult(json).getBytes();
                }
            }
            // Reached after any break or when the step cap is reached. It copies the final flag
            // and code.
            resultBean.setSuccessful(result);
            resultBean.setRetCode(retCode);
            Log.w("ccks", "get first !!!!!!retcode is:  "+resultBean.getRetCode());

        } catch (TagLostException e) {

            int retCodeMy = Integer.parseInt(RetCodeEnum.NFC_CONTACT_FAILED.getIndex());
            resultBean.setSuccessful(result);
            resultBean.setRetCode(retCodeMy);
            Log.w("ccks", "TagLostException:  "+resultBean.getRetCode());
            return resultBean;
        } catch (Exception e) {
            resultBean.setSuccessful(result);
            int retCodeMy = Integer.parseInt(RetCodeEnum.UNKNOWN_ERROR_FAILED.getIndex());
            resultBean.setRetCode(retCodeMy);
            Log.w("ccks", "get exception!!!!!!retcode is:  "+resultBean.getRetCode());
            e.printStackTrace();
            return resultBean;
        }
        // Normal exit, reached only when no exception was caught.
        Log.w("ccks", "get last !!!!!!retcode is:  "+resultBean.getRetCode());
        return resultBean;
    }

    /**
     * Uppercase hex with no separators: {0x0A, 0xFF} gives "0AFF", and an empty array gives "".
     */
    private static String ByteArrayToHexString(byte[] bytes) {
        final char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF makes the byte unsigned, so each nibble indexes 0 to 15.
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * 选择应用
     */
    private static void selectApplication(byte standards, String aid) {
        // The AID's characters are passed as text bytes in the default charset, not decoded from
        // hex.
        synchronized (CCKSUtil.class) {
            Log.w("ccks", "!!!!!!begin softpos selectApplication synchronized!!!!!!!!!");
            INSTANCE.softpos_select_application(standards, aid.getBytes(), aid.getBytes().length);
            Log.w("ccks", "!!!!!!end softpos selectApplication synchronized!!!!!!!!!");
        }


    }

    /**
     * 获取 AID和验证命令
     *
     * @throws SoftPosException
     */
    public synchronized static List<byte[]> getAuthenticationInfoList(byte standards, String AID, String msg) throws SoftPosException {
        // Selects the AID in the native library, then builds two commands. The returned list holds
        // the select-AID command first and the authentication command second.
        selectApplication(standards, AID);
        IntByReference AIDcmdLen = new IntByReference();
        byte[] AIDcmd = new byte[512];
        // The native library fills the fixed 512-byte buffer and writes the real length through
        // AIDcmdLen. Any non-zero return throws and the second command is not built.
        int result = INSTANCE.softpos_select_aid_cmd(AIDcmd, AIDcmdLen.getPointer());
        if (result != 0) {
            throw new SoftPosException("Make AID Command Error ,Native Result Code: " + result);
        }
        IntByReference AuthenticationCommandLen = new IntByReference();
        byte[] AuthenticationCommand = new byte[512];
        // Only the message bytes are passed here, with no length argument.
        result = INSTANCE.softpos_get_cert_authentication_cmd(msg.getBytes(), AuthenticationCommand, AuthenticationCommandLen.getPointer());
        if (result != 0) {
            throw new SoftPosException("Make Authentication Command  Error, Native Result Code: " + result);
        }
        // Both buffers are trimmed to the lengths the native library reported. Arrays.asList makes
        // the returned list fixed-size.
        byte[] selectAID = ArrayUtils.subarray(AIDcmd, 0, AIDcmdLen.getValue());
        byte[] getAuthenticationInfo = ArrayUtils.subarray(AuthenticationCommand, 0, AuthenticationCommandLen.getValue());
        return Arrays.asList(selectAID, getAuthenticationInfo);
    }

    /**
     * Builds the certificate-check command from msg alone. This method takes no class lock and
     * does not call selectApplication.
     */
    public static byte[] checkAuthenticationInfoCommand(byte standards, String AID, String msg) throws SoftPosException {
        IntByReference CheckAuthCommandLen = new IntByReference();
        byte[] CheckAuthCommand = new byte[512];

        byte[] msgByte = msg.getBytes();


        // Here the message length is passed explicitly. The result is written into a 512-byte
        // buffer.
        int result = INSTANCE.softpos_check_cert_authentication_cmd(msgByte, msgByte.length, CheckAuthCommand, CheckAuthCommandLen.getPointer());

        if (result != 0) {
            throw new SoftPosException("Make Authentication Command  Error, Native Result Code: " + result);
        }
        // Trimmed to the length the native library reported. A non-zero return code throws
        // instead.
        return ArrayUtils.subarray(CheckAuthCommand, 0, CheckAuthCommandLen.getValue());
    }

    /**
     * Callback for doCommand. It receives the {"type","cmd"} JSON from makeCmdJson and returns a
     * string, whose bytes become the next native step's input.
     */
    public interface HandlerDataListener {

        /**
         * 处理数据
         */
        String onResult(String json);
    }

}
