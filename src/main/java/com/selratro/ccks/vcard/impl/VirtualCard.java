/*
 * Loads or creates a virtual card through the native softcard library, and sends sign and verify
 * commands to it as hex-built byte commands. One load overload binds a container file handle with
 * se and ccksId. The other binds a filesystem path. create initializes a card at a path and then
 * loads it. signWithVC and checkSignWithVC are static: both go through command_proxy with a
 * 256-byte response buffer, and signWithVC uses its vc argument only for a null check.
 */
package com.selratro.ccks.vcard.impl;

import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.Hex;
import com.selratro.ccks.utils.StringUtils;
import com.selratro.ccks.vcard.AbstractVC;
import com.selratro.ccks.vcard.ContainerFile;
import com.selratro.ccks.vcard.VC;
import com.selratro.ccks.vcard.jna.ISoftCard;
import com.selratro.ccks.vcard.util.ByteUtil;
import com.selratro.ccks.vcard.util.SHA;
import com.selratro.jna.Pointer;
import com.selratro.jna.ptr.IntByReference;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicBoolean;

public class VirtualCard extends AbstractVC {

    private static ISoftCard sc = ISoftCard.INSTANCE;
    /**
     * Static, so only the logPath and logLevel passed to the first load take effect for the whole
     * process.
     */
    private static AtomicBoolean inited = new AtomicBoolean(false);
    private ContainerFile vcFile;
    private String vcPath;

    private VirtualCard() {

    }

    public static VC load(ContainerFile vcFile, Pointer se, String ccksId, String logPath, int logLevel)
            throws SecurityLibExecption {
        // native logging is started only once per process
        if (inited.compareAndSet(false, true)) {
            sc.softcard_start_log(logPath, logLevel);
        }

        // Counts characters, not bytes; a null ccksId is sent with length 0.
        int size = 0;
        if (ccksId != null) {
            size = ccksId.length();
        }

        int ret = sc.softcard_load_vc_ctx_ex(vcFile.getCtx(), se, ccksId, size);
        if (ret != 0) {
            throw new SecurityLibExecption("virtual card load failed.", ret);
        }
        VirtualCard vc = new VirtualCard();
        vc.vcFile = vcFile;
        return vc;
    }


    public static VC load(String path, String... pathParts) throws SecurityLibExecption {
        Path p = Paths.get(path, pathParts);

        // Sends the length in bytes under the platform charset, which exceeds the character count
        // for non-ASCII paths.
        int ret = sc.softcard_load_vc(p.toString(), p.toString().getBytes().length);
        if (ret != 0) {
            throw new SecurityLibExecption("load vc failed.", ret);
        }
        VirtualCard vc = new VirtualCard();
        // A path-loaded card has no container file, only vcPath.
        vc.vcFile = null;
        vc.vcPath = p.toString();
        return vc;
    }

    public static VC create(String path, String... pathParts) throws SecurityLibExecption {
        Path p = Paths.get(path, pathParts);
        int ret = sc.softcard_init_vc(p.toString());
        if (ret != 0) {
            throw new SecurityLibExecption("init vc failed.", ret);
        }
        // Loading runs only after init succeeds, using the same path parts.
        return load(path, pathParts);
    }


    public static byte[] signWithVC(VC vc, String data) throws SecurityLibExecption {
        if(StringUtils.isEmpty(data) || vc == null){
            return null;
        }
        // The digest is 32 bytes, which is 64 hex characters.
        byte[] sha256 = SHA.SHA256Bytes(data);
        String bsHex = "00000000";
        String sd =  Hex.encodeHexStr(sha256);
        // The length byte is the digest bytes plus the 4 zero bytes: 32 + 4 = 36, written as "24".
        String lc = String.format("%02x",new Object[]{sd.length()/2+bsHex.length()/2});
        // For example, "80FD0000" + "24" + "00000000" + 64 digest hex characters decode to 45
        // bytes.
        String cmd = "80FD0000"+lc+bsHex+sd;

        byte[] buffer = new byte[256];
        // Starts at the buffer capacity; the native call overwrites it with the actual response
        // length.
        IntByReference respSize = new IntByReference(256);
        byte[] cmdByte = Hex.decodeHex(cmd);
        int ret = sc.command_proxy(cmdByte, cmdByte.length, buffer, respSize.getPointer());
        if (ret != 0) {
            throw new SecurityLibExecption("virtual card command failed.", ret);
        }
        byte[] resp = new byte[respSize.getValue()];
        System.arraycopy(buffer, 0, resp, 0, respSize.getValue());

        // a successful response ends with status word 9000, which is stripped from the signature
        String result = Hex.encodeHexStr(resp);
        if(result == null || !result.endsWith("9000")){
            return null;
        }

        // Drops the last 4 hex characters, the 2 status-word bytes.
        return Hex.decodeHex(result.substring(0,result.length()-4));
    }

    public static boolean checkSignWithVC(String ccksId,byte[] data,byte[] signData){
        // ccksId must be hex; its length byte is half its character count, so 16 characters give
        // 0x08.
        byte[] ccksBytes = Hex.decodeHex(ccksId.toCharArray());
        byte[] ccksLength = Hex.decodeHex(String.format("%02x",new Object[]{ccksId.length()/2}));
        byte[] cmdHead = Hex.decodeHex("80FE0000".toCharArray());
        byte[] zb = Hex.decodeHex("00000000".toCharArray());
        byte[] originData = SHA.SHA256(data);
        // Body length in bytes as hex; for example, 1 + 8 + 4 + 32 + a 64-byte signature = 109,
        // which gives "6d".
        byte[] le = Hex.decodeHex(Integer.toHexString(ccksLength.length+ccksBytes.length+zb.length+originData.length+signData.length).toCharArray());

        // Merged in order: header, body length, id length, id, zero bytes, digest, signature.
        byte[] cmd = ByteUtil.byteMergerAll(cmdHead, le, ccksLength, ccksBytes,zb,originData,signData);

        byte[] buffer = new byte[256];
        IntByReference respSize = new IntByReference(256);

        int ret = sc.command_proxy(cmd, cmd.length, buffer, respSize.getPointer());
        if (ret != 0) {
            // A native failure yields false rather than an exception.
            return false;
        }
        byte[] response = new byte[respSize.getValue()];
        System.arraycopy(buffer, 0, response, 0, respSize.getValue());

        String responseHex = Hex.encodeHexStr(response);
        // Only a response that is exactly the status word, with no data, counts as valid.
        if("9000".equals(responseHex)){
            return true;
        }else {
            return false;
        }
    }
}
