/*
 * Stores the native context pointer passed at construction and returns that same pointer from
 * getCtx, without freeing it.
 */
package com.selratro.ccks;

import com.selratro.jna.Pointer;

public class EnkeyContextImpl implements EnkeyContext {

    private final Pointer exctx;

    public EnkeyContextImpl(Pointer ctx) {
        exctx = ctx;
    }

    @Override
    public Pointer getCtx() {
        return exctx;
    }
}
