/*
 * Callback with a single no-argument method that reports success.
 */
package com.belvabex.meet;

public interface PermissionCallBackListener {
    void success();
}
