/*
 * Lets callers read a native context pointer from whatever implementation holds it.
 */
package com.selratro.ccks;

import com.selratro.jna.Pointer;

public interface EnkeyContext {
    Pointer getCtx();
}
