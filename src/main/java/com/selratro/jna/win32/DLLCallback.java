/*
 * A callback subtype whose only addition is the integer constant DLL_FPTRS.
 */
package com.selratro.jna.win32;

import com.selratro.jna.Callback;

public interface DLLCallback extends Callback {
    public static final int DLL_FPTRS = 16;
}
