/*
 * Builds every application listed in the key info on a VC, using a fixed sequence of hex command
 * strings that are each sent through SoftCardUtil.excuteCommand with a step label. excCccksAdf
 * loops over the card key entries, numbering them from 1. For each entry it registers and creates
 * a directory, selects it by AID, creates a key file, installs keys through getADFkeyInfo, creates
 * five files, and then writes them through up18DFInfo and up19DFInfo. Those writes go through
 * excUpCmd, which fetches a card random value and appends a MAC computed with one shared key. The
 * first failed command ends the whole run with false, and nothing already sent is undone.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.instruct;

import com.selratro.ccks.utils.Hex;
import com.selratro.ccks.utils.StringUtils;
import com.selratro.ccks.vcard.VC;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.CardSecrekey;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.SecrekeyInfo;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.VcmakerInfo;
import com.selratro.ccks.vcard.util.HexUtil;
import com.selratro.ccks.vcard.util.SoftCardUtil;

import java.util.List;

public class CcksInstruct {

    /**
     * 注册并创建所有的APP
     */
    public static boolean excCccksAdf(VcmakerInfo vcmakerInfo, VC vc) {
        SecrekeyInfo mSecrekeyInfo = vcmakerInfo.getSecrekeyInfo();
        // Without key info nothing is sent at all; the method returns false before the first
        // command.
        if (mSecrekeyInfo == null) {
            return false;
        }
        // An empty list sends no commands and returns true, while a null list throws when the loop
        // starts.
        List<CardSecrekey> cardSecretList = mSecrekeyInfo.getCardSecrekeyList();
        int n = 0;
        for (CardSecrekey secrekey : cardSecretList) {
            // n starts at 1 and is spliced after "3F0", so the first entry yields "3F01" in both
            // the register command and the create command.
            n++;
            String registADFcmd = "00EE0138203F0" + n + "38069032000000001109F00001FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
            if (!SoftCardUtil.excuteCommand("8", registADFcmd, vc)) {
                return false;
            }
            //创建
            String aid = secrekey.getAid();
            // Byte count of the AID, taken as half its hex-digit count and written as two
            // lowercase hex digits; a 16-digit AID gives "08". The same value is reused in the
            // select command below.
            String aidLenStr = String.format("%02x", (aid.length() / 2));
            //创建ADF应用
            String prdtId;
            // A missing product id falls back to "0000" here, and up18DFInfo applies the same
            // fallback.
            if (StringUtils.isEmpty(mSecrekeyInfo.getPrdtId())) {
                prdtId = "0000";
            } else {
                prdtId = mSecrekeyInfo.getPrdtId();
            }
            String cmdStr = "3F0" + n + "3806907B009100000003" + aidLenStr + aid + "0002" + prdtId;
            // Counts the bytes of cmdStr. Its fixed parts total 34 hex digits when prdtId has four
            // digits, so a 16-digit AID gives 50 digits, which is 25 bytes, which is "19".
            String len = String.format("%02x", (cmdStr.length() / 2));
            String createADFcmd = "00E00038" + len + cmdStr;
            if (!SoftCardUtil.excuteCommand("9", createADFcmd, vc)) {
                return false;
            }
            //选择ADF1应用
            String selectADF1cmd = "00A40400" + aidLenStr + aid;
            // The key-file, key and data-file commands that follow are sent only after this select
            // succeeds.
            if (!SoftCardUtil.excuteCommand("10", selectADF1cmd, vc)) {
                return false;
            }
            //创建01密钥文件
            String createADFKeyFilecmd = "00E000080B000008141C000001010000";
            if (!SoftCardUtil.excuteCommand("11", createADFKeyFilecmd, vc)) {
                return false;
            }
            // Keys go in after the key file exists and before any data file is created; the labels
            // 12.1 to 12.9 fill the gap between steps 11 and 13.
            if (!getADFkeyInfo(vc, secrekey)) {
                return false;
            }
            //建15文件
            String createDFCommon15 = "00E000010B001501001E080000000000";
            if (!SoftCardUtil.excuteCommand("13", createDFCommon15, vc)) {
                return false;
            }
            //建16文件
            String createDFCardholder = "00E000010B001601005C080000000000";
            if (!SoftCardUtil.excuteCommand("14", createDFCardholder, vc)) {
                return false;
            }
            //建19文件
            String createDF19 = "00E000010B00190100B4080000000000";
            if (!SoftCardUtil.excuteCommand("15", createDF19, vc)) {
                return false;
            }
            //建10文件
            String createDFTrade10 = "00E000320B001032000002000A170000";
            if (!SoftCardUtil.excuteCommand("16", createDFTrade10, vc)) {
                return false;
            }
            //建17文件
            String createDFLocal17 = "00E000050B0017050A28080000000000";
            if (!SoftCardUtil.excuteCommand("17", createDFLocal17, vc)) {
                return false;
            }
            //更新文件时计算MAC所用的密钥
            String strkey = "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
            // This one decoded key is passed to every MACed update in steps 18 and 19, for each
            // application.
            byte[] key = Hex.decodeHex(strkey.toCharArray());
            //第18步：更新15、16、19文件
            if (!up18DFInfo(key, vc, secrekey, mSecrekeyInfo)) {
                return false;
            }
            //第19步：追加17文件记录
            if (!up19DFInfo(key, vc, secrekey)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes three records in the order 15, 16, 19 (labels 18.1 to 18.3), each through excUpCmd;
     * the first failure returns false and skips the remaining writes.
     */
    private static boolean up18DFInfo(byte[] key, VC vc, CardSecrekey secrekey, SecrekeyInfo mSecrekeyInfo) {
        //命令头 + 城市代码 + ASN + 启用日期 + 有效日期
        String data15 = "04D69500229067" + secrekey.getCityNo() + "0000000001000000" + secrekey.getAsn() + secrekey.getStartDt() + secrekey.getEffEctDt() + "0000";
        if (!excUpCmd("18.1", data15, key, vc)) {
            return false;
        }
        // The name and ID number go in as the hex of their characters, right-padded with "20" to
        // 40 and 64 digits. The same values are padded again below to other widths for the 19
        // record.
        String cardName = StringUtils.rightPad(HexUtil.string2HexString(mSecrekeyInfo.getCardName()), 40, "20");
        String idNo = StringUtils.rightPad(HexUtil.string2HexString(mSecrekeyInfo.getCardIdNo()), 64, "20");
        String data16 = "04D6960060000001" + secrekey.getAsn() + "000000000007a1200007a12000" + cardName + "0001" + idNo + "0000000000000000000000000000";
        if (!excUpCmd("18.2", data16, key, vc)) {
            return false;
        }

        String kindType = StringUtils.rightPad(mSecrekeyInfo.getCardKindType(), 4, "0");
        String higConsumLmt = HexUtil.toHex(Integer.valueOf(secrekey.getHightConsumLmt()));
        String higRechLmt = HexUtil.toHex(Integer.valueOf(secrekey.getHightRechLmt()));
        String maxBalance = HexUtil.toHex(Integer.valueOf(secrekey.getMaxBalance()));

        String cardNameStr = StringUtils.rightPad(HexUtil.string2HexString(mSecrekeyInfo.getCardName()), 120, "20");
        String idNoStr = StringUtils.rightPad(HexUtil.string2HexString(mSecrekeyInfo.getCardIdNo()), 60, "20");
        String cardIdType = HexUtil.string2HexString(mSecrekeyInfo.getCardIdType());
        String extendCustId = StringUtils.rightPad(HexUtil.string2HexString(mSecrekeyInfo.getExtCustId()), 64, "20");
        String domain = StringUtils.rightPad(HexUtil.string2HexString(mSecrekeyInfo.getDomainName()), 30, "20");
        String prdtId = StringUtils.isEmpty(mSecrekeyInfo.getPrdtId()) ? "0000" : mSecrekeyInfo.getPrdtId();

        // Only the card number is left-padded, with "0" to 20 digits; the branch, brand, city and
        // ID-type values are inserted unpadded.
        String data19 = "04D69900B8" + mSecrekeyInfo.getBrhId() + "000000" + StringUtils.leftPad(mSecrekeyInfo.getCardNo(), 20, "0") + mSecrekeyInfo.getBrandId() +
                prdtId + kindType + secrekey.getCityNo() + "00000000" + higConsumLmt + higRechLmt + maxBalance + cardNameStr + cardIdType + idNoStr + extendCustId + domain;
        if (!excUpCmd("18.3", data19, key, vc)) {
            return false;
        }
        return true;
    }

    /**
     * Appends four records, labelled 19.1 to 19.4, whose bodies are fixed. Only the appended MAC
     * can differ between runs, because each excUpCmd call fetches a fresh random.
     */
    private static boolean up19DFInfo(byte[] key, VC vc, CardSecrekey secrekey) {
        String data19_1 = "04E200B834012E00000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
        if (!excUpCmd("19.1", data19_1, key, vc)) {
            return false;
        }
        String data19_2 = "04E200B814020E0000000000000000000000000000";
        if (!excUpCmd("19.2", data19_2, key, vc)) {
            return false;
        }
        String data19_3 = "04E200B824031E000000000000000000000000000000000000000000000000000000000000";
        if (!excUpCmd("19.3", data19_3, key, vc)) {
            return false;
        }
        String data19_4 = "04E200B844043E0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
        if (!excUpCmd("19.4", data19_4, key, vc)) {
            return false;
        }
        return true;
    }

    /**
     * Secures and sends one update. It takes a random value from the card, appends four zero bytes
     * to it to form the MAC input vector, MACs the whole command with key (header included), and
     * sends the command with the first eight hex digits of the MAC appended.
     */
    public static boolean excUpCmd(String step, String data, byte[] key, VC vc) {
        byte[] randomByte = SoftCardUtil.getRandom(vc);
        // For example, a random value 1A2B3C4D becomes 1A2B3C4D00000000.
        String randomStr = Hex.encodeHexStr(randomByte) + "00000000";
        byte[] random = Hex.decodeHex(randomStr.toCharArray());
        // data must hold an even number of hex digits, because it is decoded to bytes for the MAC
        // and also sent as text.
        byte[] dataBytes = Hex.decodeHex(data.toCharArray());
        String macStr = SoftCardUtil.softCardMac(key, random, dataBytes);
        // A null MAC returns false before anything is sent, so this update never reaches the card.
        if (macStr == null) {
            return false;
        }
        String cmd = data + macStr.substring(0, 8);
        return SoftCardUtil.excuteCommand(step, cmd, vc);
    }

    /**
     * Installs nine entries in a fixed order, labelled 12.1 to 12.9. The first four commands are
     * fixed in full; the last five each end with a value from mCardSecrekey (dlk, dpk, dtk, enck1,
     * signk1) appended as is.
     */
    private static boolean getADFkeyInfo(VC vc, CardSecrekey mCardSecrekey) {
        String installMainKeycmd = "84F000011C10010133FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        if (!SoftCardUtil.excuteCommand("12.1", installMainKeycmd, vc)) {
            return false;
        }
        String installPincmd = "84F00002080801000503123456";
        if (!SoftCardUtil.excuteCommand("12.2", installPincmd, vc)) {
            return false;
        }
        String installProKey1cmd = "84F000031C70030133FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        if (!SoftCardUtil.excuteCommand("12.3", installProKey1cmd, vc)) {
            return false;
        }
        String installProKey2cmd = "84F000041C70030233FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        if (!SoftCardUtil.excuteCommand("12.4", installProKey2cmd, vc)) {
            return false;
        }
        // The appended key values are not checked here, so each must already be a hex string of
        // the length the fixed prefix expects.
        String installRechKeycmd = "84F000051CE0050333" + mCardSecrekey.getDlk();
        if (!SoftCardUtil.excuteCommand("12.5", installRechKeycmd, vc)) {
            return false;
        }
        String installConsumKeycmd = "84F000061C40030433" + mCardSecrekey.getDpk();
        if (!SoftCardUtil.excuteCommand("12.6", installConsumKeycmd, vc)) {
            return false;
        }
        String installTacKeycmd = "84F000071C60020333" + mCardSecrekey.getDtk();
        if (!SoftCardUtil.excuteCommand("12.7", installTacKeycmd, vc)) {
            return false;
        }
        String installOtherKeycmd = "84F000081C00000000" + mCardSecrekey.getEnck1();
        if (!SoftCardUtil.excuteCommand("12.8", installOtherKeycmd, vc)) {
            return false;
        }
        String installOtherKey2cmd = "84F000091C00020000" + mCardSecrekey.getSignk1();
        if (!SoftCardUtil.excuteCommand("12.9", installOtherKey2cmd, vc)) {
            return false;
        }
        return true;
    }

}
