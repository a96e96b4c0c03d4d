/*
 * Wraps the native maker library behind static calls that share one native context per pack file
 * path. Each public static method finds or builds a MakerUtil through getIncetance, whose cache
 * key is the MD5 digest of the path. It then calls a private instance method that checks the
 * closed flag, calls the native function with ctx and copies back as many bytes as the native side
 * wrote into an IntByReference. Native logging is started once per process by the first instance
 * to initialize. close destroys one context, and closeAll destroys every cached context and
 * empties the cache.
 */
package com.selratro.ccks;

import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.ByteFileConvertUtils;
import com.selratro.ccks.utils.MD5Util;
import com.selratro.ccks.utils.StringUtils;
import com.selratro.jna.Pointer;
import com.selratro.jna.ptr.IntByReference;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class MakerUtil {

    public static IMaker INSTANCE = IMaker.INSTANCE;

    /**
     * Shared by all instances, so maker_start_log runs only for the first init in the process, and
     * any logPath given afterwards is ignored.
     */
    private static AtomicBoolean inited = new AtomicBoolean(false);

    /**
     * Keyed by the digest of the path text, so two different strings for one file, such as a
     * relative and an absolute path, get separate contexts.
     */
    private static ConcurrentHashMap<String, MakerUtil> MakerStorage = new ConcurrentHashMap<>();

    /**
     * Flipped once by close; each instance method checks it before touching ctx, which close sets
     * to null.
     */
    private AtomicBoolean isClosed = new AtomicBoolean(false);
    private Pointer ctx;

    private MakerUtil() {

    }

    /**
     * Passes a null logPath, which means an empty log file name if this happens to be the first
     * init.
     */
    private static MakerUtil getIncetance(String makerPackPath) throws IOException, SecurityLibExecption {
        return getIncetance(makerPackPath, null);
    }

    private static MakerUtil getIncetance(String makerPackPath, String logPath) throws IOException, SecurityLibExecption {
        String name = MD5Util.md5Digest(makerPackPath);
        MakerUtil makerUtil;
        // Two threads may both create a context for the same path; putIfAbsent keeps one and the
        // other is closed.
        if (MakerStorage.containsKey(name)) {
            makerUtil = MakerStorage.get(name);
        } else {
            makerUtil = new MakerUtil();
            // A failed init leaves ctx null and the instance is never cached, so the next call
            // with the same path tries again.
            if (!makerUtil.init(makerPackPath, logPath)) {
                throw new SecurityLibExecption("maker init failed with this pack file:" + makerPackPath);
            }
            MakerUtil existing = MakerStorage.putIfAbsent(name, makerUtil);
            if (existing != null) {
                makerUtil.close();
                makerUtil = existing;
            }
        }
        return makerUtil;
    }

    private boolean init(String makerPackPath, String logPath) throws IOException {

        if (inited.compareAndSet(false, true)) {
            // Both null and an empty string (per StringUtils.isEmpty) lead to an empty file name
            // being passed to the native logger.
            if (logPath == null || StringUtils.isEmpty(logPath)) {
                INSTANCE.maker_start_log("", CCKSLogLevel.INFO.getLevel());
            } else {
                INSTANCE.maker_start_log(logPath, CCKSLogLevel.INFO.getLevel());
            }
        }

        // Reads the pack file in full through IOUtil.readFile; an IOException reaches the public
        // static method, which rethrows it as a SecurityLibExecption with the same message.
        byte[] makerSe = IOUtil.readFile(makerPackPath);

        ctx = INSTANCE.maker_create_context(makerSe, makerSe.length);

        // maker_create_context returns null on failure, and that becomes false here.
        return ctx != null;
    }

    /**
     *
     * @param makerPackPath
     * @return
     * @throws IOException
     */
    private boolean init(String makerPackPath) throws IOException {
        return init(makerPackPath, null);
    }

    /**
     *
     * @param jsonPack
     * @param makerPackPath
     * @param filePath
     * @return
     * @throws SecurityLibExecption
     */
    public static byte[] makeKey(String jsonPack, String makerPackPath, String filePath) throws SecurityLibExecption {
        try {
            MakerUtil util = getIncetance(makerPackPath);
            return util.makeKey(jsonPack, filePath);
        } catch (IOException e) {
            e.printStackTrace();
            throw new SecurityLibExecption(e.getMessage());
        }

    }

    /**
     * 退出
     * 关闭字典中所有的制证库上下文
     */
    public static void closeAll() {
        // Callers that still hold an instance get "maker is closed!" on their next use. Because
        // the map is cleared, the next static call for a path builds a new context.
        for (MakerUtil makerUtil : MakerStorage.values()) {
            makerUtil.close();
        }
        MakerStorage.clear();
    }

    /**
     * 制作密钥
     * @param jsonPack
     * @param filePath
     * @return
     * @throws SecurityLibExecption
     */
    private byte[] makeKey(String jsonPack, String filePath) throws SecurityLibExecption {
        if (isClosed.get()) {
            throw new SecurityLibExecption("maker is closed!");
        }
        // Starts at 0 and the native call writes the output length into it; if it stays 0,
        // getByteArray returns an empty array.
        IntByReference length = new IntByReference(0);
        Pointer ptr = INSTANCE.maker_make(ctx, jsonPack, length.getPointer());
        if (ptr == null) {
            throw new SecurityLibExecption("ccks_maker_make failed!");
        }
        byte[] datas = ptr.getByteArray(0L, length.getValue());

        // A null filePath, as makeCardKeys passes, skips writing and only returns the bytes.
        if (filePath != null) {
            // 仅在保存目录可写时写入文件
            File file = new File(filePath).getAbsoluteFile();
            // The file is written only when the parent directory exists and is both searchable and
            // writable. Otherwise nothing is saved, no error is raised, and the bytes are still
            // returned.
            if (file.getParentFile().isDirectory() && file.getParentFile().canExecute() && file.getParentFile().canWrite()) {
                ByteFileConvertUtils.byte2File(datas, file.getParent(), file.getName());
            }
        }

        return datas;
    }

    /**
     * 制作随机密钥
     * @param jsonData
     * @param makerPackPath
     * @param ccksId
     * @param subdmId
     * @return
     * @throws SecurityLibExecption
     */
    public static byte[] makeGetKey(byte[] jsonData, String makerPackPath, String ccksId, String subdmId) throws SecurityLibExecption {
        try {
            MakerUtil util = getIncetance(makerPackPath);
            return util.makeGetKey(jsonData, ccksId, subdmId);
        } catch (IOException e) {
            e.printStackTrace();
            throw new SecurityLibExecption(e.getMessage());
        }
    }

    /**
     * 制作随机密钥
     * @param jsonData
     * @param makerPackPath
     * @param logPath
     * @param ccksId
     * @param subdmId
     * @return
     * @throws SecurityLibExecption
     */
    public static byte[] makeGetKey(byte[] jsonData, String makerPackPath, String logPath, String ccksId, String subdmId) throws SecurityLibExecption {
        try {
            MakerUtil util = getIncetance(makerPackPath, logPath);
            return util.makeGetKey(jsonData, ccksId, subdmId);
        } catch (IOException e) {
            e.printStackTrace();
            throw new SecurityLibExecption(e.getMessage());
        }
    }

    /**
     * 制作随机密钥
     * @param in
     * @param ccksId
     * @param subdmId
     * @return
     * @throws SecurityLibExecption
     */
    private byte[] makeGetKey(byte[] in, String ccksId, String subdmId) throws SecurityLibExecption {
        if (isClosed.get()) {
            throw new SecurityLibExecption("maker is closed!");
        }
        IntByReference length = new IntByReference(0);
        // ccksId goes to the native parameter strFilePath and subdmId to strCkeysId, by position.
        // in.length means a null input throws NullPointerException before the native call.
        Pointer ptr = INSTANCE.maker_get_key(ctx, in, in.length, ccksId, subdmId, length.getPointer());
        if (ptr == null) {
            throw new SecurityLibExecption("ccks_maker_make_key failed!");
        }
        return ptr.getByteArray(0L, length.getValue());
    }

    /**
     * 将商户数据与id数据合并，返回合并后的文件数据
     * @param makerPackPath
     * @param pDmPackData 商户数据
     * @param pIdPackData id数据
     * @return 合并后的密钥数据
     */
    public static byte[] ccksPmIdCombine(String makerPackPath, byte[] pDmPackData, byte[] pIdPackData) throws SecurityLibExecption {
        try {
            MakerUtil util = getIncetance(makerPackPath);
            return util.ccksPmIdCombine(pDmPackData, pIdPackData);
        } catch (IOException e) {
            e.printStackTrace();
            throw new SecurityLibExecption(e.getMessage());
        }
    }

    /**
     * 将商户数据与id数据合并，返回合并后的文件数据
     * @param pDmPackData
     * @param pIdPackData
     * @return
     */
    private byte[] ccksPmIdCombine(byte[] pDmPackData, byte[] pIdPackData) throws SecurityLibExecption {
        if (isClosed.get()) {
            throw new SecurityLibExecption("maker is closed!");
        }
        IntByReference length = new IntByReference(0);
        // Both lengths come from the arrays themselves, so a null array throws
        // NullPointerException here rather than in native code.
        Pointer ptr = INSTANCE.maker_dm_combine_id(ctx, pDmPackData, pDmPackData.length, pIdPackData, pIdPackData.length, length.getPointer());
        if (ptr == null) {
            throw new SecurityLibExecption("ccksPmIdCombine failed!");
        }
        return ptr.getByteArray(0L, length.getValue());
    }

    /**
     * 制作密钥，不保存文件
     * @param jsonPack
     * @param makerPackPath
     * @return
     * @throws SecurityLibExecption
     */
    public static byte[] makeCardKeys(String jsonPack, String makerPackPath) throws SecurityLibExecption {
        try {
            MakerUtil util = getIncetance(makerPackPath);
            return util.makeKey(jsonPack, null);
        } catch (IOException e) {
            e.printStackTrace();
            throw new SecurityLibExecption(e.getMessage());
        }
    }

    /**
     * 移除上下文句柄
     * @return
     */
    public boolean close() {
        // compareAndSet lets only one call destroy the context, even if several threads call close
        // at once; that call returns true and every later call returns false. The instance stays
        // in MakerStorage, so static calls for the same path keep finding it and throw "maker is
        // closed!" until closeAll clears the map.
        if (isClosed.compareAndSet(false, true)) {
            INSTANCE.maker_destroy_context(ctx);
            ctx = null;
            return true;
        }
        return false;
    }

}
