/*
 * Wraps the native soft-card library through its JNA binding. initFileSystem turns two SE objects
 * into context pointers, starts native logging and loads the card file system. cardCommand then
 * exchanges single APDUs, and closeCard frees the card file. The card state lives in the native
 * library, so calls must follow that order. read19 does this in one pass: it loads, selects an
 * AID, reads file 0x19 and frees.
 */
package com.selratro.expos.ccks.card;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.selratro.ccks.SE;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.expos.ccks.card.entities.Card19;
import com.selratro.card.exceptions.SoftCardException;
import com.selratro.common.utils.ByteUtil;
import com.selratro.jna.Pointer;
import com.selratro.jna.ptr.IntByReference;

@Deprecated
public class CardSDKUtil {

    public static final String TAG = "CardSDKUtil";

    /**
     * Same binding as ICardSDKUtil.INSTANCE. initFileSystem starts logging through
     * ICardSDKUtil.INSTANCE but loads through this field, so reassigning it would split those
     * calls across two bindings.
     */
    public static ICardSDKUtil INSTANCE = ICardSDKUtil.INSTANCE;

    public static String sdk_version = "2.1";

    /**
     * ccksId, cardFilePath and idpackPath must be non-null, because their lengths are logged or
     * sent before any check. A null or empty logPath falls back to a default directory.
     */
    public static void initFileSystem(SE userSE, SE certifySE,
                                      String ccksId,
                                      String cardFilePath,
                                      String idpackPath,
                                      String logPath) throws SoftCardException {
        Pointer userCtx, cardCtx;
        Log.i("ch96 ", "cardFilePath\t" + cardFilePath);
        Log.i("ch96 ", "cardFilePath.length\t" + cardFilePath.length());
        Log.i("ch96 ", "idpackPath\t" + idpackPath);
        Log.i("ch96 ", "idpackPath.length:\t" + idpackPath.length());
        if (TextUtils.isEmpty(logPath)) {
            // softcard.log is appended straight to logPath, so a caller's logPath needs its own
            // trailing separator, as this default has.
            logPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/selratro/ccks/logs/";
        }
        try {
            userCtx = userSE.getCtx();
            cardCtx = certifySE.getCtx();
        } catch (SecurityLibExecption e) {
            throw new SoftCardException(e.getMessage());
        }
        ICardSDKUtil.INSTANCE.softcard_start_log(logPath + "softcard.log", 4);
        // Each string goes with its encoded byte length in the default charset, not its char count.
        int ret = INSTANCE.load_file_system(userCtx, cardCtx, ccksId, ccksId.getBytes().length, cardFilePath, cardFilePath.getBytes().length, idpackPath, idpackPath.getBytes().length, logPath, logPath.getBytes().length);
        Log.i(TAG, "card sdk version-----" + sdk_version);
        // Any nonzero native result aborts with the code in the message; native logging has
        // already started by then.
        if (ret != 0)
            throw new SoftCardException("软卡初始化失败 return " + ret);
    }

    public static void closeCard() {
        INSTANCE.free_cardfile();
    }

    /**
     * Sends one APDU and returns the response, status bytes included, or null when the native
     * command fails; the response is taken into a fixed 384-byte buffer.
     */
    public static byte[] cardCommand(byte[] in) {
        byte[] out = new byte[384];
        // Starts at the buffer capacity, 384; after a successful call its value is taken as the
        // response length.
        IntByReference in_send = new IntByReference(out.length);
        int ret = INSTANCE.command_proxy(in, in.length, out, in_send.getPointer());
        if (ret != 0)
            return null;
        int size = in_send.getValue();
        // Trims to the reported length, so a two-byte answer 90 00 yields a two-byte array.
        byte[] out2 = new byte[size];
        System.arraycopy(out, 0, out2, 0, out2.length);
        return out2;
    }

    /**
     * Opens the file system, selects the AID, reads file 0x19, then closes the card; closeCard is
     * called even if an exception is thrown before the end.
     */
    public static Card19 read19(SE userSE, SE certifySE, String ccksId, String cardFilePath, String idpackPath, String logPath, byte[] AID) throws SoftCardException {
        initFileSystem(userSE, certifySE, ccksId, cardFilePath, idpackPath, logPath);
        try {

        // Builds SELECT by name: 00 A4 04 00, one length byte, then the AID. A 7-byte AID gives a
        // 12-byte command, and the byte cast limits the AID to 255 bytes.
        byte[] aidLength = new byte[]{(byte) AID.length};
        byte[] AIDCommand = new byte[5 + AID.length];
        byte[] head = new byte[]{(byte) 0x00, (byte) 0xA4, (byte) 0x04, (byte) 0x00};
        System.arraycopy(head, 0, AIDCommand, 0, head.length);
        System.arraycopy(aidLength, 0, AIDCommand, head.length, 1);
        System.arraycopy(AID, 0, AIDCommand, head.length + 1, AID.length);
        Log.i("softcard", "read19:  AIDCommand" + ByteUtil.printHexString(AIDCommand));
        // The select response is not examined, and reading goes ahead either way.
        cardCommand(AIDCommand);
        // READ BINARY with P1 0x99: the high bit marks a short file identifier in the low five
        // bits (0x99 & 0x1F = 0x19), with offset 0 and Le 00.
        byte[] read19Command = new byte[]{(byte) 0x00, (byte) 0xB0, (byte) 0x99, (byte) 0x00, (byte) 0x00};
        Log.i("softcard", "read19:  read19Command" + ByteUtil.printHexString(read19Command));
        byte[] out2 = cardCommand(read19Command);
        // A failed command gives null here, which parase turns into a null result. A successful
        // response still ends with its two status bytes.
        Card19 card19 = Card19.parase(out2);
        if (card19 != null) {
            // Overwrites the AID parsed from the response with the hex of the AID that was
            // selected.
            card19.setAid(ByteUtil.ByteArrayToHexString(AID, 0, AID.length));//添加AID做记录
        }
        return card19;
        } finally {
            closeCard();
        }
    }
}
