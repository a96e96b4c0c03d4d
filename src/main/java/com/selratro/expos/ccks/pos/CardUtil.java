/*
 * Decodes byte responses from the card layer into OutBean and TradeLogVo objects. The three
 * OutBean parsers read the same 8-byte header in order: a type byte, a loop count byte, a 4-byte
 * balance and a 2-byte length, followed by the command to send to the card. They differ in how
 * that command is sized, and parseCardCmd also splits off a trade log when type is 0x0f. parseLog
 * walks fixed-size trade log records with a running offset, and all methods are static with no
 * shared state.
 */
package com.selratro.expos.ccks.pos;

import android.util.Log;
import com.selratro.common.utils.ByteUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

@Deprecated
public class CardUtil {

    public static final SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * 解析第一次判卡的返回信息（check&get balance）
     */
    public static OutBean parseCardCmd(byte[] cmd){
        int current = 0;
        OutBean outBean = new OutBean();
        // Rejects input shorter than the 8-byte header before any field is read, so the fixed
        // copies below cannot run past the array.
        checkLength(0, 8, cmd.length);
        byte type = cmd[current++];
        byte loopNum = cmd[current++];
        byte[] balance = new byte[4];
        System.arraycopy(cmd,current,balance,0,4);
        current+=4;
        byte[] cmdLen = new byte[2];
        System.arraycopy(cmd,current,cmdLen,0,2);
        current+=2;
        int len = ByteUtil.getShort(cmdLen,0);
        // The declared length must fit in the bytes after the header, and any extra trailing bytes
        // are ignored; e.g. a 20-byte cmd with length 5 keeps only bytes 8 to 12.
        checkLength(current, len, cmd.length);
        int totalLen = len;
        byte[] cmdSendToCard = new byte[len];
        System.arraycopy(cmd,current,cmdSendToCard,0,len);

        // type 0x0f: payload holds a length-prefixed card command followed by trade log data
        if (type == (byte)0xf) {
            Log.i("ccks", "parse step1:    enter parseCardCmd!!!!");
            byte[] tempTotalCmdSendToCard = new byte[totalLen];
            System.arraycopy(cmdSendToCard,0,tempTotalCmdSendToCard,0,totalLen);
            Log.i("ccks", "parse step2:    origin tempTotalCmdSendToCard :" + Arrays.toString(tempTotalCmdSendToCard));
            // Inside the 0x0f payload, the first 2 bytes give the length of the real card command,
            // which must fit in the bytes that follow them.
            checkLength(0, 2, totalLen);
            // Reusing cmdLen overwrites the outer length, so the returned bean carries the inner
            // command length, not the full payload length.
            System.arraycopy(cmdSendToCard,0,cmdLen,0,2);
            len = ByteUtil.getShort(cmdLen,0);
            checkLength(2, len, totalLen);
            byte[] newCmdSendToCard = new byte[len];
            System.arraycopy(cmdSendToCard,2,newCmdSendToCard,0,len);
            Log.i("ccks", "parse step2:    origin cmdSendToCard :" + Arrays.toString(cmdSendToCard));
            Log.i("ccks", "parse step2:    origin newCmdSendToCard :" + Arrays.toString(newCmdSendToCard));
            cmdSendToCard = new byte[len];
            System.arraycopy(newCmdSendToCard, 0 , cmdSendToCard, 0 , len);
            Log.i("ccks", "parse step3:    real verify mac2 cmdSendToCard :" + Arrays.toString(cmdSendToCard));
            // Everything after the inner command is the trade log: for a 60-byte payload with
            // inner length 8, 60 - 8 - 2 = 50 log bytes are copied from offset 10.
            int tradeLogVolen = totalLen - len -2;
            byte[] tradeLogVo = new byte[tradeLogVolen];
            Log.i("ccks", "parse step3.5:    tradeLogVolen:" + tradeLogVolen +"totalLen:"+totalLen+"len:"+len);

            System.arraycopy(tempTotalCmdSendToCard,len+2,tradeLogVo,0,tradeLogVolen);
            Log.i("ccks", "parse step4:    tradeLogVo :" + Arrays.toString(tradeLogVo));
            outBean.setTradeLogVo(tradeLogVo);
            Log.i("ccks", "parse step5:    tradeLogVo :" + Arrays.toString(tradeLogVo));
        }

        // For types other than 0x0f, no trade log is set and cmdSendToCard is the whole payload.
        outBean.setBalance(balance);
        outBean.setCmdLen(cmdLen);
        outBean.setCmdSendToCard(cmdSendToCard);
        outBean.setLoopNum(loopNum);
        outBean.setType(type);
        return outBean;
    }

