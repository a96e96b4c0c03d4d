/*
 * Wraps a native security element from the "softkeya" library. The constructor initialises it from
 * a pack byte array, optionally chained to another instance's native context. Signing, encryption,
 * challenge and version calls go straight to native methods. Domain names and their ids live in a
 * map that only the private put methods fill and the lookup helpers read. release frees the native
 * context.
 */
package com.selratro.ccks;

import android.content.Context;

import com.selratro.ccks.exceptions.SecurityLibExecption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Softkey {
    /**
     * Native context handle; zero means none or already freed, which release checks.
     */
    private long ctx;
    /**
     * Each domain maps to its ids in the order they were added; the domains themselves follow
     * HashMap order.
     */
    private HashMap<String, List<String>> domains = new HashMap<>();

    /**
     * Keeps the chained instance referenced while this one is built from its context.
     */
    private Softkey mse;

    static {
        System.loadLibrary("softkeya");
    }

    public Softkey(Context context, byte[] se, String config, Softkey mse) throws SecurityLibExecption {
        int r;
        if (mse != null) {
            this.mse = mse;
            // If mse was already released, its ctx is 0, the same value passed when there is no
            // mse.
            r = seInit(context, se, config, mse.ctx);
        } else {
            this.mse = null;
            r = seInit(context, se, config, 0);
        }

        // Any nonzero status from native init becomes an exception carrying that code.
        if (r != 0) {
            throw new SecurityLibExecption("Softkey", r);
        }
    }

    public void release() {
        // The guard plus the reset to 0 make a second release do nothing.
        if (ctx != 0) {
            seFree(ctx);
            ctx = 0;
        }
    }

    public String[] getDomains() {
        return domains.keySet().toArray(new String[0]);
    }

    public String[] getIds(String domain) {
        List<String> ids = domains.get(domain);
        if (ids == null) {
            // An unknown domain yields null, not an empty array.
            return null;
        } else {
            return ids.toArray(new String[0]);
        }
    }

    /**
     * "First" follows HashMap iteration order, not the order domains were added; null when there
     * are none.
     */
    public String getFirstDomain() {
        String[] ret = getDomains();
        if (ret != null && ret.length > 0) {
            return ret[0];
        } else {
            return null;
        }
    }

    public String getFirstId(String domain) {
        if (domain != null) {
            String[] ids = getIds(domain);
            if (ids != null && ids.length > 0) {
                return ids[0];
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Null when there is no domain or the first domain has no ids.
     */
    public String getFirstId() {
        String domain = getFirstDomain();
        return getFirstId(domain);
    }

    /**
     * 获取二次转码信息
     *
     * @return 二次转码信息
     */
    public String getChallengeCode() throws SecurityLibExecption {
        String challengeCode = genChallengeCode();
        return challengeCode;
    }

    /**
     * 初始化加密.
     *
     * @param challengeCode 挑战码
     * @param signature     待加密数据
     * @return 加密结果
     * @throws SecurityLibExecption
     *             the security lib execption
     */
    public byte[] initEncryption(String challengeCode, byte[] signature) throws SecurityLibExecption {
        byte[] encData = initEncrypt(challengeCode, signature);
        return encData;
    }


    public byte[] initDecryption(byte[] encData) throws SecurityLibExecption {
        byte[] data = initDecrypt(encData);
        return data;
    }


    public native boolean ccksSignCheck(String sign_based64, String required_cert_id, int key_type, int keyNumber,
                                           byte[] plain, byte[] comment);

    public native byte[] ccksSign(String digestAlgorithmName, String required_cert_id, int key_type, byte[] comment);

    public native byte[] ccksEncrypt(String required_cert_id, String required_id, int required_cert_type, int key_class,
                                        int bufferSize, byte[] data);

    public native byte[] ccksDecrypt(String certx, String sign_based64, int key_type, int sign_keyNumber,
                                        int bufferSize, byte[] data);

    public native String version();

    private native String genChallengeCode() throws SecurityLibExecption;

    private native byte[] initEncrypt(String signature_based64, byte[] septArgument) throws SecurityLibExecption;

    private native byte[] initDecrypt(byte[] encData) throws SecurityLibExecption;

    private native int seInit(Object context, byte[] pack, String configFilePath, long mse_context);

    private native void seFree(long ctx);

    private void putDomain(String domain) {
        // Putting an existing domain again replaces its id list with an empty one.
        domains.put(domain, new ArrayList<>());
    }

    private void putId(String domain, String id) {
        // The domain must have been put first; otherwise get returns null and add throws
        // NullPointerException.
        domains.get(domain).add(id);
    }

}
