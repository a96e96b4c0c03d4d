/*
 * Declares the JNA binding to the native softcard library: container lifecycle and file calls,
 * repair and restore calls, virtual card load and init, MAC helpers and a raw command proxy.
 * Native handles travel as Pointer values. Pointer parameters named size, outSize or respLen are
 * out-values that callers read back, as SimpleContainer and VirtualCard do through IntByReference.
 */
package com.selratro.ccks.vcard.jna;

import com.selratro.jna.Library;
import com.selratro.jna.Native;
import com.selratro.jna.Pointer;

public interface ISoftCard extends Library {
    /**
     * Storage kinds as plain int constants.
     */
    int container_storage_external = 0x1;
    int container_storage_internal = 0x0;
    int container_storage_keychain = 0x3;
    int container_storage_shared = 0x2;

    /**
     * Loaded once, when the interface is first initialized; every Java class in this package
     * shares this single instance.
     */
    ISoftCard INSTANCE = Native.loadLibrary("softcard", ISoftCard.class);

    void container_init_path(int storage, String path);

    Pointer container_init(byte[] data, int dataLen, Pointer se, String userId, int id);

    int container_status(Pointer ctx);

    /**
     * The return value points to the result bytes, and size receives their length.
     */
    Pointer container_list_files(Pointer ctx, Pointer size);

    int container_is_ok(Pointer ctx);

    int container_is_invalid(Pointer ctx);

    Pointer container_repair(Pointer ctx, String userId, int id, int flags, byte[] data, int dataLen, Pointer outSize);

    String container_repair_ex(Pointer ctx, String userId, int id, int flags, byte[] data, int dataLen, Pointer outSize);

    void container_release_repair(Pointer repair);

    int container_import_repaired(Pointer ctx, byte[] data, int dataLen);

    int container_import_repaired_ex(Pointer ctx, String data);

    Pointer container_find_restore(byte[] data, int dataLen, Pointer se, String userId, int id, Pointer outSize);

    Pointer container_find_restore_ex(byte[] data, int dataLen, Pointer se, String userId, int id, int flags, Pointer outSize);

    void container_release_restore(Pointer restore);

    int container_remove(byte[] data, int dataLen, Pointer se, String userId, int id);

    int container_delete_file(Pointer ctx, String name);

    int container_add_file(Pointer ctx, String name, byte[] data, int dataLen);

    Pointer container_get_file(Pointer ctx, String name);

    int container_contains_file(Pointer ctx, String name);

    void container_free(Pointer ctx);

    int container_remove_ctn(Pointer ctx);

    /**
     * respLen carries the response buffer capacity in and the actual response length out.
     */
    int command_proxy(byte[] cmd, int cmdLen, byte[] resp, Pointer respLen);

    void softcard_start_log(String logPath, int logLevel);

    int softcard_init_vc(String path);

    /**
     * ccksIdLen is the character count that VirtualCard.load computes, or 0 for a null id.
     */
    int softcard_load_vc_ctx_ex(Pointer vcCtx, Pointer se, String ccksId, int ccksIdLen);

    int softcard_load_vc_ctx(Pointer vcCtx);

    int softcard_purchase_mac1(byte[] input, byte[] random, int amount, int type, String terminalId, String dateTime, byte[] out, Pointer outLen);

    int softcard_load_mac2(byte[] input, byte[] random, int amount, String terminalId, int type, String dateTime, byte[] out, Pointer outLen);

    int softcard_load_vc(String path, int pathLen);

    int softcard_pboc_mac(byte[] key, byte[] iv, byte[] data, int dataLen, byte[] mac);
}