    /**
     * 解析消费指令的返回信息
     */
    public static OutBean parseCardPurchaseCmd(byte[] cmd){
        int current = 0;
        OutBean outBean = new OutBean();
        // Uses the same header layout and length check as parseCardCmd, but always returns the
        // payload whole, with no trade log split.
        checkLength(0, 8, cmd.length);
        byte type = cmd[current++];
        byte loopNum = cmd[current++];
        byte[] balance = new byte[4];
        System.arraycopy(cmd,current,balance,0,4);
        current+=4;
        byte[] cmdLen = new byte[2];
        System.arraycopy(cmd,current,cmdLen,0,2);
        current+=2;
        int len = ByteUtil.getShort(cmdLen,0);
        checkLength(current, len, cmd.length);
        byte[] cmdSendToCard = new byte[len];
        System.arraycopy(cmd,current,cmdSendToCard,0,len);

        outBean.setBalance(balance);
        outBean.setCmdLen(cmdLen);
        outBean.setCmdSendToCard(cmdSendToCard);
        outBean.setLoopNum(loopNum);
        outBean.setType(type);
        return outBean;
    }
    /**
     * 解析返回数据，头部之后的全部内容作为指令数据
     */
    public static OutBean parseFile(byte[] cmd){
        int current = 0;
        OutBean outBean = new OutBean();
        checkLength(0, 8, cmd.length);
        byte type = cmd[current++];
        byte loopNum = cmd[current++];
        byte[] balance = new byte[4];
        byte[] cmdLen = new byte[2];
        // The length field is copied but not used for sizing: everything after the 8-byte header
        // becomes the command, e.g. a 20-byte cmd yields 12 command bytes and an 8-byte cmd an
        // empty one.
        int len = cmd.length-6-2;
        byte[] cmdSendToCard = new byte[len];
        System.arraycopy(cmd,current,balance,0,balance.length);
        current+=balance.length;

        System.arraycopy(cmd,current,cmdLen,0,cmdLen.length);
        current+=cmdLen.length;

        System.arraycopy(cmd,current,cmdSendToCard,0,cmdSendToCard.length);

        outBean.setBalance(balance);
        outBean.setCmdLen(cmdLen);
        outBean.setCmdSendToCard(cmdSendToCard);
        outBean.setLoopNum(loopNum);
        outBean.setType(type);
        return outBean;
    }

    /**
     * 解析交易日志记录
     */
    public static List<TradeLogVo> parseLog(byte[] cmd,int num){
        int current = 0;
        List<TradeLogVo> list = new LinkedList<TradeLogVo>();
        Log.i("xwf", "begin to load trade log----");
        // Each record takes 52 bytes in this fixed order, so record i starts at offset 52 * i; cmd
        // must hold num records, and a num of zero or less returns an empty list.
        for(int i =0;i < num;i++){
            TradeLogVo outBean = new TradeLogVo();

            outBean.setCity_code(ByteUtil.ByteArrayToHexString(cmd, current, 2));
            current += 2;

            outBean.setCard_sn(ByteUtil.ByteArrayToHexString(cmd, current,8));
            current += 8;

            outBean.setCard_app_type(cmd[current++]);
            outBean.setCard_trade_sn(ByteUtil.getShort(cmd, current));
            current+=2;

            outBean.setCard_wallet_flag(cmd[current++]);
            outBean.setCard_trade_money(ByteUtil.getInt(cmd, current));
            current+=4;

            outBean.setCard_trade_type(cmd[current++]);
            outBean.setTerm_no(ByteUtil.ByteArrayToHexString(cmd, current,6));
            current += 6;

            outBean.setTerm_trade_sn(ByteUtil.getInt(cmd, current));
            current+=4;

            outBean.setTrade_date(ByteUtil.bcd2Str(cmd, current,4));
            current+=4;

            outBean.setTrede_time(ByteUtil.bcd2Str(cmd, current,3));
            current+=3;

            outBean.setTac(ByteUtil.ByteArrayToHexString(cmd, current,4));
            current += 4;

            outBean.setBalance(ByteUtil.getInt(cmd, current));
            current+=4;

            outBean.setBalance_before_purchase(ByteUtil.getInt(cmd, current));
            current+=4;

            // The last 4 bytes of each record are skipped, and retain gets a new zeroed array
            // rather than their contents.
            outBean.setRetain(new byte[4]);
            current+=4;
            Log.i("xwf", " load trade log----" + outBean.toString());
            list.add(outBean);
        }
        Log.i("xwf", " finish to load trade log----");
        return list;
    }

    /**
     * 获取卡片当前交易记录
     */
    public static TradeLogVo getCurrentTradeInfo(byte[] cmd){
        // Only the first 52-byte record is read; with num 1 the list holds exactly one entry.
        return parseLog(cmd, 1).get(0);
    }

    private static void checkLength(int offset, int len, int available) {
        // Comparing len against available - offset, instead of adding offset + len, keeps large
        // values from overflowing int; e.g. offset 8, len 5, available 12 fails because 5 > 4.
        if (offset < 0 || len < 0 || offset > available || len > available - offset) {
            throw new IllegalArgumentException("length out of range: " + len);
        }
    }

}
