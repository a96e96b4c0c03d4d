/*
 * Wraps a native container handle and forwards file operations to the softcard library, turning
 * nonzero native return codes into SecurityLibExecption. Instances come only from create, which
 * stores the handle, user id and numeric id. An atomic closed flag is shared by every operation:
 * throwing methods call checkClosed first, while removeFile and containsFile return false once
 * closed. close frees the handle and erase removes the container natively; whichever runs first
 * flips the flag, so only one of them reaches native code, and the handle is nulled afterward.
 */
package com.selratro.ccks.vcard.impl;

import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.ArrayUtils;
import com.selratro.ccks.vcard.Container;
import com.selratro.ccks.vcard.ContainerFile;
import com.selratro.ccks.vcard.jna.ISoftCard;
import com.selratro.jna.Pointer;
import com.selratro.jna.ptr.IntByReference;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;

public class SimpleContainer implements Container {
    /**
     * One native binding shared by all containers; referencing it loads the library when the class
     * is initialized.
     */
    private static ISoftCard sc = ISoftCard.INSTANCE;
    /**
     * Atomic so that concurrent close and erase calls agree on which one releases the handle.
     */
    private AtomicBoolean isClosed = new AtomicBoolean(false);
    private int id;
    private String userId;
    private Pointer ctx;

    /**
     * Zero is the only success code; any other value becomes the exception's error number.
     */
    private void checkRet(int ret, String msg) throws SecurityLibExecption {
        if (ret != 0) {
            throw new SecurityLibExecption(msg, ret);
        }
    }

    private void checkRet(int ret) throws SecurityLibExecption {
        checkRet(ret, "native error.");
    }

    private void checkClosed() throws SecurityLibExecption {
        if (isClosed.get()) {
            // Error -3 marks use after close or erase.
            throw new SecurityLibExecption("container closed.",-3);
        }
    }

    private void Container() {

    }

    /**
     * Uses the user id "default" when the caller gives none.
     */
    public static Container create(Pointer ctx, int id) {
        return create(ctx, "default", id);
    }

    public static Container create(Pointer ctx, String userId, int id) {
        SimpleContainer ctn = new SimpleContainer();
        ctn.ctx = ctx;
        ctn.id = id;
        ctn.userId = userId;
        return ctn;
    }

    @Override
    public Pointer getCtx() {
        return ctx;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getStatus() {
        return sc.container_status(ctx);
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void addFile(String name, byte[] bytes, int offset, int length) throws SecurityLibExecption {
        checkClosed();
        // Passes offset+length as the end bound of the copy; for example, offset 2 and length 3
        // give end 5.
        byte[] b = ArrayUtils.subarray(bytes, offset, offset + length);
        addFile(name, b);
    }

    @Override
    public void addFile(String name, byte[] bytes) throws SecurityLibExecption {
        checkClosed();
        // The whole array's length is sent as the native length, so callers wanting a range must
        // use the offset overload.
        int ret = sc.container_add_file(this.ctx, name, bytes, bytes.length);
        checkRet(ret, "add file");
    }

    @Override
    public boolean removeFile(String name) {
        if (isClosed.get()) {
            return false;
        }

        // Any nonzero native result is reported as false rather than thrown.
        int ret = sc.container_delete_file(this.ctx, name);

        if (ret == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String[] getFiles() throws SecurityLibExecption {
        checkClosed();
        // Starts at 0; the native call writes the result buffer's byte length through this
        // pointer, and a null buffer or a zero length both fail with -1.
        IntByReference size = new IntByReference(0);
        Pointer lsPointer = sc.container_list_files(this.ctx, size.getPointer());
        if (lsPointer == null || size.getValue() == 0) {
            throw new SecurityLibExecption("get file list failed.", -1);
        }

        // the native side returns the file names as a msgpack array of strings
        byte[] bytes = lsPointer.getByteArray(0, size.getValue());
        MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(bytes);
        try {
            // The array header gives the name count, then each name is read in order; any read
            // failure is rethrown with code -1.
            int cnt = unpacker.unpackArrayHeader();
            String[] files = new String[cnt];
            for (int i = 0; i < cnt; i++) {
                files[i] = unpacker.unpackString();
            }
            return files;
        } catch (IOException ex) {
            throw new SecurityLibExecption("unpack failed:" + ex.getMessage(), -1);
        }

    }

    @Override
    public boolean containsFile(String name) {
        if (isClosed.get()) {
            return false;
        }

        // The native call returns nonzero when the file is present.
        return sc.container_contains_file(this.ctx, name) != 0;
    }

    @Override
    public ContainerFile getFile(String name) throws SecurityLibExecption {
        checkClosed();
        // A null handle means the lookup failed; otherwise the returned file object holds this
        // native handle directly.
        Pointer fileCtx = sc.container_get_file(this.ctx, name);
        if (fileCtx == null) {
            throw new SecurityLibExecption(String.format("get file: [%s] failed.", name), -1);
        }
        return VCFile.create(name, fileCtx);
    }

    @Override
    public void erase() {
        // Only the first of erase or close gets past this check; later calls of either do nothing.
        if (isClosed.compareAndSet(false, true)) {
            if (this.ctx != null) {
                sc.container_remove_ctn(this.ctx);
                this.ctx = null;
            }
        }
    }

    @Override
    public void close() {
        if (isClosed.compareAndSet(false, true)) {
            if (this.ctx != null) {
                sc.container_free(this.ctx);
                this.ctx = null;
            }
        }
    }
}
