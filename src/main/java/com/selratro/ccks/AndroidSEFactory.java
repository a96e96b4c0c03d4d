/*
 * Creates SE objects from raw bytes or from files through SEFactory.initMemory, after a one-time
 * init. init starts softkey logging, initializes the JNI helper and can install a logger. Every
 * create and createByPath variant ends in createInternal, which refuses to work until init has
 * finished. The two-path variant builds a temporary master SE, uses it to build the target SE,
 * then closes the master.
 */
package com.selratro.ccks;

import android.content.Context;

import com.selratro.ccks.exceptions.SecurityLibExecption;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class AndroidSEFactory {
    /**
     * Claims the one-time init; it is never reset, so if init throws after claiming, later init
     * calls do nothing.
     */
    private static AtomicBoolean softkeyInited = new AtomicBoolean(false);
    /**
     * Set only after all init steps complete; createInternal reads it to reject use before init.
     */
    private static volatile boolean inited = false;

    /**
     * Reads the whole file in 4096-byte chunks; the loop ends when read returns 0 or -1.
     */
    private static byte[] readFile(String path) throws IOException {
        byte[] buffer = new byte[4096];
        int cnt;
        File f = new File(path);
        FileInputStream fs = new FileInputStream(f);
        ByteArrayOutputStream bos =  new ByteArrayOutputStream();
        while ((cnt = fs.read(buffer)) > 0) {
            bos.write(buffer, 0, cnt);
        }
        fs.close();
        bos.close();
        return bos.toByteArray();
    }

    private static ISoftkey sk = ISoftkey.INSTANCE;

    public static void init(Context context, String logPath, int logLevel, ICCKSLog logger) {
        if (softkeyInited.compareAndSet(false, true)) {
            sk.softkey_start_log(logPath, logLevel);
            JNIUtil.getInstance().initOnce(context, logLevel, logPath);
            // A null logger leaves the JNI helper's current logger unchanged.
            if (logger != null)
                JNIUtil.getInstance().setLogger(logger);
            inited = true;
        }
    }

    public static void setLogger(ICCKSLog logger) {
        JNIUtil.getInstance().setLogger(logger);
    }

    public static void setLogLevel(CCKSLogLevel level) {
        ISoftkey.INSTANCE.softkey_set_log_level(level.getLevel());
    }

    private static SE createInternal(byte[] se, SE mse, String seId) throws SecurityLibExecption {
        if (!inited) {
            throw new SecurityLibExecption("Please call AndroidSEFactory.init(...) first!");
        }
        return SEFactory.initMemory(se, mse, seId);
    }

    public static SE create(byte[] se, SE mse, String seId) throws SecurityLibExecption {
        return createInternal(se, mse, seId);
    }

    public static SE create(byte[] se, String seId) throws SecurityLibExecption {
        return createInternal(se, null, seId);
    }

    public static SE create(byte[] se) throws SecurityLibExecption {
        // Without an id, the SE is registered under "__default__".
        return createInternal(se, null, "__default__");
    }

    public static SE createByPath(String sePath, SE mse, String seId) throws SecurityLibExecption {
        try {
            byte[] se = readFile(sePath);
            return create(se, mse, seId);
        } catch (IOException ex) {
            // Read errors are converted to SecurityLibExecption with code -1.
            throw new SecurityLibExecption(ex.getMessage(), -1);
        }
    }

    public static SE createByPath(String sePath, SE mse) throws SecurityLibExecption {
        // The file path also serves as the SE id.
        return  createByPath(sePath, mse, sePath);
    }

    public static SE createByPath(String sePath) throws SecurityLibExecption {
        return  createByPath(sePath, null, sePath);
    }

    public static SE createByPath(String sePath, String msePath) throws SecurityLibExecption {
        // The master's id is a fresh random UUID, with msePath appended when one is given, e.g. a
        // UUID followed by "/data/m.se".
        String tmpId = null;
        SE mse = null;
        if (msePath == null) {
            tmpId = UUID.randomUUID().toString();
        }
        else {
            tmpId = UUID.randomUUID().toString() + msePath;
        }
        if (msePath != null) {
            // The master SE is built without a master of its own.
            mse = createByPath(msePath, null, tmpId);
        }
        SE se;
        try {
            // The target SE gets sePath as its id.
            se = createByPath(sePath, mse);
        } finally {
            // The master SE is closed once creating the target SE ends, so it is needed only while the
            // target is being built.
            if (mse  != null)
                mse.close();
        }
        return se;
    }

}
