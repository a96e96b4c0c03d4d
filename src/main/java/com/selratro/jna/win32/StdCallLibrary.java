package com.selratro.jna.win32;

import com.selratro.jna.Callback;
import com.selratro.jna.FunctionMapper;
import com.selratro.jna.Library;

/**
 * Library whose functions use stdcall; FUNCTION_MAPPER supplies the matching native function
 * names.
 */
public interface StdCallLibrary extends Library, StdCall {
    /** Standard call convention from native code. */
    int STDCALL_CONVENTION = 63;

    /** Standard FunctionMapper for w32 */
    FunctionMapper FUNCTION_MAPPER = new StdCallFunctionMapper();

    interface StdCallCallback extends Callback, StdCall { }
}
