/*
 * Holds a container file's name together with its native handle. Only create builds instances,
 * because the constructor is private.
 */
package com.selratro.ccks.vcard.impl;

import com.selratro.ccks.vcard.ContainerFile;
import com.selratro.jna.Pointer;

public class VCFile implements ContainerFile {
    private String name;
    private Pointer ctx;

    private VCFile() {

    }

    /**
     * SimpleContainer.getFile calls this with the handle returned by container_get_file.
     */
    public static ContainerFile create(String name, Pointer ctx) {
        VCFile f = new VCFile();
        f.name = name;
        f.ctx = ctx;
        return f;
    }


    @Override
    public Pointer getCtx() {
        return ctx;
    }

    @Override
    public String getName() {
        return name;
    }


    @Override
    public Pointer getSlice(int offset, int size) {
        return null;
    }

    @Override
    public void updateSlice(Pointer slice, byte[] data) {

    }

    @Override
    public void updateSlice(Pointer slice, byte[] data, int start, int length) {

    }

    @Override
    public void expand(int size) {

    }
}
