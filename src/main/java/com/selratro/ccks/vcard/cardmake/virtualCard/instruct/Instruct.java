/*
 * Sends the fixed commands that open and close a card build on a VC: createMF registers, creates
 * and selects the top-level file and adds its key file; initBalance writes a starting amount;
 * finish sends a closing command. Each method returns false at the first command
 * SoftCardUtil.excuteCommand rejects, and skips the rest. The step labels 1–4, 27 and 28 share one
 * numbering with the 8–19 used in CcksInstruct.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.instruct;

import com.selratro.ccks.vcard.VC;
import com.selratro.ccks.vcard.util.HexUtil;
import com.selratro.ccks.vcard.util.SoftCardUtil;

public class Instruct {

    /**
     * 注册并创建MF，选择MF后创建密钥文件
     */
    public static boolean createMF(VC vc) {

        //注册MF
        String registMFcmd = "00EE0038243F00385F001234900100000000000155F0020304FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        if (!SoftCardUtil.excuteCommand("1", registMFcmd, vc)) {
            return false;
        }
        //创建MF
        String createMFcmd = "04E000381B3F00381CD05A0091000000000E315041592E5359532E4444463031";
        if (!SoftCardUtil.excuteCommand("2", createMFcmd, vc)) {
            return false;
        }
        //选择MF
        String selectedMFcmd = "00A404000E315041592E5359532E4444463031";
        if (!SoftCardUtil.excuteCommand("3", selectedMFcmd, vc)) {
            return false;
        }
        //创建密钥文件
        String createKeyFileCmd = "00E000080BFF02080514C00001000101";
        // Sent only after the select above succeeds, so a failed select leaves no key file
        // created.
        if (!SoftCardUtil.excuteCommand("4", createKeyFileCmd, vc)) {
            return false;
        }

        return true;
    }

    /**
     * 初始化余额
     */
    public static boolean initBalance(int tradeAmt, VC vc) {
        // The hex from HexUtil.toHex is appended with no padding or range check here.
        String tradeAmtStr = HexUtil.toHex(tradeAmt);
        String tradeAmtCmd = "00F1000004" + tradeAmtStr;
        if (!SoftCardUtil.excuteCommand("27", tradeAmtCmd, vc)) {
            return false;
        }
        return true;
    }

    public static boolean finish(VC vc) {
        String endcmd = "80E0020000";
        if (!SoftCardUtil.excuteCommand("28", endcmd, vc)) {
            return false;
        }
        return true;
    }
}
