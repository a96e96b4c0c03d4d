/*
 * Manages native containers and the virtual cards loaded from them through the ISoftCard binding.
 * init runs once, starting native logging and registering four storage roots, and every other
 * operation except setLogLevel checks that it finished. getContainer and findContainerRestore open
 * or read container state, removeContainer deletes it, and the repair methods rebuild it from
 * exported data. loadVC records each card it opens under its container in a shared map, so
 * removeContainer(Container) can close those cards before erasing the container. logPath and
 * logLevel are shared static settings that each loaded card reuses.
 */
package com.selratro.ccks;

import android.content.Context;
import android.os.Environment;

import com.selratro.ccks.exceptions.ContainerInvalidException;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.vcard.Container;
import com.selratro.ccks.vcard.ContainerFile;
import com.selratro.ccks.vcard.VC;
import com.selratro.ccks.vcard.impl.SimpleContainer;
import com.selratro.ccks.vcard.impl.VirtualCard;
import com.selratro.ccks.vcard.jna.ISoftCard;
import com.selratro.jna.Pointer;
import com.selratro.jna.ptr.IntByReference;

import java.io.IOException;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class AndroidVCFactory {
    private static ISoftCard sc = ISoftCard.INSTANCE;
    /**
     * Claims init; reset in the finally block when init did not complete, so a later call can
     * retry.
     */
    private static AtomicBoolean ctnInited = new AtomicBoolean(false);
    /**
     * Set only after every init step succeeds; checkInited rejects work until then.
     */
    private static volatile boolean inited = false;
    /**
     * Maps each container to the cards loadVC opened from it; removeContainer(Container) takes the
     * entry out. The HashSet values are not thread-safe, so they are changed only while holding
     * vcLocker.
     */
    private static ConcurrentHashMap<Container, HashSet<VC>> opendCards = new ConcurrentHashMap<>();
    private static final Object vcLocker = new Object();
    /**
     * Defaults until init or setLogLevel replaces them; loadVC passes the current values to each
     * card it loads.
     */
    private static String logPath = "";
    private static int logLevel = 4;

    public static void init(Context context, String logPath, int logLevel) {
        // Only the first successful init is honored; the numbered storage roots 0–3 are registered
        // with the native library once.
        if (ctnInited.compareAndSet(false, true)) {
            try {
                AndroidVCFactory.logPath = logPath;
                AndroidVCFactory.logLevel = logLevel;
                sc.softcard_start_log(logPath, logLevel);
                JNISoftCard.getInstance().initOnce(context, logLevel, logPath);
                // If any step throws, for example when getExternalFilesDir returns null because
                // shared storage is unavailable, inited stays false and the claim is released.
                sc.container_init_path(1, context.getExternalFilesDir(null).getAbsolutePath());
                // Root 2 is on shared external storage under /selratro/ctn.
                sc.container_init_path(2, Environment.getExternalStorageDirectory().getAbsolutePath() + "/selratro/ctn");
                sc.container_init_path(0, context.getFilesDir().getAbsolutePath());
                sc.container_init_path(3, context.getFilesDir().getParentFile().getAbsolutePath() + "/keys");
                inited = true;
            } finally {
                if (!inited) {
                    ctnInited.set(false);
                }
            }
        }
    }

    /**
     * Does not check init; it restarts native logging with the stored path and changes the level
     * that later loadVC calls use.
     */
    public static void setLogLevel(int logLevel) {
        AndroidVCFactory.logLevel = logLevel;
        sc.softcard_start_log(logPath, logLevel);
    }

    public static Container getContainer(byte[] cfg, SE se, String userId, int containerId) throws SecurityLibExecption {
        checkInited();
        Pointer ctx = sc.container_init(cfg, cfg.length, se.getCtx(), userId, containerId);
        // A null native context becomes code -1; a non-zero status becomes
        // ContainerInvalidException carrying that status.
        if (ctx == null)
            throw new SecurityLibExecption("container init failed.", -1);
        if (sc.container_status(ctx) != 0) {
            throw new ContainerInvalidException("container invalid", sc.container_status(ctx));
        }
        return SimpleContainer.create(ctx, containerId);
    }

    public static Container getContainer(byte[] cfg, SE se, int containerId) throws SecurityLibExecption {
        // Uses the user id "default".
        return getContainer(cfg, se, "default", containerId);
    }

    public static byte[] findContainerRestore(byte[] cfg, SE se, String userId, int containerId) throws SecurityLibExecption {
        checkInited();
        // The native call writes the restore length into size; it starts at 0 so an unwritten
        // value counts as empty.
        IntByReference size = new IntByReference(0);
        Pointer restore = sc.container_find_restore(cfg, cfg.length, se.getCtx(), userId, containerId, size.getPointer());
        // A null or zero-length result fails, and any buffer that came back is released first.
        if (restore == null || size.getValue() == 0) {
            if (restore != null) {
                sc.container_release_restore(restore);
            }
            throw new SecurityLibExecption("find restore failed.", -1);
        }
        // Exactly size bytes are copied before the native buffer is released, so the returned
        // array stays valid.
        byte[] bytes = restore.getByteArray(0, size.getValue());
        sc.container_release_restore(restore);
        // Anything under 10 bytes is rejected; for example, a size of 8 is copied and released,
        // then fails with "restore is empty!".
        if (bytes == null || bytes.length < 10) {
            throw new SecurityLibExecption("restore is empty!");
        }
        return bytes;
    }

    public static byte[] findContainerRestore(byte[] cfg, SE se, String userId, int only_subname, int containerId) throws SecurityLibExecption {
        checkInited();
        IntByReference size = new IntByReference(0);
        // Same flow as the other findContainerRestore, with only_subname passed to the extended
        // native lookup.
        Pointer restore = sc.container_find_restore_ex(cfg, cfg.length, se.getCtx(), userId, containerId, only_subname, size.getPointer());
        if (restore == null || size.getValue() == 0) {
            if (restore != null) {
                sc.container_release_restore(restore);
            }
            throw new SecurityLibExecption("find restore failed.", -1);
        }
        byte[] bytes = restore.getByteArray(0, size.getValue());
        sc.container_release_restore(restore);
        if (bytes == null || bytes.length < 10) {
            throw new SecurityLibExecption("restore is empty!");
        }
        return bytes;
    }

    public static void removeContainer(byte[] cfg, SE se, int containerId) throws SecurityLibExecption {
        removeContainer(cfg, se, "default", containerId);
    }

    public static void removeContainer(byte[] cfg, SE se, String userId, int containerId) throws SecurityLibExecption {
        checkInited();
        int ret = sc.container_remove(cfg, cfg.length, se.getCtx(), userId, containerId);
        // A non-zero native result is thrown with that result as its code.
        if (ret != 0)
            throw new SecurityLibExecption("remove container failed.", ret);
    }

    public static void removeContainer(Container ctn) throws SecurityLibExecption {
        if (ctn == null || ctn.getCtx() == null) {
            throw new SecurityLibExecption("container or ctx is null.", -1);
        }
        checkInited();

        // The entry is removed before the cards are closed, so a later loadVC for this container
        // starts a new set.
        HashSet<VC> set = opendCards.remove(ctn);

        if (set != null) {
            synchronized (vcLocker) {
                // If one close throws, the loop stops, the remaining cards stay open, and erase is
                // not reached, although the map entry is already gone.
                for (VC vc : set) {
                    try {
                        vc.close();
                    } catch (IOException e) {
                        SecurityLibExecption exception = new SecurityLibExecption("vc close failed.", -1);
                        exception.initCause(e);
                        throw exception;
                    }
                }
            }
        }
        // Erased only after every tracked card has closed.
        ctn.erase();
    }

    @Deprecated
    public static boolean repairContainer(byte[] cfg, SE se, String userId, int containerId, byte[] repairData) throws SecurityLibExecption {
        checkInited();
        // The old container is removed without checking the result, then recreated; a zero from
        // container_is_ok counts as failure.
        sc.container_remove(cfg, cfg.length, se.getCtx(), userId, containerId);
        Pointer ctn = sc.container_init(cfg, cfg.length, se.getCtx(), userId, containerId);
        if (ctn == null) {
            throw new SecurityLibExecption("init container failed.", -1);
        }
        if (sc.container_is_ok(ctn) == 0)
            throw new SecurityLibExecption("init container failed.", sc.container_status(ctn));

        // Returns true only when the native import returns 0.
        return sc.container_import_repaired(ctn, repairData, repairData.length) == 0;
    }

    @Deprecated
    public static boolean repairContainer(Container ctn, byte[] repairData) throws SecurityLibExecption {
        checkInited();
        // Imports into the existing container in place, without removing it first.
        int ret = sc.container_import_repaired(ctn.getCtx(), repairData, repairData.length);
        return ret == 0;
    }

    public static boolean repairSingleCard(Container ctn, String repairData) throws SecurityLibExecption {
        checkInited();
        // Imports one card's repair string; true when the native call returns 0.
        int ret = sc.container_import_repaired_ex(ctn.getCtx(), repairData);
        return ret == 0;
    }

    public static void repairContainer(byte[] cfg, SE userSe, String subName, int containerId, String[] repairDatas) throws SecurityLibExecption {
        checkInited();
        // Null or empty input returns before anything is removed.
        if (repairDatas == null || repairDatas.length == 0)
            return;

        sc.container_remove(cfg, cfg.length, userSe.getCtx(), subName, containerId);
        Pointer ctn = sc.container_init(cfg, cfg.length, userSe.getCtx(), subName, containerId);
        if (ctn == null) {
            throw new SecurityLibExecption("init container failed.", -1);
        }

        if (sc.container_is_ok(ctn) == 0)
            throw new SecurityLibExecption("init container failed.", sc.container_status(ctn));

        for (int i = 0; i < repairDatas.length; i++) {
            // The result of each import is ignored, so a failing entry does not stop the others.
            sc.container_import_repaired_ex(ctn, repairDatas[i]);
        }
    }
    public static VC loadVC(Container ctn, SE se, String name, String ccksId) throws SecurityLibExecption {
        checkInited();

        ContainerFile vcFile = ctn.getFile(name);
        // A missing file is reported with the container id and file name, code -1.
        if (vcFile == null) {
            throw new SecurityLibExecption(String.format("container[%d] get file %s failed.", ctn.getId(), name), -1);
        }

        // The card takes the factory's log settings as they are at load time.
        VC vc = VirtualCard.load(vcFile, se.getCtx(), ccksId, logPath, logLevel);
        // putIfAbsent returns null when it inserts, so the inserted set is used as the stored
        // instance.
        HashSet<VC> newSet = new HashSet<VC>();
        // Shares the lock with removeContainer, so adding a card cannot overlap its close loop.
        synchronized (vcLocker) {
            HashSet<VC> set = opendCards.putIfAbsent(ctn, newSet);
            if (set == null) {
                set = newSet;
            }
            set.add(vc);
        }
        return vc;
    }

    private static void checkInited() throws SecurityLibExecption {
        if (!inited) {
            throw new SecurityLibExecption("Please call AndroidVCFactory.init(...) first!");
        }
    }
}
